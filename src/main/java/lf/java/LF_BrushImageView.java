package lf.java;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Preview of the brush size: a circle of radius drawn with paint at the view's centre.
 */
public class LF_BrushImageView extends ImageView {
    /**
     * radius and paint are set from outside. A change shows on the next draw after invalidate.
     */
    public float radius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LF_BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is drawn after the image, so it sits on top. radius is in view pixels.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
