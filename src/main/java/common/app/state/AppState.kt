package common.app.state

import app.location.KeyValueStore

object AppState {

    fun setLoggedIn(loggedIn: Boolean) = KeyValueStore.store().put("isLogin", loggedIn)
}
