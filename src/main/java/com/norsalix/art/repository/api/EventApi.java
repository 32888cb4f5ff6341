/*
 * Retrofit declarations for three event-feed GET requests: the latest event, a paged album list
 * and a paged theme list. Each returns a call whose body is parsed into a ResultData wrapper.
 */
package com.norsalix.art.repository.api;

import com.norsalix.art.repository.model.AlbumsEventInfo;
import com.norsalix.art.repository.model.LatestEventInfo;
import com.norsalix.art.repository.model.ThemeEventInfo;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EventApi {
    @NotNull
    @GET("coloring/getLastedEvent")
    Call<ResultData<LatestEventInfo>> getLatestEvent(@Query("isSeeMore") int i);

    @NotNull
    @GET("coloring/getSerializeEventList")
    Call<ResultData<AlbumsEventInfo>> getAlbumsList(@Query("isSeeMore") int i, @Query("pageNum") int i2, @Query("pageSize") int i3);

    /**
     * The query names in the annotations are what the server receives; renaming the Java
     * parameters changes nothing in the request.
     */
    @NotNull
    @GET("coloring/getThemeEvent")
    Call<ResultData<ThemeEventInfo>> getThemeEvent(@Query("themeTye") int i, @Query("isSeeMore") int i2, @Query("pageNum") int i3, @Query("pageSize") int i4);
}
