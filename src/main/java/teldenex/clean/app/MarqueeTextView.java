/*
 * A single-line text view that scrolls its text as an endless marquee and scales its size and
 * margins through MeasureUtil. When inflated from a layout, init reads width and height attributes
 * once. On the first measure, the view scales its margins and applies those sizes to its layout
 * params.
 */
package teldenex.clean.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

public class MarqueeTextView extends TextView {

    private boolean init = false;

    /**
     * Set on the first onMeasure so margins are scaled only once; scaling them again on later
     * measures would compound.
     */
    private boolean load = false;

    private int width = 0;

    private int height = 0;

    private static final int MARQUEE_FOREVER = -1; // 无限

    /**
     * Built in code without attributes, so only the single-line marquee setup runs and width and
     * height stay 0.
     */
    public MarqueeTextView(Context context) {
        super(context);
        textinit();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 初始化方法，主要是为了处理layout中的属性达到控制view大小的目的
     * 
     * @param context 上下文
     * @param attrs 布局参数
     */
    protected void init(Context context, AttributeSet attrs) {
        if (!init) {
            init = true;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Views);
            // 属性下标 1 为宽度，2 为高度
            width = typedArray.getDimensionPixelSize(1, 0);
            height = typedArray.getDimensionPixelSize(2, 0);
            typedArray.recycle();
            width = (int) MeasureUtil.getWidthSize(width);
            height = (int) MeasureUtil.getHeightSize(height);
            // Passes the inflated text size back through the overridden setTextSize so
            // MeasureUtil.setTextSize handles it as well.
            this.setTextSize(this.getTextSize());
            textinit();
        }
    }

    private void textinit() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(MARQUEE_FOREVER);
        // A marquee runs only while the view is focused or selected, so the text stays still until
        // one of these happens.
        setSelected(false);
    }

    @Override
    public void setTextSize(float size) {
        MeasureUtil.setTextSize(this, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (!load) {
            load = true;
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
                fillLayoutParams((ViewGroup.MarginLayoutParams) params);

                // Width and height replace the layout values only when a positive attribute was
                // given; the default of 0 keeps the layout's own value.
                if (width > 0) {
                    params.width = width;
                }

                if (height > 0) {
                    params.height = height;
                }
            }

            setLayoutParams(params);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @description 设置margin的距离
     * @param params 参数
     */
    private void fillLayoutParams(ViewGroup.MarginLayoutParams params) {
        params.bottomMargin = (int) MeasureUtil.getHeightSize(params.bottomMargin);
        params.topMargin = (int) MeasureUtil.getHeightSize(params.topMargin);
        params.leftMargin = (int) MeasureUtil.getWidthSize(params.leftMargin);
        params.rightMargin = (int) MeasureUtil.getWidthSize(params.rightMargin);
    }
}
