/*
 * Passes a successfully loaded picture list to the fragment's player, along with the fragment's
 * listener.
 */
package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.model.GifInfoList

/** Hands the loaded pictures to the library's bottom-left player. */
class BottomLeftGifObserver(val fragment: PaintingTaskListContainerFragment) : Observer<Resource<GifInfoList>?> {
    override fun onChanged(value: Resource<GifInfoList>?) {
        // Loading and failed states are skipped, as are updates after the fragment's view is gone.
        if (value == null || value.status != LoadState.SUCCESS || fragment.view == null) return
        val player = fragment.imagePlayer
        player.listener = fragment.gifPlayerListener
        // A success with null data clears the player.
        player.setItems(value.data?.gifList ?: emptyList())
    }
}
