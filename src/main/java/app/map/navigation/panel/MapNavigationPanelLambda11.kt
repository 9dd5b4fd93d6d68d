package app.map.navigation.panel

/**
 * Shared stateless no-op callback; invoking it only returns Unit.
 */
object MapNavigationPanelLambda11 : () -> Any {
    fun doNothing() {
    }

    override fun invoke(): Any {
        doNothing()
        return Unit
    }
}
