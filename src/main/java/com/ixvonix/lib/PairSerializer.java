/*
 * Serializer for two-value pairs with the serial name "kotlin.Pair". It passes the key and value
 * serializers to its base class, reads the two parts from a DateMonthItem through getFirst and
 * getSecond, and builds a new DateMonthItem from two values in toResult. Its descriptor is built
 * once in the constructor and returned unchanged.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class PairSerializer<K, V> extends PairSerializerBase {
   @NotNull
   public final PairDescriptor descriptor;

   public PairSerializer(@NotNull KSerializer keySerializer, @NotNull KSerializer valueSerializer) {
      super(keySerializer, valueSerializer);
      // The descriptor has no type-parameter descriptors; its two elements come from
      // PairDescriptorBuilder.
      this.descriptor = CoroutineLauncher.buildDescriptor("kotlin.Pair", new SerialDescriptor[0], (UnaryFunction)(new PairDescriptorBuilder(keySerializer, valueSerializer)));
   }

   @Override
   public final Object getFirst(Object value) {
      DateMonthItem pair = (DateMonthItem)value;
      Intrinsics.checkNotNullParameter(pair, "<this>");
      return pair.first;
   }

   @Override
   public final Object getSecond(Object value) {
      DateMonthItem pair = (DateMonthItem)value;
      Intrinsics.checkNotNullParameter(pair, "<this>");
      return pair.second;
   }

   @Override
   public final Object toResult(Object first, Object second) {
      return new DateMonthItem<>(first, second);
   }

   @Override
   @NotNull
   public final SerialDescriptor getDescriptor() {
      return (SerialDescriptor)this.descriptor;
   }
}
