/*
 * Emits every entry of context.offered, in order and with nulls included, then returns Unit.
 */
package app.handler.adapter

import runtime.async.EmitContext

class ProcessorAlpha : Processor<Any?> {
    override fun process(emitter: Emitter<Any?>, context: EmitContext): Any? = context.offered.forEach { emitter.emit(it, context) }
}
