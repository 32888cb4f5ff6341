package com.norsalix.art.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The zoomable view that shows the task being painted.
 */
public class PaintingTaskView extends SubsamplingScaleImageView {

    /**
     * Draws the parts not yet painted in grey.
     */
    public static final Lazy<ColorFilter> defaultColorFilter = LazyKt.lazy(() -> {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return new ColorMatrixColorFilter(matrix);
    });

    /**
     * Size of the shown image in source pixels, the coordinate space that section positions are
     * scaled to. Empty until the image is ready.
     */
    public final Point coordSize = new Point();

    public PaintingTaskView(Context context) {
        this(context, null);
    }

    public PaintingTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The longest image side this device paints at: the short side of its screen.
     */
    public static int getMaxSideLength(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    protected void onReady() {
        super.onReady();
        coordSize.set(getSWidth(), getSHeight());
    }

    /**
     * Told when the view zooms or pans.
     */
    public interface StateChangeListener extends SubsamplingScaleImageView.OnStateChangedListener {
    }
}
