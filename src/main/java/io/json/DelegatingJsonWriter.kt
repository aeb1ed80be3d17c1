package io.json

import q5.x_2
import t5.e_2
import t5.g_2

class DelegatingJsonWriter(private val wrappedWriter: g_2) : g_2 by wrappedWriter {

    private val values = mutableMapOf<String, x_2>()

    // Keeps the value under the current path and writes null in its place.
    override fun I(value: x_2): DelegatingJsonWriter {
        values[wrappedWriter.S()] = value
        wrappedWriter.h1()
        return this
    }

    override fun n1(value: e_2): DelegatingJsonWriter {
        wrappedWriter.n1(value)
        return this
    }

    override fun s(value: Boolean): DelegatingJsonWriter {
        wrappedWriter.s(value)
        return this
    }

    override fun Q(): DelegatingJsonWriter {
        wrappedWriter.Q()
        return this
    }

    override fun O(): DelegatingJsonWriter {
        wrappedWriter.O()
        return this
    }

    override fun P(): DelegatingJsonWriter {
        wrappedWriter.P()
        return this
    }

    override fun R(): DelegatingJsonWriter {
        wrappedWriter.R()
        return this
    }

    override fun f(name: String): DelegatingJsonWriter {
        wrappedWriter.f(name)
        return this
    }

    override fun h1(): DelegatingJsonWriter {
        wrappedWriter.h1()
        return this
    }

    override fun q(value: Double): DelegatingJsonWriter {
        wrappedWriter.q(value)
        return this
    }

    override fun p(value: Int): DelegatingJsonWriter {
        wrappedWriter.p(value)
        return this
    }

    override fun o(value: Long): DelegatingJsonWriter {
        wrappedWriter.o(value)
        return this
    }

    override fun g(value: String): DelegatingJsonWriter {
        wrappedWriter.g(value)
        return this
    }

    /**
     * Returns the live map, so entries added after this call show up too.
     */
    fun getValues(): Map<String, x_2> {
        return values
    }
}
