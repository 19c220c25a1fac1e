/*
 * Runs a one-shot cleanup screen: it spins an icon while two worker threads look for APK files
 * under external storage (or /data/data when none is mounted) and read the running tasks and free
 * memory. It then kills the listed background processes, deletes the found APK files and shows the
 * memory freed. Every step after the searches is a message on handler, each case sending the next:
 * APK_DATA_OK and INFO_DATA_OK, then DATA_OK, KILL_INFO, KILL_INFO_OK, DELETE_APK, DELETE_APK_OK
 * and CLEAN_OK. CLEAN_OK clears spinning, which ends the spinner thread and leads to finish.
 * apkList, taskInfos and availMem are written by the worker threads and read by handler.
 */
package teldenex.clean;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import teldenex.clean.cleanUtil.ApkInfo;
import teldenex.clean.cleanUtil.ApkSearchUtils;
import teldenex.clean.cleanUtil.TaskInfo;
import teldenex.clean.cleanUtil.TaskUtil;

public class CleanActivity extends Activity {
	Context context;
	private float fontScale;
	private ImageView iv_clean_go;
	private ImageView iv_cleaning, iv_icon1, iv_icon2;
	private TextView tv_search1, tv_search2;
	private RotateAnimation animation;
	private File sdcardFile;

	private File file;
	private ActivityManager am;

	private List<ApkInfo> apkList;
	private List<TaskInfo> taskInfos;

	/**
	 * Message codes for handler; spinnerHandler reads arg1 instead of what.
	 */
	protected static final int APK_DATA_OK = 0;
	protected static final int DELETE_APK = 1;
	protected static final int DELETE_APK_OK = 2;
	protected static final int INFO_DATA_OK = 3;
	protected static final int KILL_INFO = 4;
	protected static final int KILL_INFO_OK = 5;
	protected static final int CLEAN_OK = 6;
	protected static final int FINISH = 7;
	protected static final int DATA_OK = 8;
	protected static final int CLEAN_OK1 = 9;

	private long availMem;
	private long availMem2;
	private int sversionCode;
	private int versionCode;
	private String sversionName;
	private String versionName;

