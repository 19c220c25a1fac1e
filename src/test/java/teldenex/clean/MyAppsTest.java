/*
 * Robolectric tests of the my-apps page and its parts. These are a common row of picked apps
 * stored through SqlLiteHelp, then pages of 21 launchable non-system apps in a vertical wheel.
 * There are also dialogs with pages of 15 for adding to the row or opening system apps, a per-app
 * menu, and package broadcasts. Helpers install fake packages in the shadow package manager, send
 * remote keys, move focus between rows and read each grid's app names. Lower-level tests check the
 * adapters' page counts, the wheel's five-row window, the column-keeping selection maths and the
 * hover view's margin scaling.
 */
package teldenex.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import teldenex.clean.app.AdapterForAddCommonPageLinearLayout;
import teldenex.clean.app.AdapterForAppPageLinearLayout;
import teldenex.clean.app.AppPage;
import teldenex.clean.app.LocalAppInfo;
import teldenex.clean.app.MyAlertDialog_AddCommon;
import teldenex.clean.app.MyAlertDialog_AddSys;
import teldenex.clean.app.MyAlertDialog_AppMenu;
import teldenex.clean.app.PageWheelLinearLayout;
import teldenex.clean.app.RobustImageView;
import teldenex.clean.app.SqlLiteHelp;
import teldenex.clean.tools.MeasureUtil;

