package com.ixvonix.lib

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/** Downloads files in the background, one at a time. */
object FileDownloader {

    interface Listener {
        fun onCompleted(file: File)

        fun onFailed(error: Throwable)
    }

    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Downloads [url] to [path] (through a temporary file, so a broken download leaves nothing
     * at [path]). [id] names the download in errors.
     */
    @JvmStatic
    fun download(id: String, url: String, path: String, listener: Listener) {
        executor.execute {
            val target = File(path)
            val partial = File("$path.part")
            try {
                target.parentFile?.mkdirs()
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        throw IOException("Download of $id failed: HTTP ${response.code}")
                    }
                    partial.outputStream().use { out -> body.byteStream().copyTo(out) }
                }
                if (!partial.renameTo(target)) {
                    throw IOException("Download of $id could not be moved to $path")
                }
                listener.onCompleted(target)
            } catch (e: Exception) {
                partial.delete()
                listener.onFailed(e)
            }
        }
    }
}
