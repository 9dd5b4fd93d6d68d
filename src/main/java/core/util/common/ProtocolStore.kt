/*
 * Reads and writes agreement URLs through KeyValueStore.store(), looked up on every call, under
 * the key the caller gives.
 */
package core.util.common

import app.location.KeyValueStore

/**
 * Agreement URLs by key (privacy_app_agreement, user_app_agreement, ...), in the app's preferences.
 */
object ProtocolStore {

    fun put(key: String, url: String?) = KeyValueStore.store().put(key, url)

    fun get(key: String): String? = KeyValueStore.store().getString(key)
}
