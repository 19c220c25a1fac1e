/*
 * Shows the apps as vertically stacked pages of icon grids inside a PageWheelLinearLayout, with a
 * hover image that slides to the selected icon. onCreate scales every view through MeasureUtil and
 * builds the page adapter, passing this dialog in three listener roles. A background thread then
 * waits for the first page and posts INITCOMPLETE so the handler can focus that page on the
 * handler's thread. onFocusChange scrolls between pages and picks a matching cell, onKey carries
 * left and right presses across row and page edges, and onItemSelected moves the hover image.
 * These methods share previousPage, previousGridView, previousView and rightDownFlag.
 */
package teldenex.clean.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

public class MyAlertDialog_AddSys extends Dialog implements
		android.view.View.OnFocusChangeListener, View.OnKeyListener,
		AdapterView.OnItemSelectedListener {
	private TextView pageNumberText;
	private PageWheelLinearLayout mPageWheelLinearLayout;
	private int currentPage;
	private int previousPage = 0;
	private GridView currentGridView;
	private GridView previousGridView;
	private ImageView hoverImage;
	private View previousView;
	private Context mContext;
	private List<LocalAppInfo> apkInfos;
	/**
	 * Message code the polling thread sends once the wheel has its first child.
	 */
	private final int INITCOMPLETE = 1;
	/**
	 * Set by onKey when a left or right press crosses into another page, so the next page change
	 * keeps the cell onKey chose instead of the column-matched cell; onFocusChange clears it.
	 */
	private boolean rightDownFlag = false;
	/**
	 * Created with the no-argument constructor, so it uses the looper of the thread that
	 * constructs the dialog; the polling thread posts here so focus is requested on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case INITCOMPLETE:
				// Each wheel child is a container whose first child is the page's GridView, so
				// focusing child 0 of child 0 focuses the first grid.
				ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
						.getChildAt(0);
				if (vG != null) {
					vG.getChildAt(0).setFocusable(true);
					vG.getChildAt(0).requestFocus();
				}
				break;
			default:
				break;
			}
		};
	};

	private AdapterView.OnItemClickListener mItemClickListener;

	public MyAlertDialog_AddSys(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	public MyAlertDialog_AddSys(Context context) {
		this(context, R.style.dialog);
	}

	/**
	 * Only this constructor supplies the app list and click listener; the other two leave apkInfos
	 * and mItemClickListener null.
	 */
	public MyAlertDialog_AddSys(Context context,
			List<LocalAppInfo> apkInfos,
			AdapterView.OnItemClickListener mItemClickListener) {
		this(context, R.style.dialog);
		this.apkInfos = apkInfos;
		this.mItemClickListener = mItemClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sysapp);
		RelativeLayout re = (RelativeLayout) findViewById(R.id.dialog_add_common_bg);
		re.setBackgroundDrawable(new BitmapDrawable(getContext()
				.getResources(), AppPage.readBitMap(mContext,
				R.drawable.add_common_bg)));

		TextView titleText = (TextView) findViewById(R.id.dialog_add_common_title);
		RelativeLayout.LayoutParams titleTextPa = (RelativeLayout.LayoutParams) titleText
				.getLayoutParams();
		titleTextPa.leftMargin = (int) MeasureUtil.getWidthSize(95);
		titleTextPa.topMargin = (int) MeasureUtil.getHeightSize(79);
		titleText.setLayoutParams(titleTextPa);
		MeasureUtil.setTextSize(titleText, 28);

		pageNumberText = (TextView) findViewById(R.id.dialog_add_common_page);
		RelativeLayout.LayoutParams pageNumberTextPa = (RelativeLayout.LayoutParams) pageNumberText
				.getLayoutParams();
		pageNumberTextPa.rightMargin = (int) MeasureUtil.getWidthSize(95);
		pageNumberText.setLayoutParams(pageNumberTextPa);
		MeasureUtil.setTextSize(pageNumberText, 28);

		View lineView = findViewById(R.id.dialog_add_common_line);
		RelativeLayout.LayoutParams lineViewPa = (RelativeLayout.LayoutParams) lineView
				.getLayoutParams();
		lineViewPa.width = (int) MeasureUtil.getWidthSize(1140);
		lineViewPa.height = (int) MeasureUtil.getHeightSize(2);
		lineViewPa.topMargin = (int) MeasureUtil.getHeightSize(10);
		lineView.setLayoutParams(lineViewPa);

		hoverImage = (ImageView) findViewById(R.id.dialog_add_common_hover);
		hoverImage.setImageDrawable(new BitmapDrawable(AppPage.readBitMap(
				mContext, R.drawable.local_icon_hover)));
		RelativeLayout.LayoutParams hoverImagePa = (RelativeLayout.LayoutParams) hoverImage
				.getLayoutParams();
		hoverImagePa.width = (int) MeasureUtil.getWidthSize(254);
		hoverImagePa.height = (int) MeasureUtil.getHeightSize(274);
		hoverImage.setLayoutParams(hoverImagePa);
		mPageWheelLinearLayout = (PageWheelLinearLayout) findViewById(R.id.dialog_add_common_wheel);

		RelativeLayout.LayoutParams mPageWheelLinearLayoutPa = (RelativeLayout.LayoutParams) mPageWheelLinearLayout
				.getLayoutParams();
		mPageWheelLinearLayoutPa.topMargin = (int) MeasureUtil
				.getHeightSize(160);
		mPageWheelLinearLayout.setLayoutParams(mPageWheelLinearLayoutPa);

		AdapterForAddCommonPageLinearLayout adapter = new AdapterForAddCommonPageLinearLayout(
				mContext, apkInfos, this, this,
				mItemClickListener, this);
		mPageWheelLinearLayout.setAdapter(adapter);
		// getCount is the number of pages, and onFocusChange also uses it as the page total, so
		// this shows "1/N" and the label stays empty when there are no pages.
		if (adapter.getCount() != 0)
			pageNumberText.setText("1/" + adapter.getCount());
		// Wait until the first page is laid out, then give it focus
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Polls every 100 ms for as long as no first child exists; an interrupt is only
				// printed, and the loop keeps going.
				while (mPageWheelLinearLayout.getChildAt(0) == null) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				mHandler.sendEmptyMessage(INITCOMPLETE);
			}
		}).start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * The tag of each focused grid holds its zero-based page index. A page number above
	 * previousPage means the user moved down, one below means up, and an equal one is the first
	 * focus on the first page.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && v != null) {
			hoverImage.setVisibility(View.VISIBLE);
			currentPage = (Integer) v.getTag();
			pageNumberText.setText((currentPage + 1) + "/" + mPageWheelLinearLayout.getAdapter().getCount());
			currentGridView = (GridView) v;
			// previousView is null only before any cell has been selected, so the first page to
			// gain focus starts at cell 0.
			if (previousView == null) {
				currentGridView.setSelection(0);
			}
			View view;
			if (currentPage > previousPage) {
				// Each page is 800 scaled height units tall, so the wheel scrolls exactly one
				// page.
				mPageWheelLinearLayout.smoothScrollBy(0,
						(int) MeasureUtil.getHeightSize(800));
				int selectPos = getDownSelectPos(
						previousGridView.getSelectedItemPosition(),
						currentPage, apkInfos.size());
				// When the grid is not yet on the column-matched cell, it is moved there and the
				// method returns without animating the hover. Otherwise the cell onKey chose
				// stays, rightDownFlag is cleared, and the hover slides to it.
				if (currentGridView.getSelectedItemPosition() != selectPos
						& !rightDownFlag) {
					currentGridView.setSelection(selectPos);
					previousPage = currentPage;
					previousGridView = currentGridView;
					int currentPos = mPageWheelLinearLayout.getCurrentPos();
					// Makes the grids on the pages above and below focusable, so a D-pad press can
					// reach the neighbouring pages; an exception from the lower neighbour is
					// ignored.
					if (currentPos > 0) {
						ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
								.getChildAt(currentPos - 1);
						if (vG != null) {
							vG.getChildAt(0).setFocusable(true);
						}
					}
					try {
						ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
								.getChildAt(currentPos + 1);
						if (vG != null) {
							vG.getChildAt(0).setFocusable(true);
						}
					} catch (Exception e) {
					}
					return;
				}
				rightDownFlag = false;
				view = currentGridView.getSelectedView();
				// Hover coordinates are cell positions offset by 57 scaled width and 160 scaled
				// height units, the origin used for the grid area. With no earlier cell, the
				// animation starts from that origin.
				float px, py;
				if (previousView == null) {
					px = 0 + MeasureUtil.getWidthSize(57);
					py = 0 + MeasureUtil.getHeightSize(160);
				} else {
					px = previousView.getX()
							+ MeasureUtil.getWidthSize(57);
					py = previousView.getY()
							+ MeasureUtil.getHeightSize(160);
				}
				TranslateAnimation ani = new TranslateAnimation(
						px,
						view.getX() + MeasureUtil.getWidthSize(57),
						py,
						view.getY() + MeasureUtil.getHeightSize(160));
				ani.setFillAfter(true);
				ani.setDuration(300);
				hoverImage.startAnimation(ani);
				previousView = view;
			} else if (currentPage < previousPage) {
				int selectPos = getUpSelectPos(previousGridView
						.getSelectedItemPosition());
				mPageWheelLinearLayout.smoothScrollBy(0,
						-(int) MeasureUtil.getHeightSize(800));
				if (currentGridView.getSelectedItemPosition() != selectPos
						& !rightDownFlag) {
					currentGridView.setSelection(selectPos);
					previousPage = currentPage;
					previousGridView = currentGridView;
					int currentPos = mPageWheelLinearLayout.getCurrentPos();
					if (currentPos > 0) {
						ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
								.getChildAt(currentPos - 1);
						if (vG != null) {
							vG.getChildAt(0).setFocusable(true);
						}
					}
					try {
						ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
								.getChildAt(currentPos + 1);
						if (vG != null) {
							vG.getChildAt(0).setFocusable(true);
						}
					} catch (Exception e) {
					}
					return;
				}
				rightDownFlag = false;
				view = currentGridView.getSelectedView();
				TranslateAnimation ani = new TranslateAnimation(
						previousView.getX() + MeasureUtil.getWidthSize(57),
						view.getX() + MeasureUtil.getWidthSize(57),
						previousView.getY() + MeasureUtil.getHeightSize(160),
						view.getY() + MeasureUtil.getHeightSize(160));
				ani.setFillAfter(true);
				ani.setDuration(300);
				hoverImage.startAnimation(ani);
				previousView = view;
			} else {
				// On the first focus with no earlier selection, the hover is parked at the origin
				// with a zero-length animation.
				view = currentGridView.getChildAt(0);
				if (previousView == null) {
					TranslateAnimation ani = new TranslateAnimation(
							MeasureUtil.getWidthSize(57),
							MeasureUtil.getWidthSize(57),
							MeasureUtil.getHeightSize(160),
							MeasureUtil.getHeightSize(160));
					ani.setFillAfter(true);
					ani.setDuration(300);
					hoverImage.startAnimation(ani);
					previousView = view;
				}
			}
			// Records this page as the reference for the next focus change, then makes the
			// neighbouring pages focusable as in the early-return paths.
			previousPage = currentPage;
			previousGridView = currentGridView;
			int currentPos = mPageWheelLinearLayout.getCurrentPos();
			if (currentPos > 0) {
				ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
						.getChildAt(currentPos - 1);
				if (vG != null) {
					vG.getChildAt(0).setFocusable(true);
				}
			}
			try {
				ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
						.getChildAt(currentPos + 1);
				if (vG != null) {
					vG.getChildAt(0).setFocusable(true);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Pages are assumed to be 5 columns by 3 rows. Returning true consumes a press at a row edge;
	 * any other press, or a key release, returns false so the default handling runs.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				int pos = ((GridView) v).getSelectedItemPosition();
				// A position divisible by 5 is in the left column. Anywhere but cell 0, selecting
				// pos-1 moves to the end of the row above; for example, 10 goes to 9.
				if (pos % 5 == 0) {
					if (currentGridView.getSelectedItemPosition() != 0) {
						currentGridView
								.setSelection(currentGridView
										.getSelectedItemPosition() - 1);
					} else {
						// From cell 0, focus moves to the previous page and its cell 14, the last
						// cell of a full 15-cell page.
						ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
								.getChildAt(mPageWheelLinearLayout
										.getCurrentPos() - 1);
						if (vG != null) {
							rightDownFlag = true;
							vG.requestFocus();

							((GridView) vG.getChildAt(0)).setSelection(14);
						}
					}
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				try {
					// (pos+1)%5==0 marks the right column, for example pos 4 or 9. Unless this is
					// the last item, pos+1 starts the next row; from the last item, focus moves to
					// cell 0 of the next page. Any exception falls through to break.
					if ((currentGridView.getSelectedItemPosition() + 1) % 5 == 0) {
						if (currentGridView.getSelectedItemPosition() != currentGridView
								.getCount() - 1) {
							currentGridView.setSelection(currentGridView
									.getSelectedItemPosition() + 1);
						} else {
							ViewGroup vG = (ViewGroup) mPageWheelLinearLayout
									.getChildAt(mPageWheelLinearLayout
											.getCurrentPos() + 1);
							if (vG != null) {
								rightDownFlag = true;
								vG.requestFocus();
								((GridView) vG.getChildAt(0)).setSelection(0);
							}
						}
						return true;
					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	/**
	 * Slides the hover from the previous cell, or from the origin offset when none exists, to the
	 * newly selected cell. previousView is updated even when view is null.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (view != null) {
			if (previousView == null) {
				TranslateAnimation ani = new TranslateAnimation(
						MeasureUtil.getWidthSize(57),
						view.getX() + MeasureUtil.getWidthSize(57),
						MeasureUtil.getHeightSize(160),
						view.getY() + MeasureUtil.getHeightSize(160));
				ani.setFillAfter(true);
				ani.setDuration(300);
				hoverImage.startAnimation(ani);
			} else {
				TranslateAnimation ani = new TranslateAnimation(previousView
						.getX() + MeasureUtil.getWidthSize(57),
						view.getX() + MeasureUtil.getWidthSize(57),
						previousView.getY() + MeasureUtil.getHeightSize(160),
						view.getY() + MeasureUtil.getHeightSize(160));
				ani.setFillAfter(true);
				ani.setDuration(300);
				hoverImage.startAnimation(ani);
			}
		}
		previousView = view;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Keeps the column when moving down, clamped to the last item on the target page. For example,
	 * select 12, page 1, size 18 gives column 2 and index 17, which is below 18, so the result is
	 * 2; with size 16, index 17 is out of range, so the result is 16-15-1 = 0.
	 */
	public int getDownSelectPos(int select, int page, int size) {
		int pos = select % 5;
		if (page * 5 * 3 + pos >= size) {
			pos = size - page * 5 * 3 - 1;
		}
		return pos;
	}

	/**
	 * Moving up from the top row (cells 0-4) lands in the same column on the bottom row of the
	 * page above; for example, 3 becomes 13.
	 */
	public int getUpSelectPos(int select) {
		return select + 10;
	}
}
