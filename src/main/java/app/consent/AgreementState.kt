/*
 * Keeps the privacy-consent flag in the "app_config" store, apart from the default store.
 * AppContext reads it at startup to decide whether analytics and the map SDK start.
 */
package app.consent

import app.location.KeyValueStore

object AgreementState {

    fun setAgreed(agreed: Boolean) {
        KeyValueStore.store("app_config").putBoolean("agreement_status", agreed)
    }

    fun isAgreed(): Boolean {
        // Reports false until setAgreed has stored a value.
        return KeyValueStore.store("app_config").getBoolean("agreement_status", false)
    }
}
