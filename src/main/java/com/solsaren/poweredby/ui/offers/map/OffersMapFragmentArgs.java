/*
 * Carries the single required navigation argument of the offers map screen, a FeedNavigation
 * deep-link action, in a string-keyed map. fromBundle reads and validates it from a received
 * Bundle, Builder assembles it on the sending side, and toBundle writes it back under the same
 * key, feedNavigationDeepLink. Both entry points reject a missing or null value, so a finished
 * instance always holds the key. equals, hashCode and toString all read the value through the
 * getter.
 */
package com.solsaren.poweredby.ui.offers.map;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import dosh.core.deeplink.DeepLinkAction.FeedNavigation;

import java.io.Serializable;
import java.util.HashMap;

public class OffersMapFragmentArgs implements NavArgs {
    /**
     * Values are stored untyped and cast back to FeedNavigation by the getter.
     */
    private final HashMap arguments;

    private OffersMapFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the builder's map so that calls on the Builder after build() leave this instance
     * unchanged; the FeedNavigation value itself is shared.
     */
    private OffersMapFragmentArgs(HashMap hashMap) {
        HashMap hashMap2 = new HashMap();
        this.arguments = hashMap2;
        hashMap2.putAll(hashMap);
    }

    public static OffersMapFragmentArgs fromBundle(Bundle bundle) {
        OffersMapFragmentArgs offersMapFragmentArgs = new OffersMapFragmentArgs();
        // Sets this class's loader first so that the Bundle can unparcel FeedNavigation, which
        // lives outside the Android framework.
        bundle.setClassLoader(OffersMapFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("feedNavigationDeepLink")) {
            // Before reading, checks that FeedNavigation can be stored in a Bundle as Parcelable
            // or Serializable; if so, the value from bundle.get is cast to FeedNavigation.
            if (!Parcelable.class.isAssignableFrom(FeedNavigation.class) && !Serializable.class.isAssignableFrom(FeedNavigation.class)) {
                throw new UnsupportedOperationException(FeedNavigation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            FeedNavigation feedNavigation = (FeedNavigation) bundle.get("feedNavigationDeepLink");
            if (feedNavigation != null) {
                offersMapFragmentArgs.arguments.put("feedNavigationDeepLink", feedNavigation);
                return offersMapFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"feedNavigationDeepLink\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"feedNavigationDeepLink\" is missing and does not have an android:defaultValue");
    }

    /**
     * Equal when the exact class matches, the key is present in both or in neither, and the values
     * match by equals, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OffersMapFragmentArgs offersMapFragmentArgs = (OffersMapFragmentArgs) obj;
        if (this.arguments.containsKey("feedNavigationDeepLink") != offersMapFragmentArgs.arguments.containsKey("feedNavigationDeepLink")) {
            return false;
        }
        return getFeedNavigationDeepLink() == null ? offersMapFragmentArgs.getFeedNavigationDeepLink() == null : getFeedNavigationDeepLink().equals(offersMapFragmentArgs.getFeedNavigationDeepLink());
    }

    public FeedNavigation getFeedNavigationDeepLink() {
        return (FeedNavigation) this.arguments.get("feedNavigationDeepLink");
    }

    @Override
    public int hashCode() {
        // Example: a null value gives 31 + 0 = 31; otherwise the result is 31 plus the value's
        // hash code.
        return 31 + (getFeedNavigationDeepLink() != null ? getFeedNavigationDeepLink().hashCode() : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("feedNavigationDeepLink")) {
            FeedNavigation feedNavigation = (FeedNavigation) this.arguments.get("feedNavigationDeepLink");
            // Uses putParcelable when FeedNavigation implements Parcelable, putSerializable when
            // it implements only Serializable, and throws otherwise; a null value, which the entry
            // points already reject, would also go to putParcelable.
            if (Parcelable.class.isAssignableFrom(FeedNavigation.class) || feedNavigation == null) {
                bundle.putParcelable("feedNavigationDeepLink", (Parcelable) Parcelable.class.cast(feedNavigation));
            } else if (Serializable.class.isAssignableFrom(FeedNavigation.class)) {
                bundle.putSerializable("feedNavigationDeepLink", (Serializable) Serializable.class.cast(feedNavigation));
            } else {
                throw new UnsupportedOperationException(FeedNavigation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "OffersMapFragmentArgs{feedNavigationDeepLink=" + getFeedNavigationDeepLink() + "}";
    }

    /**
     * Assembles instances on the sending side; build() copies the map, so the Builder can be
     * reused after building.
     */
    public static class Builder {
        private final HashMap arguments;

        public Builder(OffersMapFragmentArgs offersMapFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(offersMapFragmentArgs.arguments);
        }

        /**
         * Requires a non-null deep link at construction, so build() cannot produce an instance
         * without the key.
         */
        public Builder(FeedNavigation feedNavigation) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (feedNavigation != null) {
                hashMap.put("feedNavigationDeepLink", feedNavigation);
                return;
            }
            throw new IllegalArgumentException("Argument \"feedNavigationDeepLink\" is marked as non-null but was passed a null value.");
        }

        public OffersMapFragmentArgs build() {
            return new OffersMapFragmentArgs(this.arguments);
        }

        public FeedNavigation getFeedNavigationDeepLink() {
            return (FeedNavigation) this.arguments.get("feedNavigationDeepLink");
        }

        /**
         * Replaces the deep link and returns this so that calls can be chained; null is rejected
         * rather than clearing the key.
         */
        public Builder setFeedNavigationDeepLink(FeedNavigation feedNavigation) {
            if (feedNavigation != null) {
                this.arguments.put("feedNavigationDeepLink", feedNavigation);
                return this;
            }
            throw new IllegalArgumentException("Argument \"feedNavigationDeepLink\" is marked as non-null but was passed a null value.");
        }
    }
}
