/*
 * Binds the message screen's back row, title text, toolbar and message list onto a
 * MessageCenterActivity, and clears those four fields again on unbind.
 */
package cn.fennoto.visainterview.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class MessageCenterActivity$$ViewBinder<T extends cn.fennoto.visainterview.ui.activity.MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be found in source, or binding stops with an error naming the quoted field. The
   * view is then cast to the field's type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
  }

  @Override
  public void unbind(T target) {
    target.llBack = null;
    target.title = null;
    target.toolbar = null;
    target.lvMessage = null;
  }
}
