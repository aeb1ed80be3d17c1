/*
 * One compile-time int constant, inlined wherever it is referenced.
 */
package app.ids;

public final class ResourceIds {
    public static final int resourceId = 2131363703;
}
