/*
 * Builds two navigation requests leaving the punch screen. ActionSelraTorToAttestation carries a
 * ClockPunch object and a punch response, and its constructor rejects null for both.
 * OfflineTransferAction has no required arguments and takes an optional fromPunch flag, deeplink,
 * actionIndex and clockPunch string through chainable setters. Each class keeps its values in a
 * raw HashMap keyed by argument name, and getArguments copies them into a Bundle when the
 * navigation component runs the action. Equality and hashing compare argument values and the
 * action id.
 */
package com.galratra.android.selrator.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.model.ClockPunch;
import com.galratra.android.selrator.model.PunchResponse;

import java.io.Serializable;
import java.util.HashMap;

public class SelraTorDirections {
  /**
   * Both arguments must be non-null; a null throws IllegalArgumentException from the private
   * constructor.
   */
  public static ActionSelraTorToAttestation actionSelraTorScreenToAttestationFragment(
      ClockPunch clockPunch, PunchResponse punchResponse) {
    return new ActionSelraTorToAttestation(clockPunch, punchResponse);
  }

  /**
   * Starts with an empty map, so until a setter is called getArguments supplies the defaults
   * false, null, 0 and null.
   */
  public static OfflineTransferAction actionOfflineTransfer() {
    return new OfflineTransferAction();
  }

