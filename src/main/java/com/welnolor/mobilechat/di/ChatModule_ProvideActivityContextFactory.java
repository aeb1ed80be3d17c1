/*
 * Supplies the Activity held by a ChatModule to the dependency graph: get() delegates to the
 * static provideActivityContext, which calls the module method and passes the result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.welnolor.mobilechat.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * {@link Factory} for creating the activity context instance
 */
public final class ChatModule_ProvideActivityContextFactory implements Factory<Activity> {
  private final ChatModule module;

  public ChatModule_ProvideActivityContextFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivityContext(module);
  }

  public static ChatModule_ProvideActivityContextFactory create(ChatModule module) {
    return new ChatModule_ProvideActivityContextFactory(module);
  }

  public static Activity provideActivityContext(ChatModule instance) {
    // If the module returns null, this call throws an exception, so callers never receive a null
    // Activity.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityContext());
  }
}
