/*
 * Every method ignores its context and has an empty body, unlike the real agent.
 */
package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for the TalkingData analytics agent, which no package registry serves: it records and
 * sends nothing.
 */
public class TCAgent {

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
