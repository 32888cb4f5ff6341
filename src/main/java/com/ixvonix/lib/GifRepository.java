package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.norsalix.art.model.GifInfoList;

/**
 * The library's animated pictures, kept by the remote config as JSON ("bottom_left_gif_list").
 * {@link #gifListData} carries each read; {@link #gifInfoList} is the last list read.
 */
public final class GifRepository {
    public final MutableLiveData<Resource<GifInfoList>> gifListData = new MutableLiveData<>();
    public GifInfoList gifInfoList = new GifInfoList();
    private final RemoteConfigListLoader<GifInfoList> loader =
            new RemoteConfigListLoader<>("bottom_left_gif_list", GifInfoList.class);

    public GifRepository() {
        loader.getData().observeForever(new Observer<Resource<GifInfoList>>() {
            @Override
            public void onChanged(Resource<GifInfoList> resource) {
                if (resource.status == LoadState.SUCCESS && resource.data != null) {
                    gifInfoList = resource.data;
                }
                gifListData.setValue(resource);
            }
        });
    }

    public final void load(boolean force) {
        loader.load(force);
    }
}
