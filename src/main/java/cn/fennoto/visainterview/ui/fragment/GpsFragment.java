/*
 * Shows the GPS tracking screen: it loads the stored reporting interval and start time, asks a
 * presenter for the user's recorded GPS points and lists the latest ten, and lets the user start
 * or stop the LocService background service. The start/stop choice is stored under the preference
 * key "startgps" so the button label is restored next time. The running service intent is shared
 * with MainActivity through its static mIntent. The static context, serviceLv, gpsAdapter and
 * isEnter let the static toService push points into the list without a fragment instance while the
 * view exists.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.GetGPSListPresenter;
import cn.fennoto.visainterview.Presenter.imp.GetGPSListPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.adapter.GpsAdapter;
import cn.fennoto.visainterview.common.LocService;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.GPSInfo;
import cn.fennoto.visainterview.ui.activity.MainActivity;
import cn.fennoto.visainterview.ui.view.GetGPSListView;
import cn.fennoto.visainterview.util.FragmentUtil;
import cn.fennoto.visainterview.util.SysApplication;

import com.baidu.location.LocationClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GpsFragment extends BaseFragment implements View.OnClickListener,GetGPSListView {


    @Bind(R.id.rl__gps_stopgps)
    RelativeLayout rlGpsStopgps;
    @Bind(R.id.img_gps_starttime)
    ImageView imgGpsStarttime;
    @Bind(R.id.tv_gps_starttime)
    TextView tvGpsStarttime;
    @Bind(R.id.img_gps_interval)
    ImageView imgGpsInterval;
    @Bind(R.id.tv_gps_interval)
    TextView tvGpsInterval;
    @Bind(R.id.lv_gps)
    ListView lvGps;
    @Bind(R.id.tv_gps_cancel)
    TextView tvGpsCancel;
    @Bind(R.id.tv_gps_isStart)
    TextView tvGpsIsStart;
    LocationClient mLocationClient;
    boolean flag = false;
    boolean isBack = false;
    /**
     * Holds the same ListView as lvGps statically, so toService can reach it without a fragment
     * instance.
     */
    public static ListView serviceLv;
    /**
     * Holds the interval in milliseconds, derived in initData from the stored seconds value.
     */
    int span;
    String interval;
    public static Context context;
    /**
     * Set true in initData and false in onDestroyView; toService and setAdapter only touch the
     * list while it is true.
     */
    public static boolean isEnter=false;

    /**
     * Holds the latest adapter, which toService or setAdapter replaces on every list update.
     */
    public static GpsAdapter gpsAdapter;

    GetGPSListPresenter getGPSListPresenter;

    /**
     * Order matters here. ButterKnife.bind must run before initView, which reads the bound
     * widgets. initData must also run before initView, because it fills interval, which initView
     * shows in tvGpsInterval.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gps, null);
        FragmentUtil.getInstance().addFragment(this);
        ButterKnife.bind(this, view);
        initData();
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView(View view) {
        mLocationClient = ((SysApplication) getActivity().getApplication()).mLocationClient;

        // Fetched directly as well as bound so that the static toService has its own reference to
        // the list.
        serviceLv = (ListView) view.findViewById(R.id.lv_gps);
        // An AllowStopGPS value of "否" (no) disables the start/stop button, so the tracking state
        // cannot be changed from this screen.
        String AllowStop= (String) SP.get(getActivity(), "AllowStopGPS", "");
        // 是否允许可停止
        if (AllowStop.equals("否")) {
            // 不允许停止
            tvGpsIsStart.setEnabled(false);
        }
        // With no stored value, tracking counts as running, so the button offers to stop.
        boolean start = (Boolean) SP.get(getContext(), "startgps", true);
        if (start) {
            tvGpsIsStart.setText("停止定位");
        } else {
            tvGpsIsStart.setText("开始定位");
        }
        tvGpsCancel.setOnClickListener(this);
        tvGpsIsStart.setOnClickListener(this);
        tvGpsInterval.setText(interval+"秒");
        tvGpsStarttime.setText(LocService.time);

    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss; it is shown as the new start time when
     * tracking is switched on.
     */
    private String getTime() {
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    private void initData() {
        context=getContext();
        isEnter=true;
        // GPSInterval holds seconds, and span is that value times 1000, so a stored 30 gives 30000
        // ms. The stored value must parse as an integer for Integer.valueOf.
        interval = SP.get(getContext(), "GPSInterval", "").toString();
        span=Integer.valueOf(interval)*1000;

        // The presenter answers through this fragment's GetGPSListView methods, such as setAdapter
        // with the fetched points.
        getGPSListPresenter=new GetGPSListPresenterImp(this);
        String  url = String.valueOf(SP.get(getActivity(), "URL", ""));
        String userid = (String) SP.get(getActivity(), "UserID", "");

        Log.e("tag",url);
        Log.e("tag",userid);
        getGPSListPresenter.getGPSList(url,userid);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gps_cancel:

                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                isBack=true;
                break;
            case R.id.tv_gps_isStart:
                // The button's own label is the state: "开始定位" (start locating) means tracking is
                // currently off.
                if (tvGpsIsStart.getText().toString().equals("开始定位")) {
                    tvGpsIsStart.setText("停止定位");
                    tvGpsStarttime.setText(getTime());
                    // Starts the service only when no intent is held, so repeated taps do not
                    // start it twice. The intent is kept so that the stop branch can stop the same
                    // service.
                    if (MainActivity.mIntent == null) {
                        MainActivity.mIntent = new Intent(getActivity(), LocService.class);
                        getActivity().startService(MainActivity.mIntent);
                    }
                    Toast.makeText(getActivity(), "开启定位成功", Toast.LENGTH_SHORT).show();
                    // Persisting the choice lets initView show the matching label the next time
                    // the screen opens.
                    SP.put(getContext(), "startgps", true);
                } else {
                    // Stops the service only if an intent is held, then clears it so that a later
                    // start creates a new one.
                    if (MainActivity.mIntent != null) {
                        getActivity().stopService(MainActivity.mIntent);
                        MainActivity.mIntent = null;
                    }
                    flag = false;
                    tvGpsIsStart.setText("开始定位");
                    Toast.makeText(getActivity(), "停止定位成功", Toast.LENGTH_SHORT).show();
                    SP.put(getContext(), "startgps", false);
                }

                break;
        }

    }

    @Override
    public Object spGet(String key, Object def) {
        return SP.get(getActivity(), key, def);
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

    /**
     * Keeps at most the last ten points: with 25 points the loop copies indices 15 to 24, and with
     * ten or fewer the given list itself is used. The list view is refreshed only while isEnter is
     * true, since serviceLv and context belong to the live view.
     */
    public static void toService(List<GPSInfo>  list)
    {
        List<GPSInfo> newlist=new ArrayList<>();
        if (list.size()>10){
            for (int i=list.size()-10;i<list.size();i++){
                newlist.add(list.get(i));
            }
        }else {
              newlist=list;
        }
        if (isEnter) {
            if (gpsAdapter == null) {
                gpsAdapter = new GpsAdapter(context,newlist);
                serviceLv.setAdapter(gpsAdapter);
                gpsAdapter.notifyDataSetChanged();
            }
            if(gpsAdapter!=null)
            {
                gpsAdapter=new GpsAdapter(context,newlist);
                serviceLv.setAdapter(gpsAdapter);
                gpsAdapter.notifyDataSetChanged();
            }

        }
    }
    /**
     * Presenter callback with the fetched points. It applies the same last-ten rule as toService
     * but uses the bound lvGps, and when the view has gone (isEnter false) it only dismisses the
     * progress dialog.
     */
    @Override
    public void setAdapter(List<GPSInfo> list) {
        List<GPSInfo> newlist=new ArrayList<>();
        if (list.size()>10){
            for (int i=list.size()-10;i<list.size();i++){
                newlist.add(list.get(i));
            }
        }else {
            newlist=list;
        }
        if (isEnter) {
            gpsAdapter = new GpsAdapter(getContext(),newlist);
            lvGps.setAdapter(gpsAdapter);
            gpsAdapter.notifyDataSetChanged();
        }else {
            hideProgress();
        }
    }

    /**
     * Clears isEnter before ButterKnife.unbind nulls the widgets, so toService and setAdapter stop
     * touching them. hideProgress closes any dialog still open from the fetch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgress();
        isBack = true;
        isEnter=false;
        ButterKnife.unbind(this);
    }
}
