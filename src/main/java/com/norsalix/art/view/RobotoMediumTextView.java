package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A text view set in Roboto Medium (the platform's sans-serif-medium), keeping any italic style the
 * layout asks for.
 */
public class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Typeface current = getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        setTypeface(Typeface.create("sans-serif-medium", style));
    }
}
