package com.ixvonix.lib

import kotlin.random.Random

/**
 * The app's name for Kotlin's Random: subclasses supply the random bits. Called on the class
 * itself (RandomUtil.nextInt(0, 100)) it draws from Kotlin's default generator, which is also
 * [instance].
 */
abstract class RandomUtil : Random() {

    companion object : Random() {
        @JvmField
        val instance: Random = Random.Default

        override fun nextBits(bitCount: Int): Int = Random.Default.nextBits(bitCount)
    }
}
