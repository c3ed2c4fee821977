/*
 * Tests a server address that the user entered and saves it only if the server answers as
 * expected. save keeps the three parts in fields, builds the service base URL from them and calls
 * its HelloWorld method, with this object as the callback. The fields carry the values from save
 * to the callback, so a second save made before the first reply arrives overwrites what the first
 * reply would store.
 */
package cn.fennoto.visainterview.Presenter.imp;

import android.content.Context;

import cn.fennoto.visainterview.Presenter.NetSetPresenter;
import cn.fennoto.visainterview.models.UserModel;
import cn.fennoto.visainterview.models.imp.UserModelImp;
import cn.fennoto.visainterview.ui.view.NetSetView;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class NetSetPresenterImp implements NetSetPresenter,Callback<String> {
    UserModel userModel;
    NetSetView netSetView;
    Context context;
    String url;
    String net_ip;
    String service_ip;
    String service_name;
    public NetSetPresenterImp(NetSetView netSetView, Context context) {
        this.context=context;
        this.netSetView=netSetView;
    }

    @Override
    public void save(String netip, String serviceip, String  servicename) {
        net_ip = netip;
        service_ip = serviceip;
        service_name = servicename;
        userModel=new UserModelImp();
        url = "http://" + net_ip + ":" + service_ip + "/" + service_name + ".asmx/";
        netSetView.showDialog("测试配置是否正确");
        userModel.netSet(url+"HelloWorld",this);
    }

    @Override
    public void onResponse(Response<String> response, Retrofit retrofit) {
        netSetView.hideDialog();
        if (response.body()!=null){
            // Only a body equal to exactly "Hello World" saves anything. Any other body, a null
            // body or a failure shows an error and leaves the stored address unchanged.
            if (response.body().equals("Hello World")){
                netSetView.showError("服务器连接成功");
                netSetView.activityFinish();
                //保存地址
                netSetView.spPut("URL", url);
                netSetView.spPut("net_ip", net_ip);
                netSetView.spPut("service_ip", service_ip);
                netSetView.spPut("service_name", service_name);
            }else {
                netSetView.showError("服务器连接失败，请检查设置是否正确");
            }
        }else {
            netSetView.showError("服务器连接失败，请检查设置是否正确");
        }

    }

    @Override
    public void onFailure(Throwable t) {
        netSetView.hideDialog();
        netSetView.showError("服务器连接失败，请检查网络连接是否正常");
    }
}
