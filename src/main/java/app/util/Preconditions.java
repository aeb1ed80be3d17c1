package app.util;

public final class Preconditions {
    /**
     * Ensures the truth of an expression.
     *
     * @param expression     a boolean expression
     * @param errorMessage the exception message to use if the check fails; will
     *     be converted to a string using {@link String#valueOf(Object)}
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        // A false expression throws with the message text; a null message becomes the string
        // "null".
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
