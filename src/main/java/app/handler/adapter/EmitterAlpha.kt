/*
 * Forwards each value unchanged to context.emit and returns that call's result.
 */
package app.handler.adapter

import runtime.async.EmitContext

class EmitterAlpha : Emitter<Any?> {
    override fun emit(value: Any?, context: EmitContext): Any? = context.emit(value)
}
