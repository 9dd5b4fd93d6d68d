/*
 * Wraps one named SharedPreferences file opened through the application context. put and get both
 * dispatch on a runtime type, so a key must be read with the type it was written with, or
 * SharedPreferences throws ClassCastException. BaseApplication must have run onCreate before
 * store() is called.
 */
package app.location

import android.content.Context
import android.content.SharedPreferences
import com.base.app.BaseApplication

/**
 * The app's preferences: one SharedPreferences file per store name. Every preference helper
 * (SpUtils, PrefUtils, ProtocolStore) reads and writes through here.
 */
class KeyValueStore private constructor(private val prefs: SharedPreferences) {

    /**
     * Stores by the value's type; null removes the key.
     */
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        // Only Boolean, Int, Long and Float keep their type. A Double such as 1.5 falls to the
        // else branch and is kept as the string "1.5", and get(key, 0.0) later returns that
        // String.
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    /**
     * Reads with the default's type; the default comes back while the key is unset.
     */
    fun get(key: String, default: Any): Any {
        // An unset key returns the default. A default of any type not listed is turned into text
        // and read back through getString.
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> prefs.getString(key, default.toString())!!
        }
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    companion object {
        // Each call wraps a new KeyValueStore, but Android keeps one SharedPreferences per file
        // name, so writes through one wrapper are seen by the others.
        fun store(name: String = "sp_config"): KeyValueStore {
            return KeyValueStore(BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE))
        }
    }
}
