package com.galratra.android.models.wizard.targets;

import com.galratra.android.models.wizard.Target;
import com.google.gson.JsonObject;

/**
 * A target that hands its command to the Action plugin (ActionPlugin.handleAction).
 */
public class ActionPlugin extends Target {
    private JsonObject command;

    public ActionPlugin() {
        super("ActionPlugin");
    }

    public JsonObject getCommand() {
        return command;
    }
}
