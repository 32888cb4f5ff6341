/*
 * Custom ConstraintLayout used as a continue button. Its constructor inflates a layout that holds
 * one text view and reads a location attribute from XML. setButtonText maps a keyword to a
 * localized string resource and shows that string. The incoming text itself is never displayed,
 * only the resource chosen for it.
 */
package com.norsalix.art.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.Checks;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeAdContinueButton extends ConstraintLayout {
    public final TextView adContinueTextView;
    /**
     * Value of the button_location XML attribute, or 0 when the attribute is absent; it is read
     * once at construction and never changed.
     */
    public final int buttonLocation;

    public NativeAdContinueButton(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Checks.checkNotNullParameter(context, "context");
        // Inflating with attachToRoot true adds the layout as children of this view, so the lookup
        // of tv_ad_continue searches inside it.
        this.adContinueTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_finish_native_ad_continue_button, this, true)
                .findViewById(R.id.tv_ad_continue);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.NativeAdContinueButton);
        Checks.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        this.buttonLocation = obtainStyledAttributes.getInt(R.styleable.NativeAdContinueButton_button_location, 0);
        // The TypedArray must be recycled once reading is done. The int is copied out first, so
        // nothing refers to the array afterwards.
        obtainStyledAttributes.recycle();
    }

    public final void setButtonText(@NotNull String str) {
        int i;
        Checks.checkNotNullParameter(str, "text");
        // Locale.ROOT keeps the match independent of the device language, so "unlock", "Unlock"
        // and "UNLOCK" all select the same case.
        String upperCase = str.toUpperCase(Locale.ROOT);
        Checks.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        switch (upperCase) {
            case "UNLOCK":
                i = R.string.ad_button_text_unlock;
                break;
            case "EXPLORE":
                i = R.string.ugc;
                break;
            case "GET":
                i = R.string.banner_special_bonus_button;
                break;
            case "NOW":
                i = R.string.ad_button_text_now;
                break;
            case "TRY":
                i = R.string.ad_button_text_try;
                break;
            case "MORE":
                i = R.string.ad_button_text_more;
                break;
            case "NEXT":
                i = R.string.next;
                break;
            case "PLAY":
                i = R.string.ugc_preview_play;
                break;
            case "START":
                i = R.string.start;
                break;
            case "CONTINUE":
                i = R.string.task_btn_continue;
                break;
            // Any keyword not listed above, for example "SKIP", falls back to the same text as
            // "CONTINUE".
            default:
                i = R.string.task_btn_continue;
                break;
        }
        String string = getContext().getString(i);
        Checks.checkNotNullExpressionValue(string, "getString(...)");
        TextView textView = this.adContinueTextView;
        if (textView != null) {
            textView.setText(string);
        }
    }
}
