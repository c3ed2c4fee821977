/*
 * Shows three password fields and, on confirm, passes the old, new and repeated entries to an
 * UpdatePasswordPresenter. The activity is that presenter's view: it shows or hides the progress
 * dialog, toasts errors, offers SP reads and closes itself when asked.
 */
package cn.fennoto.visainterview.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.visainterview.Presenter.UpdatePasswordPresenter;
import cn.fennoto.visainterview.Presenter.imp.UpdatePasswordPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.ui.view.UpdatePwdView;
import cn.fennoto.visainterview.util.SysApplication;

/**
 * 密码修改
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener, UpdatePwdView {
    EditText etOldPwd;//原密码
    EditText etNewPwd;//新密码
    EditText etRepeatPwd;//确认新密码
    UpdatePasswordPresenter updatePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        SysApplication.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("密码修改");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_change_sure).setOnClickListener(this);
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etRepeatPwd = (EditText) findViewById(R.id.et_repeat_pwd);
        // The activity is passed both as the context and as the view that receives the presenter's
        // callbacks.
        updatePasswordPresenter = new UpdatePasswordPresenterImp(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                // Called right after finish() so the screen closes with the slide animation
                // instead of the default one.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.btn_change_sure:
                // The raw texts go to the presenter untrimmed, and this class does not check them;
                // the repeated entry goes along with the other two.
                updatePasswordPresenter.updatePwd(etOldPwd.getText().toString(),
                        etNewPwd.getText().toString(), etRepeatPwd.getText().toString());
                break;
        }
    }

    /**
     * Gives callers of the view interface preference reads without a Context of their own.
     */
    @Override
    public Object spGet(String key, Object obj) {
        return SP.get(this, key, obj);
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
