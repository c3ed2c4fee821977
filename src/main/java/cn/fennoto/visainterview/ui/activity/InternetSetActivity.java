/*
 * Edits the server address as three fields, prefilled from SP, and hands them to a NetSetPresenter
 * on save. As the presenter's view, the activity offers SP reads and writes, the progress dialog,
 * error toasts and finishing itself.
 */
package cn.fennoto.visainterview.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.visainterview.Presenter.NetSetPresenter;
import cn.fennoto.visainterview.Presenter.imp.NetSetPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.ui.view.NetSetView;
import cn.fennoto.visainterview.util.SysApplication;

/**
 * 网络设置：服务器IP、端口和服务名称，测试连接成功后保存
 */
public class InternetSetActivity extends BaseActivity implements View.OnClickListener, NetSetView {
    EditText etNetIp;//服务器IP
    EditText etServiceIp;//端口
    EditText etServiceName;//服务名称
    NetSetPresenter netSetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_set);
        SysApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("网络设置");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_net_save).setOnClickListener(this);
        etNetIp = (EditText) findViewById(R.id.et_net_ip);
        etServiceIp = (EditText) findViewById(R.id.et_service_ip);
        etServiceName = (EditText) findViewById(R.id.et_service_name);
        // Prefills from the net_ip, service_ip and service_name keys; the "" default leaves the
        // fields empty on first run and gives toString() a non-null String.
        etNetIp.setText(SP.get(this, "net_ip", "").toString());
        etServiceIp.setText(SP.get(this, "service_ip", "").toString());
        etServiceName.setText(SP.get(this, "service_name", "").toString());
        // Created after the fields are filled, with this activity as both context and view.
        netSetPresenter = new NetSetPresenterImp(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                // Plays the slide animation in place of the default finish transition.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.btn_net_save:
                // Nothing is stored here directly; spPut below is the only write path this class
                // offers.
                netSetPresenter.save(etNetIp.getText().toString(), etServiceIp.getText().toString(),
                        etServiceName.getText().toString());
                break;
        }
    }

    @Override
    public Object spGet(String key, Object obj) {
        return SP.get(this, key, obj);
    }

    /**
     * Values pass to SP.put, so they must be Strings or Booleans.
     */
    @Override
    public void spPut(String key, Object obj) {
        SP.put(this, key, obj);
    }

    @Override
    public void activityFinish() {
        finish();
    }

    @Override
    public void showDialog(String text) {
        showProgress(text);
    }

    @Override
    public void hideDialog() {
        hideProgress();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
