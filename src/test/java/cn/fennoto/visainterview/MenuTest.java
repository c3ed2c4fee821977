/*
 * Tests MenuActivity's bottom tabs and back key, opening it after login on the business tab. back
 * sends a key-down and a key-up, a full press, and the back test relies on real time passing
 * between presses.
 */
package cn.fennoto.visainterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.fragment.BussinessFragment;
import cn.fennoto.visainterview.ui.fragment.GpsFragment;
import cn.fennoto.visainterview.ui.fragment.MobileAttendFragment;

import org.junit.Test;

public class MenuTest extends AppTest {

    private MenuActivity open() {
        login("zhang");
        return start(MenuActivity.class, new Intent(app, MenuActivity.class).putExtra("startway", "business"));
    }

    private void back(MenuActivity menu) {
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchPagesAndHomeCloses() {
        MenuActivity menu = open();
        waitFor(() -> shown(menu) instanceof BussinessFragment);
        click(menu.findViewById(R.id.ll_ft_gps));
        waitFor(() -> shown(menu) instanceof GpsFragment);
        click(menu.findViewById(R.id.ll_ft_attend));
        waitFor(() -> shown(menu) instanceof MobileAttendFragment);
        assertFalse(menu.isFinishing());
        // The home tab finishes the activity instead of showing a page.
        click(menu.findViewById(R.id.ll_ft_home));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MenuActivity menu = open();
        back(menu);
        assertEquals("再按一次返回首页", toast());
        assertFalse(menu.isFinishing());
        // Waiting 2.1 seconds lets the first press expire, so the next press only warns again and
        // the one after it, within two seconds, leaves.
        Thread.sleep(2100);
        back(menu);
        assertFalse(menu.isFinishing());
        back(menu);
        assertTrue(menu.isFinishing());
    }
}
