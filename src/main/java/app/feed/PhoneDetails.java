/*
 * Holds one phone record as a required type name and three optional strings, and converts it to
 * and from a response. FIELDS is shared by index: the marshaller writes the four strings in FIELDS
 * order, and PhoneDetailsMapper reads them back in that same order to build a new instance.
 * toString and hashCode are computed on first use and then cached in transient volatile fields.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * A venue phone number: its country code, national number and the form shown to the user.
 */
public class PhoneDetails {
    /**
     * Only index 0 is declared non-optional. The marshaller and mapper both address entries by
     * position, so reordering them would pair values with the wrong keys.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("countryCode", "countryCode", null, true, Collections.emptyList()),
            ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
            ResponseField.forString("displayablePhoneNumber", "displayablePhoneNumber", null, true, Collections.emptyList())
    };
    /**
     * "Phone" is also the type condition that VenueDetails.Phone2 uses to select this fragment.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Phone"));

    final String typename;
    final String countryCode;
    final String phoneNumber;
    final String displayablePhoneNumber;
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    /**
     * The hash needs a separate flag because 0 is a possible hash value and cannot mark "not yet
     * computed".
     */
    private transient volatile boolean hashCodeComputed;

    public PhoneDetails(String typename, String countryCode, String phoneNumber, String displayablePhoneNumber) {
        // Only the type name is checked; the other three may be null.
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.displayablePhoneNumber = displayablePhoneNumber;
    }

    public String countryCode() {
        return this.countryCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String phoneNumber() {
        return this.phoneNumber;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String displayablePhoneNumber() {
        return this.displayablePhoneNumber;
    }

    public String getDisplayablePhoneNumber() {
        return this.displayablePhoneNumber;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Null optional values are still written, so their keys appear in the output with
                // null values.
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], countryCode);
                writer.writeString(FIELDS[2], phoneNumber);
                writer.writeString(FIELDS[3], displayablePhoneNumber);
            }
        };
    }

    @Override
    public String toString() {
        // Two threads may both build the text, but every field is final, so both get the same
        // result.
        if (cachedToString == null) {
            cachedToString = "PhoneDetails{"
                    + "__typename=" + typename + ", "
                    + "countryCode=" + countryCode + ", "
                    + "phoneNumber=" + phoneNumber + ", "
                    + "displayablePhoneNumber=" + displayablePhoneNumber
                    + "}";
        }
        return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PhoneDetails) {
            PhoneDetails that = (PhoneDetails) o;
            // A plain equals is enough for typename because the constructor never lets it be null;
            // the other fields need null-aware checks.
            return this.typename.equals(that.typename)
                    && ((this.countryCode == null) ? (that.countryCode == null) : this.countryCode.equals(that.countryCode))
                    && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber))
                    && ((this.displayablePhoneNumber == null) ? (that.displayablePhoneNumber == null) : this.displayablePhoneNumber.equals(that.displayablePhoneNumber));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Starting from 1, the first multiply gives 1000003 before the type name's hash is
            // XORed in. A null field XORs in 0, but the multiply still shifts the later fields.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (countryCode == null) ? 0 : countryCode.hashCode();
            h *= 1000003;
            h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
            h *= 1000003;
            h ^= (displayablePhoneNumber == null) ? 0 : displayablePhoneNumber.hashCode();
            // The hash is stored before the volatile flag is set, so a thread that sees the flag
            // as true also sees the finished hash.
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    public static final class PhoneDetailsMapper implements ResponseFieldMapper<PhoneDetails> {
        @Override
        public PhoneDetails map(ResponseReader reader) {
            // A null type name here makes the constructor throw, so the whole record fails to map.
            final String typename = reader.readString(FIELDS[0]);
            final String countryCode = reader.readString(FIELDS[1]);
            final String phoneNumber = reader.readString(FIELDS[2]);
            final String displayablePhoneNumber = reader.readString(FIELDS[3]);
            return new PhoneDetails(typename, countryCode, phoneNumber, displayablePhoneNumber);
        }
    }
}
