package common.app.state

import app.consent.LocationClient

object AppState {

    fun setLoggedIn(loggedIn: Boolean) = LocationClient.setAgreementStatus(loggedIn)
}
