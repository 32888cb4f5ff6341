/*
 * Shows the check-in layout and wires only its close button. It keeps no state of its own and
 * inherits the splash-ad handling of its base screen.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ClickHandler;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The daily check-in screen; its close button leaves it (ClickHandler kind 5).
 */
public class CheckInActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        findViewById(R.id.tv_close).setOnClickListener(new ClickHandler(this, 5));
    }
}
