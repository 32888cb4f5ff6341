package com.norsalix.art.model

/** A dialog its host activity can close (for example when the host goes on to another task). */
interface HintControlInterface {
    fun closeDialogFragment()
}
