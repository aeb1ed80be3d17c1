package com.galratra.android.models.wizard;

/**
 * A wizard icon, named after the app's drawable that shows it.
 */
public class Icon {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
