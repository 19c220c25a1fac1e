/*
 * Main-thread handler that ties the clean page's background jobs together. StartupRunnable and
 * IconLoadTask each post one SEARCH_DONE, and the last of them triggers clean. clean reads the
 * processes, freeMemory and items fields that those jobs wrote. It then clears running, which lets
 * TickerThread stop and schedule FINISH.
 */
package teldenex.clean.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import java.io.File;

import teldenex.clean.R;
import teldenex.clean.cleanUtil.ApkInfo;
import teldenex.clean.cleanUtil.TaskInfo;
import teldenex.clean.cleanUtil.TaskUtil;

/**
 * The clean page's messages: the button's turns, each finished search, and the close. Once every
 * search that was started is in, it cleans: kills the running packages, shows the freed memory,
 * deletes the found package files and shows their count.
 */
class UiHandler extends Handler {
	static final int TURN = 1;
	static final int SEARCH_DONE = 2;
	static final int FINISH = 3;

	private final MainActivity activity;

	UiHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case TURN:
			// 每步转 36 度
			float i = msg.arg1 % 10;
			RotateAnimation animation = new RotateAnimation(36 * i, 36 * (1 + i),
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(100);
			// Without fill-after the view would snap back to 0 after each 100 ms step instead of
			// holding the angle where the next step starts.
			animation.setFillAfter(true);
			activity.cleanGoIcon.setAnimation(animation);
			break;
		case SEARCH_DONE:
			// 没有外部存储时只有内存一项
			int searches = activity.externalDir != null && activity.externalDir.exists() ? 2 : 1;
			// The count must start at zero and each search must report once, because == matches
			// only one value. Reports after the match never run clean again.
			if (++activity.progressCount == searches) {
				clean();
			}
			break;
		case FINISH:
			activity.finish();
			break;
		}
	}

	private void clean() {
		for (TaskInfo task : activity.processes) {
			String pkg = task.getPackageName();
			// Every collected package except this one name is killed. TaskUtil has already dropped
			// this app's own package from the list.
			if (!pkg.equals("com.atet.tvgamepad")) {
				activity.activityManager.killBackgroundProcesses(pkg);
			}
		}
		// Freed memory is the available memory now minus StartupRunnable's earlier reading. For
		// example, 500 MB before and 620 MB after shows 120MB; a drop would give a negative value,
		// which the max below shows as 0MB.
		activity.cleanedSize = TaskUtil.getAvailMem(activity) - activity.freeMemory;
		long mb = Math.max(0, activity.cleanedSize / 1024 / 1024);
		activity.search1Text.setText(activity.getString(R.string.sfnc) + mb + "MB");
		activity.icon1View.setBackgroundResource(R.drawable.clean_ok_icon);

		// items may be null, for example when no package-file search filled it; in that case
		// nothing is deleted and the zero-count text is shown.
		if (activity.items != null) {
			for (ApkInfo item : activity.items) {
				// Only successful deletes are counted, so a file that has already gone, or cannot
				// be removed, adds nothing.
				if (new File(item.getFilePath()).delete()) {
					activity.cleanCount++;
				}
			}
		}
		if (activity.cleanCount == 0) {
			activity.search2Text.setText(activity.getString(R.string.tosi));
		} else {
			activity.search2Text.setText(activity.getString(R.string.clean) + activity.cleanCount
					+ activity.getString(R.string.apk));
		}
		activity.icon2View.setBackgroundResource(R.drawable.clean_ok_icon);
		activity.cleaningIcon.setBackgroundResource(R.drawable.clean_ok);
		// This must come last: TickerThread sees running become false only after both text lines
		// and icons are set, and then schedules the close.
		activity.running = false;
	}
}
