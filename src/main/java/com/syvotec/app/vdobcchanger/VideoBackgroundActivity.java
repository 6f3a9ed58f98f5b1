/*
 * Overlays the cropped image from CropActivity.savedBitmap on a looping, muted video and
 * screen-records the result for a chosen time; a thumbnail tap swaps the video and the seek bar
 * sets the image's alpha. save shows the interstitial if loaded, whose close opens the duration
 * dialog, or opens the dialog at once. A duration choice calls startRecording to request screen
 * capture; onActivityResult hides the controls, waits one second, then starts ScreenRecorder and,
 * on Lollipop and later, the countdown, whose finish stops recording and opens SaveVideoActivity.
 * The stoppedByUser flag, shared by the duration buttons, onPause and onFinish, decides whether a
 * pause stops recording and whether the finish saves.
 */
package com.syvotec.app.vdobcchanger;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import lf.customView.LF_CollageViewMaker;
import lf.customView.LF_HorizontalListView;

@SuppressLint("WrongConstant")
public class VideoBackgroundActivity extends Activity {

    /**
     * Request code for the screen-capture permission; onActivityResult acts only on results that
     * carry it.
     */
    private static final int REQUEST_CODE = 1234;
    static final String TAG = "MainActivity";
    public static File appFolder;
    public static String appFolderPath;
    public static float randomValue;
    public SharedPreferences preferences;
    TextView countDownText;
    ScreenRecorder screenRecorder;
    LF_HorizontalListView stickerList;
    VideorecyclerAdapter stickerAdapter;
    LF_CollageViewMaker collageView;
    ImageView saveButton, backButton;
    RelativeLayout durationDialogLayout, ratioLayout, mainLayout, screenViewAnimLayout, bottomLayout;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
    boolean inviteShown;
    boolean rateShown;
    int systemUiFlags;
    LinearLayout dialogLayout, headerLayout;
    ImageView noButton, yesButton;
    /**
     * Countdown length in ms, set by the duration dialog to 6000, 11000, 16000 or 21000.
     */
    long recordDuration;
    /**
     * save sets it to 0 before showing the ad, and AdClosedListener opens the duration dialog only
     * when it is 0.
     */
    int saveRequested;
    int frameIndex = 0;
    SeekBar alphaSeekBar;
    View decorView;
    VideoView videoView;
    /**
     * Holds 8 raw videos in the same order as the 8 stickerIcons, so a thumbnail's list position
     * selects the video at the same index.
     */
    int[] videoResources = {R.raw.video1, R.raw.video2,
            R.raw.video3, R.raw.video4, R.raw.video5,
            R.raw.video6, R.raw.video7, R.raw.video8};
    private ImageView userImage;
    ImageView fiveButton, tenButton, fifteenButton, twentyButton;
    private MediaProjectionManager mediaProjectionManager;
    private InterstitialAd interstitialAd;
    /**
     * Seconds shown by the countdown; raised by incrementTicks on each tick and reset to 0 only in
     * onFinish.
     */
    private int tickCount = 0;
    int sampleIndex = 1;
    private int seekOffset = 20;
    private boolean locked = false;
    private boolean started = false;
    /**
     * Set to true right after a duration is chosen, so the onPause caused by the
     * capture-permission screen just clears it instead of stopping the recorder. A later pause
     * while recording sets it again and stops the recorder, and onFinish then skips both the stop
     * and the save screen.
     */
    private boolean stoppedByUser = false;
    public int[] stickerIcons = {R.drawable.thamba_1, R.drawable.thamba_2,
            R.drawable.thamba_3, R.drawable.thamba_4, R.drawable.thamba_5,
            R.drawable.thamba_6, R.drawable.thamba_7, R.drawable.thamba_8};

    private void requestAd() {
        // Loads the next interstitial; called at setup and again after each close, so one can be
        // ready for the next save.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }
    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_background);


        // Inflate interstitial
        interstitialAd = new InterstitialAd(this);

