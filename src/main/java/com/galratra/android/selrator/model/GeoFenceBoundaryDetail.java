/*
 * Carries the result of checking a location against one geofence boundary: the boundary id, the
 * current and nearest points, the distance, and two flags. It is a plain holder with no logic, so
 * the fields are only as consistent as whatever fills them. Primitive fields default to 0.0 and
 * false, so an unset detail reads as zero distance and not in the boundary.
 */
package com.galratra.android.selrator.model;

import android.location.Location;

import androidx.annotation.Keep;

import com.galratra.android.location.MapLocation;

@Keep
public final class GeoFenceBoundaryDetail {
    private String boundaryId;
    private MapLocation closestLocation;
    private Location currentLocation;
    /**
     * A primitive double, so an unset value reads as 0.0 and cannot be told apart from a true zero
     * distance.
     */
    private double distanceInMeters;
    /**
     * Defaults to false until set; nothing here derives it from currentLocation.
     */
    private boolean mockedLocationData;
    /**
     * Holds its own value that is not computed from distanceInMeters, so the flag and the distance
     * can disagree.
     */
    private boolean isUserInBoundary;

    public final String getBoundaryId() {
        return boundaryId;
    }

    public final MapLocation getClosestLocation() {
        return closestLocation;
    }

    public final Location getCurrentLocation() {
        return currentLocation;
    }

    public final double getDistanceInMeters() {
        return distanceInMeters;
    }

    public final boolean getMockedLocationData() {
        return mockedLocationData;
    }

    /**
     * The getter uses an is prefix while its setter is setUserInBoundary, so both name the field
     * differently from the accessors.
     */
    public final boolean isUserInBoundary() {
        return isUserInBoundary;
    }

    public final void setBoundaryId(String str) {
        this.boundaryId = str;
    }

    public final void setClosestLocation(MapLocation mapLocation) {
        this.closestLocation = mapLocation;
    }

    public final void setCurrentLocation(Location location) {
        this.currentLocation = location;
    }

    public final void setDistanceInMeters(double distanceInMeters) {
        this.distanceInMeters = distanceInMeters;
    }

    public final void setMockedLocationData(boolean mockedLocationData) {
        this.mockedLocationData = mockedLocationData;
    }

    public final void setUserInBoundary(boolean userInBoundary) {
        this.isUserInBoundary = userInBoundary;
    }
}
