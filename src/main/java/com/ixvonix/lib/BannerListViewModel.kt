package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.banner.BannerInfoList

/** The library's banners; the first read starts when the model is made. */
class BannerListViewModel(application: Application) : AndroidViewModel(application) {
    val bannerList: LiveData<Resource<BannerInfoList>> = BannerRepositoryHolder.obtain().data

    init {
        BannerRepositoryHolder.obtain().load(false)
    }
}
