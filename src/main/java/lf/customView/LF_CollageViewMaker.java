/*
 * A custom View that stacks bitmap items, lets the user drag, scale and rotate them through a
 * TouchController, and draws freehand strokes over them. The static paintFlag selects the mode: 1
 * sends touches to the drag helper, and to stroke drawing while allItemsReady is 1; 2 sends them
 * only to stroke drawing. Each frame paints the items in list order, so later items land on top,
 * then the finished strokes with their stored color and width, then the stroke in progress. As the
 * controller's listener, the view answers findItemAt, updateItemState and moveItem; selectedIndex
 * records the item found. Several settings are static, so all instances share them.
 */
package lf.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.TouchController;

public class LF_CollageViewMaker extends View implements TouchController.Listener<LF_CollageViewMaker.CollageItem> {
    /**
     * List order is both draw order and reverse hit-test order, so the last item is drawn on top
     * and found first.
     */
    public ArrayList<CollageItem> items = new ArrayList<>();
    public static int defaultPaintColor = -1;
    public static int defaultPaintWidth = -1;
    public Paint paint;
    public static boolean touchEnabled = true;
    /**
     * 1 means item moving plus painting, 2 means painting only; any other value draws nothing and
     * ignores touches.
     */
    public static int paintFlag = 1;

    private MaskFilter blurFilter;
    private MaskFilter embossFilter;
    private Path currentPath;
    private float lastX;
    private float lastY;

    private ArrayList<Path> paths;
    private ArrayList<Path> tempPaths;

    /**
     * Keyed by each finished stroke's Path object; onPaintTouch starts a new Path after every
     * stroke, so a stored key is never changed later.
     */
    private Map<Path, Integer> pathColors;
    private Map<Path, Integer> pathWidths;

    /**
     * Static, so every instance shares them; strokes are stored and drawn 4 px wider than
     * strokeWidth, so 12 gives 16.
     */
    public static int strokeColor = 0;
    public static int strokeWidth = 12;

    static int offsetX;
    static int offsetY;

    private TouchController<CollageItem> dragHelper;
    /**
     * -1 means no item is selected.
     */
    private int selectedIndex; // -1
    private TouchController.TouchPoint touchPoint;
    private boolean autoFit; // true
    /**
     * Bit 0x2 makes applyTransform use per-axis scales instead of the uniform scale; bit 0x1 is
     * passed to the controller with the rotation.
     */
    private int touchMode; // 1

    /**
     * onDraw sets this to 0 as soon as any item is not flagged as moved; while it is 1, mode 1
     * also feeds touches to stroke drawing.
     */
    static int allItemsReady = 1;

    private Paint borderPaint;

    public LF_CollageViewMaker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The collections and borderPaint are created before initPaints, because initPaints configures
     * borderPaint.
     */
    public LF_CollageViewMaker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.paths = new ArrayList<>();
        this.tempPaths = new ArrayList<>();
        this.pathColors = new HashMap<>();
        this.pathWidths = new HashMap<>();
        this.dragHelper = new TouchController<>(this);
        this.selectedIndex = -1;
        this.touchPoint = new TouchController.TouchPoint();
        this.autoFit = true;
        this.touchMode = 1;
        this.borderPaint = new Paint();

