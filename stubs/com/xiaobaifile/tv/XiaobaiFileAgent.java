package com.xiaobaifile.tv;

import android.content.Context;

/**
 * Stand-in for the entry point of the file manager library, which no package registry serves:
 * its screen is the plain StartupActivity beside it.
 */
public class XiaobaiFileAgent {

	private static final XiaobaiFileAgent INSTANCE = new XiaobaiFileAgent();

	public static XiaobaiFileAgent getInstance() {
		return INSTANCE;
	}

	/**
	 * init ignores its context and sets nothing up, so the single instance holds no state.
	 */
	public void init(Context context) {
	}
}
