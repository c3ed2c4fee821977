/*
 * Sends the text progress dialog to the host BaseActivity and keeps its own upload dialog, which
 * it updates in place while it is showing.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.support.v4.app.Fragment;

import cn.fennoto.visainterview.diy.UpProgressDialog;
import cn.fennoto.visainterview.ui.activity.BaseActivity;

/**
 * Describe: Fragment基类，加载对话框交给所在的Activity，上传对话框显示 min/max
 */
public class BaseFragment extends Fragment {
    private UpProgressDialog upDialog;

    /**
     * The host must extend BaseActivity; with any other activity this cast throws
     * ClassCastException.
     */
    public void showProgress(String msg) {
        ((BaseActivity) getActivity()).showProgress(msg);
    }

    public void hideProgress() {
        ((BaseActivity) getActivity()).hideProgress();
    }

    public void showUp(String title, String min, String max) {
        // While the dialog is up, only its min and max texts change and the title argument is
        // ignored.
        if (upDialog != null && upDialog.isShowing()) {
            upDialog.change(min, max);
        } else {
            upDialog = new UpProgressDialog(getActivity(), title, getActivity(), min, max);
            upDialog.show();
        }
    }

    public void hideUp() {
        if (upDialog != null && upDialog.isShowing()) {
            upDialog.dismiss();
        }
    }
}
