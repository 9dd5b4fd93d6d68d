/*
 * A () -> Any callback that the panel's reset button builds per click: invoke calls refresh, which
 * calls resetRoute, and then returns Unit.
 */
package app.map.navigation.panel

/**
 * Zero-argument callback that resets the panel's route, then returns Unit.
 */
class MapNavigationPanelResetAction(private val panel: MapNavigationPanel) : () -> Any {
    fun refresh() {
        panel.resetRoute()
    }

    override fun invoke(): Any {
        refresh()
        return Unit
    }
}
