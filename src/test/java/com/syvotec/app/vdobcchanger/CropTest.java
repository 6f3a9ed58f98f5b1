/*
 * Robolectric tests, run with native graphics so pixels are real, that write a photo to app
 * storage and open the crop screen on it. They wait for the asynchronous load, then replay touches
 * converted from bitmap coordinates through the current image matrix. Lasso, brush, undo, pan and
 * zoom, feathering and done are checked through resultBitmap's alpha and colour, view visibility
 * and started intents. cropSquare is the common first step, cutting out the square from 50 to 150
 * on each axis.
 */
package com.syvotec.app.vdobcchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import lf.java.LF_CropImageView;

/**
 * The crop screen on a 200x200 blue photo, loaded through the "imageUri" extra and Glide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    ActivityController<CropActivity> controller;
    CropActivity activity;
    LF_CropImageView view;

    @Before
    public void openPhoto() throws Exception {
        // A solid colour makes every opaque pixel of the cut-out equal Color.BLUE.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imageUri", Uri.fromFile(file));
        controller = Robolectric.buildActivity(CropActivity.class, intent).setup();
        activity = controller.get();
        view = activity.cropImageView;
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return view.originalBitmap != null;
            }
        });
    }

    /**
     * Idles the main looper and sleeps 20 ms, up to 250 times (about five seconds), so posted
     * callbacks and background results get to run. The last assert fails the test if the condition
     * never became true.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Touches the view at bitmap points, mapped to the screen through the image matrix.
     */
    void touch(float[][] bitmapPoints) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < bitmapPoints.length; i++) {
            // Cloned because mapPoints writes the screen point back into the array it gets.
            float[] p = bitmapPoints[i].clone();
            view.getImageMatrix().mapPoints(p);
            // The first point is DOWN, the last is UP and any between are MOVE, so two points give
            // DOWN then UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == bitmapPoints.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, p[0], p[1], 0));
        }
    }

    /**
     * Traces the square 50..150 and crops it.
     */
    void cropSquare() {
        // Five points close the square back at its start, so the traced area is exactly 50 to 150
        // in bitmap coordinates.
        touch(new float[][]{{50, 50}, {150, 50}, {150, 150}, {50, 150}, {50, 50}});
        activity.cropButton.performClick();
    }

    int alpha(int x, int y) {
        return Color.alpha(view.resultBitmap.getPixel(x, y));
    }

    @Test
    public void lassoThenCropCutsOutTheTracedArea() {
        assertEquals(200, view.originalBitmap.getWidth());
        cropSquare();
        // (100, 100) lies inside the square, (20, 100) lies to its left and (180, 180) lies past
        // its corner.
        assertEquals(255, alpha(100, 100));
        assertEquals(Color.BLUE, view.resultBitmap.getPixel(60, 140));
        assertEquals(0, alpha(20, 100));
        assertEquals(0, alpha(180, 180));
    }

    @Test
    public void tracingShowsTheMagnifierAndPointerUntilTheFingerLifts() {
        float[] p = {100, 100};
        view.getImageMatrix().mapPoints(p);
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        assertEquals(android.view.View.VISIBLE, activity.previewTray.getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.fakePointer.getVisibility());
        // The pointer image is centred on the finger.
        assertEquals(p[0], activity.fakePointer.getX() + activity.fakePointer.getWidth() / 2f, 1);
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, p[0], p[1], 0));
        assertEquals(android.view.View.INVISIBLE, activity.previewTray.getVisibility());
        assertEquals(android.view.View.INVISIBLE, activity.fakePointer.getVisibility());
    }

    @Test
    public void cropWithoutATraceAsksForAnArea() {
        // No trace has been made, so crop answers with a toast instead of cutting.
        activity.cropButton.performClick();
        assertEquals("Please select an area", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brushSizeShowsCentredCircles() {
        activity.brushSeekBar.setProgress(30);
        // The preview circle has half the seek bar value as its radius.
        assertEquals(15f, activity.brushImageView.radius, 0f);
        Bitmap pointer = view.pointerBitmap;
        int c = pointer.getWidth() / 2;
        // A pixel 30 to the right of centre is painted while the centre stays clear, so the
        // pointer is a ring and not a filled disc.
        assertTrue(Color.alpha(pointer.getPixel(c + 30, c)) > 0);
        assertEquals(0, Color.alpha(pointer.getPixel(c, c)));
    }

    @Test
    public void eraserClearsPixelsAndUndoBringsThemBack() {
        cropSquare();
        activity.eraserButton.performClick();
        // A stroke along y = 100 from x 60 to 140. brush maps each touch back through the inverse
        // matrix, so the stroke lands there in the bitmap.
        touch(new float[][]{{60, 100}, {100, 100}, {140, 100}});
        assertEquals(0, alpha(100, 100));
        // undo removes the erase stroke and repaints the cropped square, which makes the centre
        // opaque again.
        activity.undoButton.performClick();
        assertEquals(255, alpha(100, 100));
    }

    @Test
    public void restoreBrushBringsBackErasedPixels() {
        cropSquare();
        activity.eraserButton.performClick();
        touch(new float[][]{{60, 100}, {100, 100}, {140, 100}});
        // The draw brush paints with a shader of the original, so it puts the original's blue back
        // where the eraser cleared.
        activity.drawButton.performClick();
        touch(new float[][]{{60, 100}, {100, 100}, {140, 100}});
        assertEquals(Color.BLUE, view.resultBitmap.getPixel(100, 100));
    }

    @Test
    public void oneFingerPansAndTwoFingersZoom() {
        cropSquare();
        float[] before = {100, 100};
        view.getImageMatrix().mapPoints(before);
        long t = SystemClock.uptimeMillis();
        // These three events rely on the crop having moved the view into pan and zoom. The finger
        // moves by (20, 30), so the image point has to move by the same amount.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 30, 40, 0));
        float[] after = {100, 100};
        view.getImageMatrix().mapPoints(after);
        assertEquals(before[0] + 20, after[0], 0.01);
        assertEquals(before[1] + 30, after[1], 0.01);

        float scale = view.getImageMatrix().mapRadius(1);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Shifting index 1 into the action adds a second finger 50 px from the first.
        view.dispatchTouchEvent(VideoBackgroundTest.twoFingers(t, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 100, 100, 150, 100));
        // The spread grows from 50 to 100, so zoom scales by 100 / 50 = 2 about the fingers'
        // midpoint.
        view.dispatchTouchEvent(VideoBackgroundTest.twoFingers(t, MotionEvent.ACTION_MOVE, ids, 100, 100, 200, 100));
        assertEquals(2 * scale, view.getImageMatrix().mapRadius(1), 0.01);
    }

    @Test
    public void featherSoftensTheEdgeAndBackRestoresIt() throws Exception {
        cropSquare();
        // finalDoneButton opens the feather tray, and back from there has to bring the unfeathered
        // cut-out back.
        activity.finalDoneButton.performClick();
        assertEquals(android.view.View.VISIBLE, activity.featherTray.getVisibility());
        activity.featherSeekBar.setProgress(40);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.blurTask.getStatus() == AsyncTask.Status.FINISHED;
            }
        });
        // (52, 100) lies two pixels inside the left edge at 50, so a blurred mask leaves it partly
        // transparent.
        int edge = alpha(52, 100);
        assertTrue("edge alpha " + edge, edge > 0 && edge < 255);
        activity.onBackPressed();
        assertEquals(255, alpha(52, 100));
        assertEquals(android.view.View.VISIBLE, activity.afterEditLayout.getVisibility());
    }

    @Test
    public void backBeforeTheFeatherIsDrawnKeepsTheUnfeatheredCutOut() {
        // A paused executor holds the blur's background work until runAll, so back is pressed
        // before any feathered result exists.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        cropSquare();
        activity.finalDoneButton.performClick();
        activity.featherSeekBar.setProgress(40);
        activity.onBackPressed();
        background.runAll();
        // Idling the looper delivers the finished task's result, which must not overwrite the
        // restored cut-out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, alpha(52, 100));
    }

    @Test
    public void wakeLockIsHeldOnlyWhileShown() {
        ImportTest.assertWakeLockFollowsResume(controller, activity.wakeLock);
    }

    @Test
    public void doneOpensTheVideoEditorWithTheCutOut() {
        cropSquare();
        activity.doneButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoBackgroundActivity.class.getName(), next.getComponent().getClassName());
        // savedBitmap is a static field read after done: opaque inside the square and clear at
        // (20, 20), outside it.
        assertEquals(255, Color.alpha(CropActivity.savedBitmap.getPixel(100, 100)));
        assertEquals(0, Color.alpha(CropActivity.savedBitmap.getPixel(20, 20)));
    }
}
