/*
 * Tells the server that an upload has completed and, on success, marks the matching file as
 * uploaded in the locally stored file list. uploadSuccess keeps fid in a field and calls the model
 * with this object as callback. On success, onResponse reads the list stored under the user ID
 * joined with the customer code as a Gson-serialised List<FileBean>. It marks the entry whose FID
 * equals fid and writes the whole list back under the same key. Every path re-enables clicking and
 * hides the dialog, finishing what UploadImagePresenterImp starts when it hands off.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.UploadSuccessPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.bean.UploadSuccess;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.SaveFileInfoView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UploadSuccessPresenterImp implements UploadSuccessPresenter, Callback<String> {
    SaveFileInfoView saveFileInfoView;
    UserModel userModel;
    List<FileBean> list;
    int pos;
    String fid;
    public UploadSuccessPresenterImp(SaveFileInfoView saveFileInfoView)
    {
        this.saveFileInfoView=saveFileInfoView;
        this.userModel=new UserModelImp();

    }
    @Override
    public void uploadSuccess(String fid,String fcustid,String name){
        this.fid=fid;
        String url=String.valueOf(saveFileInfoView.spGet("URL",""));
        userModel.uploadSuccess(url+"UploadSuccess",fid,fcustid,name,this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        String fcustid=(String) saveFileInfoView.spGet("customer_code","");
        String userId=(String) saveFileInfoView.spGet("UserID","");
        Log.e("tag", String.valueOf(response.raw().request()));
        // A success result closes the dialog, re-enables clicking and moves on; any other reply
        // closes the dialog and re-enables clicking with an error.
        if(response.body()!=null)
        {
            String json= JsonUtil.jsonObject(response.body(),"UploadSuccess");
            Gson gson=new Gson();
            UploadSuccess uploadSuccess=gson.fromJson(json,UploadSuccess.class);
            Log.e("tag", String.valueOf(response.body()));
            if(uploadSuccess.getFResult().equals("成功"))
            {
                // The key is the user ID followed by the customer code, e.g. user u7 and customer
                // c12 give u7c12; when nothing is stored, the empty default makes Gson return
                // null, which the check below handles.
                String json2=(String)saveFileInfoView.spGet(userId+fcustid,"");
                Type type=new TypeToken<List<FileBean>>(){}.getType();
                List<FileBean> list=gson.fromJson(json2,type);
            if(list!=null&&list.size()!=0)
            {
                // The loop does not stop at the first match: every entry with this FID is marked,
                // and the list is serialised and stored again after each match, so the last write
                // holds all changes.
                for(int i=0;i<list.size();i++) {
                 if(fid.equals(list.get(i).getFID()))
                  {
                     list.get(i).setResult("上传成功");
                     String datajson=gson.toJson(list);
                     saveFileInfoView.spPut(userId+fcustid,datajson);
                     }
                   }
                }
                // These steps run whether or not the stored list held a matching entry, so the
                // user sees success even when nothing local changed.
                saveFileInfoView.canClick();//可以点击
                saveFileInfoView.hideDialog();
                saveFileInfoView.change();
                saveFileInfoView.showError("上传成功");
            } else {
                saveFileInfoView.canClick();//可以点击
                saveFileInfoView.hideDialog();
                saveFileInfoView.showError("上传失败");
            }
        } else {
            saveFileInfoView.canClick();//可以点击
            saveFileInfoView.hideDialog();
            saveFileInfoView.showError("响应码为" + response.code());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        saveFileInfoView.canClick();//可以点击
        saveFileInfoView.hideDialog();
        saveFileInfoView.showError("网络请求失败,请检查网络设置是否正确");


    }

}
