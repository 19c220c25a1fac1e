/*
 * Builds a cleaning screen whose views are sized from a 1920x1080 design grid, using the screen
 * size and font scale held in static fields of QipoToolsApplication. onCreate scales every view,
 * then starts background work: the ticker thread, an update check when the network is connected,
 * an icon-loading task when external storage is mounted, and a startup runnable. The handlers and
 * the ticker thread are fields built when the activity is constructed, each given this activity.
 * downloadFile saves the content at params' "url" into the app's files directory, and
 * makeExecutable runs chmod 755 on a path.
 */
package teldenex.clean.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import teldenex.clean.QipoToolsApplication;
import teldenex.clean.R;
import teldenex.clean.cleanUtil.ApkInfo;
import teldenex.clean.cleanUtil.ApkSearchUtils;
import teldenex.clean.cleanUtil.TaskInfo;
import teldenex.clean.tools.ConnectionDetetor;
import teldenex.clean.util.FileDownloader;

public class MainActivity extends Activity {

	
	private float scale;
	private int screenWidth;
	private int screenHeight;
	File externalDir;
	// ICON
	ImageView cleanGoIcon;
	ImageView cleaningIcon;
	ImageView icon1View;
	ImageView icon2View;
	// TEXT VIEW
	TextView search1Text;
	TextView search2Text;
	List<ApkInfo> items;
	int progressCount = 0;
	int cleanCount = 0;
	long freeMemory;
	long cleanedSize;
	int progress;
	boolean running=true;
	ActivityManager activityManager;
	
	List<TaskInfo> processes;
	
	private String versionName;
	
	int versionCode;
	String label;
	
