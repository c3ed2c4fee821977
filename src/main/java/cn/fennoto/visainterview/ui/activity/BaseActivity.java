/*
 * Gives every subclass one lazily built, non-cancellable dialog that shows a line of text while
 * work runs; showProgress and hideProgress share it.
 */
package cn.fennoto.visainterview.ui.activity;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.TextView;

/**
 * Describe: Activity基类，提供显示提示文字的加载对话框
 */
public class BaseActivity extends AppCompatActivity {
    private Dialog progressDialog;
    private TextView tvMessage;

    public void showProgress(String msg) {
        // Built on first use and then reused, so later calls only change the text.
        if (progressDialog == null) {
            tvMessage = new TextView(this);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            tvMessage.setPadding(padding, padding, padding, padding);
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(tvMessage);
            // The back key cannot close it, so hideProgress must be called.
            progressDialog.setCancelable(false);
        }
        tvMessage.setText(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        // Calling hideProgress before the first showProgress does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
