/*
 * Wraps a UrlAction so that a deep link can be passed along as a UI event.
 */
package com.solsaren.poweredby.ui.events

import dosh.core.model.UrlAction

data class DeepLinkEvent(val action: UrlAction)
