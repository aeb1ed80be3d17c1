/*
 * Enumerates accuracy levels, each with an integer code equal to its declaration position, from 0
 * for OFF to 4 for UNKNOWN.
 */
package app.util2;

public enum AccuracyLevel {
    OFF(0),
    HIGH(1),
    MEDIUM(2),
    LOW(3),
    UNKNOWN(4);

    private final int accuracy;

    AccuracyLevel(int accuracy) {
        this.accuracy = accuracy;
    }

    public final int getAccuracy() {
        return this.accuracy;
    }
}
