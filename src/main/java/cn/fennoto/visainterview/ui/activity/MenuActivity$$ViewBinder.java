/*
 * Binds the views of the menu screen's fragment container and its four bottom tabs onto the
 * matching fields of a MenuActivity, and clears those fields again. Each tab has an icon, a label
 * and a clickable row, so thirteen views are bound in all. bind looks up every id in the given
 * source through the finder and casts it to the field's type. unbind sets the same thirteen fields
 * back to null.
 */
package cn.fennoto.visainterview.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class MenuActivity$$ViewBinder<T extends cn.fennoto.visainterview.ui.activity.MenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from source stops binding with an error
   * naming the quoted field. castView then converts the view to the declared field type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // This single local is reused for every lookup; each value is stored in its field right after
    // the cast.
    View view;
    view = finder.findRequiredView(source, R.id.fl_menu, "field 'flMenu'");
    target.flMenu = finder.castView(view, R.id.fl_menu, "field 'flMenu'");
    view = finder.findRequiredView(source, R.id.img_ft_home, "field 'imgFtHome'");
    target.imgFtHome = finder.castView(view, R.id.img_ft_home, "field 'imgFtHome'");
    view = finder.findRequiredView(source, R.id.tv_ft_home, "field 'tvFtHome'");
    target.tvFtHome = finder.castView(view, R.id.tv_ft_home, "field 'tvFtHome'");
    // The row ids bind to fields ending in 1, which are separate from the activity's static
    // llFtHome, llFtBussiness, llFtGps and llFtAttend fields.
    view = finder.findRequiredView(source, R.id.ll_ft_home, "field 'llFtHome1'");
    target.llFtHome1 = finder.castView(view, R.id.ll_ft_home, "field 'llFtHome1'");
    view = finder.findRequiredView(source, R.id.img_ft_bussiness, "field 'imgFtBussiness'");
    target.imgFtBussiness = finder.castView(view, R.id.img_ft_bussiness, "field 'imgFtBussiness'");
    view = finder.findRequiredView(source, R.id.tv_ft_bussiness, "field 'tvFtBussiness'");
    target.tvFtBussiness = finder.castView(view, R.id.tv_ft_bussiness, "field 'tvFtBussiness'");
    view = finder.findRequiredView(source, R.id.ll_ft_bussiness, "field 'llFtBussiness1'");
    target.llFtBussiness1 = finder.castView(view, R.id.ll_ft_bussiness, "field 'llFtBussiness1'");
    view = finder.findRequiredView(source, R.id.img_ft_gps, "field 'imgFtGps'");
    target.imgFtGps = finder.castView(view, R.id.img_ft_gps, "field 'imgFtGps'");
    view = finder.findRequiredView(source, R.id.tv_ft_gps, "field 'tvFtGps'");
    target.tvFtGps = finder.castView(view, R.id.tv_ft_gps, "field 'tvFtGps'");
    view = finder.findRequiredView(source, R.id.ll_ft_gps, "field 'llFtGps1'");
    target.llFtGps1 = finder.castView(view, R.id.ll_ft_gps, "field 'llFtGps1'");
    view = finder.findRequiredView(source, R.id.img_ft_attend, "field 'imgFtAttend'");
    target.imgFtAttend = finder.castView(view, R.id.img_ft_attend, "field 'imgFtAttend'");
    view = finder.findRequiredView(source, R.id.tv_ft_attend, "field 'tvFtAttend'");
    target.tvFtAttend = finder.castView(view, R.id.tv_ft_attend, "field 'tvFtAttend'");
    view = finder.findRequiredView(source, R.id.ll_ft_attend, "field 'llFtAttend1'");
    target.llFtAttend1 = finder.castView(view, R.id.ll_ft_attend, "field 'llFtAttend1'");
  }

  /**
   * Nulls every field that bind set, so the target no longer refers to its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.flMenu = null;
    target.imgFtHome = null;
    target.tvFtHome = null;
    target.llFtHome1 = null;
    target.imgFtBussiness = null;
    target.tvFtBussiness = null;
    target.llFtBussiness1 = null;
    target.imgFtGps = null;
    target.tvFtGps = null;
    target.llFtGps1 = null;
    target.imgFtAttend = null;
    target.tvFtAttend = null;
    target.llFtAttend1 = null;
  }
}
