/*
 * Builds the navigation action that carries a LinkCardSuccessData from the alert modal to the link
 * card success screen. The static factory wraps the data in an action object, which keeps it in a
 * map under the key "linkCardSuccessData". Navigation reads getActionId for the target and
 * getArguments for the bundle. Two actions are equal, and hash alike, when their data and action
 * id match.
 */
package com.solsaren.poweredby.ui.alerts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solsaren.poweredby.R;
import com.solsaren.poweredby.ui.cardlinking.LinkCardSuccessData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions leaving the alert modal: straight on to the link card success screen with
 * its data.
 */
@SuppressWarnings("unused")
public class DoshAlertModalFragmentDirections {
  /**
   * Only the static members are used; no instance of this holder is made.
   */
  private DoshAlertModalFragmentDirections() {
  }

  @NonNull
  public static ActionAlertModalToLinkCardSuccessFragment actionAlertModalToLinkCardSuccessFragment(
      @NonNull LinkCardSuccessData linkCardSuccessData) {
    return new ActionAlertModalToLinkCardSuccessFragment(linkCardSuccessData);
  }

  /**
   * Action to the link card success screen; the data is required and never null.
   */
  public static class ActionAlertModalToLinkCardSuccessFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAlertModalToLinkCardSuccessFragment(@NonNull LinkCardSuccessData linkCardSuccessData) {
      // The @NonNull annotation does not stop a null at run time, so a null is rejected here
      // before it can reach the map.
      if (linkCardSuccessData == null) {
        throw new IllegalArgumentException("Argument \"linkCardSuccessData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("linkCardSuccessData", linkCardSuccessData);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("linkCardSuccessData")) {
        LinkCardSuccessData linkCardSuccessData = (LinkCardSuccessData) arguments.get("linkCardSuccessData");
        // The branch is picked by the data's class, not by the value. A Parcelable class, or a
        // null value, goes in with putParcelable. Otherwise a Serializable class goes in with
        // putSerializable, and any other class throws.
        if (Parcelable.class.isAssignableFrom(LinkCardSuccessData.class) || linkCardSuccessData == null) {
          __result.putParcelable("linkCardSuccessData", (Parcelable) Parcelable.class.cast(linkCardSuccessData));
        } else if (Serializable.class.isAssignableFrom(LinkCardSuccessData.class)) {
          __result.putSerializable("linkCardSuccessData", (Serializable) Serializable.class.cast(linkCardSuccessData));
        } else {
          throw new UnsupportedOperationException(LinkCardSuccessData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionAlertModalToLinkCardSuccessFragment;
    }

    @NonNull
    public LinkCardSuccessData getLinkCardSuccessData() {
      // Never null for an action built through the constructor, which rejects null.
      return (LinkCardSuccessData) arguments.get("linkCardSuccessData");
    }

    @Override
    public int hashCode() {
      // With data hash h and action id a, the result is 31 * (31 + h) + a; null data hashes as 0.
      int __result = 1;
      __result = 31 * __result + (getLinkCardSuccessData() != null ? getLinkCardSuccessData().hashCode() : 0);
      __result = 31 * __result + getActionId();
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
      ActionAlertModalToLinkCardSuccessFragment that = (ActionAlertModalToLinkCardSuccessFragment) object;
      // Null data on both sides counts as equal; otherwise the data's own equals decides.
      if (getLinkCardSuccessData() != null ? !getLinkCardSuccessData().equals(that.getLinkCardSuccessData()) : that.getLinkCardSuccessData() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public String toString() {
      return "ActionAlertModalToLinkCardSuccessFragment(actionId=" + getActionId() + "){"
          + "linkCardSuccessData=" + getLinkCardSuccessData()
          + "}";
    }
  }
}
