/*
 * Requests a user's GPS records and gives the view the GPSInfo array, mapped to GPSInfo objects
 * with Gson. getGPSList appends GetGPSList to the given base URL and registers this object as the
 * callback. The loading dialog and every error message depend on GpsFragment.isEnter, but a parsed
 * list is passed to the view whatever that flag's value.
 */
package cn.fennoto.visainterview.Presenter.imp;

import cn.fennoto.visainterview.Presenter.GetGPSListPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.GPSInfo;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.fragment.GpsFragment;
import cn.fennoto.visainterview.ui.view.GetGPSListView;
import cn.fennoto.visainterview.util.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class GetGPSListPresenterImp implements GetGPSListPresenter,Callback<String> {
    UserModel userModel;
    GetGPSListView gpsListView;

    public GetGPSListPresenterImp(GetGPSListView gpsListView) {
        this.gpsListView = gpsListView;
        this.userModel=new UserModelImp();
    }

    @Override
    public void getGPSList(String url, String userId) {
        if (GpsFragment.isEnter){
            gpsListView.showDialog("数据加载中");
        }
        userModel.getGPSList(url+"GetGPSList",userId,GetGPSListPresenterImp.this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        if (response.body()!=null) {
          JSONArray jsonArray=JsonUtil.jsonArray(JsonUtil.jsonObject(response.body(),"GetGPSList"),"GPSInfo");
            Gson gson=new Gson();
            List<GPSInfo> list=new ArrayList<>();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // GPSInfo objects rather than plain maps.
            Type type=new TypeToken<ArrayList<GPSInfo>>(){}.getType();
          try {
              // If the array text doesn't map to the type, the exception is swallowed and
              // setAdapter is not called.
              list=gson.fromJson(jsonArray.toString(),type);
              gpsListView.setAdapter(list);
          }catch (Exception e){

          }
            if (GpsFragment.isEnter) {
                gpsListView.hideDialog();
            }
        }
        else
        {
            if (GpsFragment.isEnter) {
                gpsListView.hideDialog();
                // A null body reports the HTTP status code; for example, status 500 gives 响应码为500.
                gpsListView.showError("响应码为"+response.code());
            }
        }

    }

    @Override
    public void onFailure(Throwable t) {
        if (GpsFragment.isEnter){
        gpsListView.hideDialog();
        gpsListView.showError("网络请求失败,请检查网络设置是否正确");}
    }
}
