/*
 * Holds a header's icon resource, color, optional text and timestamp flag, with equals, hashCode
 * and toString built from all four fields. The no-argument and int constructors both delegate to
 * the full constructor with fixed defaults.
 */
package com.ixvonix.lib;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HeaderData {
    /**
     * The fields are public and mutable, so changing one after the object is used as a hash key or
     * set element changes its hashCode and equality.
     */
    public int icon;
    public int color;
    @Nullable
    public CharSequence headerText;
    public boolean showTimestamp;

    /**
     * Gives the same defaults as the int constructor: NotificationResourceIds.ic_app_icon, the
     * fixed color, null text and showTimestamp true.
     */
    public HeaderData() {
        this(0);
    }

    public HeaderData(@DrawableRes int icon, @ColorInt int color, @Nullable CharSequence headerText, boolean showTimestamp) {
        this.icon = icon;
        this.color = color;
        this.headerText = headerText;
        this.showTimestamp = showTimestamp;
    }

    // The argument is ignored; all fields take their default values.
    public HeaderData(int flags) {
        this(NotificationResourceIds.ic_app_icon, 4886754, (CharSequence) null, true);
    }

    @NotNull
    public String toString() {
        StringBuilder builder = StringBuilders.of("Header(icon=").append(this.icon).append(", color=").append(this.color).append(", headerText=").append(this.headerText).append(", showTimestamp=");
        return ExceptionUtils.finish(builder, this.showTimestamp, ")");
    }

    public int hashCode() {
        int result = Integer.hashCode(this.icon) * 31;
        result = ExceptionUtils.hashStep(this.color, result, 31);
        CharSequence text = this.headerText;
        // A null headerText adds 0 before the multiply by 31; the boolean then adds 1 or 0 as the
        // last step.
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        return result + (this.showTimestamp ? 1 : 0);
    }

    public boolean equals(@Nullable Object other) {
        // The same instance returns true at once; otherwise the other object must be a HeaderData
        // whose four fields all match.
        if (this != other) {
            if (other instanceof HeaderData) {
                HeaderData that = (HeaderData) other;
                if (this.icon == that.icon && this.color == that.color && Intrinsics.areEqual(this.headerText, that.headerText)
                        && this.showTimestamp == that.showTimestamp) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
