/*
 * Publishes itself in the companion's instance from onCreate until onDestroy. A tap on got-it only
 * dismisses the dialog.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * The library's first-run guide. While it is on screen ([instance] set), the library's tabs do
 * not change.
 */
class LibraryGuideDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
        instance = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_library_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.tv_got_it).setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only if no newer guide replaced it: if a second guide is created before the first
        // is destroyed, the first's onDestroy leaves the second registered.
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        /**
         * JvmStatic gives Java callers a static getInstance(); the private setter keeps writes
         * inside this class.
         */
        @JvmStatic
        var instance: LibraryGuideDialog? = null
            private set
    }
}