	HashMap<String, String> params; 
	File cacheFile;
	/**
	 * Reads the "url" entry of params, so params must be filled before this is called, or the
	 * lookup fails with a NullPointerException. The local file name is the url's text from its
	 * last "/" onward, appended to the internal files directory.
	 */
	final boolean downloadFile()
	{
		String urlStr=params.get("url");
		// The check is on external storage, although the file is written to internal storage; when
		// it is not mounted, false is returned without any download.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String path = getApplicationContext().getFilesDir() + "/" 
							+ urlStr.substring(urlStr.lastIndexOf("/")).trim();
	        cacheFile = new File(path); 
	        // A failure to create the empty file is only logged, and the download is still tried.
	        if(!cacheFile.exists()){  
	            try {  
	                cacheFile.createNewFile();  
	            } catch (IOException e) {  
	                e.printStackTrace();  
	            }  
	        }  
	        try {  
	            // Any exception from the download gives false; otherwise the result is true.
	            FileDownloader.download(urlStr, path);  
	        } catch (Exception e) {  
	            e.printStackTrace();  
	            return false;  
	        }  
	        return true;  
		}
        return false;  
}
	  
	/**
	 * Runs chmod as a child process and waits for it to finish. The result is true only when the
	 * exit status is 0; any exception, including an interrupted wait, is logged and gives false.
	 */
	public static boolean makeExecutable(String fileName){  
	        boolean execute = false;  
	        try{  
	            Process process = Runtime.getRuntime().exec(new String[] {"chmod", "755", fileName});  
	            int exitValue = process.waitFor();  
	            if(exitValue == 0) execute = true;  
	        }catch (Exception e){  
	            e.printStackTrace();  
	        }
        return execute;  
}
  @Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean);
		// 分辩率
		scale = QipoToolsApplication.fontScale;
		screenWidth = QipoToolsApplication.screenWidth;
		screenHeight = QipoToolsApplication.screenHeight;
		//初始化
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		//背景		
		LinearLayout ll = (LinearLayout)this.findViewById(R.id.lay_main_bg);
		ViewGroup.LayoutParams m = ll.getLayoutParams();
		// Widths scale by screenWidth/1920 and heights by screenHeight/1080. On a 1280x720 screen,
		// 1280/1920*1058 = 705.33 and 720/1080*635 = 423.33, which truncate to 705 and 423.
		m.width = (int)(screenWidth / 1920f * 1058);
		m.height = (int)(screenHeight / 1080f * 635);
		ll.setLayoutParams(m);
		// 清理按钮底
		ImageView ivBG = (ImageView)this.findViewById(R.id.iv_bg2);
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)ivBG.getLayoutParams();
		p.leftMargin = (int)(screenWidth / 1920f * 40);
		p.width = (int)(screenWidth / 1920f * 335);
		// Height is derived from screenWidth as well, so the button background stays square
		// whatever the aspect ratio.
		p.height = (int)(screenWidth / 1920f * 335);
		ivBG.setLayoutParams(p);
		// 清理按钮
		cleanGoIcon = (ImageView)this.findViewById(R.id.iv_clean_go);
		 p = (FrameLayout.LayoutParams)cleanGoIcon.getLayoutParams();
		p.leftMargin = (int)(screenWidth / 1920f * 40);
		p.width = (int)(screenWidth / 1920f * 224);
		p.height = (int)(screenWidth / 1920f * 224);
		cleanGoIcon.setLayoutParams(p);
		// 正在清理
		cleaningIcon = (ImageView)this.findViewById(R.id.iv_cleaning);
		p = (FrameLayout.LayoutParams)cleaningIcon.getLayoutParams();
		p.topMargin = (int)(screenHeight / 1080f * 491);
		p.leftMargin = (int)(screenWidth / 1920f * 130);
		p.width = (int)(screenWidth / 1920f * 262);
		p.height = (int)(screenHeight / 1080f * 63);
		cleaningIcon.setLayoutParams(p);
		LinearLayout lay = (LinearLayout)this.findViewById(R.id.lay1);
		LinearLayout.LayoutParams s = (LinearLayout.LayoutParams)lay.getLayoutParams();
		s.topMargin = (int)(screenHeight / 1080f * 168);
		s.leftMargin = (int)(screenWidth / 1920f * 140);
		lay.setLayoutParams(s);
		lay = (LinearLayout)this.findViewById(R.id.lay2);
		s = (LinearLayout.LayoutParams)lay.getLayoutParams();
		s.topMargin = (int)(screenHeight / 1080f * 88);
		s.leftMargin = (int)(screenWidth / 1920f * 140);
		lay.setLayoutParams(s);
		// 第一行文字
		search1Text = (TextView)this.findViewById(R.id.tv_search1);
		s = (LinearLayout.LayoutParams)search1Text.getLayoutParams();
		s.leftMargin = (int)(screenWidth / 1920f * 250);
		// The text size is a fixed dip value multiplied by the application's font scale.
		search1Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25 * scale);
		search1Text.setLayoutParams(s);
		icon1View= (ImageView)this.findViewById(R.id.iv_icon1);
		s = (LinearLayout.LayoutParams)icon1View.getLayoutParams();
		s.width = (int)(screenWidth / 1920f * 69);
		s.height = (int)(screenHeight / 1080f * 71);
		icon1View.setLayoutParams(s);
		// 第二行文字
		search2Text = (TextView)this.findViewById(R.id.tv_search2);
		s = (LinearLayout.LayoutParams)search2Text.getLayoutParams();
		s.leftMargin = (int)(screenWidth / 1920f * 250);
		search2Text.setLayoutParams(s);
		search2Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25 * scale);
		icon2View= (ImageView)this.findViewById(R.id.iv_icon2);
		s = (LinearLayout.LayoutParams)icon2View.getLayoutParams();
		s.width = (int)(screenWidth / 1920f * 69);
		s.height = (int)(screenHeight / 1080f * 71);
		icon2View.setLayoutParams(s);
		TextView t = (TextView)this.findViewById(R.id.tv_t1);
		s = (LinearLayout.LayoutParams)t.getLayoutParams();
		s.leftMargin = (int)(screenWidth / 1920f * 40);
		s.bottomMargin = (int)(screenHeight / 1080f * 10);
		t.setLayoutParams(s);
		t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 * scale);
		t = (TextView)this.findViewById(R.id.tv_t2);
		s = (LinearLayout.LayoutParams)t.getLayoutParams();
		s.leftMargin = (int)(screenWidth / 1920f * 40);
		s.bottomMargin = (int)(screenHeight / 1080f * 10);
		t.setLayoutParams(s);
		t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 * scale);
		
		// workerThread is created by a field initializer, so it already exists here; a Thread can
		// only be started once.
		workerThread.start();

		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try 
		{
			packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			// If the lookup throws, versionCode stays 0 and versionName stays null.
			versionCode = packInfo.versionCode;
			versionName=packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		ConnectionDetetor networkChecker=new ConnectionDetetor(getApplicationContext());
		// The update check runs only when the connection checker reports a connection.
		if(networkChecker.isConnecting())
		{
			new UpdateCheckThread(this).start();
		}

		
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			externalDir=Environment.getExternalStorageDirectory();
		}
		else
		{
			externalDir=null;
		}
		
		// externalDir is null unless storage is mounted, so icon loading runs only when storage is
		// mounted and its root exists.
		if(externalDir!=null&&externalDir.exists())
		{
			final ApkSearchUtils apkSearch=new ApkSearchUtils(getApplicationContext());
			new Thread(new IconLoadTask(this,apkSearch)).start();
		}
		
		new Thread(new StartupRunnable(this)).start();

	}
  @Override 
  protected void onPause() { 
      super.onPause(); 
      //umeng统计  
      MobclickAgent.onPause(this); 
  } 
  
  @Override 
  protected void onResume() { 
      super.onResume(); 
      //umeng统计   
      MobclickAgent.onResume(this); 
  } 
  /**
   * Field initializers run when the activity is constructed, before onCreate, so both handlers
   * exist before any background thread is started.
   */
  Handler uiHandler=new UiHandler(this);
  Handler updateHandler=new UpdateHandler(this);
  
  
  private Thread workerThread = new TickerThread(this);
  
  
  
  
  
  
  String updateUrl="https://updates.example/zbinterfaceonlineupdate.php?typenumber=99";
  
}