        // When ads are off or setup throws, nothing is loaded, so isLoaded stays false and save
        // opens the duration dialog itself.
        if (Const.adsEnabled) {
            try {
                interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
                interstitialAd.setAdListener(new AdClosedListener());
                requestAd();
            } catch (Exception ex) {

            }

        }
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquired in onResume and released in onPause, so each acquire has a matching release.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");

        collageView = findViewById(R.id.collageViewMaker);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        rateShown = preferences.getBoolean("RateTAG", false);
        inviteShown = preferences.getBoolean("InviteTAG", false);

        headerLayout = findViewById(R.id.headerLayout);
        stickerList = findViewById(R.id.hlv);
        alphaSeekBar = findViewById(R.id.seekBar);
        stickerAdapter = new VideorecyclerAdapter(this, stickerIcons);
        stickerList.setAdapter(stickerAdapter);
        countDownText = findViewById(R.id.countDown);
        mainLayout = findViewById(R.id.mainLayout);
        backButton = findViewById(R.id.back_vbg);

        mediaProjectionManager =
                (MediaProjectionManager) getSystemService
                        (Context.MEDIA_PROJECTION_SERVICE);
        screenViewAnimLayout = findViewById(R.id.screen_view_anim_layout);
        ratioLayout = findViewById(R.id.ratioLayout);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // ratioLayout is sized to the full display size in pixels.
        RelativeLayout.LayoutParams ratioParams = (RelativeLayout.LayoutParams) ratioLayout.getLayoutParams();
        ratioParams.width = size.x;
        ratioParams.height = size.y;
        ratioLayout.setLayoutParams(ratioParams);
        saveButton = findViewById(R.id.save);
        userImage = findViewById(R.id.userImage);
        bottomLayout = findViewById(R.id.bottomrel);
        layoutBackButton();
        // CropActivity.savedBitmap must be set before this activity starts. A mutable ARGB_8888
        // copy goes to the view, so the shared bitmap itself is not drawn on.
        collageView.addImage(this, CropActivity.savedBitmap.copy(Bitmap.Config.ARGB_8888, true), false);

