/*
 * Lets the user pick an image, crop it with the uCrop gesture view at a chosen aspect ratio and
 * rotation, and hand the saved crop to CropUploadCoroutine. onCreate wires the crop view, the
 * ratio and rotate option panels and their listeners, sets a 1:1 start state, and opens the system
 * picker only on a fresh start. onActivityResult loads the picked image into the crop view or
 * closes the screen. cropAndUpload saves the crop as JPEG, then launches the upload on the IO
 * dispatcher in the activity's lifecycle scope.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.CropWheelListener;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ViewClickListener;
import com.norsalix.art.view.LoadingView;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

/**
 * Turns one of the user's pictures into a picture to paint: the user picks an image, crops it
 * square (1:1) or 4:3, may turn it with the wheel, and uploads it (CropUploadCoroutine); the
 * upload's answer is handled by CropUploadCallback.
 */
public final class CropActivity extends BaseActivity {
    /** The format the cropped picture is saved in before the upload. */
    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    /**
     * onActivityResult acts only on this request code and ignores results for any other.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * JPEG quality on the 0–100 scale passed to cropAndSaveImage.
     */
    private static final int COMPRESS_QUALITY = 90;

    public GestureCropImageView mGestureCropImageView;
    public View tvRatio1_1;
    public View tvRatio4_3;
    /** The ratio choices, 1:1 first; a click on one sets its ratio on the crop view. */
    public final List<ViewGroup> ratioItems = new ArrayList<>();

    private View optionRatio;
    private View optionRotate;
    private View ratioPanel;
    private View rotatePanel;
    private LoadingView loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        UCropView cropView = findViewById(R.id.ucrop_view);
        mGestureCropImageView = cropView.getCropImageView();
        mGestureCropImageView.setRotateEnabled(true);
        mGestureCropImageView.setScaleEnabled(true);
        cropView.getOverlayView().setShowCropFrame(true);
        cropView.getOverlayView().setShowCropGrid(true);
        // Shown from the moment cropAndUpload starts; a failed crop hides it again.
        loadingView = findViewById(R.id.loading_view);

        findViewById(R.id.iv_back).setOnClickListener(new ViewClickListener(this, 1));
        findViewById(R.id.tv_upload).setOnClickListener(v -> cropAndUpload());

        tvRatio1_1 = findViewById(R.id.tv_ratio_1_1);
        tvRatio4_3 = findViewById(R.id.tv_ratio_4_3);
        tvRatio1_1.setOnClickListener(new ViewClickHandler(this, 3));
        tvRatio4_3.setOnClickListener(new ActionClickListener(this, 6));
        ViewGroup ratio1To1 = findViewById(R.id.ll_ratio_1_1);
        ViewGroup ratio4To3 = findViewById(R.id.ll_ratio_4_3);
        ratio1To1.setOnClickListener(v -> setRatio(1f));
        ratio4To3.setOnClickListener(v -> setRatio(4f / 3f));
        ratioItems.add(ratio1To1);
        ratioItems.add(ratio4To3);

        optionRatio = findViewById(R.id.tv_option_ratio);
        optionRotate = findViewById(R.id.tv_option_rotate);
        ratioPanel = findViewById(R.id.layout_ratio);
        rotatePanel = findViewById(R.id.layout_rotate);
        optionRatio.setOnClickListener(new ClickRouter(this, 10));
        optionRotate.setOnClickListener(new ClickRouter(this, 10));
        HorizontalProgressWheelView wheel = findViewById(R.id.rotate_wheel);
        wheel.setScrollingListener(new CropWheelListener(this));
        findViewById(R.id.iv_reset_rotate).setOnClickListener(new ActivityClickListener(this, 9));

        // Sets the opening state: the ratio panel is visible, the 1:1 choice is highlighted, and
        // the crop frame is set to ratio 1, so the UI and the crop view agree.
        onOptionSelected(R.id.tv_option_ratio);
        tvRatio1_1.setSelected(true);
        setRatio(1f);
        // On recreation the picker is not opened again, so the user is not asked twice for an
        // image.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // A cancelled picker can return no Intent, so a null data counts as no pick.
        Uri picked = data == null ? null : data.getData();
        // Without a usable image the screen has nothing to crop, so it closes.
        if (resultCode != RESULT_OK || picked == null) {
            finish();
            return;
        }
        try {
            // The second Uri is where uCrop writes the crop: one fixed file in the cache
            // directory, so each crop overwrites the last.
            mGestureCropImageView.setImageUri(picked, Uri.fromFile(new File(getCacheDir(), "ugc_crop.jpg")));
        } catch (Exception e) {
            Toast.makeText(this, R.string.crop_load_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /** Shows the panel of the tapped option: the ratio choices or the rotation wheel. */
    public final void onOptionSelected(int viewId) {
        // Any id other than the ratio option selects the rotate panel.
        boolean ratio = viewId == R.id.tv_option_ratio;
        optionRatio.setSelected(ratio);
        optionRotate.setSelected(!ratio);
        ratioPanel.setVisibility(ratio ? View.VISIBLE : View.GONE);
        rotatePanel.setVisibility(ratio ? View.GONE : View.VISIBLE);
    }

    private void setRatio(float ratio) {
        // The ratio is width over height; 4f / 3f gives about 1.333, a frame wider than tall.
        mGestureCropImageView.setTargetAspectRatio(ratio);
        // Moves and scales the image, with animation, so it again covers the new crop frame after
        // the ratio change.
        mGestureCropImageView.setImageToWrapCropBounds(true);
    }

    /** Saves the cropped picture and uploads it; the screen closes once the server answered. */
    private void cropAndUpload() {
        loadingView.setVisibility(View.VISIBLE);
        mGestureCropImageView.cropAndSaveImage(COMPRESS_FORMAT, COMPRESS_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY) {
                // Runs after the crop file is written; the loading view stays visible while the
                // upload runs.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(CropActivity.this), Dispatchers.getIO(), 0,
                        new CropUploadCoroutine(CropActivity.this, resultUri, null), 0);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // On this path only this callback hides the loading view.
                loadingView.setVisibility(View.GONE);
                Toast.makeText(CropActivity.this, R.string.crop_load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
