/*
 * Descriptor-building lambda for pairs: it adds two elements, "first" and "second", whose
 * descriptors come from the key and value serializers.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import kotlinx.serialization.KSerializer;

public final class PairDescriptorBuilder extends Lambda implements UnaryFunction {
   public final KSerializer keySerializer;
   public final KSerializer valueSerializer;

   @Override
   public final Object invoke(Object value) {
      ClassDescriptorBuilder builder = (ClassDescriptorBuilder)value;
      Intrinsics.checkNotNullParameter(builder, "$this$buildClassSerialDescriptor");
      // Elements are added in order, so "first" becomes element 0 and "second" element 1 of the
      // built descriptor.
      ClassDescriptorBuilder.addElement(builder, "first", this.keySerializer.getDescriptor());
      ClassDescriptorBuilder.addElement(builder, "second", this.valueSerializer.getDescriptor());
      return Unit.INSTANCE;
   }

   public PairDescriptorBuilder(KSerializer keySerializer, KSerializer valueSerializer) {
      super(1);
      this.keySerializer = keySerializer;
      this.valueSerializer = valueSerializer;
   }
}
