/*
 * Home screen that lets the user take or pick a picture and hand it to CropActivity, or open
 * View_Image to browse saved work. Each button may first show an interstitial ad: the click
 * records pendingAction, and AfterAdListener carries that action out when the ad closes and then
 * loads the next ad. The camera path writes into tempFile through imageUri, which
 * onSaveInstanceState keeps so the result can still be forwarded after a restart. Screen size,
 * storage state and the temp file name are published in static fields, and a full wake lock is
 * held while the screen is resumed.
 */
package com.syvotec.app.vdobcchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

@SuppressLint("WrongConstant")
public class MainActivity extends Activity {
    /**
     * The two request codes let onActivityResult tell a camera shot (2) from a gallery pick (1).
     */
    private int captureRequestCode = 2;
    private int pickRequestCode = 1;
    ImageView startButton, myCreationButton, cameraButton,
            galleryButton;
    RelativeLayout rootLayout;
    File tempFile;
    Uri imageUri;
    File shotFile;
    private InterstitialAd interstitialAd;
    /**
     * Glide target sized 512x512; when the bitmap arrives it ignores the pixels and starts
     * CropActivity with the current imageUri.
     */
    private SimpleTarget<Bitmap> cropCallback = new SimpleTarget<Bitmap>(512, 512) {

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

            Intent intent = new Intent(MainActivity.this, CropActivity.class);
            intent.putExtra("imageUri", imageUri);
            startActivity(intent);
        }
    };
    /**
     * Checked as a group by countPermissionResults and requested together in a single call.
     */
    public static String[] requiredPermissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_NETWORK_STATE};
    public static int permissionRequestCode = 14;
    Uri outputUri = null;
    /**
     * 0 means open the import dialog and 1 means open View_Image; the button listeners set it and
     * onAdClosed reads it.
     */
    int pendingAction;
    PowerManager powerManager;

    PowerManager.WakeLock wakeLock;
    DisplayMetrics displayMetrics;
    public static int screenWidth;
    public static int screenHeight;
    public static String tempFileName;
    public static String storageState;
    static boolean launched;
    String selectedSource;

    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's output URI outlives this activity if the system kills it meanwhile.
        if (savedInstanceState != null)
            imageUri = savedInstanceState.getParcelable("imageUri");

        launched = false;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_main);


        AdView adView = findViewById(R.id.adView);
        // The banner is requested every time, whether or not Const.adsEnabled is set.
        adView.loadAd(new AdRequest.Builder().build());


