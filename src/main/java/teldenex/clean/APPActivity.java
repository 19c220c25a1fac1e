/*
 * Shows a page of apps inside one horizontal layout. onCreate builds one AppPage and puts it in
 * listFragment, then posts message 1, whose handler case binds that list into the layout after
 * onCreate has returned. A key listener on the empty-text view hands focus down into the page. A
 * receiver registered in onCreate and unregistered in onDestroy adds or removes a page entry
 * whenever a package is installed or removed.
 */
package teldenex.clean;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import teldenex.clean.app.AbsFragment;
import teldenex.clean.app.AppPage;
import teldenex.clean.app.MainHorizontalWheelLinearLayout;

/**
 * App页面
 */
public class APPActivity extends Activity {
	private MainHorizontalWheelLinearLayout mViewPager;
	private ArrayList<AbsFragment> listFragment = new ArrayList<AbsFragment>();
	private AppPage mAppPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_app);
		mViewPager = (MainHorizontalWheelLinearLayout) findViewById(R.id.main_viewpager);
		mAppPage = new AppPage(APPActivity.this, handler);
		// All five methods of the callback given here are empty, so focus requests from the page
		// have no effect in this activity.
		mAppPage.setmFocusAble(upFocusAble);
		listFragment.add(mAppPage);

		TextView empty_txt = (TextView) findViewById(R.id.empty_txt);
		empty_txt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				boolean isTrue = false;
				// Only the key press is handled; releases and other keys return false, so default
				// focus handling still runs for them.
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_DOWN: // 下键
						view.clearFocus();
						mAppPage.childFocus();
						isTrue = true;
						break;
					}
				}
				return isTrue;
			}
		});

		// 绑定页面
		handler.sendEmptyMessage(1);

		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry the package name as a package: URI, so without this scheme the
		// filter would match none of them.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(packageReceiver);
	}

	// 安装和卸载的应用进出页面
	private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// getSchemeSpecificPart drops the scheme, so package:x.y gives x.y.
			String pkgName = intent.getData().getSchemeSpecificPart();
			if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
				mAppPage.addApkInfo(pkgName, true);
			} else {
				mAppPage.minusApkInfo(pkgName, true);
			}
		}
	};

	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				// Runs as a posted message, so binding happens after onCreate has finished setting
				// up the page.
				mViewPager.bindLinearLayout(listFragment);
				break;

			}
		}
	};

	AppPage.upFocusAble upFocusAble = new AppPage.upFocusAble() {
		@Override
		public void setLeftFocus(View view) {
			
		}

		@Override
		public void setRightFocus(View view) {
			
		}

		@Override
		public void setFocusView() {
			
		}

		@Override
		public void setFocusEnAble() {
			
		}

		@Override
		public void setFocusAble() {
			
		}
	};

}
