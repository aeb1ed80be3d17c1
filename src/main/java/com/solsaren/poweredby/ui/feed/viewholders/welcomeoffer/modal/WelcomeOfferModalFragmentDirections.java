/*
 * Exposes the one navigation action out of the welcome-offer modal, which leads to the error
 * modal, as a NavDirections object that carries a single required errorAlertData Parcelable.
 * Callers get the action from the static factory, may replace the data with the chainable setter,
 * and then hand it to navigation. Navigation reads the destination from getActionId and the data
 * from getArguments.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.modal;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.solsaren.poweredby.ResourceIds;

import java.io.Serializable;
import java.util.HashMap;

public class WelcomeOfferModalFragmentDirections {

    /**
     * Stores its one argument under the key errorAlertData, the same key that getArguments writes
     * into the Bundle.
     */
    public static class ActionWelcomeOfferModalFragmentToErrorModalFragment implements NavDirections {
        private final HashMap arguments;

        /**
         * Private, so instances come only from the outer factory method; a null value throws
         * before the object can be used.
         */
        private ActionWelcomeOfferModalFragmentToErrorModalFragment(Parcelable parcelable) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (parcelable != null) {
                hashMap.put("errorAlertData", parcelable);
                return;
            }
            throw new IllegalArgumentException("Argument \"errorAlertData\" is marked as non-null but was passed a null value.");
        }

        /**
         * Equality needs the same exact class, the same presence and value of errorAlertData (two
         * nulls match), and the same action id.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionWelcomeOfferModalFragmentToErrorModalFragment actionWelcomeOfferModalFragmentToErrorModalFragment = (ActionWelcomeOfferModalFragmentToErrorModalFragment) obj;
            if (this.arguments.containsKey("errorAlertData") != actionWelcomeOfferModalFragmentToErrorModalFragment.arguments.containsKey("errorAlertData")) {
                return false;
            }
            if (getErrorAlertData() == null ? actionWelcomeOfferModalFragmentToErrorModalFragment.getErrorAlertData() == null : getErrorAlertData().equals(actionWelcomeOfferModalFragmentToErrorModalFragment.getErrorAlertData())) {
                return getActionId() == actionWelcomeOfferModalFragmentToErrorModalFragment.getActionId();
            }
            return false;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            // Fixed resource id from ResourceIds; equals and hashCode both include it, so two
            // actions with equal data but different ids would differ.
            return ResourceIds.actionWelcomeOfferModalFragmentToErrorModalFragment;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("errorAlertData")) {
                Parcelable parcelable = (Parcelable) this.arguments.get("errorAlertData");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || parcelable == null) {
                    bundle.putParcelable("errorAlertData", (Parcelable) Parcelable.class.cast(parcelable));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    bundle.putSerializable("errorAlertData", (Serializable) Serializable.class.cast(parcelable));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public Parcelable getErrorAlertData() {
            return (Parcelable) this.arguments.get("errorAlertData");
        }

        @Override
        public int hashCode() {
            // Example: with null data the result is (0 + 31) * 31 + actionId, which is 961 plus
            // the action id.
            return (((getErrorAlertData() != null ? getErrorAlertData().hashCode() : 0) + 31) * 31) + getActionId();
        }

        /**
         * Replaces the data and returns this so that calls can be chained; null is rejected.
         */
        public ActionWelcomeOfferModalFragmentToErrorModalFragment setErrorAlertData(Parcelable parcelable) {
            if (parcelable != null) {
                this.arguments.put("errorAlertData", parcelable);
                return this;
            }
            throw new IllegalArgumentException("Argument \"errorAlertData\" is marked as non-null but was passed a null value.");
        }

        @Override
        public String toString() {
            return "ActionWelcomeOfferModalFragmentToErrorModalFragment(actionId=" + getActionId() + "){errorAlertData=" + getErrorAlertData() + "}";
        }
    }

    /**
     * Private, so the class acts only as a holder for the static factory and the nested action
     * type.
     */
    private WelcomeOfferModalFragmentDirections() {
    }

    public static ActionWelcomeOfferModalFragmentToErrorModalFragment actionWelcomeOfferModalFragmentToErrorModalFragment(Parcelable parcelable) {
        return new ActionWelcomeOfferModalFragmentToErrorModalFragment(parcelable);
    }
}
