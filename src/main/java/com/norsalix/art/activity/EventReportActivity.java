/*
 * Shows the static item list as filterable text. onCreate binds an input field, a delete button
 * and a text view, and applyFilter rewrites the text view from the list each time it is called.
 * onStart reapplies the current input, so the view is refreshed whenever the screen becomes
 * visible.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.TextWatchedImpl;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.DateMonthItem;
import kotlin.text.StringsKt;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventReportActivity extends BaseActivity {
    public AppCompatEditText etInput;
    public AppCompatImageView ivDelete;
    public AppCompatTextView tvText;

    /**
     * Static, so the list built by ArrayListSupplier on first access is shared by every instance
     * of this activity.
     */
    @NotNull
    public static final Lazy items = LazyFactory.lazy(ArrayListSupplier.instance);

    /**
     * Keeps items whose first value contains keyword ignoring case, or every item when keyword is
     * blank; each kept item adds its first value, an optional tab-indented second line, and a
     * newline. Example: keyword "mar" keeps "March" but not "April".
     */
    public final void applyFilter(String keyword) {
        StringBuilder text = new StringBuilder();
        for (DateMonthItem item : (List<DateMonthItem>) items.getValue()) {
            if (StringUtils.isBlank(keyword) || StringsKt.contains((CharSequence) item.first, keyword, true)) {
                text.append((String) item.first);
                if (item.second != null) {
                    text.append("\n\t").append(item.second);
                }
                text.append("\n");
            }
        }
        tvText.setText(text.toString());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_report);
        etInput = findViewById(R.id.et_input);
        ivDelete = findViewById(R.id.iv_delete);
        tvText = findViewById(R.id.tv_text);
        etInput.addTextChangedListener(new TextWatchedImpl(this));
        ivDelete.setOnClickListener(new ClickRouter(this, 13));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getText can be null, and an empty filter is used then, which lists every item.
        applyFilter(etInput.getText() != null ? etInput.getText().toString() : "");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }
}
