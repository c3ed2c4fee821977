/*
 * Uploads one GPS reading and, once the server answers, refreshes the GPS list by starting a
 * GetGPSListPresenterImp with the same base URL and user ID. uploadGPSInfo keeps url and userid in
 * fields because the callback needs them for that follow-up call. Errors go to the upload view,
 * while the refreshed list goes to the list view given to the constructor.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.GetGPSListPresenter;
import cn.fennoto.visainterview.Presenter.UploadGPSInfoPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.GetGPSListView;
import cn.fennoto.visainterview.ui.view.UploadGPSInfoView;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UploadGPSInfoPresenterImp implements UploadGPSInfoPresenter, Callback<String> {
    UploadGPSInfoView uploadGPSInfoView;
    GetGPSListView getGPSListView;
    UserModel userModel;
    GetGPSListPresenter getGPSListPresenter;
    String url;
    String userid;

    public UploadGPSInfoPresenterImp(UploadGPSInfoView uploadGPSInfoView,GetGPSListView getGPSListView)
    {
        this.getGPSListView=getGPSListView;
        this.uploadGPSInfoView=uploadGPSInfoView;
        userModel=new UserModelImp();
    }
    @Override
    public void uploadGPSInfo(String url,String userid,String gps_jingdu,String gps_weidu,String gps_address,String loctype) {
        this.url=url;
        this.userid=userid;
        String path=url+"UploadGPSInfo ";
        userModel.uploadGPSInfo(path,userid,gps_jingdu,gps_weidu,gps_address,loctype,this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        Log.e("tag",response.raw().request().toString());
        if(response.body()!=null)
        {
           Log.e("tag",response.body());
            // A new list presenter is created on every successful upload and stored in the field,
            // replacing the previous one.
            getGPSListPresenter=new GetGPSListPresenterImp(getGPSListView);
            getGPSListPresenter.getGPSList(url,userid);

        }
       else{
            // A null body ends the chain here: no list refresh happens and only the status code is
            // shown.
            uploadGPSInfoView.showError("响应码为"+response.code());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        uploadGPSInfoView.showError("网络请求失败,请检查网络设置是否正确");

    }
}
