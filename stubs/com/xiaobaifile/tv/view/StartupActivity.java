package com.xiaobaifile.tv.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the file manager library's start screen, which no package registry serves: it only
 * shows that the file manager opens here.
 */
public class StartupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Shows one centred label with fixed text and nothing else; it reads no intent and offers
		// no file browsing, unlike the library's screen.
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("文件管理");
		setContentView(text);
	}
}
