package teldenex.clean.activity;

import teldenex.clean.cleanUtil.ApkSearchUtils;

/**
 * Searches external storage for package files into the page's items.
 */
class IconLoadTask implements Runnable {
	private final MainActivity activity;
	private final ApkSearchUtils cache;

	IconLoadTask(MainActivity activity, ApkSearchUtils cache) {
		this.activity = activity;
		this.cache = cache;
	}

	@Override
	public void run() {
		activity.items = cache.FindAllAPKFile(activity.externalDir);
		activity.uiHandler.sendEmptyMessage(UiHandler.SEARCH_DONE);
	}
}
