/*
 * Shows the video just saved under VideoBackgroundActivity's folder and loops it. Buttons let the
 * user share it, delete it after confirmation, go home to MainActivity, or go back to View_Image.
 * The file path is rebuilt from VideoBackgroundActivity's static appFolder and randomValue, so
 * those must still hold the values used when saving. When ads are enabled, an interstitial is
 * requested at start. Once it loads, a spinner labelled "Showing Ad" appears for one second and
 * then the ad is shown, unless the screen is already finishing.
 */
package com.syvotec.app.vdobcchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import unnamed.LoadingDialog;

public class SaveVideoActivity extends Activity {

    ImageView backButton,deleteButton,shareButton,homeButton;
    VideoView videoView;
    File videoFile;
    LinearLayout dialogLayout;
    ImageView yesButton;
    ImageView noButton;
    /**
     * Exists only between the ad loading and the ad being shown.
     */
    LoadingDialog progressDialog;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_save_video);

        AdView adView = findViewById(R.id.adView);
        // The banner is requested whether or not Const.adsEnabled is set.
        adView.loadAd(new AdRequest.Builder().build());

/**********Ad Intialization  *********************************/
        interstitialAd = new InterstitialAd(SaveVideoActivity.this);
        // With ads disabled no listener is attached and no request is made, so onAdLoaded never
        // runs.
        if (Const.adsEnabled) {
            interstitialAd.setAdUnitId(getString(R.string.admob_inter_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // Set the AdListener.
            interstitialAd.setAdListener(new InterstitialAdListener());
        }
        /********************Ad Intialization End  ******************************************/
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

//Image Buttons
        backButton=findViewById(R.id.back_ll);
        homeButton=findViewById(R.id.home_ll);
        deleteButton=findViewById(R.id.delete_ll);
        shareButton=findViewById(R.id.share_ll);



//Button Listners
        deleteButton.setOnClickListener(new DeleteClickListener());
        backButton.setOnClickListener(new BackClickListener());
        shareButton.setOnClickListener(new ShareClickListener());
        homeButton.setOnClickListener(new HomeClickListener());

        layoutButtons();


        // The File and the playback URI both name appFolder/randomValue.mp4; share and delete work
        // only if randomValue still names the saved file.
        videoFile = new File(VideoBackgroundActivity.appFolder.getPath()+ File.separator+ VideoBackgroundActivity.randomValue+ ".mp4");
        videoView=findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(VideoBackgroundActivity.appFolder.getPath()+ File.separator+ VideoBackgroundActivity.randomValue+ ".mp4"));
        videoView.setOnPreparedListener(new VideoPreparedListener());
    }


//Share video listner

    class ShareClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if(videoFile.exists())
            {
                Log.e("Share Video FIle","Exists");
                Toast.makeText(SaveVideoActivity.this,"Sharing Video...",Toast.LENGTH_SHORT).show();
                Uri mycreationUri ;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mycreationUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", videoFile);
                } else {
                    mycreationUri = Uri.fromFile(videoFile);
                }
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_STREAM,mycreationUri);

                startActivity(Intent.createChooser(shareIntent, "Share video using"));
            }
            else
            {
                Toast.makeText(SaveVideoActivity.this,"File Does Not Exist!!",Toast.LENGTH_SHORT).show();
            }

        }
    }

//Delete Video listner
    class DeleteClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Deletion is never immediate; open asks for confirmation first.
            open(v);
        }

    }

//opening diloge
    public void open(View v){

        final Dialog dialog = new Dialog(SaveVideoActivity.this);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // before
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setContentView(R.layout.dialog_delete);

        yesButton=dialog.findViewById(R.id.img_btn_yes);
        noButton=dialog.findViewById(R.id.img_btn_no);
        dialogLayout=dialog.findViewById(R.id.maindailog);

        yesButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // deleteVideo removes the file and navigates away; the dialog is dismissed right
                // after so its window does not outlive the finishing activity.
                deleteVideo();
                dialog.dismiss();
            }});


        noButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        Intent intent = new Intent(this, View_Image.class);
        // NEW_TASK together with CLEAR_TASK empties the task before View_Image starts, so back
        // from there does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

//////////////////Delete video from storage and start main activity
    @SuppressLint("WrongConstant")
    private void deleteVideo() {

        // File.delete returns false instead of throwing when the file is already gone; navigation
        // goes ahead either way.
        videoFile.delete();

        // KitKat and up scan just the deleted file's path so the media store can drop its entry;
        // older releases broadcast a mount of the whole external storage to force a full rescan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(videoFile));
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        // Returns home with NEW_TASK and CLEAR_TOP and finishes, so this screen is not left behind
        // MainActivity.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SaveVideoActivity.this.startActivity(intent);
        finish();
    }

    class BackClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

//Interstitial Ad Management
    class InterstitialAdListener extends AdListener {
        /**
         * Closing the ad, leaving the app through it, failing to load and opening all need no
         * action; the video screen simply stays.
         */
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLoaded() {
            // After home, back or delete the screen is gone and has no window for the dialog.
            if (isFinishing()) return;

            progressDialog = LoadingDialog.create(SaveVideoActivity.this)
                    .setStyle(LoadingDialog.Style.SPIN_INDETERMINATE)
                    .setLabel("Showing Ad").setCancellable(false);
            progressDialog.show();

            // The spinner shows for 1000 ms and is dismissed just before the ad is shown, so the
            // two never appear together.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    interstitialAd.show();
                }
            }, 1000);
        }
    }

//Home click listner
    class HomeClickListener implements View.OnClickListener{
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            // Same navigation as after a delete, except the video file is kept.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            SaveVideoActivity.this.startActivity(intent);
            finish();

        }

    }


    /**
     * Turns looping on and starts playback only once the player is prepared.
     */
    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer.setLooping(true);
            videoView.start();
        }
    }



    /**
     * Scales from a 1080x1920 reference: a 1440x2560 screen gives 120x120 (1440*90/1080 and
     * 2560*90/1920).
     */
    void layoutButtons(){
        RelativeLayout.LayoutParams buttonParams=new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*90/1080,(getResources().getDisplayMetrics().heightPixels)*90/1920);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);


    }

}