@RunWith(RobolectricTestRunner.class)
public class MyAppsTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.freshProcess();
    }

    /** A launchable app with a bitmap icon; its label is its package's last part. */
    static void app(String pkg, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        // FLAG_SYSTEM sends the app to the system apps dialog instead of the pages.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(TestSupport.pm()).installPackage(info);
        // The MAIN and LAUNCHER filter on pkg.Main is what makes the app launchable and therefore
        // listed.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(TestSupport.pm()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(TestSupport.pm()).addIntentFilterForActivity(main, filter);
        // An 8x8 bitmap icon, in contrast to the adaptive icon set by adaptiveIcon.
        shadowOf(TestSupport.pm()).setUnbadgedApplicationIcon(pkg, new BitmapDrawable(
                RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** Gives an installed app an adaptive icon, which is no bitmap. */
    static void adaptiveIcon(String pkg) {
        // Used to show that an app whose icon is not a bitmap is still listed and updated.
        shadowOf(TestSupport.pm()).setUnbadgedApplicationIcon(pkg,
                new AdaptiveIconDrawable(new ColorDrawable(Color.BLUE), new ColorDrawable(Color.WHITE)));
    }

    static Activity open() throws Exception {
        Activity page = Robolectric.buildActivity(APPActivity.class).setup().get();
        // Both the wheel and the view pager must have children before the page's rows can be read.
        TestSupport.await(() -> wheel(page).getChildCount() > 0 && ((ViewGroup) page.findViewById(R.id.main_viewpager)).getChildCount() > 0);
        return page;
    }

    static PageWheelLinearLayout wheel(Activity page) {
        return page.findViewById(R.id.app_page_wheel_linear);
    }

    /** The grid of the wheel's row, 0 being the common row. */
    static GridView row(Activity page, int row) {
        // On the main page, each wheel row holds its grid as child 1.
        return (GridView) ((ViewGroup) wheel(page).getChildAt(row)).getChildAt(1);
    }

    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((LocalAppInfo) grid.getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** A remote's key, as the focused view gets it. */
    static void key(Object window, int code) throws Exception {
        // Both down and up are sent, as a remote does, so handlers that act on either one fire.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, code);
            if (window instanceof Dialog) {
                ((Dialog) window).dispatchKeyEvent(event);
            } else {
                ((Activity) window).dispatchKeyEvent(event);
            }
        }
        // Awaits a condition that is already true, as the helpers do after each step that posts
        // work.
        TestSupport.await(() -> true);
    }

    /**
     * Moves the focus to a row's grid, as the framework's focus search does when DOWN or UP leaves
     * a grid.
     */
    static void focusRow(Activity page, int row) throws Exception {
        row(page, row).requestFocus();
        TestSupport.await(() -> true);
    }

    static void openWithApps(int count, String... common) throws Exception {
        // Apps are named from app10 upward, so a count of 22 gives app10 to app31.
        for (int i = 10; i < 10 + count; i++) {
            app("com.example.app" + i, false);
        }
        // One system app, so the system apps tile has something to open.
        app("com.example.settings", true);
        for (String pkg : common) {
            // Seeds the common row's table in the given order before the page opens.
            SqlLiteHelp.getInstance(RuntimeEnvironment.getApplication()).insertLocal(pkg);
        }
    }

    static List<String> table() {
        return SqlLiteHelp.getInstance(RuntimeEnvironment.getApplication()).queryLocal();
    }

    static int drawable(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * The dialog opens through posted work, so this waits until the newest dialog is the wanted
     * type and showing.
     */
    static <T extends Dialog> T awaitDialog(Class<T> type) throws Exception {
        TestSupport.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The dialog's first page grid once it has focus. */
    static GridView dialogGrid(Dialog dialog) throws Exception {
        PageWheelLinearLayout wheel = dialog.findViewById(R.id.dialog_add_common_wheel);
        // In the dialogs each page's grid is child 0 of its row, and it must hold focus before
        // keys reach it.
        TestSupport.await(() -> wheel.getChildCount() > 0 && ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).isFocused());
        return (GridView) ((ViewGroup) wheel.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void listsLaunchableAppsWithTheCommonRowAndPagesOf21() throws Exception {
        // 22 apps plus the system tile make 23 entries: 21 on the first page, then app30 and
        // app31. That gives two page dots.
        openWithApps(22, "com.example.app12");
        Activity page = open();
        assertEquals(Arrays.asList("app12", "添加应用"), names(row(page, 0)));
        List<String> first = names(row(page, 1));
        assertEquals(21, first.size());
        assertEquals("系统应用", first.get(0));
        assertEquals("app10", first.get(1));
        // System apps and this app itself are left off the pages.
        assertFalse(first.contains("settings"));
        assertFalse(first.contains(RuntimeEnvironment.getApplication().getString(R.string.app_name)));
        assertEquals(Arrays.asList("app30", "app31"), names(row(page, 2)));
        ViewGroup dots = page.findViewById(R.id.app_page_linear);
        assertEquals(2, dots.getChildCount());

        // The hover highlight shows once a grid has focus and gets a new animation each time the
        // selection moves.
        View hover = page.findViewById(R.id.app_page_hover);
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(row(page, 0).isFocused());
        assertEquals(View.VISIBLE, hover.getVisibility());
        focusRow(page, 1);
        // Keeping the current animation lets the later check see that moving right started a new
        // one.
        Object onRow1 = hover.getAnimation();
        assertNotNull(onRow1);
        key(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, row(page, 1).getSelectedItemPosition());
        assertNotSame(onRow1, hover.getAnimation());
        focusRow(page, 2);
        // Focusing row 2 moves the dot to the second page.
        assertEquals(R.drawable.point_normal, drawable(dots.getChildAt(0)));
        assertEquals(R.drawable.point_select, drawable(dots.getChildAt(1)));
    }

    @Test
    public void okOnAnAppLaunchesIt() throws Exception {
        openWithApps(3);
        Activity page = open();
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        focusRow(page, 1);
        // Right from the system tile reaches app10, and OK launches its package.
        key(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(page, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.example.app10", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void addAppOpensTheAddDialogAndThePickJoinsTheRow() throws Exception {
        // 20 apps with app11 already in the row leave 19 to add: 15 on the first dialog page and 4
        // on the second, hence 1/2.
        openWithApps(20, "com.example.app11");
        Activity page = open();
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        // Right from app11, the row's only app, reaches the add tile.
        key(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(page, KeyEvent.KEYCODE_DPAD_CENTER);
        MyAlertDialog_AddCommon dialog = awaitDialog(MyAlertDialog_AddCommon.class);
        GridView grid = dialogGrid(dialog);
        assertEquals(15, grid.getAdapter().getCount());
        assertEquals("1/2", ((TextView) dialog.findViewById(R.id.dialog_add_common_page)).getText().toString());
        // The dialog lists app10 first, since app11 is already in the row, so right selects app12.
        // OK adds it after app11 in both the row and the table.
        key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(dialog.isShowing());
        TestSupport.await(() -> wheel(page).getChildCount() > 0);
        assertEquals(Arrays.asList("app11", "app12", "添加应用"), names(row(page, 0)));
        assertEquals(Arrays.asList("com.example.app11", "com.example.app12"), table());
    }

    /** From the last cell of a full first page down to a second page of two apps. */
    static void downToAShortPage(Dialog dialog) throws Exception {
        GridView first = dialogGrid(dialog);
        TextView counter = dialog.findViewById(R.id.dialog_add_common_page);
        assertEquals("1/2", counter.getText().toString());
        // Selects cell 14, the last of the 15 on a full first page.
        first.setSelection(14);
        PageWheelLinearLayout wheel = dialog.findViewById(R.id.dialog_add_common_wheel);
        GridView second = (GridView) ((ViewGroup) wheel.getChildAt(1)).getChildAt(0);
        // Focus moves to the second page's grid as DOWN would. With only two apps there, the
        // selection lands on the last one, position 1, because its column has no cell.
        second.requestFocus();
        TestSupport.await(() -> true);
        assertEquals(1, second.getSelectedItemPosition());
        assertEquals("2/2", counter.getText().toString());
    }

    @Test
    public void theDialogsGoDownToTheLastAppOfAShortPageAndCountThePage() throws Exception {
        // 17 user apps, and 16 system apps plus settings, give each dialog 15 entries on the first
        // page and 2 on the second.
        openWithApps(17);
        for (int i = 0; i < 16; i++) {
            app("com.example.sys" + i, true);
        }
        Activity page = open();
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        // With no picked apps the common row holds only the add tile, so OK opens the add dialog.
        key(page, KeyEvent.KEYCODE_DPAD_CENTER);
        MyAlertDialog_AddCommon add = awaitDialog(MyAlertDialog_AddCommon.class);
        downToAShortPage(add);
        add.dismiss();
        focusRow(page, 1);
        // The first page's first cell is the system apps tile, so OK opens the system dialog.
        key(page, KeyEvent.KEYCODE_DPAD_CENTER);
        downToAShortPage(awaitDialog(MyAlertDialog_AddSys.class));
    }

    @Test
    public void systemAppsOpenFromTheirTile() throws Exception {
        openWithApps(2);
        Activity page = open();
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        focusRow(page, 1);
        key(page, KeyEvent.KEYCODE_DPAD_CENTER);
        MyAlertDialog_AddSys dialog = awaitDialog(MyAlertDialog_AddSys.class);
        GridView grid = dialogGrid(dialog);
        // settings is the only system app, and OK launches it.
        assertEquals(Arrays.asList("settings"), names(grid));
        key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.example.settings", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
    }

    /** Opens the menu on the app at a position of the first full page. */
    static MyAlertDialog_AppMenu menuOnFirstPage(Activity page, int position) throws Exception {
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        focusRow(page, 1);
        // Each RIGHT moves one cell from the system tile, so position 1 is app10.
        for (int i = 0; i < position; i++) {
            key(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        key(page, KeyEvent.KEYCODE_MENU);
        return awaitDialog(MyAlertDialog_AppMenu.class);
    }

    @Test
    public void menuUninstallsAddsToTheRowAndTakesOffIt() throws Exception {
        openWithApps(3, "com.example.app12");
        Activity page = open();
        MyAlertDialog_AppMenu menu = menuOnFirstPage(page, 1);
        // For an app not in the row, the menu's common button shows the add drawable.
        assertEquals(R.drawable.dialog_add_common, drawable(menu.findViewById(R.id.dialog_app_menu_common)));
        menu.findViewById(R.id.dialog_app_menu_uninstall).performClick();
        Intent uninstall = shadowOf(page).getNextStartedActivity();
        // Uninstall sends ACTION_DELETE with a package URI and closes the menu.
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.app10"), uninstall.getData());
        assertFalse(menu.isShowing());

        key(page, KeyEvent.KEYCODE_MENU);
        // The menu again on app10 adds it after app12.
        awaitDialog(MyAlertDialog_AppMenu.class).findViewById(R.id.dialog_app_menu_common).performClick();
        TestSupport.await(() -> wheel(page).getChildCount() > 0);
        assertEquals(Arrays.asList("app12", "app10", "添加应用"), names(row(page, 0)));
        assertEquals(Arrays.asList("com.example.app12", "com.example.app10"), table());

        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        // On the common row the selection is app12, the first entry, and the same button now shows
        // the cancel drawable and removes it.
        focusRow(page, 0);
        key(page, KeyEvent.KEYCODE_MENU);
        menu = awaitDialog(MyAlertDialog_AppMenu.class);
        assertEquals(R.drawable.dialog_cancel_common, drawable(menu.findViewById(R.id.dialog_app_menu_common)));
        menu.findViewById(R.id.dialog_app_menu_common).performClick();
        TestSupport.await(() -> wheel(page).getChildCount() > 0);
        assertEquals(Arrays.asList("app10", "添加应用"), names(row(page, 0)));
        assertEquals(Arrays.asList("com.example.app10"), table());
    }

    @Test
    public void addingAnAppAlreadyInTheRowKeepsOneCopy() throws Exception {
        openWithApps(3, "com.example.app12");
        Activity page = open();
        // Position 3 on the first page is app12, which is already in the row; adding it again
        // leaves one entry in both the row and the table.
        menuOnFirstPage(page, 3).findViewById(R.id.dialog_app_menu_common).performClick();
        TestSupport.await(() -> wheel(page).getChildCount() > 0);
        assertEquals(Arrays.asList("app12", "添加应用"), names(row(page, 0)));
        assertEquals(Arrays.asList("com.example.app12"), table());
    }

    @Test
    public void installsAndRemovalsReachThePage() throws Exception {
        openWithApps(2, "com.example.app11");
        adaptiveIcon("com.example.app10");
        Activity page = open();
        app("com.example.fresh", false);
        adaptiveIcon("com.example.fresh");
        // The added broadcast reloads the list, and fresh appears on the pages even with an
        // adaptive icon.
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        TestSupport.await(() -> wheel(page).getChildCount() > 1 && names(row(page, 1)).contains("fresh"));

        shadowOf(TestSupport.pm()).removePackage("com.example.app11");
        // The removal drops app11 from the pages and also from the common row and its table.
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.app11")));
        TestSupport.await(() -> wheel(page).getChildCount() > 1 && !names(row(page, 1)).contains("app11"));
        assertEquals(Arrays.asList("添加应用"), names(row(page, 0)));
        assertTrue(table().isEmpty());
    }

    @Test
    public void theRowKeepsSevenAppsTheOldestLeaving() throws Exception {
        // Seven picks fill the row, so the add tile is not shown.
        String[] common = new String[7];
        for (int i = 0; i < 7; i++) {
            common[i] = "com.example.app" + (10 + i);
        }
        openWithApps(9, common);
        Activity page = open();
        assertEquals(7, names(row(page, 0)).size());
        assertFalse(names(row(page, 0)).contains("添加应用"));
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        focusRow(page, 1);
        key(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        // DOWN from position 1 lands on 8, one grid row lower, so the page grid is 7 columns wide;
        // 21 apps make three rows. Position 8 is app17.
        key(page, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(8, row(page, 1).getSelectedItemPosition());
        key(page, KeyEvent.KEYCODE_MENU);
        awaitDialog(MyAlertDialog_AppMenu.class).findViewById(R.id.dialog_app_menu_common).performClick();
        TestSupport.await(() -> wheel(page).getChildCount() > 0);
        // Adding app17 to a full row drops the oldest, app10, and appends app17.
        assertEquals(Arrays.asList("app11", "app12", "app13", "app14", "app15", "app16", "app17"), names(row(page, 0)));
        assertFalse(table().contains("com.example.app10"));
        assertTrue(table().contains("com.example.app17"));

        shadowOf(TestSupport.pm()).removePackage("com.example.app13");
        // Removing app13 leaves six, so the add tile comes back at the end.
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.app13")));
        TestSupport.await(() -> wheel(page).getChildCount() > 0 && !names(row(page, 0)).contains("app13"));
        assertEquals(Arrays.asList("app11", "app12", "app14", "app15", "app16", "app17", "添加应用"), names(row(page, 0)));
    }

    @Test
    public void selectionKeepsItsColumnAcrossPages() throws Exception {
        openWithApps(1);
        Activity page = open();
        AppPage appPage = (AppPage) ((ViewGroup) page.findViewById(R.id.main_viewpager)).getChildAt(0);
        // On the 7-column page, position 19 is column 5. DOWN keeps column 5 when the next page is
        // long enough, or falls back to that page's last cell, 2, when it is not. UP from 3 gives
        // 17, column 3 in the bottom row.
        assertEquals(5, appPage.getDownSelectPos(19, 0, 50));
        assertEquals(2, appPage.getDownSelectPos(19, 1, 24));
        assertEquals(17, appPage.getUpSelectPos(3));
        for (Object dialog : new Object[] {new MyAlertDialog_AddCommon(page), new MyAlertDialog_AddSys(page)}) {
            // The methods are found by reflection, so each dialog class needs only public methods
            // with these signatures, not a shared type.
            java.lang.reflect.Method down = dialog.getClass().getMethod("getDownSelectPos", int.class, int.class, int.class);
            java.lang.reflect.Method up = dialog.getClass().getMethod("getUpSelectPos", int.class);
            // With 15 cells in 5 columns, position 12 keeps column 2 on a long next page and falls
            // to cell 1 when the next page holds two apps. UP from 3 gives 13, the same column in
            // the bottom row.
            assertEquals(2, down.invoke(dialog, 12, 1, 40));
            assertEquals(1, down.invoke(dialog, 12, 1, 17));
            assertEquals(13, up.invoke(dialog, 3));
        }
    }

    static List<LocalAppInfo> infos(int count) {
        List<LocalAppInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalAppInfo info = new LocalAppInfo();
            info.mPackage = "p" + i;
            info.name = "n" + i;
            list.add(info);
        }
        return list;
    }

    @Test
    public void adaptersCutTheirPages() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Pairs of app count and expected pages. The common row takes page 0, then there are 21
        // apps per page, so 21 apps give 2 pages, 22 give 3 and 43 give 4.
        int[][] appPages = {{0, 1}, {21, 2}, {22, 3}, {43, 4}};
        for (int[] c : appPages) {
            assertEquals(c[1], new AdapterForAppPageLinearLayout(context, infos(1), infos(c[0]), null, null, null, null).getCount());
        }
        AdapterForAppPageLinearLayout pages = new AdapterForAppPageLinearLayout(context, infos(2), infos(43), null, null, null, null);
        // Page 0 holds the common list, page 2 starts at n21, and the last page holds only n42.
        assertEquals(Arrays.asList("n0", "n1"), names((GridView) ((ViewGroup) pages.getView(0, null, null)).getChildAt(1)));
        List<String> second = names((GridView) ((ViewGroup) pages.getView(2, null, null)).getChildAt(1));
        assertEquals(21, second.size());
        assertEquals("n21", second.get(0));
        assertEquals(Arrays.asList("n42"), names((GridView) ((ViewGroup) pages.getView(3, null, null)).getChildAt(1)));

        // The add dialog has no common page and no empty page: 0 apps give 0 pages, 15 give 1, 16
        // give 2 and 31 give 3.
        int[][] addPages = {{0, 0}, {15, 1}, {16, 2}, {31, 3}};
        for (int[] c : addPages) {
            assertEquals(c[1], new AdapterForAddCommonPageLinearLayout(context, infos(c[0]), null, null, null, null).getCount());
        }
        AdapterForAddCommonPageLinearLayout add = new AdapterForAddCommonPageLinearLayout(context, infos(31), null, null, null, null);
        assertEquals(15, ((GridView) ((ViewGroup) add.getView(1, null, null)).getChildAt(0)).getAdapter().getCount());
        // 31 apps leave n30 alone on the third page.
        assertEquals(Arrays.asList("n30"), names((GridView) ((ViewGroup) add.getView(2, null, null)).getChildAt(0)));
    }

    /** A wheel over the given number of rows, each row a view tagged with its index. */
    static PageWheelLinearLayout wheelOf(int rows) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        PageWheelLinearLayout wheel = new PageWheelLinearLayout(context, null);
        // A plain adapter of views tagged with their index lets the wheel's shown rows be read
        // back by tag.
        wheel.setAdapter(new android.widget.BaseAdapter() {
            public int getCount() {
                return rows;
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View view = new View(context);
                view.setTag(position);
                return view;
            }
        });
        TestSupport.await(() -> true);
        return wheel;
    }

    static List<Object> shown(PageWheelLinearLayout wheel) {
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            tags.add(wheel.getChildAt(i).getTag());
        }
        return tags;
    }

    @Test
    public void theWheelShowsAWindowOfFiveRows() throws Exception {
        PageWheelLinearLayout wheel = wheelOf(8);
        // Eight rows show a five-row window starting at row 0.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), shown(wheel));
        for (int i = 0; i < 3; i++) {
            wheel.smoothScrollBy(0, 10, false);
        }
        // Three steps down give current position 2 with rows 1 to 5 shown.
        assertEquals(2, wheel.getCurrentPos());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), shown(wheel));
        wheel.smoothScrollBy(0, -10, false);
        // One step up shows rows 0 to 4 again, with 4 the highest row shown.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), shown(wheel));
        assertEquals(4, wheel.getNowMax());
        // Setting the same adapter again rebuilds the window from row 0.
        wheel.setAdapter(wheel.getAdapter());
        TestSupport.await(() -> true);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), shown(wheel));

        PageWheelLinearLayout later = wheelOf(9);
        // Starting at row 6 of 9 shows only rows 6, 7 and 8, and four steps down end at current
        // position 2.
        later.setAdapter(later.getAdapter(), 6, 10, 0);
        TestSupport.await(() -> true);
        assertEquals(Arrays.asList(6, 7, 8), shown(later));
        for (int i = 0; i < 4; i++) {
            later.smoothScrollBy(0, 10);
        }
        assertEquals(2, later.getCurrentPos());

        PageWheelLinearLayout small = wheelOf(3);
        assertEquals(Arrays.asList(0, 1, 2), shown(small));
        // With three rows, extra steps stop at position 2 going down and at 0 going back up.
        for (int i = 0; i < 4; i++) {
            small.smoothScrollBy(0, 10, false);
        }
        assertEquals(2, small.getCurrentPos());
        small.smoothScrollBy(0, -10, false);
        small.smoothScrollBy(0, -10, false);
        small.smoothScrollBy(0, -10, false);
        assertEquals(0, small.getCurrentPos());
    }

    @Test
    public void theHoverViewScalesItsMarginsOnce() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        RobustImageView view = new RobustImageView(context);
        parent.addView(view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        params.leftMargin = 960;
        // setLayoutParamsAuto scales the margins through MeasureUtil. After a measure pass the
        // left margin must equal one scaling of 960, not two.
        view.setLayoutParamsAuto(params);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        assertEquals((int) MeasureUtil.getWidthSize(960), params.leftMargin);
    }
}
