/*
 * Reads screen size and density once from the default display and caches them, then converts
 * between dp, sp and px and scales sizes against a 1920x1080 reference layout. init must run
 * first, since most getters call checkInit and throw otherwise. getFontScale, getTouchHeight,
 * getTouchWidth and setTextSize do not check and see zeros before init.
 */
package teldenex.clean.tools;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Method;

/** 
 * 根据手机屏幕分辨率进行适配 
 */  
public class MeasureUtil {
	private static int screenHeight = 0;
	private static int screenWidth = 0;
	private static float density = 1.0F;
	private static float scaleDensity = 1.0F;
	private static boolean init = false;
	private static float fontScale = 0;
	private static float touchHeight = 0;
	private static float touchWidth = 0;
	
	public static float getFontScale() {
		return fontScale;
	}

	public static float getTouchHeight() {
		return touchHeight;
	}

	public static float getTouchWidth() {
		return touchWidth;
	}

	/**
	 * Throwing here means the class is only ever used through its static members.
	 */
	private MeasureUtil() {
		throw new SecurityException("Are not allowed to create an instance!");
	}

	/**
	 * Initialization, make sure call this method before calling other methods.
	 */
	public static final void init(Context context) {
		if (!init) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			display.getMetrics(metrics);
			screenWidth = metrics.widthPixels;
			int ver = Build.VERSION.SDK_INT;
			// The API level chooses how the full height is read: level 13 uses getRealHeight, 14
			// to 16 use getRawHeight, 17 and up use getRealMetrics, and older levels use the plain
			// metrics. If a reflective call fails, screenHeight stays 0.
			if (ver == 13) {
				try {
					Method mt = display.getClass().getMethod("getRealHeight");
					screenHeight = (Integer) mt.invoke(display);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (ver > 13 && ver < 17) {
				try {
					Method mt = display.getClass().getMethod("getRawHeight");
					screenHeight = (Integer) mt.invoke(display);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (ver >= 17) {
				try {
					Method mt = display.getClass().getMethod("getRealMetrics", DisplayMetrics.class);
					mt.invoke(display, metrics);
					screenHeight = metrics.heightPixels;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				screenHeight = metrics.heightPixels;
			}
			density = metrics.density;
			scaleDensity = metrics.scaledDensity;
			init = true;
			
	        // For example, a 1920 px width at density 1.5 gives 1920 / 1.5 / 1280 = 1.0.
	        fontScale = screenWidth / metrics.density / 1280;
	        
	        // Integer division happens before the float store; a 1080 px height gives 180.
	        touchHeight = screenHeight/6;
	        touchWidth = screenWidth/6;
		}
	}

	/**
	 * Convert dp to px.
	 */
	public static final float dp2px(float dpValue) {
		checkInit();
		return density * dpValue;
	}

	public static final void setTextSize(TextView text, float dp) {
		
		// With fontScale at 0 before init, the text size set here is 0.
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontScale * dp);
	}

	/**
	 * Convert px to dp.
	 */
	public static final float px2dp(float px) {
		checkInit();
		return px / density;
	}

	public static float px2sp(float pxValue) {
		checkInit();
		return pxValue / scaleDensity;
	}

	public static float sp2px(float spValue) {
		checkInit();
		return scaleDensity * spValue;
	}

	public static float dp2sp(float dpValue) {
		checkInit();
		// For example, with density 2 and scaledDensity 2.2, 10 dp becomes 20 px, which is about
		// 9.09 sp.
		return density * dpValue / scaleDensity;
	}

	public static float sp2dp(float spValue) {
		checkInit();
		return scaleDensity * spValue / density;
	}

	public static final float getWidthRatio() {
		checkInit();
		// For example, a 1280 px width gives 1280 / 1920 = 0.667.
		return screenWidth / 1920.0F;
	}

	public static final float getWidthSize(float dp) {
		return getWidthRatio() * dp;
	}

	public static final float getWidthSize(Context context, int dimenId) {
		// The dimension is first resolved to whole pixels, so the value scaled is a pixel count
		// rather than a dp value.
		return getWidthSize(context.getResources().getDimensionPixelSize(dimenId));
	}

	/**
	 * Get screen width, in pixels.
	 */
	public static final int getScreenWidth() {
		checkInit();
		return screenWidth;
	}

	/**
	 * Get screen height, in pixels.
	 */
	public static final int getScreenHeight() {
		checkInit();
		return screenHeight;
	}

	public static final float getHeightRatio() {
		checkInit();
		return screenHeight / 1080.0F;
	}

	public static final float getHeightSize(float dp) {
		return getHeightRatio() * dp;
	}

	public static final float getHeightSize(Context context, int dimenId) {
		return getHeightSize(context.getResources().getDimensionPixelSize(dimenId));
	}

	private static final void checkInit() {
		if (!init) {
			throw new ExceptionInInitializerError("After initialization using the methods of this class.");
		}
	}
}
