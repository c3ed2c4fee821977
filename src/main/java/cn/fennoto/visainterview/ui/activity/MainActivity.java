/*
 * Home menu shown after login. It reads the saved server URL and user id, hides the back arrow,
 * sets the title and wires six rows to their screens. Three of the rows open MenuActivity with a
 * "startway" extra naming the section. On creation it prompts to turn on GPS if it is off, and
 * starts LocService unless the static mIntent shows it already started. Exit returns to
 * LoginActivity and stops the service. onDestroy stops it again and clears mIntent, and
 * LoginActivity also clears mIntent.
 */
package cn.fennoto.visainterview.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.LocService;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.util.SysApplication;

import com.baidu.location.LocationClient;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_business)
    ImageView imgBusiness;
    @Bind(R.id.tv_business)
    TextView tvBusiness;
    @Bind(R.id.img_gps)
    ImageView imgGps;
    @Bind(R.id.tv_gps)
    TextView tvGps;
    @Bind(R.id.img_attend)
    ImageView imgAttend;
    @Bind(R.id.tv_attend)
    TextView tvAttend;
    @Bind(R.id.img_message)
    ImageView imgMessage;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.rl_message_center)
    RelativeLayout rlMessageCenter;
    @Bind(R.id.img_change)
    ImageView imgChange;
    @Bind(R.id.tv_change)
    TextView tvChange;
    @Bind(R.id.rl_change_pwd)
    RelativeLayout rlChangePwd;
    @Bind(R.id.img_exit)
    ImageView imgExit;
    @Bind(R.id.tv_exit)
    TextView tvExit;
    @Bind(R.id.rl_bussiness)
    RelativeLayout rlBussiness;
    @Bind(R.id.rl_gps)
    RelativeLayout rlGps;
    @Bind(R.id.rl_attend)
    RelativeLayout rlAttend;
    @Bind(R.id.rl_exit)
    RelativeLayout rlExit;

    /**
     * Filled from preferences "URL" and "UserID" in initView.
     */
    public String url, userid;//地址  用户id
    LocationClient mLocationClient;

    /**
     * Shared across instances. When it is non-null, LocService was started from here, which keeps
     * a second MainActivity from starting it again. onDestroy and LoginActivity.init reset it to
     * null.
     */
    public static Intent mIntent = null;//定位service

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        initView();
        // Runs after initView, so the GPS prompt appears over a screen that is already set up.
        ininLoc();

    }

    private void ininLoc() {
        //打开GPS
        OpenGPS(this);

        //初始化定位
        if (mIntent == null) {
            // Stored in the static field so onDestroy and the exit dialog can stop the same
            // service.
            mIntent = new Intent(this, LocService.class);
            startService(mIntent);//启动服务
        }
    }

    private void initView() {
        url = SP.get(this, "URL", "").toString();
        // Cast rather than toString. A non-String value stored under "UserID" would throw
        // ClassCastException here.
        userid = (String) SP.get(this, "UserID", "");
        Log.e("tag", url);
        Log.e("tag", userid);
        // The home screen has nowhere to go back to, so the back control is hidden.
        llBack.setVisibility(View.GONE);
        title.setText("面签系统");
        rlChangePwd.setOnClickListener(this);
        rlGps.setOnClickListener(this);
        rlAttend.setOnClickListener(this);
        rlMessageCenter.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        rlBussiness.setOnClickListener(this);
    }

    /**
     * GPS未开启时提示用户前往设置页面打开
     */
    private void OpenGPS(final Context context) {
        // Any exception from the check or the dialog is printed and swallowed, so the screen
        // carries on without a prompt.
        try {
            // Checks only the GPS provider. A device with just network location enabled still gets
            // the prompt.
            boolean gpsEnabled = Settings.Secure.isLocationProviderEnabled(getContentResolver(),
                    LocationManager.GPS_PROVIDER);
            System.out.println("gps" + gpsEnabled);
            // The dialog has a confirm button only; leaving GPS off means dismissing it some other
            // way.
            if (!gpsEnabled) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您设备上的GPS还未开启，是否开启");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Set so startActivity works for whichever Context is passed in, not only
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // If no location-settings screen exists, it falls back to the general
                            // settings screen. A failure there is silently ignored.
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //业务数据点击事件
            case R.id.rl_bussiness:
                // The three MenuActivity rows differ only in the "startway" value: "business",
                // "gps" or "attend".
                Bundle bundle_bussiness = new Bundle();
                bundle_bussiness.putString("startway", "business");
                Intent busIn = new Intent(this, MenuActivity.class);
                busIn.putExtras(bundle_bussiness);
                startActivity(busIn);

                break;
            //GPS点击事件
            case R.id.rl_gps:
                Bundle bundle_gps = new Bundle();
                bundle_gps.putString("startway", "gps");
                Intent gpsIn = new Intent(this, MenuActivity.class);
                gpsIn.putExtras(bundle_gps);
                startActivity(gpsIn);

                break;
            //考勤管理点击事件
            case R.id.rl_attend:
                Bundle bundle_attend = new Bundle();
                bundle_attend.putString("startway", "attend");
                Intent attendIn = new Intent(this, MenuActivity.class);
                attendIn.putExtras(bundle_attend);
                startActivity(attendIn);

                break;
            //消息中心点击事件
            case R.id.rl_message_center:
                Intent messageIn = new Intent(this, MessageCenterActivity.class);
                startActivity(messageIn);
                break;
            //密码修改点击事件
            case R.id.rl_change_pwd:
                Intent changeIn = new Intent(this, ChangePwdActivity.class);
                startActivity(changeIn);
                break;
            //退出点击事件
            case R.id.rl_exit:
                dialogExit();
                break;

            default:
                break;
        }

    }

    /**
     * 弹出退出确认对话框
     */
    private void dialogExit() {
        // Confirm opens LoginActivity, stops the location service if it was started, and finishes
        // this screen. Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出恒远面签系统？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                // mIntent is not cleared here. The onDestroy that follows finish stops the service
                // again and nulls it, and LoginActivity.init also nulls it.
                if (mIntent != null) {
                    stopService(mIntent);// 停止
                }
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }



    //返回键直接关闭当前页面
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on both down and up events. Only the first down press finishes
        // the screen, so held-key repeats and the release do nothing, and no other back handling
        // runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {

                finish();

            }

            return true;

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because mIntent is static, destroying this instance stops the shared service. Nulling it
        // lets the next MainActivity start the service again.
        if (mIntent != null) {
            stopService(mIntent);// 停止服务
            mIntent = null;// 置空
        }

    }
}
