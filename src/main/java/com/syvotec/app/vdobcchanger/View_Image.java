/*
 * Shows the files of the app-named folder under external storage in a two-column grid through
 * VIew_Image_Adapter, newest first. onCreate fills the static path list before building the
 * adapter, which keeps that same list object. The screen stays on by window flag and by a wake
 * lock held from onResume to onPause, and both the back button and system back return to
 * MainActivity with the activities above it cleared.
 */
package com.syvotec.app.vdobcchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class View_Image extends Activity {

    /**
     * Shared static list: loadImagePaths clears and refills it, and the adapter reads this same
     * object, so its contents are what the grid shows.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static File[] imageFiles;
    VIew_Image_Adapter adapter;
    PowerManager.WakeLock wakeLock;
    GridLayoutManager layoutManager;
    String folderName;
    RecyclerView recyclerView;
    int screenWidth;
    int screenHeight;
    ImageView backButton;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recyclerView = findViewById(R.id.rcv_view_image);
        backButton = findViewById(R.id.img_back);
        applyBackButtonLayout();

        // Make screen turned on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquired in onResume and released in onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");

        // Get screen dimension
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        folderName = getResources().getString(R.string.app_name);
        // Runs before the adapter is created, so the grid starts with the full list.
        loadImagePaths();

        // Setup views
        layoutManager = new GridLayoutManager(this, 2);
        // Fixed size tells RecyclerView that changes to the items don't change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VIew_Image_Adapter(this, imagePaths);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new BackToHomeListener());
    }

    private void loadImagePaths() {
        File file = new File(Environment.getExternalStorageDirectory(), folderName);
        imagePaths.clear();
        // If the folder is missing, not a directory or can't be listed, the list stays empty and
        // the grid shows nothing.
        if (file.isDirectory()) {
            imageFiles = file.listFiles();
            if (imageFiles == null) return;
            // Newest first by last-modified time: files modified at 100 and 200 ms come out as
            // 200, then 100.
            Arrays.sort(imageFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            // Every entry, directories included, is added by absolute path; nothing filters by
            // file type.
            for (File imageFile : imageFiles)
                imagePaths.add(imageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        wakeLock.release();
        super.onPause();
    }

    class BackToHomeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(View_Image.this, MainActivity.class);
            // CLEAR_TOP with NEW_TASK brings up MainActivity and, if it is already in the task,
            // finishes the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            View_Image.this.finish();
        }
    }

    @Override
    public void onBackPressed() {

        // The default back handling finishes this activity, then MainActivity is started with the
        // same flags as the header back button.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    void applyBackButtonLayout() {
        // Same scaling as VideoBackgroundActivity's back button: 90x90 at 1080x1920, e.g. 60x60 px
        // on 720x1280.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        (getResources().getDisplayMetrics().widthPixels * 90) / 1080,
                        (getResources().getDisplayMetrics().heightPixels * 90) / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(layoutParams);
    }
}
