/*
 * Assembles the ChatRepository for the dependency graph from four upstream providers and the
 * ChatModule. get() resolves ADPChat, ADPChatSession, MessageDao and Gson in that order, then
 * passes them to the static provideChatManager. That method calls the module's provideChatManager
 * and throws if it returns null. The static create and provideChatManager methods let callers
 * build the factory, or get a repository directly, without constructing providers by hand.
 */
package com.welnolor.mobilechat.di;

import com.welnolor.mobilechat.ADPChat;
import com.welnolor.mobilechat.database.MessageDao;
import com.welnolor.mobilechat.models.ADPChatSession;
import com.welnolor.mobilechat.repository.ChatRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * {@link Factory} for {@link ChatRepository} instance
 */
public final class ChatModule_ProvideChatManagerFactory implements Factory<ChatRepository> {
  private final ChatModule module;

  private final Provider<ADPChat> adpChatProvider;

  private final Provider<ADPChatSession> chatSessionProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<Gson> gsonProvider;

  public ChatModule_ProvideChatManagerFactory(ChatModule module, Provider<ADPChat> adpChatProvider,
      Provider<ADPChatSession> chatSessionProvider, Provider<MessageDao> messageDaoProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.adpChatProvider = adpChatProvider;
    this.chatSessionProvider = chatSessionProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChatRepository get() {
    // Every call asks all four providers again, so providers that create new objects give each
    // repository its own dependencies.
    return provideChatManager(module, adpChatProvider.get(), chatSessionProvider.get(), messageDaoProvider.get(), gsonProvider.get());
  }

  public static ChatModule_ProvideChatManagerFactory create(ChatModule module,
      Provider<ADPChat> adpChatProvider, Provider<ADPChatSession> chatSessionProvider,
      Provider<MessageDao> messageDaoProvider, Provider<Gson> gsonProvider) {
    return new ChatModule_ProvideChatManagerFactory(module, adpChatProvider, chatSessionProvider, messageDaoProvider, gsonProvider);
  }

  public static ChatRepository provideChatManager(ChatModule instance, ADPChat adpChat,
      ADPChatSession chatSession, MessageDao messageDao, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatManager(adpChat, chatSession, messageDao, gson));
  }
}
