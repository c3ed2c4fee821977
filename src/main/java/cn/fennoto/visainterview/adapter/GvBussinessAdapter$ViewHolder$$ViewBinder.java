/*
 * Binds the thumbnail, status icon and name views of an item_file row to
 * GvBussinessAdapter.ViewHolder fields by id. On unbind it clears all three fields again.
 */
package cn.fennoto.visainterview.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class GvBussinessAdapter$ViewHolder$$ViewBinder<T extends GvBussinessAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing. castView then
    // casts the view to the type of the target field.
    view = finder.findRequiredView(source, R.id.img_file, "field 'imgFile'");
    target.imgFile = finder.castView(view, R.id.img_file, "field 'imgFile'");
    view = finder.findRequiredView(source, R.id.up_flag, "field 'upFlag'");
    target.upFlag = finder.castView(view, R.id.up_flag, "field 'upFlag'");
    view = finder.findRequiredView(source, R.id.et_picname, "field 'etPicname'");
    target.etPicname = finder.castView(view, R.id.et_picname, "field 'etPicname'");
  }

  /**
   * Drops the view references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.imgFile = null;
    target.upFlag = null;
    target.etPicname = null;
  }
}
