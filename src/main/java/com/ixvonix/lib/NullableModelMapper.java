/*
 * A single shared one-argument function that passes its input through OrtbModelConverter,
 * substituting the converter's default model when the input is null.
 */
package com.ixvonix.lib;

/**
 * Converts a model, falling back to the lazily created default model when given null.
 */
public final class NullableModelMapper extends Lambda implements UnaryFunction {
    public static final NullableModelMapper instance = new NullableModelMapper();

    @Override
    public final Object invoke(Object obj) {
        com.moloco.sdk.internal.ortb.model.k model = (com.moloco.sdk.internal.ortb.model.k) obj;
        if (model != null) {
            return OrtbModelConverter.convert(model);
        }
        com.moloco.sdk.internal.ortb.model.k defaultModel = (com.moloco.sdk.internal.ortb.model.k) OrtbModelConverter.defaultModel.getValue();
        return OrtbModelConverter.convert(defaultModel);
    }

    public NullableModelMapper() {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
        super(1);
    }
}
