/*
 * Stand-in for the Salesforce Marketing Cloud SDK (not served on Maven Central). 
 * The device's registration: its contact key, changed through an Editor.
 */
package com.salesforce.marketingcloud.registration;

public class RegistrationManager {
    private volatile String contactKey;

    public String getContactKey() {
        return contactKey;
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private String pendingContactKey;

        public Editor setContactKey(String contactKey) {
            this.pendingContactKey = contactKey;
            return this;
        }

        /** Applies the changes; false when the contact key is empty. */
        public boolean commit() {
            if (pendingContactKey == null || pendingContactKey.isEmpty()) {
                return false;
            }
            RegistrationManager.this.contactKey = pendingContactKey;
            return true;
        }
    }
}
