/*
 * Zero-argument factory that creates a new ServiceClient from the ServiceLocator's current value
 * each time it is invoked.
 */
package com.ixvonix.lib;

public final class ServiceFactory extends Lambda implements Provider {
   public static final ServiceFactory INSTANCE = new ServiceFactory();

   public ServiceFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new ServiceClient(ServiceLocator.current());
   }
}
