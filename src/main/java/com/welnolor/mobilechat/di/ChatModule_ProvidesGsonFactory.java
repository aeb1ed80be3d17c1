/*
 * Supplies the Gson instance by calling the ChatModule's providesGson method on each get() and
 * throwing through checkNotNullFromProvides if it returns null.
 */
package com.welnolor.mobilechat.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * {@link Factory} for {@link Gson} instance
 */
public final class ChatModule_ProvidesGsonFactory implements Factory<Gson> {
  private final ChatModule module;

  public ChatModule_ProvidesGsonFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static ChatModule_ProvidesGsonFactory create(ChatModule module) {
    return new ChatModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(ChatModule instance) {
    // Nothing is cached here, so whether the same Gson comes back each time depends on the module.
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
