package com.ixvonix.lib

import android.content.Context

/** The authority of the app's FileProvider, through which shared files are handed to other apps. */
fun getFileProviderAuthority(context: Context): String = context.packageName + ".fileprovider"
