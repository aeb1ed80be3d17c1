/*
 * Builds the ADPChat object for the dependency graph from a ChatModule and an Activity provider.
 * Each get() call takes an Activity from activityProvider and hands it to the static
 * provideAdpChatSingleton, which calls the module method and throws on a null result.
 */
package com.welnolor.mobilechat.di;

import android.app.Activity;

import com.welnolor.mobilechat.ADPChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * {@link Factory} for {@link ADPChat} single instance
 */
public final class ChatModule_ProvideAdpChatSingletonFactory implements Factory<ADPChat> {
  private final ChatModule module;

  private final Provider<Activity> activityProvider;

  public ChatModule_ProvideAdpChatSingletonFactory(ChatModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ADPChat get() {
    // get() itself caches nothing, so any sharing of one ADPChat depends on the module method or
    // on scoping applied elsewhere.
    return provideAdpChatSingleton(module, activityProvider.get());
  }

  public static ChatModule_ProvideAdpChatSingletonFactory create(ChatModule module,
      Provider<Activity> activityProvider) {
    return new ChatModule_ProvideAdpChatSingletonFactory(module, activityProvider);
  }

  public static ADPChat provideAdpChatSingleton(ChatModule instance, Activity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdpChatSingleton(activity));
  }
}
