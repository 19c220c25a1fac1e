/*
 * Loads a bitmap from a resource id given in XML and shows it stretched to the view. Sizes
 * declared in XML and the margins are rescaled through MeasureUtil once, on the first measure
 * unless setLayoutParamsAuto already did it. Errors while drawing are logged instead of thrown,
 * and the half sizes fall back from layout params to scaled attributes to the measured size.
 */
package teldenex.clean.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

public class RobustImageView extends ImageView implements IFocusView{
	protected int sourceId = 0;
	protected Bitmap source = null;
	/**
	 * Guards against a second run of the attribute reading and image loading.
	 */
	private boolean init = false;
	private boolean load = false;
	private int width=0;
	private int height=0;

	public RobustImageView(Context context) {
		super(context);
	}

	public RobustImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RobustImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);

	}

	private void init(Context context, AttributeSet attrs) {
		if (!init) {
			init = true;
			this.setScaleType(ImageView.ScaleType.FIT_XY);
			TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RobustImageView);
			// Attribute index 0 of the RobustImageView styleable; 0 means no image, which
			// loadImage skips.
			sourceId = typedArray.getResourceId(0, 0);
			typedArray.recycle();
			typedArray = context.obtainStyledAttributes(attrs, R.styleable.Views);
			width = typedArray.getDimensionPixelSize(1, 0);
			height = typedArray.getDimensionPixelSize(2, 0);
			typedArray.recycle();
			// Attribute sizes are converted once here; 0 stays 0 and later means "not set".
			width = (int) MeasureUtil.getWidthSize(width);
			height = (int) MeasureUtil.getHeightSize(height);
			loadImage(sourceId);
		}
	}

	protected void loadImage(int sourceId) {
		if (sourceId > 0) {
			// An existing, unrecycled bitmap is reused. setSourceId recycles it first, so a new id
			// always triggers a fresh read.
			if (source == null || source.isRecycled()) {
				source = AppPage.readLocalBitmap(getContext(), sourceId, Bitmap.Config.ARGB_8888);
			}
			this.setImageDrawable(new BitmapDrawable(source));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (OutOfMemoryError e) {
			Log.w("RobustImageView", e);
		} catch (RuntimeException e) {
			Log.w("RobustImageView", e);
		}
	}

	public int getSourceId() {
		return this.sourceId;
	}

	public void setSourceId(int sourceId) {
		// Setting the current id again does nothing, which keeps the shown bitmap from being
		// recycled.
		if (sourceId != this.sourceId) {
			this.sourceId = sourceId;
			if (source != null && !source.isRecycled()) {
				source.recycle();
			}
			loadImage(this.sourceId);
		}
	}

	/**
	 * Drops the id and bitmap reference so that any later setSourceId, even with the former id,
	 * loads again.
	 */
	public void clear() {
		this.sourceId = 0;
		source = null;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Margins are scaled only on the first measure; scaling on every pass would shrink or grow
		// them again each time.
		if(!load){
			load=true;
			ViewGroup.LayoutParams params=this.getLayoutParams();
			if(params!=null && params instanceof ViewGroup.MarginLayoutParams){
				fillLayoutParams((ViewGroup.MarginLayoutParams) params);
				if(width>0){
					params.width=width;
				}
				if(height>0){
					params.height=height;
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	
	private void fillLayoutParams(ViewGroup.MarginLayoutParams params) {
		params.bottomMargin = (int) MeasureUtil.getHeightSize(params.bottomMargin);
		params.topMargin = (int) MeasureUtil.getHeightSize(params.topMargin);
		params.leftMargin = (int) MeasureUtil.getWidthSize(params.leftMargin);
		params.rightMargin = (int) MeasureUtil.getWidthSize(params.rightMargin);
	}
	
	public void setLayoutParamsAuto(ViewGroup.MarginLayoutParams params) {
		// Scaled here, so the first measure must not scale the margins again.
		load = true;
		params.width = (int) MeasureUtil.getWidthSize(params.width);
		params.height = (int) MeasureUtil.getHeightSize(params.height);
		fillLayoutParams(params);
		setLayoutParams(params);
	}

	@Override
	public float getHalfWidth() {
		// Layout width is used only when positive, so MATCH_PARENT and WRAP_CONTENT fall through
		// to the scaled attribute width and then to the measured width.
		float tempWidth=this.getLayoutParams().width;
		if(tempWidth>0){
			tempWidth=tempWidth/2F;
		}else if(width>0){
			tempWidth=width/2F;
		}else{
			tempWidth=this.getWidth()/2F;
		}
		return tempWidth;
	}

	@Override
	public float getHalfHeight() {
		float tempHeight=this.getLayoutParams().height;
		if(tempHeight>0){
			tempHeight=tempHeight/2F;
		}else if(height>0){
			tempHeight=height/2F;
		}else{
			tempHeight=this.getHeight()/2F;
		}
		
		return tempHeight;
	}
}
