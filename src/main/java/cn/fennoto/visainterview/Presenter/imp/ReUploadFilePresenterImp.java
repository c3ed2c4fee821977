/*
 * Uploads one file again as a multipart POST and, when the server accepts it, hands off to
 * ReUploadSuccessPresenterImp to confirm the upload. reuploadImage builds the upload address from
 * the stored host and port, sends the customer ID and picture name as form fields with the file
 * under imgfile, and reacts through callbacks. The progress, error and response handlers all read
 * and write the static flags isReUpload and isCommit on BussinessCommitFragment. These flags
 * decide whether the plain dialog is hidden and whether progress is shown. Only a reply of type
 * "1" reaches the success presenter. Other replies re-enable clicking, and every other outcome
 * clears isReUpload.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import cn.fennoto.visainterview.Presenter.ReUploadFilePresenter;
import cn.fennoto.visainterview.Presenter.ReUploadSuccessPresenter;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.UploadModel;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.UploadFile;
import cn.fennoto.visainterview.ui.fragment.BussinessCommitFragment;
import cn.fennoto.visainterview.ui.view.ReSaveFileInfoView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ReUploadFilePresenterImp implements ReUploadFilePresenter {
    private UploadModel uploadModel;
    UserModel userModel;
    String name,fid;
    ReUploadSuccessPresenter reUploadSuccessPresenter;
    ReSaveFileInfoView saveFileInfoView;
    public ReUploadFilePresenterImp(ReSaveFileInfoView saveFileInfoView) {
        this.saveFileInfoView=saveFileInfoView;
        // The success presenter shares this view, so its dialogs and messages appear on the same
        // screen.
        reUploadSuccessPresenter=new ReUploadSuccessPresenterImp(saveFileInfoView);
    }

    @Override
    public void reuploadImage(Context context, File file, String fcustid, final String picname, int index, final String fid) {
        String net_ip= (String) SP.get(context,"net_ip","");
        String service_ip= (String) SP.get(context,"service_ip","");
        // This does not use the stored service URL. It targets UploadFile.aspx directly at
        // host:port, so the service name is not part of the path.
        String url="http://"+net_ip+":"+service_ip+"/UploadFile.aspx";
        Map<String, String> params = new HashMap<>();
        params.put("fcustid", fcustid);
        params.put("picname", picname);
        Log.e("tag",file+"");
        new OkHttpRequest.Builder()
                .url(url)
                .params(params)
                .files(new Pair<String, File>("imgfile", file))
                .upload(new MyResultCallback<String>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        saveFileInfoView.hideDialog();
                        BussinessCommitFragment.isCommit=false;
                        saveFileInfoView.showError("网络请求失败,请检查网络设置是否正确");
                        BussinessCommitFragment.isReUpload=false;
                    }

                    @Override
                    public void onResponse(String response) {
                        // The customer ID is read from preferences again rather than taken from
                        // the fcustid parameter, so the confirmation uses whatever customer_code
                        // holds when the reply arrives.
                        String fcustid= (String) saveFileInfoView.spGet("customer_code","");
                        if (response!=null){
                            String json=JsonUtil.jsonObject(response,"UploadFile");
                            Gson gson=new Gson();
                            UploadFile uploadFile=gson.fromJson(json,UploadFile.class);
                            // Only type "1" goes on to the confirmation step, and uploadSuccess
                            // clears isReUpload itself at its start.
                            if (uploadFile.getType().equals("1")) {
                                Log.e("tag", "sdsdds");
                                reUploadSuccessPresenter.uploadSuccess(fid, fcustid, picname);
                            } else {
                                // The plain dialog is hidden here only during a standalone
                                // re-upload, not while a commit is running, so the commit's dialog
                                // stays up.
                                if (BussinessCommitFragment.isReUpload && !BussinessCommitFragment.isCommit) {
                                    saveFileInfoView.hideDialog();
                                }
                                saveFileInfoView.canClick();
                                saveFileInfoView.showError("上传失败");
                                BussinessCommitFragment.isReUpload=false;
                            }
                        }else {
                            if (BussinessCommitFragment.isReUpload && !BussinessCommitFragment.isCommit) {
                                saveFileInfoView.hideDialog();
                            }
                            // Only the null-response branch also hides the upload dialog; the
                            // rejected-type branch leaves it open.
                            saveFileInfoView.hideUpDialog();
                            saveFileInfoView.canClick();
                            saveFileInfoView.showError("文件上传失败，保存到本地");
                            BussinessCommitFragment.isReUpload=false;
                        }


                    }

                    @Override
                    public void inProgress(float progress) {
                        // The first progress event marks a re-upload as running. After that, the
                        // check below depends only on isCommit, and during a commit no progress is
                        // shown.
                        BussinessCommitFragment.isReUpload=true;
                        if (BussinessCommitFragment.isReUpload && !BussinessCommitFragment.isCommit) {
                            saveFileInfoView.hideDialog();
                            // Scaled by 100, so a progress of 0.42 is passed to the view as 42.0.
                            saveFileInfoView.setProgress(progress * 100);
                        }
                    }
                });
    }
    /**
     * Passes onBefore and onAfter straight to ResultCallback, so the anonymous subclass above only
     * supplies onError, onResponse and inProgress.
     */
    public abstract class MyResultCallback<T> extends ResultCallback<T> {
        @Override
        public void onBefore(com.squareup.okhttp.Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }
    }
}
