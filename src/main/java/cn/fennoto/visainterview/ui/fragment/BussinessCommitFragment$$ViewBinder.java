/*
 * Wires BussinessCommitFragment's view fields to their views and releases them again. bind looks
 * up every view by its resource id inside source and stores it in the matching field of target.
 * unbind sets the same fields back to null. The two methods must list the same fields, so a view
 * added to one belongs in the other.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.diy.MyGridView;

/**
 * Typed on the fragment class so that a subclass of BussinessCommitFragment can be bound the same
 * way.
 */
public class BussinessCommitFragment$$ViewBinder<T extends BussinessCommitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Reused for each lookup; it holds only the view most recently found.
    View view;
    // findRequiredView throws when the id is missing from source. The quoted text names the field
    // in that error, so a layout without one of these ids fails at bind time and not later at use.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_online, "field 'imgOnline'");
    target.imgOnline = finder.castView(view, R.id.img_online, "field 'imgOnline'");
    view = finder.findRequiredView(source, R.id.img_offline, "field 'imgOffline'");
    target.imgOffline = finder.castView(view, R.id.img_offline, "field 'imgOffline'");
    view = finder.findRequiredView(source, R.id.rl_online, "field 'rlOnline'");
    target.rlOnline = finder.castView(view, R.id.rl_online, "field 'rlOnline'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.tv_business_video, "field 'tvBusinessVideo'");
    target.tvBusinessVideo = finder.castView(view, R.id.tv_business_video, "field 'tvBusinessVideo'");
    // leftView and rightView are declared as plain View, so they are stored without the castView
    // step that the typed fields go through.
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = view;
    view = finder.findRequiredView(source, R.id.tv_business_picture, "field 'tvBusinessPicture'");
    target.tvBusinessPicture = finder.castView(view, R.id.tv_business_picture, "field 'tvBusinessPicture'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = view;
    view = finder.findRequiredView(source, R.id.tv_business_commit, "field 'tvBusinessCommit'");
    target.tvBusinessCommit = finder.castView(view, R.id.tv_business_commit, "field 'tvBusinessCommit'");
    view = finder.findRequiredView(source, R.id.pb_up, "field 'pbUp'");
    target.pbUp = finder.castView(view, R.id.pb_up, "field 'pbUp'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.llProgress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.llProgress, "field 'llProgress'");
    view = finder.findRequiredView(source, R.id.gv_bussiness, "field 'gvBussiness'");
    target.gvBussiness = finder.castView(view, R.id.gv_bussiness, "field 'gvBussiness'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be collected once the fragment's view is gone, even
    // while the fragment itself lives on.
    target.llBack = null;
    target.title = null;
    target.imgOnline = null;
    target.imgOffline = null;
    target.rlOnline = null;
    target.toolbar = null;
    target.llItem = null;
    target.tvBusinessVideo = null;
    target.leftView = null;
    target.tvBusinessPicture = null;
    target.rightView = null;
    target.tvBusinessCommit = null;
    target.pbUp = null;
    target.tvProgress = null;
    target.llProgress = null;
    target.gvBussiness = null;
    target.scroll = null;
  }
}
