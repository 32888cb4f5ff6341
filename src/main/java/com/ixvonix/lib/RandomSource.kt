package com.ixvonix.lib

import kotlin.random.Random

/**
 * The random number source for sampled reports (e.g. a share of non-fatal errors).
 */
object RandomSource {
    @JvmField
    val generator: Random = Random.Default
}
