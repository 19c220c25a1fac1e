/*
 * Downloads one URL over HTTP into a given file path on a pool worker thread and reports
 * percentage progress to the shared pool's observer. When it finishes it broadcasts one of the
 * action strings so receivers learn the outcome. Every path that ends the download, whether it
 * succeeds or fails, removes the package's entry from the pool's future map. The completion
 * broadcast carries the file path and package name as extras, while failure broadcasts carry none.
 */
package teldenex.clean.download;

import android.content.Context;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import teldenex.clean.MainActivity;

public class DownThread extends Thread {
    public static final String DOWNLOAD_ACTION_COMPLETE = "teldenex.tools.download.compelet";
    public static final String DOWNLOAD_ACTION_START = "teldenex.tools.download.start";
    public static final String DOWNLOAD_ACTION_FAILED = "teldenex.tools.download.failed";
    public static final String DOWNLOAD_ACTION_CANCEL = "teldenex.tools.download.cancel";
    public static final String TUISONGDOWNLOAD_ACTION_COMPLETE = "teldenex.tools.download.tuisong";
    public static final String TUISONGDOWNLOAD_ACTION = "teldenex.tools.download.tuisong.down";
    private String pkg;
    private ForegroundThreadPool pool;
    private String down_url;
    /**
     * Static, so setting it stops the copy loop of every running DownThread at its next read;
     * nothing in this class sets it back to false.
     */
    public static boolean stopThread = false;
    private String fileURL;
    private Context mContext;

    public DownThread(String fileUrl, String pkg, String url, Context con) {
        down_url = url;
        fileURL = fileUrl;
        this.pkg = pkg;
        mContext = con;
        // The observer is read from this pool on every chunk, so it must be set before the
        // download starts; a missing observer throws, and the generic catch turns that into a
        // failure broadcast.
        pool = ForegroundThreadPool.getInstance();
    }

    @Override
    public void run() {
        // Stays null only when the loop exits because stopThread was set, so a stopped download
        // sends no broadcast at all.
        Intent intent = null;
        try {
            URL url = new URL(down_url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", "AppvendorStore");
            conn.setInstanceFollowRedirects(true);
            HttpURLConnection.setFollowRedirects(true);
            conn.connect();
            // Only a 200 status counts as success; any other status, including a redirect that was
            // not followed, broadcasts failure.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                conn.getHeaderField("Location");
                int length = conn.getContentLength();

                InputStream is = conn.getInputStream();

                File file = new File(fileURL);
                if (!file.exists()) {
                    file.createNewFile();
                    pool.chmodPath(fileURL);
                }
                // Opening without append truncates an existing file, so a restarted download
                // always rewrites the file from the first byte.
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buf = new byte[10240];
                int numread = 0;
                int count = 0;

                while (!stopThread) {
                    numread = is.read(buf);
                    count += numread;
                    if (numread > 0) {
                        fos.write(buf, 0, numread);
                        // The float cast avoids integer division; for example, 51200 of 102400
                        // bytes gives 0.5 * 100 = 50.
                        int progress = (int) (((float) count / length) * 100);
                        pool.getDownloadObserver().onDownload(progress);
                    } else {
                        pool.removeFuture(pkg);
                        pool.chmodPath(fileURL);
                        // The completion action depends on whether MainActivity reports itself
                        // running; either way the receiver gets the fileurl and pkg extras.
                        if (MainActivity.MainIsRunning) {
                            intent = new Intent(DOWNLOAD_ACTION_COMPLETE);
                        } else {
                            intent = new Intent(TUISONGDOWNLOAD_ACTION_COMPLETE);
                        }
                        intent.putExtra("fileurl", fileURL);
                        intent.putExtra("pkg", pkg);
                        break;
                    }
                }
                fos.close();
                is.close();
            } else {
                pool.removeFuture(pkg);
                intent = new Intent(DOWNLOAD_ACTION_FAILED);
            }
            conn.disconnect();
        } catch (MalformedURLException e) {
            pool.removeFuture(pkg);
            intent = new Intent(DOWNLOAD_ACTION_FAILED);
            e.printStackTrace();
        } catch (IOException e) {
            pool.removeFuture(pkg);
            intent = new Intent(DOWNLOAD_ACTION_FAILED);
            e.printStackTrace();
        } catch (CursorIndexOutOfBoundsException e) {
            pool.removeFuture(pkg);
            intent = new Intent(DOWNLOAD_ACTION_FAILED);
            e.printStackTrace();
        } catch (Exception e) {
            pool.removeFuture(pkg);
            intent = new Intent(DOWNLOAD_ACTION_FAILED);
            e.printStackTrace();
        }
        if (intent != null) {
            mContext.sendBroadcast(intent);
        }
    }
}
