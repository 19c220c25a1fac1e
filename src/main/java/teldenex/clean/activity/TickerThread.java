/*
 * Posts a TURN message with a rising step count for as long as activity.running is true.
 * UiHandler.clean clears that flag, and only then is FINISH posted, two seconds later.
 */
package teldenex.clean.activity;

/**
 * Turns the clean button about every 101 ms while the page is running, then closes the page two
 * seconds after.
 */
class TickerThread extends Thread {
	private final MainActivity activity;

	TickerThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.running) {
			// progress is read and incremented on this thread only; UiHandler takes it modulo 10
			// to pick the rotation step.
			activity.uiHandler.obtainMessage(UiHandler.TURN, activity.progress++, 0).sendToTarget();
			try {
				sleep(101);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.uiHandler.sendEmptyMessageDelayed(UiHandler.FINISH, 2000);
	}
}
