/*
 * Runs the login flow for a login screen. login checks that a server base URL is stored and that
 * the user name is not empty, shows a progress dialog, and passes the request to a UserModelImp
 * with this object as the Retrofit callback. onResponse or onFailure then hides the dialog. On a
 * failed login it shows an error and re-enables the button. On success it saves the user ID, asks
 * the view to remember the login and starts a GetSysInfoPresenterImp with the same view and
 * activity.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.app.Activity;
import android.util.Log;

import cn.fennoto.visainterview.Presenter.GetSysInfoPresenter;
import cn.fennoto.visainterview.Presenter.UserPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.GetLoginResult;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.LoginView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserPresenterImp implements UserPresenter, Callback<String> {
    LoginView loginView;
    private UserModel userModel;
    Activity activity;
    String result;

    public UserPresenterImp(LoginView loginView, Activity activtiy) {
        this.loginView = loginView;
        this.activity = activtiy;
        userModel = new UserModelImp();
    }

    @Override
    public void login(String userName, String password) {
        // The endpoint name is appended directly to the stored value, so the saved base URL must
        // already end with its path separator; a base ending in "/" becomes base +
        // "GetLoginResult".
        String url = loginView.spGet("URL", "").toString();
        // An empty URL is checked before the user name, so the settings message takes priority
        // over the empty-name message.
        if (url.equals("")) {
            loginView.showError("请先进入设置页面进行网络配置");
        } else {
            if (userName.equals("")) {
                loginView.showError("用户名不能为空");
            } else {
                loginView.showDialog("登录中");
                userModel.login(url+"GetLoginResult", userName, password, this);
            }
        }
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        loginView.hideDialog();
        if (response.body() != null) {
            Log.e("tag",response.body());
            // The body is JSON whose "GetLoginResult" member holds the fields Gson maps onto
            // GetLoginResult.
            String result = JsonUtil.jsonObject(response.body(), "GetLoginResult");
            Gson gson = new Gson();
            GetLoginResult getLoginResult = gson.fromJson(result, GetLoginResult.class);
            Log.e("tag",getLoginResult.getIsMatch());
            // The match flag is checked before the disabled flag, so only a matching, enabled
            // account reaches the branch that stores the user ID.
            if (getLoginResult.getIsMatch().equals("否")) {
                loginView.showError("账号或用户名错误");
                loginView.canClick();
            } else {
                if (getLoginResult.getIsUnable().equals("是")) {
                    loginView.showError("该账号已被禁用");
                    loginView.canClick();
                } else if (getLoginResult.getIsUnable().equals("否")) {
                    // On success the button is not re-enabled here, because control passes on to
                    // the system-info request.
                    loginView.spPut("UserID", getLoginResult.getUserID());
                    loginView.remenber();
                    GetSysInfoPresenter getSysInfoPresenter = new GetSysInfoPresenterImp(loginView, activity);
                    getSysInfoPresenter.getSysInfo();
                }
            }
        } else {
            // A null body here means the server sent no usable body, so the HTTP code is shown and
            // the button is re-enabled.
            loginView.hideDialog();
            loginView.showError("响应码为" + response.code());
            loginView.canClick();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Called for network or conversion failures, when no response object exists.
        loginView.hideDialog();
        loginView.canClick();
        loginView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