	/**
	 * cleanOK is incremented by DELETE_APK_OK; dataOK counts finished searches and must reach 2
	 * before cleaning starts.
	 */
	private int cleanOK = 0;
	private int dataOK = 0;
	private HashMap<String, String> mHashMap;
	private Animation ani;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean);
		// fontScale must be read before initView, which scales the text sizes with it.
		fontScale = QipoToolsApplication.fontScale;
		initView();
		// The spinner starts before any search so the icon turns while data loads; checkSDcard
		// must run before loadingData, which reads sdcardFile.
		thread.start();
		getVersionCode();
		checkSDcard();
		loadingData();
		Log.w("######laughing", "\u6b63\u5e38\u8fd0\u884c");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the page ends the spinner thread.
		spinning = false;
	}

	/**
	 * When external storage is not mounted, the /data/data directory is searched instead;
	 * loadingData treats a missing directory as nothing to search.
	 */
	private void checkSDcard() {
		if (android.os.Environment.MEDIA_MOUNTED.equals(
				android.os.Environment.getExternalStorageState())) {
			sdcardFile = android.os.Environment.getExternalStorageDirectory();
		} else {
			sdcardFile = new File("/data/data");
		}
	}

	private String getFileName(String url) {
		String fileName = url.substring(url.lastIndexOf("/"));
		return fileName.trim();
	}

	// 加载数据
	private void loadingData() {

		if (sdcardFile == null || !sdcardFile.exists()) {
			/** 直接显示清理完成结果*/
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					handler.sendEmptyMessage(CLEAN_OK1);
				}
			}, 2000);
			/** 短暂显示后关闭页面*/
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					finish();	
				}
			}, 3000);
		} else {
			/** 开启线程查找安装包 */
			ApkSearchUtils util = new ApkSearchUtils(getApplicationContext());
			// Each search thread sends its message whether or not anything was found, so the count
			// of 2 checked in DATA_OK is reached even with empty results.
			new Thread(new Runnable() {
				@Override
				public void run() {
					apkList = util.FindAllAPKFile(sdcardFile);
					if (null != apkList && apkList.size() != 0) {
						handler.sendEmptyMessage(APK_DATA_OK);
					} else {
						handler.sendEmptyMessage(APK_DATA_OK);
					}
				}
			}).start();

			/** 开启线程查询内存信息 */
			new Thread(new Runnable() {
				@Override
				public void run() {
					// availMem is read before any process is killed so KILL_INFO_OK can compare it
					// with the value read after the kills.
					availMem = TaskUtil.getAvailMem(getApplicationContext());
					taskInfos = TaskUtil.getTaskInfos(getApplicationContext());
					if (null != taskInfos && taskInfos.size() != 0) {
						handler.sendEmptyMessage(INFO_DATA_OK);
					} else {
						handler.sendEmptyMessage(INFO_DATA_OK);
					}

				}
			}).start();
		}

	}

	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case CLEAN_OK1:
				// Reached only on the no-storage path: it shows zero megabytes freed, marks both
				// rows done and then takes the normal CLEAN_OK ending.
				tv_search1.setText(getString(R.string.sfnc) + "0MB");
				iv_icon1.setBackgroundResource(R.drawable.clean_ok_icon); // 显示’√‘
				tv_search2.setText(getString(R.string.tosi));
				iv_icon2.setBackgroundResource(R.drawable.clean_ok_icon); // 显示’√‘
				handler.sendEmptyMessage(CLEAN_OK);
				break;
			// 删除安装包文件
			case DELETE_APK:
				// DELETE_APK_OK is sent from the loop when every file was deleted, or after the loop
				// when a delete failed.
				int num = 0;
				if (null == apkList || apkList.size() == 0) {
					handler.sendEmptyMessageAtTime(DELETE_APK_OK, 1000);
				} else {
					for (ApkInfo apkInfo : apkList) {
						File file = new File(apkInfo.getFilePath());
						boolean delete = file.delete();
						if (delete) {
							num++;
							if (num == apkList.size()) {
								handler.sendEmptyMessageAtTime(DELETE_APK_OK,
										2000);
							}
						}
					}
					if (num < apkList.size()) {
						handler.sendEmptyMessageAtTime(DELETE_APK_OK, 2000);
					}
				}
				break;
			// 删除安装包文件完成
			case DELETE_APK_OK:
				cleanOK++;
				iv_icon2.setBackgroundResource(R.drawable.clean_ok_icon); // 显示’√‘
				if (null == apkList || apkList.size() == 0) {
					tv_search2.setText(getString(R.string.tosi));
				} else {
					// The number shown is the size of apkList, the count of files found.
					tv_search2.setText(getString(R.string.clean) + apkList.size()
							+ getString(R.string.apk));
				}
				handler.sendEmptyMessage(CLEAN_OK);
				break;
			case INFO_DATA_OK:
				// Each finished search increments dataOK; the first DATA_OK sees 1 and does
				// nothing, the second sees 2 and starts cleaning.
				dataOK++;
				iv_icon1.setBackgroundResource(R.drawable.clean_icon); // 显示初始
				tv_search1.setText(getString(R.string.dd));
				handler.sendEmptyMessageAtTime(DATA_OK, 2000);
				break;
			// 安装包查找完成
			case APK_DATA_OK:
				dataOK++;
				if (null != apkList && apkList.size() != 0) {
					iv_icon2.setBackgroundResource(R.drawable.clean_icon); // 显示初始
					tv_search2.setText(getString(R.string.dd));
				}
				handler.sendEmptyMessageAtTime(DATA_OK, 2000);
				break;
			// 杀掉程序
			case KILL_INFO:
				// Asks the system to kill the background processes of each listed package except
				// one fixed package name, then rereads free memory into availMem2.
				for (TaskInfo taskInfo : taskInfos) {
					if (!taskInfo.getPackageName().equals(
							"com.atet.tvgamepad")) {

						am.killBackgroundProcesses(taskInfo.getPackageName());
					}
				}
				availMem2 = TaskUtil.getAvailMem(getApplicationContext());
				handler.sendEmptyMessageAtTime(KILL_INFO_OK, 1000);
				break;
			case KILL_INFO_OK:
				iv_icon1.setBackgroundResource(R.drawable.clean_ok_icon); // 显示’√‘

				// Bytes become whole megabytes before subtracting. For example, 314572800 bytes
				// before (300) and 356515840 after (340) show 40MB, while a drop or no change
				// shows 0MB.
				int before = (int) (availMem / 1024 / 1024);
				int after = (int) (availMem2 / 1024 / 1024);
				int freed = after - before;
				if (freed > 0) {
					tv_search1.setText(getString(R.string.sfnc) + freed + "MB");
				} else {
					tv_search1.setText(getString(R.string.sfnc) + "0MB");
				}

				// Process killing finishes before any APK file is deleted.
				handler.sendEmptyMessage(DELETE_APK);
				break;

			case DATA_OK:
				if (dataOK == 2) {
					iv_cleaning.setBackgroundResource(R.drawable.cleaning); // 显示清理中
					handler.sendEmptyMessage(KILL_INFO);
				}
				break;
			case CLEAN_OK:
				// Clearing spinning stops the spinner thread, which then finishes the page two
				// seconds later.
				spinning = false;
				iv_cleaning.setBackgroundResource(R.drawable.clean_ok); // 显示清理完成

				break;
			case FINISH:
				finish();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Stores this app's own versionCode and versionName; a lookup failure is only logged, leaving
	 * them at 0 and null.
	 */
	private void getVersionCode() {
		PackageManager pm = getPackageManager();
		try {
			PackageInfo mPackageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionCode = mPackageInfo.versionCode;
			versionName = mPackageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initView() {

		am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

		LinearLayout lay_main_bg = (LinearLayout) findViewById(R.id.lay_main_bg);
		ViewGroup.LayoutParams lps = lay_main_bg
				.getLayoutParams();
		// Every size is scaled from a 1920x1080 design. For example, on a 1280x720 screen the
		// panel becomes 1280/1920*1058 = 705 px wide and 720/1080*635 = 423 px high after
		// truncation.
		lps.width = (int) (QipoToolsApplication.screenWidth / 1920f * 1058f);
		lps.height = (int) (QipoToolsApplication.screenHeight / 1080f * 635f);
		lay_main_bg.setLayoutParams(lps);

		ImageView iv_bg2 = (ImageView) findViewById(R.id.iv_bg2);
		FrameLayout.LayoutParams ibp2 = (FrameLayout.LayoutParams) iv_bg2.getLayoutParams();
		ibp2.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 40f);
		ibp2.width = (int) (QipoToolsApplication.screenWidth / 1920f * 335f);
		// Height is taken from the screen width too, so the image stays square.
		ibp2.height = (int) (QipoToolsApplication.screenWidth / 1920f * 335f);
		iv_bg2.setLayoutParams(ibp2);

		iv_clean_go = (ImageView) findViewById(R.id.iv_clean_go);
		FrameLayout.LayoutParams icgp = (FrameLayout.LayoutParams) iv_clean_go.getLayoutParams();
		icgp.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 40f);
		icgp.width = (int) (QipoToolsApplication.screenWidth / 1920f * 224f);
		icgp.height = (int) (QipoToolsApplication.screenWidth / 1920f * 224f);
		iv_clean_go.setLayoutParams(icgp);

		iv_cleaning = (ImageView) findViewById(R.id.iv_cleaning);
		FrameLayout.LayoutParams icp = (FrameLayout.LayoutParams) iv_cleaning.getLayoutParams();
		icp.topMargin = (int) (QipoToolsApplication.screenHeight / 1080f * 491f);
		icp.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 130f);
		icp.width = (int) (QipoToolsApplication.screenWidth / 1920f * 262f);
		icp.height = (int) (QipoToolsApplication.screenHeight / 1080f * 63f);
		iv_cleaning.setLayoutParams(icp);

		LinearLayout lay1 = (LinearLayout) findViewById(R.id.lay1);
		LinearLayout.LayoutParams lay1p = (LinearLayout.LayoutParams) lay1
				.getLayoutParams();
		lay1p.topMargin = (int) (QipoToolsApplication.screenHeight / 1080f * 168f);
		lay1p.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 140f);
		lay1.setLayoutParams(lay1p);

		LinearLayout lay2 = (LinearLayout) findViewById(R.id.lay2);
		LinearLayout.LayoutParams lay2p = (LinearLayout.LayoutParams) lay2
				.getLayoutParams();
		lay2p.topMargin = (int) (QipoToolsApplication.screenHeight / 1080f * 88f);
		lay2p.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 140f);
		lay2.setLayoutParams(lay2p);

		tv_search1 = (TextView) findViewById(R.id.tv_search1);
		LinearLayout.LayoutParams isp1 = (LinearLayout.LayoutParams) tv_search1
				.getLayoutParams();
		isp1.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 250f);
		// Size is 25 dip times the app-wide fontScale, e.g. 25 at scale 1.0 and 30 at scale 1.2.
		tv_search1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontScale * 25f);
		tv_search1.setLayoutParams(isp1);

		iv_icon1 = (ImageView) findViewById(R.id.iv_icon1);
		LinearLayout.LayoutParams iip1 = (LinearLayout.LayoutParams) iv_icon1
				.getLayoutParams();
		iip1.width = (int) (QipoToolsApplication.screenWidth / 1920f * 69f);
		iip1.height = (int) (QipoToolsApplication.screenHeight / 1080f * 71f);
		iv_icon1.setLayoutParams(iip1);

		tv_search2 = (TextView) findViewById(R.id.tv_search2);
		LinearLayout.LayoutParams isp2 = (LinearLayout.LayoutParams) tv_search2
				.getLayoutParams();
		isp2.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 250f);
		tv_search2.setLayoutParams(isp2);
		tv_search2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontScale * 25f);

		iv_icon2 = (ImageView) findViewById(R.id.iv_icon2);
		LinearLayout.LayoutParams iip2 = (LinearLayout.LayoutParams) iv_icon2
				.getLayoutParams();
		iip2.width = (int) (QipoToolsApplication.screenWidth / 1920f * 69f);
		iip2.height = (int) (QipoToolsApplication.screenHeight / 1080f * 71f);
		iv_icon2.setLayoutParams(iip2);

		TextView tv_t1 = (TextView) findViewById(R.id.tv_t1);
		LinearLayout.LayoutParams tt1p = (LinearLayout.LayoutParams) tv_t1
				.getLayoutParams();
		tt1p.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 40f);
		tt1p.bottomMargin = (int) (QipoToolsApplication.screenHeight / 1080f * 10f);
		tv_t1.setLayoutParams(tt1p);
		tv_t1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontScale * 35f);
		TextView tv_t2 = (TextView) findViewById(R.id.tv_t2);
		LinearLayout.LayoutParams tt2p = (LinearLayout.LayoutParams) tv_t2
				.getLayoutParams();
		tt2p.leftMargin = (int) (QipoToolsApplication.screenWidth / 1920f * 40f);
		tt2p.bottomMargin = (int) (QipoToolsApplication.screenHeight / 1080f * 10f);
		tv_t2.setLayoutParams(tt2p);
		tv_t2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontScale * 35f);

	}

	/**
	 * Handles one message per spinner step: an arg1 of -1 is the end signal from the thread and
	 * closes the page, while any other value picks one of ten 36-degree steps.
	 */
	Handler spinnerHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.arg1 == -1) {
				finish();
			} else {
				// For example, arg1 13 gives i = 3, so the icon turns from 108 to 144 degrees
				// around its centre; ten steps make one full turn.
				float i = msg.arg1 % 10;

				animation = new RotateAnimation(36 * i, 36 * (1 + i),
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);

				// Each step lasts 100 ms, close to the thread's 101 ms sleep, and fillAfter holds
				// the icon at the end angle until the next step replaces the animation.
				animation.setDuration(100);
				animation.setRepeatCount(0);
				animation.setFillAfter(true);
				iv_clean_go.setAnimation(animation);

			}
		};
	};

	/**
	 * Set to false by CLEAN_OK and by onDestroy; the spinner thread checks it once per step.
	 */
	private boolean spinning = true;
	/**
	 * Posts one rotation step about every 101 ms while spinning is true. After the loop it posts
	 * a finish message delayed by 2 seconds.
	 */
	private Thread thread = new Thread() {
		@Override
		public void run() {
			super.run();
			int i = 0;
			while (spinning) {
				Message msg = new Message();
				// arg1 grows with each step; spinnerHandler reduces it modulo 10.
				msg.arg1 = i++;
				spinnerHandler.sendMessage(msg);
				try {
					sleep(101);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Message msg = new Message();
			msg.arg1 = -1;
			// The finish message goes out two seconds after spinning stops, leaving the done image
			// on screen until then.
			spinnerHandler.sendMessageDelayed(msg, 2000);

		};
	};

}
