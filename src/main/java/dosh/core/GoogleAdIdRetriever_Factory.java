/*
 * Builds GoogleAdIdRetriever objects from a held a<Context>: get() takes a Context from it and
 * passes it to newInstance, which calls the constructor, so every get() call returns a new
 * retriever.
 */
package dosh.core;

import android.content.Context;

import e.c.b_2;

import i.a.a;

public final class GoogleAdIdRetriever_Factory implements b_2<GoogleAdIdRetriever> {
  private final a<Context> contextProvider;

  public GoogleAdIdRetriever_Factory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAdIdRetriever get() {
    return newInstance(contextProvider.get());
  }

  public static GoogleAdIdRetriever_Factory create(a<Context> contextProvider) {
    return new GoogleAdIdRetriever_Factory(contextProvider);
  }

  public static GoogleAdIdRetriever newInstance(Context context) {
    return new GoogleAdIdRetriever(context);
  }
}
