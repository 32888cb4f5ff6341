/*
 * One config key with its final and local string values.
 */
package com.common.firebase.remoteconfig.validation.model

data class FirebaseConfig(val key: String, val finalConfig: String, val localConfig: String)
