/*
 * Builds a list of app rows. Row 0 shows the common apps unchanged, and each later row shows a
 * slice of up to twenty-one apps from the full list in a seven-column GridView. Each row gets its
 * section title visibility, sizes converted through MeasureUtil and the constructor's listeners,
 * and its grid is tagged with the row index. Cells come from the inner MyGridAdapter, which binds
 * an icon and a marquee name for each app.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

public class AdapterForAppPageLinearLayout extends BaseAdapter
{
	private Context mContext;

	private View.OnFocusChangeListener mChangeListener;
	private AdapterView.OnItemSelectedListener mSelectedListener;
	private View.OnKeyListener mKeyListener;
	private AdapterView.OnItemClickListener mItemClickListener;

	private List<LocalAppInfo> apkInfos;

	private List<LocalAppInfo> commonInfos;

	private LayoutInflater mInflater;

	/**
	 * Seven columns by three rows gives twenty-one apps per paged row.
	 */
	public static final int GRIDVIEW_COLUMNS = 7;
	

	/**
	 * The first list becomes commonInfos for row 0, and the second, apkInfos, is paged into the
	 * remaining rows.
	 */
	public AdapterForAppPageLinearLayout(Context context, List<LocalAppInfo> commonInfos,
			List<LocalAppInfo> apkInfos, View.OnFocusChangeListener changeListener, AdapterView.OnItemSelectedListener selectedListener, AdapterView.OnItemClickListener itemClickListener,
			View.OnKeyListener keyListener)
	{
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.apkInfos = apkInfos;
		this.commonInfos = commonInfos;
		this.mChangeListener = changeListener;
		this.mSelectedListener = selectedListener;
		this.mItemClickListener = itemClickListener;
		this.mKeyListener = keyListener;
	}
	
	/**
	 * Leaves every field unset; getCount and getView read apkInfos and commonInfos, so they
	 * require the other constructor.
	 */
	public AdapterForAppPageLinearLayout(){
		
	}

	public int getCount()
	{
		// One row for the common apps plus a rounded-up count of pages: 21 apps gives 1 + 1 = 2
		// rows, 22 apps gives 1 + 1 + 1 = 3, and no apps still gives 1, the common row alone.
		return apkInfos.size() % (GRIDVIEW_COLUMNS * 3) == 0 ? apkInfos.size()
				/ (GRIDVIEW_COLUMNS * 3) + 1 : apkInfos.size()
				/ (GRIDVIEW_COLUMNS * 3) + 1 + 1;
	}

	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.app_page_wheel_item,
					null);
		}

		LinearLayout.LayoutParams pa = null;
		List<LocalAppInfo> subLis = null;
		// Row 0 hands commonInfos to its grid as is, without copying or paging, at a height of 340
		// passed through getHeightSize.
		if (position == 0)
		{
			pa = new LinearLayout.LayoutParams(MeasureUtil.getScreenWidth(),
					(int) MeasureUtil.getHeightSize(340));
			subLis = commonInfos;

		} else
		{
			// The dimension resource is read in pixels and then passed again through
			// getHeightSize.
			pa = new LinearLayout.LayoutParams(MeasureUtil.getScreenWidth(),
					(int) MeasureUtil.getHeightSize(mContext.getResources()
							.getDimensionPixelSize(R.dimen.all_page_wheel_height)));
			// Row numbers are shifted by one for the common row: with 30 apps, position 2 takes
			// indices 21 to min(42, 30) = 30, nine apps; the slice is copied out of apkInfos.
			subLis = new ArrayList<LocalAppInfo>(
					(apkInfos.subList((position - 1) * GRIDVIEW_COLUMNS * 3,
							(position) * GRIDVIEW_COLUMNS * 3 > apkInfos
									.size() ? apkInfos.size()
									: (position) * GRIDVIEW_COLUMNS * 3)));
		}

		convertView.setLayoutParams(pa);
		GridView gridView = (GridView) convertView
				.findViewById(R.id.app_item_gridview);
		gridView.setHorizontalSpacing((int) -MeasureUtil
				.getWidthSize(150));
		gridView.setVerticalSpacing((int) -MeasureUtil
				.getHeightSize(25));
		gridView.setNumColumns(GRIDVIEW_COLUMNS);

		TextView titleText = (TextView) convertView
				.findViewById(R.id.app_item_title_text);
		MeasureUtil.setTextSize(titleText, 20);

		RelativeLayout titleRe = (RelativeLayout) convertView
				.findViewById(R.id.app_item_title_re);
		RelativeLayout.LayoutParams titleRePa = (RelativeLayout.LayoutParams) titleRe
				.getLayoutParams();
		titleRePa.leftMargin = (int) MeasureUtil.getWidthSize(130);
		titleRePa.topMargin = (int) MeasureUtil.getHeightSize(30);
		titleRePa.height = (int) MeasureUtil.getHeightSize(50);
		titleRe.setLayoutParams(titleRePa);

		View lineView = convertView
				.findViewById(R.id.app_item_line);
		RelativeLayout.LayoutParams lineViewPa = (RelativeLayout.LayoutParams) lineView
				.getLayoutParams();
		lineViewPa.width = (int) MeasureUtil.getWidthSize(1470);
		lineViewPa.leftMargin = (int) MeasureUtil
				.getWidthSize(56);
		lineView.setLayoutParams(lineViewPa);

		// The title is hidden first because a recycled row may have been row 0 or 1; only those
		// two rows show a section heading, for common apps and for all apps.
		titleRe.setVisibility(View.INVISIBLE);
		if (position == 0)
		{
			titleRe.setVisibility(View.VISIBLE);
			titleText.setText("常用应用");
		} else if (position == 1)
		{
			titleRe.setVisibility(View.VISIBLE);
			titleText.setText("全部应用");
		}

		gridView.setAdapter(new MyGridAdapter(subLis,
				(int) MeasureUtil.getWidthSize(254),
				(int) MeasureUtil.getHeightSize(274)));

		gridView.setOnItemSelectedListener(mSelectedListener);
		// The tag lets the shared listeners tell which row a grid belongs to.
		gridView.setTag(position);
		gridView.setOnFocusChangeListener(mChangeListener);
		gridView.setSelector(new ColorDrawable(0));
		// Pointing right focus at the grid itself keeps the right key from moving focus out of the
		// row.
		gridView.setNextFocusRightId(gridView.getId());
		gridView.setOnItemClickListener(mItemClickListener);
		RelativeLayout.LayoutParams gridViewPa = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
		gridViewPa.leftMargin = (int) MeasureUtil.getWidthSize(100);
		gridView.setLayoutParams(gridViewPa);

		// Only the last row points down focus at itself, so the down key cannot leave the final
		// grid.
		if (position == getCount() - 1)
		{
			gridView.setNextFocusDownId(gridView.getId());
		}

		gridView.setFocusable(false);
		gridView.setOnKeyListener(mKeyListener);

		return convertView;
	}

	/**
	 * Supplies the cells of one row, each an icon and a marquee name, sized to the width and
	 * height given by getView.
	 */
	public class MyGridAdapter extends BaseAdapter
	{

		private List<LocalAppInfo> apkList;

		private int width;

		private int height;

		public MyGridAdapter(List<LocalAppInfo> list, int w, int h)
		{
			this.apkList = list;
			height = h;
			width = w;
		}

		@Override
		public int getCount()
		{
			return apkList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return apkList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A view's id records the position it last showed; a recycled view whose id already
			// matches is returned as is, skipping all the rebinding below.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.localapp_grid_item, null);
				convertView.setId(position);
			} else if (convertView.getId() == position)
			{
				return convertView;
			} else if (convertView.getId() != position)
			{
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
			AbsListView.LayoutParams pa = new AbsListView.LayoutParams(width, height);
			convertView.setLayoutParams(pa);
			return convertView;
		}
	}
}
