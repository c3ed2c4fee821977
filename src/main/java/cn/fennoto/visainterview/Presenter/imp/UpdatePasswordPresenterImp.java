/*
 * Checks a password change locally and, if it passes, sends it to the server and shows the
 * server's message. updatePwd rejects an empty new password or a mismatch with the repeated entry
 * before any request is made; otherwise it shows a dialog and calls the model with this object as
 * callback. onResponse hides the dialog, maps the UpdatePassword part of the reply with Gson and
 * displays its FResult text.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.app.Activity;

import cn.fennoto.visainterview.Presenter.UpdatePasswordPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.UpdatePassword;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.UpdatePwdView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UpdatePasswordPresenterImp implements UpdatePasswordPresenter, Callback<String>{
    UpdatePwdView updatePwdView;
    UserModel userModel;
    Activity activity;
    public UpdatePasswordPresenterImp(UpdatePwdView updatePwdView,Activity activity)
    {   this.activity=activity;
        this.updatePwdView=updatePwdView;
        this.userModel=new UserModelImp();
    }
    @Override
    public void updatePwd(String OldPwd,String NewPwd,String RepeatPwd) {
        // The checks run in order, so an empty new password is reported before any mismatch: an
        // empty new password with an empty repeat gives the empty error. The old password is not
        // checked here.
        if(NewPwd.equals(null)||NewPwd.equals("")){
            updatePwdView.showError("新密码不能为空");
        }
        else if(!NewPwd.equals(RepeatPwd)){
            updatePwdView.showError("两次密码输入不一致");
        }
        else{
            updatePwdView.showDialog("更新数据中");
            String path=String.valueOf(updatePwdView.spGet("URL",""));
            String userId=(String)updatePwdView.spGet("UserID","");
            String url=path+"UpdatePassword";
            // The old password goes to the server unchanged; only the server can reject it, and
            // its verdict comes back in FResult.
            userModel.updatePwd(url,userId,OldPwd,NewPwd,UpdatePasswordPresenterImp.this);
        }
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        updatePwdView.hideDialog();
        if(response.body()!=null){
            String json= JsonUtil.jsonObject(response.body(),"UpdatePassword");
            Gson gson=new Gson();
            UpdatePassword updatePassword=gson.fromJson(json,UpdatePassword.class);
            // Both known values of IsSuccessed show FResult the same way; any other value shows
            // nothing, leaving the user with no message.
            if(updatePassword.getIsSuccessed().equals("是"))
            {
                updatePwdView.showError(updatePassword.getFResult());
            }
            else if(updatePassword.getIsSuccessed().equals("否"))

            {
                updatePwdView.showError(updatePassword.getFResult());
            }

        }
        else{
            // A null body surfaces the HTTP status, e.g. a 500 reply shows the prefix followed by
            // 500.
            updatePwdView.showError("响应码为"+response.code());
        }

    }

    @Override
    public void onFailure(Throwable t) {
        updatePwdView.hideDialog();
        updatePwdView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
