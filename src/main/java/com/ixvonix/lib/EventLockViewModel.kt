package com.ixvonix.lib

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel

/**
 * Decides whether the event page is locked. Events come from the server, so the page is locked
 * while the device has no network connection.
 */
class EventLockViewModel : ViewModel() {
    fun isLocked(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected != true
    }
}
