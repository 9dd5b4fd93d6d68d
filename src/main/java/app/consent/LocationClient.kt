package app.consent

import app.location.KeyValueStore

object LocationClient {

    fun setAgreementStatus(agreed: Boolean) {
        KeyValueStore.store("app_config").putBoolean("agreement_status", agreed)
    }

    fun getAgreementStatus(): Boolean {
        // Reports false until setAgreementStatus has stored a value.
        return KeyValueStore.store("app_config").getBoolean("agreement_status", false)
    }
}
