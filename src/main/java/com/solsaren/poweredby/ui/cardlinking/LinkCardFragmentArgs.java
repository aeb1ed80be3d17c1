/*
 * Wraps the one required card-link context for the link-card screen, moving it between a
 * navigation Bundle and a typed object. fromBundle reads and validates the "cardLinkContext"
 * entry, toBundle serializes it back, and Builder creates or copies instances in code. State lives
 * only in a private map keyed by argument name. Equality, hashing and the string form all use
 * getCardLinkContext, so two instances match when their contexts are equal.
 */
package com.solsaren.poweredby.ui.cardlinking;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import dosh.core.model.CardLinkContext;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class LinkCardFragmentArgs implements NavArgs {
  /**
   * Stored without generics, so every read casts back to CardLinkContext. Both fromBundle and
   * Builder.build guarantee the "cardLinkContext" key is present.
   */
  private final HashMap arguments = new HashMap();

  private LinkCardFragmentArgs() {
  }

  /**
   * Copies the builder's map, so the result does not change if the builder is reused. The context
   * object itself is shared.
   */
  private LinkCardFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LinkCardFragmentArgs fromBundle(Bundle bundle) {
    LinkCardFragmentArgs __result = new LinkCardFragmentArgs();
    // Lets the Bundle find CardLinkContext's class when it unparcels the stored value.
    bundle.setClassLoader(LinkCardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cardLinkContext")) {
      // Reading happens only if the type is Parcelable or Serializable. Otherwise
      // UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(CardLinkContext.class) || Serializable.class.isAssignableFrom(CardLinkContext.class)) {
        CardLinkContext cardLinkContext = (CardLinkContext) bundle.get("cardLinkContext");
        // Null is refused even when the key exists, so getCardLinkContext always returns a value
        // on a built instance.
        if (cardLinkContext == null) {
          throw new IllegalArgumentException("Argument \"cardLinkContext\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("cardLinkContext", cardLinkContext);
      } else  {
        throw new UnsupportedOperationException(CardLinkContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"cardLinkContext\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public CardLinkContext getCardLinkContext() {
    return (CardLinkContext) arguments.get("cardLinkContext");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cardLinkContext")) {
      CardLinkContext cardLinkContext = (CardLinkContext) arguments.get("cardLinkContext");
      // Parcelable takes priority over Serializable. A null value is also passed to putParcelable.
      if (Parcelable.class.isAssignableFrom(CardLinkContext.class) || cardLinkContext == null) {
        __result.putParcelable("cardLinkContext", (Parcelable) Parcelable.class.cast(cardLinkContext));
      } else if (Serializable.class.isAssignableFrom(CardLinkContext.class)) {
        __result.putSerializable("cardLinkContext", (Serializable) Serializable.class.cast(cardLinkContext));
      } else {
        throw new UnsupportedOperationException(CardLinkContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // With context hash h the result is 31 + h, or 31 for a null context.
    __result = 31 * __result + (getCardLinkContext() != null ? getCardLinkContext().hashCode() : 0);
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
    LinkCardFragmentArgs that = (LinkCardFragmentArgs) object;
    // A key mapped to null is distinguished from an absent key before the values are compared.
    if (arguments.containsKey("cardLinkContext") != that.arguments.containsKey("cardLinkContext")) {
      return false;
    }
    if (getCardLinkContext() != null ? !getCardLinkContext().equals(that.getCardLinkContext()) : that.getCardLinkContext() != null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "LinkCardFragmentArgs{"
        + "cardLinkContext=" + getCardLinkContext()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LinkCardFragmentArgs original) {
      // Seeds the builder with a copy of an existing instance's entries.
      this.arguments.putAll(original.arguments);
    }

    public Builder(CardLinkContext cardLinkContext) {
      if (cardLinkContext == null) {
        throw new IllegalArgumentException("Argument \"cardLinkContext\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardLinkContext", cardLinkContext);
    }

    public LinkCardFragmentArgs build() {
      LinkCardFragmentArgs result = new LinkCardFragmentArgs(arguments);
      return result;
    }

    /**
     * Null is refused before the entry is replaced. The same builder is returned so calls can be
     * chained.
     */
    public Builder setCardLinkContext(CardLinkContext cardLinkContext) {
      if (cardLinkContext == null) {
        throw new IllegalArgumentException("Argument \"cardLinkContext\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardLinkContext", cardLinkContext);
      return this;
    }

    public CardLinkContext getCardLinkContext() {
      return (CardLinkContext) arguments.get("cardLinkContext");
    }
  }
}
