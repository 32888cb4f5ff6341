package com.ixvonix.lib

import android.net.Uri

/** What DeepLinkHandler hands the deferred app link's target to. */
interface DeepLinkCallback : UnaryFunction<Uri, Unit>
