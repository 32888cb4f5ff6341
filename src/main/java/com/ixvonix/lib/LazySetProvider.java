/*
 * Provides a set built lazily from a collection of element providers. The first get calls each
 * provider once, caches the results in a concurrent set and drops the provider set; later calls
 * skip straight to returning a read-only view of the cache.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider<T> implements SessionProvider<Set<T>> {
   public volatile Set<T> cachedSet;
   public volatile Set<SessionProvider<T>> pendingSuppliers;

   public LazySetProvider(Collection<SessionProvider<T>> collection) {
      this.cachedSet = null;
      this.pendingSuppliers = Collections.newSetFromMap(new ConcurrentHashMap());
      this.pendingSuppliers.addAll(collection);
   }

   @Override
   public final Set<T> get() {
       // Double-checked locking on the volatile cachedSet: only the caller that still finds it
       // null inside the lock builds the set, and providers returning equal values collapse into
       // one element.
       if (cachedSet == null) {
           synchronized (this) {
               if (cachedSet == null) {
                   Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap());
                   synchronized (this) {
                       for (SessionProvider<T> supplier : pendingSuppliers) {
                           set.add(supplier.get());
                       }
                       cachedSet = set;
                       pendingSuppliers = null;
                   }
               }
           }
       }
      // The returned view cannot be modified but stays backed by the cached concurrent set.
      return Collections.unmodifiableSet(this.cachedSet);
   }

}
