/*
 * Uploads an image file as a multipart request with the OkHttp utility library and, when the
 * server accepts it, hands off to UploadSuccessPresenterImp to record the upload. uploadImage
 * builds the upload address from two stored settings, sends the customer ID and picture name as
 * form fields with the file under imgfile, and keeps fid and name in fields for the callback. The
 * callback reports progress to the view. On an error or a rejection it re-enables clicking, hides
 * the dialog and shows a message; on acceptance those steps are left to the follow-up presenter.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import cn.fennoto.visainterview.Presenter.UploadImagePresenter;
import cn.fennoto.visainterview.Presenter.UploadSuccessPresenter;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.UploadModel;
import cn.fennoto.visainterview.models.bean.UploadFile;
import cn.fennoto.visainterview.ui.view.SaveFileInfoView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadImagePresenterImp implements UploadImagePresenter {
    private UploadModel uploadModel;
    UploadSuccessPresenter uploadSuccessPresenter;
    SaveFileInfoView saveFileInfoView;
    String fid;
    String name;
    public UploadImagePresenterImp(SaveFileInfoView saveFileInfoView){
        this.saveFileInfoView=saveFileInfoView;
        uploadSuccessPresenter=new UploadSuccessPresenterImp(saveFileInfoView);
    }

    @Override
    public void uploadImage(Context context, File imageFile,String fcustid,String name,String fid) {
        this.fid=fid;
        this.name=name;
        String net_ip = (String) SP.get(context, "net_ip", "");
        String service_ip = (String)SP.get(context, "service_ip", "");
        String url = "http://" + net_ip + ":" + service_ip + "/UploadFile.aspx";
        Map<String, String> params = new HashMap<>();
        params.put("fcustid", fcustid);
        params.put("picname", name);
        new OkHttpRequest.Builder().url(url).params(params).files(new Pair<String, File>("imgfile",imageFile)).upload(stringResultCallback);
    }
    /**
     * This is a field initializer, so the callback exists before the constructor body runs and is
     * shared by every upload made through this presenter.
     */
    private ResultCallback<String> stringResultCallback = new MyResultCallback<String>()
    {

        @Override
        public void onError(Request request, Exception e) {
            Log.e("tag", "onError , e = " + e.getMessage());
            saveFileInfoView.canClick();//可以点击
            saveFileInfoView.hideDialog();
            saveFileInfoView.showError("网络请求失败,请检查网络设置是否正确");
        }

        @Override
        public void onResponse(String response) {
            // The customer ID for the follow-up call comes from stored settings, not from the
            // fcustid argument given to uploadImage.
            String fcustid=(String) saveFileInfoView.spGet("customer_code","");
            if(response!=null)
            {
                String json=JsonUtil.jsonObject(response,"UploadFile");
                Gson gson=new Gson();
                UploadFile uploadFile=gson.fromJson(json,UploadFile.class);
                String type=uploadFile.getType();
                // Only a type of "1" counts as accepted; on that path the dialog and click state
                // are handled by the follow-up presenter's callback.
                if(type.equals("1"))
                {
                  uploadSuccessPresenter.uploadSuccess(fid,fcustid,name);
                }
                else{
                    saveFileInfoView.canClick();//可以点击
                    saveFileInfoView.hideDialog();
                    saveFileInfoView.showError("上传失败");
                }
            }
            else{
                saveFileInfoView.canClick();//可以点击
                saveFileInfoView.hideDialog();
                saveFileInfoView.showError("文件上传失败，保存到本地");
            }
        }

        @Override
        public void inProgress(float progress) {
            // Progress arrives as a fraction and is passed on as a percentage, e.g. 0.42 becomes
            // 42.
            saveFileInfoView.setProgress(progress*100);
        }
    };
    /**
     * Only forwards onBefore and onAfter to ResultCallback and adds no behaviour of its own.
     */
    public abstract class MyResultCallback<T> extends ResultCallback<T>
    {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }
    }
}
