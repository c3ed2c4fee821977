/*
 * Submits the current customer's bill to the server while a progress dialog is shown. submitBill
 * reads the base URL, user ID and customer code from the view's stored settings and calls the
 * model with this object as callback. Every reply hides the dialog first; a non-null body counts
 * as success and the view moves on, a null body only closes the dialog, and a network failure
 * shows an error.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.SubmitBillPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.ReSaveFileInfoView;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SubmitBillPresenterImp implements SubmitBillPresenter, Callback<String> {
    ReSaveFileInfoView saveFileInfoView;
    UserModel userModel;
    List<FileBean> list;
    int pos;
    public SubmitBillPresenterImp(ReSaveFileInfoView saveFileInfoView)
    {
        this.saveFileInfoView=saveFileInfoView;
        this.userModel=new UserModelImp();
    }
    @Override
    public void submitBill() {
       // The upload dialog is closed before the submit dialog opens, so the two are never shown
       // together.
       saveFileInfoView.hideUpDialog();//隐藏上传dialog
       saveFileInfoView.showDialog("业务提交中");
       String path=String.valueOf(saveFileInfoView.spGet("URL",""));
       String userId=String.valueOf(saveFileInfoView.spGet("UserID",""));
       String fcustid=String.valueOf(saveFileInfoView.spGet("customer_code",""));
       String url=path+"SubmitBill";
       userModel.submitBill(url,fcustid,userId,this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        saveFileInfoView.hideDialog();
        Log.e("tag", String.valueOf(response.raw().request()));
        // The body's contents are only logged and never checked, so any non-null reply is reported
        // as a successful submit.
        if(response.body() != null)
        {
            Log.e("tag",response.body());
            saveFileInfoView.showError("业务提交成功");
            saveFileInfoView.change();
        }
    }

    @Override
    public void onFailure(Throwable t)

    {
        saveFileInfoView.hideDialog();
        saveFileInfoView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
