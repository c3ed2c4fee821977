/*
 * Looks up each login-screen view by resource id in the given source and casts it into the
 * matching field of a LoginActivity. It then clears those same fields on unbind. ButterKnife.bind
 * in LoginActivity.onCreate reaches this binder by its class name, so the field names and types
 * here must match the ones declared in LoginActivity.
 */
package cn.fennoto.visainterview.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.visainterview.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The views are resolved one after another. findRequiredView fails if an id is absent from the
   * inflated layout, and castView fails if the view is not of the field's type. Either failure
   * stops the bind at that point, so fields earlier in the list are already set and later ones
   * stay null. The quoted string only labels the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for each lookup before it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.cb_remember, "field 'cbRemember'");
    target.cbRemember = finder.castView(view, R.id.cb_remember, "field 'cbRemember'");
    view = finder.findRequiredView(source, R.id.tv_remember, "field 'tvRemember'");
    target.tvRemember = finder.castView(view, R.id.tv_remember, "field 'tvRemember'");
    view = finder.findRequiredView(source, R.id.rl_remember, "field 'rlRemember'");
    target.rlRemember = finder.castView(view, R.id.rl_remember, "field 'rlRemember'");
    view = finder.findRequiredView(source, R.id.tv_login_set, "field 'tvLoginSet'");
    target.tvLoginSet = finder.castView(view, R.id.tv_login_set, "field 'tvLoginSet'");
    view = finder.findRequiredView(source, R.id.img_login_set, "field 'imgLoginSet'");
    target.imgLoginSet = finder.castView(view, R.id.img_login_set, "field 'imgLoginSet'");
    view = finder.findRequiredView(source, R.id.rl_login_set, "field 'rlLoginSet'");
    target.rlLoginSet = finder.castView(view, R.id.rl_login_set, "field 'rlLoginSet'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    target.rlAccount = finder.castView(view, R.id.rl_account, "field 'rlAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd'");
    target.rlPwd = finder.castView(view, R.id.rl_pwd, "field 'rlPwd'");
    view = finder.findRequiredView(source, R.id.img_account, "field 'imgAccount'");
    target.imgAccount = finder.castView(view, R.id.img_account, "field 'imgAccount'");
    view = finder.findRequiredView(source, R.id.img_pwd, "field 'imgPwd'");
    target.imgPwd = finder.castView(view, R.id.img_pwd, "field 'imgPwd'");
  }

  /**
   * Nulls the same thirteen fields that bind set, dropping the activity's references to its views.
   * Any LoginActivity code that runs after this and touches these fields would meet null.
   */
  @Override public void unbind(T target) {
    target.cbRemember = null;
    target.tvRemember = null;
    target.rlRemember = null;
    target.tvLoginSet = null;
    target.imgLoginSet = null;
    target.rlLoginSet = null;
    target.btnLogin = null;
    target.etAccount = null;
    target.rlAccount = null;
    target.etPwd = null;
    target.rlPwd = null;
    target.imgAccount = null;
    target.imgPwd = null;
  }
}