  public static class ActionSelraTorToAttestation implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelraTorToAttestation(ClockPunch clockPunch,
        PunchResponse punchResponse) {
      // Each argument is checked before it is stored, so after construction both keys are always
      // present and non-null.
      if (clockPunch == null) {
        throw new IllegalArgumentException("Argument \"clockPunch\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("clockPunch", clockPunch);
      if (punchResponse == null) {
        throw new IllegalArgumentException("Argument \"punchResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("punchResponse", punchResponse);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("clockPunch")) {
        ClockPunch clockPunch = (ClockPunch) arguments.get("clockPunch");
        // The constructor rejects null, so only the class checks pick the branch here. A
        // Parcelable ClockPunch goes in with putParcelable and a Serializable one with
        // putSerializable. A type that is neither throws UnsupportedOperationException when
        // navigation reads the arguments.
        if (Parcelable.class.isAssignableFrom(ClockPunch.class) || clockPunch == null) {
          __outArguments.putParcelable("clockPunch", Parcelable.class.cast(clockPunch));
        } else if (Serializable.class.isAssignableFrom(ClockPunch.class)) {
          __outArguments.putSerializable("clockPunch", Serializable.class.cast(clockPunch));
        } else {
          throw new UnsupportedOperationException(ClockPunch.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("punchResponse")) {
        PunchResponse punchResponse = (PunchResponse) arguments.get("punchResponse");
        if (Parcelable.class.isAssignableFrom(PunchResponse.class) || punchResponse == null) {
          __outArguments.putParcelable("punchResponse", Parcelable.class.cast(punchResponse));
        } else if (Serializable.class.isAssignableFrom(PunchResponse.class)) {
          __outArguments.putSerializable("punchResponse", Serializable.class.cast(punchResponse));
        } else {
          throw new UnsupportedOperationException(PunchResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Resource id of the graph action this request triggers. equals and hashCode both include
      // it.
      return R.id.action_offline_punch_screen_to_attestationFragment;
    }

    @SuppressWarnings("unchecked")
    public ClockPunch getClockPunch() {
      return (ClockPunch) arguments.get("clockPunch");
    }

    @SuppressWarnings("unchecked")
    public PunchResponse getPunchResponse() {
      return (PunchResponse) arguments.get("punchResponse");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelraTorToAttestation that = (ActionSelraTorToAttestation) object;
      // The constructor always sets both keys, so in practice equality comes down to equals on the
      // two values plus the action id.
      if (arguments.containsKey("clockPunch") != that.arguments.containsKey("clockPunch")) {
        return false;
      }
      if (getClockPunch() != null ? !getClockPunch().equals(that.getClockPunch()) : that.getClockPunch() != null) {
        return false;
      }
      if (arguments.containsKey("punchResponse") != that.arguments.containsKey("punchResponse")) {
        return false;
      }
      if (getPunchResponse() != null ? !getPunchResponse().equals(that.getPunchResponse()) : that.getPunchResponse() != null) {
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
      // Starts at 1 and multiplies by 31 before adding each field, with 0 for a null field. Int
      // overflow wraps silently and only alters the hash value.
      result = 31 * result + (getClockPunch() != null ? getClockPunch().hashCode() : 0);
      result = 31 * result + (getPunchResponse() != null ? getPunchResponse().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelraTorScreenToAttestationFragment(actionId=" + getActionId() + "){"
          + "clockPunch=" + getClockPunch()
          + ", punchResponse=" + getPunchResponse()
          + "}";
    }
  }

  public static class OfflineTransferAction implements NavDirections {
    /**
     * Only the setters add keys. When a key is absent, getArguments and the getters fall back to
     * their defaults.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OfflineTransferAction() {
    }

    @SuppressWarnings("unchecked")
    public OfflineTransferAction setFromPunch(boolean fromPunch) {
      this.arguments.put("fromPunch", fromPunch);
      return this;
    }

    @SuppressWarnings("unchecked")
    public OfflineTransferAction setDeeplink(String deeplink) {
      this.arguments.put("deeplink", deeplink);
      return this;
    }

    @SuppressWarnings("unchecked")
    public OfflineTransferAction setActionIndex(int actionIndex) {
      this.arguments.put("actionIndex", actionIndex);
      return this;
    }

    @SuppressWarnings("unchecked")
    public OfflineTransferAction setClockPunch(String clockPunch) {
      this.arguments.put("clockPunch", clockPunch);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Every key is written even when unset, using the same defaults the getters return, so the
      // destination can read all four without checking presence.
      if (arguments.containsKey("fromPunch")) {
        boolean fromPunch = (boolean) arguments.get("fromPunch");
        __outArguments.putBoolean("fromPunch", fromPunch);
      } else {
        __outArguments.putBoolean("fromPunch", false);
      }
      if (arguments.containsKey("deeplink")) {
        String deeplink = (String) arguments.get("deeplink");
        __outArguments.putString("deeplink", deeplink);
      } else {
        __outArguments.putString("deeplink", null);
      }
      if (arguments.containsKey("actionIndex")) {
        // Unboxes the stored Integer. The setter only accepts int, so the value cannot be null
        // here.
        int actionIndex = (int) arguments.get("actionIndex");
        __outArguments.putInt("actionIndex", actionIndex);
      } else {
        __outArguments.putInt("actionIndex", 0);
      }
      if (arguments.containsKey("clockPunch")) {
        String clockPunch = (String) arguments.get("clockPunch");
        __outArguments.putString("clockPunch", clockPunch);
      } else {
        __outArguments.putString("clockPunch", null);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_offline_transfer;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromPunch() {
      // Returns false when the flag was never set, matching getArguments.
      return arguments.containsKey("fromPunch") ? (boolean) arguments.get("fromPunch") : false;
    }

    @SuppressWarnings("unchecked")
    public String getDeeplink() {
      // HashMap.get returns null for an absent key, so the string getters need no explicit
      // default.
      return (String) arguments.get("deeplink");
    }

    @SuppressWarnings("unchecked")
    public int getActionIndex() {
      return arguments.containsKey("actionIndex") ? (int) arguments.get("actionIndex") : 0;
    }

    @SuppressWarnings("unchecked")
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
      OfflineTransferAction that = (OfflineTransferAction) object;
      // Presence and value are checked for each argument. For example, setActionIndex(0) and no
      // call both read 0, but the instances are unequal because only one map has the key.
      if (arguments.containsKey("fromPunch") != that.arguments.containsKey("fromPunch")) {
        return false;
      }
      if (getFromPunch() != that.getFromPunch()) {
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
      result = 31 * result + (getFromPunch() ? 1 : 0);
      result = 31 * result + (getDeeplink() != null ? getDeeplink().hashCode() : 0);
      result = 31 * result + getActionIndex();
      result = 31 * result + (getClockPunch() != null ? getClockPunch().hashCode() : 0);
      // With every argument at its default, each field adds 0, so result is 31^4 = 923521 at this
      // point and the hash is 31 * 923521 + actionId = 28629151 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOfflineTransfer(actionId=" + getActionId() + "){"
          + "fromPunch=" + getFromPunch()
          + ", deeplink=" + getDeeplink()
          + ", actionIndex=" + getActionIndex()
          + ", clockPunch=" + getClockPunch()
          + "}";
    }
  }
}
