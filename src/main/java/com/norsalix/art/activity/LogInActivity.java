package com.norsalix.art.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.ActivityClickListener;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The sign-in screen: its button starts Google sign-in (ActivityClickListener kind 14); the result
 * of the sign-in (request 9002) is handed back to the screen that opened this one.
 */
public class LogInActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        findViewById(R.id.tv_google).setOnClickListener(new ActivityClickListener(this, 14));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            setResult(resultCode, data);
            finish();
        }
    }
}
