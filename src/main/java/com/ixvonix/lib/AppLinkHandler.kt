package com.ixvonix.lib

import android.content.Context
import android.net.Uri

/**
 * Keeps the task list named by the link the app was installed from (its "list_key" parameter),
 * under "fb_list_key" in misc_prefs, for the screens that open it.
 */
class AppLinkHandler(private val context: Context) : DeepLinkCallback {

    override fun invoke(p1: Uri) = onAppLink(p1)

    fun onAppLink(uri: Uri?) {
        val listKey = uri?.getQueryParameter("list_key")
        if (!listKey.isNullOrEmpty()) {
            context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit()
                .putString("fb_list_key", listKey).apply()
        }
    }
}
