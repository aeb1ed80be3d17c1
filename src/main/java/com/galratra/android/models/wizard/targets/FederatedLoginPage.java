package com.galratra.android.models.wizard.targets;

import com.galratra.android.models.wizard.Target;

/**
 * A target that opens the federated login at its url (the client url when it has none).
 */
public class FederatedLoginPage extends Target {
    public FederatedLoginPage() {
        super("FederatedLoginPage");
    }
}
