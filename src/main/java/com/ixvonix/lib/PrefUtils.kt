package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's small settings and records, kept in the "misc_prefs" preferences. The "Global"
 * forms need no context: they use the application's.
 */
object PrefUtils {

    private const val PREFS_NAME = "misc_prefs"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getGlobalPrefs(): SharedPreferences = prefs(AppContextHolder.contextRef.get()!!)

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getInt(context: Context, defaultValue: Int, key: String): Int = prefs(context).getInt(key, defaultValue)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) {
        prefs(context).edit().putInt(key, value).apply()
    }

    /** 0 when nothing is stored. */
    @JvmStatic
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    /** An empty set when nothing is stored; a copy, so changing it changes nothing stored. */
    @JvmStatic
    fun getStringSet(context: Context, key: String): MutableSet<String> =
        HashSet(prefs(context).getStringSet(key, emptySet()) ?: emptySet())

    @JvmStatic
    fun putStringSet(context: Context, key: String, value: Set<String>) {
        prefs(context).edit().putStringSet(key, HashSet(value)).apply()
    }

    @JvmStatic
    fun getGlobalString(key: String): String? = getGlobalPrefs().getString(key, null)

    @JvmStatic
    fun putGlobalString(key: String, value: String?) {
        getGlobalPrefs().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putGlobalInt(value: Int, key: String) {
        getGlobalPrefs().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putGlobalStringSet(key: String, value: Set<String>) {
        getGlobalPrefs().edit().putStringSet(key, HashSet(value)).apply()
    }
}
