/*
 * Runs periodic location fixes through the LocationClient held by SysApplication. For each fix it
 * stores the coordinates, address and location type in SP and sends them to the server through an
 * upload presenter. Creating the service sets the scan interval, registers this object as listener
 * and starts the client; destroying it unregisters the listener and stops the client. The service
 * also acts as the view for the upload and GPS-list interfaces and forwards any received list to
 * GpsFragment through a static call.
 */
package cn.fennoto.visainterview.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.fennoto.visainterview.Presenter.imp.UploadGPSInfoPresenterImp;
import cn.fennoto.visainterview.models.bean.GPSInfo;
import cn.fennoto.visainterview.ui.fragment.GpsFragment;
import cn.fennoto.visainterview.ui.view.GetGPSListView;
import cn.fennoto.visainterview.ui.view.UploadGPSInfoView;
import cn.fennoto.visainterview.util.SysApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 定位服务：每 GPSInterval 秒定位一次，保存并上传位置，刷新GPS页面的轨迹列表。
 * 服务没有界面，所以对话框方法为空，错误只写入日志。
 */
public class LocService extends Service implements BDLocationListener, UploadGPSInfoView, GetGPSListView {
    /**
     * Set on each onCreate; because it is static, it can be read without a reference to the
     * service instance.
     */
    public static String time;//开始定位的时间
    LocationClient mLocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        mLocationClient = SysApplication.getInstance().mLocationClient;
        LocationClientOption option = new LocationClientOption();
        // GPSInterval is stored in seconds and the scan span is in milliseconds, so "30" gives
        // 30000. The value must already be an integer string when the service starts, because the
        // "" default cannot be parsed.
        option.setScanSpan(Integer.valueOf(SP.get(this, "GPSInterval", "").toString()) * 1000);
        mLocationClient.setLocOption(option);
        // Registering before start lets the first fix reach this listener.
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        String loctype = String.valueOf(location.getLocType());
        // FileOperationFragment reads these keys to record where a file was saved.
        SP.put(this, "Latitude", latitude);
        SP.put(this, "Longitude", longitude);
        SP.put(this, "street", location.getAddrStr());
        SP.put(this, "loctype", loctype);
        // A new presenter is built for each fix and gets this service as both context and view.
        new UploadGPSInfoPresenterImp(this, this).uploadGPSInfo(String.valueOf(SP.get(this, "URL", "")),
                (String) SP.get(this, "UserID", ""), longitude, latitude, location.getAddrStr(), loctype);
    }

    @Override
    public void onDestroy() {
        // The client is held by SysApplication and outlives the service, so the listener is
        // removed and no later fix reaches a destroyed service.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public void setAdapter(List<GPSInfo> data) {
        GpsFragment.toService(data);
    }

    @Override
    public Object spGet(String name, Object defaultObject) {
        return SP.get(this, name, defaultObject);
    }

    @Override
    public void showDialog(String msg) {
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void activityFinish() {
    }

    @Override
    public void showError(String msg) {
        Log.e("tag", msg);
    }
}
