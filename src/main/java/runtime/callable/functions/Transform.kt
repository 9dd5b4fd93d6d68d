/*
 * A fun interface, so a lambda over the latest-values array can serve as one.
 */
package runtime.callable.functions

/** Maps the latest values of several sources, one per source in order, to one value. */
fun interface Transform {
    operator fun invoke(latest: Array<Any?>): Any?
}
