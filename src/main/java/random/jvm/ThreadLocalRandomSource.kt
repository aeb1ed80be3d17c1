/*
 * Kotlin Random backed by the calling thread's ThreadLocalRandom, fetched again on each access so
 * each thread uses its own generator.
 */
package random.jvm

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
