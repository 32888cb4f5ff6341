/*
 * Screen for trying out push messages. onCreate closes the screen at once when the remote
 * admin_version_code is newer than the installed build. Otherwise it inflates the layout, looks up
 * nine text views, wires a click listener to each, and launches a background task on the IO
 * dispatcher. registerTestPush builds a complete push message JSON for one notification style and
 * registers it with PushMsgManager through the "action_reg_msg" action.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.AppUtils;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.PushTestClickListener;
import com.ixvonix.lib.PushTestTask;
import com.ixvonix.lib.SimpleClickListener;
import com.norsalix.art.model.PushMsgItem;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.smartcross.app.pushmsg.PushMsgManager;

import java.util.Random;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class PushTestActivity extends BaseActivity {
    public static final int DEFAULT_STYLE;
    public AppCompatTextView tvTestPushStyle5;
    public AppCompatTextView tvTestPushStyle7;
    public AppCompatTextView tvTestLocalPush;
    public AppCompatTextView tvShowPushTaskList;
    public AppCompatTextView tvTestPushOnline;
    public AppCompatTextView tvTestPushStyle1;
    public AppCompatTextView tvTestPushStyle2;
    public AppCompatTextView tvTestPushStyle3;
    public AppCompatTextView tvTestPushStyle4;

    public final PushMsgItem pushMsgItem = new PushMsgItem();

    static {
        DEFAULT_STYLE = 0;
    }

    // Registers a test push message of the given notification style
    public static void registerTestPush(int style) {
        // The style number appears twice: once as text in the title, and later as the unquoted
        // numeric value of "style". Style 5 therefore gives a title starting with "style5 " and
        // "style":5 in the notification object.
        String title = "style" + style + " February Blessings Thread\u2728\ud83e\udd8b\ud83d\udc95\u2728";
        // The pubId value goes between the pubId key and the tail, which opens with a comma.
        // nextInt can return a negative number, which is still a valid JSON number; a fresh value
        // each call gives every registration its own id.
        String message = new StringBuilder("{\"data\":{\"content\":{\"notification\":{\"force\":0,\"icon\":\"https://placehold.co/512x512\",\"img1\":\"https://placehold.co/720x128\",\"img2\":\"https://placehold.co/720x128\",\"img3\":\"https://placehold.co/720x128\",\"img4\":\"https://placehold.co/720x128\",\"img5\":\"https://placehold.co/720x128\",\"img6\":\"https://placehold.co/720x176\",\"img7\":\"https://placehold.co/720x128\",\"remindRing\":0,\"remindShock\":0,\"style\":")
                .append(style)
                .append(",\"subTitle\":\"Click to meet Your Guardian Angel \ud83d\udc98\nClick to meet Your Guardian Angel \ud83d\udc98\",\"targetInfo\":{\"targetThemeInfo\":{\"themeKey\":\"\"},\"targetType\":103,\"targetValue\":\"Lf_htWWCt6\"},\"title\":\"")
                .append(title)
                .append("\"}},\"endTime\":\"2030-01-01 00:00:00\",\"groupId\":\"11111111111111111111111111111111\",\"msgType\":1,\"preCondition\":{\"kbActive\":3,\"network\":4},\"pubId\":")
                .append(new Random().nextInt())
                .append(",\"startTime\":\"2020-01-01 00:00:00\",\"trigCondition\":101,\"trigConditionExtra\":{},\"trigDelay\":0},\"errorCode\":0,\"errorMsg\":\"ok\"}")
                .toString();
        // PushMsgManager receives the whole JSON as a single string under the "msg" key.
        Bundle bundle = new Bundle();
        bundle.putString("msg", message);
        PushMsgManager.onAction("action_reg_msg", bundle);
    }

    /**
     * Views are checked one by one as listeners are wired, and the first missing view throws with
     * its field name. Listeners already attached stay on the earlier views, and the background
     * task is never launched.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FirebaseRemoteConfigManager.Companion preferences = FirebaseRemoteConfigManager.Companion;
        // When the remotely configured admin version is newer than the installed version code,
        // the screen closes before any layout is inflated.
        if (FirebaseRemoteConfigManager.getInstance(this).getLong("admin_version_code") > AppUtils.getVersionCode(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_push_test_layout);

        // findViewById returns null for an ID absent from the layout; that null is caught by the
        // chain of checks further down, not here.
        this.tvShowPushTaskList = ((AppCompatTextView) findViewById(R.id.tv_show_push_task_list));

        this.tvTestPushOnline = ((AppCompatTextView) findViewById(R.id.tv_test_push_online));

        this.tvTestPushStyle1 = ((AppCompatTextView) findViewById(R.id.tv_test_push_style_1));

        this.tvTestPushStyle2 = ((AppCompatTextView) findViewById(R.id.tv_test_push_style_2));

        this.tvTestPushStyle3 = ((AppCompatTextView) findViewById(R.id.tv_test_push_style_3));

        this.tvTestPushStyle4 = ((AppCompatTextView) findViewById(R.id.tv_test_push_style_4));

        tvTestPushStyle5 = (AppCompatTextView) findViewById(R.id.tv_test_push_style_5);

        tvTestPushStyle7 = (AppCompatTextView) findViewById(R.id.tv_test_push_style_7);

        tvTestLocalPush = (AppCompatTextView) findViewById(R.id.tv_test_local_push);

        // PushTestClickListener gets indices 0 through 7 in layout order, from the task list view
        // to the style 7 view; the local push view takes a SimpleClickListener instead.
        View view = this.tvShowPushTaskList;
        if (view != null) {
            view.setOnClickListener(new PushTestClickListener(this, 0));
            View view2 = this.tvTestPushOnline;
            if (view2 != null) {
                view2.setOnClickListener(new PushTestClickListener(this, 1));
                View view3 = this.tvTestPushStyle1;
                if (view3 != null) {
                    view3.setOnClickListener(new PushTestClickListener(this, 2));
                    View view4 = this.tvTestPushStyle2;
                    if (view4 != null) {
                        view4.setOnClickListener(new PushTestClickListener(this, 3));
                        View view5 = this.tvTestPushStyle3;
                        if (view5 != null) {
                            view5.setOnClickListener(new PushTestClickListener(this, 4));
                            View view6 = this.tvTestPushStyle4;
                            if (view6 != null) {
                                view6.setOnClickListener(new PushTestClickListener(this, 5));
                                View view7 = this.tvTestPushStyle5;
                                if (view7 != null) {
                                    view7.setOnClickListener(new PushTestClickListener(this, 6));
                                    View view8 = this.tvTestPushStyle7;
                                    if (view8 != null) {
                                        view8.setOnClickListener(new PushTestClickListener(this, 7));
                                        View view9 = tvTestLocalPush;
                                        if (view9 != null) {
                                            view9.setOnClickListener(new SimpleClickListener(7));
                                            // The scope uses a SupervisorJob, so a failing child
                                            // coroutine does not cancel the scope or its other
                                            // children.
                                            CoroutineScope scope = AppUtils.createScope(SupervisorKt.SupervisorJob(null));
                                            MainCoroutineDispatcher main = Dispatchers.getMain();
                                            // PushTestTask runs on Dispatchers.IO and starts only
                                            // after all nine listeners are in place.
                                            CoroutineLauncher.launchDefault(scope, Dispatchers.getIO(), null, new PushTestTask(2, null), 2);
                                            return;
                                        }
                                        NullChecks.throwUninitialized("tvTestLocalPush");
                                        throw null;
                                    }
                                    NullChecks.throwUninitialized("tvTestPushStyle7");
                                    throw null;
                                }
                                NullChecks.throwUninitialized("tvTestPushStyle5");
                                throw null;
                            }
                            NullChecks.throwUninitialized("tvTestPushStyle4");
                            throw null;
                        }
                        NullChecks.throwUninitialized("tvTestPushStyle3");
                        throw null;
                    }
                    NullChecks.throwUninitialized("tvTestPushStyle2");
                    throw null;
                }
                NullChecks.throwUninitialized("tvTestPushStyle1");
                throw null;
            }
            NullChecks.throwUninitialized("tvTestPushOnline");
            throw null;
        }
        // Reached when the very first lookup, the task list view, returned null.
        NullChecks.throwUninitialized("tvShowPushTaskList");
        throw null;
    }
}
