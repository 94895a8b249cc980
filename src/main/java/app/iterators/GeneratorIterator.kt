/*
 * Lazily walks a generated sequence, computing a value only when the state is negative, so each
 * value is produced once and cached until next hands it out. The first computation invokes
 * generator.b with no argument, each later one passes the previous value to generator.c, and a
 * null result ends the sequence.
 */
package app.iterators

import java.util.NoSuchElementException

/** Iterates a generated sequence: a first value, then each value computed from the previous one, until null. */
class GeneratorIterator(private val generator: F6.i) : MutableIterator<Any> {

    /**
     * Negative states need computing: INITIAL before any value, READY after next consumed one.
     * NEXT_COMPUTED (1) holds an unconsumed value; DONE (0) is final.
     */
    private var computedState = GENERATOR_STATE_INITIAL
    private var computedValue: Any? = null

    fun computeNext() {
        val nextValue = if (computedState == GENERATOR_STATE_INITIAL) {
            (generator.b as Function0<*>).invoke()
        } else {
            (generator.c as (Any) -> Any?).invoke(computedValue!!)
        }
        computedValue = nextValue
        computedState = if (nextValue != null) {
            GENERATOR_STATE_NEXT_COMPUTED
        } else {
            GENERATOR_STATE_DONE
        }
    }

    override fun hasNext(): Boolean {
        if (computedState < 0) {
            computeNext()
        }
        return computedState == GENERATOR_STATE_NEXT_COMPUTED
    }

    override fun next(): Any {
        if (computedState < 0) {
            computeNext()
        }
        if (computedState == GENERATOR_STATE_DONE) {
            throw NoSuchElementException()
        }
        // The value stays in computedValue after next so the following computeNext can feed it to
        // generator.c.
        val result = computedValue!!
        computedState = GENERATOR_STATE_READY

        return result
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    companion object {
        private const val GENERATOR_STATE_INITIAL = -2
        private const val GENERATOR_STATE_DONE = 0
        private const val GENERATOR_STATE_READY = -1
        private const val GENERATOR_STATE_NEXT_COMPUTED = 1
    }
}
