package dosh.core.model

/**
 * The info line the server shows above the wallet's transactions.
 */
data class TransactionInfo(val info: String?)
