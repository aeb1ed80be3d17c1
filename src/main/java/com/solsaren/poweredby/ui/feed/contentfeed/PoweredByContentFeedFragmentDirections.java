/*
 * Supplies the navigation actions available from the content feed screen, each as a static factory
 * returning NavDirections. Three factories wrap only a resource action ID in
 * ActionOnlyNavDirections and carry no arguments. The other three return nested classes that keep
 * their arguments in a private map, check non-null ones in the constructor and setters, and build
 * a Bundle from the map in getArguments. Navigation then reads getActionId and getArguments
 * together, so the keys written here must match the argument names the destination reads.
 */
package com.solsaren.poweredby.ui.feed.contentfeed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solsaren.poweredby.ResourceIds;

import dosh.core.deeplink.DeepLinkAction;

import java.io.Serializable;
import java.util.HashMap;

public class PoweredByContentFeedFragmentDirections {
    private PoweredByContentFeedFragmentDirections() {
    }

    @NonNull
    public static ActionFeedFragmentToBonusModalFragment actionFeedFragmentToBonusModalFragment(
        @NonNull String contentFeedSectionId, @NonNull Parcelable contentFeedItemBonus) {
        // Both arguments are required. The constructor throws IllegalArgumentException if either
        // is null.
        return new ActionFeedFragmentToBonusModalFragment(contentFeedSectionId, contentFeedItemBonus);
    }

    @NonNull
    public static ActionFeedFragmentToAccountSummaryFragment actionFeedFragmentToAccountSummaryFragment(
        @Nullable String accountSummaryHeaderDetail) {
        // Null is accepted for the header detail, and the constructor still stores it.
        return new ActionFeedFragmentToAccountSummaryFragment(accountSummaryHeaderDetail);
    }

    @NonNull
    public static NavDirections actionLaunchOffersMapFragment() {
        // No Bundle arguments are attached; only the action ID from ResourceIds reaches
        // navigation.
        return new ActionOnlyNavDirections(ResourceIds.actionLaunchOffersMapFragment);
    }

    @NonNull
    public static ActionLaunchBrandDetailsFragment actionLaunchBrandDetailsFragment(
        @NonNull DeepLinkAction deepLink) {
        return new ActionLaunchBrandDetailsFragment(deepLink);
    }

    @NonNull
    public static NavDirections actionLaunchPoweredByCardsFragment() {
        return new ActionOnlyNavDirections(ResourceIds.actionLaunchPoweredByCardsFragment);
    }

    @NonNull
    public static NavDirections actionLaunchAccountSummaryFragment() {
        return new ActionOnlyNavDirections(ResourceIds.actionLaunchAccountSummaryFragment);
    }

