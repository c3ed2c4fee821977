/*
 * Shows the business project list and lets the user search it by one of three filters.
 * onCreateView inflates and binds the layout. onActivityCreated requests the list through
 * GetBillListPresenterImp with an empty filter and keyword, then wires the clicks, and the
 * presenter answers through GetBillListView callbacks such as setAdapter. The three filter tabs
 * only restyle themselves and set filterftype; the search icon then sends filterftype with the
 * typed keyword. Tapping a row stores the value found after that row's customer-code label under
 * "customer_code" and asks MenuActivity to switch to the "bussiness_commit" fragment.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.visainterview.Presenter.GetBillListPresenter;
import cn.fennoto.visainterview.Presenter.imp.GetBillListPresenterImp;
import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.adapter.BusinessAdapter;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.ListBill;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.view.GetBillListView;
import cn.fennoto.visainterview.util.FragmentUtil;

import java.util.List;

/**
 * 业务项目
 */
public class BussinessFragment extends BaseFragment implements View.OnClickListener, GetBillListView {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.img_bussiness_search)
    ImageView imgBussinessSearch;
    @Bind(R.id.et_bussiness_search)
    EditText etBussinessSearch;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.tv_business_section)
    TextView tvBusinessSection;
    @Bind(R.id.tv_business_credit)
    TextView tvBusinessCredit;
    @Bind(R.id.left_view)
    View leftView;
    @Bind(R.id.right_view)
    View rightView;
    @Bind(R.id.lv_business)
    ListView lvBusiness;
    /**
     * Static and so shared by all instances; it is true from initData until onDestroyView.
     */
    public static boolean isEnter = false;
    /**
     * Defaults to the same value the tv_business_name tab sets, so a search made before any tab is
     * tapped uses that filter.
     */
    String filterftype = "客户姓名";//过滤方式

    BusinessAdapter businessAdapter;
    GetBillListPresenter getBillListPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bussiness, container, false);
        FragmentUtil.getInstance().addFragment(this);
        // Binding here makes the view fields usable in onActivityCreated, which the framework
        // calls after onCreateView returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        title.setText("业务项目");
        llBack.setOnClickListener(this);
        tvBusinessName.setOnClickListener(this);//切换过滤方式
        tvBusinessSection.setOnClickListener(this);
        tvBusinessCredit.setOnClickListener(this);
        imgBussinessSearch.setOnClickListener(this);//点击搜索

    }

    private void initData() {
        isEnter = true;
        getBillListPresenter = new GetBillListPresenterImp(this);
        // Both the filter type and the keyword are empty strings for the first load, unlike a
        // search, which passes filterftype and the typed text.
        getBillListPresenter.getBillList("","");
    }

    @Override
    public Object spGet(String key, Object obj) {
        return SP.get(getActivity(),key,obj);
    }

    @Override
    public void activityFinish() {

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
    public void showError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAdapter(final List<List<ListBill>> list) {
        // Each call builds a new adapter and a new click listener over the latest list, so the
        // list captured below matches what is shown.
        businessAdapter = new BusinessAdapter(getActivity(), list);
        lvBusiness.setAdapter(businessAdapter);
        businessAdapter.notifyDataSetChanged();

        lvBusiness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each row is a list of ListBill entries; the row is scanned for entries whose
                // value begins with the customer-code label.
                if (list.get(position).size()!= 0) {
                    for (int i = 0; i < list.get(position).size(); i++) {
                        if (list.get(position).get(i).getValue().startsWith("客户内码")) {
                            // substring(5) drops the four-character label and the one character
                            // after it, so a value of "客户内码:A01" yields "A01". The same code is
                            // saved under "customer_code" and passed to MenuActivity. Because the
                            // loop does not stop at a match, every matching entry in a row repeats
                            // both steps.
                            SP.put(getActivity(), "customer_code", list.get(position).get(i).getValue().substring(5));
                            MenuActivity.changeFragment("bussiness_commit", list.get(position).get(i).getValue().substring(5));
                        }
                    }
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isEnter = false;
        // Unbinding nulls every view field, so the views are no longer reachable through them
        // after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_bussiness_search://点击搜索
                //利用presenter方法，从service里面获取相应的结果显示在listview里面
                getBillListPresenter.getBillList(filterftype,etBussinessSearch.getText().toString());

                break;
            case R.id.tv_business_name:
                //改变文字颜色以及背景色
                tvBusinessName.setTextColor(getResources().getColor(R.color.white));
                tvBusinessSection.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessCredit.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessName.setBackgroundResource(R.drawable.bg_leftcorner_bule);
                tvBusinessSection.setBackgroundResource(R.color.transparent);
                tvBusinessCredit.setBackgroundResource(R.drawable.bg_rightcorner_trans);
                // The two divider views change with each tab: name hides the left one and shows
                // the right, section hides both, and credit shows the left and hides the right.
                leftView.setVisibility(View.INVISIBLE);
                rightView.setVisibility(View.VISIBLE);
                filterftype = "客户姓名";
                break;
            case R.id.tv_business_section:
                //改变文字颜色以及背景色
                tvBusinessName.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessSection.setTextColor(getResources().getColor(R.color.white));
                tvBusinessCredit.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessName.setBackgroundResource(R.drawable.bg_leftcorner_trans);
                tvBusinessSection.setBackgroundResource(R.color.colortip);
                tvBusinessCredit.setBackgroundResource(R.drawable.bg_rightcorner_trans);//取消边框
                leftView.setVisibility(View.INVISIBLE);
                rightView.setVisibility(View.INVISIBLE);
                filterftype = "业务部门";
                break;
            case R.id.tv_business_credit:
                //改变文字颜色以及背景色
                tvBusinessName.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessSection.setTextColor(getResources().getColor(R.color.text_color));
                tvBusinessCredit.setTextColor(getResources().getColor(R.color.white));
                tvBusinessName.setBackgroundResource(R.drawable.bg_leftcorner_trans);
                tvBusinessSection.setBackgroundResource(R.color.transparent);
                tvBusinessCredit.setBackgroundResource(R.drawable.bg_rightcorner_bule);


                leftView.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.INVISIBLE);
                filterftype = "信贷专员";
                break;
            case R.id.ll_back:
                // Back closes the host activity, not just this fragment, with the push-left
                // animation set right after finish.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }
}
