/*
 * Thin wrappers over one SharedPreferences file, which each call opens again through the
 * application context. Writes use apply, so a read made straight after a write already sees the
 * new value, while the disk write happens later.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's small settings and records, kept in the "misc_prefs" preferences. The forms without
 * a context use the application's.
 */
object PrefsUtil {

    private const val PREFS_NAME = "misc_prefs"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Needs AppContextHolder.contextRef to hold a context; if get() returns null, the !! throws
     * NullPointerException.
     */
    @JvmStatic
    fun getPrefs(): SharedPreferences = prefs(AppContextHolder.contextRef.get()!!)

    /**
     * Tells a stored false or 0 apart from a key that is absent, which the getters' defaults
     * cannot do.
     */
    @JvmStatic
    fun contains(context: Context, key: String): Boolean = prefs(context).contains(key)

    @JvmStatic
    fun remove(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defaultValue)

    /**
     * The forms without a context go through getPrefs, so they work only once the application
     * context has been set.
     */
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getPrefs().getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        getPrefs().edit().putBoolean(key, value).apply()
    }

    /**
     * Unlike the other getters, this one and putInt take the value before the key.
     */
    @JvmStatic
    fun getInt(context: Context, defaultValue: Int, key: String): Int = prefs(context).getInt(key, defaultValue)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = getPrefs().getInt(key, defaultValue)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) {
        prefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putInt(value: Int, key: String) {
        getPrefs().edit().putInt(key, value).apply()
    }

    /** 0 when nothing is stored. */
    @JvmStatic
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    /** 0 when nothing is stored. */
    @JvmStatic
    fun getLong(key: String): Long = getPrefs().getLong(key, 0L)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        getPrefs().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun getString(key: String): String? = getPrefs().getString(key, null)

    /**
     * Storing null removes the key, so a later getString returns null.
     */
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        getPrefs().edit().putString(key, value).apply()
    }

    /** An empty set when nothing is stored; a copy, so changing it changes nothing stored. */
    @JvmStatic
    fun getStringSet(context: Context, key: String): HashSet<String> =
        HashSet(prefs(context).getStringSet(key, emptySet()) ?: emptySet())

    @JvmStatic
    fun putStringSet(context: Context, key: String, value: Set<String>) {
        // A copy is stored, so later changes to the caller's set do not reach what was written.
        prefs(context).edit().putStringSet(key, HashSet(value)).apply()
    }

    @JvmStatic
    fun putStringSet(key: String, value: Set<String>) {
        getPrefs().edit().putStringSet(key, HashSet(value)).apply()
    }
}
