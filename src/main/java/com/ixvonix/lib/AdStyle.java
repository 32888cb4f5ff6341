package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * How a native ad's call-to-action looks: "circle" shows a round icon button in place of the
 * text button; any other value keeps the text button.
 */
public final class AdStyle {
    @NotNull
    private final String buttonType;

    public AdStyle(@NotNull String buttonType) {
        this.buttonType = buttonType;
    }

    @NotNull
    public String getButtonType() {
        return buttonType;
    }
}
