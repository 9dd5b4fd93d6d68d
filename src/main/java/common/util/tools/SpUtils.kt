/*
 * Gives callers the store from KeyValueStore.store(), which PrefUtils.put also writes through.
 */
package common.util.tools

import app.location.KeyValueStore

object SpUtils {

    fun getInstance(): KeyValueStore = KeyValueStore.store()
}
