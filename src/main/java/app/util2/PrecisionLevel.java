/*
 * Lists precision settings with integer codes equal to their declaration positions: NONE 0, OFF 1,
 * ON 2.
 */
package app.util2;

public enum PrecisionLevel {
    NONE(0),
    OFF(1),
    ON(2);

    private final int precision;

    PrecisionLevel(int precision) {
        this.precision = precision;
    }

    public final int getPrecision() {
        return this.precision;
    }
}
