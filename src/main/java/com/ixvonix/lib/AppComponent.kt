package com.ixvonix.lib

import android.app.Application

/**
 * The application's component: PaintingApplication builds it once, lazily, during start-up and
 * it lives as long as the application.
 */
class AppComponent(val application: Application)
