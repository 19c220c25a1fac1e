/*
 * Tests the update check that MainActivity runs on start. Constant.updata_tools_url is pointed at
 * a local Server whose body is an XML document holding a versioncode and a url. A higher version
 * must show MyAlertDialog_Update with that title. Its three buttons either download the package
 * and start an install, only close, or skip that version, and the choice is recorded in
 * "teldenexTools" preferences as "update" and "version". The rest covers when no dialog appears:
 * an equal version, a malformed document, a closed port and no network. Check threads are found by
 * their stack frames.
 */
package teldenex.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import teldenex.clean.tools.Constant;
import teldenex.clean.view.MyAlertDialog_Update;

/** The self-update check at the start of the home screen; the app itself is versionCode 10. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Read when the instance is built, before the test changes it. JUnit makes a new instance per
     * test, so tearDown restores the value the test started with.
     */
    private final String updateUrl = Constant.updata_tools_url;

    @After
    public void tearDown() throws Exception {
        Constant.updata_tools_url = updateUrl;
        // Runs after every test so the next test's activity builds the singletons anew.
        TestSupport.freshProcess();
    }

    /**
     * For example, document(11, u) yields an update element holding versioncode 11 and url u.
     */
    private static String document(int versionCode, String url) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><update><versioncode>" + versionCode
                + "</versioncode><url>" + url + "</url></update>";
    }

    private static Activity start() {
        return Robolectric.buildActivity(MainActivity.class, TestSupport.launcherIntent()).setup().get();
    }

    /** Starts the home screen and waits until the check has asked the server. */
    private static Activity startAndAsk(TestSupport.Server server) throws Exception {
        // Read before starting, so requests from earlier starts in the same test do not count.
        int before = server.requests.get();
        Activity home = start();
        TestSupport.await(() -> server.requests.get() > before);
        // Gives the activity time to handle the reply after the server has counted the request.
        Thread.sleep(300);
        return home;
    }

    /** The threads now running the home screen's update check. */
    private static Set<Thread> checkThreads() {
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                // Matches nested and anonymous classes of MainActivity. The Set keeps a thread
                // only once, even when several of its frames match.
                if (frame.getClassName().startsWith(MainActivity.class.getName() + "$")) {
                    threads.add(thread);
                }
            }
        });
        return threads;
    }

    private static MyAlertDialog_Update awaitDialog() throws Exception {
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyAlertDialog_Update);
        assertEquals("更新提示", ((TextView) dialog.findViewById(R.id.dialog_progress_title2)).getText().toString());
        return (MyAlertDialog_Update) dialog;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedNow() throws Exception {
        // Only this test, the one expecting a downloaded file, reports external storage as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (TestSupport.Server server = new TestSupport.Server("")) {
            // Set after construction because the document's url needs the server's port. Its path
            // ends in .apk, so fetching it returns the apk bytes.
            server.body = document(11, server.url("/tools.apk")).getBytes(StandardCharsets.UTF_8);
            server.apk = "new tools package".getBytes(StandardCharsets.UTF_8);
            Constant.updata_tools_url = server.url("/update?channel=");
            Activity home = start();
            MyAlertDialog_Update dialog = awaitDialog();
            dialog.findViewById(R.id.update_dialog_load2).performClick();
            TestSupport.await(() -> !dialog.isShowing());
            TestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent install = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The install intent's data path must name a file holding exactly the bytes the server
            // sent.
            assertEquals("new tools package", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()),
                    StandardCharsets.UTF_8));
            SharedPreferences sp = home.getSharedPreferences("teldenexTools", 0);
            assertEquals("no", sp.getString("update", null));
        }
    }

    @Test
    public void laterOnlyCloses() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server(document(12, "http://127.0.0.1/x.apk"))) {
            Constant.updata_tools_url = server.url("/update?channel=");
            // Threads that already exist are removed later, so only the thread from this start is
            // counted.
            Set<Thread> before = checkThreads();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                    TestSupport.launcherIntent()).setup();
            Activity home = controller.get();
            MyAlertDialog_Update dialog = awaitDialog();
            dialog.findViewById(R.id.update_dialog_after2).performClick();
            TestSupport.await(() -> !dialog.isShowing());
            assertNull(shadowOf(home).getNextStartedActivity());
            assertFalse(home.getSharedPreferences("teldenexTools", 0).contains("update"));

            Set<Thread> threads = checkThreads();
            threads.removeAll(before);
            // After Later, exactly one check thread is still alive. Destroying the activity must
            // end it within 5 s.
            assertEquals(1, threads.size());
            controller.pause().stop().destroy();
            for (Thread thread : threads) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void neverSkipsThatVersionButNotAHigherOne() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server(document(12, "http://127.0.0.1/x.apk"))) {
            Constant.updata_tools_url = server.url("/update?channel=");
            start();
            MyAlertDialog_Update dialog = awaitDialog();
            dialog.findViewById(R.id.update_dialog_cancle2).performClick();
            TestSupport.await(() -> !dialog.isShowing());
            SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("teldenexTools", 0);
            assertEquals("yes", sp.getString("update", null));
            assertEquals(12, sp.getInt("version", 0));

            // Cleared so that a null latest dialog proves the second start showed none.
            ShadowDialog.reset();
            // The server still offers 12, which is the skipped version, so no dialog may appear.
            startAndAsk(server);
            assertNull(ShadowDialog.getLatestDialog());

            // 13 is above the stored 12, so the dialog has to come back.
            server.body = document(13, "http://127.0.0.1/x.apk").getBytes(StandardCharsets.UTF_8);
            start();
            awaitDialog();
        }
    }

    @Test
    public void noDialogForAnOlderVersionAMalformedDocumentOrNoServer() throws Exception {
        try (TestSupport.Server server = new TestSupport.Server(document(10, "http://127.0.0.1/x.apk"))) {
            Constant.updata_tools_url = server.url("/update?channel=");
            Set<Thread> before = checkThreads();
            startAndAsk(server);
            assertNull(ShadowDialog.getLatestDialog());
            // Waits until every check thread from this start has ended.
            TestSupport.await(() -> before.containsAll(checkThreads()));

            // Truncated, with no url and no closing tag. Even with 99, no dialog may appear.
            server.body = "<update><versioncode>99</versioncode>".getBytes(StandardCharsets.UTF_8);
            startAndAsk(server);
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The server is closed by now, so the check meets a port with nothing listening.
        Constant.updata_tools_url = TestSupport.closedUrl();
        start();
        // There is no request count to wait on here, so a fixed sleep and an idle stand in.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkMeansNoCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try (TestSupport.Server server = new TestSupport.Server(document(99, "http://127.0.0.1/x.apk"))) {
            Constant.updata_tools_url = server.url("/update?channel=");
            start();
            Thread.sleep(300);
            // Zero requests shows the check never reached the network.
            assertEquals(0, server.requests.get());
        }
    }
}
