/*
 * Dagger component that builds ChatModule's graph and injects ADPChatFragment. Its factory takes
 * both a ChatModule instance and an outside ChatComponentDependencies, whose three methods supply
 * a MessageDao, an ADPChat and a Gson.
 */
package com.welnolor.mobilechat.di

import com.welnolor.mobilechat.ADPChat
import com.welnolor.mobilechat.database.MessageDao
import com.welnolor.mobilechat.ui.ADPChatFragment
import com.google.gson.Gson
import dagger.Component

@CustomScope
@Component(
    modules = [ChatModule::class], dependencies = [ChatComponent.ChatComponentDependencies::class]
)
interface ChatComponent {

    @Component.Factory
    interface Factory {
        fun create(
            chatComponentDependencies: ChatComponentDependencies, chatModule: ChatModule
        ): ChatComponent
    }


    fun inject(chatFragment: ADPChatFragment)

    interface ChatComponentDependencies {
        fun provideMessageDao(): MessageDao

        fun provideAdpChat(): ADPChat

        fun provideGson(): Gson
    }
}
