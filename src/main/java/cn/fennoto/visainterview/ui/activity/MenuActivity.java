/*
 * Hosts a bottom bar of four tabs and swaps fragments in and out of the fl_menu container.
 * onCreate binds the views, registers the activity with SysApplication, then picks the first tab
 * from the "startway" extra and wires the tab click listeners. Both the instance method
 * setChioceItem and the static changeFragment begin a transaction in the shared static transaction
 * field. They queue a hide for every fragment that FragmentUtil lists, then either reuse a cached
 * fragment or replace the container's content with a new one. The static fragment cache and
 * fragmentManager let other classes call changeFragment once an instance has set them. The back
 * key has to be pressed twice within two seconds to close the screen.
 */
package cn.fennoto.visainterview.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.ui.fragment.BussinessCommitFragment;
import cn.fennoto.visainterview.ui.fragment.BussinessFragment;
import cn.fennoto.visainterview.ui.fragment.GpsFragment;
import cn.fennoto.visainterview.ui.fragment.MobileAttendFragment;
import cn.fennoto.visainterview.ui.fragment.MobileWorkFragment;
import cn.fennoto.visainterview.ui.fragment.PictureOperationFragment;
import cn.fennoto.visainterview.ui.fragment.RenameOperationFragment;
import cn.fennoto.visainterview.ui.fragment.SignoutRangeFragment;
import cn.fennoto.visainterview.ui.fragment.VideoOperationFragment;
import cn.fennoto.visainterview.util.FragmentUtil;
import cn.fennoto.visainterview.util.SysApplication;

import java.util.List;

