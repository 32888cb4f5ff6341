package com.norsalix.art.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixvonix.lib.ActionClickListener
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaces
import com.ixvonix.lib.ClickRouter
import com.norsalix.art.view.JourneyTheme
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shown between the pictures of a journey stage ("extra_journey_stage"): the stage's progress and
 * the next unfinished picture after "EXTRA_LAST_TASK_ID", which "color next" opens (after the
 * enter ad, see ActionClickListener 13). Without a journey stage it finishes at once.
 */
class JourneyColorNextActivity : BaseActivity() {

    /** The picture "color next" opens; null until the stage's list is read. */
    @JvmField
    var nextTaskId: String? = null

    @JvmField
    val enterAd: AdSpace = AdSpaces.getEnterDetailUnlockAdSpace()

    private var stage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stage = intent.getIntExtra("extra_journey_stage", 0)
        val theme = JourneyTheme.getByStage(stage)
        if (theme == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_module_event_color_next)
        val subtitle = findViewById<AppCompatTextView>(R.id.tv_subtitle)
        val preview = findViewById<AppCompatImageView>(R.id.iv_preview)
        findViewById<View>(R.id.tv_color_next).setOnClickListener(ActionClickListener(this, 13))
        findViewById<View>(R.id.iv_close).setOnClickListener(ClickRouter(this, 17))
        if (enterAd.needLoad(false)) {
            enterAd.load(this, null)
        }
        val lastTaskId = intent.getStringExtra("EXTRA_LAST_TASK_ID")
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { theme.loadTasks() }
            val next = theme.nextTask(this@JourneyColorNextActivity, lastTaskId)
            if (next == null) {
                finish()
                return@launch
            }
            nextTaskId = next.id
            theme.progress(this@JourneyColorNextActivity)?.let { (done, total) ->
                subtitle.visibility = View.VISIBLE
                subtitle.text = getString(R.string.module_event_color_next_subtitle, done, total)
            }
            Glide.with(this@JourneyColorNextActivity).load(next.getPreview(false, true)).into(preview)
        }
    }

    /** Opens the painting screen for taskId as part of this journey stage and closes this one. */
    fun gotoDetail(taskId: String) {
        val detail = PaintingTaskActivity.createIntent(this, taskId, "journey")
        detail.putExtra("extra_journey_stage", stage)
        startActivity(detail)
        finish()
    }
}
