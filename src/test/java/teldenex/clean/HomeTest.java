/*
 * Robolectric tests of the home page, a looping gallery of eight tools. They check the tool names
 * and icons and which tools open this app's own pages. For the store-backed tools they check when
 * the STORE package or the other store package is started, and when an update or install prompt
 * appears instead. They also follow a store download through its progress bar to the installer
 * intent, and the failure paths. Every test starts with no active network, and tearDown restores
 * the download URL that some tests point at a local server.
 */
package teldenex.clean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import teldenex.clean.download.ForegroundThreadPool;
import teldenex.clean.tools.Constant;
import teldenex.clean.view.MyAlertDialog_APK;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Version 75 of this package opens the store tools directly; version 74 asks for an update.
     */
    private static final String STORE = "com.guozi.appstore";
    /**
     * Saved when the test instance is made, so tearDown can put back the static Constant field
     * that tests redirect.
     */
    private final String downUrl = Constant.down_appstore_url;

    @Before
    public void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network means the app sees no connection at start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void tearDown() throws Exception {
        Constant.down_appstore_url = downUrl;
        TestSupport.freshProcess();
    }

    /** Starts the activity that the manifest names as the launcher. */
    private Activity launch() throws Exception {
        // The launcher intent is resolved through the package manager, which also checks that the
        // manifest names exactly one launcher activity.
        List<ResolveInfo> found = TestSupport.pm().queryIntentActivities(TestSupport.launcherIntent(), 0);
        assertEquals(1, found.size());
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, TestSupport.launcherIntent()).setup().get();
        // Handles posted start-up work before the test reads views or clicks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the tool at index 0..7 of the endless gallery. */
    private static void click(Activity home, int index) {
        Gallery gallery = home.findViewById(R.id.gallery);
        // Index 0 to 7 becomes the matching position in the current cycle of eight; for example,
        // selected position 4003 and index 2 give 4002.
        int position = gallery.getSelectedItemPosition() / 8 * 8 + index;
        gallery.performItemClick(null, position, position);
        // Idling lets the click's posted work, such as showing a dialog or starting an activity,
        // complete before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both store prompts are MyAlertDialog_APK; only the title tells the update prompt from
        // the install prompt.
        assertTrue(dialog instanceof MyAlertDialog_APK);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.dialog_progress_title)).getText().toString();
    }

    @Test
    public void homeShowsTheEightToolsAndFramesTheSelectedOne() throws Exception {
        // The manifest's application class must be the one running.
        assertTrue(RuntimeEnvironment.getApplication() instanceof QipoToolsApplication);
        Activity home = launch();
        assertTrue(home instanceof MainActivity);
        Gallery gallery = home.findViewById(R.id.gallery);
        String[] names = new String[8];
        int[] icons = new int[8];
        // Start of the current cycle of eight, so the loop reads each tool exactly once.
        int base = gallery.getSelectedItemPosition() / 8 * 8;
        for (int i = 0; i < 8; i++) {
            View item = gallery.getAdapter().getView(base + i, null, gallery);
            names[i] = ((TextView) item.findViewById(R.id.txt)).getText().toString();
            icons[i] = shadowOf(((ImageView) item.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
        }
        // Tool names in gallery order. Index 7 is the clean tool that CleanTest clicks.
        assertArrayEquals(new String[] {"我的应用", "应用搜索", "文件管理", "远程安装", "最近观看", "影视搜索", "电视直播", "一键清理"}, names);
        assertArrayEquals(new int[] {R.drawable.icon_app, R.drawable.icon_yingyong, R.drawable.icon_wenjian,
                R.drawable.icon_yuancheng, R.drawable.icon_zuijin, R.drawable.icon_yingshi, R.drawable.icon_zhibo,
                R.drawable.icon_qingli}, icons);
        View selected = gallery.getSelectedView();
        assertNotNull(selected);
        // Only the selected tool carries the frame background.
        assertEquals(R.drawable.frame, shadowOf(selected.getBackground()).getCreatedFromResId());
        // The download progress area starts hidden and appears only during a store download.
        assertEquals(View.GONE, home.findViewById(R.id.dialog_progress_lay2).getVisibility());
    }

    @Test
    public void ownToolsOpenTheirPages() throws Exception {
        Activity home = launch();
        // Indexes 7, 2 and 0 open this app's own pages, and no store needs to be installed for
        // them.
        click(home, 7);
        assertEquals(CleanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, 2);
        assertEquals(com.xiaobaifile.tv.view.StartupActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, 0);
        assertEquals(APPActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeToolsStartTheStoreWhenItIsNewEnough() throws Exception {
        TestSupport.install(STORE, 75);
        Activity home = launch();
        // Indexes 1 and 3 to 6 open store screens named under teldenex.appstore. Index 2 is this
        // app's own page and is skipped through its null entry.
        String[] screens = {null, "SearchActivity", null, "RemoteInstallActivity", "VideoHistoryActivity",
                "VideoSearchActivity", "VideoLiveActivity"};
        for (int i = 1; i <= 6; i++) {
            if (screens[i] == null) {
                continue;
            }
            click(home, i);
            assertEquals(new ComponentName(STORE, "teldenex.appstore." + screens[i]),
                    shadowOf(home).getNextStartedActivity().getComponent());
        }
        // A new-enough store shows no prompt at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theOtherStorePackageServesWhenOnlyItIsInstalled() throws Exception {
        // When only the other store package is installed, it receives the same screen names.
        TestSupport.install("com.qqbb", 80);
        Activity home = launch();
        click(home, 5);
        assertEquals(new ComponentName("com.qqbb", "teldenex.appstore.VideoSearchActivity"),
                shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void anOldStoreAsksForAnUpdate() throws Exception {
        // One version below the 75 accepted above, so the tool shows the update prompt and starts
        // nothing.
        TestSupport.install(STORE, 74);
        Activity home = launch();
        click(home, 6);
        assertEquals("更新提示", dialogTitle());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void noStoreAsksForAnInstallThenNoticesTheInstall() throws Exception {
        Activity home = launch();
        click(home, 1);
        assertEquals("安装提示", dialogTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the install prompt without starting anything.
        dialog.findViewById(R.id.update_dialog_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        TestSupport.install(STORE, 90);
        // The package-added broadcast lets the running page notice the install; without it the
        // next click would still prompt.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + STORE)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home, 4);
        assertEquals(new ComponentName(STORE, "teldenex.appstore.VideoHistoryActivity"),
                shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void downloadingTheStoreShowsProgressAndStartsTheInstaller() throws Exception {
        // The downloaded file is written under external storage, so it must be mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] apk = new byte[50000];
        for (int i = 0; i < apk.length; i++) {
            // Varying byte values let the final comparison catch dropped or reordered chunks.
            apk[i] = (byte) i;
        }
        // TestSupport.Server serves these bytes, and try-with-resources closes it when the test
        // ends.
        try (TestSupport.Server server = new TestSupport.Server(apk)) {
            Constant.down_appstore_url = server.url("/store.apk");
            Activity home = launch();
            click(home, 3);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The download button closes the prompt and starts the download.
            dialog.findViewById(R.id.update_dialog_load).performClick();
            assertFalse(dialog.isShowing());
            View bar = home.findViewById(R.id.dialog_progress_lay2);
            // Runs main-looper tasks one at a time, up to 20, so the bar is seen while it is
            // shown, before the finished download hides it again.
            for (int i = 0; i < 20 && bar.getVisibility() != View.VISIBLE; i++) {
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            }
            assertEquals(View.VISIBLE, bar.getVisibility());

            // The installer intent comes only after the background download completes.
            TestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent install = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The install intent carries the package-archive MIME type that the system installer
            // expects.
            assertEquals("application/vnd.android.package-archive", install.getType());
            File file = new File(install.getData().getPath());
            // The file is named after the package, under teldenexTools/download on external
            // storage.
            assertEquals(new File(Environment.getExternalStorageDirectory(), "teldenexTools/download/" + STORE + ".apk"), file);
            // The saved file must match the served bytes exactly.
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            // After completion the progress shows 100 % with the done text, and the bar is hidden
            // again.
            assertEquals("100 %", ((TextView) home.findViewById(R.id.update_dialog_speed2)).getText().toString());
            assertEquals("下载完成", ((TextView) home.findViewById(R.id.update_dialog_info2)).getText().toString());
            assertEquals(View.GONE, home.findViewById(R.id.dialog_progress_lay2).getVisibility());
        }
    }

    @Test
    public void aFailedDownloadStartsNoInstaller() throws Exception {
        // TestSupport.closedUrl makes the download fail, as the failure broadcast awaited below
        // shows.
        Constant.down_appstore_url = TestSupport.closedUrl();
        Activity home = launch();
        List<Intent> failed = new java.util.ArrayList<>();
        // Collects the failure broadcast, so the test waits until the download has given up before
        // checking that nothing was installed.
        home.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                failed.add(intent);
            }
        }, new android.content.IntentFilter("teldenex.tools.download.failed"));
        click(home, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_load).performClick();
        // Waiting on the broadcast rather than a fixed time keeps the check independent of how
        // fast the connection fails.
        TestSupport.await(() -> !failed.isEmpty());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void installingAMissingFileOnlySaysSo() throws Exception {
        Activity home = launch();
        // A completion broadcast for a file that does not exist leads to a toast only, with no
        // installer started.
        home.sendBroadcast(new Intent("teldenex.tools.download.compelet").putExtra("fileurl", "/nowhere/x.apk")
                .putExtra("pkg", STORE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("apk文件不存在!", ShadowToast.getTextOfLatestToast());
    }
}
