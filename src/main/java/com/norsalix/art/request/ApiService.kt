package com.norsalix.art.request

import com.google.gson.JsonObject
import com.norsalix.art.model.EventItemList
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.model.PostUgcResult
import com.norsalix.art.model.Theme
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The calls to the app's own server.
 */
interface ApiService {

    /** Uploads a picture the user cropped, to become their own task. */
    @Multipart
    @POST("coloring/uploadUgcTask")
    fun uploadUgcTask(@Part file: MultipartBody.Part): Call<ResultData<PostUgcResult>>

    /** Deletes a picture the user uploaded. */
    @FormUrlEncoded
    @POST("coloring/deleteUgcTask")
    fun deleteUgcTask(@Field("taskId") taskId: String): Call<ResultData<Any>>

    /** Sends the email address the user left for an event's prize. */
    @FormUrlEncoded
    @POST("coloring/eventEmail")
    fun eventEmail(@Field("eventId") eventId: String, @Field("email") email: String): Call<ResultData<Any>>

    @GET("coloring/getEventList")
    fun getEventList(@QueryMap params: Map<String, String>): Call<ResultData<EventItemList>>

    /** The same list with every field the server keeps of each event (an event screen's art). */
    @GET("coloring/getEventList")
    fun getEventJson(@QueryMap params: Map<String, String>): Call<ResultData<JsonObject>>

    /** One page of the tasks of a category. */
    @GET("coloring/getPaintingTaskList")
    fun getPaintingTaskList(
        @Query("key") key: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ResultData<PaintingTaskBriefList>>

    /** One theme: its texts, banner, dates and rewards. */
    @GET("coloring/getTheme")
    fun getTheme(@Query("id") id: String): Call<ResultData<Theme>>

    @GET("coloring/getCountryConfig")
    fun getCountryConfig(): Call<ResultData<CountryConfigResponse>>
}
