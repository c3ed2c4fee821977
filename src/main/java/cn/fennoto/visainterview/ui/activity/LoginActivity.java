/*
 * Login screen that pre-fills the account and password from saved preferences when the remember
 * flag is "YES". It hands the typed credentials to a UserPresenterImp, which drives the screen
 * back through the LoginView callbacks. Those callbacks show errors, show and hide a progress
 * dialog, read and write preferences, store remembered credentials, re-enable the button and close
 * the screen. onCreate binds the views first, then wires listeners, then loads the saved state.
 * The login button is made unclickable on every press, and only canClick makes it clickable again.
 */
package cn.fennoto.visainterview.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.UserPresenter;
import cn.fennoto.visainterview.Presenter.imp.UserPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.ui.view.LoginView;
import cn.fennoto.visainterview.util.AsteriskPasswordTransformationMethod;
import cn.fennoto.visainterview.util.SysApplication;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {


    Drawable drawable1, drawable2;

    @Bind(R.id.cb_remember)
    CheckBox cbRemember;//记住密码复选框
    @Bind(R.id.tv_remember)
    TextView tvRemember;//记住密码文字
    @Bind(R.id.rl_remember)
    RelativeLayout rlRemember;//记住密码布局
    @Bind(R.id.tv_login_set)
    TextView tvLoginSet;//登录设置文字
    @Bind(R.id.img_login_set)
    ImageView imgLoginSet;//登录设置图片
    @Bind(R.id.rl_login_set)
    RelativeLayout rlLoginSet;//登录设置布局
    @Bind(R.id.btn_login)
    Button btnLogin;//登录按钮
    @Bind(R.id.et_account)
    EditText etAccount;//帐号输入框
    @Bind(R.id.rl_account)
    RelativeLayout rlAccount;//帐号输入框布局
    @Bind(R.id.et_pwd)
    EditText etPwd;//密码输入框
    @Bind(R.id.rl_pwd)
    RelativeLayout rlPwd;//密码输入框布局
    @Bind(R.id.img_account)
    ImageView imgAccount;//帐号图片
    @Bind(R.id.img_pwd)
    ImageView imgPwd;//密码图片

    /**
     * Assigned only in init, and only when remembering is on; otherwise both stay null.
     */
    private String name, password;//用户名 密码
    /**
     * Read in init from preference "isMemory" with default "NO"; only the exact value "YES"
     * triggers pre-filling.
     */
    private String isMemory = "";//记住密码标示
    /**
     * Built in init; login() dereferences it, so it must exist before any button press, which
     * onCreate ensures.
     */
    UserPresenter userPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must precede initView and init, which dereference the bound fields and would throw on
        // null.
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        initView();
        // Runs after initView so the text watchers are already attached when remembered text is
        // set, letting them switch the boxes to the filled style.
        init();
    }

    /**
     * Clears MainActivity's static service intent so the next MainActivity starts the location
     * service anew. It resets the "isline" and "startgps" preferences, then restores remembered
     * credentials.
     */
    private void init() {
        //重置状态
        MainActivity.mIntent = null;
        SP.put(this, "isline", "在线");
        SP.put(this, "startgps", true);

        userPresenter = new UserPresenterImp(this,this);

        //判断记住密码是否勾选
        isMemory = SP.get(this, "isMemory", "NO").toString();
        // Any other stored value, such as "NO", leaves both boxes empty.
        if (isMemory.equals("YES")) {
            name = SP.get(this, "name", "").toString();
            password = SP.get(this, "pwd", "").toString();
            cbRemember.setChecked(true);
            etAccount.setText(name);
            etPwd.setText(password);
        }
        // Writes back whatever the boxes now hold. With remembering off they are empty, so the
        // saved "name" and "pwd" become empty strings; with it on, the same values are rewritten.
        SP.put(this, "name", etAccount.getText().toString());
        SP.put(this, "pwd", etPwd.getText().toString());


    }


    /**
     * 初始化控件
     */
    private void initView() {
        // onClick acts only on btn_login, rl_remember and rl_login_set; clicks on the account box,
        // password box and password row fall through to its default case.
        btnLogin.setOnClickListener(this);
        etAccount.setOnClickListener(this);
        rlPwd.setOnClickListener(this);
        etAccount.setOnClickListener(this);
        etPwd.setOnClickListener(this);
        rlLoginSet.setOnClickListener(this);
        rlRemember.setOnClickListener(this);

        //密码以星号显示
        etPwd.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        // Attached here, before init fills the boxes.
        setAddTextChanged();
    }

    /**
     * Both watchers use the same rule. Empty text gives a transparent row with the icon shown, and
     * any text gives a white row with the icon hidden.
     */
    private void setAddTextChanged() {
        //帐号框文字改变监听
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "a" into an empty box turns the row white and hides the icon;
                // deleting that last character restores the transparent row and the icon.
                if (TextUtils.isEmpty(s)) {
                    rlAccount.setBackgroundResource(R.drawable.bg_edit_transparent);
                    imgAccount.setVisibility(View.VISIBLE);
                } else {
                    rlAccount.setBackgroundResource(R.drawable.bg_edit_white);
                    imgAccount.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //密码框文字改变监听
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    rlPwd.setBackgroundResource(R.drawable.bg_edit_transparent);
                    imgPwd.setVisibility(View.VISIBLE);
                } else {
                    rlPwd.setBackgroundResource(R.drawable.bg_edit_white);
                    imgPwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //记住密码复选框点击事件
            case R.id.rl_remember:
                // Tapping the row around the checkbox flips its checked state, so the whole row
                // acts as the toggle.
                if (cbRemember.isChecked()) {
                    cbRemember.setChecked(false);
                } else {
                    cbRemember.setChecked(true);
                }
                break;
            //登录设置点击事件
            case R.id.rl_login_set:
                Intent interIn = new Intent(this, InternetSetActivity.class);
                startActivity(interIn);
                break;
            //登录按钮点击事件
            case R.id.btn_login:
                // Blocks repeat presses while a login is in flight; the button stays dead until
                // the presenter calls canClick.
                btnLogin.setClickable(false);
                login();
                break;

            default:
                break;
        }
    }

    @Override
    public void canClick() {
        // The only place the login button is made clickable again after a press.
        btnLogin.setClickable(true);
    }

    /**
     * 登录事件
     */
    private void login() {
        // Passes the raw box text, untrimmed and possibly empty; any validation is the
        // presenter's.
        userPresenter.login(etAccount.getText().toString(),etPwd.getText().toString());
    }


    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void spPut(String key, Object obj) {
        // Lets the presenter store values without holding a Context of its own.
        SP.put(this, key, obj);
    }

    @Override
    public Object spGet(String key, Object obj) {
        return SP.get(this, key, obj);
    }

    @Override
    public void activityFinish() {
        finish();
    }

    @Override
    public void remenber() {
        // When checked, saves the current box text and sets "isMemory" to "YES". When unchecked,
        // only the flag becomes "NO" and the old "name" and "pwd" values are left in place.
        if (cbRemember.isChecked()) {
            SP.put(this, "name", etAccount.getText().toString());
            SP.put(this, "pwd", etPwd.getText().toString());
            SP.put(this, "isMemory", "YES");
        } else if (!cbRemember.isChecked()) {
            SP.put(this, "isMemory", "NO");
        }
    }

    @Override
    public void showDialog(String text) {
        showProgress(text);
    }

    @Override
    public void hideDialog() {
        hideProgress();
    }




    //返回键直接关闭当前页面
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on both down and up events. Only the first down press calls
        // finish, so held-key repeats and the release do nothing, and the superclass back handling
        // never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {

                finish();

            }

            return true;

        }
        return super.dispatchKeyEvent(event);
    }


}
