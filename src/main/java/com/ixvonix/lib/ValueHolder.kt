package com.ixvonix.lib

/** Hands out one value it was made with. */
interface ValueHolder {
    fun getValue(): Any?
}
