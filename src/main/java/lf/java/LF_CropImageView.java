package lf.java;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.DrawnPath;

/**
 * The crop screen's image, shown through its image matrix. In the lasso stage a trace selects the
 * area to cut out; in the edit stage brush strokes restore or erase pixels of the cut-out, and
 * one or two fingers pan and zoom. Paths drawn into the bitmaps are kept in bitmap coordinates.
 */
public class LF_CropImageView extends ImageView {
    public DisplayMetrics displayMetrics;
    public Paint pointerPaint;
    public Bitmap pointerBitmap;
    public ImageView previewImage;
    public RelativeLayout previewTray;
    public ImageView fakePointer;

    public Bitmap originalBitmap;
    public Bitmap resultBitmap;
    public Bitmap snapshotBitmap;
    public Canvas editCanvas;

    public boolean lassoEnabled;
    public boolean zoomEnabled;
    public boolean brushEnabled;
    // true restores the original's pixels, false erases them
    public boolean drawMode;

    // The trace in view coordinates, drawn over the image
    public Path lassoPath = new Path();
    // The same trace in bitmap coordinates, filled into resultBitmap by Crop
    public Path cropPath = new Path();
    public PointF startPoint;
    public float boundsLeft, boundsTop, boundsRight, boundsBottom;

    public DrawnPath currentPath;
    public ArrayList<DrawnPath> drawnPaths = new ArrayList<>();
    public ArrayList<DrawnPath> snapshotPaths = new ArrayList<>();
    public int brushSize = 40;
    public int featherAmount;

    private Paint lassoPaint;
    private Paint fillPaint;
    private Bitmap magnifier;
    private float lastX, lastY, lastDistance;

