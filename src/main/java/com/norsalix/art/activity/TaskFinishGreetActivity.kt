package com.norsalix.art.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixvonix.lib.TaskStore
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The greeting page that greet style shows first when a task is finished: the finished painting
 * and a continue button, which opens the task finished page with the same extras.
 */
class TaskFinishGreetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_finish_greet)
        val taskId = intent.getStringExtra("extra_id")
        val brief = if (taskId != null) TaskStore.findBrief(taskId) else null
        val preview = findViewById<ImageView>(R.id.iv_greet_preview)
        if (brief != null) {
            Glide.with(this).load(brief.getPreview(false, false)).into(preview)
        }
        findViewById<View>(R.id.tv_greet_continue).setOnClickListener {
            startActivity(Intent(intent).setClass(this, TaskFinishedWithRecommendListActivity::class.java))
            finish()
        }
    }
}
