/*
 * Defines an empty final class whose instances hold no state.
 */
package com.galratra.android.models.journey;

public final class NavigationModel {
}
