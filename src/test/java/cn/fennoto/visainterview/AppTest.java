/*
 * Base class for the Robolectric app tests. Before each test a StubService is started from a data
 * file, and after each test every activity started through start() that is still alive is torn
 * down before the service stops. Helpers drive the UI by idling the main looper, poll conditions
 * against a 15-second deadline, read toasts and dialogs, and call the service over HTTP.
 * Subclasses call serverSet or login first, so the app's stored settings point at the service's
 * actual port.
 */
package cn.fennoto.visainterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.fennoto.visainterview.common.SP;
import cn.fennoto.visainterview.ui.activity.LoginActivity;
import cn.fennoto.visainterview.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stub.StubService;

/**
 * Runs the app in Robolectric against the stand-in web service, started fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubService service;
    protected Application app;
    /**
     * Every activity started via start() is kept here, so stopAll can tear down the ones still
     * alive.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startService() throws IOException {
        // Port 0 is passed here and the actual port is read back through service.port(), which
        // every URL built in this class uses.
        service = StubService.start(0, Paths.get("stubs/service/data.txt"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : controllers) {
            // Activities that are already destroyed are skipped, so only live ones go through
            // pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The service stops last, after the activities that could still be calling it are gone.
        service.stop();
    }

    /** What the settings screen stores once the stand-in answers. */
    protected void serverSet() {
        // This is the same base path that call() builds, so the app and the tests reach one
        // endpoint.
        SP.put(app, "URL", "http://127.0.0.1:" + service.port() + "/Service.asmx/");
        SP.put(app, "net_ip", "127.0.0.1");
        // service_ip holds the port number; BusinessTest overwrites it with a closed port to force
        // request failures.
        SP.put(app, "service_ip", String.valueOf(service.port()));
        SP.put(app, "service_name", "Service");
    }

    /** Logs in through the login screen and leaves the main menu's intent as the next started activity. */
    protected void login(String user) {
        serverSet();
        LoginActivity login = start(LoginActivity.class, null);
        type(login.findViewById(R.id.et_account), user);
        type(login.findViewById(R.id.et_pwd), "123456");
        click(login.findViewById(R.id.btn_login));
        // Login runs asynchronously, so the looper is idled until the login screen finishes.
        waitFor(login::isFinishing);
        // peek leaves the intent queued, so a later next(MainActivity.class) can still take it.
        assertEquals(MainActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible in one call.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the app asked for last, checking its class. */
    protected <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity consumes the intent, so successive calls take successive intents.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall time. On timeout the failure message carries the
        // latest toast, as a hint to what the app last reported.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs posted main-thread work, such as network callbacks, before the condition
            // is checked. The 5 ms sleep lets background threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + toast());
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForToast(String text) {
        // Matches the latest toast whenever it was shown, so a toast with this text from before
        // the call also satisfies the check.
        waitFor(() -> text.equals(toast()));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void click(View view) {
        view.performClick();
        // Idling after the click runs the handlers the click posted, so callers can assert at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View editText, String text) {
        ((EditText) editText).setText(text);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Clicks the entry with this text in the latest dialog (the action sheet). */
    protected void choose(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), item));
    }

    private static View find(View view, String text) {
        // A depth-first search that returns the first TextView whose text matches exactly, or null
        // when none does.
        if (view instanceof TextView && text.equals(text(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_menu);
    }

    /** Calls the stand-in service directly, as another client would, and returns the body. */
    protected String call(String method, String... namesAndValues) throws IOException {
        // Arguments alternate name and value, and only the values are URL-encoded. For example,
        // call("GetBillDetail", "fcustid", "C001") requests .../GetBillDetail?fcustid=C001& with a
        // trailing ampersand.
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + service.port() + "/Service.asmx/" + method + "?");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            url.append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes next() return the whole body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A file the app keeps in its folder on external storage. */
    protected static File localFile(String filename, String content) throws IOException {
        // Files are placed under the external storage root in the folder where the app's files are
        // later looked up, as the delete test checks for door.jpg.
        File file = new File(Environment.getExternalStorageDirectory() + "/cn.fennoto.visainterview.file/" + filename);
        // Parent folders are created first, so the write works on fresh storage.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
