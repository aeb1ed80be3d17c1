/*
 * Pairs a check's display text with its current status and its type.
 */
package com.solsaren.poweredby.ui

data class Check(val message: String, val status: CheckStatus, val type: CheckType)
