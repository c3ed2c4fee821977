/*
 * Shows a sign-in form for an out-of-office sign type, filled with the stored street and the
 * current hour and minute, and sends it to a presenter when saved. onCreateView binds the views
 * first. init then creates the presenter and reads the saved latitude, longitude and street.
 * initView labels the sign type from the fragment arguments and wires the two buttons. Saving
 * needs a non-empty reason. The presenter reports back through the UploadSignInfoView methods
 * below, such as change, showDialog and showError.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.UploadSignInfoPresenter;
import cn.fennoto.visainterview.Presenter.imp.UploadSignInfoPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.view.UploadSignInfoView;
import cn.fennoto.visainterview.util.FragmentUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MobileWorkFragment extends BaseFragment implements View.OnClickListener, UploadSignInfoView {

    @Bind(R.id.tv_mobilework_cancel)
    TextView tvMobileworkCancel;
    @Bind(R.id.tv_mobileword_nobile)
    TextView tvMobilewordNobile;
    @Bind(R.id.tv_mobilework_save)
    TextView tvMobileworkSave;
    @Bind(R.id.rl__gps_stopgps)
    RelativeLayout rlGpsStopgps;
    @Bind(R.id.rl_mobilework)
    RelativeLayout rlMobilework;
    @Bind(R.id.et_mobileword)
    EditText etMobileword;
    @Bind(R.id.img_smallgps)
    ImageView imgSmallgps;
    @Bind(R.id.tv_mobilework_address)
    TextView tvMobileworkAddress;
    @Bind(R.id.tv_mobilework_time)
    TextView tvMobileworkTime;
    @Bind(R.id.img_clock)
    ImageView imgClock;

    UploadSignInfoPresenter uploadSignInfoPresenter;
    String gps_weidu;
    String gps_jingdu;
    String gps_address;
    String funmatchreason;
    String funmatchtype;
    String time;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_work, null);
        FragmentUtil.getInstance().addFragment(this);
        // Binding must come before init and initView, since both write to the bound views.
        ButterKnife.bind(this, view);
        init();
        initView();
        return view;
    }

    private void init() {
        uploadSignInfoPresenter = new UploadSignInfoPresenterImp(this);
        gps_weidu = (String) SP.get(getContext(), "Latitude", "");
        gps_jingdu = (String) SP.get(getContext(), "Longitude", "");
        gps_address = (String) SP.get(getContext(), "street", "");
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        time = dateFormat.format(date);
        // keep only "HH:mm"
        time = time.substring(time.length() - 8, time.length() - 3);
        tvMobileworkAddress.setText(gps_address);
        tvMobileworkTime.setText(time);
    }

    private void initView() {
        // The caller must supply a "mobile" argument. Only "signout_mobile" and "signout_travel"
        // get their own labels; any other value falls to the third label.
        funmatchtype = getArguments().getString("mobile");
        Log.e("tag", funmatchtype);
        if (funmatchtype.equals("signout_mobile")) {
            tvMobilewordNobile.setText("外勤");
        } else if (funmatchtype.equals("signout_travel")) {
            tvMobilewordNobile.setText("出差");
        } else {
            tvMobilewordNobile.setText("其他");
        }
        tvMobileworkCancel.setOnClickListener(this);
        tvMobileworkSave.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_mobilework_cancel:
                // Cancel just pops the back stack, so nothing typed into the reason field is kept.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.tv_mobilework_save:
                funmatchreason = etMobileword.getText().toString();
                if (funmatchreason.equals("") || funmatchreason.equals(null)) {
                    showError("签到理由不能为空");
                } else {
                    // Arguments go longitude first, then latitude, matching the SP keys read in
                    // init. They are followed by the address, the sign type and the typed reason.
                    uploadSignInfoPresenter.uploadSignInfo(gps_jingdu, gps_weidu, gps_address,
                            funmatchtype, funmatchreason);
                    Log.e("tag", "sdsd");
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void change() {
        // Switches the host menu activity to the "attend" screen with a null extra argument.
        MenuActivity.changeFragment("attend",null);
    }

    @Override
    public Object spGet(final String key, final Object o) {
        return SP.get(getActivity(), key, o);
    }

    @Override
    public void activityFinish() {

    }

    @Override
    public void showDialog(final String msg) {
        // Maps the presenter's dialog calls onto the progress helpers inherited from BaseFragment.
        showProgress(msg);
    }

    @Override
    public void hideDialog() {
        hideProgress();
    }

    @Override
    public void showError(final String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder once the view is gone.
        ButterKnife.unbind(this);
    }

}
