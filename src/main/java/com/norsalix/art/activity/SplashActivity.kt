package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixvonix.lib.PushTracker
import com.norsalix.art.PaintingApplication
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The launcher. It notes the launch, reports the push it was opened from, shows the app's
 * picture for a moment and goes on: to the Halloween promotion when that is due at launch
 * (which then opens the task list), else to the splash ad screen, which opens the task list.
 * The extras it was started with (from a widget or a push) go on with it.
 */
class SplashActivity : AppCompatActivity() {

    companion object {
        private const val SPLASH_DELAY_MS = 800L
    }

    private val handler = Handler(Looper.getMainLooper())
    private val openNext = Runnable { openNextScreen() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val now = System.currentTimeMillis()
        PaintingApplication.launchTimestamp = now
        getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
            .putLong("prefAppLastLaunchTimestamp", now).apply()

        val pushInfo = intent.getStringExtra("EXTRA_LOCAL_PUSH_INFO")
        if (pushInfo != null) {
            PushTracker.instance.onPushClick(pushInfo)
        }

        handler.postDelayed(openNext, SPLASH_DELAY_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacks(openNext)
        super.onDestroy()
    }

    private fun openNextScreen() {
        val next = if (HalloweenPromotionActivity.LaunchGate.shouldShowOnLaunch(this)) {
            Intent(this, HalloweenPromotionActivity::class.java)
                .putExtras(intent)
                .putExtra("launch_task_list_activity", true)
                .putExtra("from", "launch")
        } else {
            Intent(this, ShowFullScreenAdActivity::class.java).putExtras(intent)
        }
        startActivity(next)
        finish()
    }
}
