package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One item of the event store: shows the item's price. A locked item (already owned, or covered
 * by an unlimited pack) starts no purchase.
 */
public class EventStorePropsView extends AppCompatTextView {

    private boolean locked;

    public EventStorePropsView(Context context) {
        super(context);
    }

    public EventStorePropsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(String price) {
        setText(price);
    }

    public void setLock(boolean lock) {
        locked = lock;
    }

    public boolean isLocked() {
        return locked;
    }
}
