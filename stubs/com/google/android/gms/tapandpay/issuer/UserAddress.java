/*
 * Stand-in for Google Pay push provisioning (play-services-tapandpay, not on any public registry). 
 * The cardholder address sent with a push tokenize request.
 */
package com.google.android.gms.tapandpay.issuer;

public final class UserAddress {
    public final String name, address1, locality, administrativeArea, countryCode, postalCode, phoneNumber;

    private UserAddress(Builder b) {
        name = b.name; address1 = b.address1; locality = b.locality; administrativeArea = b.administrativeArea;
        countryCode = b.countryCode; postalCode = b.postalCode; phoneNumber = b.phoneNumber;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String name, address1, locality, administrativeArea, countryCode, postalCode, phoneNumber;

        public Builder setName(String v) { name = v; return this; }
        public Builder setAddress1(String v) { address1 = v; return this; }
        public Builder setLocality(String v) { locality = v; return this; }
        public Builder setAdministrativeArea(String v) { administrativeArea = v; return this; }
        public Builder setCountryCode(String v) { countryCode = v; return this; }
        public Builder setPostalCode(String v) { postalCode = v; return this; }
        public Builder setPhoneNumber(String v) { phoneNumber = v; return this; }

        public UserAddress build() {
            return new UserAddress(this);
        }
    }
}
