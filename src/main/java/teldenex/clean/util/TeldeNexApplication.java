/*
 * Fills static fields with the screen's width and height in pixels and a width-based scale factor
 * when the application starts, so other classes can read them without a Context.
 */
package teldenex.clean.util;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class TeldeNexApplication extends Application {
	public static int screenWidth; // 屏幕宽度（像素）
	public static int screenHeight; // 屏幕高度（像素）
	public static float scale; // 像素缩放比例

	@Override
	public void onCreate() {
		super.onCreate();
		// 获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		// 屏幕参数信息
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// On API 13 and on 14 to 16, height comes from display getters called by reflection, and
		// from 17 on from getRealMetrics. Any failure is only logged and leaves the height from
		// getMetrics.
		if (android.os.Build.VERSION.SDK_INT == 13) {
			try {
				Method mt = display.getClass().getMethod("getRealHeight");
				screenHeight = (Integer) mt.invoke(display);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (android.os.Build.VERSION.SDK_INT > 13 && android.os.Build.VERSION.SDK_INT < 17) {
			try {
				Method mt = display.getClass().getMethod("getRawHeight");
				screenHeight = (Integer) mt.invoke(display);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (android.os.Build.VERSION.SDK_INT >= 17) {
			try
			{
			Method mt = display.getClass().getMethod("getRealMetrics", DisplayMetrics.class);
			mt.invoke(display, dm);
			screenHeight = dm.heightPixels;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The scale is the width in dp divided by 1280. For example, 1920 px at density 1.5 gives
		// 1280 dp, so the scale is 1.0. screenWidth still holds the getMetrics value here, because
		// only the height is read again after getRealMetrics.
		scale = screenWidth / dm.density / 1280f;
	}


}
