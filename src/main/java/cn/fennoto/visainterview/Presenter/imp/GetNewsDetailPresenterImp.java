/*
 * Fetches one news item, chosen by the FID given at construction, and passes it to the view as a
 * GetNewsDetail object parsed by Gson. getNewsDetail creates the model, reads UserID and URL from
 * stored values and puts both ids into the query string, and the model then calls back into this
 * object. A reply with a body is parsed and shown; otherwise the status code is reported.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.GetNewsDetailPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.GetNewsDetail;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.GetNewsDetailView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class GetNewsDetailPresenterImp implements GetNewsDetailPresenter,Callback<String> {
    GetNewsDetailView getNewsDetailView;
    UserModel userModel;
    String FID;
    public GetNewsDetailPresenterImp(GetNewsDetailView getNewsDetailView,String FID) {
        this.getNewsDetailView=getNewsDetailView;
        this.FID=FID;
    }

    @Override
    public void getNewsDetail() {
        userModel=new UserModelImp();
        String userId=String.valueOf(getNewsDetailView.spGet("UserID",""));
        String urlstring=String.valueOf(getNewsDetailView.spGet("URL",""));
        // For example, userId 7 and FID 3 give the base URL followed by
        // GetNewsDetail?userid=7&fnewsid=3, and neither value is encoded.
        String url=urlstring+"GetNewsDetail?userid="+userId+"&fnewsid="+FID;
        userModel.getNewsDetail(url,this);
        Log.e("tag",url);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        if (response.body()!=null){
            Log.e("tag",response.body());
            String result =JsonUtil.jsonObject(response.body(),"GetNewsDetail");
            Gson gson=new Gson();
            GetNewsDetail getNewsDetail=gson.fromJson(result,GetNewsDetail.class);
            getNewsDetailView.setAdapter(getNewsDetail);
            getNewsDetailView.hideDialog();
        }
        else
        {
            getNewsDetailView.hideDialog();
            getNewsDetailView.showError("响应码为"+response.code());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        getNewsDetailView.hideDialog();
        getNewsDetailView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
