/*
 * Binds the eight views of the rename screen into RenameOperationFragment's fields, and later
 * clears them. bind looks each id up in the source view and casts it to the field's type. It
 * throws an error naming the quoted field if the id is missing or the type differs. unbind sets
 * the same eight fields to null, and runs from ButterKnife.unbind in the fragment's onDestroyView.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

/**
 * The type parameter lets one binder serve RenameOperationFragment or any subclass, since it
 * touches only fields declared there.
 */
public class RenameOperationFragment$$ViewBinder<T extends RenameOperationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_picoper_cancel, "field 'tvPicoperCancel'");
    target.tvPicoperCancel = finder.castView(view, R.id.tv_picoper_cancel, "field 'tvPicoperCancel'");
    view = finder.findRequiredView(source, R.id.rl_picoper_cancel, "field 'rlPicoperCancel'");
    target.rlPicoperCancel = finder.castView(view, R.id.rl_picoper_cancel, "field 'rlPicoperCancel'");
    view = finder.findRequiredView(source, R.id.img_upload_pic, "field 'imgUploadPic'");
    target.imgUploadPic = finder.castView(view, R.id.img_upload_pic, "field 'imgUploadPic'");
    view = finder.findRequiredView(source, R.id.et_file_name, "field 'etFileName'");
    target.etFileName = finder.castView(view, R.id.et_file_name, "field 'etFileName'");
    view = finder.findRequiredView(source, R.id.btn_picoper_postpic, "field 'btnPicoperPostpic'");
    target.btnPicoperPostpic = finder.castView(view, R.id.btn_picoper_postpic, "field 'btnPicoperPostpic'");
    view = finder.findRequiredView(source, R.id.pb_up, "field 'pbUp'");
    target.pbUp = finder.castView(view, R.id.pb_up, "field 'pbUp'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.ll_progress, "field 'llProgress'");
  }

  @Override
  public void unbind(T target) {
    // Resetting to null stops the fragment holding the old view tree after its view is destroyed.
    // A later bind fills every field again.
    target.tvPicoperCancel = null;
    target.rlPicoperCancel = null;
    target.imgUploadPic = null;
    target.etFileName = null;
    target.btnPicoperPostpic = null;
    target.pbUp = null;
    target.tvProgress = null;
    target.llProgress = null;
  }
}
