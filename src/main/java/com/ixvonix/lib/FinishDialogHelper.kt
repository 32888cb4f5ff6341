package com.ixvonix.lib

import com.norsalix.art.model.ConstellationInfo

/**
 * Readies the dialog for finishing every constellation: it is to be shown once only.
 */
object FinishDialogHelper {

    fun prepare() {
        ConstellationInfo.constellationInfo.shownFinishDialog = true
    }
}
