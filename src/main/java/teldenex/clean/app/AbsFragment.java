/*
 * Defines what each page placed in MainHorizontalWheelLinearLayout must provide: a RelativeLayout
 * that exposes its index, default, first and last views and handles focus, hover, scrolling,
 * loading, a bottom tip and reset.
 */
package teldenex.clean.app;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class AbsFragment extends RelativeLayout {

	public AbsFragment(Context context) {
		super(context);
	}

	public abstract void dismissFocus();

	public abstract void showFocus();

	public abstract void initFocus(boolean isNext);

	public abstract View getIndexView();

	public abstract View getDefaultView();

	public abstract View getFirstView();

	public abstract View getLastView();

	public abstract void loading();

	public abstract void dismissHover();

	public abstract void smoothScrollBy(int x, int y);

	public abstract void showBottomTip();

	public abstract void dismissBottomTip();

	public abstract void reset();
}
