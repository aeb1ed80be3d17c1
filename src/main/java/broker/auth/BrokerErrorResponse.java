/*
 * Immutable, Serializable error record holding a group error code, an error code, a description
 * and a transaction id, read through getters and printed by toString.
 */
package broker.auth;

import java.io.Serializable;

public final class BrokerErrorResponse implements Serializable {

    private final String GroupErrorCode;
    private final String ErrorCode;
    private final String ErrorDescription;
    private final String transaction_id;

    /**
     * Only constructor, so each new instance starts with the placeholders "0", "0", "-" and "-";
     * other values arrive only through Java deserialization, which restores the final fields from
     * the stream.
     */
    public BrokerErrorResponse() {
        GroupErrorCode = "0";
        ErrorCode = "0";
        ErrorDescription = "-";
        transaction_id = "-";
    }

    @Override
    public String toString() {
        return "IdentityProviderBrokerErrorResponse{" + "GroupErrorCode='" + GroupErrorCode + '\'' + ", ErrorCode='" + ErrorCode + '\'' + ", ErrorDescription='" + ErrorDescription + '\'' + ", transaction_id='" + transaction_id + '\'' + '}';
    }

    public final String getErrorCode() {
        return ErrorCode;
    }

    public final String getErrorDescription() {
        return ErrorDescription;
    }


    public final String getGroupErrorCode() {
        return GroupErrorCode;
    }

    public final String getTransactionId() {
        return transaction_id;
    }
}
