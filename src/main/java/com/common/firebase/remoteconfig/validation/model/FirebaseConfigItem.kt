/*
 * One config key with activated and default values and a mutable expand flag.
 */
package com.common.firebase.remoteconfig.validation.model

data class FirebaseConfigItem(val key: String, val activatedValue: String, val defaultValue: String, var expand: Boolean = true)
