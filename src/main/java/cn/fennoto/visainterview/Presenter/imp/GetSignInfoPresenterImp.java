/*
 * Fetches sign-in information for the stored user from the server and hands the parsed result to
 * the view. getSignInfo reads the base URL and user ID from the view's stored preferences and
 * starts the request with this object as the callback. onResponse or onFailure then closes the
 * dialog and shows either the data or an error. The static MobileAttendFragment.isEnter flag gates
 * both the loading dialog and the delivery of data, so a result that arrives after that flag is
 * cleared is dropped.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.GetSignInfoPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.GetSignInfo;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.fragment.MobileAttendFragment;
import cn.fennoto.visainterview.ui.view.GetSignInfoView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class GetSignInfoPresenterImp implements GetSignInfoPresenter,Callback<String> {
    UserModel userModel;
    GetSignInfoView getSignInfoView;
    public GetSignInfoPresenterImp(GetSignInfoView getSignInfoView) {
        this.getSignInfoView=getSignInfoView;
        this.userModel=new UserModelImp();
    }

    @Override
    public void getSignInfo() {
        if (MobileAttendFragment.isEnter){
            getSignInfoView.showDialog("数据加载中");
        }
        String url=String.valueOf(getSignInfoView.spGet("URL",""));
        String userID= (String) getSignInfoView.spGet("UserID","");
        // The base URL is the one NetSetPresenterImp saves ending in a slash, so the service
        // method name is simply appended to it.
        userModel.getSignInfo(url+"GetSignInfo",userID,this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        // hideDialog runs even when showDialog was skipped because isEnter was false.
        getSignInfoView.hideDialog();
        if (response.body()!=null){
            Log.e("tag",response.body());
            // Only the part of the body selected under the GetSignInfo key is mapped onto the
            // bean.
            String jsonobj=JsonUtil.jsonObject(response.body(),"GetSignInfo");
            Gson gson=new Gson();
            GetSignInfo signInfo=gson.fromJson(jsonobj,GetSignInfo.class);
            if (MobileAttendFragment.isEnter){
                getSignInfoView.setData(signInfo);
            }

        }else {
            getSignInfoView.showError("响应码为"+response.code());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        getSignInfoView.hideDialog();
        getSignInfoView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
