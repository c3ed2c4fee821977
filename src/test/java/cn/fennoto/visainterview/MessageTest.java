/*
 * Tests the message center list and message detail against the test server. openMessages logs in
 * as the given user and waits until the list has an adapter. Opening a message is checked on
 * screen, in the list item and on the server; the last test covers a user with one message and a
 * reply with none.
 */
package cn.fennoto.visainterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.NewsInfo;
import cn.fennoto.visainterview.ui.activity.MessageCenterActivity;
import cn.fennoto.visainterview.ui.activity.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MessageTest extends AppTest {

    private ListView openMessages(String user) {
        login(user);
        MessageCenterActivity center = start(MessageCenterActivity.class, null);
        ListView list = (ListView) center.findViewById(R.id.lv_message);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void messageCenterListsEveryMessage() {
        ListView list = openMessages("zhang");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("系统升级", ((NewsInfo) list.getAdapter().getItem(1)).getFSubject());
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() throws Exception {
        ListView list = openMessages("zhang");
        // Clicking the first row opens that message's detail.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        assertEquals("五一放假安排", text(detail.findViewById(R.id.tv_msgdetail_FSubject)));
        assertEquals("通知:", text(detail.findViewById(R.id.tv_msgdetail_FType)));
        assertEquals("五月一日至五日放假，六日正常上班。", text(detail.findViewById(R.id.tv_msgdetail_FContent)));
        // Reading it sets FRead to 1 in the list item and on the server.
        assertEquals("1", ((NewsInfo) list.getAdapter().getItem(0)).getFRead());
        String news = call("GetNewsList", "userid", "U001");
        // [^}]* keeps the match inside one JSON object, so FID N001 and FRead 1 must belong to the
        // same message.
        assertTrue(news.matches(".*\"FID\":\"N001\"[^}]*\"FRead\":\"1\".*"));
    }

    @Test
    public void oneMessageComesAsAnObjectAndNoneAsNull() {
        assertEquals(1, openMessages("wang").getAdapter().getCount());
        // Switching UserID without logging in again makes the next list request for U002.
        SP.put(app, "UserID", "U002");
        MessageCenterActivity center = start(MessageCenterActivity.class, new Intent(app, MessageCenterActivity.class));
        ListView list = (ListView) center.findViewById(R.id.lv_message);
        // With no adapter set on an empty reply, the test waits for the loading dialog to close
        // before checking that the list has none.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(list.getAdapter());
    }
}
