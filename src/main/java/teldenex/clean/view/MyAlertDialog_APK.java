/*
 * Builds a themed download dialog from R.layout.dialog_apk. Callers pass two click handlers to the
 * constructor, may store a title and a message with setTitle and setValue, and then show the
 * dialog. On first creation, onCreate inflates the layout, installs it as the content view and
 * hands the root to initView. initView resizes each child through MeasureUtil, copies the stored
 * strings into their text views and attaches the handlers to the download and cancel buttons. The
 * seek bar, speed text and extra button are sized and kept in fields, but get no listener here.
 */
package teldenex.clean.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

public class MyAlertDialog_APK extends Dialog {
	/**
	 * Click targets found in initView; buttonDown and buttonCancle receive the constructor's
	 * handlers, while buttonText gets none.
	 */
	private TextView buttonDown, buttonCancle, buttonText;
	private Context mContext;
	private TextView titleText;
	private TextView textInfo;
	private TextView textSpeed;
	private RelativeLayout layInfo, layProgress;
	private ImageView updateImage;
	private LinearLayout titleBarLinear;
	/**
	 * Held until initView runs; a null or empty value leaves the layout's own text in place.
	 */
	private String title, value;
	private SeekBar mBar;
	private View.OnClickListener SureOnClick;
	private View.OnClickListener CancelOnClick;

	/**
	 * YClick ends up on the download button and NClick on the cancel button; both are only stored
	 * here because the views do not exist until onCreate.
	 */
	public MyAlertDialog_APK(Context context, View.OnClickListener YClick,
			View.OnClickListener NClick) {
		// R.style.dialog is passed to Dialog as the theme for this window.
		super(context, R.style.dialog);
		mContext = context;
		SureOnClick = YClick;
		CancelOnClick = NClick;
	}

