package com.ixvonix.lib;

import android.view.View;

import com.smartcross.app.pushmsg.PushMsgManager;

/**
 * A click listener that needs nothing but the clicked view; the index picks the action:
 * 7 requests a local push (type 1) and logs the error of a request that fails.
 */
public final class SimpleClickListener implements View.OnClickListener {
    private final int index;

    public SimpleClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 7) {
            PushMsgManager.Result result = PushMsgManager.getInstance().requestLocalPushMsg(1);
            if (result.errorCode != 0) {
                Strings.logError(result.errorMsg);
            }
        }
    }
}
