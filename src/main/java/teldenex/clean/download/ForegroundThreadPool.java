/*
 * Holds one lazily created instance that runs DownThread downloads on a fixed pool of three
 * threads. It keeps each task's Future keyed by package name so the task can be cancelled, and it
 * exposes an optional progress observer to those threads. open must be called with a Context
 * before newDownload, restartDownload or cancelDowning, because it creates the executor and the
 * future map. It also launches the package installer for a downloaded file and changes path
 * permissions through a shell chmod.
 */
package teldenex.clean.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ForegroundThreadPool {

    private static ForegroundThreadPool sForegroundThreadPool = null;
    private static final int MAX_SIZE = 3;
    /**
     * 回调接口
     */
    private IDownloadObserver mDownloadObserver = null;
    /**
     * At most MAX_SIZE downloads run at once; further submissions wait in the executor's queue.
     */
    ExecutorService pool;
    private Context mContext = null;
    private boolean init = false;
    /**
     * A later submission for the same package replaces the earlier entry, and DownThread removes
     * the entry itself when it finishes or fails.
     */
    private HashMap<String,Future> futureMap;
    /**
     * Data callback interface.
     * 数据回调接口
     */
    public interface IDownloadObserver {
        void onDownload(int percent);
    }
    
    private ForegroundThreadPool() {
    }
    
    public void setDownloadObserver(IDownloadObserver observer) {
    	mDownloadObserver = observer;
    }
    
    public IDownloadObserver getDownloadObserver(){
    	return mDownloadObserver;
    }
    
    public static ForegroundThreadPool getInstance() {
        if (sForegroundThreadPool == null) {
        	sForegroundThreadPool = new ForegroundThreadPool();
        }
        return sForegroundThreadPool;
    }
    
    /**
     * Each call builds a new executor and map, so tasks from an earlier pool are no longer tracked
     * for cancelling.
     */
    public void open(Context context) {
        mContext = context;
        init();
    }
    
    public boolean isInit() {
		return init;
	}
    
    private void init() {
    	futureMap = new HashMap<String,Future>();
        pool = Executors.newFixedThreadPool(MAX_SIZE);
        init = true;
    }
    
    public void removeFuture(String pkg){
    	if(futureMap != null){
    		futureMap.remove(pkg);
    	}
    }
    
    /**
     * The target is teldenexTools/download under external storage when it is mounted, otherwise a
     * download folder in the app's files dir; the file is always named after the package plus
     * .apk.
     */
    public synchronized void newDownload(String pkg,String url){
    	DownThread wt;
		String envPath = null;
		File file = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			envPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
		}
		if (envPath == null) {
			file = new File(mContext.getFilesDir() + "/download");
			if (!file.exists() || file.isFile()) {
				file.mkdirs();
				chmodPath(file.getAbsolutePath());
			}
		} else {
			File file_teldenex = new File(envPath + "/teldenexTools");
			if (!file_teldenex.exists() || file_teldenex.isFile()) {
				file_teldenex.mkdirs();
				chmodPath(file_teldenex.getAbsolutePath());
			}
			file = new File(envPath + "/teldenexTools/download");
			if (!file.exists() || file.isFile()) {
				file.mkdirs();
				chmodPath(file.getAbsolutePath());
			}
		}
		String downUrl = file.getAbsolutePath() + "/" + pkg + ".apk";
		File appFile = new File(downUrl);
		if (!appFile.exists()) {
			// Probe that the target location is writable; fall back to internal storage otherwise
			try {
				appFile.createNewFile();
				appFile.delete();
			} catch (Exception e) {
				// The fallback is the files dir itself, not its download subfolder.
				file = new File(mContext.getFilesDir().toString());
				downUrl = file.getAbsolutePath() + "/" + pkg + ".apk";
			}
		}
		Log.i("haha", "downUrl :::: " + downUrl);
		wt = new DownThread(downUrl,pkg, url,mContext);
    	// put replaces any Future already stored for this package with the new task's.
    	futureMap.put(pkg,pool.submit(wt));
    	
    }
    /**
     * Reuses the caller's path as it is; DownThread truncates that file and downloads again from
     * the start.
     */
    public synchronized void restartDownload(String fileUrl,String pkg,String url){
    	DownThread wt = new DownThread(fileUrl,pkg, url,mContext);
    	futureMap.put(pkg, pool.submit(wt));
    }
    
    /**
     * Only packages still in the map can be cancelled, so a finished or failed download has no
     * entry left to cancel.
     */
    public void cancelDowning(String pkg){
    	if(futureMap.containsKey(pkg)){
    			futureMap.get(pkg).cancel(true);
    	}
    }
    
    public void install(String name, String fileURL,Context con) {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		normalInstall(fileURL,con);
	}
    
    /**
     * A missing file only shows a toast; otherwise the viewer intent needs FLAG_ACTIVITY_NEW_TASK
     * because con may not be an Activity.
     */
    public static synchronized void normalInstall(String fileURL,Context con) {
		File apkfile = new File(fileURL);
		if (!apkfile.exists()) {
			Toast.makeText(con, "apk文件不存在!", Toast.LENGTH_LONG).show();
			return;
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			con.startActivity(i);
		}
	}
    /**
     * Runs chmod -R 755 in a separate process and waits for it; returns true only when that
     * process exits with status 0.
     */
    public boolean chmodPath(String path) {
		boolean issuccess = false;
		try {
			Process process = Runtime.getRuntime().exec("chmod -R 755 " + path);
			if (process.waitFor() == 0) {
				issuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			issuccess = false;
		}
		return issuccess;
	}
    
}
