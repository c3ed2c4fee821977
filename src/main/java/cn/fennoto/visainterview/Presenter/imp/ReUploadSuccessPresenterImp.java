/*
 * Tells the server that a re-uploaded file has arrived and, when the result is confirmed, marks
 * the matching local record as uploaded. uploadSuccess clears isReUpload, then calls UploadSuccess
 * on the stored base URL with the file ID, the customer ID and the name. When the reply's result
 * matches, it reloads the saved FileBean list for the current user and customer and sets the
 * record with the same FID to uploaded. The whole list is then written back and passed to
 * saveIcon. Every path that does not succeed re-enables clicking, hides both dialogs and clears
 * isCommit before showing its message.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.ReUploadSuccessPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.bean.UploadSuccess;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.fragment.BussinessCommitFragment;
import cn.fennoto.visainterview.ui.view.ReSaveFileInfoView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ReUploadSuccessPresenterImp implements ReUploadSuccessPresenter {
    UserModel userModel;
    ReSaveFileInfoView saveFileInfoView;
    List<FileBean> list;
    String fid;
    int pos;
    public ReUploadSuccessPresenterImp(ReSaveFileInfoView saveFileInfoView) {
        this.saveFileInfoView = saveFileInfoView;
        this.userModel = new UserModelImp();
    }

    @Override
    public void uploadSuccess(final String fid, final String fcustid, final String name) {
        // This is cleared before the request starts, so the dialog and progress checks in
        // ReUploadFilePresenterImp no longer treat this file as an active re-upload.
        BussinessCommitFragment.isReUpload=false;
        Log.e("tag",fid+"fid");
        Log.e("tag",name);
        String url= String.valueOf(saveFileInfoView.spGet("URL",""));
        userModel.uploadSuccess(url+"UploadSuccess",fid, fcustid,name,new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit) {
                // Both values are read when the reply arrives. This local fcustid shadows the
                // parameter, so the list key comes from customer_code, not from the argument.
                String fcustid= (String) saveFileInfoView.spGet("customer_code","");
                String userId= (String) saveFileInfoView.spGet("UserID","");
                if (response.body()!=null){
                    String json=JsonUtil.jsonObject(response.body(),"UploadSuccess");
                    Gson gson=new Gson();
                    UploadSuccess uploadSuccess=gson.fromJson(json,UploadSuccess.class);
                    Log.e("tag",response.body()+"");
                    // Only this exact result value counts. Any other reply, or a null body, ends
                    // the upload like a network failure, with its own message.
                    if (uploadSuccess.getFResult().equals("成功")){
                        // The key is the user ID joined to the customer ID, the same layout
                        // ReSaveFileInfoPresenterImp reads.
                        String listjson= (String) saveFileInfoView.spGet(userId+fcustid,"");
                        List<FileBean> list = gson.fromJson(listjson, new TypeToken<List<FileBean>>() {}.getType());
                        // A missing or empty list, or one with no matching FID, changes nothing:
                        // no dialog is hidden, clicking is not re-enabled and no message is shown.
                        if (list!=null && list.size()!=0){
                            for (int i=0;i<list.size();i++){
                                // Every record with a matching FID is updated, and each match
                                // rewrites the whole list and calls saveIcon with its index. With
                                // unique FIDs this happens once.
                                if (fid.equals(list.get(i).getFID())){
                                    list.get(i).setResult("上传成功");
                                    // The whole list is serialized after the change, so the stored
                                    // JSON keeps every other record as it was loaded and only this
                                    // record's result changes.
                                    String newJson=gson.toJson(list);
                                    BussinessCommitFragment.isHasUp=true;
                                    saveFileInfoView.canClick();
                                    saveFileInfoView.spPut(userId+fcustid,newJson);
                                    saveFileInfoView.hideDialog();
                                    // While a commit is running, the success message is not shown,
                                    // but the icon is still updated below.
                                    if (!BussinessCommitFragment.isCommit){
                                        saveFileInfoView.showError("上传成功");
                                    }
                                    saveFileInfoView.saveIcon(list,i);
                                }

                            }
                        }
                    } else {
                        saveFileInfoView.canClick();
                        saveFileInfoView.hideDialog();
                        saveFileInfoView.hideUpDialog();
                        BussinessCommitFragment.isCommit=false;
                        saveFileInfoView.showError("上传失败");
                    }
                } else {
                    saveFileInfoView.canClick();
                    saveFileInfoView.hideDialog();
                    saveFileInfoView.hideUpDialog();
                    BussinessCommitFragment.isCommit=false;
                    saveFileInfoView.showError("响应码为"+response.code());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                saveFileInfoView.canClick();
                saveFileInfoView.hideDialog();
                saveFileInfoView.hideUpDialog();
                BussinessCommitFragment.isCommit=false;
                saveFileInfoView.showError("网络请求失败,请检查网络设置是否正确");
            }
        });

    }
}
