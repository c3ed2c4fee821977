/*
 * Looks up each view that MessageDetailActivity declares by its resource id and stores it in the
 * matching field, then clears those same fields on unbind. ButterKnife.bind(activity) calls bind
 * once the layout is set, and unbind undoes it. Both methods touch the same eight fields, so a
 * field added to the activity needs a line in each.
 */
package cn.fennoto.visainterview.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class MessageDetailActivity$$ViewBinder<T extends cn.fennoto.visainterview.ui.activity.MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout, and castView reports the same name if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_msgdetail_FType, "field 'tvMsgdetailFType'");
    target.tvMsgdetailFType = finder.castView(view, R.id.tv_msgdetail_FType, "field 'tvMsgdetailFType'");
    view = finder.findRequiredView(source, R.id.tv_msgdetail_FSubject, "field 'tvMsgdetailFSubject'");
    target.tvMsgdetailFSubject = finder.castView(view, R.id.tv_msgdetail_FSubject, "field 'tvMsgdetailFSubject'");
    view = finder.findRequiredView(source, R.id.tv_msgdetail_FReleaseTime, "field 'tvMsgdetailFReleaseTime'");
    target.tvMsgdetailFReleaseTime = finder.castView(view, R.id.tv_msgdetail_FReleaseTime, "field 'tvMsgdetailFReleaseTime'");
    view = finder.findRequiredView(source, R.id.tv_msgdetail_FContent, "field 'tvMsgdetailFContent'");
    target.tvMsgdetailFContent = finder.castView(view, R.id.tv_msgdetail_FContent, "field 'tvMsgdetailFContent'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the activity from keeping references to its views after
    // unbinding.
    target.llBack = null;
    target.title = null;
    target.toolbar = null;
    target.tvMsgdetailFType = null;
    target.tvMsgdetailFSubject = null;
    target.tvMsgdetailFReleaseTime = null;
    target.tvMsgdetailFContent = null;
    target.ll = null;
  }
}
