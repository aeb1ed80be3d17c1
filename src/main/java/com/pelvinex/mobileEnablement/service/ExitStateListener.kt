package com.pelvinex.mobileEnablement.service

/**
 * Exit State transition listener
 */
typealias ExitStateListener = (exitState: Any, newState: Any) -> Unit
