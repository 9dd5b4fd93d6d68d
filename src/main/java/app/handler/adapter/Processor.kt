/*
 * The counterpart of Emitter: a Processor receives the Emitter to push into, together with the
 * same EmitContext.
 */
package app.handler.adapter

import runtime.async.EmitContext

/** Hands the values its [EmitContext] offers to an [Emitter], in order; process returns Unit. */
interface Processor<T> {
    fun process(emitter: Emitter<T>, context: EmitContext): Any?
}
