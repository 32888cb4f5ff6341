package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the Discover tab's exhibitions and lucky-flop cards in the view model's scope; the
 * results reach the fragment through the view model's LiveData.
 */
class ExhibitionLoadBlock(val viewModel: ExhibitionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadExhibitions()
    }
}
