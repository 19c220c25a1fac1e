/*
 * Robolectric tests of MainActivity as the clean page. Two tests run a clean with no network and
 * stubbed memory readings, and check the texts shown, the files deleted and that the page closes.
 * Two tests point the page's update check at a local TestSupport.Server that serves an XML update
 * document, and check whether an apk is downloaded and installed. updateUrl must be set on the
 * controller's activity before setup() runs onCreate, or the page would not use the test server.
 */
package teldenex.clean.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import teldenex.clean.CleanTest;
import teldenex.clean.R;
import teldenex.clean.TestSupport;

/** The clean page of the other version, started by its class; the app itself is versionCode 10. */
@RunWith(RobolectricTestRunner.class)
public class OtherCleanPageTest {

    @After
    public void tearDown() throws Exception {
        // @After runs after every test, passed or failed, so each test starts from the state this
        // resets.
        TestSupport.freshProcess();
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With a null active network the shadowed ConnectivityManager reports no connection; both
        // clean tests call this before the page is built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void cleanKillsPackagesDeletesPackageFilesAndCloses() throws Exception {
        offline();
        List<File> files = CleanTest.packageFiles();
        CleanTest.runningPackages();
        CleanTest.freeMemory(500 * CleanTest.MB);
        // Only create() runs here, not setup(), so the loop below can change memory between the
        // page's two readings.
        MainActivity page = Robolectric.buildActivity(MainActivity.class).create().get();
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 s until both lists are loaded, so the second memory value
        // is set only after the page has taken its first reading.
        while ((page.items == null || page.processes == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        CleanTest.freeMemory(620 * CleanTest.MB);
        TestSupport.await(() -> !page.running);
        // 120MB is the difference between the two readings: 620 − 500.
        assertEquals(page.getString(R.string.sfnc) + "120MB", CleanTest.text(page, R.id.tv_search1));
        // The count of 2 matches the two package files asserted deleted below, while the third
        // file must survive.
        assertEquals(page.getString(R.string.clean) + 2 + page.getString(R.string.apk), CleanTest.text(page, R.id.tv_search2));
        assertEquals("com.example.two", CleanTest.activityManager().getBackgroundPackage());
        assertFalse(files.get(0).exists());
        assertFalse(files.get(1).exists());
        assertTrue(files.get(2).exists());
        CleanTest.assertCleanedAndClosed(page);
    }

    @Test
    public void withoutExternalStorageOnlyMemoryIsCleaned() throws Exception {
        offline();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        CleanTest.freeMemory(300 * CleanTest.MB);
        // Free memory is set once, so both readings are 300 MB and the page shows 300 − 300 = 0MB.
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> !page.running);
        assertEquals(page.getString(R.string.sfnc) + "0MB", CleanTest.text(page, R.id.tv_search1));
        assertEquals(page.getString(R.string.tosi), CleanTest.text(page, R.id.tv_search2));
        CleanTest.assertCleanedAndClosed(page);
    }

    private static String document(int versionCode, String url) {
        // For example, document(11, u) gives
        // "<update><versioncode>11</versioncode><url>u</url></update>".
        return "<update><versioncode>" + versionCode + "</versioncode><url>" + url + "</url></update>";
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (TestSupport.Server server = new TestSupport.Server("")) {
            // 11 is above the app's versionCode of 10, so this version counts as newer.
            server.body = document(11, server.url("/files/clean2.apk")).getBytes(StandardCharsets.UTF_8);
            server.apk = "the newer version".getBytes(StandardCharsets.UTF_8);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            controller.get().updateUrl = server.url("/update.php");
            MainActivity page = controller.setup().get();
            // Returns once the page has started an activity, which happens only after the download
            // has finished.
            TestSupport.await(() -> shadowOf(page).peekNextStartedActivity() != null);
            Intent install = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The saved file has the same name as the last segment of the served URL and sits in
            // internal storage.
            File file = new File(page.getFilesDir(), "clean2.apk");
            assertEquals(file.getAbsolutePath(), install.getData().getPath());
            assertArrayEquals("the newer version".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
            assertTrue(file.canExecute());
            // The file may be executed but must not be writable by other users.
            assertFalse(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
        }
    }

    @Test
    public void notNewerDownloadsNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (TestSupport.Server server = new TestSupport.Server("")) {
            // 10 equals the app's own versionCode, so this version is not newer.
            server.body = document(10, server.url("/files/clean2.apk")).getBytes(StandardCharsets.UTF_8);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            controller.get().updateUrl = server.url("/update.php");
            MainActivity page = controller.setup().get();
            // Waits for the update request, then sleeps and drains the main looper so that any
            // late download or install would have happened before the checks.
            TestSupport.await(() -> server.requests.get() == 1);
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Still one request, so the apk URL was never fetched.
            assertEquals(1, server.requests.get());
            assertFalse(new File(page.getFilesDir(), "clean2.apk").exists());
            assertNull(shadowOf(page).getNextStartedActivity());
        }
    }
}
