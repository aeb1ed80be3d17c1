/*
 * Checked exception carrying an optional message and cause; the no-argument constructor leaves
 * both of them null.
 */
package com.galratra.android.maffmanager;

public final class TranslationApiException extends Exception {

    public TranslationApiException(String reason, Throwable cause) {
        super(reason, cause);
    }

    public TranslationApiException() {
        this(null, null);
    }
}
