/*
 * A themed dialog that shows a message and two values passed as min and max, sized from the
 * activity's screen and centered. change replaces the two values while the dialog is up. The
 * dialog dismisses itself once its window loses focus.
 */
package cn.fennoto.visainterview.diy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fennoto.visainterview.R;

public class UpProgressDialog extends Dialog {
    TextView tvMin;
    TextView tvMax;

    public UpProgressDialog(Context context, String strMessage, Activity activity, String min, String max) {
        // Uses the app's dialog style as the theme.
        this(context, R.style.dialog, strMessage, activity, min, max);
    }

    public UpProgressDialog(Context context, int theme, String strMessage, Activity activity, String min, String max) {
        super(context, theme);
        this.setContentView(R.layout.dialog_up);

        // Size the dialog relative to the screen
        DisplayMetrics dm = new DisplayMetrics();
        // The activity is needed only to read screen metrics; the context is what the dialog is
        // built on.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // The dialog itself is 80% opaque, and the content behind it is dimmed by half.
        lp.alpha = .8f;
        // Integer math: on a 1080 by 1920 screen, width is 1080*6/11 = 589 and height is 1920/4 =
        // 480 pixels.
        lp.width = dm.widthPixels * 6 / 11;
        lp.height = dm.heightPixels * 1 / 4;
        lp.dimAmount = .5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
        tvMin = (TextView) this.findViewById(R.id.id_tv_min);
        tvMax = (TextView) this.findViewById(R.id.id_tv_max);

        // The null checks let the dialog open even if the layout lacks one of these views.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        if (tvMin != null) {
            tvMin.setText(min);
        }
        if (tvMax != null) {
            tvMax.setText(max);
        }
    }

    /**
     * Reuses the views found in the constructor, so it only works on a dialog that has already
     * been built.
     */
    public void change(String min, String max) {
        if (tvMin != null) {
            tvMin.setText(min);
        }
        if (tvMax != null) {
            tvMax.setText(max);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any loss of focus, such as another window coming to the front, closes the dialog.
        if (!hasFocus) {
            dismiss();
        }
    }
}
