package com.welnolor.mobilechat.di

import javax.inject.Scope

/**
 * The lifetime of one ChatComponent: a binding so scoped is made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomScope
