// Stand-in for Meta Audience Network's com.facebook.ads.AdView: the view of an Audience Network
// banner.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context) {
        super(context);
    }
}
