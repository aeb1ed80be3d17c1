package com.galratra.android.models.wizard;

/**
 * A wizard element that leads somewhere: its dest names a slide or a target of the same wizard.
 */
public interface Traveler {

    String getDest();

    Traveler setDest(String dest);
}
