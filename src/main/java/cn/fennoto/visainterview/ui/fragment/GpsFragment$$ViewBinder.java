/*
 * Binds the GPS screen's eight widgets to fields of a GpsFragment and clears them again, as
 * ButterKnife's generated binder for that class. bind finds each view by resource ID in the source
 * and casts it to the field's type, and unbind sets the same eight fields to null. The two methods
 * therefore have to list the same fields.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class GpsFragment$$ViewBinder<T extends cn.fennoto.visainterview.ui.fragment.GpsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView throws, naming the quoted field, if the source
   * lacks the ID, and castView then converts the found View to the field's declared widget type.
   * It is reached through ButterKnife.bind in onCreateView, before any field is read.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl__gps_stopgps, "field 'rlGpsStopgps'");
    target.rlGpsStopgps = finder.castView(view, R.id.rl__gps_stopgps, "field 'rlGpsStopgps'");
    view = finder.findRequiredView(source, R.id.img_gps_starttime, "field 'imgGpsStarttime'");
    target.imgGpsStarttime = finder.castView(view, R.id.img_gps_starttime, "field 'imgGpsStarttime'");
    view = finder.findRequiredView(source, R.id.tv_gps_starttime, "field 'tvGpsStarttime'");
    target.tvGpsStarttime = finder.castView(view, R.id.tv_gps_starttime, "field 'tvGpsStarttime'");
    view = finder.findRequiredView(source, R.id.img_gps_interval, "field 'imgGpsInterval'");
    target.imgGpsInterval = finder.castView(view, R.id.img_gps_interval, "field 'imgGpsInterval'");
    view = finder.findRequiredView(source, R.id.tv_gps_interval, "field 'tvGpsInterval'");
    target.tvGpsInterval = finder.castView(view, R.id.tv_gps_interval, "field 'tvGpsInterval'");
    view = finder.findRequiredView(source, R.id.lv_gps, "field 'lvGps'");
    target.lvGps = finder.castView(view, R.id.lv_gps, "field 'lvGps'");
    view = finder.findRequiredView(source, R.id.tv_gps_cancel, "field 'tvGpsCancel'");
    target.tvGpsCancel = finder.castView(view, R.id.tv_gps_cancel, "field 'tvGpsCancel'");
    view = finder.findRequiredView(source, R.id.tv_gps_isStart, "field 'tvGpsIsStart'");
    target.tvGpsIsStart = finder.castView(view, R.id.tv_gps_isStart, "field 'tvGpsIsStart'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds views of the destroyed layout; it is
   * reached through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.rlGpsStopgps = null;
    target.imgGpsStarttime = null;
    target.tvGpsStarttime = null;
    target.imgGpsInterval = null;
    target.tvGpsInterval = null;
    target.lvGps = null;
    target.tvGpsCancel = null;
    target.tvGpsIsStart = null;
  }
}
