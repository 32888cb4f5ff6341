package com.norsalix.art.model

/** How a theme opens: straight away, or once its module's data has been loaded. */
enum class GoToThemeIntentType {
    Direct,
    Process,
}
