/*
 * Wraps presenter.initView as a function value that takes no arguments.
 */
package com.galratra.android.auth

internal class InitViewReference(private val presenter: AuthAppPresenter) : () -> Unit {

    override fun invoke() {
        presenter.initView()
    }
}
