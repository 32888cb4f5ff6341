package com.ixvonix.lib

import com.norsalix.art.request.CountryConfigResponse
import com.norsalix.art.request.RequestManager
import java.io.IOException

/**
 * Whether the user's country is one of those the server lists for country-specific behaviour.
 * At start the answer comes from [countries]; [fetchCountryConfig] then asks the server, and
 * CountryConfigObserver stores its answer.
 */
object CountryConfigHelper {

    const val TAG = "CountryConfigHelper"

    /** The countries known before the server answers: none. */
    @JvmField
    val countries: List<String> = emptyList()

    @JvmField
    var isCountryIncluded: Boolean = false

    /** Asks the server for its country list; run it off the main thread. */
    @JvmStatic
    @Throws(IOException::class)
    fun fetchCountryConfig(): CountryConfigResponse {
        val response = RequestManager.getApi().getCountryConfig().execute()
        return response.body()?.data
            ?: throw IOException("fetchCountryConfig failed: ${response.code()} ${response.message()}")
    }
}
