/*
 * Binds EventSubscriber to AuthListener as the auth code's listener type.
 */
package com.galratra.android.auth;

import com.galratra.android.EventSubscriber;

public interface AuthComponent extends EventSubscriber<AuthListener> {
}
