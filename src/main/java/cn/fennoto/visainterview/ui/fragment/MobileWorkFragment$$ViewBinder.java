/*
 * Copies the fragment's layout views into its annotated fields, and later clears them. bind looks
 * up each view by id in the source view and casts it to the field's type. unbind sets the same ten
 * fields back to null. MobileWorkFragment reaches these through ButterKnife.bind in onCreateView
 * and ButterKnife.unbind in onDestroyView.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class MobileWorkFragment$$ViewBinder<T extends MobileWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted field name goes
    // into that error. castView likewise throws if the view is not of the field's declared type.
    // So a layout edit that drops or retypes any of these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.tv_mobilework_cancel, "field 'tvMobileworkCancel'");
    target.tvMobileworkCancel = finder.castView(view, R.id.tv_mobilework_cancel, "field 'tvMobileworkCancel'");
    view = finder.findRequiredView(source, R.id.tv_mobileword_nobile, "field 'tvMobilewordNobile'");
    target.tvMobilewordNobile = finder.castView(view, R.id.tv_mobileword_nobile, "field 'tvMobilewordNobile'");
    view = finder.findRequiredView(source, R.id.tv_mobilework_save, "field 'tvMobileworkSave'");
    target.tvMobileworkSave = finder.castView(view, R.id.tv_mobilework_save, "field 'tvMobileworkSave'");
    view = finder.findRequiredView(source, R.id.rl__gps_stopgps, "field 'rlGpsStopgps'");
    target.rlGpsStopgps = finder.castView(view, R.id.rl__gps_stopgps, "field 'rlGpsStopgps'");
    view = finder.findRequiredView(source, R.id.rl_mobilework, "field 'rlMobilework'");
    target.rlMobilework = finder.castView(view, R.id.rl_mobilework, "field 'rlMobilework'");
    view = finder.findRequiredView(source, R.id.et_mobileword, "field 'etMobileword'");
    target.etMobileword = finder.castView(view, R.id.et_mobileword, "field 'etMobileword'");
    view = finder.findRequiredView(source, R.id.img_smallgps, "field 'imgSmallgps'");
    target.imgSmallgps = finder.castView(view, R.id.img_smallgps, "field 'imgSmallgps'");
    view = finder.findRequiredView(source, R.id.tv_mobilework_address, "field 'tvMobileworkAddress'");
    target.tvMobileworkAddress = finder.castView(view, R.id.tv_mobilework_address, "field 'tvMobileworkAddress'");
    view = finder.findRequiredView(source, R.id.tv_mobilework_time, "field 'tvMobileworkTime'");
    target.tvMobileworkTime = finder.castView(view, R.id.tv_mobilework_time, "field 'tvMobileworkTime'");
    view = finder.findRequiredView(source, R.id.img_clock, "field 'imgClock'");
    target.imgClock = finder.castView(view, R.id.img_clock, "field 'imgClock'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the fragment drop its references to the old view tree once its view
    // is destroyed, even though the fragment object itself lives on.
    target.tvMobileworkCancel = null;
    target.tvMobilewordNobile = null;
    target.tvMobileworkSave = null;
    target.rlGpsStopgps = null;
    target.rlMobilework = null;
    target.etMobileword = null;
    target.imgSmallgps = null;
    target.tvMobileworkAddress = null;
    target.tvMobileworkTime = null;
    target.imgClock = null;
  }
}
