package com.galratra.android.models.wizard;

/**
 * Something a wizard button leads to that is not a slide: an alert, a page, a plugin command. A
 * target is found by its id or its type; each subclass sets its own type, because the wizard's
 * Gson takes the type field as the subclass name.
 */
public abstract class Target implements Traveler {
    private String id;
    private String type;
    private String dest;
    private String url;

    protected Target(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getDest() {
        return dest;
    }

    @Override
    public Target setDest(String dest) {
        this.dest = dest;
        return this;
    }

    /** The page this target opens, when it opens one. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Target setId(String id) {
        this.id = id;
        return this;
    }
}
