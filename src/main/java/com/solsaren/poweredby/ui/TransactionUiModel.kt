/*
 * Snapshot of transaction rows, loading flag and optional error for observers.
 */
package com.solsaren.poweredby.ui

import dosh.core.ui.TransactionItemWrapper

internal data class TransactionUiModel(
    val transactions: List<TransactionItemWrapper>? = null,
    val isLoading: Boolean,
    val error: Throwable? = null
)
