/*
 * Shows one saved video in a loop and lets the user share it, delete it or go back to the gallery
 * screen. onCreate lists the app's folder on external storage, newest first. It then reads the
 * "filepath" and "position" extras, plays the path, and builds a shareable URI from the listing
 * entry at that position. The delete and share listeners act on that same listing entry, while the
 * video view plays the path extra. A full wake lock is held from onResume to onPause, and both
 * exit paths start View_Image and finish this activity.
 */
package com.syvotec.app.vdobcchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class Item_MyWork extends Activity {

    ImageView deleteButton, shareButton;
    String appName;
    ImageView backButton;
    /**
     * Both come from the launching intent's extras; position is a decimal string that is parsed
     * into positionIndex.
     */
    String filePath, position;
    int positionIndex;
    File file;
    Uri fileUri;
    VideoView videoView;
    Bitmap thumbnail;
    TextView maintext;
    ImageView yesButton;
    ImageView noButton;
    LinearLayout dialogLayout;
    int fileCount;
    /**
     * Contents of the app folder, newest first; stays null when the folder is not a directory, and
     * fileCount then stays 0.
     */
    File[] files;
    int screenWidth;
    PowerManager.WakeLock wakeLock;


    @Override
    @SuppressLint({"InvalidWakeLockTag", "WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_mywork);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only created here; it is taken in onResume and let go in onPause, so each acquire has a
        // matching release within one visible period.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");

//PowerManager.FULL_WAKE_LOCK -turns the screen full bright at highest level..

        deleteButton = findViewById(R.id.delete_ll1);
        shareButton = findViewById(R.id.share_ll1);

        backButton = findViewById(R.id.img_back11);

        layoutControls();

        // Keeps the screen on while this window is visible, separately from the wake lock.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        appName = getResources().getString(R.string.app_name);

        // Screen width
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        // This local File shares the field's name and hides it for the rest of onCreate, including
        // the later assignment from filePath.
        File file = new File(Environment.getExternalStorageDirectory(), appName);

        if (file.isDirectory()) {

            files = file.listFiles(); // This is not containing the image from DCIM folder
            // Sort the files, newest first
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            fileCount = files.length;

        }


        // getExtras() is used directly, so the launching intent must carry both extras; a position
        // that is not a decimal integer string makes Integer.valueOf throw NumberFormatException.
        filePath = getIntent().getExtras().getString("filepath");
        position = getIntent().getExtras().getString("position");
        positionIndex = Integer.valueOf(position);

        file = new File(filePath);

        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(filePath));
        // Playback does not start here; it waits until the media is prepared.
        videoView.setOnPreparedListener(new LoopPlayListener());


        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The options set neither a sample size nor a bounds-only flag, so this decodes the whole
        // image at full size; it returns null when the file cannot be decoded as an image.
        thumbnail = BitmapFactory.decodeFile(filePath, bounds);

/*********************************URI ******************/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", files[positionIndex]);
        }
        else
        {
            fileUri = Uri.fromFile(files[positionIndex]);
        }


        deleteButton.setOnClickListener(new DeleteClickListener());
        shareButton.setOnClickListener(new ShareClickListener());

        backButton.setOnClickListener(new BackClickListener());

    }


    /**
     * Turns looping on and starts playback once the player is ready; starting before preparation
     * would have nothing loaded to play.
     */
    class LoopPlayListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer.setLooping(true);
            videoView.start();
        }
    }

    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            final Dialog dialog = new Dialog(Item_MyWork.this);
            // requestWindowFeature has to come before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // before
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.setContentView(R.layout.dialog_delete);

            maintext = v.findViewById(R.id.maintext);

            yesButton = dialog.findViewById(R.id.img_btn_yes);
            noButton = dialog.findViewById(R.id.img_btn_no);
            dialogLayout = dialog.findViewById(R.id.maindailog);

            yesButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    // Deletes the listing entry at positionIndex and returns to View_Image;
                    // CLEAR_TOP closes any activities above an existing View_Image in the task.
                    files[positionIndex].delete();

                    Intent intent = new Intent(getApplicationContext(), View_Image.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Item_MyWork.this.startActivity(intent);
                    finish();

                    // Dismissing here keeps the dialog's window from outliving the finishing
                    // activity.
                    dialog.dismiss();
                }
            });


            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }

    }


    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // Sends the fileUri built in onCreate as a video/mp4 stream, through a chooser titled
            // with the share_using string.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

            shareIntent.setType("video/mp4");
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_using)));

        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Acquired without a timeout, so the lock is held until the release in onPause.
        wakeLock.acquire();


    }

    @Override
    protected void onPause() {
        wakeLock.release();
        super.onPause();
    }

    /**
     * Scales button size from a 1080x1920 reference. On a 720x1280 screen both sides come to 60
     * pixels (720*90/1080 and 1280*90/1920). Multiplying before dividing keeps the integer
     * truncation to the last step.
     */
    void layoutControls() {

        int height = getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams((getResources()
                .getDisplayMetrics().widthPixels) * 90 / 1080,
                ((height * 90 / 1920)));
        btnparams.addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        Intent intent = new Intent(Item_MyWork.this, View_Image.class);
        // NEW_TASK together with CLEAR_TASK empties the task before View_Image starts, so no
        // earlier screens remain behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        // finish has already been called; the super call ends this activity too, and back never
        // returns to the screen that opened this one.
        super.onBackPressed();
    }


}
