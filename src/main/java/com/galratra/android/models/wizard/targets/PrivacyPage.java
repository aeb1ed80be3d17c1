package com.galratra.android.models.wizard.targets;

import com.galratra.android.models.wizard.Target;
import com.google.gson.JsonObject;

/**
 * A target that opens the privacy page its command describes as an external resource.
 */
public class PrivacyPage extends Target {
    private JsonObject command;

    public PrivacyPage() {
        super("PrivacyPage");
    }

    public JsonObject getCommand() {
        return command;
    }
}
