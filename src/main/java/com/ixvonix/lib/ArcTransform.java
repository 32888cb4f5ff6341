/*
 * Builds a corner outline by resetting the path with the radius scaled by interpolation, then
 * drawing one straight line.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public final class ArcTransform extends CornerShape
{
	public float progress = -1.0F;
	
	@Override()
	public final void buildCornerPath(float interpolation, float radius, @NonNull OutlinePath path)
	{
		path.reset(radius * interpolation, 180.0F, 90.0F);
		double sin = java.lang.Math.sin(java.lang.Math.toRadians(90.0F));
		// Since sin(90°) is 1 and sin(0°) is 0, this is lineTo(radius*interpolation, 0); radius 10
		// at interpolation 0.5 gives (5, 0).
		path.lineTo((float)(sin * radius * interpolation), (float)(java.lang.Math.sin(java.lang.Math.toRadians(0.0F)) * radius * interpolation));
	}
}
