/*
 * Sends a sign record with location details to the server. uploadSignInfo reads the base URL, user
 * ID, ftype and fmatched from the view's stored settings, picks a time setting by ftype, then
 * calls the model with this object as callback. A non-null reply makes the view move on; a null
 * body shows the status code and a network failure shows an error.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.UploadSignInfoPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.UploadSignInfoView;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UploadSignInfoPresenterImp implements UploadSignInfoPresenter, Callback<String> {
    UploadSignInfoView uploadSignInfoView;
    UserModel userModel=new UserModelImp();

    /**
     * time is a field, so its value carries over from one call to the next.
     */
    String time;
    public UploadSignInfoPresenterImp(UploadSignInfoView uploadSignInfoView)
    {
        this.uploadSignInfoView=uploadSignInfoView;
    }
    @Override
    public void uploadSignInfo(String gps_jingdu, String gps_weidu, String gps_address,String funmatchtype,String funmatchreason) {
        String url=String.valueOf(uploadSignInfoView.spGet("URL",""));
        String userid=(String)uploadSignInfoView.spGet("UserID","");
        String ftype=(String)uploadSignInfoView.spGet("ftype","");
        String fmatched=(String)uploadSignInfoView.spGet("fmatched","");
        // One ftype value selects fAMworktime and another selects fPMworktime; for any other value
        // time keeps what an earlier call set, or null on the first call.
        if(ftype.equals("上班"))
        {
            time=(String)uploadSignInfoView.spGet("fAMworktime","");
        }
        else if(ftype.equals("下班"))
        {
            time=(String)uploadSignInfoView.spGet("fPMworktime","");
        }
        String path=url+"UploadSignInfo ";
        userModel.uploadSignInfo(path,userid,ftype,time,gps_jingdu,gps_weidu,gps_address,fmatched,funmatchtype,funmatchreason,this);

    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        Log.e("tag","11");
        if (response.body()!=null)
        {
            Log.e("tag",response.body());
            uploadSignInfoView.change();
        }
        else{
            uploadSignInfoView.showError("响应码为"+response.code());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        uploadSignInfoView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