    public static class ActionFeedFragmentToBonusModalFragment implements NavDirections {
        /**
         * Holds the "contentFeedSectionId" and "contentFeedItemBonus" entries. Both are present
         * from construction onward, because the constructor either stores both or throws.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionFeedFragmentToBonusModalFragment(@NonNull String contentFeedSectionId,
                                                       @NonNull Parcelable contentFeedItemBonus) {
            // The section ID is checked first, so if both values are null the exception names
            // contentFeedSectionId.
            if (contentFeedSectionId == null) {
                throw new IllegalArgumentException("Argument \"contentFeedSectionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentFeedSectionId", contentFeedSectionId);
            if (contentFeedItemBonus == null) {
                throw new IllegalArgumentException("Argument \"contentFeedItemBonus\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentFeedItemBonus", contentFeedItemBonus);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionFeedFragmentToBonusModalFragment setContentFeedSectionId(
            @NonNull String contentFeedSectionId) {
            if (contentFeedSectionId == null) {
                throw new IllegalArgumentException("Argument \"contentFeedSectionId\" is marked as non-null but was passed a null value.");
            }
            // Changes this same directions object and returns it. Any other holder of the
            // reference sees the new value.
            this.arguments.put("contentFeedSectionId", contentFeedSectionId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionFeedFragmentToBonusModalFragment setContentFeedItemBonus(
            @NonNull Parcelable contentFeedItemBonus) {
            if (contentFeedItemBonus == null) {
                throw new IllegalArgumentException("Argument \"contentFeedItemBonus\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentFeedItemBonus", contentFeedItemBonus);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("contentFeedSectionId")) {
                String contentFeedSectionId = (String) arguments.get("contentFeedSectionId");
                // The section ID is written as a String under the same key the destination reads.
                __result.putString("contentFeedSectionId", contentFeedSectionId);
            }
            if (arguments.containsKey("contentFeedItemBonus")) {
                Parcelable contentFeedItemBonus = (Parcelable) arguments.get("contentFeedItemBonus");
                // Parcelable is assignable from itself, so the bonus is always written with
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || contentFeedItemBonus == null) {
                    __result.putParcelable("contentFeedItemBonus", (Parcelable) Parcelable.class.cast(contentFeedItemBonus));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __result.putSerializable("contentFeedItemBonus", (Serializable) Serializable.class.cast(contentFeedItemBonus));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The action ID from ResourceIds tells navigation which graph action to run. It is
            // also part of equals and hashCode below.
            return ResourceIds.actionFeedFragmentToBonusModalFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getContentFeedSectionId() {
            return (String) arguments.get("contentFeedSectionId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Parcelable getContentFeedItemBonus() {
            return (Parcelable) arguments.get("contentFeedItemBonus");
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
            ActionFeedFragmentToBonusModalFragment that = (ActionFeedFragmentToBonusModalFragment) object;
            // Equality first compares key presence, then the values with their own equals, and
            // finally the action ID. All three must match.
            if (arguments.containsKey("contentFeedSectionId") != that.arguments.containsKey("contentFeedSectionId")) {
                return false;
            }
            if (getContentFeedSectionId() != null ? !getContentFeedSectionId().equals(that.getContentFeedSectionId()) : that.getContentFeedSectionId() != null) {
                return false;
            }
            if (arguments.containsKey("contentFeedItemBonus") != that.arguments.containsKey("contentFeedItemBonus")) {
                return false;
            }
            if (getContentFeedItemBonus() != null ? !getContentFeedItemBonus().equals(that.getContentFeedItemBonus()) : that.getContentFeedItemBonus() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example: with section hash s, bonus hash b and action ID a, the result is
            // ((31 + s) * 31 + b) * 31 + a. Int overflow wraps silently.
            result = 31 * result + (getContentFeedSectionId() != null ? getContentFeedSectionId().hashCode() : 0);
            result = 31 * result + (getContentFeedItemBonus() != null ? getContentFeedItemBonus().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            // The text form includes the action ID, so logs show which action was built as well as
            // its arguments.
            return "ActionFeedFragmentToBonusModalFragment(actionId=" + getActionId() + "){"
                + "contentFeedSectionId=" + getContentFeedSectionId()
                + ", contentFeedItemBonus=" + getContentFeedItemBonus()
                + "}";
        }
    }

    public static class ActionFeedFragmentToAccountSummaryFragment implements NavDirections {
        /**
         * Holds one optional "accountSummaryHeaderDetail" entry. It may map to null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionFeedFragmentToAccountSummaryFragment(
            @Nullable String accountSummaryHeaderDetail) {
            // The value is stored even when it is null, so the key always exists in the map.
            this.arguments.put("accountSummaryHeaderDetail", accountSummaryHeaderDetail);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionFeedFragmentToAccountSummaryFragment setAccountSummaryHeaderDetail(
            @Nullable String accountSummaryHeaderDetail) {
            // Null is allowed here as well. The method returns the same object for chaining.
            this.arguments.put("accountSummaryHeaderDetail", accountSummaryHeaderDetail);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is always present, so the Bundle always includes it. When the detail is
            // null, putString stores the key with a null value.
            if (arguments.containsKey("accountSummaryHeaderDetail")) {
                String accountSummaryHeaderDetail = (String) arguments.get("accountSummaryHeaderDetail");
                __result.putString("accountSummaryHeaderDetail", accountSummaryHeaderDetail);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIds.actionFeedFragmentToAccountSummaryFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getAccountSummaryHeaderDetail() {
            // May return null, matching the Nullable argument accepted by the constructor and
            // setter.
            return (String) arguments.get("accountSummaryHeaderDetail");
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
            ActionFeedFragmentToAccountSummaryFragment that = (ActionFeedFragmentToAccountSummaryFragment) object;
            if (arguments.containsKey("accountSummaryHeaderDetail") != that.arguments.containsKey("accountSummaryHeaderDetail")) {
                return false;
            }
            // Comparison is null-safe: two null details count as equal, and a null detail never
            // equals a non-null one.
            if (getAccountSummaryHeaderDetail() != null ? !getAccountSummaryHeaderDetail().equals(that.getAccountSummaryHeaderDetail()) : that.getAccountSummaryHeaderDetail() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example: a null detail with action ID a gives (31 + 0) * 31 + a = 961 + a.
            result = 31 * result + (getAccountSummaryHeaderDetail() != null ? getAccountSummaryHeaderDetail().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionFeedFragmentToAccountSummaryFragment(actionId=" + getActionId() + "){"
                + "accountSummaryHeaderDetail=" + getAccountSummaryHeaderDetail()
                + "}";
        }
    }

    public static class ActionLaunchBrandDetailsFragment implements NavDirections {
        /**
         * Holds the single required "deepLink" entry. It is never null, because the constructor
         * and setter both check it.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionLaunchBrandDetailsFragment(@NonNull DeepLinkAction deepLink) {
            // Rejects null before storing, so getArguments never has to write a missing deep link.
            if (deepLink == null) {
                throw new IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deepLink", deepLink);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionLaunchBrandDetailsFragment setDeepLink(@NonNull DeepLinkAction deepLink) {
            if (deepLink == null) {
                throw new IllegalArgumentException("Argument \"deepLink\" is marked as non-null but was passed a null value.");
            }
            // Replaces the stored deep link in place and returns this object.
            this.arguments.put("deepLink", deepLink);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("deepLink")) {
                DeepLinkAction deepLink = (DeepLinkAction) arguments.get("deepLink");
                // A null value would also take the Parcelable path, because putParcelable stores
                // null. Otherwise the branch depends on which interface DeepLinkAction implements,
                // which decides the form the destination reads back.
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
        public int getActionId() {
            // Each directions class returns its own constant from ResourceIds. Two objects with
            // the same deep link but different action IDs are therefore unequal.
            return ResourceIds.actionLaunchBrandDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DeepLinkAction getDeepLink() {
            return (DeepLinkAction) arguments.get("deepLink");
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
            ActionLaunchBrandDetailsFragment that = (ActionLaunchBrandDetailsFragment) object;
            if (arguments.containsKey("deepLink") != that.arguments.containsKey("deepLink")) {
                return false;
            }
            // Deep links are compared with DeepLinkAction's own equals, so value equality depends
            // on that type.
            if (getDeepLink() != null ? !getDeepLink().equals(that.getDeepLink()) : that.getDeepLink() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example: a deep link hash d and action ID a give (31 + d) * 31 + a.
            result = 31 * result + (getDeepLink() != null ? getDeepLink().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            // Formats the action ID and the deep link's own toString together for logging.
            return "ActionLaunchBrandDetailsFragment(actionId=" + getActionId() + "){"
                + "deepLink=" + getDeepLink()
                + "}";
        }
    }
}
