/*
 * Runs a TV home screen: an endless Gallery of eight tiles that open local screens or activities
 * inside a separate store app, and offers to download that store or a newer build of this app.
 * onCreate reads preferences, starts a background update check against a remote XML feed, scans
 * installed packages for either store package, and wires up the download pool and broadcasts.
 * Dialog buttons read the from and down_url fields set by whoever opened the dialog. They then
 * start a download whose progress comes back through the pool observer into the Handler, which
 * drives the progress bar.
 */
package teldenex.clean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.xiaobaifile.tv.XiaobaiFileAgent;
import com.xiaobaifile.tv.view.StartupActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import teldenex.clean.download.DownThread;
import teldenex.clean.download.ForegroundThreadPool;
import teldenex.clean.tools.ConnectionDetetor;
import teldenex.clean.tools.Constant;
import teldenex.clean.tools.MeasureUtil;
import teldenex.clean.tools.ParseXmlService;
import teldenex.clean.view.MyAlertDialog_APK;
import teldenex.clean.view.MyAlertDialog_Update;

public class MainActivity extends Activity {
	
	public static final int TEMPLATE_SCREEN_WIDTH = 1920;
	public static final int TEMPLATE_SCREEN_HEIGHT = 1080;
	
	/**
	 * Store packages, checked in this order; store activities are launched inside whichever one
	 * isInstalled found.
	 */
	public static String APP_PACKAGE = "com.guozi.appstore";
	public static String APP_PACKAGE_OTHER = "com.qqbb";
	
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static boolean MainIsRunning = false;
	
	private MyAlertDialog_APK installAPK_Store = null;
	private MyAlertDialog_Update installAPK_Tools = null;
	
	private RelativeLayout lay_bar;
	private TextView textSpeed;
	private SeekBar mBar;
	private TextView textInfo;
	
	/**
	 * URL the next confirmed dialog downloads; set by the code that shows the dialog, read by
	 * SureOnClick.
	 */
	private String down_url = null;
	
	private int from = 0; //1.tools update   2.store update   3.store download
	/**
	 * Tile that currently carries the focus frame, so the next selection can remove it.
	 */
	private View previousView = null;
	private SharedPreferences sp;
	private HashMap<String, String> mHashMap;
	/**
	 * Version code from the last parsed feed; NeverOnClick stores it as the skipped version.
	 */
	private int serviceCode;
	
	private ForegroundThreadPool pool;
	/**
	 * Looper of the update-check thread, quit in onDestroy so a thread still looping after showing
	 * its dialog ends.
	 */
	private Looper checkLooper;

	
	/**
	 * Parallel to names: index i gives a tile's icon and label, and every gallery position is
	 * reduced modulo their length 8.
	 */
	int[] icons = new int[] { R.drawable.icon_app, R.drawable.icon_yingyong,
			R.drawable.icon_wenjian, R.drawable.icon_yuancheng, 
			R.drawable.icon_zuijin, R.drawable.icon_yingshi,
			R.drawable.icon_zhibo,R.drawable.icon_qingli,
	};
	String[] names = new String[] { "我的应用", "应用搜索","文件管理", "远程安装",
			"最近观看", "影视搜索","电视直播", "一键清理" };
	
	private int isInstall = 0;//0 none ,1 teldenex, 2 teldenex_other
	/**
	 * Version code of the store package isInstalled matched; compared with 74 before launching
	 * store activities.
	 */
	private int teldenex_versionCode = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		MainIsRunning = true;
		//update: read by the check's thread
		sp = getSharedPreferences("teldenexTools", 0);
		checkConnect();
		isInstall = isInstalled(this,APP_PACKAGE,APP_PACKAGE_OTHER);
		
		pool = ForegroundThreadPool.getInstance();
		// Download progress from the shared pool reaches the Handler through this observer.
		pool.setDownloadObserver(mDownloadObserver);
		
		XiaobaiFileAgent.getInstance().init(getApplicationContext());
		
    	IntentFilter mFilter = new IntentFilter();  
		mFilter.addAction(DownThread.DOWNLOAD_ACTION_COMPLETE);
		// Only senders holding the named permission can deliver the download-complete broadcast.
		registerReceiver(mReceiver, mFilter, "teldenex.clean.permission.DOWNLOAD", null);
		
