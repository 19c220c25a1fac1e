/*
 * Lays AbsFragment pages side by side, each one screen wide, and pages between them with a
 * Scroller. smoothScrollBy starts a scroll and records the target page, and computeScroll applies
 * the scroller's offset on each redraw until it finishes.
 */
package teldenex.clean.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;

import teldenex.clean.tools.MeasureUtil;

public class MainHorizontalWheelLinearLayout extends LinearLayout
{
    private Scroller scroller;

    /**
     * Index of the page last scrolled to; smoothScrollBy uses it for the edge checks and to size
     * the scroll distance.
     */
    private int currentPos = 0;

    /**
     * 构造函数
     * 
     * @param context 上下文
     * 
     */
    public MainHorizontalWheelLinearLayout(Context context)
    {
        super(context);
        scroller = new Scroller(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param attrs 属性
     * 
     */
    public MainHorizontalWheelLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        scroller = new Scroller(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 获取HorizontalLinearLayout的pos
     * 
     * @return 当前页的位置
     */
    public int getCurrentPos()
    {
        return currentPos;
    }

    /**
     * 绑定水平LinearLayout
     * 
     * @param listFragment
     */
    public void bindLinearLayout(ArrayList<AbsFragment> listFragment)
    {
        this.removeAllViews();
        for (int i = 0; i < listFragment.size(); i++)
            this.addView(listFragment.get(i),
                    new LinearLayout.LayoutParams(MeasureUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void smoothScrollBy(int dx, int dy, int pos, int duration)
    {
        // A positive dx pages forward and is ignored on the last page; zero or negative dx pages
        // back and is ignored on page 0.
        if (dx > 0)
        {
            if (currentPos == getChildCount() - 1)
                return;
            // Starting from the scroller's final position makes a new request continue from the
            // previous target even mid-animation. From page 0 to 2 with dx 1920 this scrolls (2 -
            // 0) * 1920 = 3840; back from 2 to 0 with dx -1920 it gives (2 - 0) * -1920 = -3840.
            scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), (pos - currentPos) * dx, dy,
                    duration);
            currentPos = pos;
        } else
        {
            if (currentPos == 0)
                return;
            scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), (currentPos - pos) * dx, dy,
                    duration);
            currentPos = pos;
        }
        invalidate();
    }

    /***
     * 计算滚动动画数值，滚动到当前位置
     */
    @Override
    public void computeScroll()
    {
        // While the scroller is still running, the view moves to its current offset and asks for
        // another frame.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

}
