/*
 * Builds a debug list from PushMsgManager's registered messages, which are JSON strings, taking
 * each title from data.content.notification. The messages list and the titles list share indexes,
 * so a tapped row maps straight back to its raw message string, which goes to onAction under the
 * "msg" key.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.smartcross.app.pushmsg.PushMsgManager
import org.json.JSONObject

/**
 * Debug screen: the push messages registered with the push SDK, listed by title; a tap sends that
 * message again.
 */
class PushMsgResendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_msg_resend)
        // Converted to a list once here, so the positions the adapter reports index into the same
        // messages the titles came from.
        val messages = PushMsgManager.getRegisteredMessages().toList()
        val titles = messages.map {
            // Each message needs the nested data, content and notification objects, or
            // getJSONObject throws and the screen does not open; a missing title alone gives an
            // empty row.
            JSONObject(it).getJSONObject("data").getJSONObject("content")
                .getJSONObject("notification").optString("title")
        }
        findViewById<ListView>(R.id.lv_push_msg)!!.apply {
            adapter = ArrayAdapter(this@PushMsgResendActivity, android.R.layout.simple_list_item_1, titles)
            setOnItemClickListener { _, _, position, _ ->
                PushMsgManager.onAction("action_reg_msg", Bundle().apply { putString("msg", messages[position]) })
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PushMsgResendActivity::class.java))
        }
    }
}
