package com.ixvonix.lib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A GL view that renders video into a texture; listeners are told each time a new video surface
 * is made (DispatchRunnable3 kind 15 swaps in the new texture and releases the old one).
 */
public class VideoSurfaceView extends GLSurfaceView {

    /** Told when a new surface for the video exists. */
    public interface SurfaceListener {
        void onVideoSurfaceCreated(Surface surface);
    }

    public final CopyOnWriteArrayList<SurfaceListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
