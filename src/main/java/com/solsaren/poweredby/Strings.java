package com.solsaren.poweredby;

/**
 * The string resources the offers SDK reads under this holder's names.
 */
public final class Strings {
    private Strings() {
    }

    public static final int errorMessage = R.string.errorMessage;
}