	/**
	 * Overloads Dialog.setTitle(CharSequence) for String arguments and only records the text, so
	 * it must be called before the first show, because initView reads it once from onCreate.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Same timing rule as setTitle: the message reaches textInfo only while onCreate runs.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root's layout_* attributes from XML are not
		// applied; setContentView supplies the window sizing instead.
		View layout = inflater.inflate(R.layout.dialog_apk, null);
		// Must come before initView, because the Dialog.findViewById calls there search the
		// content view and would return null before it is set.
		setContentView(layout);
		initView(layout);
	}

	@SuppressLint("NewApi")
	private void initView(View layout) {

		// View.setBackground exists from API 16 (Jelly Bean); older devices fall back to the
		// deprecated setBackgroundDrawable, and the SuppressLint annotation quiets lint for the
		// guarded newer call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			layout.setBackground(mContext.getResources().getDrawable(
					R.drawable.app_bg));
		} else {
			layout.setBackgroundDrawable(mContext.getResources().getDrawable(
					R.drawable.app_bg));
		}

		titleBarLinear = (LinearLayout) findViewById(R.id.dialog_update_titlebar_linear);
		// The cast requires the title bar's parent in dialog_apk to be a RelativeLayout, otherwise
		// a ClassCastException is thrown; each changed params object is written back with
		// setLayoutParams so the view lays out again.
		RelativeLayout.LayoutParams titleBarLinearPa = (RelativeLayout.LayoutParams) titleBarLinear
				.getLayoutParams();
		titleBarLinearPa.height = (int) MeasureUtil.getHeightSize(109f);
		titleBarLinearPa.topMargin = (int) MeasureUtil.getHeightSize(18f);
		titleBarLinearPa.rightMargin = (int) MeasureUtil.getWidthSize(24f);
		titleBarLinearPa.leftMargin = (int) MeasureUtil.getWidthSize(24f);
		titleBarLinear.setLayoutParams(titleBarLinearPa);
		// Padding of 50 width units on the left and 20 height units at top and bottom, with none
		// on the right, each converted by MeasureUtil.
		titleBarLinear.setPadding((int) MeasureUtil.getWidthSize(50f),
				(int) MeasureUtil.getHeightSize(20f), 0,
				(int) MeasureUtil.getHeightSize(20f));
		updateImage = (ImageView) findViewById(R.id.dialog_update_titlebar_image);
		// LinearLayout params, because the image sits inside the title bar LinearLayout.
		LinearLayout.LayoutParams updateImagePa = (LinearLayout.LayoutParams) updateImage
				.getLayoutParams();
		updateImagePa.width = (int) MeasureUtil.getWidthSize(69f);
		updateImagePa.height = (int) MeasureUtil.getHeightSize(69f);
		updateImagePa.rightMargin = (int) MeasureUtil.getWidthSize(20f);
		updateImage.setLayoutParams(updateImagePa);

		titleText = (TextView) layout.findViewById(R.id.dialog_progress_title);
		if (title != null && !title.equals("")) {
			titleText.setText(title);
		}
		// The text size is applied whether or not a title was stored.
		MeasureUtil.setTextSize(titleText, 30f);

		layInfo = (RelativeLayout) layout.findViewById(R.id.dialog_info_lay);
		RelativeLayout.LayoutParams infoPa = (RelativeLayout.LayoutParams) layInfo.getLayoutParams();
		infoPa.height = (int) MeasureUtil.getWidthSize(250f);
		infoPa.topMargin = (int) MeasureUtil.getHeightSize(10f);
		infoPa.bottomMargin = (int) MeasureUtil.getHeightSize(25f);
		infoPa.rightMargin = (int) MeasureUtil.getWidthSize(70f);
		infoPa.leftMargin = (int) MeasureUtil.getWidthSize(70f);
		layInfo.setLayoutParams(infoPa);

		layProgress = (RelativeLayout) layout
				.findViewById(R.id.dialog_progress_lay);
		RelativeLayout.LayoutParams proLayPa = (RelativeLayout.LayoutParams) layProgress.getLayoutParams();
		proLayPa.height = (int) MeasureUtil.getWidthSize(250f);
		proLayPa.topMargin = (int) MeasureUtil.getHeightSize(35f);
		proLayPa.bottomMargin = (int) MeasureUtil.getHeightSize(25f);
		layProgress.setLayoutParams(proLayPa);

		textInfo = (TextView) layout.findViewById(R.id.dialog_txt_info);
		RelativeLayout.LayoutParams pa1 = (RelativeLayout.LayoutParams) textInfo.getLayoutParams();
		textInfo.setLayoutParams(pa1);
		MeasureUtil.setTextSize(textInfo, 25f);
		if (value != null && !value.equals("")) {
			textInfo.setText(value);
		}

		buttonDown = (TextView) layout.findViewById(R.id.update_dialog_load);
		RelativeLayout.LayoutParams pa2 = (RelativeLayout.LayoutParams) buttonDown.getLayoutParams();
		pa2.width = (int) MeasureUtil.getWidthSize(279f);
		pa2.height = (int) MeasureUtil.getHeightSize(80f);
		pa2.topMargin = (int) MeasureUtil.getHeightSize(32f);
		pa2.leftMargin = (int) MeasureUtil.getWidthSize(40f);
		buttonDown.setLayoutParams(pa2);
		MeasureUtil.setTextSize(buttonDown, 25f);
		// The tag is readable by the click handler through View.getTag(); both buttons in this
		// dialog carry the same value.
		buttonDown.setTag("Store");

		buttonCancle = (TextView) layout.findViewById(R.id.update_dialog_cancle);
		RelativeLayout.LayoutParams pa3 = (RelativeLayout.LayoutParams) buttonCancle.getLayoutParams();
		pa3.width = (int) MeasureUtil.getWidthSize(279f);
		pa3.height = (int) MeasureUtil.getHeightSize(80f);
		pa3.topMargin = (int) MeasureUtil.getHeightSize(32f);
		pa3.rightMargin = (int) MeasureUtil.getWidthSize(40f);
		buttonCancle.setLayoutParams(pa3);
		MeasureUtil.setTextSize(buttonCancle, 25f);
		buttonCancle.setTag("Store");

		mBar = (SeekBar) layout.findViewById(R.id.dialog_progress_bar);
		RelativeLayout.LayoutParams mBarPa = (RelativeLayout.LayoutParams) mBar.getLayoutParams();
		mBarPa.width = (int) MeasureUtil.getWidthSize(585f);
		mBarPa.height = (int) MeasureUtil.getHeightSize(67f);
		mBar.setLayoutParams(mBarPa);
		// Progress starts at 0 each time the view is built, and nothing in this class advances it.
		mBar.setProgress(0);

		textSpeed = (TextView) layout.findViewById(R.id.update_dialog_speed);
		MeasureUtil.setTextSize(textSpeed, 25f);

		buttonText = (TextView) layout.findViewById(R.id.update_dialog_positive);
		RelativeLayout.LayoutParams buttonTextPa = (RelativeLayout.LayoutParams) buttonText.getLayoutParams();
		buttonTextPa.width = (int) MeasureUtil.getWidthSize(279f);
		buttonTextPa.height = (int) MeasureUtil.getHeightSize(80f);
		buttonTextPa.topMargin = (int) MeasureUtil.getHeightSize(50f);
		buttonText.setLayoutParams(buttonTextPa);
		MeasureUtil.setTextSize(buttonText, 25f);

		// Handlers are attached last, after every view has been looked up; buttonText and the seek
		// bar get none.
		buttonDown.setOnClickListener(SureOnClick);
		buttonCancle.setOnClickListener(CancelOnClick);
	}
}
