/*
 * Robolectric tests that seed the external-storage folder with two empty .mp4 files of known
 * modification times. They then drive the grid of saved videos and the single-video screen through
 * their buttons and the delete dialog, checking the intents each screen starts. Every test begins
 * from the two files made in the @Before method. openOlder and showOlder open the older file at
 * grid position 1.
 */
package com.syvotec.app.vdobcchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * My creations (View_Image) and one creation (Item_MyWork) over the app folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    File folder;
    File older;
    File newer;

    @Before
    public void saveTwoVideos() throws Exception {
        ImportTest.clearFileProviderRoots();
        // The grid has to read this folder name under external storage, since the tests expect it
        // to list these files.
        folder = new File(Environment.getExternalStorageDirectory(), "Video BG Changer");
        folder.mkdirs();
        older = new File(folder, "0.1.mp4");
        newer = new File(folder, "0.9.mp4");
        // createNewFile returns false for a file that already exists, so this fails if an earlier
        // run left the files behind.
        assertTrue(older.createNewFile() && newer.createNewFile());
        // Both the names and these times put 0.9.mp4 before 0.1.mp4, so the newest-first checks
        // hold under either ordering.
        older.setLastModified(1000000000L);
        newer.setLastModified(2000000000L);
    }

    @Test
    public void gridListsTheFolderNewestFirstAndATapOpensTheCreation() {
        View_Image grid = Robolectric.buildActivity(View_Image.class).setup().get();
        assertEquals(2, grid.adapter.getItemCount());
        assertEquals(newer.getAbsolutePath(), View_Image.imagePaths.get(0));
        assertEquals(older.getAbsolutePath(), View_Image.imagePaths.get(1));
        assertEquals(2, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        View row = grid.recyclerView.getChildAt(1);
        // With two columns each cell is square: its height is half the screen width.
        assertEquals(grid.screenWidth / 2, row.getLayoutParams().height);
        row.performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(Item_MyWork.class.getName(), open.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), open.getStringExtra("filepath"));
        // The position travels as the string "1", not as an int extra.
        assertEquals("1", open.getStringExtra("position"));
    }

    @Test
    public void gridOfAMissingFolderIsEmpty() {
        // The files go first, because File.delete does not remove a folder that still has entries.
        assertTrue(older.delete() && newer.delete() && folder.delete());
        View_Image grid = Robolectric.buildActivity(View_Image.class).setup().get();
        assertEquals(0, grid.adapter.getItemCount());
    }

    /**
     * Returns the controller rather than the activity, so a test can move it through pause and
     * resume.
     */
    ActivityController<Item_MyWork> showOlder() {
        Intent intent = new Intent().putExtra("filepath", older.getAbsolutePath()).putExtra("position", "1");
        return Robolectric.buildActivity(Item_MyWork.class, intent).setup();
    }

    Item_MyWork openOlder() {
        return showOlder().get();
    }

    @Test
    public void gridAndCreationHoldTheirWakeLocksOnlyWhileShown() {
        ActivityController<View_Image> grid = Robolectric.buildActivity(View_Image.class).setup();
        ImportTest.assertWakeLockFollowsResume(grid, grid.get().wakeLock);
        ActivityController<Item_MyWork> item = showOlder();
        ImportTest.assertWakeLockFollowsResume(item, item.get().wakeLock);
    }

    @Test
    public void creationPlaysAndSharesItsFile() {
        Item_MyWork item = openOlder();
        // The player gets the plain absolute path as its URI string.
        assertEquals(older.getAbsolutePath(), shadowOf(item.videoView).getVideoURIString());
        item.shareButton.performClick();
        // The started intent is a chooser, and the share intent itself sits in its EXTRA_INTENT.
        Intent share = shadowOf(item).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file leaves the app as a content URI ending in the file's name, not as a file URI.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/0.1.mp4"));
    }

    @Test
    public void creationDeleteRemovesThatFileAndReturnsToTheGrid() {
        Item_MyWork item = openOlder();
        item.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_btn_yes).performClick();
        // Only the shown file is deleted and the other stays.
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(View_Image.class.getName(),
                shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creationBackReturnsToTheGrid() {
        Item_MyWork item = openOlder();
        item.backButton.performClick();
        assertEquals(View_Image.class.getName(),
                shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }
}
