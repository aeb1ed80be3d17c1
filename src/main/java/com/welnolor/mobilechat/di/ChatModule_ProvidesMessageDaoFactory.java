/*
 * Supplies the MessageDao by passing an Activity, taken from activityProvider on each get() call,
 * to the ChatModule's providesMessageDao method. The static providesMessageDao lets a caller pass
 * the Activity directly, and checkNotNullFromProvides turns a null DAO into an exception.
 */
package com.welnolor.mobilechat.di;

import android.app.Activity;

import com.welnolor.mobilechat.database.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * {@link Factory} for {@link MessageDao} instance
 */
public final class ChatModule_ProvidesMessageDaoFactory implements Factory<MessageDao> {
  private final ChatModule module;

  private final Provider<Activity> activityProvider;

  public ChatModule_ProvidesMessageDaoFactory(ChatModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MessageDao get() {
    // The Activity is resolved before the module is called, so a provider that throws stops the
    // DAO lookup before it starts.
    return providesMessageDao(module, activityProvider.get());
  }

  public static ChatModule_ProvidesMessageDaoFactory create(ChatModule module,
      Provider<Activity> activityProvider) {
    return new ChatModule_ProvidesMessageDaoFactory(module, activityProvider);
  }

  public static MessageDao providesMessageDao(ChatModule instance, Activity activity) {
    return Preconditions.checkNotNullFromProvides(instance.providesMessageDao(activity));
  }
}
