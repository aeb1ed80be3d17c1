/*
 * Plain holder for one error's code, status and description, each nullable.
 */
package com.galratra.android.models.networking

data class BackgroundProcessingError(
    val errorCode: String? = null,
    val status: String? = null,
    val description: String? = null
)
