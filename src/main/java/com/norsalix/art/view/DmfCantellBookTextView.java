package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.FontUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Text in the DMF Cantell Book face, used for the stores' premium titles.
 */
public final class DmfCantellBookTextView extends AppCompatTextView {
    // Shared across instances so the font file is loaded once while any view holds it.
    public static WeakReference<Typeface> cachedTypeface;

    public DmfCantellBookTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Typeface typeface = cachedTypeface != null ? cachedTypeface.get() : null;
        if (typeface == null) {
            typeface = FontUtils.FontLoader.load(context, "DMFCantell-Book.ttf");
            cachedTypeface = new WeakReference<>(typeface);
        }
        setTypeface(typeface);
    }
}
