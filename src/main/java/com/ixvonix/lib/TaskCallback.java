package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a free-VIP task row runs when its button is tapped (a Kotlin () -> Unit).
 */
public interface TaskCallback extends Function0<Unit> {
}
