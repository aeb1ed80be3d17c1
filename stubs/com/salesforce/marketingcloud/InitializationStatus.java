/*
 * Stand-in for the Salesforce Marketing Cloud SDK (not served on Maven Central). 
 * How the SDK's start ended.
 */
package com.salesforce.marketingcloud;

/**
 * An unchangeable record of how start-up ended, fixed at construction; each accessor returns its
 * field as it was given.
 */
public class InitializationStatus {
    public enum Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    private final Status status;
    private final Throwable unrecoverableException;
    private final boolean locationsError;
    private final int playServicesStatus;

    InitializationStatus(Status status, Throwable unrecoverableException, boolean locationsError, int playServicesStatus) {
        this.status = status;
        this.unrecoverableException = unrecoverableException;
        this.locationsError = locationsError;
        this.playServicesStatus = playServicesStatus;
    }

    public Status status() { return status; }

    public Throwable unrecoverableException() { return unrecoverableException; }

    public boolean locationsError() { return locationsError; }

    public int playServicesStatus() { return playServicesStatus; }
}
