// Stand-in for the SmartCross SDK's com.smartcross.app.pushmsg.IdlePushMsgManager: the pushes
// shown while the app is idle, and the item an app hands for one.
package com.smartcross.app.pushmsg;

public final class IdlePushMsgManager {
    private IdlePushMsgManager() {
    }

    /** Hands the item of the index-th idle push. */
    public interface OnGetItemListener {
        ItemData onGetItem(int index);
    }

    /** One idle push: its texts and the screen (with one extra) a tap opens. */
    public static final class ItemData {
        public final String title;
        public final String content;
        public final String iconUrl;
        public final String imageUrl;
        public String activityToLaunch;
        public String activityIntentExtraKey;
        public String activityIntentExtraValue;

        public ItemData(String title, String content, String iconUrl, String imageUrl) {
            this.title = title;
            this.content = content;
            this.iconUrl = iconUrl;
            this.imageUrl = imageUrl;
        }
    }
}
