/*
 * Re-sends the metadata of a locally stored file record to the server, or skips the send when the
 * app is not online. saveFileInfo reads the base URL, the user ID and the online state from
 * preferences, and loads the saved list of FileBean records for this user and customer. Every
 * outcome ends in saveShare with the position and that list. On success it passes the parsed
 * server result, and it passes null when the body is null, the request fails or the app is
 * offline. Those null cases also clear the static BussinessCommitFragment.isCommit flag.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.ReSaveFileInfoPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.bean.SaveFileInfo;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.fragment.BussinessCommitFragment;
import cn.fennoto.visainterview.ui.view.GetBillDetailView;
import cn.fennoto.visainterview.ui.view.ReSaveFileInfoView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ReSaveFileInfoPresenterImp implements ReSaveFileInfoPresenter {
    UserModel userModel;
    GetBillDetailView getBillDetailView;
    ReSaveFileInfoView saveFileInfoView;
    List<FileBean> list;
    String userid,fcustid,path;
    int pos;

    public ReSaveFileInfoPresenterImp(ReSaveFileInfoView saveFileInfoView) {
        this.userModel=new UserModelImp();
        this.saveFileInfoView = saveFileInfoView;
    }

    @Override
    public void saveFileInfo(final String fcustid, String fileType, String fileName, String fileNote, String locType, String Longitude, String Latitude, String street, final int pos) {
        String url = String.valueOf(saveFileInfoView.spGet("URL", ""));
        userid= String.valueOf(saveFileInfoView.spGet("UserID",""));
        // This value is compared with the online marker below, and any other value takes the
        // offline branch.
        String isLine = (String) saveFileInfoView.spGet("isline", "");
        // Records are stored as a JSON array under the user ID joined directly to the customer ID.
        // For example, user u1 and customer c9 share the key u1c9.
        String json= (String) saveFileInfoView.spGet(userid +fcustid,"");
        Gson gson = new Gson();
        // The list is kept in a field, so the anonymous callback hands the same list to saveShare
        // on each of its paths.
        list = gson.fromJson(json, new TypeToken<List<FileBean>>() {}.getType());
        //在线提交
        if (isLine.equals("在线")){
            // The pos parameter is final so that the callback can pass it back and the view can
            // tell which record the reply belongs to.
            userModel.saveFileInfo(url+"SaveFileInfo",fcustid,fileType,fileName,fileNote,locType,Longitude,Latitude,street,new Callback<String>() {

                @Override
                public void onResponse(Response<String> response, Retrofit retrofit) {
                    if (response.body()!=null){
                        Log.e("tag",response.body());
                        String json=JsonUtil.jsonObject(response.body(),"SaveFileInfo");
                        Gson gson = new Gson();
                        SaveFileInfo saveFileInfo=gson.fromJson(json,SaveFileInfo.class);
                        // On success isCommit is left as it is; only the null-result paths clear
                        // it.
                        saveFileInfoView.saveShare(saveFileInfo, pos, list);
                    }else {
                        saveFileInfoView.saveShare(null,pos,list);
                        saveFileInfoView.showError("响应码为"+response.code());
                        BussinessCommitFragment.isCommit=false;
                    }

                }

                @Override
                public void onFailure(Throwable t) {
                    // Only this failure path hides the upload dialog; the null-body path leaves
                    // the dialog to the view.
                    saveFileInfoView.hideUpDialog();
                    saveFileInfoView.saveShare(null,pos,list);
                    saveFileInfoView.showError("网络请求失败,请检查网络设置是否正确");
                    BussinessCommitFragment.isCommit=false;
                }
            });
        }else {
            saveFileInfoView.saveShare(null,pos,list);
            BussinessCommitFragment.isCommit=false;
        }

    }
}
