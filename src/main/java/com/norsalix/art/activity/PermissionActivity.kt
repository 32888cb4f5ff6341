package com.norsalix.art.activity

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionActivity {
    /**
     * The answer arrives in the activity's onRequestPermissionsResult under this code.
     */
    const val REQUEST_CODE_STORAGE = 1001

    @JvmStatic
    fun requestStoragePermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_CODE_STORAGE
        )
    }
}
