/*
 * A shared function value that takes no arguments and does nothing.
 */
package com.galratra.android.auth

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
