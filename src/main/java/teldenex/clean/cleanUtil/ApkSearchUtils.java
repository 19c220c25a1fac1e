/*
 * Walks a directory tree recursively and collects every visible file ending in .apk (any letter
 * case) that the package manager can parse as an archive, recording its absolute path and file
 * name. Results build up in one shared list across calls, so a second scan of the same tree adds
 * the same files again unless the setter first replaces the list.
 */
package teldenex.clean.cleanUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkSearchUtils {
	private Context context;
	private List<ApkInfo> apkInfos = new ArrayList<ApkInfo>();

	public ApkSearchUtils(Context context) {
		this.context = context;
	}

	public List<ApkInfo> getMyFiles() {
		return apkInfos;
	}

	public void setMyFiles(List<ApkInfo> apkInfos) {
		this.apkInfos = apkInfos;
	}

	public List<ApkInfo> FindAllAPKFile(File file) {
		if (file.isFile() && !file.isHidden()) {
			String name = file.getName();
			ApkInfo apkInfo = new ApkInfo();
			if (name.toLowerCase().endsWith(".apk")) {
				String apk_path = file.getAbsolutePath();
				PackageManager pm = context.getPackageManager();
				PackageInfo packageInfo = pm.getPackageArchiveInfo(apk_path, PackageManager.GET_ACTIVITIES);
				if (packageInfo != null) {
					apkInfo.setFilePath(file.getAbsolutePath());
					apkInfo.setName(name);
					apkInfos.add(apkInfo);
				}
			}
		} else {
			// Hidden files also reach this branch, but listFiles returns null for a non-directory,
			// so they are skipped.
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				for (File child : files) {
					FindAllAPKFile(child);
				}
			}
		}
		return apkInfos;
	}
}
