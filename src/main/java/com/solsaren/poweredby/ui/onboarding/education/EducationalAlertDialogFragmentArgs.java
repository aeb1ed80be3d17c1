/*
 * Keeps the dialog's argument in a raw HashMap and moves it to and from a Bundle. `fromBundle`
 * checks the bundle and fills a new instance. Builder starts either from a string, rejecting null,
 * or from a copy of an existing instance, and `build` copies its map into a new one. equals,
 * hashCode and toString look only at alertId.
 */
package com.solsaren.poweredby.ui.onboarding.education;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for the educational alert dialog: a single required, non-null alert id
 * under the key "alertId" (EducationalAlertDialogFragment.ARG_ALERT_ID).
 */
@SuppressWarnings("unused")
public class EducationalAlertDialogFragmentArgs implements NavArgs {
  /**
   * A raw map, so every read casts the value back to String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * An empty instance, used only by fromBundle to fill in.
   */
  private EducationalAlertDialogFragmentArgs() {
  }

  /**
   * Copies the entries, so changes made to the Builder afterwards do not reach the built instance.
   */
  private EducationalAlertDialogFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  /**
   * Reads the arguments back from a Bundle. An absent key or a null value throws
   * IllegalArgumentException.
   */
  @SuppressWarnings("unchecked")
  public static EducationalAlertDialogFragmentArgs fromBundle(Bundle bundle) {
    EducationalAlertDialogFragmentArgs __result = new EducationalAlertDialogFragmentArgs();
    bundle.setClassLoader(EducationalAlertDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("alertId")) {
      String alertId = bundle.getString("alertId");
      if (alertId == null) {
        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("alertId", alertId);
    } else {
      throw new IllegalArgumentException("Required argument \"alertId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Both fromBundle and Builder(String) store a non-null value. The result is null only if the key
   * is missing, as with Builder(original) on an empty original.
   */
  public String getAlertId() {
    return (String) arguments.get("alertId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Without the key, an empty Bundle is returned.
    if (arguments.containsKey("alertId")) {
      __result.putString("alertId", (String) arguments.get("alertId"));
    }
    return __result;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Starts from 1. For example, a null alertId gives 31 * 1 + 0 = 31.
    __result = 31 * __result + (getAlertId() != null ? getAlertId().hashCode() : 0);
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
    EducationalAlertDialogFragmentArgs that = (EducationalAlertDialogFragmentArgs) object;
    // An instance without the key never equals one that has it, even though both would return a
    // null id.
    if (arguments.containsKey("alertId") != that.arguments.containsKey("alertId")) {
      return false;
    }
    // Compares the ids safely when either is null.
    return getAlertId() != null ? getAlertId().equals(that.getAlertId()) : that.getAlertId() == null;
  }

  @Override
  public String toString() {
    return "EducationalAlertDialogFragmentArgs{"
        + "alertId=" + getAlertId()
        + "}";
  }

  public static class Builder {
    /**
     * The Builder's own map, kept separate from any instance's.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(EducationalAlertDialogFragmentArgs original) {
      // A copy, so building from this Builder leaves the original instance as it was.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String alertId) {
      // The same null check as fromBundle, so a Builder always holds a value.
      if (alertId == null) {
        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("alertId", alertId);
    }

    public EducationalAlertDialogFragmentArgs build() {
      // The constructor copies the map, so the Builder can build again after this.
      return new EducationalAlertDialogFragmentArgs(arguments);
    }

    public String getAlertId() {
      return (String) arguments.get("alertId");
    }
  }
}
