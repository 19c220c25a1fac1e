/*
 * Downloads a newer build in the background: it parses the XML at updateUrl into params and
 * compares versioncode with the app's own versionCode. Only when the code is strictly greater and
 * downloadFile reports success is cacheFile made executable and updateHandler signalled.
 */
package teldenex.clean.activity;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.URL;

import teldenex.clean.tools.ParseXmlService;

/**
 * Asks updateUrl for the update document; a newer versioncode than the app's own is downloaded,
 * made executable and handed to the installer through updateHandler.
 */
class UpdateCheckThread extends Thread {
	private final MainActivity activity;

	UpdateCheckThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			try (InputStream in = new URL(activity.updateUrl).openStream()) {
				activity.params = new ParseXmlService().parseXml(in);
			}
			String code = activity.params.get("versioncode");
			// A missing or non-numeric versioncode skips the update quietly. Any network, parse or
			// download exception is printed by the catch below and ends the check with nothing
			// installed.
			if (code != null && TextUtils.isDigitsOnly(code) && Integer.parseInt(code) > activity.versionCode
					&& activity.downloadFile()) {
				MainActivity.makeExecutable(activity.cacheFile.getAbsolutePath());
				activity.updateHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
