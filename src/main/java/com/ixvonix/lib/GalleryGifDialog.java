/*
 * Holds a list of animated pictures and the index of the one in view. The window is set up when
 * the view is made, if there is one by then, and the buttons are wired once the view exists. The
 * next button moves the index round the list. Taps on the open button go to a ClickDispatcher
 * built with this dialog.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.model.GifInfo;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the gallery's animated pictures one at a time; tapping the shown one tells the
 * listener what it leads to (ClickDispatcher kind 19).
 */
public final class GalleryGifDialog extends BaseDialogFragment {
    /** Told what the user chose in the dialog. */
    public interface GifListener {
        void onPlainGifClick();
        void onReferenceWithParentClick(String referenceKey, String parentKey);
        void onUrlClick(String url);
        void onThemeClick(String title, String swapUrl, String bannerImg, String brief, String description);
        void onGifReferenceClick(String referenceKey);
        void onGifReferenceDetailClick(String referenceKey);
        void onGifReferenceEventClick(String referenceKey);
    }

    /**
     * Stays null until a caller sets it.
     */
    @Nullable
    public GifListener listener;
    public List<GifInfo> gifs = new ArrayList<>();
    /**
     * Starts at 0, and each tap on next moves it one step modulo the list size.
     */
    public int currentIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gallery_gif, container, false);
        // With no dialog or no window at this point, the setup is skipped and the view is still
        // returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_open).setOnClickListener(new ClickDispatcher(this, 19));
        // The empty check keeps the modulo from dividing by zero. With 3 pictures the index runs
        // 0, 1, 2, then back to 0.
        view.findViewById(R.id.tv_next).setOnClickListener(v -> { if (!gifs.isEmpty()) { currentIndex = (currentIndex + 1) % gifs.size(); } });
    }
}
