/*
 * Drives MainActivity under Robolectric. Each test first empties FileProvider's static root cache,
 * then builds a fresh, fully set-up activity. It clicks the activity's buttons and feeds results
 * back through the shadow activity to check which intents the activity starts. importFrom opens
 * the import dialog and returns the intent started for a result. It also empties the
 * started-activity queue, so nextStarted sees only what the activity starts after receiveResult.
 * clearFileProviderRoots and assertWakeLockFollowsResume are static so the other test classes can
 * reuse them.
 */
package com.syvotec.app.vdobcchanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * MainActivity: permissions, the import dialog, camera and gallery results, my creation.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    /**
     * Kept alongside the activity so that lifecycle steps such as pause and resume can be driven
     * after setup.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * FileProvider keeps its roots in a static cache, while each test gets new storage folders.
     */
    static void clearFileProviderRoots() throws Exception {
        // sCache is reached by reflection; if the library no longer has a field of that name,
        // getDeclaredField throws NoSuchFieldException and every test that calls this fails in
        // setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // A non-public field can only be read after setAccessible; get(null) works because the
        // field is static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void open() throws Exception {
        // Must run before the activity is built, so any content URI the activity makes resolves
        // against this test's storage folders and not against roots cached by an earlier test.
        clearFileProviderRoots();
        // setup() runs create, start, post-create, resume and visible, so the activity is already
        // resumed; missingPermissionsAreAsked relies on this, since it reads the permission
        // request without any click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * A screen's wake lock is let go when it pauses and taken again when it resumes.
     */
    static void assertWakeLockFollowsResume(ActivityController<?> controller, PowerManager.WakeLock lock) {
        controller.pause();
        assertFalse(lock.isHeld());
        controller.resume();
        assertTrue(lock.isHeld());
    }

    /**
     * button is a view id inside the dialog that startButton opens, such as R.id.camera; the
     * returned intent is the one the activity started for a result.
     */
    ShadowActivity.IntentForResult importFrom(int button) {
        activity.startButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // This is null if nothing was started for a result, and the calling test then fails on the
        // first use of it.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // Only what the app starts after the system's screen is checked.
        shadowOf(activity).clearNextStartedActivities();
        return sent;
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void missingPermissionsAreAsked() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 and the whole requiredPermissions array, in the same order, are expected,
        // because no permission is granted at this point.
        assertEquals(1, request.requestCode);
        assertArrayEquals(MainActivity.requiredPermissions, request.requestedPermissions);
    }

    @Test
    public void cameraShotOpensTheCropScreenWithTheTempFile() {
        ShadowActivity.IntentForResult camera = importFrom(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera must be given a content URI with the authority packageName + ".provider"
        // whose path ends with tempFile's name; a file URI fails the scheme check.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());
        assertTrue(output.getPath().endsWith(activity.tempFile.getName()));
        // The camera answers with null data, so the activity must reuse its own output URI and
        // pass it to CropActivity in the imageUri extra.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = nextStarted();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(output, crop.getParcelableExtra("imageUri"));
    }

    @Test
    public void galleryPickOpensTheCropScreenWithThePickedPhoto() {
        ShadowActivity.IntentForResult chooser = importFrom(R.id.galley);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The gallery result comes through a chooser that wraps an ACTION_PICK intent, read back
        // from EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any content URI works here; the test only checks that it reaches CropActivity unchanged.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = nextStarted();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra("imageUri"));
    }

    @Test
    public void cancelledImportOpensNothing() {
        ShadowActivity.IntentForResult chooser = importFrom(R.id.galley);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        // importFrom emptied the queue, so null here means that the cancelled result started
        // nothing.
        assertNull(nextStarted());
    }

    @Test
    public void wakeLockIsHeldOnlyWhileShown() {
        assertWakeLockFollowsResume(controller, activity.wakeLock);
    }

    @Test
    public void myCreationOpensTheGrid() {
        activity.myCreationButton.performClick();
        // Only the started class is checked, not any extras.
        assertEquals(View_Image.class.getName(), nextStarted().getComponent().getClassName());
    }
}
