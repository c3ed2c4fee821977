/*
 * Fetches one bill's detail for an fcustid and turns the returned object into a flat list of
 * key/value pairs for the view. getBillDetail shows a loading dialog, builds the endpoint from the
 * stored URL and registers this object as the callback. onResponse hides the dialog and, when a
 * body arrives, copies every key of the GetBillDetail object into one ListBill entry. A network
 * failure hides the dialog and shows an error.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.GetBillDetailPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.ListBill;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.GetBillDetailView;
import cn.fennoto.visainterview.util.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class GetBillDetailPresenterImp implements GetBillDetailPresenter, Callback<String> {
    UserModel userModel;
    GetBillDetailView getBillDetailView;

    public GetBillDetailPresenterImp(GetBillDetailView getBillDetailView) {
        this.getBillDetailView = getBillDetailView;
        userModel = new UserModelImp();
    }

    @Override
    public void getBillDetail(String fcustid) {
        String url = String.valueOf(getBillDetailView.spGet("URL", ""));
        getBillDetailView.showDialog("数据加载中");
        userModel.getBillDetail(url + "GetBillDetail", fcustid, this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        getBillDetailView.hideDialog();
        Log.e("tag", String.valueOf(response.raw().request()));

        if (response.body() != null) {
            Log.e("tag", String.valueOf(response.body()));
            JSONObject jsonObject = JsonUtil.Object(response.body(), "GetBillDetail");
            List<ListBill> list = new ArrayList<ListBill>();
            Iterator<String> keys = jsonObject.keys();
            // Each key becomes one entry; for example, an object with keys a:"1" and b:"2" gives
            // two entries, a=1 and b=2.
            while (keys.hasNext()) {
                ListBill listBill = new ListBill();
                String key = keys.next();
                listBill.setKey(key);
                try {
                    // If a value can't be read as a string, the entry is still added, with its
                    // value left unset.
                    listBill.setValue(jsonObject.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.add(listBill);
            }
            getBillDetailView.setData(list);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        getBillDetailView.hideDialog();
        getBillDetailView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
