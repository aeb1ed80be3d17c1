package com.pelvinex.mobileEnablement.service

/**
 * Enter state transition listener
 */
typealias EnterStateListener = (newState: Any, enterState: Any) -> Unit
