/*
 * Computes an integer value for a keyframe at progress f. A non-null result from the optional
 * value callback wins; otherwise the start and end values are interpolated with f clamped to the
 * range 0 to 1.
 */
package com.ixvonix.lib;

import java.util.List;

public final class IntKeyframeEvaluator extends KeyframeAnimation {
    public IntKeyframeEvaluator(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float f) {
         return evaluate(keyframe, f);
    }

    public int evaluate(Keyframe<Integer> keyframe, float f) {
        Integer num = (Integer) keyframe.startValue;
        // Both ends must be set; either one null throws before the callback is consulted.
        if (num == null || ((Integer) keyframe.endValue) == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int intValue = num.intValue();
        Integer num2 = (Integer) keyframe.endValue;
        int i2 = num2.intValue();
        ValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            keyframe.endFrame.floatValue();
            getProgress();
            Integer num3 = (Integer) valueCallback.resolve(num, num2);
            if (num3 != null) {
                return num3.intValue();
            }
        }
        // Example: f = 1.5 clamps to 1.0 and f = -0.2 clamps to 0.0 before Logger2.lerp receives
        // them.
        return Logger2.lerp(MathUtils.clamp(f, 0.0f, 1.0f), intValue, i2);
    }
}
