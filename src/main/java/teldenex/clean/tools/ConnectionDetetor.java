/*
 * Answers whether the context's active network is connected. A missing ConnectivityManager or no
 * active network both answer false, so callers need no null checks.
 */
package teldenex.clean.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetetor {
	private Context context;

	public ConnectionDetetor(Context context) {
		this.context = context;
	}

	// 当前是否有可用的网络连接
	public boolean isConnecting() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