/***************Interstitial Ad****************************************/

        interstitialAd = new InterstitialAd(this);
        // With ads disabled the interstitial never gets a unit id or a request, so isLoaded stays
        // false and both buttons act at once.
        if (Const.adsEnabled) {
            // Any exception during setup is swallowed, which leaves the same unloaded state as
            // when ads are disabled.
            try {
                interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
                interstitialAd.setAdListener(new AfterAdListener());
                loadInterstitialAd();
            } catch (Exception e) {

            }

        }

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");

        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = (displayMetrics.heightPixels + 160);
        screenWidth = displayMetrics.widthPixels;

        // Runs on every creation, so a permission the user has revoked is asked for again.
        requestPermissionsIfNeeded();

        rootLayout = findViewById(R.id.root_lay);
        startButton = findViewById(R.id.start_iv);
        myCreationButton = findViewById(R.id.mycreation_iv);

        tempFileName = "/temp_05.jpg";

        storageState = Environment.getExternalStorageState();

        // With external storage mounted, the temp photo goes to the storage root; otherwise it
        // goes to the app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {

            tempFile = new File(Environment.getExternalStorageDirectory(),
                    tempFileName);

        } else {
            tempFile = new File(getFilesDir(), tempFileName);
        }


        startButton.setOnClickListener(new StartClickListener());
        myCreationButton.setOnClickListener(new MyCreationClickListener());


        rootLayout.setOnClickListener(new RootClickListener());

    }

    public void showImportDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // before
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setContentView(R.layout.import_home);
        // Not cancelable, so touching outside does not close it; the key listener handles back
        // instead.
        dialog.setCancelable(false);

        /************* Initialization *********************************/
        cameraButton = dialog.findViewById(R.id.camera);
        galleryButton = dialog.findViewById(R.id.galley);

        /****************************  Layout   **********************/
        layoutButtons();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back closes the dialog after 50 ms through a posted runnable. Returning true
                    // consumes every key, back included, so the default dialog key handling never
                    // runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 50);

                }
                return true;
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the camera app opens, and selectedSource keeps a label
                // for the chosen source.
                dialog.dismiss();
                selectedSource = "Take Photo";
                openCamera();
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectedSource = "Choose from Gallery";
                openGallery();
            }
        });

        dialog.show();
    }

    private void openGallery() {
        // ACTION_PICK on the external image store returns the chosen item's URI in the result
        // data; the chooser lets the user pick the app each time.
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.select_open_source_title));
        startActivityForResult(chooserIntent, pickRequestCode);
    }


    private void openCamera() {
        shotFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", tempFile);
        } else {
            imageUri = Uri.fromFile(tempFile);
        }


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the full image to that URI, and the result intent
        // need not carry the image, so the capture branch forwards imageUri instead of reading
        // data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, captureRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickRequestCode) {
                // A gallery pick replaces imageUri with the chosen item's URI before it is
                // forwarded.
                imageUri = data.getData();

                Intent intent = new Intent(MainActivity.this,
                        CropActivity.class);
                intent.putExtra("imageUri", imageUri);
                startActivity(intent);


            } else if (requestCode == captureRequestCode) {
                Intent intent = new Intent(MainActivity.this,
                        CropActivity.class);
                intent.putExtra("imageUri", imageUri);
                startActivity(intent);

            }
        }
    }

    public void requestPermissionsIfNeeded() {
        // The outer check admits Lollipop, but requestPermissions only runs from Marshmallow up;
        // below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int result = countPermissionResults(requiredPermissions, this);
            // A nonzero sum means at least one permission is missing.
            if (result != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(requiredPermissions, 1);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the one requestPermissionsIfNeeded sends.
        if (requestCode == 1) {
            int result = grantResults.length;
        }

        if (requestCode == permissionRequestCode) {
            // Reads the first entry, so an empty result array for code 14 would throw
            // ArrayIndexOutOfBoundsException.
            int result = grantResults[0];
        }
    }

    /**
     * Adds up checkSelfPermission results, where granted is 0 and denied is -1. Four permissions
     * with two denied give -2, and an empty array gives 0. Only an all-granted set sums to 0.
     */
    public static int countPermissionResults(String[] permissions, Context context) {
        int ret = 0;
        for (int i = 0; i < permissions.length; i++) {
            ret += ContextCompat.checkSelfPermission(context, permissions[i]);
        }
        return ret;
    }

    class MyCreationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pendingAction = 1;
            // If an ad is ready it is shown, and View_Image opens only when onAdClosed runs;
            // otherwise View_Image opens immediately.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent intent = new Intent(MainActivity.this,
                        View_Image.class);

                startActivity(intent);

            }

        }
    }

    class StartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pendingAction = 0;
            // Same deferral as the creation button, except the import dialog is the pending
            // action.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {

                showImportDialog();
            }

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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate.
        outState.putParcelable("imageUri", imageUri);
    }

    /**
     * Scales from a 1080x1920 reference: 1080x1920 gives 270x250, and 720x1280 gives 180x166 after
     * integer truncation.
     */
    void layoutButtons() {

        int height = getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams((getResources()
                .getDisplayMetrics().widthPixels) * 270 / 1080,
                ((height * 250 / 1920)));
        btnparams.addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    /**
     * The body is empty, but setting a listener makes the root layout clickable, so taps on it are
     * consumed.
     */
    class RootClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public void onBackPressed() {
        // Starts Start_Activity without finishing and without calling super, so this screen stays
        // on the back stack beneath it.
        Intent intent = new Intent(this, Start_Activity.class);
        startActivity(intent);
    }

    private void loadInterstitialAd() {
        // Each call sends a new request; it runs at startup and again after every closed ad, so an
        // ad can be ready for the next click.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    class AfterAdListener extends AdListener {

        @Override
        public void onAdClosed() {
            // Any pendingAction other than 0 or 1 only reloads the ad.
            if (pendingAction == 0)
                showImportDialog();
            if (pendingAction == 1) {
                Intent intent = new Intent(MainActivity.this, View_Image.class);
                startActivity(intent);
            }
            loadInterstitialAd();
        }
    }
}
