/*
 * Robolectric tests of the clean page. They fake the available memory, the running processes and
 * package files on mounted external storage, then start the page from home or directly. They wait
 * for the two result lines and check the freed memory, the deleted-file count, which files remain,
 * the last killed package, the finished icons and the close. The static helpers are public and
 * hold no state of their own.
 */
package teldenex.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {
    /**
     * Bytes per megabyte, matching UiHandler's two divisions by 1024.
     */
    public static final long MB = 1024 * 1024;

    @After
    public void tearDown() throws Exception {
        TestSupport.freshProcess();
    }

    public static ShadowActivityManager activityManager() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
    }

    /**
     * Sets the availMem that TaskUtil.getAvailMem returns. Calling it again mid-test changes only
     * the later, after-kill reading.
     */
    public static void freeMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        activityManager().setMemoryInfo(info);
    }

    /** Running processes: this app, two others and the game pad service, which is never killed. */
    public static void runningPackages() {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        for (String pkg : new String[] {"teldenex.clean", "com.example.one", "com.example.two", "com.atet.tvgamepad"}) {
            // Each fake process lists just its own package, so getTaskInfos yields these four
            // names and then drops this app's own.
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, 0, new String[] {pkg});
            list.add(info);
        }
        activityManager().setProcesses(list);
    }

    /** Two real package files (the build's own packaged resources) and one junk file named .apk. */
    public static List<File> packageFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File a = new File(root, "a.apk");
        // This file is nested two folders deep and has an upper-case extension, so the search must
        // recurse and match the extension case-insensitively for it to be deleted.
        File b = new File(root, "Download/deep/B.APK");
        b.getParentFile().mkdirs();
        // Both copies are the packaged resources built for this app, so they look like real
        // package files. junk.apk has only the name; the assertions show it survives the clean.
        Files.copy(Paths.get("target/teldenex-clean.ap_"), a.toPath());
        Files.copy(Paths.get("target/teldenex-clean.ap_"), b.toPath());
        Files.write(new File(root, "junk.apk").toPath(), "not a package".getBytes());
        return Arrays.asList(a, b, new File(root, "junk.apk"));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static int background(Activity activity, int id) {
        // Returns the drawable resource the view's background was created from, for comparison
        // with R.drawable ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Both ticks and the finished state; the page then closes. */
    public static void assertCleanedAndClosed(Activity page) throws Exception {
        assertEquals(R.drawable.clean_ok_icon, background(page, R.id.iv_icon1));
        assertEquals(R.drawable.clean_ok_icon, background(page, R.id.iv_icon2));
        assertEquals(R.drawable.clean_ok, background(page, R.id.iv_cleaning));
        // The page finishes only after TickerThread sees running cleared and the delayed FINISH
        // arrives.
        TestSupport.await(page::isFinishing);
    }

    private static Activity startFromHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The home page starts with no active network.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = Robolectric.buildActivity(MainActivity.class, TestSupport.launcherIntent()).setup().get();
        android.widget.Gallery gallery = home.findViewById(R.id.gallery);
        // The gallery repeats its eight tools. Rounding the selected position down to a multiple
        // of 8 and adding 7 clicks the clean tool in the current cycle; for example, selected
        // position 4003 gives 4000 + 7 = 4007.
        int position = gallery.getSelectedItemPosition() / 8 * 8 + 7;
        gallery.performItemClick(null, position, position);
        // The intent the home page started is reused, so the clean page is launched exactly as a
        // click launches it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CleanActivity.class, intent).setup().get();
    }

    @Test
    public void cleanKillsPackagesDeletesPackageFilesAndCloses() throws Exception {
        List<File> files = packageFiles();
        runningPackages();
        freeMemory(500 * MB);
        Activity page = startFromHome();
        // Both lines show the dd text while the searches run. Memory is raised only after this, so
        // the before-clean reading stays at 500 MB.
        TestSupport.await(() -> text(page, R.id.tv_search1).equals(page.getString(R.string.dd))
                && text(page, R.id.tv_search2).equals(page.getString(R.string.dd)), 0);
        // 620 MB after against 500 MB before gives the 120MB asserted below.
        freeMemory(620 * MB);
        TestSupport.await(() -> text(page, R.id.tv_search2).startsWith(page.getString(R.string.clean)));
        assertEquals(page.getString(R.string.sfnc) + "120MB", text(page, R.id.tv_search1));
        assertEquals(page.getString(R.string.clean) + 2 + page.getString(R.string.apk), text(page, R.id.tv_search2));
        // The last package passed to killBackgroundProcesses is com.example.two, because the
        // excluded package follows it and this app's own package was dropped.
        assertEquals("com.example.two", activityManager().getBackgroundPackage());
        assertFalse(files.get(0).exists());
        assertFalse(files.get(1).exists());
        // junk.apk remains, so only files the search accepts as packages are deleted.
        assertTrue(files.get(2).exists());
        assertCleanedAndClosed(page);
    }

    @Test
    public void aPackageFileGoneBeforeItsDeleteStillEndsTheClean() throws Exception {
        List<File> files = packageFiles();
        // Opened directly, without the home page; the same two searches run.
        Activity page = Robolectric.buildActivity(CleanActivity.class).setup().get();
        TestSupport.await(() -> text(page, R.id.tv_search2).equals(page.getString(R.string.dd)), 0);
        // B.APK is removed after the search has listed it, so its later delete fails. The clean
        // must still finish and count only a.apk.
        assertTrue(files.get(1).delete());
        TestSupport.await(() -> text(page, R.id.tv_search2).startsWith(page.getString(R.string.clean)));
        assertFalse(files.get(0).exists());
        assertCleanedAndClosed(page);
    }

    @Test
    public void noPackageFilesSaysSo() throws Exception {
        // Storage is mounted but holds no package files, so both searches report and nothing is
        // deleted. The memory reading is the same before and after, so 0MB is shown.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        freeMemory(300 * MB);
        Activity page = Robolectric.buildActivity(CleanActivity.class).setup().get();
        TestSupport.await(() -> text(page, R.id.tv_search2).equals(page.getString(R.string.tosi)));
        assertEquals(page.getString(R.string.sfnc) + "0MB", text(page, R.id.tv_search1));
        assertCleanedAndClosed(page);
    }

    @Test
    public void withoutExternalStorageItShowsNothingFreedAndCloses() throws Exception {
        // With storage removed, only the memory search is expected, so its single SEARCH_DONE
        // triggers the clean.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity page = Robolectric.buildActivity(CleanActivity.class).setup().get();
        TestSupport.await(() -> text(page, R.id.tv_search2).equals(page.getString(R.string.tosi)));
        assertEquals(page.getString(R.string.sfnc) + "0MB", text(page, R.id.tv_search1));
        assertCleanedAndClosed(page);
    }
}
