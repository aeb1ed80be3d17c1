/*
 * Holds the search screen's four navigation arguments in one map keyed by argument name and
 * converts them to and from a Bundle. fromBundle fills the map from a Bundle, and the Builder
 * fills it from explicit values or from another instance. build and the private map constructor
 * copy the entries, so an instance never shares its map with a builder. The getters cast map
 * values back to their types, and toBundle, equals, hashCode and toString all read through those
 * getters. Every instance made by these paths holds all four keys.
 */
package com.solsaren.poweredby.ui.feed.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import dosh.core.deeplink.DeepLinkAction;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments for the search screen: the destination to go back to ("popUpToId",
 * required), the search term to start from ("searchTerm"), the search-edit link that opened it
 * ("searchEdit") and the feed the search applies to ("feedNavigation"); the last three may be
 * null.
 */
@SuppressWarnings("unused")
public class SearchCriteriaFeedFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; a missing optional argument is stored as a null value
   * rather than left out.
   */
  private final HashMap arguments = new HashMap();

  private SearchCriteriaFeedFragmentArgs() {
  }

  /**
   * Copies the entries, so a Builder reused after build does not change instances already built.
   */
  private SearchCriteriaFeedFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  /**
   * Reads arguments back from a Bundle. A missing "popUpToId" throws IllegalArgumentException;
   * the other keys may be absent.
   */
  @SuppressWarnings("unchecked")
  public static SearchCriteriaFeedFragmentArgs fromBundle(Bundle bundle) {
    SearchCriteriaFeedFragmentArgs __result = new SearchCriteriaFeedFragmentArgs();
    // The link arguments are Parcelable or Serializable values, so the Bundle needs this class's
    // loader to unmarshal them when they are read below.
    bundle.setClassLoader(SearchCriteriaFeedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("popUpToId")) {
      __result.arguments.put("popUpToId", bundle.getInt("popUpToId"));
    } else {
      throw new IllegalArgumentException("Required argument \"popUpToId\" is missing and does not have an android:defaultValue");
    }
    // An absent key and a key holding null both end up as a null value here.
    __result.arguments.put("searchTerm", bundle.containsKey("searchTerm") ? bundle.getString("searchTerm") : null);
    // bundle.get is untyped, so a value of the wrong type is stored as it is and only fails with
    // ClassCastException when getSearchEdit or getFeedNavigation casts it.
    __result.arguments.put("searchEdit", bundle.containsKey("searchEdit") ? bundle.get("searchEdit") : null);
    __result.arguments.put("feedNavigation", bundle.containsKey("feedNavigation") ? bundle.get("feedNavigation") : null);
    return __result;
  }

  public int getPopUpToId() {
    // Unboxes the stored Integer; every construction path puts this key with a non-null value, so
    // the unboxing has something to work on.
    return (int) arguments.get("popUpToId");
  }

  public String getSearchTerm() {
    return (String) arguments.get("searchTerm");
  }

  public DeepLinkAction.SearchEdit getSearchEdit() {
    return (DeepLinkAction.SearchEdit) arguments.get("searchEdit");
  }

  public DeepLinkAction.FeedNavigation getFeedNavigation() {
    return (DeepLinkAction.FeedNavigation) arguments.get("feedNavigation");
  }

  /**
   * The links go in as Parcelable, or as Serializable where the type is that instead.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putInt("popUpToId", getPopUpToId());
    __result.putString("searchTerm", getSearchTerm());
    putLink(__result, "searchEdit", getSearchEdit());
    putLink(__result, "feedNavigation", getFeedNavigation());
    return __result;
  }

  private static void putLink(Bundle bundle, String key, Object value) {
    // A null link goes through putParcelable, so the key is still written with a null value and
    // fromBundle reads it back as null.
    if (value == null || value instanceof Parcelable) {
      bundle.putParcelable(key, (Parcelable) value);
    } else if (value instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) value);
    } else {
      // value is non-null here, since the first branch took null.
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Combines with a multiplier of 31, and null counts as 0. For example, popUpToId 5 with three
    // nulls gives 1, then 36, 1116, 34596 and finally 1072476.
    __result = 31 * __result + getPopUpToId();
    __result = 31 * __result + (getSearchTerm() != null ? getSearchTerm().hashCode() : 0);
    __result = 31 * __result + (getSearchEdit() != null ? getSearchEdit().hashCode() : 0);
    __result = 31 * __result + (getFeedNavigation() != null ? getFeedNavigation().hashCode() : 0);
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Compares exact classes, so an instance of a subclass never equals an instance of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SearchCriteriaFeedFragmentArgs that = (SearchCriteriaFeedFragmentArgs) object;
    return getPopUpToId() == that.getPopUpToId()
        && java.util.Objects.equals(getSearchTerm(), that.getSearchTerm())
        && java.util.Objects.equals(getSearchEdit(), that.getSearchEdit())
        && java.util.Objects.equals(getFeedNavigation(), that.getFeedNavigation());
  }

  @Override
  public String toString() {
    return "SearchCriteriaFeedFragmentArgs{"
        + "popUpToId=" + getPopUpToId()
        + ", searchTerm=" + getSearchTerm()
        + ", searchEdit=" + getSearchEdit()
        + ", feedNavigation=" + getFeedNavigation()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SearchCriteriaFeedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int popUpToId, String searchTerm, DeepLinkAction.SearchEdit searchEdit, DeepLinkAction.FeedNavigation feedNavigation) {
      this.arguments.put("popUpToId", popUpToId);
      this.arguments.put("searchTerm", searchTerm);
      this.arguments.put("searchEdit", searchEdit);
      this.arguments.put("feedNavigation", feedNavigation);
    }

    public SearchCriteriaFeedFragmentArgs build() {
      return new SearchCriteriaFeedFragmentArgs(arguments);
    }

    public int getPopUpToId() {
      return (int) arguments.get("popUpToId");
    }

    public String getSearchTerm() {
      return (String) arguments.get("searchTerm");
    }

    public DeepLinkAction.SearchEdit getSearchEdit() {
      return (DeepLinkAction.SearchEdit) arguments.get("searchEdit");
    }

    public DeepLinkAction.FeedNavigation getFeedNavigation() {
      return (DeepLinkAction.FeedNavigation) arguments.get("feedNavigation");
    }
  }
}
