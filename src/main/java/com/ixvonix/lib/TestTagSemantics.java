/*
 * A one-argument function that casts its argument to SemanticsPropertyReceiver and applies two
 * SemanticsPropertiesKt calls: one with the stored tag, one with the constant 5. It returns
 * UnitValue.
 */
package com.ixvonix.lib;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class TestTagSemantics extends LambdaBase implements UnaryFunction
{
	public final String tag;
	
	@Override()
	public final Object invoke(Object value)
	{
		SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)value;
		SemanticsPropertiesKt.g((SemanticsPropertyReceiver)receiver, tag);
		SemanticsPropertiesKt.i((SemanticsPropertyReceiver)receiver, 5);
		return (UnitValue.INSTANCE);
	}
	
	public TestTagSemantics(String str)
	{
		super(1);
		tag = str;
	}
	
}
