/*
 * Shows a sliding window of at most five adapter rows in a vertical LinearLayout and animates
 * moves between them with a Scroller. A setAdapter call registers a DataSetObserver whose
 * onChanged rebuilds the children on a posted Runnable, either from row 0 or from initPos.
 * smoothScrollBy moves the focused slot currentPos and, when focus sits in the middle slot, swaps
 * rows at the window edges so focus stays in place while the content slides. nowMax tracks the
 * adapter index of the bottom row, and computeScroll drives each started animation frame by frame.
 */
package teldenex.clean.app;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class PageWheelLinearLayout extends LinearLayout {

	public PageWheelLinearLayout(Context context) {
		this(context, null);
	}

	private Scroller scroller;

	private BaseAdapter adapter;
	private DataSetObserver observer;

	/**
	 * currentPos is a child slot inside the window (0 to 4), not an adapter position; nowMax is
	 * the adapter index of the last row currently added.
	 */
	private int currentPos = 0;
	private int nowMax = 0;
	private int initPos=0;  //初始执行是从data list的position开始。

	public PageWheelLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		this.setOrientation(LinearLayout.VERTICAL);
	}

	
	public int getNowMax() {
		return nowMax;
	}
	
	public int getCurrentPos() {
		return currentPos;
	}
	
	/**
	 * Only the Scroller's target is reset to 0 here. If the index has no child, such as a slot
	 * past the last row, just the index changes.
	 */
	public void setCurrentPos(int currentPos) {
		scroller.setFinalY(0);
		this.currentPos = currentPos;
		View view = getChildAt(currentPos);
		if (view != null) {
			view.setFocusableInTouchMode(true);
			view.setFocusable(true);
			view.requestFocus();
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}
	
	public void childRequestFocus() {
		View view = getChildAt(currentPos);
		if (view != null) {
			view.requestFocus();
		}
	}

	/**
	 * 设置适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		setAdapter(adapter, false, 0);
	}

	/**
	 * 设置适配器
	 * 
	 * @param newAdapter
	 * @param focusable
	 * @param selected
	 */
	public void setAdapter(BaseAdapter newAdapter, final boolean focusable, final int selected) {
		scroller.setFinalY(0);
		currentPos = 0;
		// The observer is only non-null after an earlier setAdapter, so adapter here is still the
		// previous one.
		if (observer != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		initPos=0;
		// Binding runs through this observer, so the notifyDataSetChanged call below is what fills
		// the layout. The observer of an earlier setAdapter is dropped first.
		adapter.registerDataSetObserver(observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				bindLinearLayout(focusable, selected);
			}

			@Override
			public void onInvalidated() {
				super.onInvalidated();
				invalidate();
			}
		});
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置适配器
	 * 
	 * @param newAdapter
	 */
	public void setAdapter(BaseAdapter newAdapter, int position,final int dy,final int select) {
		// Unlike the three-argument form, this one leaves currentPos and the Scroller alone,
		// because bindLinearLayout(select, dy) sets both once its rows are added.
		if (observer != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		initPos=position;
		adapter.registerDataSetObserver(observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				bindLinearLayout(select,dy);
			}

			@Override
			public void onInvalidated() {
				super.onInvalidated();
				invalidate();
			}
		});
		adapter.notifyDataSetChanged();
	}
	
	public void reset(){
		setCurrentPos(0);
	}
	
	/**
	 * Window size; smoothScrollBy treats slot 2 as the middle of this window.
	 */
	private static int SHOWNUMBER = 5;

	public void bindLinearLayout(final boolean focusable,final int selected) { //自己加载时初始化
		this.removeAllViews();
		// Rows are added on a later pass of the message loop, so right after this call the layout
		// has no children. The Handler is bound to the calling thread's Looper.
		new Handler().post(new Runnable() {
					@Override
					public void run() {
						try {
							int count = adapter.getCount();

							// With 8 rows, rows 0 to 4 are added and nowMax becomes 4. With 3
							// rows, rows 0 to 2 are added and nowMax becomes 2. With 0 rows,
							// nowMax keeps its old value.
							if (count > SHOWNUMBER) {
								for (int i = 0; i < SHOWNUMBER; i++) {
									View v = adapter.getView(i, null, null);
									PageWheelLinearLayout.this.addView(v, i);
									nowMax = SHOWNUMBER - 1;
								}
							} else {
								for (int i = 0; i < count; i++) {
									View v = adapter.getView(i, null, null);
									PageWheelLinearLayout.this.addView(v, i);
									nowMax = count - 1;
								}
							}
							
							// The child at currentPos must be a ViewGroup with a child at index
							// selected. Any exception from this step is caught below, and rows
							// already added stay.
							if (focusable) {
								((ViewGroup) PageWheelLinearLayout.this.getChildAt(currentPos)).getChildAt(selected).setFocusable(true);
								((ViewGroup) PageWheelLinearLayout.this.getChildAt(currentPos)).getChildAt(selected).setSelected(true);
								PageWheelLinearLayout.this.getChildAt(currentPos).requestFocus();
								PageWheelLinearLayout.this.getChildAt(currentPos).setSelected(true);
							}
						} catch (Exception e) {
						}
					}
				});
	}

	public void bindLinearLayout(final int select,final int dy) { //从外部传入数据
		this.removeAllViews();
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				int count = adapter.getCount();

				// With initPos 10 and 20 rows, rows 10 to 14 are added and nowMax is 14. With 12
				// rows, only rows 10 and 11 are added and nowMax is 11.
				if (count > (initPos+SHOWNUMBER)) {
					for (int i = 0; i < SHOWNUMBER; i++) {
						View v = adapter.getView(initPos+i, null, null);
						PageWheelLinearLayout.this.addView(v, i);
						nowMax = initPos + SHOWNUMBER - 1;
					}
				} else {
					for (int i = 0; i < count - initPos; i++) {
						View v = adapter.getView(initPos+i, null, null);
						PageWheelLinearLayout.this.addView(v, i);
						nowMax = count - 1;
					}
				}
				// Sets the scroll target to select rows of height dy, so slot select lines up with
				// the offset that smoothScrollBy builds on.
				scroller.setFinalY(dy * select);
				currentPos = select;
			}
		});
	}

	/**
	 * 指定滚动的方向
	 */
	public void smoothScrollBy(int dx, int dy) {
		smoothScrollBy(dx, dy, true);
	}

	public void smoothScrollBy(int dx, int dy, boolean focusChild) {
		if (dy > 0) { // 处理焦点向下移动
			// At the end of the data, a downward move stops once focus is on the fifth slot, or on
			// the last child when the window is shorter.
			if (nowMax == adapter.getCount() - 1
					&& (currentPos == SHOWNUMBER - 1 || currentPos == getChildCount() - 1)) {
				return;
			}

			// In the middle slot, focus stays put. The top row is dropped and the next row
			// appended, and the scroll runs from finalY - dy back to finalY, so the offset does
			// not grow. Example: nowMax 4 with 8 rows drops row 0, adds row 5 in slot 4, and
			// nowMax becomes 5.
			if (currentPos == 2) {  
				if (adapter.getCount() > nowMax + 1) {
					this.removeViewAt(0);
					View v = adapter.getView(++nowMax, null, null);
					this.addView(v, SHOWNUMBER - 1);
					scroller.startScroll(scroller.getFinalX(),
							scroller.getFinalY() - dy, dx, dy, 1000);
				} else {
					currentPos++;
					scroller.startScroll(scroller.getFinalX(),
							scroller.getFinalY(), dx, dy, 1000);
				}

			} else {
				currentPos++;
				scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(),
						dx, dy, 1000);
			}
		} else {

			if (currentPos == 0) {
				return;
			}
			if (currentPos == 2) {
				// nowMax above 4 means rows exist above the window. With nowMax 7 (window 3 to 7),
				// row 7 is dropped, row 2 is inserted at the top, and nowMax becomes 6.
				if (nowMax > SHOWNUMBER - 1) {
					this.removeViewAt(SHOWNUMBER - 1);
					View v = adapter.getView(nowMax - SHOWNUMBER, null, null);
					this.addView(v, 0);
					nowMax--;
					scroller.startScroll(scroller.getFinalX(),
							scroller.getFinalY() - dy, dx, dy, 1000);
				} else {
					currentPos--;
					scroller.startScroll(scroller.getFinalX(),
							scroller.getFinalY(), dx, dy, 1000);
				}
			} else {
				currentPos--;
				scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(),
						dx, dy, 1000);
			}
		}
		if (focusChild) {
			// getChildAt(currentPos) must not be null here, so slot and children have to agree.
			getChildAt(currentPos).requestFocus();
		}
		invalidate();
	}

	/**
	 * 返回初始化值
	 */
	public void resetInit() {
		scroller.setFinalY(0);
		currentPos = 0;
	}

	/**
	 * 绘制scroll
	 */
	@Override
	public void computeScroll() { // scrollby 会触发该方法
		// The Scroller only yields positions; each frame applies one and posts another invalidate
		// until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

}
