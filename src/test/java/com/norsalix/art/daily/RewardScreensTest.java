package com.norsalix.art.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowActivity;

/** The reward screens of the daily quest and of play time. */
@RunWith(RobolectricTestRunner.class)
public class RewardScreensTest {

    /** Frames run only as the clock is moved on, so the screens' endless animations let the looper idle. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }


    public static int diamonds() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getInt("prefDiamondCount", 0);
    }

    /** Closing the daily-quest reward credits its count once and hands the count back. */
    @Test
    public void diamondRewardIsCreditedOnceAndReturned() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent TaskFinishedWithRecommendListActivity starts on the 5th finished task.
        Intent intent = new Intent(app, DiamondRewardFinishActivity.class)
                .putExtra("KEY_FROM", "FROM_DAILY_QUEST").putExtra("KEY_LEVEL", 5)
                .putExtra("KEY_FINISH_COUNT", 5).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        DiamondRewardFinishActivity screen = Robolectric.buildActivity(DiamondRewardFinishActivity.class, intent)
                .setup().get();
        int reward = screen.rewardCount;
        // The tiered reward of the 5th finished task.
        assertEquals(5, reward);
        assertEquals("+" + (reward * 3), ((TextView) screen.findViewById(R.id.tv_x3)).getText().toString());
        int before = diamonds();
        screen.findViewById(R.id.iv_close).performClick();
        screen.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + reward, diamonds());
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(reward, shadow.getResultIntent().getIntExtra("KEY_DIAMOND_COUNT", -1));
    }

    /** The play-time screen shows the time and diamonds of its extras; claiming adds them and closes. */
    @Test
    public void playingTimeRewardFollowsItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingTimeTaskFinishActivity.class)
                .putExtra("extra_time", 30).putExtra("extra_reward", 10);
        PlayingTimeTaskFinishActivity screen = Robolectric.buildActivity(PlayingTimeTaskFinishActivity.class, intent)
                .setup().get();
        assertEquals("You have painted for 30 minutes!",
                ((TextView) screen.findViewById(R.id.tv_finish_description)).getText().toString());
        assertEquals("You got 10 diamonds!", ((TextView) screen.findViewById(R.id.tv_reward_text)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_finish_next_level)).getText().toString().contains("60"));
        int before = diamonds();
        screen.findViewById(R.id.tv_claim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 10, diamonds());
        assertEquals("+10", ((TextView) screen.findViewById(R.id.tv_reward_diamond_count)).getText().toString());
    }
}
