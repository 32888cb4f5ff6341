/*
 * Produces a Lottie composition result by trying a cached file first and falling back to the
 * network. Each call builds a fresh CompositionFetcher from the context, key and file name. When a
 * cached file exists, its suffix picks the ZIP or JSON parser. A missing cache, a missing file or
 * a failed parse all lead to the network fetch. There, an IOException comes back as a failed
 * result rather than being thrown.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.core.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class CompositionFetchCallable implements Callable {
    public final Context context;
    public final String cacheKey;
    public final String fileName;

    @Override
    public final Object call() throws Exception {
        Context context = this.context;
        String str = this.cacheKey;
        String str2 = this.fileName;
        CompositionFetcher fetcher = new CompositionFetcher(context, str, str2);
        FileFormat fileFormat = FileFormat.ZIP;
        CompositionCache cache = fetcher.cache;
        LottieComposition lottieComposition = null;
        // Without a cache on the fetcher, the lookup is skipped and the network path below is used
        // directly.
        if (cache != null) {
            String url = fetcher.url;
            Pair pair = null;
            try {
                FileFormat fileFormat2 = FileFormat.JSON;
                // The JSON-named file is checked before the ZIP-named one, so if both exist the
                // JSON copy wins.
                File file = new File(cache.getCacheDir(), CompositionCache.filenameForUrl(url, fileFormat2, false));
                if (!file.exists()) {
                    file = new File(cache.getCacheDir(), CompositionCache.filenameForUrl(url, fileFormat, false));
                    if (!file.exists()) {
                        file = null;
                    }
                }
                if (file != null) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    // The format is re-derived from the path: a ".zip" suffix means ZIP and
                    // anything else means JSON.
                    FileFormat fileFormat3 = file.getAbsolutePath().endsWith(".zip") ? fileFormat : fileFormat2;
                    file.getAbsolutePath();
                    LottieLog.debug();
                    pair = new Pair<>(fileFormat3, fileInputStream);
                }
            } catch (FileNotFoundException unused) {
                // no readable cached file; fall through to the network
            }
            if (pair != null) {
                FileFormat fileFormat4 = (FileFormat) pair.first;
                InputStream inputStream = (InputStream) pair.second;
                // ZIP data is wrapped in a ZipInputStream, and both parsers key the composition by
                // fetcher.url. A null value means parsing failed, which leaves lottieComposition
                // null and sends control to the network.
                Object value = (fileFormat4 == fileFormat
                        ? CompositionFactory.fromZipStreamSync(new ZipInputStream(inputStream), fetcher.url)
                        : CompositionFactory.fromJsonInputStreamSync(inputStream, fetcher.url)).value;
                if (value != null) {
                    lottieComposition = (LottieComposition) value;
                }
            }
        }
        if (lottieComposition != null) {
            return new CompositionResult<LottieComposition>(lottieComposition);
        }
        LottieLog.debug();
        try {
            // Only IOException is turned into a failed result; other exceptions from the fetch
            // propagate, since call() declares throws Exception.
            return fetcher.fetchFromNetwork();
        } catch (IOException e) {
            return new CompositionResult<LottieComposition>(e);
        }
    }

    public CompositionFetchCallable(Context context, String str, String str2) {
        this.context = context;
        this.cacheKey = str;
        this.fileName = str2;
    }
}
