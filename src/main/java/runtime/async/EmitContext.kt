/*
 * Holds one run's input and output lists; emit appends in call order and keeps nulls.
 */
package runtime.async

/** One pipeline run: the [offered] source values in, the [emitted] values out, both in order. */
class EmitContext(val offered: List<Any?> = emptyList()) {
    val emitted = mutableListOf<Any?>()
    fun emit(value: Any?) { emitted += value }
}
