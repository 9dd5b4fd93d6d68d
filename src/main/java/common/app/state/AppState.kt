/*
 * Records the logged-in flag by passing it to AgreementState's agreed flag; nothing is kept here.
 */
package common.app.state

import app.consent.AgreementState

object AppState {

    fun setLoggedIn(loggedIn: Boolean) = AgreementState.setAgreed(loggedIn)
}
