/*
 * Serializes ArrayList values through a shared collection serializer base. The base receives the
 * element serializer. This class supplies the list-specific hooks: a fresh ArrayList as the
 * builder, insertion at an index, the size, and a result step that returns the builder unchanged.
 * The descriptor wraps the element serializer's descriptor, so the list's schema is derived from
 * its element type.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class ArrayListSerializer<E> extends CollectionSerializerBase {
    @NotNull
    public final ElementListDescriptor descriptor;

    public ArrayListSerializer(@NotNull KSerializer<E> element) {
        super(element);
        Intrinsics.checkNotNullParameter(element, "element");
        descriptor = new ElementListDescriptor(element.getDescriptor());
    }

    /**
     * The builder is already an ArrayList, so it is returned as the finished result without
     * copying.
     */
    @Override
    public final Object toResult(Object o) {
        ArrayList arrayList = (ArrayList) o;
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        return arrayList;
    }

    @Override
    public final Object toBuilder(Object o) {
        Intrinsics.checkNotNullParameter(null, "<this>");
        throw null;
    }

    @Override
    public final int sizeOf(Object o) {
        ArrayList arrayList = (ArrayList) o;
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        return arrayList.size();
    }

    @Override
    public final Object createBuilder() {
        return new ArrayList();
    }

    @Override
    public final void insert(int i, Object obj, Object value) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        arrayList.add(i, value);
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
