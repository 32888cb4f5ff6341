/*
 * Serializer for primitive float arrays, built on an ArraySerializer base with a float element
 * schema. Encoding writes elements 0 to size-1 one at a time. Decoding wraps an array in a
 * FloatArrayBuilder and appends each decoded float at the builder's position. The single INSTANCE
 * is the shared entry point.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class FloatArraySerializer extends ArraySerializer {
	@NotNull
	public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

	@Override
	public final int collectionSize(Object obj) {
		float[] fArr = (float[]) obj;
		Intrinsics.checkNotNullParameter(fArr, "<this>");
		return fArr.length;
	}

	@Override
	public final void readElement(CompositeDecoder decoder, int index, Object obj, boolean checkIndex) {
		float floatValue;
		FloatArrayBuilder builder = (FloatArrayBuilder) obj;
		Intrinsics.checkNotNullParameter(builder, "builder");
		floatValue = decoder.decodeFloatElement(descriptor, index);
		// Capacity is ensured before the write so position always points inside buffer. The
		// decoded index picks the source element; the destination is always the next position,
		// which then advances by one.
		ArrayBuilderUtils.ensureCapacity(builder);
		float[] fArr = builder.buffer;
		int i = builder.position;
		builder.position = i + 1;
		fArr[i] = floatValue;
	}

	@Override
	public final Object toBuilder(Object obj) {
		float[] fArr = (float[]) obj;
		Intrinsics.checkNotNullParameter(fArr, "<this>");
		return new FloatArrayBuilder(fArr);
	}

	@Override
	public final void writeContent(CompositeEncoder encoder, Object obj, int size) {
		float[] fArr = (float[]) obj;
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(fArr, "content");
		for (int i = 0; i < size; i++) {
			encoder.encodeFloatElement(descriptor, i, fArr[i]);
		}
	}

	@Override
	public final Object empty() {
		return new float[0];
	}

	public FloatArraySerializer() {
		super(FloatSerializerSchema.INSTANCE);
	}
}
