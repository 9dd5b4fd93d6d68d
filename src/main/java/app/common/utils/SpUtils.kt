/*
 * Writes one value into the default "sp_config" store, choosing the storage type from the value;
 * null removes the key.
 */
package app.common.utils

import app.location.KeyValueStore

object SpUtils {

    fun put(key: String, value: Any?) = KeyValueStore.store().put(key, value)
}
