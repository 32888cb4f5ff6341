package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

/** The library's modules. */
data class ModuleList(
    @SerializedName("modules")
    val modulesList: List<Module> = emptyList(),
)
