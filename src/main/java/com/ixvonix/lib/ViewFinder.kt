package com.ixvonix.lib

import android.app.Activity
import android.content.res.Resources
import android.view.View

/**
 * Finds views by the name of their id, for layouts that not every build has every view of.
 */
object ViewFinder {

    /** The view under [view] whose id is named [name] (of type [defType]), null if none is. */
    @JvmStatic
    fun <T : View> findViewByName(activity: Activity, resources: Resources, name: String, defType: String, view: View): T? {
        val id = resources.getIdentifier(name, defType, activity.packageName)
        return if (id == 0) null else view.findViewById(id)
    }
}
