/*
 * Builds the navigation request that the code selection screen sends when an item is picked. Five
 * chained setters fill a private map, and getArguments turns that map into a bundle containing all
 * nine keys. Any key that was never set gets a default: null for strings, false for flags and 0
 * for actionIndex. The getters fall back to the same defaults, and equals, hashCode and toString
 * go through them. A new builder comes from actionItemSelected on every call.
 */
package com.galratra.android.selrator.ui.transfercodeselection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.welnolor.wiselymobile.R;

import java.util.HashMap;

/**
 * Each call returns a new builder, so arguments set on one do not leak into another.
 */
public class OfflineCodeSelectionFragmentDirections {
  @NonNull
  public static ActionItemSelected actionItemSelected() {
    return new ActionItemSelected();
  }

  /**
   * Carries the arguments for action_item_selected: four nullable strings from setters, one flag
   * from a setter, and four keys that are only ever read.
   */
  public static class ActionItemSelected implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionItemSelected() {
    }

    @NonNull
    public ActionItemSelected setSelectedTypeCode(@Nullable String selectedTypeCode) {
      // Null is allowed, and storing it still marks the key as present.
      this.arguments.put("selectedTypeCode", selectedTypeCode);
      return this;
    }

    @NonNull
    public ActionItemSelected setSelectedCodeItem(@Nullable String selectedCodeItem) {
      this.arguments.put("selectedCodeItem", selectedCodeItem);
      return this;
    }

    @NonNull
    public ActionItemSelected setSelectedShortName(@Nullable String selectedShortName) {
      this.arguments.put("selectedShortName", selectedShortName);
      return this;
    }

    @NonNull
    public ActionItemSelected setParentKey(@Nullable String parentKey) {
      this.arguments.put("parentKey", parentKey);
      return this;
    }

