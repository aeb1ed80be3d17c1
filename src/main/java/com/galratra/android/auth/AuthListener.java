/*
 * Callbacks for showing a titled message, or a titled confirmation that carries a Kotlin action.
 */
package com.galratra.android.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AuthListener {
    void onMessage(String title, String message);

    void onConfirm(String title, String message, Function0<Unit> action);
}
