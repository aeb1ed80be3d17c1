/*
 * Starts a coroutine in the receiver scope that asks the repository for the chat config at the
 * given URL, returning its Job.
 */
package com.welnolor.mobilechat.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchChatConfig(repository: ChatRepository, url: String) =
    launch { repository.getChatConfig(url) }
