/*
 * Stand-in for Google Pay push provisioning (play-services-tapandpay, not on any public registry). 
 * Asks whether a card (last digits, network, token service provider) is already in the wallet.
 */
package com.google.android.gms.tapandpay.issuer;

public final class IsTokenizedRequest {
    public final String identifier;
    public final int network;
    public final int tokenServiceProvider;

    private IsTokenizedRequest(Builder b) {
        identifier = b.identifier; network = b.network; tokenServiceProvider = b.tokenServiceProvider;
    }

    public static final class Builder {
        private String identifier;
        private int network;
        private int tokenServiceProvider;

        public Builder setIdentifier(String v) { identifier = v; return this; }
        public Builder setNetwork(int v) { network = v; return this; }
        public Builder setTokenServiceProvider(int v) { tokenServiceProvider = v; return this; }

        public IsTokenizedRequest build() {
            if (identifier == null || identifier.isEmpty()) {
                throw new IllegalArgumentException("identifier is required");
            }
            return new IsTokenizedRequest(this);
        }
    }
}
