package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.dranoren.slandroidjacksonhole.databinding.ActivityImageCropBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the profile photo. It loads the JPEG named by the "FILE_PATH" extra into the zoomable
 * photo view; Done cuts out the part of the photo under the overlay's frame, writes it as a JPEG
 * and returns RESULT_OK with its path in "IMAGE_PATH". The caller reads and deletes that
 * file. Cancel returns RESULT_CANCELED.
 */
public class ImageCropActivity extends BaseActivity {

    private static final String EXTRA_FILE_PATH = "FILE_PATH";
    private static final String EXTRA_IMAGE_PATH = "IMAGE_PATH";

    private ActivityImageCropBinding binding;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Image Crop");

        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_FILE_PATH));
        binding.ivPhoto.setImageBitmap(mBitmap);

        binding.btnCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        binding.btnDone.setOnClickListener(v -> onClickDone());
    }

    void onClickDone() {
        // The overlay's frame, moved into the photo view's coordinates.
        int[] overlayPos = new int[2];
        int[] photoPos = new int[2];
        binding.cropOverlay.getLocationInWindow(overlayPos);
        binding.ivPhoto.getLocationInWindow(photoPos);
        RectF crop = binding.cropOverlay.getCropRect();
        crop.offset(overlayPos[0] - photoPos[0], overlayPos[1] - photoPos[1]);

        // The display matrix maps photo pixels to the view (zoom and pan included); its inverse
        // maps the frame back onto the photo.
        Matrix inverse = new Matrix();
        binding.ivPhoto.getDisplayMatrix().invert(inverse);
        inverse.mapRect(crop);

        // The photo always covers the view; this only trims rounding at its edges.
        Rect bounds = new Rect();
        crop.round(bounds);
        bounds.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(mBitmap, bounds.left, bounds.top, bounds.width(), bounds.height());

        File file = new File(getCacheDir(), "crop_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Intent result = new Intent();
        result.putExtra(EXTRA_IMAGE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }
}
