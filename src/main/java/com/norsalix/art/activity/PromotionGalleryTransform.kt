package com.norsalix.art.activity

import com.google.gson.Gson
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The promotion store's gallery shows each painting finished: a copy of the brief whose preview
 * is its finished picture, when it has one.
 */
object PromotionGalleryTransform : (PaintingTaskBrief) -> PaintingTaskBrief {
    private val gson = Gson()

    override fun invoke(brief: PaintingTaskBrief): PaintingTaskBrief {
        val json = gson.toJsonTree(brief).asJsonObject
        val finished = json.get("previewFinish") ?: return brief
        json.add("preview", finished)
        return gson.fromJson(json, PaintingTaskBrief::class.java)
    }
}
