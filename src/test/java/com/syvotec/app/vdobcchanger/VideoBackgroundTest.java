/*
 * Tests VideoBackgroundActivity, the editor that lays a cut-out bitmap over a video. Setup stores
 * a 100 by 100 red bitmap in the static CropActivity.savedBitmap before building the activity,
 * since the editor is expected to read it at creation. The tests touch the thumbnail list and the
 * collage view with synthetic MotionEvents. They also walk the save path: the duration dialog, a
 * granted screen-capture result from projectionGranted, and the main looper's clock advanced to
 * run the countdown until SaveVideoActivity starts.
 */
package com.syvotec.app.vdobcchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import lf.customView.LF_CollageViewMaker;

@RunWith(RobolectricTestRunner.class)
public class VideoBackgroundTest {
    ActivityController<VideoBackgroundActivity> controller;
    VideoBackgroundActivity activity;

    @Before
    public void openEditor() {
        // A solid red fill lets the test check pixel (50, 50) of the collage item and tell that
        // this bitmap reached the collage.
        CropActivity.savedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        CropActivity.savedBitmap.eraseColor(Color.RED);
        controller = Robolectric.buildActivity(VideoBackgroundActivity.class).setup();
        activity = controller.get();
    }

    String videoUri() {
        return shadowOf(activity.videoView).getVideoURIString();
    }

