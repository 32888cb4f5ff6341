package com.norsalix.art.model

/**
 * An activity that keeps the dialog shown over it, so it can close the dialog when needed; the
 * dialog registers itself on attach and clears the registration on dismiss.
 */
interface ActivityCallFragmentListener {
    fun setListener(listener: HintControlInterface?)
}
