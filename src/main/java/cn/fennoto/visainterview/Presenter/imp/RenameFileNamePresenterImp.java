/*
 * Sends a rename request for one file and, once the server reports success, has the view update
 * that list entry. renameFileName stores the list, position, ID and new name in fields before
 * calling the model with this object as the Retrofit callback, so onResponse reads them back
 * later; a second call made before the first reply arrives overwrites them. A null body or a
 * network failure shows an error, and a reply whose result is not the success text changes
 * nothing.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.net.Uri;
import android.util.Log;

import cn.fennoto.visainterview.Presenter.RenameFileNamePresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.RenameView;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RenameFileNamePresenterImp implements RenameFileNamePresenter, Callback<String> {

    UserModel userModel;
    RenameView renameView;
    int pos;
    List<FileBean> list;
    String FID;
    String name;
    public RenameFileNamePresenterImp(RenameView renameView)
    {
         this.renameView=renameView;
        userModel=new UserModelImp();
    }
    @Override
    public void renameFileName(List<FileBean> list,int pos,String FID,String name) {
        this.list=list;
        this.pos=pos;
        this.FID=FID;
        this.name=name;
        // The base URL comes from the view's stored settings; only the new name is URI-encoded,
        // while FID is put into the query as given.
        String url=renameView.spGet("URL","")+"RenameFileName?fid="+FID+"&filename="+Uri.encode(name);
        userModel.renameFileName(url,this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        Log.e("tag",String.valueOf(response.code()));
        Log.e("tag",String.valueOf(response.raw().request()));
        if(response.body()!=null)
        {
            Log.e("tag",response.body().toString());
            JSONObject jsonObject=null;
            try{
                // A body that is not JSON, or that lacks the RenameFileName object or its FResult
                // key, lands in the catch below and is only printed, so the user sees no message.
                jsonObject=new JSONObject(response.body()).getJSONObject("RenameFileName");
                String result=jsonObject.getString("FResult");
                if(result.equals("成功"))
                {
                    renameView.rename(list,pos,name);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            renameView.showError("服务器无响应，修改失败");
        }
    }

    @Override
    public void onFailure(Throwable t) { renameView.showError("网络请求失败,请检查网络设置是否正确");
    }
}
