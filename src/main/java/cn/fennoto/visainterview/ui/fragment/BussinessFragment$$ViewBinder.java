/*
 * Fills the view fields of BussinessFragment from the view passed to ButterKnife.bind(fragment,
 * view), and nulls them all again when ButterKnife.unbind is called from the fragment's
 * onDestroyView. Each of the eleven fields appears once in bind and once in unbind, so the two
 * lists must stay in step whenever a field is added or removed.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class BussinessFragment$$ViewBinder<T extends cn.fennoto.visainterview.ui.fragment.BussinessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is not in the fragment's layout;
    // castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_bussiness_search, "field 'imgBussinessSearch'");
    target.imgBussinessSearch = finder.castView(view, R.id.img_bussiness_search, "field 'imgBussinessSearch'");
    view = finder.findRequiredView(source, R.id.et_bussiness_search, "field 'etBussinessSearch'");
    target.etBussinessSearch = finder.castView(view, R.id.et_bussiness_search, "field 'etBussinessSearch'");
    view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'");
    target.tvBusinessName = finder.castView(view, R.id.tv_business_name, "field 'tvBusinessName'");
    view = finder.findRequiredView(source, R.id.tv_business_section, "field 'tvBusinessSection'");
    target.tvBusinessSection = finder.castView(view, R.id.tv_business_section, "field 'tvBusinessSection'");
    view = finder.findRequiredView(source, R.id.tv_business_credit, "field 'tvBusinessCredit'");
    target.tvBusinessCredit = finder.castView(view, R.id.tv_business_credit, "field 'tvBusinessCredit'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    // leftView and rightView are declared as plain View, so the found view is stored without a
    // cast.
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = view;
    // lvBusiness is the list that BussinessFragment.setAdapter later fills.
    view = finder.findRequiredView(source, R.id.lv_business, "field 'lvBusiness'");
    target.lvBusiness = finder.castView(view, R.id.lv_business, "field 'lvBusiness'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the fragment's view fields are null, so code running after
    // onDestroyView must not touch them.
    target.llBack = null;
    target.title = null;
    target.toolbar = null;
    target.imgBussinessSearch = null;
    target.etBussinessSearch = null;
    target.tvBusinessName = null;
    target.tvBusinessSection = null;
    target.tvBusinessCredit = null;
    target.leftView = null;
    target.rightView = null;
    target.lvBusiness = null;
  }
}
