/*
 * Carries the error modal's one required argument, a Parcelable error-alert value, between a
 * navigation Bundle and typed code. fromBundle reads and checks the value, and toBundle writes it
 * back under the same "errorAlertData" key. The nested Builder creates new instances or copies
 * existing ones. Both private constructors are reached only through these paths, so every instance
 * holds a non-null value under that key. Equality, hash and text form all come from that single
 * value.
 */
package com.solsaren.poweredby.ui.common.modals;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ErrorModalFragmentArgs implements NavArgs {
    /**
     * Holds a single entry keyed by "errorAlertData". The map uses raw types, so reads need casts,
     * and the key string must be spelled the same in every method here.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static ErrorModalFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ErrorModalFragmentArgs __result = new ErrorModalFragmentArgs();
        // The class loader is set before any read so the Bundle can unparcel Parcelable classes
        // defined by the application. Without it, reading a custom type can fail to find the
        // class.
        bundle.setClassLoader(ErrorModalFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("errorAlertData")) {
            // Parcelable is assignable from itself, so this test passes and the value is read as a
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
                Parcelable errorAlertData = (Parcelable) bundle.get("errorAlertData");
                // A key that is present but holds null is rejected here. A missing key is rejected
                // below with a different message, so the two cases can be told apart.
                if (errorAlertData == null) {
                    throw new IllegalArgumentException("Argument \"errorAlertData\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("errorAlertData", errorAlertData);
            } else {
                throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // There is no default value, so a Bundle without the key can never produce an
            // instance.
            throw new IllegalArgumentException("Required argument \"errorAlertData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Parcelable getErrorAlertData() {
        // Non-null for every instance built through fromBundle or Builder, because both reject
        // null before storing.
        return (Parcelable) arguments.get("errorAlertData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Every instance made here holds the key, so the returned Bundle always carries
        // "errorAlertData".
        if (arguments.containsKey("errorAlertData")) {
            Parcelable errorAlertData = (Parcelable) arguments.get("errorAlertData");
            if (Parcelable.class.isAssignableFrom(Parcelable.class) || errorAlertData == null) {
                __result.putParcelable("errorAlertData", (Parcelable) Parcelable.class.cast(errorAlertData));
            } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                __result.putSerializable("errorAlertData", (Serializable) Serializable.class.cast(errorAlertData));
            } else {
                throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        ErrorModalFragmentArgs that = (ErrorModalFragmentArgs) object;
        if (arguments.containsKey("errorAlertData") != that.arguments.containsKey("errorAlertData")) {
            return false;
        }
        // Uses the stored value's own equals. Two instances wrapping distinct but equivalent
        // Parcelables compare equal only if that type overrides equals.
        if (getErrorAlertData() != null ? !getErrorAlertData().equals(that.getErrorAlertData()) : that.getErrorAlertData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: a value whose hashCode is 5 gives 31 * 1 + 5 = 36. A null value would
        // give 31.
        result = 31 * result + (getErrorAlertData() != null ? getErrorAlertData().hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "ErrorModalFragmentArgs{"
            + "errorAlertData=" + getErrorAlertData()
            + "}";
    }

    private ErrorModalFragmentArgs() {
    }

    private ErrorModalFragmentArgs(@NonNull HashMap argumentsMap) {
        // Copies the entries into this instance's own map, so later Builder setter calls do not
        // change an instance that is already built. The stored values themselves are shared, not
        // copied.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull ErrorModalFragmentArgs original) {
            // Starts from the original's entries, so a caller can replace the value without
            // touching the original instance.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull Parcelable errorAlertData) {
            if (errorAlertData == null) {
                throw new IllegalArgumentException("Argument \"errorAlertData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("errorAlertData", errorAlertData);
        }

        @NonNull
        public ErrorModalFragmentArgs build() {
            // Each call yields a new instance with its own copy of the current map, so one Builder
            // can produce several independent results.
            ErrorModalFragmentArgs result = new ErrorModalFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setErrorAlertData(@NonNull Parcelable errorAlertData) {
            if (errorAlertData == null) {
                throw new IllegalArgumentException("Argument \"errorAlertData\" is marked as non-null but was passed a null value.");
            }
            // Replaces any earlier value and returns the same Builder for chaining.
            this.arguments.put("errorAlertData", errorAlertData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Parcelable getErrorAlertData() {
            return (Parcelable) arguments.get("errorAlertData");
        }
    }
}
