package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Stand-in for Fresco's SimpleDraweeView: an ImageView whose height follows its width by the
 * aspect ratio, showing what its controller loads.
 */
public class SimpleDraweeView extends ImageView {

	private float aspectRatio;
	private DraweeController controller;

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The image is stretched to fit the view, whereas Fresco's default scale type crops to
		// fill.
		setScaleType(ScaleType.FIT_XY);
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (aspectRatio > 0 && !Float.isInfinite(aspectRatio)) {
			int width = getMeasuredWidth();
			setMeasuredDimension(width, (int) (width / aspectRatio));
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
	}

	public void setController(DraweeController controller) {
		this.controller = controller;
		if (controller == null) {
			setImageDrawable(null);
		} else {
			// Loading starts at once, even while the view is detached, whereas Fresco waits until
			// the view is attached.
			controller.attach(this);
		}
	}

	public DraweeController getController() {
		return controller;
	}
}
