/*
 * Fills the chatViewModelFactory field of an ADPChatFragment with a ChatViewModelFactory from its
 * provider. injectMembers fetches one value per call and hands it to the static
 * injectChatViewModelFactory, which writes the field directly, so that field must be visible
 * within this package.
 */
package com.welnolor.mobilechat.ui;

import com.welnolor.mobilechat.viewmodels.ChatViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADPChatFragment_MembersInjector implements MembersInjector<ADPChatFragment> {
  private final Provider<ChatViewModelFactory> chatViewModelFactoryProvider;

  public ADPChatFragment_MembersInjector(
      Provider<ChatViewModelFactory> chatViewModelFactoryProvider) {
    this.chatViewModelFactoryProvider = chatViewModelFactoryProvider;
  }

  public static MembersInjector<ADPChatFragment> create(
      Provider<ChatViewModelFactory> chatViewModelFactoryProvider) {
    return new ADPChatFragment_MembersInjector(chatViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ADPChatFragment instance) {
    injectChatViewModelFactory(instance, chatViewModelFactoryProvider.get());
  }

  public static void injectChatViewModelFactory(ADPChatFragment instance,
      ChatViewModelFactory chatViewModelFactory) {
    // The value is assigned as given, with no null check.
    instance.chatViewModelFactory = chatViewModelFactory;
  }
}
