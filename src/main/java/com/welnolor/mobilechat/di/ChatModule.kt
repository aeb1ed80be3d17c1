/*
 * Dagger module tied to one ADPChatFragment. The fragment's activity feeds the database and
 * ADPChat lookups, and these, together with a new session and a Gson, are assembled into a
 * ChatRepository. Providers marked CustomScope give one instance per component.
 */
package com.welnolor.mobilechat.di

import android.app.Activity
import com.welnolor.mobilechat.ADPChat
import com.welnolor.mobilechat.database.AppDatabase
import com.welnolor.mobilechat.database.MessageDao
import com.welnolor.mobilechat.models.ADPChatSession
import com.welnolor.mobilechat.repository.ChatRepository
import com.welnolor.mobilechat.ui.ADPChatFragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides

@Module
class ChatModule(private val adpChatFragment: ADPChatFragment) {

    @ProvideViewModel
    @CustomScope
    @Provides
    fun providesGson(): Gson {
        // serializeNulls writes null fields as JSON null instead of leaving them out.
        return GsonBuilder().serializeNulls().create()
    }

    @ProvideViewModel
    @CustomScope
    @Provides
    fun providesMessageDao(activity: Activity): MessageDao {
        return AppDatabase.getInstance(activity).messageDao()
    }

    @Provides
    fun provideActivityContext(): Activity {
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // graph must be resolved after attachment.
        return adpChatFragment.requireActivity()
    }

    @ProvideViewModel
    @CustomScope
    @Provides
    fun provideAdpChatSingleton(activity: Activity): ADPChat {
        return ADPChat.getInstance(activity)
    }

    @ProvideViewModel
    @CustomScope
    @Provides
    fun provideChatSession(): ADPChatSession {
        return ADPChatSession()

    }

    @ProvideViewModel
    @CustomScope
    @Provides
    fun provideChatManager(
        adpChat: ADPChat, chatSession: ADPChatSession, messageDao: MessageDao, gson: Gson
    ): ChatRepository {
        // Building the repository fails at once unless ADPChat was initialized first, because its
        // handlers and configuration are passed straight into the repository.
        if (!adpChat.isInitialize)
            throw RuntimeException("Chat has not be initialized!!! Please make sure to call initialize with the required arguments.")

        return ChatRepository(
            adpChat.requestHandler,
            adpChat.lifecycleHandler,
            adpChat.chatConfiguration,
            adpChat.messageHandler,
            chatSession, messageDao, gson
        )
    }
}
