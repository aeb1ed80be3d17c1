/*
 * Supplies the ADPChatSession from a ChatModule: get() and the static provideChatSession both end
 * in the module's provideChatSession call, and checkNotNullFromProvides turns a null result into
 * an exception.
 */
package com.welnolor.mobilechat.di;

import com.welnolor.mobilechat.models.ADPChatSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * {@link Factory} for {@link ADPChatSession} instance
 */
public final class ChatModule_ProvideChatSessionFactory implements Factory<ADPChatSession> {
  /**
   * The module is fixed at construction and is reused on every get() call.
   */
  private final ChatModule module;

  public ChatModule_ProvideChatSessionFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ADPChatSession get() {
    return provideChatSession(module);
  }

  public static ChatModule_ProvideChatSessionFactory create(ChatModule module) {
    return new ChatModule_ProvideChatSessionFactory(module);
  }

  public static ADPChatSession provideChatSession(ChatModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatSession());
  }
}
