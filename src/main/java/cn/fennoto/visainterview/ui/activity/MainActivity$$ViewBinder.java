/*
 * Looks up each home-screen view by resource id in the given source and casts it into the matching
 * field of a MainActivity, then nulls those fields on unbind. ButterKnife.bind in
 * MainActivity.onCreate reaches this binder by its class name.
 */
package cn.fennoto.visainterview.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves twenty-one views in a fixed order. A missing id or a view of the wrong type stops the
   * bind there with a failure naming the field. Fields bound earlier in the order stay set, and
   * the rest stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for each lookup before it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // castView casts to the support-library Toolbar declared on the field. If the layout uses a
    // different Toolbar class, the cast fails here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_business, "field 'imgBusiness'");
    target.imgBusiness = finder.castView(view, R.id.img_business, "field 'imgBusiness'");
    view = finder.findRequiredView(source, R.id.tv_business, "field 'tvBusiness'");
    target.tvBusiness = finder.castView(view, R.id.tv_business, "field 'tvBusiness'");
    view = finder.findRequiredView(source, R.id.img_gps, "field 'imgGps'");
    target.imgGps = finder.castView(view, R.id.img_gps, "field 'imgGps'");
    view = finder.findRequiredView(source, R.id.tv_gps, "field 'tvGps'");
    target.tvGps = finder.castView(view, R.id.tv_gps, "field 'tvGps'");
    view = finder.findRequiredView(source, R.id.img_attend, "field 'imgAttend'");
    target.imgAttend = finder.castView(view, R.id.img_attend, "field 'imgAttend'");
    view = finder.findRequiredView(source, R.id.tv_attend, "field 'tvAttend'");
    target.tvAttend = finder.castView(view, R.id.tv_attend, "field 'tvAttend'");
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    // The clickable rows (message center, change password, business, GPS, attendance, exit) are
    // bound here. MainActivity then attaches its click listener to them, so each row must resolve
    // for that wiring to work.
    view = finder.findRequiredView(source, R.id.rl_message_center, "field 'rlMessageCenter'");
    target.rlMessageCenter = finder.castView(view, R.id.rl_message_center, "field 'rlMessageCenter'");
    view = finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgChange = finder.castView(view, R.id.img_change, "field 'imgChange'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view = finder.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd'");
    target.rlChangePwd = finder.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'");
    view = finder.findRequiredView(source, R.id.img_exit, "field 'imgExit'");
    target.imgExit = finder.castView(view, R.id.img_exit, "field 'imgExit'");
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
    // The id and field keep the "bussiness" spelling; both must match the layout and MainActivity
    // exactly.
    view = finder.findRequiredView(source, R.id.rl_bussiness, "field 'rlBussiness'");
    target.rlBussiness = finder.castView(view, R.id.rl_bussiness, "field 'rlBussiness'");
    view = finder.findRequiredView(source, R.id.rl_gps, "field 'rlGps'");
    target.rlGps = finder.castView(view, R.id.rl_gps, "field 'rlGps'");
    view = finder.findRequiredView(source, R.id.rl_attend, "field 'rlAttend'");
    target.rlAttend = finder.castView(view, R.id.rl_attend, "field 'rlAttend'");
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'rlExit'");
    target.rlExit = finder.castView(view, R.id.rl_exit, "field 'rlExit'");
  }

  /**
   * Clears all twenty-one fields that bind set, in the same order, so the activity no longer
   * references its views. Code running after this would find each field null.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.title = null;
    target.toolbar = null;
    target.imgBusiness = null;
    target.tvBusiness = null;
    target.imgGps = null;
    target.tvGps = null;
    target.imgAttend = null;
    target.tvAttend = null;
    target.imgMessage = null;
    target.tvMessage = null;
    target.rlMessageCenter = null;
    target.imgChange = null;
    target.tvChange = null;
    target.rlChangePwd = null;
    target.imgExit = null;
    target.tvExit = null;
    target.rlBussiness = null;
    target.rlGps = null;
    target.rlAttend = null;
    target.rlExit = null;
  }
}
