/*
 * Observes a module load for a theme. It ignores null results, loading or error states, and empty
 * data, so observing goes on until a success arrives. On success it writes a Direct intent into
 * the shared intents map and stops the activity's observation of moduleData.
 */
package com.norsalix.art.activity

import android.content.Intent
import androidx.lifecycle.Observer
import com.ixvonix.lib.LoadState
import com.ixvonix.lib.ModuleViewModel
import com.ixvonix.lib.Resource
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.model.Module

/**
 * Completes a theme's cached intents once its module has loaded: the theme can then open
 * directly. Stops observing after that.
 */
class ThemeModuleCallback(
    val themeKey: String,
    val intents: Map<GoToThemeIntentType, Intent>,
    val moduleType: Int,
    val activity: PaintingTaskListActivity,
    val moduleKey: String,
    val processIntent: Intent,
    val moduleViewModel: ModuleViewModel,
) : (Resource<Module>?) -> Unit {
    override fun invoke(resource: Resource<Module>?) {
        if (resource == null || resource.status != LoadState.SUCCESS) {
            return
        }
        val module = resource.data ?: return
        // The map is read-only in its type, so this cast lets the callback write into the caller's
        // map. A map that is not mutable at runtime ends the call with the observers still
        // attached.
        val mutableIntents = intents as? MutableMap<GoToThemeIntentType, Intent> ?: return
        mutableIntents[GoToThemeIntentType.Direct] = ModuleThemeActivity.IntentFactory.createIntent(activity, module, themeKey)
        // This removes every observer the activity holds on this LiveData, not only this callback.
        moduleViewModel.moduleData().removeObservers(activity)
    }
}
