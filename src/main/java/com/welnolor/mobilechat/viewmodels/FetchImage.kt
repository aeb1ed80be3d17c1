/*
 * Forwards image fetches to the repository, returning its stream Result.
 */
package com.welnolor.mobilechat.viewmodels

import java.io.InputStream

internal suspend fun ChatViewModel.fetchImage(imageUrl: String): Result<InputStream?> =
    chatRepository.fetchImage(imageUrl)
