/*
 * Creates a ChatViewModelFactory from a ChatRepository provider. Each get() call takes a
 * repository from chatRepositoryProvider and passes it to newInstance, which calls the
 * ChatViewModelFactory constructor, so every call returns a new factory object.
 */
package com.welnolor.mobilechat.viewmodels;

import com.welnolor.mobilechat.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModelFactory_Factory implements Factory<ChatViewModelFactory> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public ChatViewModelFactory_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ChatViewModelFactory get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static ChatViewModelFactory_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new ChatViewModelFactory_Factory(chatRepositoryProvider);
  }

  public static ChatViewModelFactory newInstance(ChatRepository chatRepository) {
    return new ChatViewModelFactory(chatRepository);
  }
}