		IntentFilter mFilter2 = new IntentFilter();
	    mFilter2.addAction(Intent.ACTION_PACKAGE_ADDED);
	    // Package broadcasts carry a package: URI, so without this data scheme the filter would
	    // match none of them.
	    mFilter2.addDataScheme("package");
	    // The same receiver is registered twice; the single unregisterReceiver in onDestroy
	    // removes both registrations.
	    registerReceiver(mReceiver, mFilter2);
		
		
		LinearLayout lay_main = (LinearLayout)findViewById(R.id.lay_main);
		ViewGroup.LayoutParams lps = lay_main.getLayoutParams();
		// Sizes scale from the 1920x1080 design, e.g. on a 1280-wide screen the width is
		// 1280/1920*1360 = 906.
		lps.width = (int) (QipoToolsApplication.screenWidth/(float)TEMPLATE_SCREEN_WIDTH*1360);
		lps.height = (int) (QipoToolsApplication.screenHeight/(float)TEMPLATE_SCREEN_HEIGHT*302);
		lay_main.setLayoutParams(lps);
		
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		LinearLayout.LayoutParams backgalleryPa = (LinearLayout.LayoutParams) gallery.getLayoutParams();
		backgalleryPa.width = (int) (QipoToolsApplication.screenWidth/(float)TEMPLATE_SCREEN_HEIGHT*745);
		backgalleryPa.height = (int) (QipoToolsApplication.screenHeight/(float)TEMPLATE_SCREEN_HEIGHT*302);
		gallery.setLayoutParams(backgalleryPa);
		gallery.setAdapter(new ImageAdapter());
		// The adapter reports Integer.MAX_VALUE items, so starting in the middle lets focus move
		// either way; 2147483647/2 = 1073741823, and 1073741823 modulo 8 is 7, so the first
		// selected tile is index 7.
		gallery.setSelection(gallery.getCount() / 2);
		gallery.setSpacing((int) (QipoToolsApplication.screenWidth/(float)TEMPLATE_SCREEN_HEIGHT*28));
		gallery.setOnItemClickListener(onItemClickListener);
		gallery.setOnItemSelectedListener(onItemSelectedListener);
		
