package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.ixvonix.lib.UnaryFunction;

/**
 * One reward of the daily rewards row: it shows how many of its kind the user has collected.
 */
public class DailyRewardsItemView extends AppCompatTextView {
    public DailyRewardsItemView(Context context) {
        super(context);
    }

    public DailyRewardsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets a plain function observe the reward data. */
    public static final class ObserverAdapter implements Observer<Object> {
        private final UnaryFunction<Object, ?> function;

        public ObserverAdapter(UnaryFunction<Object, ?> function) {
            this.function = function;
        }

        @Override
        public void onChanged(Object value) {
            function.invoke(value);
        }
    }
}
