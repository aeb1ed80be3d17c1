/*
 * Builds the navigation request leaving the attestation screen, which carries a clock punch, an
 * attestation result, a punch response and a fromAttestation flag. The factory method creates an
 * ActionAttestationToSelraTor that keeps its values in a raw HashMap keyed by argument name.
 * setFromAttestation can add the flag, and getArguments turns the map into a Bundle when the
 * navigation component runs the action. Only attestationResult is required: the constructor throws
 * on null there, while clockPunch and punchResponse may be null. Equality and hashing cover the
 * argument values and the action id.
 */
package com.galratra.android.selrator.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.welnolor.wiselymobile.R;
import com.galratra.android.selrator.model.AttestationResult;
import com.galratra.android.selrator.model.ClockPunch;
import com.galratra.android.selrator.model.PunchResponse;

import java.io.Serializable;
import java.util.HashMap;

public class AttestationScreenDirections {
  /**
   * This is the only way to get an instance, because the constructor is private. A null
   * attestationResult throws IllegalArgumentException before anything is returned.
   */
  public static ActionAttestationToSelraTor actionAttestationScreenToSelraTorScreen(
      ClockPunch clockPunch, AttestationResult attestationResult,
      PunchResponse punchResponse) {
    return new ActionAttestationToSelraTor(clockPunch, attestationResult, punchResponse);
  }

  public static class ActionAttestationToSelraTor implements NavDirections {
    /**
     * Holds every argument under its Bundle key. Whether a key is present, and not only its value,
     * matters to getArguments, the getters and equals.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAttestationToSelraTor(ClockPunch clockPunch,
        AttestationResult attestationResult, PunchResponse punchResponse) {
      // clockPunch is stored before attestationResult is checked, but the exception aborts
      // construction, so the partly filled map is never used.
      this.arguments.put("clockPunch", clockPunch);
      if (attestationResult == null) {
        throw new IllegalArgumentException("Argument \"attestationResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attestationResult", attestationResult);
      this.arguments.put("punchResponse", punchResponse);
    }

    @SuppressWarnings("unchecked")
    public ActionAttestationToSelraTor setFromAttestation(boolean fromAttestation) {
      this.arguments.put("fromAttestation", fromAttestation);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // An unset flag is written as true, matching getFromAttestation, so the receiving screen
      // always finds this key.
      if (arguments.containsKey("fromAttestation")) {
        boolean fromAttestation = (boolean) arguments.get("fromAttestation");
        __outArguments.putBoolean("fromAttestation", fromAttestation);
      } else {
        __outArguments.putBoolean("fromAttestation", true);
      }
      if (arguments.containsKey("clockPunch")) {
        ClockPunch clockPunch = (ClockPunch) arguments.get("clockPunch");
        // A null value takes the Parcelable branch even if the class is only Serializable, so null
        // is stored with putParcelable. A non-null value of a type that is neither Parcelable nor
        // Serializable throws UnsupportedOperationException when navigation reads the arguments,
        // not at construction.
        if (Parcelable.class.isAssignableFrom(ClockPunch.class) || clockPunch == null) {
          __outArguments.putParcelable("clockPunch", Parcelable.class.cast(clockPunch));
        } else if (Serializable.class.isAssignableFrom(ClockPunch.class)) {
          __outArguments.putSerializable("clockPunch", Serializable.class.cast(clockPunch));
        } else {
          throw new UnsupportedOperationException(ClockPunch.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("attestationResult")) {
        AttestationResult attestationResult = (AttestationResult) arguments.get("attestationResult");
        if (Parcelable.class.isAssignableFrom(AttestationResult.class) || attestationResult == null) {
          __outArguments.putParcelable("attestationResult", Parcelable.class.cast(attestationResult));
        } else if (Serializable.class.isAssignableFrom(AttestationResult.class)) {
          __outArguments.putSerializable("attestationResult", Serializable.class.cast(attestationResult));
        } else {
          throw new UnsupportedOperationException(AttestationResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
      return R.id.action_attestation_screen_to_offline_punch_screen;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromAttestation() {
      // Returns true when the key is absent and the stored value otherwise, so an instance built
      // with no setter call reports true.
      return !arguments.containsKey("fromAttestation") || (boolean) arguments.get("fromAttestation");
    }

    @SuppressWarnings("unchecked")
    public ClockPunch getClockPunch() {
      return (ClockPunch) arguments.get("clockPunch");
    }

    @SuppressWarnings("unchecked")
    public AttestationResult getAttestationResult() {
      return (AttestationResult) arguments.get("attestationResult");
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
      ActionAttestationToSelraTor that = (ActionAttestationToSelraTor) object;
      // Key presence is compared apart from the value. An instance given setFromAttestation(true)
      // is therefore not equal to one with the flag unset, although both report true from
      // getFromAttestation.
      if (arguments.containsKey("fromAttestation") != that.arguments.containsKey("fromAttestation")) {
        return false;
      }
      if (getFromAttestation() != that.getFromAttestation()) {
        return false;
      }
      if (arguments.containsKey("clockPunch") != that.arguments.containsKey("clockPunch")) {
        return false;
      }
      if (getClockPunch() != null ? !getClockPunch().equals(that.getClockPunch()) : that.getClockPunch() != null) {
        return false;
      }
      if (arguments.containsKey("attestationResult") != that.arguments.containsKey("attestationResult")) {
        return false;
      }
      if (getAttestationResult() != null ? !getAttestationResult().equals(that.getAttestationResult()) : that.getAttestationResult() != null) {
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
      // Uses getter values, not key presence, so the two unequal instances above still share a
      // hash, which the equals/hashCode contract allows. Multiplying by 31 can overflow and wrap
      // in int arithmetic, which only changes the hash value.
      result = 31 * result + (getFromAttestation() ? 1 : 0);
      result = 31 * result + (getClockPunch() != null ? getClockPunch().hashCode() : 0);
      result = 31 * result + (getAttestationResult() != null ? getAttestationResult().hashCode() : 0);
      result = 31 * result + (getPunchResponse() != null ? getPunchResponse().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAttestationScreenToSelraTorScreen(actionId=" + getActionId() + "){"
          + "fromAttestation=" + getFromAttestation()
          + ", clockPunch=" + getClockPunch()
          + ", attestationResult=" + getAttestationResult()
          + ", punchResponse=" + getPunchResponse()
          + "}";
    }
  }
}
