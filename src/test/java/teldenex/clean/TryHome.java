/*
 * Starts whatever activity the manifest marks as the launcher and prints what the home screen
 * shows, without asserting anything. It prints the launcher class and the application class, then
 * the eight gallery tools on the page that holds the selection, then the title of the latest
 * dialog after a real two-second wait.
 */
package teldenex.clean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import teldenex.clean.tools.Constant;

/**
 * Not part of the suite: starts the manifest's launcher activity and prints what the home screen
 * shows (README). -Dupdate.url=... and -Ddown.url=... point Constant's addresses elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class TryHome {

    @Test
    public void start() throws Exception {
        // With the property unset, the current value is kept.
        Constant.updata_tools_url = System.getProperty("update.url", Constant.updata_tools_url);
        Constant.down_appstore_url = System.getProperty("down.url", Constant.down_appstore_url);
        // get(0) throws if the manifest declares no launcher activity for this package.
        ResolveInfo launcher = TestSupport.pm().queryIntentActivities(TestSupport.launcherIntent(), 0).get(0);
        Activity home = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
                TestSupport.launcherIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("launcher: " + launcher.activityInfo.name + " (application " + home.getApplication().getClass().getName() + ")");
        Gallery gallery = home.findViewById(R.id.gallery);
        // Rounds the selected position down to a multiple of 8. For example, selection 19 gives
        // base 16, so items 16 to 23 are printed.
        int base = gallery.getSelectedItemPosition() / 8 * 8;
        for (int i = 0; i < 8; i++) {
            View item = gallery.getAdapter().getView(base + i, null, gallery);
            // Only the selected item can be marked framed, and only when the gallery's selected
            // view has a background.
            boolean framed = base + i == gallery.getSelectedItemPosition() && gallery.getSelectedView().getBackground() != null;
            System.out.println("tool " + i + ": " + ((TextView) item.findViewById(R.id.txt)).getText() + (framed ? "  [framed]" : ""));
        }
        // Two real seconds for background work, then an idle to run the results it posted.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + (dialog == null ? "none" : ((TextView) dialog.findViewById(R.id.dialog_progress_title2)).getText()));
    }
}
