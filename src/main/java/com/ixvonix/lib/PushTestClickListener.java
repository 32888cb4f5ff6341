package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PushMsgResendActivity;
import com.norsalix.art.activity.PushTestActivity;

/**
 * The buttons of the push test screen; the index picks the button: 0 the push task list, 1 the
 * online push (style 0), 2 to 7 the push styles 1, 2, 3, 4, 5 and 7, each registering a test push
 * of its style.
 */
public final class PushTestClickListener implements View.OnClickListener {
    private final PushTestActivity activity;
    private final int index;

    public PushTestClickListener(PushTestActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                PushMsgResendActivity.startActivity(activity);
                break;
            case 1:
                PushTestActivity.registerTestPush(0);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                PushTestActivity.registerTestPush(index - 1);
                break;
            case 7:
                // There is no style 6 button.
                PushTestActivity.registerTestPush(7);
                break;
            default:
                break;
        }
    }
}
