/*
 * Drives the GPS and attendance tabs of MenuActivity against the test server. openTab starts the
 * activity with a startway extra and keeps it in menu, which attendPage and the shown(menu) checks
 * then read, so it must run before them in each test. at writes a position into SP before the tab
 * opens, so the sign-in tests run from a chosen position without any location fix, while the first
 * test feeds a real fix through LocationManager into LocService. The tests cover storing,
 * uploading and listing fixes, stopping and restarting tracking, the ten-point list, signing
 * inside and outside the range, and the distance helper.
 */
package cn.fennoto.visainterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import cn.fennoto.visainterview.common.LocService;
import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.GPSInfo;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.fragment.MobileAttendFragment;
import cn.fennoto.visainterview.ui.fragment.MobileWorkFragment;
import cn.fennoto.visainterview.ui.fragment.SignoutRangeFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LocationTest extends AppTest {
    private MenuActivity menu;

    private MenuActivity openTab(String startway) {
        menu = start(MenuActivity.class, new Intent(app, MenuActivity.class).putExtra("startway", startway));
        return menu;
    }

    /**
     * Stores the position as text under the keys the attend page signs with; the jingdu sent later
     * is checked against this same string.
     */
    private void at(String latitude, String longitude) {
        SP.put(app, "Latitude", latitude);
        SP.put(app, "Longitude", longitude);
        SP.put(app, "street", "东长安街");
    }

    /**
     * Returns the attend fragment's view only once it is shown with its ll_show block visible,
     * which is when the tests start clicking on it.
     */
    private View attendPage() {
        waitFor(() -> shown(menu) instanceof MobileAttendFragment && shown(menu).getView() != null
                && shown(menu).getView().findViewById(R.id.ll_show).getVisibility() == View.VISIBLE);
        return shown(menu).getView();
    }

    @Test
    public void locServiceStoresUploadsAndListsEachLocation() {
        login("zhang");
        // Permission is granted before the service is created, so the location request it makes is
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        openTab("gps");
        // Robolectric only records startService calls, so the service is built and created here to
        // make it request fixes for real.
        Robolectric.buildService(LocService.class).create();
        ListView list = (ListView) menu.findViewById(R.id.lv_gps);
        waitFor(() -> list.getAdapter() != null);
        // Freshly logged in, the list starts empty, and the interval label shows the GPSInterval
        // of 30 that login stored, as seconds.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("30秒", text(menu.findViewById(R.id.tv_gps_interval)));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9165);
        location.setLongitude(116.3971);
        location.setTime(System.currentTimeMillis());
        // A GPS_PROVIDER fix: its coordinates must appear as text in SP, in the upload and in the
        // list, and loctype 1 marks it as a GPS fix rather than one from another provider.
        shadowOf(locationManager).simulateLocation(location);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("39.9165", SP.get(app, "Latitude", ""));
        assertEquals("116.3971", SP.get(app, "Longitude", ""));
        assertEquals("1", SP.get(app, "loctype", ""));
        Map<String, String> sent = service.lastCall("UploadGPSInfo");
        assertEquals("116.3971", sent.get("jingdu"));
        assertEquals("39.9165", sent.get("weidu"));
        assertEquals("116.3971", ((GPSInfo) list.getAdapter().getItem(0)).getGPS_JingDu());

        View button = menu.findViewById(R.id.tv_gps_isStart);
        // The first click stops tracking: the label turns to the start text and startgps is saved
        // as false, the default of true passed to get proving the value was written.
        click(button);
        assertEquals("开始定位", text(button));
        assertEquals(false, SP.get(app, "startgps", true));
        // The second click restarts tracking, which shows as a new start request for LocService.
        click(button);
        assertEquals("停止定位", text(button));
        assertEquals(LocService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void gpsCannotBeStoppedWhereTheServerForbidsIt() {
        login("zhang");
        // A server setting of 否 for AllowStopGPS leaves the start/stop button disabled.
        SP.put(app, "AllowStopGPS", "否");
        openTab("gps");
        assertFalse(menu.findViewById(R.id.tv_gps_isStart).isEnabled());
    }

    @Test
    public void gpsTabShowsTheLastTenPoints() throws Exception {
        login("zhang");
        // Twelve uploads with longitudes 116.1 to 116.12; the tab keeps the last ten, oldest
        // first, so 116.1 and 116.2 drop out and the list runs from 116.3 at index 0 to 116.12 at
        // index 9.
        for (int i = 1; i <= 12; i++) {
            call("UploadGPSInfo", "userid", "U001", "jingdu", "116." + i, "weidu", "39.9", "address", "", "loctype", "1");
        }
        openTab("gps");
        ListView list = (ListView) menu.findViewById(R.id.lv_gps);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("116.3", ((GPSInfo) list.getAdapter().getItem(0)).getGPS_JingDu());
        assertEquals("116.12", ((GPSInfo) list.getAdapter().getItem(9)).getGPS_JingDu());
    }

    @Test
    public void signInWithinRangeUploadsAndShowsTheTime() {
        login("zhang");
        // Inside the range: the upload is marked 是 for fmatched and the button text becomes the
        // HH:MM time of signing.
        at("39.9166", "116.3972");
        openTab("attend");
        View page = attendPage();
        click(page.findViewById(R.id.tv_FAMSigned));
        waitFor(() -> text(shown(menu).getView().findViewById(R.id.tv_FAMSigned)).matches("\\d\\d:\\d\\d"));
        Map<String, String> sent = service.lastCall("UploadSignInfo");
        assertEquals("上班", sent.get("ftype"));
        assertEquals("是", sent.get("fmatched"));
        assertEquals("116.3972", sent.get("jingdu"));
        // After signing in, the sign-out button shows its label and can be clicked.
        View signOut = shown(menu).getView().findViewById(R.id.tv_FPMSigned);
        assertEquals("签退", text(signOut));
        assertTrue(signOut.isClickable());
    }

    @Test
    public void signOutOfRangeAsksForAReason() {
        login("zhang");
        // A position far outside the range, so signing opens SignoutRangeFragment and fmatched is
        // saved as 否 before anything is sent.
        at("31.2304", "121.4737");
        openTab("attend");
        click(attendPage().findViewById(R.id.tv_FAMSigned));
        waitFor(() -> shown(menu) instanceof SignoutRangeFragment);
        assertEquals("否", SP.get(app, "fmatched", ""));
        // Choosing the mobile option leads to MobileWorkFragment, where saving with an empty
        // reason is refused by a toast and nothing is sent.
        click(shown(menu).getView().findViewById(R.id.tv_signout_mobile));
        waitFor(() -> shown(menu) instanceof MobileWorkFragment);
        View page = shown(menu).getView();
        assertEquals("外勤", text(page.findViewById(R.id.tv_mobileword_nobile)));
        click(page.findViewById(R.id.tv_mobilework_save));
        assertEquals("签到理由不能为空", toast());
        type(page.findViewById(R.id.et_mobileword), "拜访客户");
        click(page.findViewById(R.id.tv_mobilework_save));
        // Only with a reason typed is the sign uploaded, carrying the chosen option as
        // funmatchtype, the reason and the out-of-range position.
        waitFor(() -> service.lastCall("UploadSignInfo") != null);
        Map<String, String> sent = service.lastCall("UploadSignInfo");
        assertEquals("signout_mobile", sent.get("funmatchtype"));
        assertEquals("拜访客户", sent.get("funmatchreason"));
        assertEquals("否", sent.get("fmatched"));
        assertEquals("121.4737", sent.get("jingdu"));
        // Waiting for the attend page again checks that the save also leads back there.
        attendPage();
    }

    @Test
    public void distanceIsInKilometres() {
        // The same point gives 0; points one degree apart starting at 0,0 give 111.319 km within
        // 0.001, which matches an Earth radius of about 6378.1 km (6378.1 × π / 180 ≈ 111.319), so
        // the result is in kilometres.
        assertEquals(0.0, MobileAttendFragment.getDistance(116.397128, 39.916527, 116.397128, 39.916527), 0);
        assertEquals(111.319, MobileAttendFragment.getDistance(1, 0, 0, 0), 0.001);
    }
}
