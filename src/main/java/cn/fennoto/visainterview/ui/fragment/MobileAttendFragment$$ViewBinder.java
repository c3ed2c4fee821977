/*
 * Binds the mobile attendance screen's ten widgets, from the back button and toolbar to the
 * sign-in and sign-out labels, to fields of a MobileAttendFragment, as ButterKnife's generated
 * binder for that class. bind runs when the fragment's view is created and unbind when it is
 * destroyed. Both cover the same ten fields, so a field added to one must also be added to the
 * other.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class MobileAttendFragment$$ViewBinder<T extends cn.fennoto.visainterview.ui.fragment.MobileAttendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws, naming the quoted field, when the layout
   * lacks the ID. castView then converts the View to the field's type, such as Toolbar for
   * R.id.toolbar or LinearLayout for R.id.ll_show. All ten fields are set before onCreateView
   * calls initView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_FSignWeek, "field 'tvFSignWeek'");
    target.tvFSignWeek = finder.castView(view, R.id.tv_FSignWeek, "field 'tvFSignWeek'");
    view = finder.findRequiredView(source, R.id.tv_FSignDate, "field 'tvFSignDate'");
    target.tvFSignDate = finder.castView(view, R.id.tv_FSignDate, "field 'tvFSignDate'");
    view = finder.findRequiredView(source, R.id.tv_FSignAMTime, "field 'tvFSignAMTime'");
    target.tvFSignAMTime = finder.castView(view, R.id.tv_FSignAMTime, "field 'tvFSignAMTime'");
    view = finder.findRequiredView(source, R.id.tv_FAMSigned, "field 'tvFAMSigned'");
    target.tvFAMSigned = finder.castView(view, R.id.tv_FAMSigned, "field 'tvFAMSigned'");
    view = finder.findRequiredView(source, R.id.tv_FSignPMTime, "field 'tvFSignPMTime'");
    target.tvFSignPMTime = finder.castView(view, R.id.tv_FSignPMTime, "field 'tvFSignPMTime'");
    view = finder.findRequiredView(source, R.id.tv_FPMSigned, "field 'tvFPMSigned'");
    target.tvFPMSigned = finder.castView(view, R.id.tv_FPMSigned, "field 'tvFPMSigned'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
  }

  /**
   * Sets all ten bound fields to null so the fragment keeps no reference to views of the destroyed
   * layout; it is reached through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.title = null;
    target.toolbar = null;
    target.tvFSignWeek = null;
    target.tvFSignDate = null;
    target.tvFSignAMTime = null;
    target.tvFAMSigned = null;
    target.tvFSignPMTime = null;
    target.tvFPMSigned = null;
    target.llShow = null;
  }
}
