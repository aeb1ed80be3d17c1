package coercion

import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange

/**
 * Returns a progression over the same bounds as this one with the given positive [step],
 * keeping the direction of this progression.
 */
fun IntProgression.withStep(step: Int): IntProgression {
    RangePreconditions.checkStepIsPositive(step > 0, step)
    // The new step takes this progression's sign, so a descending one stays descending. For
    // example, 10 downTo 1 with step 3 gives 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

fun Int.until(to: Int): IntRange {
    // Nothing lies below Int.MIN_VALUE, so the range is empty.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    // The upper bound is exclusive: 2.until(5) is 2..4. Subtracting one cannot overflow because
    // Int.MIN_VALUE returned early.
    return this .. (to - 1).toInt()
}

public fun Double.coerceAtLeast(minimumValue: Double): Double {
    return if (this < minimumValue) minimumValue else this
}

public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue.toInt() else this
}

public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue.toLong() else this
}

public fun Double.coerceAtMost(maximumValue: Double): Double {
    return if (this > maximumValue) maximumValue else this
}

public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue.toInt() else this
}

public fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue.toLong() else this
}

/**
 * Coerces this value to be not less than [minimumValue]
 * and not greater than [maximumValue].
 *
 * @return this value if it's in the range from [minimumValue] to [maximumValue], otherwise the range boundary nearest to this value.
 *
 * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Equal bounds are allowed, and every value then coerces to that single bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}
infix fun Int.downTo(to: Int): IntProgression {
    // This always steps by -1. If to is greater than this value, the progression is empty.
    return IntProgression.fromClosedRange(this, to, -1)
}
