/*
 * Tests SaveVideoActivity against a real, empty file at appFolder/0.25.mp4. Setup points
 * VideoBackgroundActivity's static appFolder and randomValue at that file before the activity is
 * built, since the activity is expected to find its video through those statics. Each test then
 * uses play, share, delete, home or back, and checks the video view, the started intents, the
 * toast, the dialogs or the media-scanner broadcast.
 */
package com.syvotec.app.vdobcchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * SaveVideoActivity on appFolder/<randomValue>.mp4, as the recording leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedVideoTest {
    SaveVideoActivity activity;
    File video;

    @Before
    public void open() throws Exception {
        ImportTest.clearFileProviderRoots();
        VideoBackgroundActivity.appFolder = new File(Environment.getExternalStorageDirectory(), "Video BG Changer");
        VideoBackgroundActivity.appFolder.mkdirs();
        // Float concatenation prints 0.25f as "0.25", which gives 0.25.mp4; a value such as 1f
        // would print "1.0" and give 1.0.mp4.
        VideoBackgroundActivity.randomValue = 0.25f;
        video = new File(VideoBackgroundActivity.appFolder, "0.25.mp4");
        // createNewFile returns false if the file is already there, so a file left over from an
        // earlier test fails the setup here.
        assertTrue(video.createNewFile());
        activity = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
    }

    String nextStartedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void playsTheSavedVideoLooping() {
        assertEquals(video.getPath(), shadowOf(activity.videoView).getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        // The prepared callback is fired by hand with a new MediaPlayer, so the test checks that
        // the activity turns looping on and starts playback, whatever the playback engine does.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertTrue(activity.videoView.isPlaying());
    }

    @Test
    public void shareSendsTheVideoAsContentUri() {
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Only the end of the path is checked, because the rest depends on how the provider maps
        // its roots.
        assertTrue(uri.getPath().endsWith("/0.25.mp4"));
    }

    @Test
    public void shareOfADeletedFileSaysSo() {
        assertTrue(video.delete());
        activity.shareButton.performClick();
        // The toast text must match exactly, including the two exclamation marks.
        assertEquals("File Does Not Exist!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenDeletesScansAndGoesHome() {
        activity.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_btn_yes).performClick();
        assertFalse(video.exists());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(video), scan.getData());
        assertEquals(MainActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void deleteAnsweredNoKeepsTheVideo() {
        activity.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_btn_no).performClick();
        assertTrue(video.exists());
        // The video still exists and the activity is not finishing, so answering No leaves the
        // screen as it was.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void adLoadedAfterLeavingShowsNoDialog() {
        activity.homeButton.performClick();
        // InterstitialAdListener is an inner class, so it is created on this activity; an ad that
        // loads after home was pressed must not open a dialog on the screen being left.
        activity.new InterstitialAdListener().onAdLoaded();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeOpensMainActivityAndBackOpensTheGrid() {
        activity.homeButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        // Both clicks happen on the same activity; each getNextStartedActivity call takes the next
        // started intent in order.
        activity.backButton.performClick();
        assertEquals(View_Image.class.getName(), nextStartedClass());
    }
}
