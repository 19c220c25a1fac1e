/*
 * Builds a themed update prompt with three buttons from R.layout.dialog_update, using the same
 * sequence as the APK dialog. The constructor stores three click handlers, setTitle and setValue
 * store strings, and onCreate inflates the layout, sets it as the content view and runs initView.
 * initView sizes every child through MeasureUtil, fills the title and message only when they are
 * non-empty, and then wires the download, after and cancel buttons to their handlers. Every view
 * id here carries a 2 suffix, so these lookups differ from the ids the APK dialog uses.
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
import android.widget.TextView;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

public class MyAlertDialog_Update extends Dialog {
    /**
     * The three buttons share one row's sizing, and only the outer two get side margins.
     */
    private TextView buttonDown, buttonAfter, buttonCancle;
    private Context mContext;
    private TextView titleText;
    private TextView textInfo;
    private RelativeLayout layInfo;
    private ImageView updateImage;
    private LinearLayout titleBarLinear;
    private String title, value;
    private View.OnClickListener SureOnClick;
    private View.OnClickListener CancelOnClick;
    private View.OnClickListener NeverOnClick;

    /**
     * YClick goes to the download button, NClick to the "after" button and NeverClick to the cancel
     * button, so the parameter names do not match the button names.
     */
    public MyAlertDialog_Update(Context context, View.OnClickListener YClick, View.OnClickListener NClick,
                                View.OnClickListener NeverClick) {
        // R.style.dialog supplies the theme, the same style the APK dialog uses.
        super(context, R.style.dialog);
        mContext = context;
        SureOnClick = YClick;
        CancelOnClick = NClick;
        NeverOnClick = NeverClick;
    }

    /**
     * Stores the title only; calls after the first show have no visible effect, because initView
     * reads the value once from onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same timing rule as setTitle, applied to the message text.
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's layout_* attributes from XML are not applied.
        View layout = inflater.inflate(R.layout.dialog_update, null);
        // The content view must be set before initView, whose Dialog.findViewById lookups search
        // it.
        setContentView(layout);
        initView(layout);
    }

    @SuppressLint("NewApi")
    private void initView(View layout) {

        // setBackground needs API 16 (Jelly Bean); below that, the deprecated
        // setBackgroundDrawable does the same job, and SuppressLint silences lint for the guarded
        // newer call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layout.setBackground(mContext.getResources().getDrawable(R.drawable.app_bg));
        } else {
            layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.app_bg));
        }

        titleBarLinear = (LinearLayout) findViewById(R.id.dialog_update_titlebar_linear2);
        // Each params cast assumes the view's parent type in dialog_update, RelativeLayout here
        // and LinearLayout for the image below; a mismatch throws ClassCastException.
        RelativeLayout.LayoutParams titleBarLinearPa = (RelativeLayout.LayoutParams) titleBarLinear.getLayoutParams();
        titleBarLinearPa.height = (int) MeasureUtil.getHeightSize(109f);
        titleBarLinearPa.topMargin = (int) MeasureUtil.getHeightSize(18f);
        titleBarLinearPa.rightMargin = (int) MeasureUtil.getWidthSize(24f);
        titleBarLinearPa.leftMargin = (int) MeasureUtil.getWidthSize(24f);
        titleBarLinear.setLayoutParams(titleBarLinearPa);
        titleBarLinear.setPadding((int) MeasureUtil.getWidthSize(50f), (int) MeasureUtil.getHeightSize(20f), 0,
                (int) MeasureUtil.getHeightSize(20f));
        updateImage = (ImageView) findViewById(R.id.dialog_update_titlebar_image2);
        LinearLayout.LayoutParams updateImagePa = (LinearLayout.LayoutParams) updateImage.getLayoutParams();
        updateImagePa.width = (int) MeasureUtil.getWidthSize(69f);
        updateImagePa.height = (int) MeasureUtil.getHeightSize(69f);
        updateImagePa.rightMargin = (int) MeasureUtil.getWidthSize(20f);
        updateImage.setLayoutParams(updateImagePa);

        titleText = (TextView) layout.findViewById(R.id.dialog_progress_title2);
        // A null or empty title keeps the layout's default text, but the text size below is set
        // either way.
        if (title != null && !title.equals("")) {
            titleText.setText(title);
        }
        MeasureUtil.setTextSize(titleText, 30f);

        layInfo = (RelativeLayout) layout.findViewById(R.id.dialog_info_lay2);
        RelativeLayout.LayoutParams infoPa = (RelativeLayout.LayoutParams) layInfo.getLayoutParams();
        infoPa.height = (int) MeasureUtil.getWidthSize(250f);
        infoPa.topMargin = (int) MeasureUtil.getHeightSize(10f);
        infoPa.bottomMargin = (int) MeasureUtil.getHeightSize(25f);
        infoPa.rightMargin = (int) MeasureUtil.getWidthSize(70f);
        infoPa.leftMargin = (int) MeasureUtil.getWidthSize(70f);
        layInfo.setLayoutParams(infoPa);

        textInfo = (TextView) layout.findViewById(R.id.dialog_txt_info2);
        RelativeLayout.LayoutParams pa1 = (RelativeLayout.LayoutParams) textInfo.getLayoutParams();
        textInfo.setLayoutParams(pa1);
        MeasureUtil.setTextSize(textInfo, 25f);
        if (value != null && !value.equals("")) {
            textInfo.setText(value);
        }

        buttonDown = (TextView) layout.findViewById(R.id.update_dialog_load2);
        RelativeLayout.LayoutParams pa2 = (RelativeLayout.LayoutParams) buttonDown.getLayoutParams();
        // Each button is 179 width units wide, against 279 in the two-button APK dialog; this
        // first button gets leftMargin 20 and the cancel button below gets rightMargin 20.
        pa2.width = (int) MeasureUtil.getWidthSize(179f);
        pa2.height = (int) MeasureUtil.getHeightSize(80f);
        pa2.topMargin = (int) MeasureUtil.getHeightSize(32f);
        pa2.leftMargin = (int) MeasureUtil.getWidthSize(20f);
        buttonDown.setLayoutParams(pa2);
        MeasureUtil.setTextSize(buttonDown, 25f);
        // The download and after buttons carry the tag "Tools", readable by their handlers through
        // getTag(), while the cancel button gets no tag.
        buttonDown.setTag("Tools");
        buttonAfter = (TextView) layout.findViewById(R.id.update_dialog_after2);
        RelativeLayout.LayoutParams pa3 = (RelativeLayout.LayoutParams) buttonAfter.getLayoutParams();
        pa3.width = (int) MeasureUtil.getWidthSize(179f);
        pa3.height = (int) MeasureUtil.getHeightSize(80f);
        pa3.topMargin = (int) MeasureUtil.getHeightSize(32f);
        buttonAfter.setLayoutParams(pa3);
        MeasureUtil.setTextSize(buttonAfter, 25f);
        buttonAfter.setTag("Tools");
        buttonCancle = (TextView) layout.findViewById(R.id.update_dialog_cancle2);
        RelativeLayout.LayoutParams pa4 = (RelativeLayout.LayoutParams) buttonCancle.getLayoutParams();
        pa4.width = (int) MeasureUtil.getWidthSize(179f);
        pa4.height = (int) MeasureUtil.getHeightSize(80f);
        pa4.topMargin = (int) MeasureUtil.getHeightSize(32f);
        pa4.rightMargin = (int) MeasureUtil.getWidthSize(20f);
        buttonCancle.setLayoutParams(pa4);
        MeasureUtil.setTextSize(buttonCancle, 25f);

        // Attached last, once all three buttons have been found; the handlers come unchanged from
        // the fields the constructor filled.
        buttonDown.setOnClickListener(SureOnClick);
        buttonAfter.setOnClickListener(CancelOnClick);
        buttonCancle.setOnClickListener(NeverOnClick);
    }
}
