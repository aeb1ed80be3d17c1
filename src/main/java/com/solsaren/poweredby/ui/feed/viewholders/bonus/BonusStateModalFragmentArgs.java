/*
 * Carries the two required navigation arguments for the bonus-state modal, a section id string and
 * a bonus Parcelable, in a string-keyed map. Instances come either from fromBundle, which reads
 * and validates a Bundle on the receiving side, or from Builder, which validates values on the
 * sending side. Both paths reject null or absent values, so a finished instance holds both keys.
 * toBundle writes the map into a new Bundle under the same key names that fromBundle reads, and
 * equals, hashCode and toString all read through the getters.
 */
package com.solsaren.poweredby.ui.feed.viewholders.bonus;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class BonusStateModalFragmentArgs implements NavArgs {
    /**
     * Keyed by the argument names used in the Bundle; the map is untyped, so each getter casts its
     * value on the way out.
     */
    private final HashMap arguments;

    private BonusStateModalFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the given map so that later calls on a Builder after build() do not reach this
     * instance; only the map is copied, and the values themselves are shared.
     */
    private BonusStateModalFragmentArgs(HashMap hashMap) {
        HashMap hashMap2 = new HashMap();
        this.arguments = hashMap2;
        hashMap2.putAll(hashMap);
    }

    public static BonusStateModalFragmentArgs fromBundle(Bundle bundle) {
        BonusStateModalFragmentArgs bonusStateModalFragmentArgs = new BonusStateModalFragmentArgs();
        // Sets this class's loader before any read so that the Bundle can rebuild app-defined
        // Parcelable classes when it unparcels.
        bundle.setClassLoader(BonusStateModalFragmentArgs.class.getClassLoader());
        // The section id is checked before the bonus, so a Bundle missing both keys reports the
        // section id.
        if (bundle.containsKey("contentFeedSectionId")) {
            String string = bundle.getString("contentFeedSectionId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"contentFeedSectionId\" is marked as non-null but was passed a null value.");
            }
            bonusStateModalFragmentArgs.arguments.put("contentFeedSectionId", string);
            if (bundle.containsKey("contentFeedItemBonus")) {
                // The declared type here is Parcelable itself, so this guard passes and the value
                // from bundle.get is cast straight to Parcelable.
                if (!Parcelable.class.isAssignableFrom(Parcelable.class) && !Serializable.class.isAssignableFrom(Parcelable.class)) {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                Parcelable parcelable = (Parcelable) bundle.get("contentFeedItemBonus");
                if (parcelable == null) {
                    throw new IllegalArgumentException("Argument \"contentFeedItemBonus\" is marked as non-null but was passed a null value.");
                }
                bonusStateModalFragmentArgs.arguments.put("contentFeedItemBonus", parcelable);
                return bonusStateModalFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"contentFeedItemBonus\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"contentFeedSectionId\" is missing and does not have an android:defaultValue");
    }

    /**
     * Equal when the exact class matches, each key is present in both or in neither, and the
     * values match by equals, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BonusStateModalFragmentArgs bonusStateModalFragmentArgs = (BonusStateModalFragmentArgs) obj;
        if (this.arguments.containsKey("contentFeedSectionId") != bonusStateModalFragmentArgs.arguments.containsKey("contentFeedSectionId")) {
            return false;
        }
        if (getContentFeedSectionId() == null ? bonusStateModalFragmentArgs.getContentFeedSectionId() != null : !getContentFeedSectionId().equals(bonusStateModalFragmentArgs.getContentFeedSectionId())) {
            return false;
        }
        if (this.arguments.containsKey("contentFeedItemBonus") != bonusStateModalFragmentArgs.arguments.containsKey("contentFeedItemBonus")) {
            return false;
        }
        return getContentFeedItemBonus() == null ? bonusStateModalFragmentArgs.getContentFeedItemBonus() == null : getContentFeedItemBonus().equals(bonusStateModalFragmentArgs.getContentFeedItemBonus());
    }

    public Parcelable getContentFeedItemBonus() {
        return (Parcelable) this.arguments.get("contentFeedItemBonus");
    }

    public String getContentFeedSectionId() {
        return (String) this.arguments.get("contentFeedSectionId");
    }

    /**
     * Starts from 31, adds the section id hash, multiplies by 31, then adds the bonus hash; with
     * both values null this gives (0 + 31) * 31 + 0 = 961.
     */
    @Override
    public int hashCode() {
        return (((getContentFeedSectionId() != null ? getContentFeedSectionId().hashCode() : 0) + 31) * 31) + (getContentFeedItemBonus() != null ? getContentFeedItemBonus().hashCode() : 0);
    }

    /**
     * Returns a new Bundle on each call; a key is written only if it is present in the map, and
     * because the declared type is Parcelable the first branch is taken and putParcelable is used.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("contentFeedSectionId")) {
            bundle.putString("contentFeedSectionId", (String) this.arguments.get("contentFeedSectionId"));
        }
        if (this.arguments.containsKey("contentFeedItemBonus")) {
            Parcelable parcelable = (Parcelable) this.arguments.get("contentFeedItemBonus");
            if (Parcelable.class.isAssignableFrom(Parcelable.class) || parcelable == null) {
                bundle.putParcelable("contentFeedItemBonus", (Parcelable) Parcelable.class.cast(parcelable));
            } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                bundle.putSerializable("contentFeedItemBonus", (Serializable) Serializable.class.cast(parcelable));
            } else {
                throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "BonusStateModalFragmentArgs{contentFeedSectionId=" + getContentFeedSectionId() + ", contentFeedItemBonus=" + getContentFeedItemBonus() + "}";
    }

    /**
     * Assembles instances on the sending side; build() copies this map, so one Builder can produce
     * several independent instances.
     */
    public static class Builder {
        private final HashMap arguments;

        /**
         * Starts from an existing instance's values, so a caller can replace one argument and keep
         * the other.
         */
        public Builder(BonusStateModalFragmentArgs bonusStateModalFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(bonusStateModalFragmentArgs.arguments);
        }

        /**
         * Both values are required; the section id is checked first, so passing two nulls reports
         * the section id.
         */
        public Builder(String str, Parcelable parcelable) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (str != null) {
                hashMap.put("contentFeedSectionId", str);
                if (parcelable != null) {
                    hashMap.put("contentFeedItemBonus", parcelable);
                    return;
                }
                throw new IllegalArgumentException("Argument \"contentFeedItemBonus\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"contentFeedSectionId\" is marked as non-null but was passed a null value.");
        }

        public BonusStateModalFragmentArgs build() {
            return new BonusStateModalFragmentArgs(this.arguments);
        }

        public Parcelable getContentFeedItemBonus() {
            return (Parcelable) this.arguments.get("contentFeedItemBonus");
        }

        public String getContentFeedSectionId() {
            return (String) this.arguments.get("contentFeedSectionId");
        }

        /**
         * Replaces the stored value and returns this so that calls can be chained; null is
         * rejected rather than clearing the key.
         */
        public Builder setContentFeedItemBonus(Parcelable parcelable) {
            if (parcelable != null) {
                this.arguments.put("contentFeedItemBonus", parcelable);
                return this;
            }
            throw new IllegalArgumentException("Argument \"contentFeedItemBonus\" is marked as non-null but was passed a null value.");
        }

        public Builder setContentFeedSectionId(String str) {
            if (str != null) {
                this.arguments.put("contentFeedSectionId", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"contentFeedSectionId\" is marked as non-null but was passed a null value.");
        }
    }
}
