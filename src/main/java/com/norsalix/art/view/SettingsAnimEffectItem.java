package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An option of the painting animation setting: whether painting shows the animation effect.
 */
public class SettingsAnimEffectItem extends AppCompatTextView {
    private boolean animEffect;

    public SettingsAnimEffectItem(Context context) {
        super(context);
    }

    public SettingsAnimEffectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getAnimEffect() {
        return animEffect;
    }

    public void setAnimEffect(boolean animEffect) {
        this.animEffect = animEffect;
    }
}
