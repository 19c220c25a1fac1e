/*
 * Receives the signal from UpdateCheckThread once the download is in place and passes cacheFile's
 * path to ForegroundThreadPool.normalInstall. The message contents are ignored.
 */
package teldenex.clean.activity;

import android.os.Handler;
import android.os.Message;

import teldenex.clean.download.ForegroundThreadPool;

/**
 * Starts the installer for the downloaded update.
 */
class UpdateHandler extends Handler {
	private final MainActivity activity;

	UpdateHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ForegroundThreadPool.normalInstall(activity.cacheFile.getAbsolutePath(), activity);
	}
}
