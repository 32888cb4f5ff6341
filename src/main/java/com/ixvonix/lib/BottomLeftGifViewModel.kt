package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.GifInfoList

/** The pictures of the library's bottom-left player; the first read starts when the model is made. */
class BottomLeftGifViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: GifRepository = Repositories.bottomLeftGifLoader
        ?: GifRepository().also { Repositories.bottomLeftGifLoader = it }

    val gifList: LiveData<Resource<GifInfoList>> = repository.gifListData

    init {
        repository.load(false)
    }
}
