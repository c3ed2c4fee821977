/*
 * Loads the server's system configuration after login, stores each setting in the view's
 * preferences and then opens the main screen. getSysInfo shows a loading dialog and requests
 * GetSysInfo from the stored base URL, with this object as the callback. When there is a body,
 * onResponse maps the extracted JSON to a GetSysInfo bean, writes the settings, starts
 * MainActivity from the held Activity and finishes the login screen. A null body or a network
 * failure shows an error instead. canClick is called on every ending path, so the login control is
 * re-enabled whether or not the load succeeded.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.app.Activity;
import android.content.Intent;

import cn.fennoto.visainterview.Presenter.GetSysInfoPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.GetSysInfo;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.activity.MainActivity;
import cn.fennoto.visainterview.ui.view.LoginView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class GetSysInfoPresenterImp implements GetSysInfoPresenter,Callback<String> {
    LoginView loginView;
    private UserModel userModel;
    Activity activity;
    public GetSysInfoPresenterImp(LoginView loginView,Activity activity) {
        this.activity=activity;
        this.loginView = loginView;
        this.userModel = new UserModelImp();
    }

    @Override
    public void getSysInfo() {
        loginView.showDialog("加载后台配置中");
        String url=String.valueOf(loginView.spGet("URL",""));
        userModel.getSysInfo(url+"GetSysInfo",this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        loginView.hideDialog();
        if (response.body()!=null){
            String jsonobj=JsonUtil.jsonObject(response.body(),"GetSysInfo");
            Gson gson=new Gson();
            GetSysInfo sysInfo=gson.fromJson(jsonobj,GetSysInfo.class);
            // The keys are plain strings, so a reader that looks one up under a different spelling
            // gets its default value instead of the server setting.
            loginView.spPut("AllowStopGPS",sysInfo.getAllowStopGPS());
            loginView.spPut("GPSInterval",sysInfo.getGPSInterval());
            loginView.spPut("MobilePhoneBind",sysInfo.getMobilePhoneBind());
            loginView.spPut("PicHeight",sysInfo.getPicHeight());
            loginView.spPut("PicMaxSizel",sysInfo.getPicMaxSizel());
            loginView.spPut("PicMaxSum",sysInfo.getPicMaxSum());
            loginView.spPut("PicMinSum",sysInfo.getPicMinSum());
            loginView.spPut("VideoMaxSizel",sysInfo.getVideoMaxSizel());
            loginView.spPut("VideoMaxSum",sysInfo.getPicMaxSum());
            loginView.spPut("VideoMinSum",sysInfo.getPicMinSum());
            loginView.spPut("FBillListItems",sysInfo.getFBillListItems());
            loginView.spPut("FBillDetailItems",sysInfo.getFBillDetailItems());
            // Navigation comes only after every setting is stored, so MainActivity starts with the
            // configuration already in preferences.
            Intent in = new Intent(activity, MainActivity.class);
            activity.startActivity(in);
            loginView.activityFinish();
            loginView.canClick();
        }else {
            loginView.showError("响应码为"+response.code());
            loginView.canClick();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Unlike the response path, this re-enables clicking before the dialog is hidden; both
        // happen before the error is shown.
        loginView.canClick();
        loginView.hideDialog();
        loginView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
