/*
 * Tests the main menu that opens after login, and the change-password screen. Each tile click is
 * checked through Robolectric's queue of started activities, whose getNext calls remove the entry
 * they return, so every assertion reads the intent fired by the click just before it. Exit goes
 * through a confirmation dialog and ends with the login screen started, LocService stopped and the
 * menu finishing. Password changes are confirmed by asking the test server to log in with the old
 * and new passwords.
 */
package cn.fennoto.visainterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.LocationManager;

import cn.fennoto.visainterview.common.LocService;
import cn.fennoto.visainterview.ui.activity.ChangePwdActivity;
import cn.fennoto.visainterview.ui.activity.LoginActivity;
import cn.fennoto.visainterview.ui.activity.MainActivity;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.activity.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends AppTest {

    @Test
    public void tilesOpenTheirScreensAndExitReturnsToLogin() {
        login("zhang");
        MainActivity main = next(MainActivity.class);
        // Opening the main menu starts LocService.
        assertEquals(LocService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(main.findViewById(R.id.rl_bussiness));
        // The business and attend tiles both open MenuActivity, told apart only by the startway
        // extra.
        assertEquals("business", shadowOf(app).getNextStartedActivity().getStringExtra("startway"));
        click(main.findViewById(R.id.rl_attend));
        assertEquals("attend", shadowOf(app).getNextStartedActivity().getStringExtra("startway"));
        click(main.findViewById(R.id.rl_message_center));
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.rl_change_pwd));
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(main.findViewById(R.id.rl_exit));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the exit dialog, not just opening it, starts the login screen and stops the
        // service.
        click(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LocService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainMenuAsksToTurnOnGps() {
        LocationManager locationManager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // GPS is switched off before login so the prompt appears when the main menu opens.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        login("zhang");
        next(MainActivity.class);
        assertEquals("您设备上的GPS还未开启，是否开启",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void changePasswordIsNeededAtTheNextLogin() throws Exception {
        login("zhang");
        ChangePwdActivity change = start(ChangePwdActivity.class, null);
        type(change.findViewById(R.id.et_old_pwd), "123456");
        type(change.findViewById(R.id.et_new_pwd), "abc");
        type(change.findViewById(R.id.et_repeat_pwd), "abc");
        click(change.findViewById(R.id.btn_change_sure));
        waitForToast("密码修改成功");
        // After the change the server accepts the new password and refuses the old one.
        assertTrue(call("GetLoginResult", "username", "zhang", "password", "abc").contains("\"IsMatch\":\"是\""));
        assertTrue(call("GetLoginResult", "username", "zhang", "password", "123456").contains("\"IsMatch\":\"否\""));
    }

    @Test
    public void changePasswordErrors() {
        login("zhang");
        ChangePwdActivity change = start(ChangePwdActivity.class, null);
        // Errors come in this order: empty new password, new and repeated passwords that differ,
        // then a wrong old password reported by the server.
        click(change.findViewById(R.id.btn_change_sure));
        assertEquals("新密码不能为空", toast());
        type(change.findViewById(R.id.et_new_pwd), "abc");
        type(change.findViewById(R.id.et_repeat_pwd), "abd");
        click(change.findViewById(R.id.btn_change_sure));
        assertEquals("两次密码输入不一致", toast());
        type(change.findViewById(R.id.et_old_pwd), "wrong");
        // Repeat is reset to abc so the two match and the old password reaches the server.
        type(change.findViewById(R.id.et_repeat_pwd), "abc");
        click(change.findViewById(R.id.btn_change_sure));
        waitForToast("原密码错误");
        // With the server stopped the request fails; the toast appears and the progress dialog is
        // closed rather than left showing.
        service.stop();
        click(change.findViewById(R.id.btn_change_sure));
        waitForToast("网络请求失败,请检查网络设置是否正确");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
