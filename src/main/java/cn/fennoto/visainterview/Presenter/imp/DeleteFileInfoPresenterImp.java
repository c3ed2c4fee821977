/*
 * Sends a delete request for one file record and, when the reply reports success, asks the view to
 * drop the matching list entry. deleteFileInfo stores the list and position in fields, builds the
 * endpoint from the stored URL and passes itself as the Retrofit callback. onResponse reads those
 * fields later, so each new call overwrites what an earlier call still waiting for its reply would
 * use. Both callbacks hide the view's dialog before doing anything else.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.DeleteFileInfoPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.ReSaveFileInfoView;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DeleteFileInfoPresenterImp implements DeleteFileInfoPresenter, Callback<String> {
    UserModel userModel;
    ReSaveFileInfoView saveFileInfoView;
    /**
     * These are held only so that onResponse can hand the same list and position back to
     * view.delete.
     */
    List<FileBean> list;
    int pos;

    public DeleteFileInfoPresenterImp(ReSaveFileInfoView saveFileInfoView) {
        this.saveFileInfoView = saveFileInfoView;
        userModel = new UserModelImp();
    }

    @Override
    public void deleteFileInfo(String fid, List<FileBean> list, int pos) {
        this.list = list;
        this.pos = pos;
        String url = String.valueOf(saveFileInfoView.spGet("URL", ""));
        // The method name is appended straight to the stored base URL, so the base must end with
        // its own separator.
        userModel.deleteFileInfo(url + "DeleteFileInfo", fid, this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        saveFileInfoView.hideDialog();
        if (response.body() != null) {
            Log.e("tag", response.body());
            try {
                JSONObject jsonObject1 = new JSONObject(response.body());
                // The reply is expected to have the shape {"DeleteFileInfo":{"FResult":...}}, and
                // a missing key throws here.
                JSONObject jsonObject2 = jsonObject1.getJSONObject("DeleteFileInfo");
                String result = jsonObject2.getString("FResult");
                // Only a success result removes the entry; any other result, or a body that does
                // not parse, keeps it and shows an error.
                if (result.equals("成功")) {
                    saveFileInfoView.delete(list, pos);
                } else {
                    saveFileInfoView.showError("删除失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                saveFileInfoView.showError("删除失败");
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        saveFileInfoView.hideDialog();
        saveFileInfoView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
