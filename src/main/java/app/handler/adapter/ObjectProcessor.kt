/*
 * Emits every non-null entry of context.offered, in order, drops nulls, and returns Unit.
 */
package app.handler.adapter

import runtime.async.EmitContext

class ObjectProcessor : Processor<Any> {
    override fun process(emitter: Emitter<Any>, context: EmitContext): Any? = context.offered.filterNotNull().forEach { emitter.emit(it, context) }
}
