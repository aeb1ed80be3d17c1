/*
 * Holds the one required offer argument for the offer-restrictions modal and converts it between a
 * navigation Bundle and a typed object. fromBundle reads and checks the "inlineOffer" entry,
 * toBundle writes it back, and Builder puts an instance together in code. All three use the same
 * string key and keep the value in a private map. Equality, hashing and the text form all read
 * through the getter, so two instances are equal when their offers are equal.
 */
package com.solsaren.poweredby.ui.brand.restrictions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import dosh.core.SectionContentItem.ContentFeedItemInlineOffer;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class OfferRestrictionsModalFragmentArgs implements NavArgs {
  /**
   * The map is keyed by argument name and has no type parameters, so each read casts back to
   * ContentFeedItemInlineOffer. Every instance that comes from fromBundle or Builder.build holds
   * the "inlineOffer" key.
   */
  private final HashMap arguments = new HashMap();

  private OfferRestrictionsModalFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later setter calls on that Builder do not change this
   * instance. The offer object itself is shared, not cloned.
   */
  private OfferRestrictionsModalFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static OfferRestrictionsModalFragmentArgs fromBundle(Bundle bundle) {
    OfferRestrictionsModalFragmentArgs __result = new OfferRestrictionsModalFragmentArgs();
    // Sets this class's loader for unparcelling so the custom offer type can be rebuilt when the
    // entry is read.
    bundle.setClassLoader(OfferRestrictionsModalFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("inlineOffer")) {
      // The type check runs before the value is read. If the offer type were neither Parcelable
      // nor Serializable, the call would stop with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ContentFeedItemInlineOffer.class) || Serializable.class.isAssignableFrom(ContentFeedItemInlineOffer.class)) {
        ContentFeedItemInlineOffer inlineOffer = (ContentFeedItemInlineOffer) bundle.get("inlineOffer");
        // A key that is present but maps to null is rejected in the same way as a missing key, so
        // the getter never returns null.
        if (inlineOffer == null) {
          throw new IllegalArgumentException("Argument \"inlineOffer\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("inlineOffer", inlineOffer);
      } else  {
        throw new UnsupportedOperationException(ContentFeedItemInlineOffer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"inlineOffer\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public ContentFeedItemInlineOffer getInlineOffer() {
    return (ContentFeedItemInlineOffer) arguments.get("inlineOffer");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("inlineOffer")) {
      ContentFeedItemInlineOffer inlineOffer = (ContentFeedItemInlineOffer) arguments.get("inlineOffer");
      // Parcelable is tried first, so a type that implements both interfaces is written with
      // putParcelable. A null value also takes this branch.
      if (Parcelable.class.isAssignableFrom(ContentFeedItemInlineOffer.class) || inlineOffer == null) {
        __result.putParcelable("inlineOffer", (Parcelable) Parcelable.class.cast(inlineOffer));
      } else if (Serializable.class.isAssignableFrom(ContentFeedItemInlineOffer.class)) {
        __result.putSerializable("inlineOffer", (Serializable) Serializable.class.cast(inlineOffer));
      } else {
        throw new UnsupportedOperationException(ContentFeedItemInlineOffer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // The result starts from 1, so an offer with hash h gives 31 + h and a null offer gives 31.
    __result = 31 * __result + (getInlineOffer() != null ? getInlineOffer().hashCode() : 0);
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
    OfferRestrictionsModalFragmentArgs that = (OfferRestrictionsModalFragmentArgs) object;
    // This check keeps a key mapped to null distinct from an absent key, even though instances
    // from the shown paths always hold the key.
    if (arguments.containsKey("inlineOffer") != that.arguments.containsKey("inlineOffer")) {
      return false;
    }
    if (getInlineOffer() != null ? !getInlineOffer().equals(that.getInlineOffer()) : that.getInlineOffer() != null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "OfferRestrictionsModalFragmentArgs{"
        + "inlineOffer=" + getInlineOffer()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(OfferRestrictionsModalFragmentArgs original) {
      // Starts from an existing instance's entries so the offer can be replaced without touching
      // the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder(ContentFeedItemInlineOffer inlineOffer) {
      if (inlineOffer == null) {
        throw new IllegalArgumentException("Argument \"inlineOffer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inlineOffer", inlineOffer);
    }

    public OfferRestrictionsModalFragmentArgs build() {
      OfferRestrictionsModalFragmentArgs result = new OfferRestrictionsModalFragmentArgs(arguments);
      return result;
    }

    /**
     * Returns this so calls can be chained before build(). Null is rejected here just as in the
     * constructor.
     */
    public Builder setInlineOffer(ContentFeedItemInlineOffer inlineOffer) {
      if (inlineOffer == null) {
        throw new IllegalArgumentException("Argument \"inlineOffer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("inlineOffer", inlineOffer);
      return this;
    }

    public ContentFeedItemInlineOffer getInlineOffer() {
      return (ContentFeedItemInlineOffer) arguments.get("inlineOffer");
    }
  }
}
