/*
 * Fetches the news list for the stored UserID and gives the view NewsInfo entries. getNewsList
 * builds the endpoint and registers this object as the callback. onResponse parses GetNewsList and
 * branches on whether NewsInfo holds a single object or an array. The list field lives across
 * calls, and the single-object branch appends to it, so entries from earlier replies stay in front
 * of the new one.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.util.Log;

import cn.fennoto.visainterview.Presenter.GetNewsListPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.NewsInfo;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.GetNewsListView;
import cn.fennoto.visainterview.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class GetNewsListPresenterImp implements GetNewsListPresenter,Callback<String> {
    GetNewsListView getNewsListView;
    UserModel userModel;
    /**
     * One list is shared by every response; it starts empty and is reused rather than rebuilt for
     * each reply.
     */
    List<NewsInfo> list=new ArrayList<>();
    public GetNewsListPresenterImp(GetNewsListView getNewsListView) {
        this.getNewsListView = getNewsListView;
        userModel=new UserModelImp();
    }

    @Override
    public void getNewsList() {
        String userid= String.valueOf(getNewsListView.spGet("UserID",""));
        String url=String.valueOf(getNewsListView.spGet("URL",""))+"GetNewsList";
        userModel.getNewsList(url,userid,this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        if (response.body()!=null){
            Log.e("tag",response.body());
            try {
                JSONObject jo=new JSONObject(response.body());
                // If GetNewsList is missing or is not an object, this call throws and the catch
                // below handles it.
                JSONObject jsonObject1 = jo.getJSONObject("GetNewsList");
                if(jsonObject1==null)
                {
                    getNewsListView.setAdapter(list);
                }
                else {
                if (jsonObject1!=null) {
                    // the first character of NewsInfo's value tells whether it holds a single object or an array
                    String flag = String.valueOf(jsonObject1.getString("NewsInfo").charAt(0));
                    // For example, NewsInfo text that starts with { becomes one appended entry;
                    // any other first character is read as an array, and a non-array there throws.
                    if (flag.equals("{")) {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("NewsInfo");
                        NewsInfo info = new NewsInfo();
                        // All six keys must be present, because a missing one throws and stops the
                        // update before setAdapter.
                        info.setFID(jsonObject2.getString("FID"));
                        info.setFContent(jsonObject2.getString("FContent"));
                        info.setFSubject(jsonObject2.getString("FSubject"));
                        info.setFType(jsonObject2.getString("FType"));
                        info.setFReleaseTime(jsonObject2.getString("FReleaseTime"));
                        info.setFRead(jsonObject2.getString("FRead"));
                        list.add(info);
                        getNewsListView.setAdapter(list);
                    } else {
                        JSONArray jsonArray = jsonObject1.getJSONArray("NewsInfo");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                            NewsInfo info = new NewsInfo();
                            info.setFID(jsonObject2.getString("FID"));
                            info.setFContent(jsonObject2.getString("FContent"));
                            info.setFSubject(jsonObject2.getString("FSubject"));
                            info.setFType(jsonObject2.getString("FType"));
                            info.setFReleaseTime(jsonObject2.getString("FReleaseTime"));
                            info.setFRead(jsonObject2.getString("FRead"));
                            list.add(info);
                        }
                        // The entries built in the loop are then replaced by
                        // JsonUtil.initNewsInfo's result for the whole body, so only that list
                        // reaches the view.
                        list = JsonUtil.initNewsInfo(response.body());
                        getNewsListView.setAdapter(list);
                    }
                }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
                // After a parse error the view gets no new adapter, but the dialog is still hidden
                // below.
                list=null;
            }

            // This line runs after both a successful parse and a parse error, so the dialog closes
            // in either case.
            getNewsListView.hideDialog();
        }
        else
        {
            // With a null body the dialog is left as it is, and only the status code is reported.
            getNewsListView.showError("响应码为"+response.code());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        getNewsListView.hideDialog();
        getNewsListView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
