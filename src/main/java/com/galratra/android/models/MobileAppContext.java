/*
 * Mutable holder that pairs a DeviceState with an AppContext; both fields stay null until their
 * setters are called.
 */
package com.galratra.android.models;

public final class MobileAppContext {
  private DeviceState deviceState;
  private AppContext appContext;

  public final DeviceState getDeviceState() {
    return deviceState;
  }

  public final void setDeviceState(DeviceState deviceState) {
    this.deviceState = deviceState;
  }

  public final AppContext getAppContext() {
    return appContext;
  }

  public final void setAppContext(AppContext appContext) {
    this.appContext = appContext;
  }
}
