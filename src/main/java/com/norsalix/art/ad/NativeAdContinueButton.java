package com.norsalix.art.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.Layouts;
import com.ixvonix.lib.Strings;
import com.ixvonix.lib.Styleables;
import com.ixvonix.lib.ViewIds;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Continue button for a native ad. Its label is always chosen from a fixed set of keywords, never
 * from the given text itself.
 */
public final class NativeAdContinueButton extends ConstraintLayout {
    public final TextView adContinueTextView;
    public final int buttonLocation;

    public NativeAdContinueButton(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Checks.checkNotNullParameter(context, "context");
        // With attachToRoot true, inflate returns this view, so the text view is looked up among
        // the inflated children.
        this.adContinueTextView = (TextView) LayoutInflater.from(context).inflate(Layouts.layout_finish_native_ad_continue_button, this, true)
                .findViewById(ViewIds.tv_ad_continue);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.NativeAdContinueButton);
        Checks.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Defaults to 0 when the attribute is not set in XML.
        this.buttonLocation = obtainStyledAttributes.getInt(Styleables.NativeAdContinueButton_button_location, 0);
        // The TypedArray must not be read after recycle, so every attribute is read before this
        // line.
        obtainStyledAttributes.recycle();
    }

    public final void setButtonText(@NotNull String str) {
        int i;
        Checks.checkNotNullParameter(str, "text");
        // Locale.ROOT keeps the match independent of the device language. A Turkish locale would
        // turn "continue" into "CONTİNUE" and miss its case.
        String upperCase = str.toUpperCase(Locale.ROOT);
        Checks.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // Matching ignores case. Any unlisted word falls back to the same text as "CONTINUE".
        switch (upperCase) {
            case "UNLOCK":
                i = Strings.ad_button_text_unlock;
                break;
            case "EXPLORE":
                i = Strings.ugc;
                break;
            case "GET":
                i = Strings.banner_special_bonus_button;
                break;
            case "NOW":
                i = Strings.ad_button_text_now;
                break;
            case "TRY":
                i = Strings.ad_button_text_try;
                break;
            case "MORE":
                i = Strings.ad_button_text_more;
                break;
            case "NEXT":
                i = Strings.next;
                break;
            case "PLAY":
                i = Strings.ugc_preview_play;
                break;
            case "START":
                i = Strings.start;
                break;
            case "CONTINUE":
                i = Strings.task_btn_continue;
                break;
            default:
                i = Strings.task_btn_continue;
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
