/*
 * Shows a dialog that pages a list of app entries through a vertically scrolling wheel of grids,
 * five columns by three rows per page, and moves a hover image onto the cell that gains focus or
 * selection. onCreate scales the views with MeasureUtil and passes the list, the click listener
 * and this dialog as listener to the adapter. A background thread waits for the first page, then a
 * handler focuses it. onKey carries D-pad moves across page edges, onFocusChange scrolls the wheel
 * and picks the matching cell on the new page, and onItemSelected animates the hover image from
 * the previously selected view.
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

public class MyAlertDialog_AddCommon extends Dialog implements View.OnFocusChangeListener, View.OnKeyListener, AdapterView.OnItemSelectedListener{
	private Context mContext;
	private TextView pageNumberText;
	private ImageView hoverImage;
	private PageWheelLinearLayout mPageWheelLinearLayout;
	/**
	 * Zero-based page index taken from the focused grid's tag.
	 */
	private int currentPage;
	/**
	 * Page and grid that last held focus; comparing previousPage with currentPage decides whether
	 * the wheel scrolls down, up or not at all.
	 */
	private int previousPage = 0;
	private GridView currentGridView;
	private GridView previousGridView;
	/**
	 * Start point of the next hover animation; while null, animations start from the fixed offset
	 * alone.
	 */
	private View previousView;
	private List<LocalAppInfo> apkInfos;
	private AdapterView.OnItemClickListener mItemClickListener;
	/**
	 * Message code sent by the polling thread once the first page exists.
	 */
	private final int INITCOMPLETE = 1;
	/**
	 * Set by onKey just before it moves focus to a neighbour page with a cell already chosen, so
	 * onFocusChange keeps that cell for one page change instead of computing its own.
	 */
	private boolean rightDownFlag = false;
	public MyAlertDialog_AddCommon(Context context,int theme) {
		super(context, theme);
		mContext = context;
	}

	public MyAlertDialog_AddCommon(Context context) {
		this(context,R.style.dialog);
	}
	
	/**
	 * The two shorter constructors leave the list and listener null, and onCreate hands them to
	 * the adapter as they are.
	 */
	public MyAlertDialog_AddCommon(Context context,List<LocalAppInfo> infos,AdapterView.OnItemClickListener listener) {
		this(context,R.style.dialog);
		apkInfos = infos;
		mItemClickListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_addcommon);
		
		RelativeLayout re = (RelativeLayout)findViewById(R.id.dialog_add_common_bg);
		re.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(),AppPage.readBitMap(mContext, R.drawable.add_common_bg)));
		
		TextView titleText = (TextView)findViewById(R.id.dialog_add_common_title);  
		RelativeLayout.LayoutParams titleTextPa = (RelativeLayout.LayoutParams)titleText.getLayoutParams();
		// Margins and sizes are design values that MeasureUtil scales to the screen before they
		// are applied.
		titleTextPa.leftMargin = (int)MeasureUtil.getWidthSize(95.0f);
		titleTextPa.topMargin = (int)MeasureUtil.getHeightSize(79.0f);
		titleText.setLayoutParams(titleTextPa);
		MeasureUtil.setTextSize(titleText,28);
		
		pageNumberText = (TextView)findViewById(R.id.dialog_add_common_page);
		RelativeLayout.LayoutParams pageNumberTextPa = (RelativeLayout.LayoutParams)pageNumberText.getLayoutParams();
		pageNumberTextPa.rightMargin = (int)MeasureUtil.getWidthSize(95.0f);
		pageNumberText.setLayoutParams(pageNumberTextPa);
		MeasureUtil.setTextSize(pageNumberText,28);
		
		View lineView = findViewById(R.id.dialog_add_common_line);
		RelativeLayout.LayoutParams lineViewPa = (RelativeLayout.LayoutParams)lineView.getLayoutParams();
		lineViewPa.width = (int)MeasureUtil.getWidthSize(1140.0f);
		lineViewPa.height = (int)MeasureUtil.getHeightSize(2.0f);
		lineViewPa.topMargin = (int)MeasureUtil.getHeightSize(10.0f);
		lineView.setLayoutParams(lineViewPa);
		
		hoverImage = (ImageView)findViewById(R.id.dialog_add_common_hover);
		hoverImage.setImageDrawable(new BitmapDrawable(AppPage.readBitMap(mContext, R.drawable.local_icon_hover)));
		RelativeLayout.LayoutParams hoverImagePa = (RelativeLayout.LayoutParams)hoverImage.getLayoutParams();
		hoverImagePa.width = (int)MeasureUtil.getWidthSize(254.0f);
		hoverImagePa.height = (int)MeasureUtil.getHeightSize(274.0f);
		hoverImage.setLayoutParams(hoverImagePa);
		
		mPageWheelLinearLayout = (PageWheelLinearLayout)findViewById(R.id.dialog_add_common_wheel);
		RelativeLayout.LayoutParams mPageWheelLinearLayoutPa = (RelativeLayout.LayoutParams)mPageWheelLinearLayout.getLayoutParams();
		mPageWheelLinearLayoutPa.topMargin = (int)MeasureUtil.getHeightSize(160.0f);
		mPageWheelLinearLayout.setLayoutParams(mPageWheelLinearLayoutPa);
		
		AdapterForAddCommonPageLinearLayout adapter =  new AdapterForAddCommonPageLinearLayout(mContext, apkInfos,this,this,mItemClickListener,this);
		mPageWheelLinearLayout.setAdapter(adapter);
		// Shows "1/N" only when the adapter has pages; with none the text keeps its layout value.
		if(adapter.getCount()!=0)
			pageNumberText.setText("1"+"/"+adapter.getCount());
		
		// Wait until the first page exists, then focus it on the UI thread
		new Thread(new Runnable() {
			@Override
			public void run() {				
				// Polls every 100 ms with no time limit until the wheel has a first child.
				while(mPageWheelLinearLayout.getChildAt(0)==null){
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// The handler was built on the thread that constructed the dialog, so the focus
				// request runs on that thread, not on this polling thread.
				mHandler.sendEmptyMessage(INITCOMPLETE);
			}
		}).start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INITCOMPLETE:
					// The first child of a page container is its grid, which receives focus.
					ViewGroup vG = (ViewGroup)mPageWheelLinearLayout.getChildAt(0);
					if(vG!=null)
					{	
						vG.getChildAt(0).setFocusable(true);
						vG.getChildAt(0).requestFocus();
					}
				break;
			}
		};
	};
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus losses and null views are ignored.
		if(hasFocus&&v!=null){		
			hoverImage.setVisibility(View.VISIBLE);
			// The tag must hold an Integer page index; page 0 of 4 shows "1/4".
			currentPage = (Integer)(v.getTag());
			pageNumberText.setText((currentPage+1)+"/"+mPageWheelLinearLayout.getAdapter().getCount());
			currentGridView = (GridView)v;
			// On the very first focus the grid starts at cell 0.
			if(previousView==null){ 
				currentGridView.setSelection(0);
			}
			// Moving down one page scrolls the wheel by one scaled page height and keeps the
			// column: previous selection 12 on page 1 of a 17-item list gives getDownSelectPos(12,
			// 1, 17) = 1.
			if(currentPage>previousPage){
				mPageWheelLinearLayout.smoothScrollBy(0, (int)MeasureUtil.getHeightSize(800.0f));
				int selectPos = getDownSelectPos(previousGridView.getSelectedItemPosition(),currentPage,apkInfos.size());
				// If the target cell is not yet selected and onKey did not choose it, the method
				// selects it, records page and grid, makes neighbours focusable and returns
				// without animating here.
				if((currentGridView.getSelectedItemPosition()!=selectPos)&&rightDownFlag==false){
					currentGridView.setSelection(selectPos);
					previousPage = currentPage;
					previousGridView = currentGridView;	
					int currentPos = mPageWheelLinearLayout.getCurrentPos();
					if(currentPos > 0)
					{
						ViewGroup vG1 = (ViewGroup)mPageWheelLinearLayout.getChildAt(currentPos-1);
						if(vG1!=null) vG1.getChildAt(0).setFocusable(true);
					}
					try {
						ViewGroup vG2 = (ViewGroup)mPageWheelLinearLayout.getChildAt(currentPos+1);
						if(vG2!=null) vG2.getChildAt(0).setFocusable(true);
					} catch (Exception e) {
					}					
					return;
				}
				// Reached when the cell already matches or onKey chose it; clearing the flag
				// restores normal handling for the next page change.
				rightDownFlag = false;
				View selectView = currentGridView.getSelectedView();	
				float px;
				float py;
				if(previousView==null){
					px = 0+MeasureUtil.getWidthSize(57.0f);
					py = 0+MeasureUtil.getHeightSize(160.0f);
				}else{
					px = previousView.getX()+MeasureUtil.getWidthSize(57.0f);
					py = previousView.getY()+MeasureUtil.getHeightSize(160.0f);
				}
			    // The same offsets are added to both ends, so the image travels by the difference
			    // between the two cell positions.
			    TranslateAnimation ani = new TranslateAnimation(px, selectView.getX()+MeasureUtil.getWidthSize(57.0f),py,
			    		selectView.getY()+MeasureUtil.getHeightSize(160.0f));
			    ani.setFillAfter(true);
			    ani.setDuration(300);
			    hoverImage.startAnimation(ani);
			    previousView = selectView;
			} else if(currentPage<previousPage){
				// Moving up keeps the column in the bottom row, so previous top-row cell 3 becomes
				// 13.
				int selectPos = getUpSelectPos(previousGridView.getSelectedItemPosition());
				mPageWheelLinearLayout.smoothScrollBy(0, -(int)MeasureUtil.getHeightSize(800.0f));
				if((currentGridView.getSelectedItemPosition()!=selectPos)&rightDownFlag==false){
					currentGridView.setSelection(selectPos);
					previousPage = currentPage;
					previousGridView = currentGridView;
					int currentPos = mPageWheelLinearLayout.getCurrentPos();
					if(currentPos > 0)
					{
						ViewGroup vG1 = (ViewGroup)mPageWheelLinearLayout.getChildAt(currentPos-1);
						if(vG1!=null) vG1.getChildAt(0).setFocusable(true);
					}
					try {
						ViewGroup vG2 = (ViewGroup)mPageWheelLinearLayout.getChildAt(currentPos+1);
						if(vG2!=null) vG2.getChildAt(0).setFocusable(true);
					} catch (Exception e) {
					}
					return;
				}
				rightDownFlag = false;
				View selectView = currentGridView.getSelectedView();	
			    TranslateAnimation ani = new TranslateAnimation(previousView.getX()+MeasureUtil.getWidthSize(57.0f), selectView.getX()+MeasureUtil.getWidthSize(57.0f),
			    		previousView.getY()+MeasureUtil.getHeightSize(160.0f),selectView.getY()+MeasureUtil.getHeightSize(160.0f));
			    ani.setFillAfter(true);
			    ani.setDuration(300);
			    hoverImage.startAnimation(ani);
			    previousView = selectView;
			}else if(currentPage==previousPage){
				View view = currentGridView.getChildAt(0);	
				if(previousView==null){
					TranslateAnimation ani = new TranslateAnimation(MeasureUtil.getWidthSize(57.0f), MeasureUtil.getWidthSize(57.0f),
							MeasureUtil.getHeightSize(160.0f),MeasureUtil.getHeightSize(160.0f));
					ani.setFillAfter(true);
					ani.setDuration(300);
					hoverImage.startAnimation(ani);
				    previousView = view;
				}
			}
			// Recorded so the next focus change can tell its direction.
			previousPage = currentPage;
			previousGridView = currentGridView;
			// The wheel children next to the current position are made focusable so focus can
			// reach them; exceptions from the lookup are ignored.
			int currentPos = mPageWheelLinearLayout.getCurrentPos();
			if(currentPos > 0)
			{
				ViewGroup vG1 = (ViewGroup)mPageWheelLinearLayout.getChildAt(currentPos-1);
				if(vG1!=null) vG1.getChildAt(0).setFocusable(true);
			}
			try {
				ViewGroup vG2 = (ViewGroup)mPageWheelLinearLayout.getChildAt(currentPos+1);
				if(vG2!=null) vG2.getChildAt(0).setFocusable(true);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN&& keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			int pos = ((GridView)v).getSelectedItemPosition();
			// Left column holds positions 0, 5 and 10. Above cell 0 the selection steps back one,
			// landing on the previous row's last column; at cell 0 focus moves to the previous
			// page and selects 14, the last cell of a 15-cell page. Returning true consumes the
			// key.
			if (pos % 5 == 0) {
				if (currentGridView.getSelectedItemPosition() != 0) {
					currentGridView.setSelection(currentGridView.getSelectedItemPosition()-1);
				} else {	
					ViewGroup vG = (ViewGroup)mPageWheelLinearLayout.getChildAt(mPageWheelLinearLayout.getCurrentPos()-1);
					if(vG!=null) 
					{
						rightDownFlag = true;
						vG.requestFocus();
						((GridView)vG.getChildAt(0)).setSelection(14);
					}
				}
				return true;
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN&& keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			try {
				// Right column holds positions 4, 9 and 14. Before the grid's last item the
				// selection steps to the next row's first cell; at the last item focus moves to
				// the next page's cell 0.
				if((currentGridView.getSelectedItemPosition()+1)%5 == 0)
				{
					if (currentGridView.getSelectedItemPosition() != (currentGridView.getCount()-1))
						currentGridView.setSelection(currentGridView.getSelectedItemPosition()+1);
					else
					{
						ViewGroup vG = (ViewGroup)mPageWheelLinearLayout.getChildAt(mPageWheelLinearLayout.getCurrentPos()+1);
						if(vG!=null)
						{
							rightDownFlag = true;
							vG.requestFocus();
							((GridView)vG.getChildAt(0)).setSelection(0);
						}
					}
					return true;
				}
			} catch (Exception e) {
			}
		}
		// Other keys, and moves away from the edge columns, go back to the GridView's own
		// handling.
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// A null view skips the animation but still clears previousView, so the next animation
		// starts from the offset alone.
		if(view!=null){
			if(previousView==null){
				TranslateAnimation ani = new TranslateAnimation(MeasureUtil.getWidthSize(57.0f),view.getX()+MeasureUtil.getWidthSize(57.0f),MeasureUtil.getHeightSize(160.0f),view.getY()+MeasureUtil.getHeightSize(160.0f));
				ani.setFillAfter(true);
				ani.setDuration(300);
				hoverImage.startAnimation(ani);
			}else{
				TranslateAnimation ani = new TranslateAnimation(previousView.getX()+MeasureUtil.getWidthSize(57.0f),view.getX()+MeasureUtil.getWidthSize(57.0f),
						previousView.getY()+MeasureUtil.getHeightSize(160.0f),view.getY()+MeasureUtil.getHeightSize(160.0f));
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
	 * Keeps the column and moves to the top row (select % 5). If that cell
	 * is past the end of the list, the last cell of the page is used instead. Example: select 12,
	 * page 1, size 17: 15 + 2 >= 17, so pos = 17 - 15 - 1 = 1.
	 */
	public int getDownSelectPos(int select,int page,int size){
		// A page holds 5 * 3 = 15 cells. With room: select 7, page 2, size 40 gives 30 + 2 = 32 <
		// 40, so pos stays 2.
		int pos = select%5;
		if((page*5*3+pos)>=size) pos = (size-(page*5*3)-1);
		return pos;
	}
	/**
	 * Adds two rows of five, so a top-row position 0..4 becomes the bottom-row position 10..14 in
	 * the same column.
	 */
	public int getUpSelectPos(int select){		
		return (select+10);
	}
}
