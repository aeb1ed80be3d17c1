/*
 * An empty type; @Keep stops code shrinking from removing it.
 */
package com.galratra.android.notificationcenter;

import androidx.annotation.Keep;

@Keep
public final class Data {
}
