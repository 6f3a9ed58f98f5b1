/*
 * Lets the user cut a region out of a photo, refine its edges and pass the result on. The image
 * named in the launching Intent is loaded by Glide into imageTarget, which sets up the
 * LF_CropImageView, a blank result bitmap and a shader paint that copies the original's pixels.
 * Cropping closes the lasso and paints the enclosed region into the result bitmap. After that, the
 * user can draw, erase or zoom, and the final done step opens a feather stage where BlurMaskTask
 * redraws the mask with blurred edges. The current stage is read back from which button layouts
 * are visible, and onBackPressed steps back through the stages by those checks. The done button
 * hands the bitmap and image matrix to VideoBackgroundActivity through static fields.
 */
package com.syvotec.app.vdobcchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import lf.java.LF_BrushImageView;
import lf.java.LF_CropImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.DrawnPath;

@SuppressLint("WrongConstant")
public class CropActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Hands the cut-out to VideoBackgroundActivity through a static field instead of the
     * Intent; it holds a copy, so later edits here do not change it.
     */
    public static Bitmap savedBitmap;
    /**
     * Copy of the crop view's image matrix, taken when done is pressed and set together with
     * savedBitmap before VideoBackgroundActivity starts.
     */
    static Matrix savedMatrix;
    ImageView backButton1;
    ImageView backButton2;
    ImageView backButton3;
    Uri imageUri;
    Uri selectedImageUri;
    ImageView eraserButton;
    ImageView fakePointer;
    /**
     * The final done button sets this to 0 before showing an interstitial, and AdCloseListener
     * switches to the feather stage only when it is 0.
     */
    int pendingAction;
    SeekBar featherSeekBar;
    LF_CropImageView cropImageView;
    LinearLayout afterEditLayout;
    ImageView drawButton;
    ImageView resetButton;
    ImageView cropButton;
    ImageView undoButton;
    ImageView doneButton;
    ImageView finalDoneButton;
    ImageView zoomButton;
    ProgressDialog loadingDialog;
    ImageView previewView;
    RelativeLayout previewTray;

    LinearLayout buttonsLayout;
    LinearLayout buttons2Layout;
    LinearLayout buttons3Layout;
    LinearLayout featherTray;

    /**
     * Computed from the crop view's bounds when a crop is made, then sent to
     * VideoBackgroundActivity as the fx and fy extras.
     */
    float offsetX;
    float offsetY;

    PowerManager powerManager;
    /**
     * A full wake lock held while the activity is resumed, keeping the screen on during editing.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Request codes compared in onActivityResult to tell a gallery pick from a camera result.
     */
    private int CAMERA_REQUEST = 2;
    private int PICK_IMAGE_REQUEST = 1;

    private InterstitialAd interstitialAd;
    /**
     * The most recent feather task, kept so that a newer feather change or a back press can cancel
     * it.
     */
    BlurMaskTask blurTask;
    LF_BrushImageView brushImageView;
    /**
     * Shader over originalBitmap with CLAMP edges, so any path filled with brushPaint takes the
     * original's pixels under that path.
     */
    BitmapShader brushShader;
    /**
     * Draws into the current result bitmap, and is re-pointed with setBitmap whenever reset or a
     * feather result replaces resultBitmap.
     */
    Canvas maskCanvas;
    Paint brushPaint;
    Context context;
    SeekBar brushSeekBar;

    /**
     * Wires up the views and listeners, starts the image load and draws the first pointer circle,
     * and it must finish before any click or seek bar event.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Created even when ads are off, and then no ad is requested, so isLoaded stays false and
        // the final done button switches stage at once.
        interstitialAd = new InterstitialAd(this);

        if (Const.adsEnabled) {
            try {
                interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
                interstitialAd.setAdListener(new AdCloseListener());
                loadInterstitialAd();
            } catch (Exception ex) {
            }
        }

        context = CropActivity.this;

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");

        previewTray = findViewById(R.id.preview_tray);
        cropImageView = findViewById(R.id.image_view_bg);
        previewView = findViewById(R.id.preview);
        fakePointer = findViewById(R.id.fake_pointer);
        // Gives the crop view the preview image, its tray and the fake pointer so the view can
        // update them directly.
        cropImageView.previewImage = previewView;
        cropImageView.previewTray = previewTray;
        cropImageView.fakePointer = fakePointer;
        brushImageView = findViewById(R.id.brush_image_view);
        backButton1 = findViewById(R.id.img_back_crop1);
        cropButton = findViewById(R.id.btn_crop);
        resetButton = findViewById(R.id.btn_reset);
        backButton2 = findViewById(R.id.img_back_crop2);
        undoButton = findViewById(R.id.btn_undo);
        finalDoneButton = findViewById(R.id.btn_done_final);
        backButton3 = findViewById(R.id.img_back_crop3);
        doneButton = findViewById(R.id.btn_done);
        buttonsLayout = findViewById(R.id.buttons);
        buttons2Layout = findViewById(R.id.buttons_2);
        buttons3Layout = findViewById(R.id.buttons_3);
        featherTray = findViewById(R.id.feather_tray);
        featherSeekBar = findViewById(R.id.feather_seek_bar);
        featherSeekBar.setOnSeekBarChangeListener(this);
        drawButton = findViewById(R.id.img_btn_draw);
        eraserButton = findViewById(R.id.img_btn_wipe);
        zoomButton = findViewById(R.id.img_view);
        afterEditLayout = findViewById(R.id.after_edit);

        brushSeekBar = findViewById(R.id.brush_seek_bar);
        setupBrushPreview();

        brushSeekBar.setOnSeekBarChangeListener(this);

        // Shown when onActivityResult gets a successful result, and dismissed in imageTarget once
        // a bitmap arrives.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setTitle("Loading...");
        loadingDialog.setMessage("Please Wait");

        // A fill paint that gets its shader when the image loads; cropping and feathering paint
        // with it or with a copy of it.
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.FILL);

        Bundle extras = getIntent().getExtras();
        // The launching Intent must carry extras with an imageUri entry, because getExtras()
        // returning null would throw here.
        imageUri = (Uri) extras.get("imageUri");
        // Memory and disk caching are off, so each load decodes the image again, and the bitmap
        // arrives in imageTarget.
        Glide.with(context).load(imageUri).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageTarget);

        backButton1.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        backButton3.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        finalDoneButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        drawButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);

        // The pointer bitmap is a 100 dp square, so at density 3 it is 300 px wide with its centre
        // at 150.
        int size = (int) (100 * cropImageView.displayMetrics.density);
        cropImageView.pointerBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The circle is drawn at the centre of the bitmap.
        float c = size / 2f;
        Canvas canvas = new Canvas(cropImageView.pointerBitmap);
        // The radius is half the brush bar's progress, the same as brushImageView's radius in
        // onProgressChanged.
        canvas.drawCircle(c, c, brushSeekBar.getProgress() / 2f, cropImageView.pointerPaint);
        cropImageView.fakePointer.setImageBitmap(cropImageView.pointerBitmap);
    }

    /**
     * Scales 90 pixels from a 1080 by 1920 reference screen, so a 720 by 1280 screen gives 60 by
     * 60 in integer arithmetic, and centres the params in the parent.
     */
    void setupBrushPreview() {
        int w = getResources().getDisplayMetrics().widthPixels * 90 / 1080;
        int h = getResources().getDisplayMetrics().heightPixels * 90 / 1920;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * Receives each loaded image, whether it came from the launching Intent or from
     * onActivityResult; 512 by 512 is the target size given to Glide.
     */
    private SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>(512, 512) {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            loadingDialog.dismiss();
            if (resource != null) {
                // A mutable ARGB copy that is both the displayed image and the shader source for
                // cut-outs.
                cropImageView.originalBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                // A transparent bitmap of the same size; cut-outs are painted into it through
                // maskCanvas.
                cropImageView.resultBitmap = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
                cropImageView.setImageBitmap(cropImageView.originalBitmap);
                cropImageView.lassoPath = new Path();

                cropImageView.init(context);
                maskCanvas = new Canvas(cropImageView.resultBitmap);

                // Lasso input is turned on only once a bitmap exists to draw over.
                cropImageView.lassoEnabled = true;
                // CLAMP repeats the edge pixels, so the shader still gives a colour for path
                // points outside the bitmap.
                brushShader = new BitmapShader(cropImageView.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                brushPaint.setShader(brushShader);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                String show = prefs.getString("show", "yes");
                if (show.equals("yes"))
                {

                }
            }
        }
    };

    /**
     * Requests the next interstitial, and is also called after each close so an ad can be ready
     * for the next final done press.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results reload the image.
        if (resultCode == RESULT_OK) {
            loadingDialog.show();
            if (requestCode == PICK_IMAGE_REQUEST) {
                selectedImageUri = data.getData();
                Glide.with(this).load(selectedImageUri).asBitmap().into(imageTarget);

            } else if (requestCode == CAMERA_REQUEST) {
                Glide.with(this).load(selectedImageUri).asBitmap().into(imageTarget);
            }
        }
    }

    /**
     * Dispatches on view id; several cases move between stages by toggling the four button layouts
     * and the crop view's lasso, brush and zoom flags.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_crop1:
            case R.id.img_back_crop3:
            case R.id.img_back_crop2:
                onBackPressed();
                break;
            case R.id.btn_crop:
                // resultBitmap stays null until imageTarget has run, so a null here means no photo
                // is loaded.
                if (cropImageView.resultBitmap == null) {
                    Toast.makeText(context, "Please choose a photo", Toast.LENGTH_LONG).show();
                } else {
                    if (cropImageView.lassoPath.isEmpty()) {
                        Toast.makeText(context, "Please select an area", Toast.LENGTH_LONG).show();
                    } else {
                        buttonsLayout.setVisibility(View.INVISIBLE);
                        buttons3Layout.setVisibility(View.VISIBLE);
                        afterEditLayout.setVisibility(View.VISIBLE);

                        // Lasso input stops so the outline cannot change after the cut.
                        cropImageView.lassoEnabled = false;
                        // Joins the lasso back to its first point and closes it, so the outline
                        // becomes a closed shape.
                        cropImageView.lassoPath.lineTo(cropImageView.startPoint.x, cropImageView.startPoint.y);
                        cropImageView.lassoPath.close();

                        // Filling the view's cropPath with brushPaint copies the original's pixels
                        // inside the path into resultBitmap; everything outside stays transparent.
                        maskCanvas.drawPath(cropImageView.cropPath, brushPaint);
                        // From here the view shows the cut-out instead of the original.
                        cropImageView.setImageBitmap(cropImageView.resultBitmap);

                        // Each value is a sum of two bounds, despite the min names, and is then
                        // divided by Integer.MAX_VALUE / 2 = 1073741823; for example, left 100 and
                        // right 300 give 400 / 1073741823, about 3.7e-7.
                        float minX = cropImageView.boundsLeft + cropImageView.boundsRight;
                        float minY = cropImageView.boundsTop + cropImageView.boundsBottom;

                        offsetX = minX / (float) (Integer.MAX_VALUE / 2);
                        offsetY = minY / (float) (Integer.MAX_VALUE / 2);
                        cropImageView.lassoPath.reset();
                        cropImageView.onCropped();
                        cropImageView.previewImage.setImageBitmap(cropImageView.resultBitmap);
                        // Brush edits after the crop draw straight into the result bitmap through
                        // this canvas.
                        cropImageView.editCanvas = new Canvas(cropImageView.resultBitmap);
                        cropImageView.brushEnabled = false;
                        cropImageView.zoomEnabled = true;

                        // Runs the img_view case, so zoom mode starts selected with its button
                        // images.
                        zoomButton.performClick();
                    }
                }
                break;
            case R.id.img_view:
                // Zoom mode turns the brush off and shows only the zoom button as pressed.
                cropImageView.brushEnabled = false;
                cropImageView.zoomEnabled = true;
                drawButton.setImageResource(R.drawable.new_replace_unpress);
                eraserButton.setImageResource(R.drawable.new_eraser_unpress);
                zoomButton.setImageResource(R.drawable.new_zoom_press);
                break;
            case R.id.btn_reset:
                if (cropImageView.resultBitmap == null) {
                    Toast.makeText(context, "Please choose a photo", Toast.LENGTH_LONG).show();
                } else {
                    featherTray.setVisibility(View.GONE);
                    afterEditLayout.setVisibility(View.INVISIBLE);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    buttons2Layout.setVisibility(View.INVISIBLE);
                    buttons3Layout.setVisibility(View.INVISIBLE);
                    cropImageView.lassoEnabled = true;
                    // Clears the lasso, the crop path, the drawn strokes and the start point, so
                    // the next lasso starts from nothing.
                    cropImageView.lassoPath.reset();
                    cropImageView.cropPath.reset();
                    cropImageView.drawnPaths.clear();
                    cropImageView.startPoint = null;
                    cropImageView.setImageBitmap(cropImageView.originalBitmap);
                    // A fresh blank result with maskCanvas re-pointed at it; otherwise the next
                    // crop would paint over the earlier cut-out.
                    cropImageView.resultBitmap = Bitmap.createBitmap(cropImageView.originalBitmap.getWidth(), cropImageView.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    maskCanvas.setBitmap(cropImageView.resultBitmap);
                    cropImageView.zoomEnabled = false;
                    cropImageView.brushEnabled = false;
                }
                break;
            case R.id.btn_undo:
                cropImageView.undo();
                break;
            case R.id.btn_done:
                // The matrix is copied because getImageMatrix returns the view's own matrix, which
                // later zooming would change.
                savedMatrix = new Matrix(cropImageView.getImageMatrix());

                Intent intent = new Intent(context, VideoBackgroundActivity.class);
                savedBitmap = cropImageView.resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                intent.putExtra("fx", offsetX);
                intent.putExtra("fy", offsetY);
                startActivity(intent);
                break;
            case R.id.img_btn_draw:
                cropImageView.zoomEnabled = false;
                cropImageView.brushEnabled = true;
                // Drawing sets drawMode to true and the eraser sets it to false, each before
                // calling applyBrushMode.
                cropImageView.drawMode = true;
                drawButton.setImageResource(R.drawable.new_replace_press);
                eraserButton.setImageResource(R.drawable.new_eraser_unpress);
                zoomButton.setImageResource(R.drawable.new_zoom_unpress);
                cropImageView.applyBrushMode();
                break;
            case R.id.img_btn_wipe:
                cropImageView.zoomEnabled = false;
                cropImageView.brushEnabled = true;
                cropImageView.drawMode = false;
                drawButton.setImageResource(R.drawable.new_replace_unpress);
                eraserButton.setImageResource(R.drawable.new_eraser_press);
                zoomButton.setImageResource(R.drawable.new_zoom_unpress);
                cropImageView.applyBrushMode();
                break;
            case R.id.btn_done_final:
                // When an ad is shown, the stage switch waits for AdCloseListener, which repeats
                // the code in the else branch; keep both copies the same.
                pendingAction = 0;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    afterEditLayout.setVisibility(View.INVISIBLE);
                    buttons3Layout.setVisibility(View.INVISIBLE);
                    featherTray.setVisibility(View.VISIBLE);
                    buttons2Layout.setVisibility(View.VISIBLE);
                    buttonsLayout.setVisibility(View.INVISIBLE);
                    // A new canvas on the current result; a back press from the feather stage
                    // later restores from the view's snapshotBitmap and snapshotPaths.
                    cropImageView.editCanvas = new Canvas(cropImageView.resultBitmap);
                    cropImageView.brushEnabled = false;
                    cropImageView.zoomEnabled = false;
                    cropImageView.saveSnapshot();
                    // setProgress calls onProgressChanged only if the value changes, and that call
                    // starts a BlurMaskTask.
                    featherSeekBar.setProgress(0);
                }
                break;
        }
    }

    /**
     * Runs after an interstitial closes; it completes the stage switch that the final done button
     * put off, then loads the next ad.
     */
    class AdCloseListener extends AdListener {
        @Override
        public void onAdClosed() {
            if (pendingAction == 0) {
                afterEditLayout.setVisibility(View.INVISIBLE);
                buttons3Layout.setVisibility(View.INVISIBLE);
                featherTray.setVisibility(View.VISIBLE);
                buttons2Layout.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.INVISIBLE);
                cropImageView.editCanvas = new Canvas(cropImageView.resultBitmap);
                cropImageView.brushEnabled = false;
                cropImageView.zoomEnabled = false;
                cropImageView.saveSnapshot();
                featherSeekBar.setProgress(0);
            }
            loadInterstitialAd();
        }
    }

    /**
     * Steps back one stage, chosen by which layout is visible: the after-edit stage returns to
     * lasso selection, the feather stage returns to editing, and otherwise the app goes back to
     * MainActivity.
     */
    @Override
    public void onBackPressed() {
        if (afterEditLayout.getVisibility() == View.VISIBLE) {
            cropImageView.zoomEnabled = false;
            // performClick runs the btn_reset case, which does nothing but show a toast while
            // resultBitmap is null.
            cropImageView.saveSnapshot();
            resetButton.performClick();
        } else {
            if (featherTray.getVisibility() == View.VISIBLE) {
                if (blurTask != null)
                    blurTask.cancel(true);

                afterEditLayout.setVisibility(View.VISIBLE);
                buttons3Layout.setVisibility(View.VISIBLE);
                featherTray.setVisibility(View.INVISIBLE);
                buttons2Layout.setVisibility(View.INVISIBLE);
                // The snapshot is copied, so edits made after this leave it intact for a later
                // back press.
                cropImageView.resultBitmap = cropImageView.snapshotBitmap.copy(Bitmap.Config.ARGB_8888, true);
                cropImageView.previewImage.setImageBitmap(cropImageView.resultBitmap);

                cropImageView.editCanvas.setBitmap(cropImageView.resultBitmap);
                // Redraws the saved strokes, then the stroke in progress, onto the restored
                // bitmap.
                for (DrawnPath dp : cropImageView.snapshotPaths) {
                    cropImageView.editCanvas.drawPath(dp.path, dp.paint);
                }

                cropImageView.editCanvas.drawPath(cropImageView.currentPath.path, cropImageView.currentPath.paint);

                cropImageView.setImageBitmap(cropImageView.resultBitmap);

                cropImageView.brushEnabled = true;
                cropImageView.zoomEnabled = true;
            } else {
                // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and removes this
                // activity's task.
                cropImageView.resultBitmap = null;
                Intent back = new Intent(this, MainActivity.class);
                back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(back);
                finish();
            }
        }
    }

    /**
     * Handles both seek bars: the brush bar resizes the brush, its preview and its pointer, and
     * the feather bar starts a new blur.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.brush_seek_bar:

                cropImageView.brushSize = progress;
                cropImageView.updateBrushSize();
                // The preview circle's radius is half the seek bar value.
                brushImageView.radius = progress / 2f;
                // A copy of pointerPaint, so the preview has its own paint object.
                brushImageView.paint = new Paint(cropImageView.pointerPaint);
                brushImageView.invalidate();

                int size = (int) (100 * cropImageView.displayMetrics.density);
                cropImageView.pointerBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                float c = size / 2f;
                Canvas canvas = new Canvas(cropImageView.pointerBitmap);
                // The pointer radius is the full progress; at density 2 the bitmap is 200 px with
                // its centre at 100, so any progress above 100 is cut off at the bitmap's edges.
                canvas.drawCircle(c, c, progress, cropImageView.pointerPaint);
                cropImageView.fakePointer.setImageBitmap(cropImageView.pointerBitmap);
                break;

            case R.id.feather_seek_bar:
                cropImageView.featherAmount = progress;

                // Cancelling only sets a flag; a running doInBackground finishes into its own
                // bitmap, which is then dropped.
                if (blurTask != null)
                    blurTask.cancel(true);
                blurTask = new BlurMaskTask();
                blurTask.execute(cropImageView);

                break;
        }
    }

    // Redraws the cut-out mask with edges blurred by the current feather amount
    class BlurMaskTask extends AsyncTask<LF_CropImageView, Void, Bitmap> {
        /**
         * Reads the crop view's fields on the worker thread and returns a new bitmap, without
         * touching what is on screen.
         */
        @Override
        protected Bitmap doInBackground(LF_CropImageView... params) {

            // Copying brushPaint keeps its shader, so the blurred crop path is still filled from
            // the original's pixels.
            Paint newPaint = new Paint(brushPaint);
            // The blur radius is featherAmount / 4, but 1 for any amount below 4: 0 to 3 give 1,
            // 10 gives 2.5 and 40 gives 10, which keeps a zero radius away from BlurMaskFilter,
            // since it requires a positive one.
            newPaint.setMaskFilter(new BlurMaskFilter(params[0].featherAmount < 4 ? 1f : params[0].featherAmount / 4f,
                    BlurMaskFilter.Blur.NORMAL));

            // A new bitmap per run, so each feather level starts from an unblurred mask rather
            // than blurring an already blurred one. It becomes resultBitmap on the UI thread.
            Bitmap feathered = Bitmap.createBitmap(params[0].originalBitmap.getWidth(), params[0].originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas featherCanvas = new Canvas(feathered);
            featherCanvas.drawPath(params[0].cropPath, newPaint);

            for (DrawnPath dp : params[0].drawnPaths) {
                // Sets the filter on each stored stroke's own paint, not on a copy, so those
                // paints keep this blur after the task ends.
                dp.paint.setMaskFilter(new BlurMaskFilter(params[0].featherAmount < 4 ? 1f : params[0].featherAmount / 4f,
                        BlurMaskFilter.Blur.NORMAL));
                featherCanvas.drawPath(dp.path, dp.paint);
            }

            // The stroke in progress is drawn with a copy of its paint, so its own paint stays
            // unblurred.
            Paint currentPaint = new Paint(params[0].currentPath.paint);
            currentPaint.setMaskFilter(new BlurMaskFilter(params[0].featherAmount < 4 ? 1f : params[0].featherAmount / 4f,
                    BlurMaskFilter.Blur.NORMAL));

            featherCanvas.drawPath(params[0].currentPath.path, currentPaint);

            return feathered;
        }

        @Override
        protected void onPostExecute(Bitmap feathered) {
            super.onPostExecute(feathered);

            // The view and maskCanvas switch to the feathered bitmap; AsyncTask calls this only
            // when the task was not cancelled.
            cropImageView.resultBitmap = feathered;
            maskCanvas.setBitmap(feathered);
            cropImageView.setImageBitmap(cropImageView.resultBitmap);
        }
    }

    /**
     * The brush preview circle is visible only while the brush bar is being dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.brush_seek_bar)
            brushImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.brush_seek_bar)
            brushImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Acquired on every resume and released on every pause, so the counted lock stays balanced.
        wakeLock.acquire();
    }

    /**
     * Releases the lock taken in onResume before the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        wakeLock.release();
        super.onPause();
    }
}
