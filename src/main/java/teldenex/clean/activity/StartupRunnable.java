/*
 * Records the free memory and the running packages before anything is killed, then posts one
 * SEARCH_DONE. UiHandler later subtracts this freeMemory reading from the memory read after the
 * kills.
 */
package teldenex.clean.activity;

import teldenex.clean.cleanUtil.TaskUtil;

/**
 * Reads the free memory and the running packages.
 */
class StartupRunnable implements Runnable {
	private final MainActivity activity;

	StartupRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.freeMemory = TaskUtil.getAvailMem(activity);
		activity.processes = TaskUtil.getTaskInfos(activity);
		activity.uiHandler.sendEmptyMessage(UiHandler.SEARCH_DONE);
	}
}
