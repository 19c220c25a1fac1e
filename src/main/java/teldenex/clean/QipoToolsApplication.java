/*
 * Initialises analytics and the measuring helper when the process starts, and caches screen size
 * and font scale in static fields that MainActivity reads to scale its layout. It then opens the
 * shared download pool if it is not yet initialised.
 */
package teldenex.clean;

import android.app.Application;

import com.tendcloud.tenddata.TCAgent;

import teldenex.clean.download.ForegroundThreadPool;
import teldenex.clean.tools.MeasureUtil;

public class QipoToolsApplication extends Application {
	
	public static int screenWidth; 
	public static int screenHeight;
	public static float fontScale;
	
	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}
	
	private void init() {
		
		TCAgent.init(this);
		MeasureUtil.init(this);
		screenWidth = MeasureUtil.getScreenWidth();
		screenHeight = MeasureUtil.getScreenHeight();
		fontScale = MeasureUtil.getFontScale();
		
		ForegroundThreadPool forePool = ForegroundThreadPool.getInstance();
		if (!forePool.isInit()) {
			forePool.open(this);
		}
	}
}
