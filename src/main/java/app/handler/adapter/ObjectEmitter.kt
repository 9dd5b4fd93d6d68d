/*
 * Forwards each non-null value unchanged to context.emit and returns its result.
 */
package app.handler.adapter

import runtime.async.EmitContext

class ObjectEmitter : Emitter<Any> {
    override fun emit(value: Any, context: EmitContext): Any? = context.emit(value)
}
