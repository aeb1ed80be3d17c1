/*
 * Converts the alert modal's one navigation argument between a Bundle and a typed object.
 * fromBundle reads and checks "alertModalData", toBundle writes it back as a Parcelable or
 * Serializable, and the Builder makes an instance from a value or from another instance. Each
 * instance keeps the value in one untyped map under that key, and the getter, equals, hashCode and
 * toString all read that same entry.
 */
package com.solsaren.poweredby.ui.alerts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;


import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments for the alert modal. There is a single required, non-null
 * AlertModalData under the key "alertModalData".
 */
@SuppressWarnings("unused")
public class DoshAlertModalFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DoshAlertModalFragmentArgs() {
  }

  private DoshAlertModalFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DoshAlertModalFragmentArgs fromBundle(Bundle bundle) {
    DoshAlertModalFragmentArgs __result = new DoshAlertModalFragmentArgs();
    // The bundle gets this class's loader before any read, so it can rebuild the AlertModalData
    // value when it unparcels.
    bundle.setClassLoader(DoshAlertModalFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("alertModalData")) {
      // The test is on the declared class, not on the stored value, so a type that is neither
      // Parcelable nor Serializable fails whatever the bundle holds.
      if (Parcelable.class.isAssignableFrom(AlertModalData.class) || Serializable.class.isAssignableFrom(AlertModalData.class)) {
        AlertModalData alertModalData = (AlertModalData) bundle.get("alertModalData");
        // A key that is present but holds null is refused here, just as a missing key is refused
        // below.
        if (alertModalData == null) {
          throw new IllegalArgumentException("Argument \"alertModalData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("alertModalData", alertModalData);
      } else  {
        throw new UnsupportedOperationException(AlertModalData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"alertModalData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public AlertModalData getAlertModalData() {
    return (AlertModalData) arguments.get("alertModalData");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("alertModalData")) {
      AlertModalData alertModalData = (AlertModalData) arguments.get("alertModalData");
      // A null value goes through putParcelable, so the key is still written and holds null.
      if (Parcelable.class.isAssignableFrom(AlertModalData.class) || alertModalData == null) {
        __result.putParcelable("alertModalData", (Parcelable) Parcelable.class.cast(alertModalData));
      } else if (Serializable.class.isAssignableFrom(AlertModalData.class)) {
        __result.putSerializable("alertModalData", (Serializable) Serializable.class.cast(alertModalData));
      } else {
        throw new UnsupportedOperationException(AlertModalData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Starts from 1 and mixes in the value's hash, so an instance without a value hashes to 31 * 1
    // + 0 = 31.
    __result = 31 * __result + (getAlertModalData() != null ? getAlertModalData().hashCode() : 0);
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
    DoshAlertModalFragmentArgs that = (DoshAlertModalFragmentArgs) object;
    // Key presence is compared first, so an instance whose key holds null is not equal to one with
    // no key, even though both getters return null.
    if (arguments.containsKey("alertModalData") != that.arguments.containsKey("alertModalData")) {
      return false;
    }
    if (getAlertModalData() != null ? !getAlertModalData().equals(that.getAlertModalData()) : that.getAlertModalData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "DoshAlertModalFragmentArgs{"
        + "alertModalData=" + getAlertModalData()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(DoshAlertModalFragmentArgs original) {
      // The entries are copied into the builder's own map, so setter calls on the builder leave
      // the original instance unchanged, though both point to the same AlertModalData.
      this.arguments.putAll(original.arguments);
    }

    public Builder(AlertModalData alertModalData) {
      if (alertModalData == null) {
        throw new IllegalArgumentException("Argument \"alertModalData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("alertModalData", alertModalData);
    }

    public DoshAlertModalFragmentArgs build() {
      // The private constructor copies the builder's map, so later setAlertModalData calls do not
      // change an instance that is already built.
      DoshAlertModalFragmentArgs result = new DoshAlertModalFragmentArgs(arguments);
      return result;
    }

    public Builder setAlertModalData(AlertModalData alertModalData) {
      if (alertModalData == null) {
        throw new IllegalArgumentException("Argument \"alertModalData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("alertModalData", alertModalData);
      return this;
    }

    public AlertModalData getAlertModalData() {
      return (AlertModalData) arguments.get("alertModalData");
    }
  }
}
