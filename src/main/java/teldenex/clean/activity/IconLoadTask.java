/*
 * Fills the page's items with the package files found under externalDir and then posts one
 * SEARCH_DONE, so UiHandler can count this search as finished.
 */
package teldenex.clean.activity;

import teldenex.clean.cleanUtil.ApkSearchUtils;

/**
 * Searches external storage for package files into the page's items.
 */
class IconLoadTask implements Runnable {
	private final MainActivity activity;
	private final ApkSearchUtils apkSearch;

	IconLoadTask(MainActivity activity, ApkSearchUtils apkSearch) {
		this.activity = activity;
		this.apkSearch = apkSearch;
	}

	@Override
	public void run() {
		activity.items = apkSearch.FindAllAPKFile(activity.externalDir);
		activity.uiHandler.sendEmptyMessage(UiHandler.SEARCH_DONE);
	}
}
