package com.ixvonix.lib;

import android.view.View;

/**
 * Kind 0: a click on a free-VIP task button runs the row's callback.
 */
public final class ClickListenerLambda implements View.OnClickListener {
    public final int kind;
    public final TaskCallback callback;

    public ClickListenerLambda(int kind, TaskCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke();
    }
}
