/*
 * Runs the mobile attendance screen: it fetches the sign rules and sign status through a
 * presenter, shows the on-duty and off-duty times, and lets the user sign in or out. On a tap it
 * compares the last stored location with the company position from the fetched data using a
 * great-circle distance. Within the allowed distance it uploads the sign record; otherwise it
 * switches MenuActivity to the sign-out fragment. Results come back through the GetSignInfoView
 * and UploadSignInfoView callbacks, which refresh the labels.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.GetSignInfoPresenter;
import cn.fennoto.visainterview.Presenter.UploadSignInfoPresenter;
import cn.fennoto.visainterview.Presenter.imp.GetSignInfoPresenterImp;
import cn.fennoto.visainterview.Presenter.imp.UploadSignInfoPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.GetSignInfo;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.view.GetSignInfoView;
import cn.fennoto.visainterview.ui.view.UploadSignInfoView;
import cn.fennoto.visainterview.util.FragmentUtil;

public class MobileAttendFragment extends BaseFragment implements View.OnClickListener,GetSignInfoView,UploadSignInfoView {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_FSignWeek)
    TextView tvFSignWeek;
    @Bind(R.id.tv_FSignDate)
    TextView tvFSignDate;
    @Bind(R.id.tv_FSignAMTime)
    TextView tvFSignAMTime;
    @Bind(R.id.tv_FAMSigned)
    TextView tvFAMSigned;
    @Bind(R.id.tv_FSignPMTime)
    TextView tvFSignPMTime;
    @Bind(R.id.tv_FPMSigned)
    TextView tvFPMSigned;
    @Bind(R.id.ll_show)
    LinearLayout llShow;

    //地球半径
    private static final double EARTH_RADIUS = 6378137;
    /**
     * 0.0 marks "no location yet". init replaces both only when both stored coordinates are
     * non-empty, and fSigned refuses to sign while either is still 0.0.
     */
    Double Latitude=0.0,Longitude=0.0;
    String gps_address,time;

    GetSignInfoPresenter getSignInfoPresenter;
    UploadSignInfoPresenter uploadSignInfoPresenter;

    GetSignInfo getSignInfo;
    /**
     * True from init until onDestroyView.
     */
    public static boolean isEnter=false;

    /**
     * initView runs before init, so the listeners and labels are in place before the fetch that
     * init starts can deliver data to setData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_attend, null);
        FragmentUtil.getInstance().addFragment(this);
        ButterKnife.bind(this, view);
        initView();
        init();
        return view;
    }

    private void init() {
        isEnter=true;
        // Coordinates are stored as strings and parsed with Double.valueOf, so a non-empty stored
        // value must be a number.
        String lat = (String) SP.get(getContext(), "Latitude", "");
        String lon = (String) SP.get(getContext(), "Longitude", "");
        String street = (String) SP.get(getContext(), "street", "");
        if (!"".equals(lat) && !"".equals(lon)) {
            Latitude = Double.valueOf(lat);
            Longitude = Double.valueOf(lon);
            gps_address=street;
        }

        uploadSignInfoPresenter=new UploadSignInfoPresenterImp(this);
        getSignInfoPresenter=new GetSignInfoPresenterImp(this);
        getSignInfoPresenter.getSignInfo();
    }

    private void initView() {
        title.setText("移动考勤");
        llBack.setOnClickListener(this);
        tvFAMSigned.setOnClickListener(this);
        tvFPMSigned.setOnClickListener(this);
        // Sign-out stays unclickable until setData finds an on-duty sign without an off-duty one.
        tvFPMSigned.setClickable(false);
    }

    /**
     * Callback that fetches the sign status again; the fresh data reaches the labels through
     * setData.
     */
    @Override
    public void change() {
        getSignInfoPresenter.getSignInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                break;
            case R.id.tv_FAMSigned:
                // ftype records which kind of sign this is, 上班 (on duty) or 下班 (off duty), in
                // preferences before fSigned runs.
                SP.put(getContext(),"ftype","上班");
                fSigned();
                break;
            case R.id.tv_FPMSigned:
                SP.put(getContext(),"ftype","下班");
                fSigned();
                break;
        }
    }

    /**
     * Needs getSignInfo from setData, since it reads the company coordinates and the allowed
     * distance from it.
     */
    private void fSigned() {
        if (!Latitude.equals(0.0)&&!Longitude.equals(0.0)){
           // Arguments go longitude first: the stored position, then the company's two values from
           // getSignInfo in that same order.
           double distance= getDistance(Longitude,Latitude,Double.valueOf(getSignInfo.getFSignCom_Jingdu()),Double.valueOf(getSignInfo.getFSignCom_Weidu()));
            // The distance is in kilometres, from getDistance, and is compared directly with
            // FSignDistance; an exactly equal distance counts as out of range.
            if (distance<Double.valueOf(getSignInfo.getFSignDistance()))
            {
                // 匹配
                SP.put(getContext(),"fmatched","是");
                uploadSignInfoPresenter.uploadSignInfo(Longitude.toString(), Latitude.toString(), gps_address,"","");

            }else {
                //不匹配
                SP.put(getContext(),"fmatched","否");
                // When out of range, "fmatched" becomes 否 (no), and the flow moves to the sign-out
                // fragment instead of uploading.
                MenuActivity.changeFragment("signout",null);
            }

        }else {
            Toast.makeText(getActivity(),"未得到目前所在经纬度，请重新点击签到",Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Locks the on-duty button and shows the full FAMSigned value from the last fetched data.
     */
    @Override
    public void setText() {
        tvFAMSigned.setClickable(false);
        tvFAMSigned.setTextColor(getResources().getColor(R.color.ft_tvcolor));
        tvFAMSigned.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvFAMSigned.setText(getSignInfo.getFAMSigned());
    }

    /*
          * 计算两点之间距离
          * @return 千米
          */
    public static double getDistance(double longitude1, double latitude1, double longitude2,  double latitude2) {
        // Uses the haversine formula: with the latitude difference a and longitude difference b in
        // radians, s becomes the central angle between the two points, which is then scaled by
        // EARTH_RADIUS.
        double Lat1 = rad(latitude1); // 纬度
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(longitude1) - rad(longitude2); //经度之差
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +  Math.cos(Lat1)*Math.cos(Lat2)*Math.pow(Math.sin(b/2),2)));//计算两点距离的公式
        s = s * EARTH_RADIUS;//弧长乘地球半径（半径为米）
        // Math.round returns a long, so dividing by 10000 is integer division and keeps only whole
        // metres. For example, 1234.5678 m gives 12345678 / 10000 = 1234, and the method returns
        // 1.234 km.
        s = Math.round(s * 10000) /10000; //精确距离的数值
        return s/1000;
    }
    /**
     * Converts degrees to radians, so 180 gives π.
     */
    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isEnter goes false before the widgets are unbound.
        isEnter=false;
        ButterKnife.unbind(this);
    }

    @Override
    public Object spGet(String key, Object def) {
        return SP.get(getActivity(),key,def);
    }

    @Override
    public void activityFinish() {

    }

    @Override
    public void showDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void hideDialog() {
        hideProgress();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setData(GetSignInfo data) {
        // Keeps data for fSigned and setText, fills the labels, and stores each work time as the
        // date plus the time under fAMworktime and fPMworktime.
        getSignInfo=data;
        tvFSignDate.setText(data.getFSignDate());
        tvFSignAMTime.setText("上班 "+data.getFSignAMTime());
        tvFSignPMTime.setText("下班 "+data.getFSignPMTime());
        tvFSignWeek.setText(data.getFSignWeek());
        SP.put(getContext(),"fAMworktime",data.getFSignDate()+" "+data.getFSignAMTime());
        SP.put(getContext(),"fPMworktime",data.getFSignDate()+" "+data.getFSignPMTime());
        // An empty FAMSigned means no on-duty sign yet, so the on-duty button keeps its layout
        // state and sign-out stays locked.
        if (!data.getFAMSigned().equals(""))
        {
            tvFAMSigned.setClickable(false);
            tvFAMSigned.setTextColor(getResources().getColor(R.color.ft_tvcolor));
            tvFAMSigned.setBackgroundColor(getResources().getColor(R.color.transparent));
            // Keeps the last five characters, such as an hh:mm time at the end. The value must
            // have at least five characters, or substring throws.
            String substring = data.getFAMSigned().substring(data.getFAMSigned().length() - 5, data.getFAMSigned().length());
            tvFAMSigned.setText(substring);
            if (!data.getFPMSigned().equals(""))
            {
                String time = data.getFPMSigned().substring(data.getFPMSigned().length() - 5, data.getFPMSigned().length());
                tvFPMSigned.setText(time);
            }else {
                // Covers an on-duty sign with no off-duty sign: sign-out is enabled with its
                // label, text colour and button background.
                tvFPMSigned.setClickable(true);
                tvFPMSigned.setText("签退");
                tvFPMSigned.setTextColor(getResources().getColor(R.color.white));
                tvFPMSigned.setBackgroundResource(R.drawable.bg_sure_pwd);
            }
        }
        // The content area becomes visible only once data has arrived.
        llShow.setVisibility(View.VISIBLE);
    }
}
