/*
 * Carries the content feed screen's one required argument, a DeepLinkAction, between a navigation
 * Bundle and typed code. fromBundle reads and checks the "deepLink" entry, and toBundle writes it
 * back under the same key. The nested Builder creates instances from a value or copies existing
 * ones. Every path rejects null before storing, so each instance holds a non-null deep link, and
 * equals, hashCode and toString all derive from it.
 */
package com.solsaren.poweredby.ui.feed.contentfeed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import dosh.core.deeplink.DeepLinkAction;

import java.io.Serializable;
import java.util.HashMap;

public class ContentFeedFragmentArgs implements NavArgs {
    /**
     * Holds a single raw-typed entry keyed by "deepLink". Every read casts it back to
     * DeepLinkAction.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static ContentFeedFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ContentFeedFragmentArgs __result = new ContentFeedFragmentArgs();
        // Setting the class loader first lets the Bundle rebuild a DeepLinkAction from parcelled
        // data using the application's classes.
        bundle.setClassLoader(ContentFeedFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deepLink")) {
            // The value is read only when DeepLinkAction implements Parcelable or Serializable,
            // because those are the forms a Bundle can hold.
            if (Parcelable.class.isAssignableFrom(DeepLinkAction.class) || Serializable.class.isAssignableFrom(DeepLinkAction.class)) {
                DeepLinkAction deepLink = (DeepLinkAction) bundle.get("deepLink");
                // A present key mapped to null fails here. An absent key fails in the outer else,
                // which has its own message.
                if (deepLink == null) {
                    throw new IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("deepLink", deepLink);
            } else {
                throw new UnsupportedOperationException(DeepLinkAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"deepLink\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeepLinkAction getDeepLink() {
        // Never null for instances made through fromBundle or Builder, since both refuse null.
        return (DeepLinkAction) arguments.get("deepLink");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("deepLink")) {
            DeepLinkAction deepLink = (DeepLinkAction) arguments.get("deepLink");
            // A null value would also take the Parcelable path, because putParcelable stores null.
            // Otherwise the branch is chosen by which interface DeepLinkAction implements.
            if (Parcelable.class.isAssignableFrom(DeepLinkAction.class) || deepLink == null) {
                __result.putParcelable("deepLink", (Parcelable) Parcelable.class.cast(deepLink));
            } else if (Serializable.class.isAssignableFrom(DeepLinkAction.class)) {
                __result.putSerializable("deepLink", (Serializable) Serializable.class.cast(deepLink));
            } else {
                throw new UnsupportedOperationException(DeepLinkAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ContentFeedFragmentArgs that = (ContentFeedFragmentArgs) object;
        if (arguments.containsKey("deepLink") != that.arguments.containsKey("deepLink")) {
            return false;
        }
        // Two instances are equal when their deep links are equal by DeepLinkAction's own equals.
        if (getDeepLink() != null ? !getDeepLink().equals(that.getDeepLink()) : that.getDeepLink() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: a deep link whose hashCode is 10 gives 31 * 1 + 10 = 41.
        result = 31 * result + (getDeepLink() != null ? getDeepLink().hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "ContentFeedFragmentArgs{"
            + "deepLink=" + getDeepLink()
            + "}";
    }

    private ContentFeedFragmentArgs() {
    }

    private ContentFeedFragmentArgs(@NonNull HashMap argumentsMap) {
        // Takes a copy of the builder's map, so further builder changes leave this instance as it
        // was. The DeepLinkAction objects are shared, not cloned.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull ContentFeedFragmentArgs original) {
            // Copies the original's entries so the deep link can be swapped without changing the
            // original instance.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull DeepLinkAction deepLink) {
            if (deepLink == null) {
                throw new IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deepLink", deepLink);
        }

        @NonNull
        public ContentFeedFragmentArgs build() {
            // Each build returns a fresh instance holding a snapshot of the current entries.
            ContentFeedFragmentArgs result = new ContentFeedFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDeepLink(@NonNull DeepLinkAction deepLink) {
            if (deepLink == null) {
                throw new IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.");
            }
            // Overwrites the previous deep link and returns this Builder so calls can be chained.
            this.arguments.put("deepLink", deepLink);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DeepLinkAction getDeepLink() {
            return (DeepLinkAction) arguments.get("deepLink");
        }
    }
}
