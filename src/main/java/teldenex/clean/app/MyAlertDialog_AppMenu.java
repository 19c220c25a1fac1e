/*
 * Shows a two-button menu: an uninstall image and a second image that reads as add-to-common or
 * cancel-common, depending on the isAdd flag. Clicks are forwarded to DialogInterface listeners as
 * BUTTON_POSITIVE and BUTTON_NEGATIVE. The listeners must be set before onCreate runs, since click
 * handlers are attached only for listeners that are non-null at that point. A hover image slides
 * sideways to whichever button is focused, starting from previousX.
 */
package teldenex.clean.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

public class MyAlertDialog_AppMenu extends Dialog {

	private DialogInterface.OnClickListener positiveButtonClickListener,
			negativeButtonClickListener;
	private ImageView uninstallImage, commonImage, hoverImage;
	private boolean addFlag = false;
	/**
	 * X offset where the last hover animation ended; it is the start point of the next one.
	 */
	private int previousX = 0;
	private Context context;

	public MyAlertDialog_AppMenu(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * isAdd picks the image the second button shows; R.style.dialog is the theme.
	 */
	public MyAlertDialog_AppMenu(Context context, boolean isAdd) {
		super(context, R.style.dialog);
		this.context = context;
		this.addFlag = isAdd;
	}

	public void setPositiveButton(
			DialogInterface.OnClickListener positiveButtonClickListener) {
		this.positiveButtonClickListener = positiveButtonClickListener;
	}

	public void setNegativeButton(
			DialogInterface.OnClickListener negativeButtonClickListener) {
		this.negativeButtonClickListener = negativeButtonClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_app_menu);
		RelativeLayout re = (RelativeLayout) findViewById(R.id.dialog_app_menu_bg);
		re.setBackgroundDrawable(new BitmapDrawable(getContext()
				.getResources(), AppPage.readBitMap(context,
				R.drawable.dialog_app_menu_bg)));
		uninstallImage = (ImageView) findViewById(R.id.dialog_app_menu_uninstall);
		commonImage = (ImageView) findViewById(R.id.dialog_app_menu_common);
		hoverImage = (ImageView) findViewById(R.id.dialog_app_menu_hover);

		RelativeLayout.LayoutParams uninstallImagePa = (RelativeLayout.LayoutParams) uninstallImage
				.getLayoutParams();
		uninstallImagePa.width = (int) MeasureUtil.getWidthSize(244);
		uninstallImagePa.height = (int) MeasureUtil.getHeightSize(235);
		uninstallImagePa.leftMargin = (int) MeasureUtil.getWidthSize(30);
		uninstallImage.setLayoutParams(uninstallImagePa);
		// The hover reuses the uninstall button's layout params, so it starts with the same size
		// and position over that button.
		hoverImage.setLayoutParams(uninstallImagePa);

		RelativeLayout.LayoutParams commonImagePa = (RelativeLayout.LayoutParams) commonImage
				.getLayoutParams();
		commonImagePa.width = (int) MeasureUtil.getWidthSize(244);
		commonImagePa.height = (int) MeasureUtil.getHeightSize(235);
		commonImagePa.leftMargin = (int) MeasureUtil.getWidthSize(283);
		commonImage.setLayoutParams(commonImagePa);

		uninstallImage.setImageResource(R.drawable.dialog_uninstall);
		if (addFlag)
			commonImage.setImageResource(R.drawable.dialog_add_common);
		else
			commonImage.setImageResource(R.drawable.dialog_cancel_common);

		if (positiveButtonClickListener != null) {
			uninstallImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					positiveButtonClickListener.onClick(
							MyAlertDialog_AppMenu.this,
							DialogInterface.BUTTON_POSITIVE);
				}
			});
		}
		if (negativeButtonClickListener != null) {
			commonImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					negativeButtonClickListener.onClick(
							MyAlertDialog_AppMenu.this,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});

		}

		// Tags hold the x offset the hover image moves to on focus
		uninstallImage.setTag(0);
		// 253 is the gap between the two left margins, 283 minus 30, so an offset of 253 puts the
		// hover exactly over the second button.
		commonImage.setTag((int) MeasureUtil.getWidthSize(253));
		uninstallImage
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// hasFocus is not checked, so this runs on both gaining and losing focus.
						// setFillAfter keeps the hover at the end position, which becomes the next
						// start through previousX.
						TranslateAnimation an = new TranslateAnimation(
								previousX, (Integer) v.getTag(), 0, 0);
						an.setFillAfter(true);
						an.setDuration(200);
						hoverImage.startAnimation(an);
						previousX = (Integer) v.getTag();
					}
				});
		commonImage
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						TranslateAnimation an = new TranslateAnimation(
								previousX, (Integer) v.getTag(), 0, 0);
						an.setFillAfter(true);
						an.setDuration(200);
						hoverImage.startAnimation(an);
						previousX = (Integer) v.getTag();
					}
				});
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