		lay_bar = (RelativeLayout)findViewById(R.id.dialog_progress_lay2);
		ViewGroup.LayoutParams lb = lay_bar.getLayoutParams();
		lb.width = (int) (QipoToolsApplication.screenWidth/(float)TEMPLATE_SCREEN_HEIGHT*480);
		lb.height = (int) (QipoToolsApplication.screenHeight/(float)TEMPLATE_SCREEN_HEIGHT*140);
		lay_bar.setLayoutParams(lb);
		mBar = (SeekBar)findViewById(R.id.dialog_progress_bar2);
		RelativeLayout.LayoutParams mBarPa = (RelativeLayout.LayoutParams) mBar.getLayoutParams();
		mBarPa.width = (int) MeasureUtil.getWidthSize(385.0F);
		mBarPa.height = (int) MeasureUtil.getHeightSize(50.0F);
		mBar.setLayoutParams(mBarPa);
		mBar.setProgress(0);
		textSpeed = (TextView)findViewById(R.id.update_dialog_speed2);
		MeasureUtil.setTextSize(textSpeed, 22);
		textInfo = (TextView)findViewById(R.id.update_dialog_info2);
		MeasureUtil.setTextSize(textInfo, 32);
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
		super.onPause();
	}

	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	MainIsRunning = false;
    	unregisterReceiver(mReceiver); 
    	if (checkLooper != null) {
    		checkLooper.quit();
    	}
    }
	
	/**
	 * Walks the installed packages and returns 1 for packageName, 2 for packageNameOther, or 0 for
	 * neither, whichever match comes first in the list. It also stores the matched version code,
	 * leaving the old value when nothing matches.
	 */
	private int isInstalled(Context context,String packageName,String packageNameOther) {
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        int hasInstalled = 0;
        for (PackageInfo p : list) {
            if (packageName != null && packageName.equals(p.packageName)) {
                hasInstalled = 1;
                teldenex_versionCode = p.versionCode;
                break;
            }
            else if (packageNameOther != null && packageNameOther.equals(p.packageName)) {
                hasInstalled = 2;
                teldenex_versionCode = p.versionCode;
                break;
            }
        }
         
        return hasInstalled;
    }
	
	/**
	 * If the device is online, runs the update check on a new thread. The thread gets a Looper so
	 * it can build and show the dialog, and it loops only when a dialog was shown, until onDestroy
	 * quits it.
	 */
	private void checkConnect() {
		ConnectionDetetor cd =new ConnectionDetetor(getApplicationContext());
		if (cd != null) {
			if (cd.isConnecting()) {
				new Thread(){
					public void run() {
						Looper.prepare();
						// Kept so onDestroy can stop this loop.
						checkLooper = Looper.myLooper();
						super.run();
						
						//update
						if (isUpdate()) {
							from = 1;
							down_url = mHashMap.get("url");
							
							installAPK_Tools = new MyAlertDialog_Update(MainActivity.this,
									SureOnClick, CancelOnClick, NeverOnClick);
							installAPK_Tools.setTitle("更新提示");
							installAPK_Tools.setValue("提示：有最新版本的奇珀助手客户端需要更新，是否升级？");
							installAPK_Tools.show();
							Looper.loop();
						}
					}
				}.start();
			}
		}
	}
	
	/**
	 * Downloads and parses the update feed, then decides whether to offer an update, honouring a
	 * version the user chose to skip. It does network work, so it must run off the main thread, as
	 * checkConnect arranges.
	 */
	public boolean isUpdate() {
		// 获取当前版本号
		int tools_versionCode = getVersionCode(this);
		ParseXmlService service = new ParseXmlService();
		
		try {
			URL url = new URL(Constant.updata_tools_url + Constant.updata_tools_url_qudao);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", "7poStore");
			conn.connect();
			mHashMap = service.parseXml(conn.getInputStream());
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (mHashMap != null) {
			if (mHashMap.get("versioncode") != null
					&& TextUtils.isDigitsOnly(mHashMap.get("versioncode"))) {
				serviceCode = Integer.valueOf(mHashMap.get("versioncode"));
			} else {
				// A missing or non-digit versioncode counts as 0.
				serviceCode = 0;
			}
			
			if (sp != null) {
				String updateTag = sp.getString("update", "no");
				int versionTag = sp.getInt("version", 0);
				
				Log.i("haha", "serviceCode : "+serviceCode+" ||| versionTag : "
						  +versionTag+" ||| tools_versionCode : "+tools_versionCode);
				
				// With no skip recorded, any server version above the installed one is offered.
				if (updateTag.equals("no")) {
					if (serviceCode > tools_versionCode) {
						return true;
					}
				} else if (updateTag.equals("yes")) {
					if (serviceCode > versionTag && serviceCode > tools_versionCode) {
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns this app's version code, or 0 if the package lookup fails.
	 */
	public int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(DownThread.DOWNLOAD_ACTION_COMPLETE)) {
				String file_url = intent.getStringExtra("fileurl");
				String pkg = intent.getStringExtra("pkg");
				// Hands the finished file to the pool for installation.
				pool.install(pkg, file_url, MainActivity.this);
			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
					
		        String pkgName = intent.getDataString(); 
		        // The data string is "package:" plus the name; dropping the 8-character prefix
		        // leaves the package name.
		        pkgName = pkgName.substring(8, pkgName.length());
		        if (pkgName != null && (pkgName.equals(APP_PACKAGE) || pkgName.equals(APP_PACKAGE_OTHER))) {
		        	// Rescans so that a store installed while this screen is open is found by the
		        	// next tile click.
		        	isInstall = isInstalled(MainActivity.this,APP_PACKAGE,APP_PACKAGE_OTHER);
		        }
			}
		}
	};
	
	/**
	 * Moves the frame drawable from the previously selected tile to the newly selected one.
	 */
	AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@SuppressLint("NewApi")
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			int pos = position;
			if (pos >= icons.length) {
				pos = pos % icons.length;
			}
			
			if (previousView != null) {
				// setBackground needs API 16; older devices use the deprecated setter.
				if (Build.VERSION.SDK_INT >= 16) {
					previousView.setBackground(null);
				} else {
					previousView.setBackgroundDrawable(null);
				}
			}
			if (view != null) {
				if (Build.VERSION.SDK_INT >= 16) {
					view.setBackground(getResources().getDrawable(R.drawable.frame));
				} else {
					view.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame));
				}
			}
			
			previousView = view;
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {}
	};
	
	/**
	 * Tiles 0, 2 and 7 open screens of this app or the file library; the others need the store
	 * app.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int pos = position;
			if (pos >= icons.length) {
				pos = pos % icons.length;
			}
			if (pos==7) {
				MobclickAgent.onEvent(MainActivity.this, "funcation", "clean");
				Intent intent = new Intent(MainActivity.this, CleanActivity.class);
				startActivity(intent);
			} else if (pos==2) {
				MobclickAgent.onEvent(MainActivity.this, "funcation", "filemanager");
				Intent intent = new Intent(MainActivity.this, StartupActivity.class);
				startActivity(intent);
			} else if (pos==0) {
				MobclickAgent.onEvent(MainActivity.this, "funcation", "app");
				Intent intent = new Intent(MainActivity.this, APPActivity.class);
				startActivity(intent);
			} else {
				if (isInstall != 0) {
					
					//update
					if (teldenex_versionCode <= 74) {
						MobclickAgent.onEvent(MainActivity.this, "dialog_app", "update");
						from = 2;
						down_url = Constant.down_appstore_url;
						installAPK_Store = new MyAlertDialog_APK(MainActivity.this,
								SureOnClick, CancelOnClick);
						installAPK_Store.setTitle("更新提示");
						installAPK_Store.setValue("提示：该功能需要更高版本的奇珀市场客户端支持，是否升级？");
						installAPK_Store.show();
					} else {
						
						Log.e("heihei", "isInstall : "+isInstall);
						
						Intent intent = new Intent();
						ComponentName componentName; 
						// Each case names an activity inside the package isInstall points to: 1
						// selects APP_PACKAGE, any other nonzero value APP_PACKAGE_OTHER.
						switch (pos) {
						case 1://search app
							MobclickAgent.onEvent(MainActivity.this, "funcation", "search_app");
							if (isInstall == 1) {
								componentName = new ComponentName(APP_PACKAGE, "teldenex.appstore.SearchActivity");
							} else {
								componentName = new ComponentName(APP_PACKAGE_OTHER, "teldenex.appstore.SearchActivity");
							}
							intent.setComponent(componentName);
							startActivity(intent);
							break;
						case 3://install remote
							MobclickAgent.onEvent(MainActivity.this, "funcation", "push");
							if (isInstall == 1) {
								componentName = new ComponentName(APP_PACKAGE, "teldenex.appstore.RemoteInstallActivity");
							} else {
								componentName = new ComponentName(APP_PACKAGE_OTHER, "teldenex.appstore.RemoteInstallActivity");
							}
							intent.setComponent(componentName);
							startActivity(intent);
							break;
						case 4://look history
							MobclickAgent.onEvent(MainActivity.this, "funcation", "history");
							if (isInstall == 1) {
								componentName = new ComponentName(APP_PACKAGE, "teldenex.appstore.VideoHistoryActivity");
							} else {
								componentName = new ComponentName(APP_PACKAGE_OTHER, "teldenex.appstore.VideoHistoryActivity");
							}
							intent.setComponent(componentName);
							startActivity(intent);
							break;
						case 5://search video
							MobclickAgent.onEvent(MainActivity.this, "funcation", "search_video");
							if (isInstall == 1) {
								componentName = new ComponentName(APP_PACKAGE, "teldenex.appstore.VideoSearchActivity");
							} else {
								componentName = new ComponentName(APP_PACKAGE_OTHER, "teldenex.appstore.VideoSearchActivity");
							}
							intent.setComponent(componentName);
							startActivity(intent);
							break;
						case 6://tv live 
							MobclickAgent.onEvent(MainActivity.this, "funcation", "live");
							if (isInstall == 1) {
								componentName = new ComponentName(APP_PACKAGE, "teldenex.appstore.VideoLiveActivity");
							} else {
								componentName = new ComponentName(APP_PACKAGE_OTHER, "teldenex.appstore.VideoLiveActivity");
							}
							intent.setComponent(componentName);
							startActivity(intent);
							break;
						default:
							break;
						}
						
					}
				} else {
					//download
					MobclickAgent.onEvent(MainActivity.this, "dialog_app", "download");
					// No store package installed, so offer to download it.
					from = 3;
					down_url = Constant.down_appstore_url;
					installAPK_Store = new MyAlertDialog_APK(MainActivity.this,
							SureOnClick, CancelOnClick);
					installAPK_Store.setTitle("安装提示");
					installAPK_Store.setValue("提示：该功能需要奇珀市场客户端支持，是否安装？");
					installAPK_Store.show();
				}
			}
		}
	};

    /**
     * Posts each progress value as message 999, so UI updates run on the thread that created the
     * Handler.
     */
    private ForegroundThreadPool.IDownloadObserver mDownloadObserver = new ForegroundThreadPool.IDownloadObserver() {
		@Override
		public void onDownload(int downProgress) {
			Message msg = new Message();
			msg.arg1 = downProgress;
			msg.what = 999;
			handler.sendMessage(msg);
		}
	};
	    
	/**
	 * Created while the activity is constructed, so it is bound to the main Looper. 888 resets and
	 * shows the bar before a download; 999 shows progress and hides the bar at 100.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 888:
				mBar.setProgress(0);
				textSpeed.setText("0 %");
				textInfo.setText("正在下载...");
				lay_bar.setVisibility(View.VISIBLE);
				break;
			case 999:
				textSpeed.setText(msg.arg1+" %");
				mBar.setProgress(msg.arg1);
				if (msg.arg1 == 100) {
					textInfo.setText("下载完成");
					lay_bar.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * Confirm handler shared by both dialogs: the clicked view's tag, Store or Tools, picks the
	 * dialog to close. Confirming the app update also clears any skipped version. Both cases then
	 * download down_url under APP_PACKAGE.
	 */
	private View.OnClickListener SureOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			if (from == 2) {
				MobclickAgent.onEvent(MainActivity.this, "dialog_app", "update_true");
			} else if (from == 3) {
				MobclickAgent.onEvent(MainActivity.this, "dialog_app", "download_true");
			}
			String back = v.getTag().toString().trim();
			if (back.equals("Store")) {
				installAPK_Store.dismiss();
				installAPK_Store = null;
			} else if (back.equals("Tools")) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("update", "no");
				editor.putInt("version", 0);
				editor.commit();
				installAPK_Tools.dismiss();
				installAPK_Tools = null;
			}
			// The bar is reset and shown before the download starts, so progress messages land on
			// a visible bar.
			handler.sendEmptyMessage(888);
			if (pool != null && down_url != null) {
    			pool.newDownload(APP_PACKAGE, down_url);
    		}
		}
	};
	/**
	 * Closes the dialog named by the tag without touching preferences or starting a download.
	 */
	private View.OnClickListener CancelOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			String back = v.getTag().toString().trim();
			if (back.equals("Store")) {
				installAPK_Store.dismiss();
				installAPK_Store = null;
			} else if (back.equals("Tools")) {
				installAPK_Tools.dismiss();
				installAPK_Tools = null;
			}
		}
	};
	/**
	 * Used only by the update dialog; storing yes plus the server version suppresses the prompt
	 * until a newer version appears.
	 */
	private View.OnClickListener NeverOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			installAPK_Tools.dismiss();
			installAPK_Tools = null;
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("update", "yes");
			editor.putInt("version", serviceCode);
			editor.commit();
		}
	};
	
	/**
	 * Reports an effectively endless list so the gallery wraps; each position maps onto the eight
	 * tiles modulo 8, e.g. position 10 shows index 2.
	 */
	class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are inflated once per row and reused through the ViewHolder stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(MainActivity.this).inflate(R.layout.item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.img);
				holder.name = (TextView) convertView.findViewById(R.id.txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			int pos = position;
			if (pos >= icons.length) {
				pos = pos % icons.length;
			}
			
			LinearLayout.LayoutParams imagePa = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
			// Icon size and margin are reapplied on every bind, including reused views.
			imagePa.width = (int) (QipoToolsApplication.screenWidth/(float)TEMPLATE_SCREEN_HEIGHT*91);
			imagePa.height = (int) (QipoToolsApplication.screenHeight/(float)TEMPLATE_SCREEN_HEIGHT*91);
			imagePa.bottomMargin = (int) (QipoToolsApplication.screenHeight/(float)TEMPLATE_SCREEN_HEIGHT*15);
			holder.icon.setLayoutParams(imagePa);
			holder.icon.setImageResource(icons[pos]);
			holder.name.setText(names[pos]);
			return convertView;
		}

	}

	static class ViewHolder {
		ImageView icon;
		TextView name;
	}

}
