/*
 * Builds a JsonArray from encoded elements. Each element's name is its index written as a decimal
 * string, and putElement parses that name back to insert at that position. Index 2 becomes "2",
 * then elements.add(2, element). Insertion needs the index to be no greater than the current size,
 * or ArrayList throws IndexOutOfBoundsException.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import java.util.ArrayList;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

public final class JsonArrayEncoder extends AbstractJsonTreeEncoder {
    public JsonArrayEncoder(@NotNull Json json, @NotNull UnaryFunction<? super JsonElement, Unit> unaryFunction) {
        super(json, unaryFunction);
    }

    @NotNull
    public final ArrayList<JsonElement> elements = new ArrayList<>();

    @Override
    @NotNull
    public final String composeName(@NotNull SerialDescriptor serialDescriptor, int i) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        return String.valueOf(i);
    }

    @Override
    @NotNull
    public final JsonElement getCurrent() {
        // Each call builds a JsonArray over the elements collected so far.
        return new JsonArray(this.elements);
    }

    @Override
    public final void putElement(@NotNull String str, @NotNull JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(jsonElement, "element");
        this.elements.add(Integer.parseInt(str), jsonElement);
    }
}