    public LF_CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = getResources().getDisplayMetrics();
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(Color.RED);
        pointerPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, for example 6 px at density 3.
        pointerPaint.setStrokeWidth(2 * displayMetrics.density);
        // The copy keeps the stroke style and width; only the colour differs.
        lassoPaint = new Paint(pointerPaint);
        lassoPaint.setColor(Color.YELLOW);
    }

    /**
     * Readies the view for the originalBitmap just set: fitted to the view, no trace, no strokes.
     */
    public void init(Context context) {
        // Call this only after originalBitmap is set: the fill shader is built from it.
        setScaleType(ScaleType.FIT_CENTER);
        cropPath.reset();
        startPoint = null;
        drawnPaths.clear();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        currentPath = new DrawnPath(new Path(), brushPaint());
        // 100 dp, for example a 300 x 300 bitmap at density 3.
        int size = (int) (100 * displayMetrics.density);
        magnifier = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    /**
     * Call this after drawMode changes. Only the stroke in progress takes the new paint.
     */
    public void applyBrushMode() {
        currentPath.paint = brushPaint();
    }

    /**
     * Only the current stroke's paint changes. Finished strokes keep their own widths.
     */
    public void updateBrushSize() {
        currentPath.paint.setStrokeWidth(brushSize);
    }

    /**
     * Strokes are drawn in bitmap coordinates, so the shader lines up pixel for pixel with the
     * original. CLEAR sets covered pixels to transparent whatever the colour.
     */
    private Paint brushPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        if (drawMode) {
            paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /**
     * Ends the lasso display once Crop has copied the traced area.
     */
    public void onCropped() {
        previewTray.setVisibility(INVISIBLE);
        fakePointer.setVisibility(INVISIBLE);
        invalidate();
    }

    /**
     * Drops the last stroke and redraws resultBitmap from the cropped area and the strokes left.
     */
    public void undo() {
        // With no strokes left, this still rebuilds resultBitmap from the cropped area alone.
        if (!drawnPaths.isEmpty()) {
            drawnPaths.remove(drawnPaths.size() - 1);
        }
        resultBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawPath(cropPath, fillPaint);
        // Strokes are replayed in the order they were drawn, because erase and restore can overlap
        // and the later stroke wins.
        for (DrawnPath dp : drawnPaths) {
            canvas.drawPath(dp.path, dp.paint);
        }
        invalidate();
    }

    /**
     * Keeps copies of the result and the strokes, so back from the feather stage can restore them.
     */
    public void saveSnapshot() {
        // Paths and paints are copied so that later edits to the strokes do not change the
        // snapshot.
        snapshotBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
        snapshotPaths = new ArrayList<>();
        for (DrawnPath dp : drawnPaths) {
            snapshotPaths.add(new DrawnPath(new Path(dp.path), new Paint(dp.paint)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches pass through until a bitmap is loaded. After that, every event is consumed, even
        // when no mode is on.
        if (originalBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // The point in bitmap coordinates, through the inverse of the image matrix
        Matrix inverse = new Matrix();
        // Example: with a fit scale of 2 and a left offset of 20, view x 120 maps to bitmap x 50.
        getImageMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        int action = event.getActionMasked();
        // Lasso takes precedence over brush, and brush over zoom, when more than one is on.
        if (lassoEnabled) {
            trace(action, x, y, point[0], point[1]);
        } else if (brushEnabled) {
            brush(action, point[0], point[1]);
        } else if (zoomEnabled) {
            zoom(event, action);
        }
        return true;
    }

    private void trace(int action, float x, float y, float bitmapX, float bitmapY) {
        // Lifting adds no point. It only hides the magnifier and the pointer.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            previewTray.setVisibility(INVISIBLE);
            fakePointer.setVisibility(INVISIBLE);
            return;
        }
        if (startPoint == null) {
            startPoint = new PointF(x, y);
            lassoPath.moveTo(x, y);
            cropPath.moveTo(bitmapX, bitmapY);
            // The bounds are kept in view coordinates, the same as lassoPath.
            boundsLeft = boundsRight = x;
            boundsTop = boundsBottom = y;
        } else {
            // A new touch after a lift goes on from where the trace stopped.
            lassoPath.lineTo(x, y);
            cropPath.lineTo(bitmapX, bitmapY);
            boundsLeft = Math.min(boundsLeft, x);
            boundsTop = Math.min(boundsTop, y);
            boundsRight = Math.max(boundsRight, x);
            boundsBottom = Math.max(boundsBottom, y);
        }
        // The preview shows the image and the trace around the finger, magnified twice.
        magnifier.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(magnifier);
        // Example: for a 300 px magnifier and a finger at (100, 80), the translation is (-50,
        // -10), and the scaled point (200, 160) lands at the centre (150, 150).
        canvas.translate(magnifier.getWidth() / 2f - 2 * x, magnifier.getHeight() / 2f - 2 * y);
        canvas.scale(2, 2);
        canvas.drawBitmap(originalBitmap, getImageMatrix(), null);
        canvas.drawPath(lassoPath, lassoPaint);
        previewImage.setImageBitmap(magnifier);
        previewTray.setVisibility(VISIBLE);
        // The pointer image is centred on the finger.
        fakePointer.setX(getX() + x - pointerBitmap.getWidth() / 2f);
        fakePointer.setY(getY() + y - pointerBitmap.getHeight() / 2f);
        fakePointer.setVisibility(VISIBLE);
        invalidate();
    }

    private void brush(int action, float bitmapX, float bitmapY) {
        // Only the first pointer's down, move and up are handled. Secondary-pointer actions are
        // ignored.
        if (action == MotionEvent.ACTION_DOWN) {
            currentPath.path.moveTo(bitmapX, bitmapY);
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            currentPath.path.lineTo(bitmapX, bitmapY);
            // The whole path drawn so far is drawn again on each move.
            editCanvas.drawPath(currentPath.path, currentPath.paint);
            if (action == MotionEvent.ACTION_UP) {
                drawnPaths.add(currentPath);
                // The next stroke gets a copy of the paint, so size or mode changes do not reach
                // strokes that are already stored.
                currentPath = new DrawnPath(new Path(), new Paint(currentPath.paint));
            }
        }
        invalidate();
    }

    private void zoom(MotionEvent event, int action) {
        // In FIT_CENTER, getImageMatrix returns the computed fit. MATRIX mode draws with the
        // stored matrix instead, so the fit is copied in to keep the image from jumping.
        if (getScaleType() != ScaleType.MATRIX) {
            // Zoom goes on from the fitted image.
            Matrix fitted = new Matrix(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(fitted);
        }
        Matrix matrix = new Matrix(getImageMatrix());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays pans on from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event);
                    // Example: fingers going from 50 px to 100 px apart give a scale of 2 about
                    // their midpoint.
                    float scale = distance / lastDistance;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = distance;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(matrix);
                break;
        }
    }

    /**
     * Only pointers 0 and 1 are measured.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The trace is drawn in view coordinates on top of the image.
        canvas.drawPath(lassoPath, lassoPaint);
    }
}
