/*
 * Static ActivityManager helpers used by the clean page. One reads the available memory in bytes,
 * before and after the kills. The other turns the running processes into one TaskInfo per package.
 */
package teldenex.clean.cleanUtil;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TaskUtil {

	// 可用内存（字节）
	public static long getAvailMem(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		return memoryInfo.availMem;
	}

	// 正在运行的程序，每个包一项，不含本应用
	public static List<TaskInfo> getTaskInfos(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A process can list several packages and a package can run in several processes. The set
		// keeps each package once, in first-seen order, so each is killed only once.
		Set<String> packages = new LinkedHashSet<String>();
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list yields an empty result rather than an error.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pkgList != null) {
					for (String pkg : process.pkgList) {
						packages.add(pkg);
					}
				}
			}
		}
		// Dropping the app's own package keeps the clean from killing the app that runs it.
		packages.remove(context.getPackageName());
		List<TaskInfo> taskInfos = new ArrayList<TaskInfo>();
		for (String pkg : packages) {
			taskInfos.add(new TaskInfo(pkg));
		}
		return taskInfos;
	}
}
