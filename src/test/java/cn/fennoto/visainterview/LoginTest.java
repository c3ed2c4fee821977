/*
 * Covers the login screen and its server settings against the test server, plus JsonUtil's
 * handling of replies. The settings screen saves the server URL only after a test request
 * succeeds; login then stores the user and the system info the server returns and opens the menu,
 * and each error case leaves the login screen open with its button usable again.
 */
package cn.fennoto.visainterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.ui.activity.InternetSetActivity;
import cn.fennoto.visainterview.ui.activity.LoginActivity;
import cn.fennoto.visainterview.util.JsonUtil;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void settingsScreenTestsAndSavesTheServer() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.rl_login_set));
        InternetSetActivity settings = next(InternetSetActivity.class);
        type(settings.findViewById(R.id.et_net_ip), "127.0.0.1");
        // The field named et_service_ip takes the test server's port.
        type(settings.findViewById(R.id.et_service_ip), String.valueOf(service.port()));
        // A wrong service name fails the connection test: a toast, no URL saved, and the screen
        // stays open.
        type(settings.findViewById(R.id.et_service_name), "NoSuchService");
        click(settings.findViewById(R.id.btn_net_save));
        waitForToast("服务器连接失败，请检查设置是否正确");
        assertEquals("", SP.get(app, "URL", ""));
        assertTrue(!settings.isFinishing());
        type(settings.findViewById(R.id.et_service_name), "Service");
        click(settings.findViewById(R.id.btn_net_save));
        waitFor(settings::isFinishing);
        assertEquals("服务器连接成功", toast());
        assertEquals("http://127.0.0.1:" + service.port() + "/Service.asmx/", SP.get(app, "URL", ""));
        assertEquals(String.valueOf(service.port()), SP.get(app, "service_ip", ""));
    }

    @Test
    public void loginStoresTheUserAndSysInfoAndOpensTheMenu() {
        serverSet();
        LoginActivity login = start(LoginActivity.class, null);
        type(login.findViewById(R.id.et_account), "zhang");
        type(login.findViewById(R.id.et_pwd), "123456");
        // Ticking remember stores isMemory as YES, which makes the next login screen fill in the
        // account.
        click(login.findViewById(R.id.rl_remember));
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals("U001", SP.get(app, "UserID", ""));
        // GPSInterval and VideoMinSum come from the system info fetched during login.
        assertEquals("30", SP.get(app, "GPSInterval", ""));
        assertEquals("1", SP.get(app, "VideoMinSum", ""));
        assertEquals("YES", SP.get(app, "isMemory", ""));
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals("zhang", text(again.findViewById(R.id.et_account)));
    }

    @Test
    public void loginErrors() {
        // The checks run in this order: network settings first, then an empty user name, then the
        // server's answer for a wrong password and for a disabled account.
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请先进入设置页面进行网络配置", toast());
        serverSet();
        click(login.findViewById(R.id.btn_login));
        assertEquals("用户名不能为空", toast());
        type(login.findViewById(R.id.et_account), "zhang");
        type(login.findViewById(R.id.et_pwd), "wrong");
        click(login.findViewById(R.id.btn_login));
        waitForToast("账号或用户名错误");
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        type(login.findViewById(R.id.et_account), "li");
        type(login.findViewById(R.id.et_pwd), "123456");
        click(login.findViewById(R.id.btn_login));
        waitForToast("该账号已被禁用");
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void replyWithoutTheKeyGivesNoValueNotAnEarlierOne() {
        // Each absent key gives null; a present key is read just before two of them, so a result
        // kept over from the earlier call would show up as non-null.
        assertNull(JsonUtil.jsonObject("{}", "GetLoginResult"));
        JsonUtil.Object("{\"GetSysInfo\":{}}", "GetSysInfo");
        assertNull(JsonUtil.Object("{}", "GetNewsDetail"));
        JsonUtil.jsonArray("{\"BillInfo\":[]}", "BillInfo");
        assertNull(JsonUtil.jsonArray("{}", "GPSInfo"));
    }
}
