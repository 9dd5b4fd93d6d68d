/*
 * Tests processors against EmitContext. Each processor takes an emitter and a context, reads the
 * context's offered values and emits through the emitter, and the tests read back the emitted
 * list. ProcessorEpsilon instead collects values from its handlers and passes them to a Transform
 * target.
 */
package app.handler.adapter

import org.junit.Assert.assertEquals
import org.junit.Test
import runtime.async.EmitContext
import runtime.callable.functions.Transform

class AdapterTest {
    /**
     * Builds a context from the varargs, runs the processor with an EmitterAlpha and returns what
     * was emitted, in order.
     */
    private fun run(processor: Processor<Any?>, vararg offered: Any?) =
        EmitContext(offered.toList()).also { processor.process(EmitterAlpha(), it) }.emitted

    @Test fun processorHandsEveryOfferedValueToEmitterInOrder() {
        assertEquals(listOf(1, "a", 2), run(ProcessorAlpha(), 1, "a", 2))
    }

    @Test fun anyEmitterEmitsNull() {
        val context = EmitContext()
        EmitterBeta().emit(null, context)
        assertEquals(listOf<Any?>(null), context.emitted)
    }

    @Test fun objectProcessorPassesOnlyNonNullValues() {
        val context = EmitContext(listOf(1, null, "a", null))
        ObjectProcessor().process(ObjectEmitter(), context)
        assertEquals(listOf(1, "a"), context.emitted)
    }

    @Test fun integerProcessorPassesOnlyInts() {
        // Only the Int values 1 and 5 pass; the String "2", the Long 3L, the Double 4.0 and null
        // are all dropped.
        val context = EmitContext(listOf(1, "2", null, 3L, 4.0, 5))
        val ints = object : Emitter<Int> {
            override fun emit(value: Int, context: EmitContext): Any? = context.emit(value)
        }
        IntegerProcessor().process(ints, context)
        assertEquals(listOf(1, 5), context.emitted)
    }

    @Test fun epsilonCombinesLatestValuesOnceEveryHandlerHasGivenOne() {
        val epsilon = ProcessorEpsilon().apply {
            target = Transform { it.toList() }
            handlers = arrayOf(ProcessorAlpha(), ProcessorBeta())
        }
        // Both outputs have 2 in the first slot: the first slot already holds the last offered
        // value when the second slot receives 1 and then 2.
        assertEquals(listOf(listOf(2, 1), listOf(2, 2)), run(epsilon, 1, 2))
    }

    @Test fun epsilonWithNoHandlersEmitsNothing() {
        val epsilon = ProcessorEpsilon().apply {
            target = Transform { it.toList() }
            handlers = emptyArray()
        }
        // A target alone yields nothing; with no handlers no value reaches it.
        assertEquals(emptyList<Any?>(), run(epsilon, 1, 2))
    }
}
