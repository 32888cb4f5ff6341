package com.ixvonix.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Shows the first picture of a category banner's category beside the banner once the category
 * has loaded.
 */
class CategoryBannerObserver(
    val wrapper: BannerItemWrapper,
    val key: String,
    val fragment: Fragment,
) : Observer<Resource<List<PaintingTaskBrief>>?> {

    override fun onChanged(value: Resource<List<PaintingTaskBrief>>?) {
        if (value == null || value.status != LoadState.SUCCESS || !fragment.isAdded) {
            return
        }
        val first = value.data?.firstOrNull() ?: return
        val imageView = wrapper.referenceImage ?: return
        Glide.with(fragment).load(first.getPreview(false, false)).into(imageView)
    }
}
