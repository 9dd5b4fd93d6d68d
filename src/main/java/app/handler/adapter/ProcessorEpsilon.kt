package app.handler.adapter

import runtime.async.EmitContext
import runtime.callable.functions.Transform

class ProcessorEpsilon : LocationClient<Any?> {
    /**
     * Must be assigned before its first read, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var target: Transform
    /**
     * Also lateinit, so it must be set before use; an empty array still counts as set.
     */
    lateinit var handlers: Array<LocationClient<Any?>>
    override fun process(emitter: Emitter<Any?>, context: EmitContext): Any? = TODO()
}
