package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The coroutine dispatchers of kotlinx.coroutines under the names these callers use: c is the main
 * (UI) thread, IO and WORKER the pool for blocking work.
 */
public final class Dispatchers {
    public static final CoroutineDispatcher c = kotlinx.coroutines.Dispatchers.getMain();
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();
    public static final CoroutineDispatcher WORKER = IO;

    private Dispatchers() {
    }
}
