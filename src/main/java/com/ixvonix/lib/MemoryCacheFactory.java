/*
 * Builds the image loader's bitmap memory cache, sized as a share of the app's memory class from
 * ActivityManager. The size-limited or fallback cache and the BitmapMemoryCache around it share
 * one SecondaryMemoryCache pool.
 */
package com.ixvonix.lib;

import android.app.ActivityManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

public final class MemoryCacheFactory extends Lambda implements Provider {
   public final ImageLoaderSetup.Options memoryConfig;

   public MemoryCacheFactory(ImageLoaderSetup.Options options) {
      super(0);
      this.memoryConfig = options;
   }

   @Override
   public final Object invoke() {
      Context context = this.memoryConfig.context;
      // Share of the app's memory class used for the cache
      double percent = 0.2;
      try {
         Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
         NullChecks.checkNotNull(systemService);
         // Low-RAM devices get 15 percent; if the service lookup throws, the 20 percent default
         // stays.
         if (((ActivityManager) systemService).isLowRamDevice()) {
            percent = 0.15;
         }
      } catch (Exception e) {
      }

      SecondaryMemoryCache pool = new SecondaryMemoryCache();
      int maxSize = 0;
      if (percent > 0.0) {
         // 256 MB is used whenever the memory class cannot be read.
         int memoryClass = 256;
         try {
            Object systemService = ContextCompat.getSystemService(context, ActivityManager.class);
            NullChecks.checkNotNull(systemService);
            ActivityManager activityManager = (ActivityManager) systemService;
            // ApplicationInfo.FLAG_LARGE_HEAP
            boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
            memoryClass = largeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();
         } catch (Exception e) {
         }
         double bytesPerUnit = 1024;
         // The memory class is in megabytes, so it is scaled by 1024 twice: 0.2 * 256 MB gives
         // 53687091 bytes after truncation.
         maxSize = (int) (percent * memoryClass * bytesPerUnit * bytesPerUnit);
      }

      MemoryCache memoryCache;
      // A size of zero or less falls back to MemoryCacheWrapper over the same pool.
      if (maxSize > 0) {
         memoryCache = new LruMemoryCache(maxSize, pool);
      } else {
         memoryCache = new MemoryCacheWrapper(pool);
      }
      BitmapMemoryCache bitmapMemoryCache = new BitmapMemoryCache(memoryCache, pool);
      return bitmapMemoryCache;
   }
}
