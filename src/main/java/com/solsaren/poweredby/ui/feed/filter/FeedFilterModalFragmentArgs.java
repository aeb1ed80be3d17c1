/*
 * Holds the filter modal's two arguments in a map keyed by name and converts them to and from a
 * Bundle. fromBundle checks that both keys are present and non-null, and Builder makes the same
 * checks when the values are given directly. toBundle writes each value as a Parcelable or a
 * Serializable, depending on its declared type. Equality, hashing and text compare the selector
 * array element by element.
 */
package com.solsaren.poweredby.ui.feed.filter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import dosh.core.deeplink.DeepLinkAction;
import dosh.core.model.feed.ContentFeedFilterBar;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments for the feed filter modal: the filter bar's selectors under "filters" and
 * the feed they filter under "feedNavigationDeepLink", both required and non-null.
 */
@SuppressWarnings("unused")
public class FeedFilterModalFragmentArgs implements NavArgs {
  /**
   * A raw map from argument name to value. The getters cast on read, so a value of the wrong type
   * fails at the getter.
   */
  private final HashMap arguments = new HashMap();

  private FeedFilterModalFragmentArgs() {
  }

  private FeedFilterModalFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to a builder's map do not reach this instance; the
    // selector array itself is shared.
    arguments.putAll(argumentsMap);
  }

  /**
   * Reads arguments back from a Bundle. An absent key or a null value throws
   * IllegalArgumentException.
   */
  @SuppressWarnings("unchecked")
  public static FeedFilterModalFragmentArgs fromBundle(Bundle bundle) {
    FeedFilterModalFragmentArgs __result = new FeedFilterModalFragmentArgs();
    // Set before reading so that the bundle can load this app's classes when it unparcels the
    // values.
    bundle.setClassLoader(FeedFilterModalFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filters")) {
      ContentFeedFilterBar.Selector[] filters;
      // Read as Object[] because the stored array may be typed Parcelable[], which cannot be cast
      // to Selector[]. The elements are copied into a new Selector[], and System.arraycopy throws
      // ArrayStoreException if one is not a Selector.
      Object[] __array = (Object[]) bundle.get("filters");
      if (__array != null) {
        filters = new ContentFeedFilterBar.Selector[__array.length];
        System.arraycopy(__array, 0, filters, 0, __array.length);
      } else {
        throw new IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filters", filters);
    } else {
      throw new IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("feedNavigationDeepLink")) {
      // The declared type must be Parcelable or Serializable; otherwise
      // UnsupportedOperationException is thrown even though the key is present.
      if (Parcelable.class.isAssignableFrom(DeepLinkAction.FeedNavigation.class) || Serializable.class.isAssignableFrom(DeepLinkAction.FeedNavigation.class)) {
        DeepLinkAction.FeedNavigation feedNavigationDeepLink = (DeepLinkAction.FeedNavigation) bundle.get("feedNavigationDeepLink");
        if (feedNavigationDeepLink == null) {
          throw new IllegalArgumentException("Argument \"feedNavigationDeepLink\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("feedNavigationDeepLink", feedNavigationDeepLink);
      } else {
        throw new UnsupportedOperationException(DeepLinkAction.FeedNavigation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"feedNavigationDeepLink\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public ContentFeedFilterBar.Selector[] getFilters() {
    return (ContentFeedFilterBar.Selector[]) arguments.get("filters");
  }

  public DeepLinkAction.FeedNavigation getFeedNavigationDeepLink() {
    return (DeepLinkAction.FeedNavigation) arguments.get("feedNavigationDeepLink");
  }

  /**
   * The selectors go in as a Parcelable array and the feed as a Parcelable, or as Serializable
   * where the type is that instead.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present. Every instance comes from fromBundle or a Builder, and
    // both always put both keys.
    if (arguments.containsKey("filters")) {
      ContentFeedFilterBar.Selector[] filters = (ContentFeedFilterBar.Selector[]) arguments.get("filters");
      if (Parcelable.class.isAssignableFrom(ContentFeedFilterBar.Selector.class)) {
        Parcelable[] __parcelables = new Parcelable[filters.length];
        for (int i = 0; i < filters.length; i++) {
          // Each element is cast separately into a Parcelable[], the array type that
          // putParcelableArray takes.
          __parcelables[i] = (Parcelable) Parcelable.class.cast(filters[i]);
        }
        __result.putParcelableArray("filters", __parcelables);
      } else {
        __result.putSerializable("filters", (Serializable) filters);
      }
    }
    if (arguments.containsKey("feedNavigationDeepLink")) {
      DeepLinkAction.FeedNavigation feedNavigationDeepLink = (DeepLinkAction.FeedNavigation) arguments.get("feedNavigationDeepLink");
      // A null value takes the Parcelable branch, so it is stored as a null Parcelable instead of
      // reaching the exception.
      if (Parcelable.class.isAssignableFrom(DeepLinkAction.FeedNavigation.class) || feedNavigationDeepLink == null) {
        __result.putParcelable("feedNavigationDeepLink", (Parcelable) Parcelable.class.cast(feedNavigationDeepLink));
      } else if (Serializable.class.isAssignableFrom(DeepLinkAction.FeedNavigation.class)) {
        __result.putSerializable("feedNavigationDeepLink", (Serializable) Serializable.class.cast(feedNavigationDeepLink));
      } else {
        throw new UnsupportedOperationException(DeepLinkAction.FeedNavigation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Selectors are hashed element by element, so equal selectors in the same order give the same
    // hash; a null link adds 0.
    __result = 31 * __result + java.util.Arrays.hashCode(getFilters());
    __result = 31 * __result + (getFeedNavigationDeepLink() != null ? getFeedNavigationDeepLink().hashCode() : 0);
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FeedFilterModalFragmentArgs that = (FeedFilterModalFragmentArgs) object;
    // Compares selectors element by element and in order, which matches hashCode.
    if (!java.util.Arrays.equals(getFilters(), that.getFilters())) {
      return false;
    }
    if (getFeedNavigationDeepLink() != null ? !getFeedNavigationDeepLink().equals(that.getFeedNavigationDeepLink()) : that.getFeedNavigationDeepLink() != null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "FeedFilterModalFragmentArgs{"
        + "filters=" + java.util.Arrays.toString(getFilters())
        + ", feedNavigationDeepLink=" + getFeedNavigationDeepLink()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(FeedFilterModalFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so they can be changed and built
      // again.
      this.arguments.putAll(original.arguments);
    }

    public Builder(ContentFeedFilterBar.Selector[] filters, DeepLinkAction.FeedNavigation feedNavigationDeepLink) {
      // Both values are checked here, so an instance built from this constructor never holds a
      // null argument.
      if (filters == null) {
        throw new IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filters", filters);
      if (feedNavigationDeepLink == null) {
        throw new IllegalArgumentException("Argument \"feedNavigationDeepLink\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("feedNavigationDeepLink", feedNavigationDeepLink);
    }

    public FeedFilterModalFragmentArgs build() {
      return new FeedFilterModalFragmentArgs(arguments);
    }

    public ContentFeedFilterBar.Selector[] getFilters() {
      return (ContentFeedFilterBar.Selector[]) arguments.get("filters");
    }

    public DeepLinkAction.FeedNavigation getFeedNavigationDeepLink() {
      return (DeepLinkAction.FeedNavigation) arguments.get("feedNavigationDeepLink");
    }
  }
}
