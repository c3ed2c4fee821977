/*
 * Shows the message centre list. onCreate binds the views, registers with SysApplication, opens a
 * loading dialog, sets the title and back listener, then creates a presenter with this activity as
 * its view and asks it for the news list. The GetNewsListView methods below are the callbacks that
 * presenter can use to fill the list, read stored values, show or hide the dialog, report errors
 * and close the screen.
 */
package cn.fennoto.visainterview.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.GetNewsListPresenter;
import cn.fennoto.visainterview.Presenter.imp.GetNewsListPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.adapter.MessageCenterAdapter;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.NewsInfo;
import cn.fennoto.visainterview.ui.view.GetNewsListView;
import cn.fennoto.visainterview.util.SysApplication;

import java.util.List;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, GetNewsListView {

    GetNewsListPresenter getNewsListPresenter;

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_message)
    ListView lvMessage;
    private MessageCenterAdapter mcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        initView();
        init();
    }

    private void init() {
        getNewsListPresenter = new GetNewsListPresenterImp(this);
        getNewsListPresenter.getNewsList();
    }

    private void initView() {
        showDialog("数据加载中");
        title.setText("消息中心");
        llBack.setOnClickListener(this);
    }

    @Override
    public void setAdapter(final List<NewsInfo> list) {
        mcAdapter = new MessageCenterAdapter(MessageCenterActivity.this, list);
        lvMessage.setAdapter(mcAdapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("FNewID",list.get(position).getFID());
                list.get(position).setFRead("1");
                Intent in = new Intent(MessageCenterActivity.this,MessageDetailActivity.class);
                in.putExtras(bundle);
                startActivity(in);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 列表可能尚未加载完成
        if (mcAdapter != null) {
            mcAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
        }
    }

    @Override
    public Object spGet(String key, Object obj) {
        return SP.get(this, key, obj);
    }

    @Override
    public void activityFinish() {
        finish();
    }

    @Override
    public void showDialog(String text){
        // Both dialog callbacks map onto the base activity's progress helpers; initView opens one
        // before any data is requested.
        showProgress(text);
    }

    @Override
    public void hideDialog(){
        hideProgress();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
