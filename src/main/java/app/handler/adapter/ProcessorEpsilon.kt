/*
 * Combines several handlers by running each one in turn with its own emitter, which records that
 * handler's latest value in slot i. Once every slot has a value, each further emission passes a
 * snapshot of all slots to target and emits the result downstream.
 */
package app.handler.adapter

import runtime.async.EmitContext
import runtime.callable.functions.Transform

class ProcessorEpsilon : Processor<Any?> {
    lateinit var target: Transform
    lateinit var handlers: Array<Processor<Any?>>
    /**
     * Both lateinit fields must be set first, or reading them throws. Handlers run one after
     * another. For example, A emits 1 and then 3, and nothing is emitted yet. B then emits 2,
     * giving target([3, 2]), and then 4, giving target([3, 4]).
     */
    override fun process(emitter: Emitter<Any?>, context: EmitContext): Any? {
        val transform = target
        val latest = arrayOfNulls<Any?>(handlers.size)
        val given = BooleanArray(handlers.size)
        handlers.forEachIndexed { i, handler ->
            handler.process(object : Emitter<Any?> {
                override fun emit(value: Any?, context: EmitContext): Any? {
                    latest[i] = value
                    given[i] = true
                    // copyOf hands target a snapshot, so later writes to latest cannot change what
                    // it received.
                    return if (given.all { it }) emitter.emit(transform(latest.copyOf()), context) else Unit
                }
            }, context)
        }
        return Unit
    }
}