        initPaints(context);

    }

    private void initPaints(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(Color.BLUE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(12F);
        this.embossFilter = new EmbossMaskFilter(new float[]{1F, 1F, 1F}, 0.4F, 6F, 3.5F);
        this.blurFilter = new BlurMaskFilter(8F, BlurMaskFilter.Blur.NORMAL);
        this.borderPaint.setColor(Color.YELLOW);
        this.borderPaint.setStrokeWidth(5F);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        // A transparent background lets whatever is behind the view show in areas with no item or
        // stroke.
        setBackgroundColor(Color.TRANSPARENT);
        this.currentPath = new Path();
    }

    public int getPaintColor() {
        return this.paint.getColor();
    }

    /**
     * Returns the item count after adding. Only in the autoFit branch does the new item become the
     * selection. The drawable is built from the bitmap passed in, not from the copy the item keeps.
     */
    public int addImage(Context context, Bitmap bitmap, boolean autoFit) {
        if (autoFit) {
            items.add(new CollageItem(bitmap, autoFit));
            int size = items.size();
            this.selectedIndex = this.items.size() - 1;
            Log.i("LoAD SIZE true", "" + size);
            // draw needs the drawable that setBitmap creates, and setBitmap also gives the item
            // its first position.
            items.get(size - 1).setBitmap(bitmap);
            invalidate();
            return size;
        } else {
            items.add(new CollageItem(bitmap, autoFit));
            int size = items.size();
            Log.e("LoAD SIZE false", "" + size);
            items.get(size - 1).setBitmap(bitmap);
            invalidate();
            return size;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paintFlag == 1) {
            int localSize = this.items.size();
            Log.e("SIZE", "" + localSize);

            for (int i = 0; i < localSize; ++i) {
                items.get(i).draw(canvas);
            }
            // The scan stops at the first item not flagged as moved; nothing here sets the flag
            // back to 1.
            for (int i = 0; i < localSize; ++i) {
                if (!items.get(i).moved) {
                    allItemsReady = 0;
                    break;
                }
            }
            for (Path path : paths) {
                // Colors and widths come from the maps, so each finished stroke keeps its own
                // settings after the static values change.
                paint.setColor(pathColors.get(path));
                paint.setStrokeWidth(pathWidths.get(path));
                canvas.drawPath(path, paint);
            }
            // The stroke in progress uses the current static color and the same width plus 4 that
            // ACTION_UP stores.
            paint.setColor(strokeColor);
            paint.setStrokeWidth(this.strokeWidth + 4);
            canvas.drawPath(currentPath, paint);

        } else if (paintFlag == 2) {
            int localSize = this.items.size();
            for (int i = 0; i < localSize; ++i) {
                items.get(i).draw(canvas);
            }
            for (Path path : paths) {
                paint.setColor(pathColors.get(path));
                paint.setStrokeWidth(pathWidths.get(path));
                canvas.drawPath(path, paint);
            }
            paint.setColor(strokeColor);
            paint.setStrokeWidth(this.strokeWidth + 4);
            canvas.drawPath(currentPath, paint);

        }

    }

    @Override
    public CollageItem findItemAt(TouchController.TouchPoint touch) {
        float x = touch.getX();
        float y = touch.getY();
        // Scans from the top item down and resets selectedIndex after each miss, so a point
        // outside every item leaves -1. For example, with three items and the point inside only
        // item 0, indices 2 and 1 miss and 0 is selected.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            LF_CollageViewMaker.CollageItem item = this.items.get(i);
            if (item.containsPoint(x, y)) {
                this.selectedIndex = i;
                return item;
            }
            this.selectedIndex = -1;
        }
        return null;
    }

    @Override
    public void onItemTouched(CollageItem item, TouchController.TouchPoint touch) {
        // The touch point is recorded and the view redrawn whether or not an item was hit.
        this.touchPoint.set(touch);
        if (item != null && !item.centered) {
            invalidate();
        } else {
            invalidate();
        }
    }

    @Override
    public void updateItemState(CollageItem item, TouchController.Transform result) {
        // Reports the item's current center, average scale (scaleX 1.0 and scaleY 1.2 give 1.1),
        // per-axis scales and rotation, together with flags taken from touchMode.
        result.set(item.getCenterX(), item.getCenterY(), (this.touchMode & 0x2) == 0,
                (item.getScaleX() + item.getScaleY()) / 2.0F, (this.touchMode & 0x2) != 0, item.getScaleX(),
                item.getScaleY(), (this.touchMode & 0x1) != 0, item.getRotation());
    }

    @Override
    public boolean moveItem(CollageItem item, TouchController.Transform newState, TouchController.TouchPoint touch) {
        // Items flagged as moved refuse every transform; otherwise the view is redrawn only when
        // setBoundsAndScale accepts the new bounds.
        if (item.moved) return false;
        this.touchPoint.set(touch);
        boolean moved = item.applyTransform(newState);
        if (moved)
            invalidate();
        return moved;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored in the static field, so it affects all instances; View's own enabled state is not
        // changed, because super is not called.
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouched;
        if (!touchEnabled) {
            isTouched = false;
        } else {
            int flag = getOnTouchPaintFLAG();
            switch (flag) {
                // In mode 1 the value returned is the drag helper's result, and strokes are drawn
                // only while allItemsReady is 1.
                case 1:
                    if (allItemsReady == 1)
                        onPaintTouch(event);
                    isTouched = this.dragHelper.onTouchEvent(event);
                    return isTouched;
                case 2:
                    // In mode 2 every event goes to stroke drawing, which always consumes it.
                    isTouched = onPaintTouch(event);
                    return isTouched;
            }
            isTouched = false;
        }
        return isTouched;
    }

    public boolean onPaintTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // getAction is not masked, so secondary-finger pointer actions match no case and are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tempPaths.clear();
                currentPath.reset();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Moves under 4 px on both axes are skipped. For example, from (100,100) a move to
                // (102,103) adds nothing, while (104,100) adds a curve with control (100,100)
                // ending at the midpoint (102,100).
                if (dx >= 4 || dy >= 4) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The stroke ends at the last accepted point; a new Path follows so the stored one
                // is not changed by the next gesture.
                currentPath.lineTo(lastX, lastY);
                paths.add(currentPath);
                pathColors.put(currentPath, strokeColor);
                pathWidths.put(currentPath, strokeWidth + 4);
                currentPath = new Path();
                currentPath.reset();
                invalidate();
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    public static int getOnTouchPaintFLAG() {
        return paintFlag;
    }

    public static void setOnTouchPaintFLAG(int flag) {
        paintFlag = flag;
    }

    public Drawable getDrawable() {
        // Works only on the first item, so the list must not be empty.
        return this.items.get(0).drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.items.get(0).drawable = drawable;
    }

    public int getPosition() {
        // Without a selection this gives the index of the last item, for example 2 for three
        // items, or -1 when there are none.
        if (this.selectedIndex != -1) return this.selectedIndex;
        int size = this.items.size();
        if (size != 0)
            size--;
        else
            size = -1;

        return size;
    }

    /**
     * Holds a mutable copy of a bitmap, its drawable and its on-screen bounds; the bounds change
     * only through setBoundsAndScale, which rejects placements that leave less than 100 px on
     * screen.
     */
    public class CollageItem {

        private Drawable drawable;
        private float centerX;
        private float centerY;
        private float scaleX;
        private float scaleY;
        private float rotation;
        private float top;
        private float left;
        private float right;
        private float bottom;
        private int width;
        private int height;

        /**
         * Screen size is read once when the item is created and serves as the limit in
         * setBoundsAndScale.
         */
        private int maxHeight = getResources().getDisplayMetrics().heightPixels;
        private int maxWidth = getResources().getDisplayMetrics().widthPixels;



        public int layerType;

        private boolean initialized;
        /**
         * moved makes moveItem refuse the item; centered picks the height used to place it in
         * setBitmap.
         */
        private boolean moved = false;
        private boolean centered = false;
        public int margin = 150;
        public Bitmap bitmap;

        public CollageItem(Bitmap bitmap, boolean isCenter) {
            // initialized is set to true here, so setBitmap takes its else branch for items made
            // by this constructor.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            layerType = 1;
            initialized = true;
            centered = isCenter;

        }


        public void setBitmap(Bitmap bitmap) {
            drawable = new BitmapDrawable(getResources(), bitmap);
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
            // The values computed here are not used; the position is always reset below.
            if (!initialized) {
                float cx = centerX;
                float cy = centerY;
                float sx = scaleX;
                float sy = scaleY;

                if (right >= 100F) {
                    if (left > (maxWidth - 100F))
                        cx -= left - (maxWidth - 100F);
                }
                if (bottom <= 100F) {
                    if (top > (maxHeight - 100F))
                        cy -= top - (maxHeight - 100F);
                }
            } else {
                int mw = maxWidth;
                int mh = maxHeight;

                float sx = (float) Math.max(mw, mh) / Math.max(width, height);
                sx *= 2;

                float sy = sx;
                sx *= (Math.random() * 0.4f + 0.6f);

            }
            // The item is centered horizontally and placed at height/2.6 at scale 1.1, using the
            // view height when centered and the display height otherwise; for example, a 1080 px
            // wide screen and a 1300 px view give center (540, 500).
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int cx = metrics.widthPixels;
            int cy = LF_CollageViewMaker.this.getHeight();
            if (!centered)
                cy = metrics.heightPixels;
            float sx = 1.1f;
            float sy = 1.1f;

            setBoundsAndScale(cx / 2, cy / 2.6f, sx, sy, 0);
        }

        public boolean applyTransform(TouchController.Transform transform) {
            // Touch mode bit 0x2 selects separate x and y scales; otherwise the uniform scale is
            // used on both axes. The result tells whether the move was accepted.
            return setBoundsAndScale(transform.getCenterX(), transform.getCenterY(),
                    (touchMode & 2) != 0 ? transform.getScaleX() : transform.getScale(),
                    (touchMode & 2) != 0 ? transform.getScaleY() : transform.getScale(),
                    transform.getAngle());
        }

        private boolean setBoundsAndScale(float cx, float cy, float sx, float sy, float rotation) {
            // width / 2 is integer division before scaling, so a width of 301 at scale 1.1 gives a
            // half-width of 165.
            float hw = width / 2 * sx;
            float hh = height / 2 * sy;

            float t = cy - hh;
            float l = cx - hw;
            float r = cx + hw;
            float b = cy + hh;

            // At least 100 px of the item must stay inside the screen on each axis. For example, on
            // a 720 px wide screen left above 620 is rejected and nothing changes.
            if (l > maxWidth - 100F ||
                    r < 100F ||
                    t > maxHeight - 100F
                    || b < 100F) {
                return false;
            }

            // State is written only after the bounds pass the check, so a rejected move leaves the
            // item unchanged.
            centerX = cx;
            centerY = cy;
            scaleX = sx;
            scaleY = sy;
            this.rotation = rotation;
            left = l;
            top = t;
            right = r;
            bottom = b;

            return true;
        }

        public boolean containsPoint(float x, float y) {
            // Tests the unrotated bounds with inclusive edges, so a rotated item is hit-tested as
            // if it were not rotated.
            return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
        }

        public void draw(Canvas canvas) {
            canvas.save();

            float cx = (left + right) / 2;
            float cy = (top + bottom) / 2;

            drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);

            canvas.translate(cx, cy);
            // Rotation is kept in radians and turned into degrees about the bounds center; for
            // example, π/2 draws at 90°.
            canvas.rotate(rotation * 180.0f / (float) Math.PI);
            canvas.translate(-cx, -cy);

            drawable.draw(canvas);

            canvas.restore();
        }

        public int getHeight() {
            return height;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getRotation() {
            // Reads the rotation of the item at selectedIndex, not this instance's field, so
            // selectedIndex must be a valid index when it is called.
            return items.get(selectedIndex).rotation;
        }
    }
}
