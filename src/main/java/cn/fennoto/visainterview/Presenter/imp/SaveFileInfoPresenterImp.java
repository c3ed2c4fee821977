/*
 * Saves a captured file's details either to the server or only locally, depending on a stored
 * online flag. In online mode saveFileInfo sends the details through the model with this object as
 * callback, and onResponse maps the SaveFileInfo part of the reply with Gson and passes it to the
 * view's saveShare. An empty body or a failed request calls saveShare with null, so the file is
 * kept locally. In offline mode no request is made: the view saves locally and moves on at once.
 * wifi is kept in a field so the callback can pass it on.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.SaveFileInfoPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.SaveFileInfo;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.fragment.PictureOperationFragment;
import cn.fennoto.visainterview.ui.fragment.VideoOperationFragment;
import cn.fennoto.visainterview.ui.view.GetBillDetailView;
import cn.fennoto.visainterview.ui.view.SaveFileInfoView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SaveFileInfoPresenterImp implements SaveFileInfoPresenter, Callback<String> {
    UserModel userModel=new UserModelImp();
    SaveFileInfoView saveFileInfoView;
    String fcustid;
    boolean wifi;
    GetBillDetailView getBillDetailView;
    String path;
    String userid;
    public SaveFileInfoPresenterImp(SaveFileInfoView saveFileInfoView)
    {
        this.saveFileInfoView=saveFileInfoView;
    }

    @Override
    public void saveFileInfo(String fcustid,String filetype, String filename, String filenote, String loctype, String Longitude, String Latitude,String street,boolean wifi) {
        this.fcustid=fcustid;
        this.wifi=wifi;
        String url=String.valueOf(saveFileInfoView.spGet("URL",""));
        userid=String.valueOf(saveFileInfoView.spGet("UserID",""));
        // The explicit cast means a stored value of another type throws ClassCastException here,
        // unlike the String.valueOf calls above.
        String islineFlag=(String)saveFileInfoView.spGet("isline","");
        // Any value other than the online marker, including the empty default when the key was
        // never saved, takes the offline branch.
        if(islineFlag.equals("在线"))
        {
            userModel.saveFileInfo(url+"SaveFileInfo", fcustid,filetype, filename, filenote, loctype,Longitude,Latitude,street,this);
        }
        else {
            saveFileInfoView.showError("离线保存成功");
            saveFileInfoView.saveShare(null,false);
            // The static isBack flags on both capture fragments are set only when offline mode
            // coincides with no network; change() runs in either case.
            if(!saveFileInfoView.isNetworkAvailable()) {
                PictureOperationFragment.isBack=true;
                VideoOperationFragment.isBack=true;
            }  saveFileInfoView.change();
        }

    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        Log.e("tag", String.valueOf(response.code()));
        if(response.body()!=null)
        {
            Log.e("tag",response.body());
            String json= JsonUtil.jsonObject(response.body(),"SaveFileInfo");
            Gson gson=new Gson();
            SaveFileInfo saveFileInfo=gson.fromJson(json,SaveFileInfo.class);
            // The wifi flag passed to saveFileInfo reaches saveShare only here; the other paths
            // always pass false.
            saveFileInfoView.saveShare(saveFileInfo,wifi);
            saveFileInfoView.showError("保存到服务器成功");
            saveFileInfoView.hideDialog();
        }
        else{
            // An empty body is handled like a failed request: the dialog closes and saveShare gets
            // null with wifi forced to false, so the file stays local.
            saveFileInfoView.hideDialog();
            saveFileInfoView.saveShare(null,false);
            saveFileInfoView.showError("服务器无响应"+"保存到本地");
        }

    }

    @Override
    public void onFailure(Throwable t) { saveFileInfoView.hideDialog();
        saveFileInfoView.saveShare(null,false);
        saveFileInfoView.showError("网络请求失败,请检查网络设置是否正确"+",文件保存到本地");
    }
}
