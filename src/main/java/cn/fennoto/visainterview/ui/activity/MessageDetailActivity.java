/*
 * Shows one message-centre entry. onCreate sets the layout, binds the views, registers the
 * activity with SysApplication, shows a loading dialog and asks a GetNewsDetailPresenterImp for
 * the entry whose id arrives in the launch intent. The presenter answers through the
 * GetNewsDetailView callbacks: setAdapter fills the four text views, hides the dialog and makes
 * the ll container visible, while showError only shows a toast.
 */
package cn.fennoto.visainterview.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.GetNewsDetailPresenter;
import cn.fennoto.visainterview.Presenter.imp.GetNewsDetailPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.GetNewsDetail;
import cn.fennoto.visainterview.ui.view.GetNewsDetailView;
import cn.fennoto.visainterview.util.SysApplication;

/**
 * 消息中心详情 Activity
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener,GetNewsDetailView{
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_msgdetail_FType)
    TextView tvMsgdetailFType;
    @Bind(R.id.tv_msgdetail_FSubject)
    TextView tvMsgdetailFSubject;
    @Bind(R.id.tv_msgdetail_FReleaseTime)
    TextView tvMsgdetailFReleaseTime;
    @Bind(R.id.tv_msgdetail_FContent)
    TextView tvMsgdetailFContent;
    @Bind(R.id.ll)
    LinearLayout ll;
    String FID;
    GetNewsDetailPresenter getNewsDetailPresenter;
    GetNewsDetail getNewsDetail;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Binding must follow setContentView and come before initView, which sets a listener and
        // text on the bound llBack and title.
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        initView();
        init();

    }

    private void init() {
        // Requires the launching intent to carry extras with a "FNewID" string; that id is handed
        // to a presenter that is built here.
        FID = getIntent().getExtras().getString("FNewID");
        getNewsDetailPresenter = new GetNewsDetailPresenterImp(this,FID);
        getNewsDetailPresenter.getNewsDetail();
    }

    /*
控件初始化
 */
    private void initView() {
        // The dialog opened here is closed in setAdapter once the data arrives.
        showDialog("数据加载中");
        llBack.setOnClickListener(this);
        title.setText("消息中心");

    }



    @Override
    public Object spGet(String key, Object obj) {
        // Gives the presenter access to stored values through SP, using this activity as the
        // context.
        return SP.get(this,key,obj);
    }

    @Override
    public void activityFinish() {
        finish();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                // Called right after finish so the push-left animation replaces the default exit
                // transition.
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
        }
    }

    @Override
    public void showDialog(String text) {
        showProgress(text);
    }

    @Override
    public void hideDialog() {
        hideProgress();
    }

    @Override
    public void setAdapter(GetNewsDetail getNewsDetail) {
        //设置数据
        this.getNewsDetail = getNewsDetail;
        // The type gets a trailing colon, so a type of "Notice" shows as "Notice:".
        tvMsgdetailFType.setText(getNewsDetail.getFType()+":");
        tvMsgdetailFReleaseTime.setText(getNewsDetail.getFReleaseTime());
        tvMsgdetailFContent.setText( getNewsDetail.getFContent());
        tvMsgdetailFSubject.setText(getNewsDetail.getFSubject());
        hideDialog();
        ll.setVisibility(View.VISIBLE);
    }
}
