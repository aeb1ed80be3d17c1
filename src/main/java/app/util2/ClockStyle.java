/*
 * Lists clock styles, each with an integer item code equal to its declaration position, 0 to 2.
 */
package app.util2;

public enum ClockStyle {
    CLASSIC(0),
    MEVO(1),
    IHCM(2);

    private final int item;

    ClockStyle(int item) {
        this.item = item;
    }

    public final int getItem() {
        return this.item;
    }
}
