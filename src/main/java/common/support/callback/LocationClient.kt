package common.support.callback

/**
 * A zero-argument callback of the navigation panel.
 */
interface LocationClient {
    fun invoke(): Any
}
