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
			String name_s = file.getName();
			ApkInfo apkInfo = new ApkInfo();
			if (name_s.toLowerCase().endsWith(".apk")) {
				String apk_path = file.getAbsolutePath();
				PackageManager pm = context.getPackageManager();
				PackageInfo packageInfo = pm.getPackageArchiveInfo(apk_path, PackageManager.GET_ACTIVITIES);
				if (packageInfo != null) {
					apkInfo.setFilePath(file.getAbsolutePath());
					apkInfo.setName(name_s);
					apkInfos.add(apkInfo);
				}
			}
		} else {
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				for (File file_str : files) {
					FindAllAPKFile(file_str);
				}
			}
		}
		return apkInfos;
	}
}
