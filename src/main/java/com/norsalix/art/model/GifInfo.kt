package com.norsalix.art.model

/**
 * One animated picture of the library (the bottom-left player, the gallery): its picture
 * [gifUrl] and what a tap on it opens, by [gifType]: the task list, theme (of module
 * [moduleKey]), category, badge quest or event named by [referenceKey] (with [parentKey] where
 * it sits inside another), the link [url], or the app of [theme].
 */
data class GifInfo(
    val id: String = "",
    val gifType: Int = 0,
    val gifUrl: String = "",
    val referenceKey: String = "",
    val parentKey: String? = null,
    val moduleKey: String? = null,
    val url: String? = null,
    val theme: AppTheme = AppTheme(),
) {
    /** What a type-11 picture promotes: its title, store link, banner, brief and description. */
    data class AppTheme(
        val title: String = "",
        val swapUrl: String = "",
        val bannerImg2: String = "",
        val brief: String = "",
        val description: String = "",
    )
}
