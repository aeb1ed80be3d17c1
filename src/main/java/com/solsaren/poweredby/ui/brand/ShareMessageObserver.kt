package com.solsaren.poweredby.ui.brand

import androidx.lifecycle.Observer

/**
 * A no-op observer; share messages never reach the user from here.
 */
internal object ShareMessageObserver : Observer<String> {
    override fun onChanged(t: String?) {
        // Share messages are ignored
    }
}
