package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope

/**
 * Claims the lucky-flop card of task [id] for the user once it has been flipped; the view model
 * updates the flop count when the claim is done.
 */
class ClaimCardRequest(val viewModel: ExhibitionViewModel, val id: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.claimCard(id)
    }
}
