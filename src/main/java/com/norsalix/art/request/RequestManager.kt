package com.norsalix.art.request

import com.norsalix.art.PaintingApplication
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import okhttp3.OkHttpClient
import androidx.core.content.ContextCompat
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds, once, the client of the app's own server. The server's address is a setting: the
 * system property "server.base.url" if set, else the string resource server_base_url.
 */
object RequestManager {

    private val apiService: ApiService by lazy {
        val baseUrl = System.getProperty("server.base.url")
            ?: PaintingApplication.instance!!.getString(R.string.server_base_url)
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            // Callbacks on the main thread, as Retrofit does on Android.
            .callbackExecutor(ContextCompat.getMainExecutor(PaintingApplication.instance!!))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getApi(): ApiService = apiService
}
