/*
 * Splits a flat app list into screens of up to fifteen apps. getView builds each screen as a
 * five-column GridView whose cells come from the inner MyGridAdapter. The outer count is the
 * number of screens. The constructor's listeners go on every grid, and each grid is tagged with
 * its screen index so shared listeners can tell screens apart. Sizes and margins pass through
 * MeasureUtil width and height conversions.
 */
package teldenex.clean.app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

public class AdapterForAddCommonPageLinearLayout extends BaseAdapter {
	private Context mContext;

	private View.OnFocusChangeListener mChangeListener;
	private AdapterView.OnItemSelectedListener mSelectedListener;
	private View.OnKeyListener mKeyListener;
	private AdapterView.OnItemClickListener mItemClickListener;

	private List<LocalAppInfo> apkInfos;

	private LayoutInflater mInflater;

	/**
	 * Five columns by three rows gives fifteen apps per screen; getCount and the subList bounds in
	 * getView both depend on this product.
	 */
	public static final int GRIDVIEW_COLUMNS = 5;

	public AdapterForAddCommonPageLinearLayout(Context context, List<LocalAppInfo> apkInfos,
			View.OnFocusChangeListener changeListener, AdapterView.OnItemSelectedListener selectedListener, AdapterView.OnItemClickListener itemClickListener,
			View.OnKeyListener keyListener) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.apkInfos = apkInfos;
		this.mChangeListener = changeListener;
		this.mSelectedListener = selectedListener;
		this.mItemClickListener = itemClickListener;
		this.mKeyListener = keyListener;
	}

	/**
	 * Leaves every field unset; getCount and getView read apkInfos, so they require the other
	 * constructor.
	 */
	public AdapterForAddCommonPageLinearLayout() {

	}

	public int getCount() {
		// Rounds the screen count up: 31 apps gives 31 % 15 = 1, so 31 / 15 + 1 = 3 screens; 30
		// apps gives exactly 2; an empty list gives 0.
		return apkInfos.size() % (GRIDVIEW_COLUMNS * 3) == 0 ? apkInfos
				.size() / (GRIDVIEW_COLUMNS * 3) : apkInfos.size()
				/ (GRIDVIEW_COLUMNS * 3) + 1;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.all_page_wheel_item,
					null);
		}
		LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
				(int) MeasureUtil.getWidthSize(1304),
				(int) MeasureUtil.getHeightSize(800));
		// Takes this screen's slice, clamped at the list end: with 31 apps, position 2 takes
		// indices 30 to min(45, 31) = 31, one app. The slice is copied so the grid holds its own
		// list rather than a view into apkInfos.
		List<LocalAppInfo> subLis = new ArrayList<LocalAppInfo>(
				(apkInfos.subList(position * GRIDVIEW_COLUMNS * 3,
						(position + 1) * GRIDVIEW_COLUMNS * 3 > apkInfos
								.size() ? apkInfos.size()
								: (position + 1) * GRIDVIEW_COLUMNS * 3)));
		convertView.setLayoutParams(pa);
		GridView gridView = (GridView) convertView
				.findViewById(R.id.app_item_gridview);
		// Negative spacing overlaps neighbouring cells instead of separating them.
		gridView.setHorizontalSpacing((int) -MeasureUtil
				.getWidthSize(80));
		gridView.setVerticalSpacing((int) -MeasureUtil
				.getHeightSize(25));
		gridView.setNumColumns(GRIDVIEW_COLUMNS);
		gridView.setAdapter(new MyGridAdapter(subLis,
				(int) MeasureUtil.getWidthSize(254),
				(int) MeasureUtil.getHeightSize(274)));

		gridView.setOnItemSelectedListener(mSelectedListener);
		gridView.setTag(position);
		gridView.setOnFocusChangeListener(mChangeListener);
		// A transparent selector hides the GridView's built-in highlight.
		gridView.setSelector(new ColorDrawable(0));
		// Pointing right focus at the grid itself keeps the right key from moving focus out of it.
		gridView.setNextFocusRightId(gridView.getId());
		gridView.setOnItemClickListener(mItemClickListener);
		RelativeLayout.LayoutParams gridViewPa = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
		gridViewPa.leftMargin = (int) MeasureUtil.getWidthSize(57);
		gridView.setLayoutParams(gridViewPa);

		// Only the last screen points down focus at itself, so the down key cannot leave the final
		// grid.
		if (position == getCount() - 1) {
			gridView.setNextFocusDownId(gridView.getId());
		}

		gridView.setFocusable(false);
		gridView.setOnKeyListener(mKeyListener);

		return convertView;
	}

	/**
	 * Supplies the cells of one screen, each an icon and a marquee name, sized to the width and
	 * height given by getView.
	 */
	public class MyGridAdapter extends BaseAdapter {

		private List<LocalAppInfo> apkList;

		private int width;

		private int height;

		public MyGridAdapter(List<LocalAppInfo> list, int w, int h) {
			this.apkList = list;
			height = h;
			width = w;
		}

		@Override
		public int getCount() {
			return apkList.size();
		}

		@Override
		public Object getItem(int position) {
			return apkList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A view's id records the position it last showed; a recycled view whose id already
			// matches is returned as is, skipping all the rebinding below.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.localapp_grid_item, null);
				convertView.setId(position);
			} else if (convertView.getId() == position) {
				return convertView;
			} else if (convertView.getId() != position) {
				convertView.setId(position);
			}
			LocalAppInfo apkInfo = apkList.get(position);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.local_grid_item_icon);
			RelativeLayout.LayoutParams imagePa = (RelativeLayout.LayoutParams) image.getLayoutParams();
			imagePa.width = (int) MeasureUtil.getWidthSize(132);
			imagePa.height = (int) MeasureUtil.getHeightSize(132);
			imagePa.topMargin = (int) MeasureUtil.getHeightSize(50);
			image.setLayoutParams(imagePa);
			image.setImageBitmap(apkInfo.iconBitmap);
			MarqueeTextView nameText = (MarqueeTextView) convertView
					.findViewById(R.id.local_grid_item_name);
			nameText.setText(apkInfo.name);
			// This goes through MarqueeTextView's overridden setTextSize, which hands the value to
			// MeasureUtil.setTextSize.
			nameText.setTextSize(21);
			RelativeLayout.LayoutParams nameTextPa = (RelativeLayout.LayoutParams) nameText
					.getLayoutParams();
			nameTextPa.width = (int) MeasureUtil.getWidthSize(132);
			nameTextPa.topMargin = (int) MeasureUtil.getHeightSize(10);
			nameText.setLayoutParams(nameTextPa);
			// AbsListView params are used because the cell sits directly inside the GridView.
			AbsListView.LayoutParams pa = new AbsListView.LayoutParams(width, height);
			convertView.setLayoutParams(pa);
			return convertView;
		}
	}
}
