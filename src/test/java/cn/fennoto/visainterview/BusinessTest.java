/*
 * Business-flow tests that log in as a user from the stub data, open the bill list in MenuActivity
 * and drive the bill detail page. They cover listing and searching bills, merging local file
 * records with the server's, and adding photos and videos. They also cover renaming, re-uploading,
 * deleting and submitting. Local file records are Gson JSON in shared preferences under "U001"
 * plus the bill id, and server state is checked with direct calls such as GetBillDetail. Faked
 * network types, picker results and a closed port steer the app between its online, offline and
 * failing paths.
 */
package cn.fennoto.visainterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.models.bean.FileBean;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.ui.fragment.BussinessCommitFragment;
import cn.fennoto.visainterview.ui.fragment.BussinessFragment;
import cn.fennoto.visainterview.ui.fragment.PictureOperationFragment;
import cn.fennoto.visainterview.ui.fragment.RenameOperationFragment;
import cn.fennoto.visainterview.ui.fragment.VideoOperationFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class BusinessTest extends AppTest {
    /**
     * Set by openBills; the other helpers find the shown fragment through it.
     */
    private MenuActivity menu;

    private ListView openBills(String user) {
        login(user);
        // Started with startway "business", after which the test expects the bill list view in
        // this activity.
        menu = start(MenuActivity.class, new Intent(app, MenuActivity.class).putExtra("startway", "business"));
        ListView list = (ListView) menu.findViewById(R.id.lv_business);
        // A non-null adapter is taken as the sign that the list has loaded.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Opens the business list of zhang and taps the bill at this row (0 = C001). */
    private BussinessCommitFragment openBill(int row) {
        ListView list = openBills("zhang");
        // performItemClick needs a row view, so one is built from the adapter, and both position
        // and id are the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Waits for the detail fragment and for its scroll view to turn visible, which the tests
        // treat as the detail having loaded.
        waitFor(() -> shown(menu) instanceof BussinessCommitFragment
                && shown(menu).getView().findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
        return (BussinessCommitFragment) shown(menu);
    }

    /** Rows of the business list once it is shown and loaded, else -1. */
    private int billCount() {
        ListView list = (ListView) menu.findViewById(R.id.lv_business);
        // -1 means "not ready", so waitFor(() -> billCount() == n) keeps polling until the list is
        // back and loaded.
        return shown(menu) instanceof BussinessFragment && list != null && list.getAdapter() != null
                ? list.getAdapter().getCount() : -1;
    }

    private GridView grid() {
        return (GridView) shown(menu).getView().findViewById(R.id.gv_bussiness);
    }

    private void gridAction(int position, String action) {
        GridView grid = grid();
        // Tapping a tile opens the action sheet, and choose then picks the entry by its label.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        choose(action);
    }

    private List<FileBean> localFiles(String fcustid) {
        // An absent key yields "", which Gson turns into null rather than an empty list.
        return new Gson().fromJson((String) SP.get(app, "U001" + fcustid, ""), new TypeToken<List<FileBean>>() {
        }.getType());
    }

    private void storeLocalFiles(String fcustid, List<FileBean> files) {
        SP.put(app, "U001" + fcustid, new Gson().toJson(files));
    }

    /** Saves a file's info on the service, as another device would have, with the file on this one. */
    private String saveOnServer(String fcustid, String filename, String note, String type) throws Exception {
        // The file is also written locally, so later re-uploads and submits find it on disk.
        localFile(filename, "content of " + filename);
        // The SaveFileInfo answer is scanned for the first "FID":"..." pair, and its word
        // characters are returned as the new id. The test fails if no such pair is found.
        Matcher fid = Pattern.compile("\"FID\":\"(\\w+)\"").matcher(call("SaveFileInfo", "fcustid", fcustid,
                "filetype", type, "filename", filename, "filenote", note, "loctype", "1", "longitude", "116.4",
                "latitude", "39.9", "street", ""));
        assertTrue(fid.find());
        return fid.group(1);
    }

    private void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected network of the given type, so the app takes its Wi-Fi or
        // mobile-data path.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Answers the picker or camera the business screen opened with a file of this content. */
    private void answerWith(String content) throws Exception {
        // The content goes into a temp file, and its file Uri is returned as the result data.
        File picked = File.createTempFile("picked", ".bin");
        Files.write(picked.toPath(), content.getBytes("UTF-8"));
        // Takes the latest startActivityForResult request and answers that same intent with
        // RESULT_OK.
        ShadowActivity.IntentForResult asked = shadowOf(menu).getNextStartedActivityForResult();
        shadowOf(menu).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Idling delivers onActivityResult and whatever the app posts in response to it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks a photo of this content from the gallery on the business page and waits for the picture page. */
    private void pickPhoto(String content) throws Exception {
        click(shown(menu).getView().findViewById(R.id.tv_business_picture));
        choose("从手机相册选择");
        answerWith(content);
        waitFor(() -> shown(menu) instanceof PictureOperationFragment && shown(menu).getView() != null);
    }

    private void postFile(String name) {
        View page = shown(menu).getView();
        // The name field also carries the note: later checks find this text as 照片说明 on the server
        // and as the record's name.
        type(page.findViewById(R.id.et_file_name), name);
        click(page.findViewById(R.id.btn_picoper_postpic));
    }

    @Test
    public void billListSearchesAndOpensABill() {
        ListView list = openBills("zhang");
        // zhang has three bills in the stub data.
        assertEquals(3, list.getAdapter().getCount());
        View page = shown(menu).getView();
        // The section tab is tapped before searching; the search for "小微" leaves one bill, C003.
        click(page.findViewById(R.id.tv_business_section));
        type(page.findViewById(R.id.et_bussiness_search), "小微");
        click(page.findViewById(R.id.img_bussiness_search));
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The tap stores the chosen bill's code in preferences before the detail page replaces the
        // list.
        assertEquals("C003", SP.get(app, "customer_code", ""));
        waitFor(() -> shown(menu) instanceof BussinessCommitFragment);
    }

    @Test
    public void oneBillComesAsAnObjectAndNoneAsNull() {
        ListView list = openBills("wang");
        // wang has a single bill, which exercises a reply with one object; the unknown name below
        // must empty the list, which exercises a null reply.
        assertEquals(1, list.getAdapter().getCount());
        View page = shown(menu).getView();
        type(page.findViewById(R.id.et_bussiness_search), "无此人");
        click(page.findViewById(R.id.img_bussiness_search));
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void billDetailShowsItsRowsAndFilesAndSwitchesOffline() throws Exception {
        // A file saved on the server beforehand should appear in the grid and be copied into the
        // local records with its FID, and with its note as the name.
        String fid = saveOnServer("C001", "door.jpg", "门头照", "jpg");
        openBill(0);
        View page = shown(menu).getView();
        assertEquals(5, ((LinearLayout) page.findViewById(R.id.ll_item)).getChildCount());
        assertEquals(1, grid().getAdapter().getCount());
        assertEquals(fid, localFiles("C001").get(0).getFID());
        assertEquals("门头照", localFiles("C001").get(0).getName());
        // Tapping the online switch stores 离线 under isline and shows the offline marker.
        click(page.findViewById(R.id.rl_online));
        assertEquals("离线", SP.get(app, "isline", ""));
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_offline).getVisibility());
    }

    @Test
    public void detailKeepsLocalOnlyFilesAndTakesTheServersOthers() throws Exception {
        // This record has no FID and save 失败, so it exists only on this device and must survive
        // the reload.
        FileBean localOnly = new FileBean();
        localOnly.setFID(null);
        localOnly.setSave("失败");
        localOnly.setResult("否");
        localOnly.setFiletype("jpg");
        // This record has an FID that the server no longer lists, so the reload must drop it.
        FileBean gone = new FileBean();
        gone.setFID("F9999");
        gone.setSave("成功");
        gone.setResult("上传成功");
        gone.setFiletype("jpg");
        storeLocalFiles("C001", java.util.Arrays.asList(localOnly, gone));
        // Bill C002 gets two copies of a record with an FID but save 否, plus the two records
        // above; only the FID-less one may remain after the reload.
        FileBean savedWithoutTime = new FileBean();
        savedWithoutTime.setFID("F9998");
        savedWithoutTime.setSave("否");
        savedWithoutTime.setResult("否");
        savedWithoutTime.setFiletype("jpg");
        storeLocalFiles("C002", java.util.Arrays.asList(savedWithoutTime, savedWithoutTime, localOnly, gone));
        String fid = saveOnServer("C001", "door.jpg", "门头照", "jpg");
        openBill(0);
        List<FileBean> files = localFiles("C001");
        // After the merge, the local-only record comes first, followed by the server's record
        // marked saved (成功) but not uploaded (否).
        assertEquals(2, files.size());
        assertNull(files.get(0).getFID());
        assertEquals(fid, files.get(1).getFID());
        assertEquals("成功", files.get(1).getSave());
        assertEquals("否", files.get(1).getResult());

        // Goes back to the list and opens the second bill, so C002's records are merged the same
        // way.
        click(shown(menu).getView().findViewById(R.id.ll_back));
        waitFor(() -> billCount() == 3);
        ListView list = (ListView) menu.findViewById(R.id.lv_business);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The wait includes the record count, so the merge has been written before the assertion
        // runs.
        waitFor(() -> shown(menu) instanceof BussinessCommitFragment && localFiles("C002").size() == 1);
        assertNull(localFiles("C002").get(0).getFID());
    }

    @Test
    public void photoFromTheGalleryIsSavedAndUploadedOnWifi() throws Exception {
        // On Wi-Fi a posted photo is saved and uploaded at once.
        network(ConnectivityManager.TYPE_WIFI);
        openBill(0);
        pickPhoto("jpeg bytes");
        postFile("身份证");
        waitForToast("上传成功");
        FileBean file = localFiles("C001").get(0);
        assertEquals("上传成功", file.getResult());
        assertEquals("jpg", file.getFiletype());
        // The service holds exactly the picked bytes, stored under the record's file name.
        assertEquals("jpeg bytes", new String(Files.readAllBytes(service.uploadedFile("C001", file.getFilename())), "UTF-8"));
        // The regex needs a digit right after 上传时间 within the same JSON object as the note, which
        // means an upload time was recorded.
        assertTrue(call("GetBillDetail", "fcustid", "C001").matches(".*\"照片说明\":\"身份证\"[^}]*\"上传时间\":\"\\d.*"));
        waitFor(() -> shown(menu) instanceof BussinessCommitFragment
                && shown(menu).getView().findViewById(R.id.scroll).getVisibility() == View.VISIBLE);

        // The ServerSocket takes a free port and releases it when the block ends, so service_ip
        // then names a port with no listener.
        try (ServerSocket closed = new ServerSocket(0)) {
            SP.put(app, "service_ip", String.valueOf(closed.getLocalPort()));
        }
        pickPhoto("more bytes");
        postFile("户口本");
        // A failed post must show the network error, make the post button clickable again and
        // close the progress dialog.
        waitForToast("网络请求失败,请检查网络设置是否正确");
        assertTrue(shown(menu).getView().findViewById(R.id.btn_picoper_postpic).isClickable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void photoSavedOfflineBeforeAnyDetailLoadedIsShown() throws Exception {
        ListView list = openBills("zhang");
        // The service is stopped after the list has loaded, so opening the bill fails before any
        // detail arrives.
        service.stop();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitForToast("网络请求失败,请检查网络设置是否正确");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network plus the offline switch makes the post keep the photo only on this
        // device.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(shown(menu).getView().findViewById(R.id.rl_online));
        pickPhoto("jpeg bytes");
        postFile("身份证");
        // The page returns to the detail with the one offline record, whose save state is 失败.
        waitFor(() -> shown(menu) instanceof BussinessCommitFragment && shown(menu).getView() != null
                && grid().getAdapter() != null && grid().getAdapter().getCount() == 1);
        assertEquals("失败", localFiles("C001").get(0).getSave());
    }

    @Test
    public void videoFromTheCameraIsSavedAndLeftForLaterOnMobileData() throws Exception {
        // On mobile data the video's info is saved on the server, but the file itself is held
        // back.
        network(ConnectivityManager.TYPE_MOBILE);
        // The camera path is exercised with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openBill(0);
        click(shown(menu).getView().findViewById(R.id.tv_business_video));
        choose("摄像");
        answerWith("video bytes");
        waitFor(() -> shown(menu) instanceof VideoOperationFragment && shown(menu).getView() != null);
        postFile("面谈录像");
        waitFor(() -> shown(menu) instanceof BussinessCommitFragment);
        FileBean file = localFiles("C001").get(0);
        assertEquals("3gp", file.getFiletype());
        assertEquals("成功", file.getSave());
        assertEquals("否", file.getResult());
        // No bytes reached the service, yet its info exists with an empty 上传时间.
        assertNull(service.uploadedFile("C001", file.getFilename()));
        assertTrue(call("GetBillDetail", "fcustid", "C001").contains("\"照片说明\":\"面谈录像\",\"文件种类\":\"3gp\",\"上传时间\":\"\""));
    }

    @Test
    public void renameChangesTheNameHereAndOnTheServer() throws Exception {
        saveOnServer("C001", "door.jpg", "门头照", "jpg");
        openBill(0);
        // RenameOperationFragment uses the same field and button ids as the upload pages, so
        // postFile drives it too.
        gridAction(0, "重命名");
        waitFor(() -> shown(menu) instanceof RenameOperationFragment && shown(menu).getView() != null);
        // A name with a space and an ampersand checks that the value reaches the service intact
        // through encoding.
        postFile("大门 & 侧门");
        waitForToast("修改成功");
        assertEquals("大门 & 侧门", localFiles("C001").get(0).getName());
        assertTrue(call("GetBillDetail", "fcustid", "C001").contains("\"照片说明\":\"大门 & 侧门\""));
    }

    @Test
    public void reUploadSendsASavedFile() throws Exception {
        // door.jpg keeps its local file, so re-uploading it must send those bytes.
        saveOnServer("C001", "door.jpg", "门头照", "jpg");
        String removedElsewhere = saveOnServer("C001", "gate.jpg", "大门", "jpg");
        openBill(0);
        gridAction(0, "重新上传");
        waitForToast("上传成功");
        assertEquals("上传成功", localFiles("C001").get(0).getResult());
        assertEquals("content of door.jpg", new String(Files.readAllBytes(service.uploadedFile("C001", "door.jpg")), "UTF-8"));
        assertTrue(call("GetBillDetail", "fcustid", "C001").matches(".*\"上传时间\":\"\\d.*"));

        // gate.jpg's info is deleted on the server without the app knowing. Re-uploading it must
        // then fail, leave the page usable and close the progress dialog.
        call("DeleteFileInfo", "fid", removedElsewhere);
        gridAction(1, "重新上传");
        waitForToast("上传失败");
        assertTrue(shown(menu).getView().findViewById(R.id.ll_back).isClickable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reUploadSavesAnUnsavedFileFirstWithItsPosition() throws Exception {
        // This record was never saved (失败, 否), so re-uploading it must first call SaveFileInfo
        // with the stored Latitude and Longitude, and then upload.
        FileBean unsaved = new FileBean();
        unsaved.setFile(localFile("gate.jpg", "gate").getPath());
        unsaved.setFilename("gate.jpg");
        unsaved.setFiletype("jpg");
        unsaved.setName("大门");
        unsaved.setSave("失败");
        unsaved.setResult("否");
        storeLocalFiles("C001", java.util.Arrays.asList(unsaved));
        SP.put(app, "Latitude", "39.91");
        SP.put(app, "Longitude", "116.39");
        openBill(0);
        gridAction(0, "重新上传");
        waitForToast("上传成功");
        // Gives the parameters of the latest SaveFileInfo request the service received.
        Map<String, String> sent = service.lastCall("SaveFileInfo");
        assertEquals("116.39", sent.get("longitude"));
        assertEquals("39.91", sent.get("latitude"));
        assertEquals("上传成功", localFiles("C001").get(0).getResult());
        assertEquals("成功", localFiles("C001").get(0).getSave());
    }

    @Test
    public void deleteRemovesTheFileHereAndOnTheServer() throws Exception {
        saveOnServer("C001", "door.jpg", "门头照", "jpg");
        // gate.jpg's info is removed on the server after the page loads. Deleting it then fails
        // and keeps both records, while deleting door.jpg removes its record, local file and
        // server info.
        String removedElsewhere = saveOnServer("C001", "gate.jpg", "大门", "jpg");
        openBill(0);
        call("DeleteFileInfo", "fid", removedElsewhere);
        gridAction(1, "删除");
        waitForToast("删除失败");
        assertEquals(2, localFiles("C001").size());
        gridAction(0, "删除");
        waitFor(() -> grid().getAdapter().getCount() == 1);
        assertEquals("大门", localFiles("C001").get(0).getName());
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/cn.fennoto.visainterview.file/door.jpg").exists());
        // With both infos gone, the server's detail must not contain 文件 anywhere in its body.
        assertFalse(call("GetBillDetail", "fcustid", "C001").contains("文件"));
    }

    @Test
    public void submitUploadsWhatIsPendingAndSubmitsTheBill() throws Exception {
        // Both files have their info saved but are not yet uploaded. Confirming the submit alert
        // must upload each file and then call SubmitBill.
        saveOnServer("C001", "door.jpg", "门头照", "jpg");
        saveOnServer("C001", "talk.3gp", "面谈", "3gp");
        openBill(0);
        click(shown(menu).getView().findViewById(R.id.tv_business_commit));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("业务提交成功");
        assertEquals("C001", service.lastCall("SubmitBill").get("fcustid"));
        // Two upload times must now be set.
        assertTrue(call("GetBillDetail", "fcustid", "C001").matches(".*\"上传时间\":\"\\d.*\"上传时间\":\"\\d.*"));
        // After the submit, zhang's list reloads with one bill fewer.
        waitFor(() -> billCount() == 2);
    }

    @Test
    public void submitStoppedByAMissingFileSubmitsNothingLater() throws Exception {
        saveOnServer("C001", "lost.jpg", "遗失", "jpg");
        saveOnServer("C001", "talk.3gp", "面谈", "3gp");
        // Removing lost.jpg's local file makes the submit stop at the first record, with a toast
        // that names its 1-based position.
        new File(Environment.getExternalStorageDirectory() + "/cn.fennoto.visainterview.file/lost.jpg").delete();
        openBill(0);
        click(shown(menu).getView().findViewById(R.id.tv_business_commit));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("第1个文件不存在请删除", toast());
        gridAction(0, "删除");
        waitFor(() -> grid().getAdapter().getCount() == 1);
        gridAction(0, "重新上传");
        waitForToast("上传成功");
        // Uploading the remaining file afterwards must not trigger the submit that was stopped
        // earlier.
        assertNull(service.lastCall("SubmitBill"));
    }

    @Test
    public void submitChecksTheFileLimits() throws Exception {
        // Submit checks the file limits in turn: at least one file, at least one video, and at
        // most five photos. For example, six jpg records give 照片最多5张.
        openBill(0);
        View page = shown(menu).getView();
        click(page.findViewById(R.id.tv_business_commit));
        assertEquals("没有文件，无法提交业务", toast());
        FileBean photo = new FileBean();
        photo.setFiletype("jpg");
        // Records are replaced in preferences while the page stays open, so each tap checks the
        // records stored at that moment.
        storeLocalFiles("C001", java.util.Arrays.asList(photo));
        click(page.findViewById(R.id.tv_business_commit));
        assertEquals("视频最少需要1个", toast());
        storeLocalFiles("C001", java.util.Collections.nCopies(6, photo));
        click(page.findViewById(R.id.tv_business_commit));
        assertEquals("照片最多5张", toast());
        // None of the rejected attempts reached SubmitBill.
        assertNull(service.lastCall("SubmitBill"));
    }
}
