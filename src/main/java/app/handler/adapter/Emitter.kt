/*
 * A single-method contract, generic in the value type, where each value travels with the
 * EmitContext it belongs to.
 */
package app.handler.adapter

import runtime.async.EmitContext

/** Puts a value into the run's [EmitContext]; emit returns Unit. */
interface Emitter<T> {
    fun emit(value: T, context: EmitContext): Any?
}
