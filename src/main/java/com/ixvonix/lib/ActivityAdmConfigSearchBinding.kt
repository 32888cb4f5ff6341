package com.ixvonix.lib

import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the config search screen that its code uses. [flags] is not read.
 */
class ActivityAdmConfigSearchBinding(
    val root: ConstraintLayout,
    val btnBack: ImageButton,
    val btnClear: ImageView,
    val btnReset: ImageButton,
    val recyclerView: RecyclerView,
    val search: EditText,
    val flags: Int
)
