package com.norsalix.art.activity.fragment;

import androidx.fragment.app.DialogFragment;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The base of the app's dialogs: an untitled dialog on the transparent theme, whose layout
 * draws its own card.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Sets the untitled transparent style. Call it in onCreate, before the dialog is created.
     */
    public final void initStyle() {
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
    }

    /**
     * Keeps a style the subclass has already set, otherwise falls back to the base style.
     */
    public final void initDialog() {
        if (getTheme() == 0) {
            initStyle();
        }
    }

    /**
     * Told once when a dialog that takes it is dismissed.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