public class MenuActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fl_menu)
    FrameLayout flMenu;
    @Bind(R.id.img_ft_home)
    ImageView imgFtHome;
    @Bind(R.id.tv_ft_home)
    TextView tvFtHome;
    @Bind(R.id.ll_ft_home)
    LinearLayout llFtHome1;
    @Bind(R.id.img_ft_bussiness)
    ImageView imgFtBussiness;
    @Bind(R.id.tv_ft_bussiness)
    TextView tvFtBussiness;
    @Bind(R.id.ll_ft_bussiness)
    LinearLayout llFtBussiness1;
    @Bind(R.id.img_ft_gps)
    ImageView imgFtGps;
    @Bind(R.id.tv_ft_gps)
    TextView tvFtGps;
    @Bind(R.id.ll_ft_gps)
    LinearLayout llFtGps1;
    @Bind(R.id.img_ft_attend)
    ImageView imgFtAttend;
    @Bind(R.id.tv_ft_attend)
    TextView tvFtAttend;
    @Bind(R.id.ll_ft_attend)
    LinearLayout llFtAttend1;
    /**
     * Unlike the other fragment caches this one is per instance, so each new activity builds a
     * fresh GPS fragment.
     */
    private GpsFragment gpsFragment;
    /**
     * Static, so changeFragment and setChioceItem share one cached instance, and it outlives the
     * activity.
     */
    private static BussinessFragment businessFragment;
    private static MobileAttendFragment mobileAttendFragment;
    /**
     * Assigned in initView from the same ids as the bound llFt*1 fields; public and static so
     * other classes can reach the tab rows.
     */
    public static LinearLayout llFtHome,llFtBussiness,llFtGps,llFtAttend;
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * counts as the first of two.
     */
    private long exitTime = 0;
    /**
     * A new transaction is begun on every switch and is only committed by the branches that show a
     * page.
     */
    private static FragmentTransaction transaction;
    private String start_way;
    /**
     * Set in initData. changeFragment relies on it, so some instance must have run onCreate before
     * changeFragment is called.
     */
    static FragmentManager fragmentManager;
    static MobileWorkFragment mobileFragment;
    static PictureOperationFragment picOperFragment;
    static BussinessCommitFragment bus_commitFragment;
    static RenameOperationFragment renameOperationFragment;
    static VideoOperationFragment videoOperationFragment;
    static SignoutRangeFragment signoutFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Binding has to happen before initData, because setChioceItem recolours the bound tab
        // views.
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        initData();
        initView();
    }

    // 初始化界面
    private void initView() {
        // These rows are looked up again with findViewById and stored in the static fields, and
        // the click listeners are attached to them.
        llFtGps = (LinearLayout) findViewById(R.id.ll_ft_gps);
        llFtAttend = (LinearLayout) findViewById(R.id.ll_ft_attend);
        llFtBussiness = (LinearLayout) findViewById(R.id.ll_ft_bussiness);
        llFtHome = (LinearLayout) findViewById(R.id.ll_ft_home);
        llFtGps.setOnClickListener(this);
        llFtAttend.setOnClickListener(this);
        llFtBussiness.setOnClickListener(this);
        llFtHome.setOnClickListener(this);
    }

    // 根据启动方式显示对应的页面
    private void initData() {
        fragmentManager = getSupportFragmentManager();
        // The starting intent must carry extras with a "startway" string. Any value other than
        // gps, attend or business selects no tab and shows no fragment.
        start_way = getIntent().getExtras().getString("startway");
        if (start_way.equals("gps")) {
            setChioceItem("gps");
        } else if (start_way.equals("attend")) {
            setChioceItem("attend");
        } else if (start_way.equals("business")) {
            setChioceItem("business");
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab row to its key. The home key closes this screen instead of showing a
        // fragment.
        switch (v.getId()) {
            case R.id.ll_ft_home:
                setChioceItem("home");
                break;
            case R.id.ll_ft_bussiness:
                setChioceItem("business");
                break;
            case R.id.ll_ft_gps:
                setChioceItem("gps");
                break;
            case R.id.ll_ft_attend:
                setChioceItem("attend");
                break;
        }
    }

    /**
     * Switches the container to the page named by page and passes key to the new fragment under a
     * page-specific argument name: mobile gets "mobile", bussiness_commit gets "fcustid",
     * pic_commit and video_commit get "uri", and rename gets "pos". The attend, bussiness and
     * signout pages ignore key. Keys are matched exactly, so this method expects "bussiness" while
     * setChioceItem uses "business". For an unknown page the transaction is begun but never
     * committed, so nothing changes.
     */
    public static void changeFragment(String page,String key){

        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        Log.e("tag", page);
        switch (page){
            case "attend":
                // 我的签到
                if (mobileAttendFragment == null || mobileAttendFragment.getView() == null) {
                    mobileAttendFragment = new MobileAttendFragment();
                    transaction.replace(R.id.fl_menu, mobileAttendFragment);
                }
                // show cancels the hide queued above in case this fragment is in FragmentUtil's
                // list.
                transaction.show(mobileAttendFragment);
                transaction.commit();
                break;
            case "bussiness":
                // 我的外勤业务
                if (businessFragment == null || businessFragment.getView() == null) {
                    businessFragment = new BussinessFragment();
                    transaction.replace(R.id.fl_menu, businessFragment);
                }
                transaction.show(businessFragment);
                transaction.commit();
                break;
            case "mobile":
                // 进入移动签到页面
                if (mobileFragment == null || mobileFragment.getView() == null) {
                    mobileFragment = new MobileWorkFragment();
                    transaction.replace(R.id.fl_menu, mobileFragment);
                }
                Bundle bundle = new Bundle();
                bundle.putString("mobile",key);
                mobileFragment.setArguments(bundle);
                // Recorded on the back stack, so popping the stack reverses this replace. Of all
                // the pages here, only mobile and signout do this.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case "signout":
                // 进入离会
                if (signoutFragment == null || signoutFragment.getView() == null) {
                    signoutFragment = new SignoutRangeFragment();
                    transaction.replace(R.id.fl_menu, signoutFragment);
                }
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case "bussiness_commit":
                // 进入客户信息填写页面
                if (bus_commitFragment == null || bus_commitFragment.getView() == null) {
                    bus_commitFragment = new BussinessCommitFragment();
                    transaction.replace(R.id.fl_menu, bus_commitFragment);
                }
                Bundle bundle_bc = new Bundle();
                bundle_bc.putString("fcustid",key);
                bus_commitFragment.setArguments(bundle_bc);
                transaction.commit();
                break;
            case "pic_commit":
                // 进入上传图片页面
                if (picOperFragment == null || picOperFragment.getView() == null) {
                    picOperFragment = new PictureOperationFragment();
                    transaction.replace(R.id.fl_menu, picOperFragment);
                }
                Bundle bundle_pic = new Bundle();
                bundle_pic.putString("uri",key);
                picOperFragment.setArguments(bundle_pic);
                transaction.commit();
                break;
            case "rename":
                // 进入重命名页面
                if (renameOperationFragment == null || renameOperationFragment.getView() == null) {
                    renameOperationFragment = new RenameOperationFragment();
                    transaction.replace(R.id.fl_menu, renameOperationFragment);
                }
                Bundle bundle_name = new Bundle();
                bundle_name.putString("pos",key);
                renameOperationFragment.setArguments(bundle_name);
                transaction.commit();
                break;
            case "video_commit":
                // 进入上传视频页面
                if (videoOperationFragment == null || videoOperationFragment.getView() == null) {
                    videoOperationFragment = new VideoOperationFragment();
                    transaction.replace(R.id.fl_menu, videoOperationFragment);
                }
                Bundle bundle_video = new Bundle();
                bundle_video.putString("uri",key);
                videoOperationFragment.setArguments(bundle_video);
                transaction.commit();
                break;
        }
    }

    // 选中某个按钮时的操作，使每个按钮界面对应的Fragment显示
    private void setChioceItem(String item) {
        // initStyle resets every tab first, so exactly one tab ends up highlighted for gps, attend
        // or business.
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        initStyle();
        switch (item) {
            case "gps":
                // 进入GPS定位页面
                tvFtGps.setTextColor(getResources().getColor(R.color.colortip));
                imgFtGps.setImageResource(R.mipmap.ft_gps_on);
                if (gpsFragment == null || gpsFragment.getView() == null) {
                    gpsFragment = new GpsFragment();
                    transaction.replace(R.id.fl_menu, gpsFragment);
                }
                transaction.show(gpsFragment);
                transaction.commit();
                break;
            case "attend":
                // 进入我的签到页面
                tvFtAttend.setTextColor(getResources().getColor(R.color.colortip));
                imgFtAttend.setImageResource(R.mipmap.ft_attend_on);
                if (mobileAttendFragment == null || mobileAttendFragment.getView() == null) {
                    mobileAttendFragment = new MobileAttendFragment();
                    transaction.replace(R.id.fl_menu, mobileAttendFragment);
                }
                transaction.show(mobileAttendFragment);
                transaction.commit();
                break;
            case "business":
                // 进入我的外勤业务页面
                tvFtBussiness.setTextColor(getResources().getColor(R.color.colortip));
                imgFtBussiness.setImageResource(R.mipmap.ft_business_on);
                if (businessFragment == null || businessFragment.getView() == null) {
                    businessFragment = new BussinessFragment();
                    transaction.replace(R.id.fl_menu, businessFragment);
                }
                transaction.show(businessFragment);
                transaction.commit();
                break;
            case "home":
                // 进入首页
                tvFtHome.setTextColor(getResources().getColor(R.color.colortip));
                imgFtHome.setImageResource(R.mipmap.fton_home_on);
                // Home shows no fragment. It clears FragmentUtil's list and finishes the activity
                // with a slide animation, and the transaction begun above is never committed.
                FragmentUtil.getInstance().clearFragment();
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    // 将所有的Fragment都置为隐藏状态。
    private static void hideFragments(FragmentTransaction transaction) {
            // Hides every fragment FragmentUtil holds; an empty list queues no hide. The caller
            // must still commit the transaction.
            List<Fragment> list = FragmentUtil.getInstance().getFgList();
            if(list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    transaction.hide(list.get(i));
                }
            }
    }

    /**
     * 底部工具栏的状态刷新
     */
    private void initStyle(){
        // Puts all four labels and icons back to their normal colour and image before one of them
        // is highlighted.
        tvFtHome.setTextColor(getResources().getColor(R.color.ft_tvcolor));
        tvFtAttend.setTextColor(getResources().getColor(R.color.ft_tvcolor));
        tvFtGps.setTextColor(getResources().getColor(R.color.ft_tvcolor));
        tvFtBussiness.setTextColor(getResources().getColor(R.color.ft_tvcolor));

        imgFtHome.setImageResource(R.mipmap.ft_home);
        imgFtBussiness.setImageResource(R.mipmap.ft_business);
        imgFtAttend.setImageResource(R.mipmap.ft_attend);
        imgFtGps.setImageResource(R.mipmap.ft_gps);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed. Only its first down event, with repeat count 0, reaches
        // exitFirst; the up event and repeats also return true, so the default back handling never
        // runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                exitFirst();
                return true;
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 退出
     */
    private void exitFirst() {
        // For example, if the first press comes at 10000 ms with exitTime 0, then 10000 > 2000, so
        // the toast is shown and exitTime becomes 10000. A second press at 11500 gives 1500, so
        // the activity finishes. A press at 12001 gives 2001, which shows the toast again and
        // restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次返回首页", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

}
