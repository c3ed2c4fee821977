/*
 * Application subclass that publishes itself through a static accessor and creates one Baidu
 * LocationClient in onCreate. Activities can be recorded in a list.
 */
package cn.fennoto.visainterview.util;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.LocationClient;

import java.util.LinkedList;
import java.util.List;

/**
 * Describe: 应用入口，保存打开的Activity和定位客户端
 */
public class SysApplication extends Application {
    private static SysApplication instance;
    private List<Activity> activityList = new LinkedList<>();
    public LocationClient mLocationClient;

    public static SysApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built on the application context, so the client is not tied to any activity.
        mLocationClient = new LocationClient(getApplicationContext());
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }
}
