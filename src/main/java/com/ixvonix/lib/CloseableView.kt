package com.ixvonix.lib

/** A view of a full-screen ad with a close button; its [Listener] hears the close and the end. */
interface CloseableView {
    interface Listener {
        fun onCloseClick()

        fun onFinish()
    }
}
