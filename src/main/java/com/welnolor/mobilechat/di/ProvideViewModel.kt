package com.welnolor.mobilechat.di

/**
 * Marks the ChatModule bindings that go into the chat's view model (through ChatRepository).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ProvideViewModel
