/*
 * Builds the navigation requests that leave the offline transfer screen. Four static factories
 * each return a NavDirections whose action id picks the destination, and two of them return
 * builder objects that carry string arguments. Callers chain the setters, and the navigation
 * library then reads getActionId and getArguments. getArguments writes a default for every key
 * that was never set, so the destination always finds each key in the bundle. Each builder keeps
 * its values in a private map, and equals, hashCode and toString read them back through the
 * getters.
 */
package com.galratra.android.selrator.ui.transfer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welnolor.wiselymobile.R;

import java.util.HashMap;

/**
 * Holds only static factories, and every call returns a new object, so two callers never share
 * argument state.
 */
public class OfflineTransferFragmentDirections {
  @NonNull
  public static ActionOfflineCodeSelection actionOfflineCodeSelection() {
    return new ActionOfflineCodeSelection();
  }

  @NonNull
  public static ActionToSelraTorScreen actionOfflineTransferScreenToSelraTorScreen() {
    return new ActionToSelraTorScreen();
  }

  @NonNull
  public static NavDirections actionOfflineTransferScreenToQrCodeViewer() {
    // The QR viewer and QR scan actions carry no arguments, so an ActionOnlyNavDirections holding
    // just the action id is enough.
    return new ActionOnlyNavDirections(R.id.action_offline_transfer_screen_to_qr_code_viewer);
  }

  @NonNull
  public static NavDirections actionOfflineTransferScreenToQrScan() {
    return new ActionOnlyNavDirections(R.id.action_offline_transfer_screen_to_qr_scan);
  }

  /**
   * Builder for action_offline_code_selection that carries the two string arguments codeValue and
   * shortName.
   */
  public static class ActionOfflineCodeSelection implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionOfflineCodeSelection() {
    }

    @NonNull
    public ActionOfflineCodeSelection setCodeValue(@NonNull String codeValue) {
      // The NonNull annotation is only a hint, so this runtime check keeps a null out of the map;
      // getCodeValue can then be null only when the setter was never called.
      if (codeValue == null) {
        throw new IllegalArgumentException("Argument \"codeValue\" is marked as non-null but was passed a null value.");
      }
      // A later call with the same key replaces the earlier value, so the last call wins.
      this.arguments.put("codeValue", codeValue);
      return this;
    }

    @NonNull
    public ActionOfflineCodeSelection setShortName(@NonNull String shortName) {
      if (shortName == null) {
        throw new IllegalArgumentException("Argument \"shortName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("shortName", shortName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new bundle is built on each call, so setter calls made afterwards do not change a bundle
      // that was already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("codeValue")) {
        String codeValue = (String) arguments.get("codeValue");
        __result.putString("codeValue", codeValue);
      } else {
        // An unset argument becomes the literal "none", not null; for example, a builder with only
        // setCodeValue("A1") yields codeValue=A1 and shortName=none.
        __result.putString("codeValue", "none");
      }
      if (arguments.containsKey("shortName")) {
        String shortName = (String) arguments.get("shortName");
        __result.putString("shortName", shortName);
      } else {
        __result.putString("shortName", "none");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_offline_code_selection;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCodeValue() {
      // Reads the map directly, so it returns null, not "none", when the argument was never set.
      return (String) arguments.get("codeValue");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getShortName() {
      return (String) arguments.get("shortName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOfflineCodeSelection that = (ActionOfflineCodeSelection) object;
      // Key presence is compared before values, so an instance that called setCodeValue("none") is
      // unequal to one that never set it, even though both bundles hold "none".
      if (arguments.containsKey("codeValue") != that.arguments.containsKey("codeValue")) {
        return false;
      }
      if (getCodeValue() != null ? !getCodeValue().equals(that.getCodeValue()) : that.getCodeValue() != null) {
        return false;
      }
      if (arguments.containsKey("shortName") != that.arguments.containsKey("shortName")) {
        return false;
      }
      if (getShortName() != null ? !getShortName().equals(that.getShortName()) : that.getShortName() != null) {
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
      // Combines the fields with the usual multiplier of 31, and a null or unset field adds 0;
      // equal instances therefore always get equal hashes.
      result = 31 * result + (getCodeValue() != null ? getCodeValue().hashCode() : 0);
      result = 31 * result + (getShortName() != null ? getShortName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOfflineCodeSelection(actionId=" + getActionId() + "){"
          + "codeValue=" + getCodeValue()
          + ", shortName=" + getShortName()
          + "}";
    }
  }

  /**
   * Builder for the action with id action_offline_transfer_screen_to_offline_punch_screen,
   * carrying fromTransfer and transferPunch.
   */
  public static class ActionToSelraTorScreen implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionToSelraTorScreen() {
    }

    @NonNull
    public ActionToSelraTorScreen setTransferPunch(@Nullable String transferPunch) {
      this.arguments.put("transferPunch", transferPunch);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // No method in this class stores fromTransfer, so getArguments takes the else branch and
      // writes true.
      if (arguments.containsKey("fromTransfer")) {
        boolean fromTransfer = (boolean) arguments.get("fromTransfer");
        __result.putBoolean("fromTransfer", fromTransfer);
      } else {
        __result.putBoolean("fromTransfer", true);
      }
      if (arguments.containsKey("transferPunch")) {
        String transferPunch = (String) arguments.get("transferPunch");
        __result.putString("transferPunch", transferPunch);
      } else {
        // An unset transferPunch is written as an explicit null entry, so the key exists in the
        // bundle either way.
        __result.putString("transferPunch", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_offline_transfer_screen_to_offline_punch_screen;
    }

    @SuppressWarnings("unchecked")
    public boolean isFromTransfer() {
      // Falls back to true when the key is absent, which matches the default that getArguments
      // writes.
      return arguments.containsKey("fromTransfer") ? (boolean) arguments.get("fromTransfer") : true;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTransferPunch() {
      return (String) arguments.get("transferPunch");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToSelraTorScreen that = (ActionToSelraTorScreen) object;
      if (arguments.containsKey("fromTransfer") != that.arguments.containsKey("fromTransfer")) {
        return false;
      }
      if (isFromTransfer() != that.isFromTransfer()) {
        return false;
      }
      if (arguments.containsKey("transferPunch") != that.arguments.containsKey("transferPunch")) {
        return false;
      }
      if (getTransferPunch() != null ? !getTransferPunch().equals(that.getTransferPunch()) : that.getTransferPunch() != null) {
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
      // The boolean adds 1 or 0 to the hash.
      result = 31 * result + (isFromTransfer() ? 1 : 0);
      result = 31 * result + (getTransferPunch() != null ? getTransferPunch().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label text is longer than the class name, so log searches must use this string.
      return "ActionOfflineTransferScreenToSelraTorScreen(actionId=" + getActionId() + "){"
          + "fromTransfer=" + isFromTransfer()
          + ", transferPunch=" + getTransferPunch()
          + "}";
    }
  }
}
