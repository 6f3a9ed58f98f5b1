// Stand-in for the multi-touch controller library the collage view was written for (not served
// here): one finger drags the item under it; two fingers scale it by their distance and rotate
// it by their angle (radians). The listener applies each new state or refuses it.
package unnamed;

import android.view.MotionEvent;

public class TouchController<T> {

    public interface Listener<T> {
        T findItemAt(TouchPoint touch);

        void onItemTouched(T item, TouchPoint touch);

        void updateItemState(T item, Transform state);

        boolean moveItem(T item, Transform newState, TouchPoint touch);
    }

    public static class TouchPoint {
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void set(TouchPoint other) {
            x = other.x;
            y = other.y;
        }
    }

    public static class Transform {
        private float centerX, centerY, scale, scaleX, scaleY, angle;
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float centerX, float centerY, boolean updateScale, float scale,
                        boolean updateScaleXY, float scaleX, float scaleY,
                        boolean updateAngle, float angle) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }

    private final Listener<T> listener;
    private final TouchPoint touch = new TouchPoint();
    private final Transform startState = new Transform();
    private final Transform newState = new Transform();
    private T item;
    // The fingers at the start of the current gesture: their midpoint, distance and angle.
    private float startX, startY, startDistance, startAngle;
    private boolean twoFingers;

    public TouchController(Listener<T> listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touch.x = event.getX();
                touch.y = event.getY();
                item = listener.findItemAt(touch);
                listener.onItemTouched(item, touch);
                if (item == null) {
                    return false;
                }
                begin(event, -1);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (item != null) begin(event, -1);
                return item != null;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted finger leaves the gesture; the others start a new one from here.
                if (item != null) begin(event, event.getActionIndex());
                return item != null;
            case MotionEvent.ACTION_MOVE:
                if (item == null) return false;
                float[] f = fingers(event, -1);
                float factor = twoFingers && f[2] > 0 && startDistance > 0 ? f[2] / startDistance : 1f;
                float angle = startState.angle;
                if (twoFingers && startState.updateAngle) angle += f[3] - startAngle;
                newState.set(startState.centerX + f[0] - startX, startState.centerY + f[1] - startY,
                        startState.updateScale, startState.scale * factor,
                        startState.updateScaleXY, startState.scaleX * factor, startState.scaleY * factor,
                        startState.updateAngle, angle);
                touch.x = f[0];
                touch.y = f[1];
                listener.moveItem(item, newState, touch);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touch.x = event.getX();
                touch.y = event.getY();
                boolean handled = item != null;
                item = null;
                listener.onItemTouched(null, touch);
                return handled;
        }
        return false;
    }

    private void begin(MotionEvent event, int skipIndex) {
        listener.updateItemState(item, startState);
        float[] f = fingers(event, skipIndex);
        startX = f[0];
        startY = f[1];
        startDistance = f[2];
        startAngle = f[3];
        twoFingers = event.getPointerCount() - (skipIndex < 0 ? 0 : 1) >= 2;
    }

    /**
     * Midpoint x, y, distance and angle of the first two fingers down (skipping one lifted
     * finger); with one finger, its position, distance 0 and angle 0.
     */
    private static float[] fingers(MotionEvent event, int skipIndex) {
        float[] xy = new float[4];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
            if (i == skipIndex) continue;
            xy[n * 2] = event.getX(i);
            xy[n * 2 + 1] = event.getY(i);
            n++;
        }
        if (n < 2) return new float[]{xy[0], xy[1], 0, 0};
        float dx = xy[2] - xy[0];
        float dy = xy[3] - xy[1];
        return new float[]{(xy[0] + xy[2]) / 2, (xy[1] + xy[3]) / 2,
                (float) Math.hypot(dx, dy), (float) Math.atan2(dy, dx)};
    }
}
