package com.norsalix.art.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ActionClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.util.HashSet;
import java.util.Set;

/**
 * The theme's gift dialog: tells that finishing the theme's pictures earns its rewards. It opens
 * once per theme (ThemeDetailActivity checks "prefThemeRewardIdSet"); its button closes it
 * (ActionClickListener kind 19).
 */
public class ThemeRewardActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_reward);
        String themeId = getIntent().getStringExtra("extra_theme_id");
        if (themeId != null) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("misc_prefs", MODE_PRIVATE);
            Set<String> shown = new HashSet<>(prefs.getStringSet("prefThemeRewardIdSet", new HashSet<>()));
            shown.add(themeId);
            prefs.edit().putStringSet("prefThemeRewardIdSet", shown).apply();
        }
        findViewById(R.id.btn_ok).setOnClickListener(new ActionClickListener(this, 19));
    }
}
