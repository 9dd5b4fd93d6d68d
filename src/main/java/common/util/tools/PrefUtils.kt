/*
 * Writes one value under key into the store from KeyValueStore.store().
 */
package common.util.tools

import app.location.KeyValueStore

object PrefUtils {

    fun put(key: String, value: Any?) = KeyValueStore.store().put(key, value)
}