    @Test
    public void editorShowsTheCutOutOverTheFirstVideo() {
        // Exactly one collage item is expected, video1 plays first, and the thumbnail adapter
        // holds 8 entries.
        assertEquals(1, activity.collageView.items.size());
        assertEquals(Color.RED, activity.collageView.items.get(0).bitmap.getPixel(50, 50));
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.video1, videoUri());
        assertEquals(8, activity.stickerList.getAdapter().getCount());
        // Progress 5 must give an alpha of exactly 0.5; the delta of 0 allows no rounding.
        activity.alphaSeekBar.setProgress(5);
        assertEquals(0.5f, activity.collageView.getAlpha(), 0f);
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp-xxhdpi")
    public void smallCutOutIsPlacedOnAWideScreen() {
        LF_CollageViewMaker.CollageItem item = activity.collageView.items.get(0);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels / 2f, item.getCenterX(), 0.01);
        assertTrue(item.containsPoint(metrics.widthPixels / 2f, item.getCenterY()));
    }

    @Test
    public void wakeLockIsHeldOnlyWhileShown() {
        ImportTest.assertWakeLockFollowsResume(controller, activity.wakeLock);
    }

    @Test
    public void thumbnailTapPlaysItsVideo() {
        // getChildAt takes a child index, not an adapter position, so position 2 is shifted by the
        // first visible position; when nothing is scrolled, it is child 2.
        View third = activity.stickerList.getChildAt(2 - activity.stickerList.getFirstVisiblePosition());
        int[] at = new int[2];
        third.getLocationOnScreen(at);
        int[] list = new int[2];
        activity.stickerList.getLocationOnScreen(list);
        // The offsets are relative to the list because touch events dispatched to the list are
        // read in its own coordinates; the tap lands on the row's centre.
        float x = at[0] - list[0] + third.getWidth() / 2f;
        float y = at[1] - list[1] + third.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart count as a tap; tapping the third
        // thumbnail must play R.raw.video3.
        activity.stickerList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.stickerList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.video3, videoUri());
    }

    @Test
    public void oneFingerDragsTheCutOutAndTwoFingersScaleIt() {
        LF_CollageViewMaker collage = activity.collageView;
        LF_CollageViewMaker.CollageItem item = collage.items.get(0);
        float x = item.getCenterX();
        float y = item.getCenterY();
        float scale = item.getScaleX();
        long t = SystemClock.uptimeMillis();
        // One finger placed on the item's centre and moved by (30, 20) must move the centre by
        // exactly that amount.
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 30, y + 20, 0));
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 30, y + 20, 0));
        assertEquals(x + 30, item.getCenterX(), 0.01);
        assertEquals(y + 20, item.getCenterY(), 0.01);

        x = item.getCenterX();
        y = item.getCenterY();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // A new PointerProperties has id 0, so the second finger needs its own id of 1.
        ids[1].id = 1;
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 10, y, 0));
        // POINTER_DOWN with index 1 shifted into the action bits adds the second finger; the
        // fingers start at x - 10 and x + 10, which is 20 px apart.
        collage.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, x - 10, y, x + 10, y));
        // Moving the fingers to x - 20 and x + 20 takes their distance from 20 to 40, so the scale
        // must double, and the midpoint stays at x, so the centre must not move.
        collage.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, ids, x - 20, y, x + 20, y));
        assertEquals(2 * scale, item.getScaleX(), 0.01);
        assertEquals(x, item.getCenterX(), 0.01);
    }

    static MotionEvent twoFingers(long t, int action, MotionEvent.PointerProperties[] ids,
                                  float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
        a.x = x0;
        a.y = y0;
        MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
        b.x = x1;
        b.y = y1;
        // The arguments after the coordinates are meta state 0, button state 0, precisions 1 and
        // 1, device 0, edge flags 0, source 0 and flags 0; the event time t + 10 puts the event
        // after the DOWN at t.
        return MotionEvent.obtain(t, t + 10, action, 2, ids, new MotionEvent.PointerCoords[]{a, b},
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Save, then 5 s in the duration dialog: the screen-capture permission screen is asked for.
     */
    ShadowActivity.IntentForResult saveFiveSeconds() {
        // Save is expected to open a dialog whose five-second button starts an activity for a
        // result; assertNotNull fails the test if that button starts nothing.
        activity.saveButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_btn_five).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(capture);
        // The permission screen covers the editor for a moment.
        controller.pause().resume();
        return capture;
    }

    /**
     * The system's permission screen's result: the projection's binder, as Android hands it.
     */
    static Intent projectionGranted() throws ClassNotFoundException {
        // IMediaProjection is loaded by name because it is hidden from the public SDK.
        final Class<?> type = Class.forName("android.media.projection.IMediaProjection");
        Object projection = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new InvocationHandler() {
                    // Each call returns false, 0 or null according to its return type; returning
                    // null for a boolean or int method would make the proxy throw
                    // NullPointerException on unboxing.
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Class<?> r = method.getReturnType();
                        if (r == boolean.class) return false;
                        if (r == int.class) return 0;
                        return null;
                    }
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface hand back the proxy, so turning the binder
        // into an IMediaProjection needs no real IPC.
        binder.attachInterface((android.os.IInterface) projection, type.getName());
        Bundle extras = new Bundle();
        // This is the extra key that MediaProjectionManager.getMediaProjection reads from a
        // permission result.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    @Test
    public void saveRecordsTheScreenForTheChosenTimeThenOpensTheSavedVideo() throws Exception {
        ShadowActivity.IntentForResult capture = saveFiveSeconds();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, projectionGranted());
        // Once capture is granted, the save button must be hidden at once.
        assertEquals(View.GONE, activity.saveButton.getVisibility());
        // idleFor moves the main looper's clock on by 1 s and runs what falls due; the counter
        // counts up, showing 00:01 and then 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("00:01", activity.countDownText.getText().toString());
        String expected = VideoBackgroundActivity.appFolder.getPath() + File.separator
                + VideoBackgroundActivity.randomValue + ".mp4";
        // The output path is checked after the first second and must be
        // appFolder/<randomValue>.mp4, the file that SavedVideoTest opens.
        assertEquals(expected, shadowOf(activity.screenRecorder.mediaRecorder).getOutputPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("00:02", activity.countDownText.getText().toString());
        // A further 5 s, 7 s in all, goes past the five-second length chosen, after which
        // SaveVideoActivity must have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(SaveVideoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedCaptureBringsTheEditingControlsBack() {
        ShadowActivity.IntentForResult capture = saveFiveSeconds();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // After a refusal the controls stay hidden at first and must all be visible again within 1
        // s, with the countdown hidden and no projection kept.
        assertEquals(View.INVISIBLE, activity.stickerList.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, activity.stickerList.getVisibility());
        assertEquals(View.VISIBLE, activity.alphaSeekBar.getVisibility());
        assertEquals(View.VISIBLE, activity.headerLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.countDownText.getVisibility());
        assertEquals(null, activity.screenRecorder.mediaProjection);
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        // Back must first ask for confirmation; only the yes button in that dialog finishes the
        // activity.
        assertTrue(!activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.img_btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