        // Setup video view for overly
        videoView = findViewById(R.id.screen_view_anim);
        MediaController videoMediaController = new MediaController(this);
        videoMediaController.setAnchorView(videoView);
        // Starts with the first video; the prepared listener below loops it, mutes it and starts
        // it, and does the same each time a thumbnail sets a new URI.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video1));


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                videoView.start();
            }
        });

        // Setup listener for sticker list
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting a new URI prepares the player again, so the prepared listener restarts
                // playback with the chosen video.
                videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoResources[position]));
            }
        });

        // Setup listeners for other views
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Down, move and up are consumed here, so they end at the main layout instead of
                // going on to its own touch handling or to its parent; any other action returns
                // false.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        return true;

                    case MotionEvent.ACTION_UP:
                        return true;

                }


                return false;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Setup listener for overlay alpha change
        alphaSeekBar.setProgress(10);
        // The listener is attached after setProgress(10), so that starting value doesn't reach
        // collageView; only later changes set its alpha.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                seekOffset = 5 + progress;
                // Alpha is progress over 10: progress 10 gives 1.0, fully opaque, and 5 gives 0.5.
                float alpha = ((float) progress / 10);
                Log.e("progrsss value", "in int" + progress);
                Log.e("progrsss value", "in float" + alpha);
                collageView.setAlpha(alpha);
            }
        });

        // Create app folder
        appFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        appFolderPath = Environment.getExternalStorageDirectory() + getString(R.string.app_name);
        // View_Image lists this same app-named folder under external storage, so it is created
        // here when absent.
        if (appFolder.exists()) {
            Log.e("File", "Already Existed");
        } else {
            appFolder.mkdirs();
            Log.e("File", "Crfeated");
        }
    }

    static int incrementTicks(VideoBackgroundActivity activity) {
        // Pre-increments, so the value returned is the new count: the first call after a reset
        // returns 1.
        return ++activity.tickCount;
    }

    @Override
    protected void onStart() {
        Log.e(TAG, "onStart is called");
        // Each start puts back the editing controls and the white background and hides the
        // countdown, the state before any recording.
        stickerList.setVisibility(LinearLayout.VISIBLE);
        headerLayout.setVisibility(LinearLayout.VISIBLE);
        alphaSeekBar.setVisibility(LinearLayout.VISIBLE);
        countDownText.setVisibility(LinearLayout.INVISIBLE);
        mainLayout.setBackgroundColor(Color.WHITE);


        super.onStart();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onPause() {
        Log.e(TAG, "onPause isCalled");
        Log.e(TAG, "checking onPause" + stoppedByUser);
        // A pause right after a duration is chosen, from the capture-permission screen, finds the
        // flag true and only clears it. Any other pause sets it and stops the recorder; an
        // exception from stopping, such as when screenRecorder is still null, is swallowed.
        if (stoppedByUser) {
            stoppedByUser = false;
        } else {

            try {
                stoppedByUser = true;
                screenRecorder.stopRecording();
            } catch (Exception e) {

            }

        }
        // Balances the acquire in onResume.
        wakeLock.release();
        super.onPause();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The controls are hidden and the background turned black before the one-second delay, so
        // they are gone from the screen before capture begins; this runs for every result,
        // refusals included.
        headerLayout.setVisibility(View.GONE);
        stickerList.setVisibility(View.INVISIBLE);
        alphaSeekBar.setVisibility(View.INVISIBLE);
        countDownText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        mainLayout.setBackgroundColor(Color.BLACK);
        countDownText.setText("00:00");


        Log.e(TAG, "onActivityResult is called");

        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                // Only results for REQUEST_CODE act; any other result leaves the screen as just
                // set.
                if (REQUEST_CODE == requestCode) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The projection is handed to the recorder and the countdown started only
                        // on Lollipop and above, while startRecording runs for any OK result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            screenRecorder.mediaProjection = mediaProjectionManager.getMediaProjection(
                                    resultCode, data);
                            startCountdown();
                        }
                        screenRecorder.startRecording();
                    } else {
                        // If capture is refused, the editing controls, back and save return.
                        headerLayout.setVisibility(View.VISIBLE);
                        alphaSeekBar.setVisibility(View.VISIBLE);
                        stickerList.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        saveButton.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        countDownText.setVisibility(View.INVISIBLE);
                        mainLayout.setBackgroundColor(Color.WHITE);
                    }
                }


            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume is called");
        super.onResume();
        // Pairs with the release in onPause.
        wakeLock.acquire();
        hideSystemUi();
    }

    // This snippet hides the system bars.
    public void hideSystemUi() {
        // Set the IMMERSIVE flag.
        decorView = getWindow().getDecorView();
        // Immersive sticky hides the navigation and status bars; this is applied again on every
        // onResume.
        systemUiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(systemUiFlags);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed by returning true, so the default key handling never sees them
        // while this screen has focus.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    public void save(View view) {
        saveRequested = 0;
        // Show or start ad
        if (interstitialAd.isLoaded()) {
            // The duration dialog then opens from AdClosedListener.onAdClosed once the ad closes.
            interstitialAd.show();
        } else {
            randomValue = (float) Math.random();
            showDurationDialog();
        }
    }

    public void startRecording() {
        // A new ScreenRecorder is made for each recording before the permission request, so
        // onActivityResult has one to hand the projection to.
        screenRecorder = new ScreenRecorder(this);
        Intent captureIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        // The result comes back through onActivityResult with REQUEST_CODE.
        startActivityForResult(captureIntent, REQUEST_CODE);
    }

    public void showDurationDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.videoduration);
        fiveButton = dialog.findViewById(R.id.img_btn_five);
        tenButton = dialog.findViewById(R.id.img_btn_ten);
        fifteenButton = dialog.findViewById(R.id.img_btn_fifteen);
        twentyButton = dialog.findViewById(R.id.img_btn_twenty);
        durationDialogLayout = dialog.findViewById(R.id.maindailog1);
        layoutDialog();

        fiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each option sets the countdown length, requests capture, then sets
                // stoppedByUser, so the pause caused by the permission screen doesn't stop
                // anything.
                recordDuration = 6000;
                startRecording();
                stoppedByUser = true;


                dialog.dismiss();
            }
        });
        tenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recordDuration = 11000;
                startRecording();
                stoppedByUser = true;
                dialog.dismiss();
            }
        });
        fifteenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recordDuration = 16000;
                startRecording();
                stoppedByUser = true;
                dialog.dismiss();
            }
        });
        twentyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recordDuration = 21000;
                startRecording();
                stoppedByUser = true;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void startCountdown() {

        // Ticks every 1000 ms for recordDuration ms; the label comes from tickCount, not from
        // millisUntilFinished.
        CountDownTimer countDown = new CountDownTimer(recordDuration, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "countdown" + stoppedByUser);

                // Pads with one zero while the count stays single-digit: tickCount 0 through 8
                // increments to 1 through 9 and shows 00:01 to 00:09, and tickCount 9 shows 00:10.
                if (tickCount <= 8) {
                    countDownText.setText("00:0" + incrementTicks(VideoBackgroundActivity.this));
                } else {
                    countDownText.setText("00:" + incrementTicks(VideoBackgroundActivity.this));

                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onFinish() {
                // Reset here so the next recording's countdown starts again at 00:01.
                tickCount = 0;
                // The flag is false only if onPause cleared it after the permission screen and no
                // later pause stopped the recording; then this stops the recorder and opens the
                // save screen.
                if (!stoppedByUser) {
                    screenRecorder.stopRecording();
                    Intent intent = new Intent(VideoBackgroundActivity.this, SaveVideoActivity.class);
                    startActivity(intent);

                }
            }
        };
        countDown.start();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The sticker list is hidden from the capture result onward, so back does nothing during
        // recording and asks for confirmation otherwise.
        if (stickerList.getVisibility() == View.VISIBLE) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.setContentView(R.layout.dialog_delete);
            TextView maintext = dialog.findViewById(R.id.maintext);
            yesButton = dialog.findViewById(R.id.img_btn_yes);
            noButton = dialog.findViewById(R.id.img_btn_no);
            dialogLayout = dialog.findViewById(R.id.maindailog);
            maintext.setText(getResources().getString(R.string.backhome));

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Yes finishes the activity; No only closes the dialog.
                    finish();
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

    void layoutBackButton() {
        // Scales a 90x90 design size from a 1080x1920 reference to the real screen: 720x1280 gives
        // 60x60 px.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        (getResources().getDisplayMetrics().widthPixels * 90) / 1080,
                        (getResources().getDisplayMetrics().heightPixels * 90) / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(layoutParams);
    }

    void layoutDialog() {
        RelativeLayout.LayoutParams buttonParams =
                new RelativeLayout.LayoutParams(
                        (getResources().getDisplayMetrics().widthPixels * 335) / 1080,
                        (getResources().getDisplayMetrics().heightPixels * 130) / 1920);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Scales a 750x788 design size from 1080x1920 to the screen: 1440x2560 gives 1000x1050 px,
        // the integer division dropping the fraction.
        RelativeLayout.LayoutParams dialogParams =
                new RelativeLayout.LayoutParams(
                        (getResources().getDisplayMetrics().widthPixels * 750) / 1080,
                        (getResources().getDisplayMetrics().heightPixels * 788) / 1920);
        dialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        durationDialogLayout.setLayoutParams(dialogParams);
    }

    class AdClosedListener extends AdListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onAdClosed() {
            // Opens the duration dialog when saveRequested is 0, then loads a new ad for the next
            // time.
            if (saveRequested == 0) {
                randomValue = (float) Math.random();
                showDurationDialog();
            }
            requestAd();
        }
    }

}
