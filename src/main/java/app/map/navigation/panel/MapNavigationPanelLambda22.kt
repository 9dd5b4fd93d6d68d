package app.map.navigation.panel

/**
 * Shared stateless no-op callback; invoking it only returns Unit.
 */
object MapNavigationPanelLambda22 : () -> Any {
    fun doNothing() {
    }

    override fun invoke(): Any {
        doNothing()
        return Unit
    }
}
