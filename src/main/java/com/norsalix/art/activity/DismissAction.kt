/*
 * A shared no-op callback; invoking it has no effect.
 */
package com.norsalix.art.activity

internal object DismissAction : () -> Unit {
    override fun invoke() {
    }
}