    @NonNull
    public ActionItemSelected setReleaseParentLock(boolean releaseParentLock) {
      // The boolean is autoboxed into the map and later unboxed by the (boolean) casts.
      this.arguments.put("releaseParentLock", releaseParentLock);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new bundle on each call and writes every key, so the destination never finds a
      // key missing.
      Bundle __result = new Bundle();
      if (arguments.containsKey("selectedTypeCode")) {
        String selectedTypeCode = (String) arguments.get("selectedTypeCode");
        __result.putString("selectedTypeCode", selectedTypeCode);
      } else {
        __result.putString("selectedTypeCode", null);
      }
      if (arguments.containsKey("selectedCodeItem")) {
        String selectedCodeItem = (String) arguments.get("selectedCodeItem");
        __result.putString("selectedCodeItem", selectedCodeItem);
      } else {
        __result.putString("selectedCodeItem", null);
      }
      if (arguments.containsKey("selectedShortName")) {
        String selectedShortName = (String) arguments.get("selectedShortName");
        __result.putString("selectedShortName", selectedShortName);
      } else {
        __result.putString("selectedShortName", null);
      }
      if (arguments.containsKey("parentKey")) {
        String parentKey = (String) arguments.get("parentKey");
        __result.putString("parentKey", parentKey);
      } else {
        __result.putString("parentKey", null);
      }
      if (arguments.containsKey("releaseParentLock")) {
        boolean releaseParentLock = (boolean) arguments.get("releaseParentLock");
        __result.putBoolean("releaseParentLock", releaseParentLock);
      } else {
        __result.putBoolean("releaseParentLock", false);
      }
      // No method in this class stores fromPunch, deeplink, actionIndex or clockPunch, so these
      // four branches write their defaults of false, null, 0 and null.
      if (arguments.containsKey("fromPunch")) {
        boolean fromPunch = (boolean) arguments.get("fromPunch");
        __result.putBoolean("fromPunch", fromPunch);
      } else {
        __result.putBoolean("fromPunch", false);
      }
      if (arguments.containsKey("deeplink")) {
        String deeplink = (String) arguments.get("deeplink");
        __result.putString("deeplink", deeplink);
      } else {
        __result.putString("deeplink", null);
      }
      if (arguments.containsKey("actionIndex")) {
        int actionIndex = (int) arguments.get("actionIndex");
        __result.putInt("actionIndex", actionIndex);
      } else {
        // The int default is 0, the same value that getActionIndex returns when the key is absent.
        __result.putInt("actionIndex", 0);
      }
      if (arguments.containsKey("clockPunch")) {
        String clockPunch = (String) arguments.get("clockPunch");
        __result.putString("clockPunch", clockPunch);
      } else {
        __result.putString("clockPunch", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_item_selected;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSelectedTypeCode() {
      return (String) arguments.get("selectedTypeCode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSelectedCodeItem() {
      return (String) arguments.get("selectedCodeItem");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSelectedShortName() {
      return (String) arguments.get("selectedShortName");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParentKey() {
      return (String) arguments.get("parentKey");
    }

    @SuppressWarnings("unchecked")
    public boolean isReleaseParentLock() {
      // The && short-circuits, so the cast runs only when the key exists, and an absent key yields
      // false instead of unboxing a null.
      return arguments.containsKey("releaseParentLock") && (boolean) arguments.get("releaseParentLock");
    }

    @SuppressWarnings("unchecked")
    public boolean isFromPunch() {
      return arguments.containsKey("fromPunch") && (boolean) arguments.get("fromPunch");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDeeplink() {
      return (String) arguments.get("deeplink");
    }

    @SuppressWarnings("unchecked")
    public int getActionIndex() {
      // The ternary guards the unboxing the same way, returning 0 when the key is absent.
      return arguments.containsKey("actionIndex") ? (int) arguments.get("actionIndex") : 0;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getClockPunch() {
      return (String) arguments.get("clockPunch");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionItemSelected that = (ActionItemSelected) object;
      // Presence is checked before value: an instance that called setSelectedTypeCode(null)
      // differs from one that never called it, although both getters and both bundles give null.
      if (arguments.containsKey("selectedTypeCode") != that.arguments.containsKey("selectedTypeCode")) {
        return false;
      }
      if (getSelectedTypeCode() != null ? !getSelectedTypeCode().equals(that.getSelectedTypeCode()) : that.getSelectedTypeCode() != null) {
        return false;
      }
      if (arguments.containsKey("selectedCodeItem") != that.arguments.containsKey("selectedCodeItem")) {
        return false;
      }
      if (getSelectedCodeItem() != null ? !getSelectedCodeItem().equals(that.getSelectedCodeItem()) : that.getSelectedCodeItem() != null) {
        return false;
      }
      if (arguments.containsKey("selectedShortName") != that.arguments.containsKey("selectedShortName")) {
        return false;
      }
      if (getSelectedShortName() != null ? !getSelectedShortName().equals(that.getSelectedShortName()) : that.getSelectedShortName() != null) {
        return false;
      }
      if (arguments.containsKey("parentKey") != that.arguments.containsKey("parentKey")) {
        return false;
      }
      if (getParentKey() != null ? !getParentKey().equals(that.getParentKey()) : that.getParentKey() != null) {
        return false;
      }
      if (arguments.containsKey("releaseParentLock") != that.arguments.containsKey("releaseParentLock")) {
        return false;
      }
      if (isReleaseParentLock() != that.isReleaseParentLock()) {
        return false;
      }
      if (arguments.containsKey("fromPunch") != that.arguments.containsKey("fromPunch")) {
        return false;
      }
      if (isFromPunch() != that.isFromPunch()) {
        return false;
      }
      if (arguments.containsKey("deeplink") != that.arguments.containsKey("deeplink")) {
        return false;
      }
      if (getDeeplink() != null ? !getDeeplink().equals(that.getDeeplink()) : that.getDeeplink() != null) {
        return false;
      }
      if (arguments.containsKey("actionIndex") != that.arguments.containsKey("actionIndex")) {
        return false;
      }
      if (getActionIndex() != that.getActionIndex()) {
        return false;
      }
      if (arguments.containsKey("clockPunch") != that.arguments.containsKey("clockPunch")) {
        return false;
      }
      if (getClockPunch() != null ? !getClockPunch().equals(that.getClockPunch()) : that.getClockPunch() != null) {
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
      // Each field is folded in with the multiplier 31, with a null string adding 0 and a true
      // flag adding 1.
      result = 31 * result + (getSelectedTypeCode() != null ? getSelectedTypeCode().hashCode() : 0);
      result = 31 * result + (getSelectedCodeItem() != null ? getSelectedCodeItem().hashCode() : 0);
      result = 31 * result + (getSelectedShortName() != null ? getSelectedShortName().hashCode() : 0);
      result = 31 * result + (getParentKey() != null ? getParentKey().hashCode() : 0);
      result = 31 * result + (isReleaseParentLock() ? 1 : 0);
      result = 31 * result + (isFromPunch() ? 1 : 0);
      result = 31 * result + (getDeeplink() != null ? getDeeplink().hashCode() : 0);
      // The index is added as-is, so an absent index and an explicit 0 add the same amount.
      result = 31 * result + getActionIndex();
      result = 31 * result + (getClockPunch() != null ? getClockPunch().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the values stored in the map; unset flags and the index show the bundle defaults.
     */
    @Override
    public String toString() {
      return "ActionItemSelected(actionId=" + getActionId() + "){"
          + "selectedTypeCode=" + getSelectedTypeCode()
          + ", selectedCodeItem=" + getSelectedCodeItem()
          + ", selectedShortName=" + getSelectedShortName()
          + ", parentKey=" + getParentKey()
          + ", releaseParentLock=" + isReleaseParentLock()
          + ", fromPunch=" + isFromPunch()
          + ", deeplink=" + getDeeplink()
          + ", actionIndex=" + getActionIndex()
          + ", clockPunch=" + getClockPunch()
          + "}";
    }
  }
}
