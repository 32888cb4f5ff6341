/*
 * Abstract base for serializers of collection-like types. Subclasses supply a mutable builder, its
 * size, per-element reading and the final build step, and decodeCollection drives them in a fixed
 * order. Decoding creates a builder, opens a structure on the decoder for this serializer's
 * descriptor, reads elements by index until the decoder reports -1, then closes the structure and
 * turns the builder into the result.
 */
package com.ixvonix.lib;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;

import org.jetbrains.annotations.NotNull;

public abstract class CollectionSerializer<Element, Collection, Builder> implements KSerializer<Collection> {
   @NotNull
   public abstract Iterator<Element> collectionIterator(Collection collection);

   public abstract int collectionSize(Collection collection);

   public abstract Builder toBuilder(Collection collection);

   public abstract int builderSize(Builder builder);

   public abstract void readElement(@NotNull StructureDecoder decoder, int index, Builder builder, boolean checkIndex);

   public abstract Builder createBuilder();

   public abstract Collection buildCollection(Builder builder);

   @Override
   public Collection deserialize(@NotNull Decoder decoder) {
       Intrinsics.checkNotNullParameter(decoder, "decoder");
       return (Collection) this.decodeCollection(decoder);
   }

   public final Object decodeCollection(@NotNull Decoder decoder) {
       CollectionSerializer<Element, Collection, Builder> collectionSerializer = this;
       Intrinsics.checkNotNullParameter(decoder, "decoder");
       Builder builder = collectionSerializer.createBuilder();
       // Decoded indexes are shifted by whatever the fresh builder already holds; with an empty
       // builder the offset is 0, so decoder index 2 is read into builder slot 2.
       int startIndex = collectionSerializer.builderSize(builder);
       StructureDecoder structureDecoder = decoder.b(collectionSerializer.getDescriptor());
       structureDecoder.decodeSequentially();

       while(true) {
           int index = structureDecoder.decodeElementIndex(collectionSerializer.getDescriptor());
           // -1 ends the loop; endStructure is called before buildCollection so the decoder
           // finishes the structure before the result is built.
           if (index == -1) {
               structureDecoder.endStructure(collectionSerializer.getDescriptor());
               return collectionSerializer.buildCollection(builder);
           }

           // checkIndex is passed as true for every element read by this loop.
           collectionSerializer.readElement(structureDecoder, index + startIndex, builder, true);
       }
   }
}
