/*
 * Emits each Int in context.offered, in order, and skips other values and nulls.
 */
package app.handler.adapter

import runtime.async.EmitContext

class IntegerProcessor : Processor<Int> {
    override fun process(emitter: Emitter<Int>, context: EmitContext): Any? = context.offered.filterIsInstance<Int>().forEach { emitter.emit(it, context) }
}
