/*
 * Holds one cash-back value from a GraphQL response whose concrete type is one of three listed
 * kinds, and moves it between Apollo's response reader and writer. Mapper reads __typename, then
 * passes the concrete type name to Fragments.Mapper, which fills only the fragment holders whose
 * POSSIBLE_TYPES contain that name. The marshaller takes the same path in reverse: it writes
 * __typename, then each non-null fragment into the same writer. Both classes are immutable after
 * construction and cache toString and hashCode on first use.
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

public class CashBackRepresentableDetails {
    /**
     * Mapper and marshaller look these fields up by position. Index 0 is the required __typename
     * string. Index 1 is the fragment spread whose type conditions name the three concrete
     * cash-back types. Reordering the array changes what is read and written.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage", "CashBackMoney", "CashBackRange"))};

    final String typename;

    private final Fragments fragments;

    /**
     * Filled on the first toString call. It is transient, so it is left out of serialization, and
     * volatile, so a value written by one thread is visible to others.
     */
    private transient volatile String cachedToString;

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CashBackPercentage", "CashBackMoney", "CashBackRange"));

    private transient volatile int cachedHashCode;

    /**
     * A separate flag marks cachedHashCode as valid, so a hash that happens to be zero is still
     * cached and not recomputed on every call.
     */
    private transient volatile boolean hashCodeComputed;

    public static final class Mapper implements ResponseFieldMapper<CashBackRepresentableDetails> {
        final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

        @Override
        public CashBackRepresentableDetails map(ResponseReader responseReader) {
            String readString = responseReader.readString(CashBackRepresentableDetails.FIELDS[0]);
            // The callback gets the concrete type name and a reader for this same object, so
            // fragment fields are read at the same level as __typename, not from a nested object.
            Fragments fragments2 = responseReader.readConditional(CashBackRepresentableDetails.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                @Override
                public Fragments read(String conditionalType, ResponseReader responseReader) {
                    return Mapper.this.fragmentsMapper.map(responseReader, conditionalType);
                }
            });
            return new CashBackRepresentableDetails(readString, fragments2);
        }
    }

    /**
     * Both parts are required: checkNotNull rejects null with the given message, so a response
     * that yields no typename or no fragments fails here rather than later.
     */
    public CashBackRepresentableDetails(String typename2, Fragments fragments2) {
        this.typename = Utils.checkNotNull(typename2, "__typename == null");
        this.fragments = Utils.checkNotNull(fragments2, "fragments == null");
    }

    public Fragments getFragments() {
        return this.fragments;
    }

    /**
     * Writes __typename first, then lets Fragments write its fields into the same writer. The
     * fragment data therefore ends up flat in this object and not under a separate key.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(CashBackRepresentableDetails.FIELDS[0], CashBackRepresentableDetails.this.typename);
                CashBackRepresentableDetails.this.fragments.marshaller().marshal(writer);
            }
        };
    }

    @Override
    public String toString() {
        // Built on the first call and reused afterward. Because the fields are final, later calls
        // return the same text.
        if (this.cachedToString == null) {
            this.cachedToString = "CashBackRepresentableDetails{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }
        return this.cachedToString;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CashBackRepresentableDetails)) {
            return false;
        }
        CashBackRepresentableDetails that = (CashBackRepresentableDetails) obj;
        // No null checks are needed because the constructor has already rejected a null typename
        // or fragments.
        if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Combines the typename hash and the fragments hash in field order. Objects that are
            // equal under equals therefore always produce the same value.
            this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    public static class Fragments {

        final CashBackItem cashBackFixedDetails;

        final CashBackRangeDetails cashBackRangeDetails;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public static final class Mapper {
            final CashBackItem.CashBackItemMapper cashBackFixedDetailsMapper = new CashBackItem.CashBackItemMapper();
            final CashBackRangeDetails.Mapper cashBackRangeDetailsMapper = new CashBackRangeDetails.Mapper();

            // Only the fragments whose type condition matches the concrete type are read; the others stay null.
            public Fragments map(ResponseReader responseReader, String conditionalType) {
                // Each fragment is read only when its own POSSIBLE_TYPES list contains the
                // concrete type. For example, if conditionalType is CashBackRange and only
                // CashBackRangeDetails lists it, this stays null and only the range fragment is
                // read.
                CashBackItem cashBackFixedDetails = CashBackItem.POSSIBLE_TYPES.contains(conditionalType) ? this.cashBackFixedDetailsMapper.map(responseReader) : null;
                CashBackRangeDetails cashBackRangeDetails = CashBackRangeDetails.POSSIBLE_TYPES.contains(conditionalType) ? this.cashBackRangeDetailsMapper.map(responseReader) : null;
                return new Fragments(cashBackFixedDetails, cashBackRangeDetails);
            }
        }

        /**
         * Unlike the outer class, either fragment may be null here, because Mapper leaves every
         * non-matching fragment null.
         */
        public Fragments(CashBackItem cashBackFixedDetails2, CashBackRangeDetails cashBackRangeDetails2) {
            this.cashBackFixedDetails = cashBackFixedDetails2;
            this.cashBackRangeDetails = cashBackRangeDetails2;
        }

        public CashBackItem getCashBackFixedDetails() {
            return this.cashBackFixedDetails;
        }

        public CashBackRangeDetails getCashBackRangeDetails() {
            return this.cashBackRangeDetails;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Only fragments that were read get written, fixed details before range
                    // details. With both null, nothing is written after __typename.
                    if (Fragments.this.cashBackFixedDetails != null) {
                        Fragments.this.cashBackFixedDetails.marshaller().marshal(writer);
                    }
                    if (Fragments.this.cashBackRangeDetails != null) {
                        Fragments.this.cashBackRangeDetails.marshaller().marshal(writer);
                    }
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Fragments{cashBackFixedDetails=" + this.cashBackFixedDetails + ", cashBackRangeDetails=" + this.cashBackRangeDetails + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Fragments)) {
                return false;
            }
            Fragments that = (Fragments) obj;
            // Null-aware on both sides. Two Fragments holding the same nulls are equal; a null on
            // only one side makes them unequal.
            if ((this.cashBackFixedDetails == null ? that.cashBackFixedDetails == null : this.cashBackFixedDetails.equals(that.cashBackFixedDetails)) && (this.cashBackRangeDetails == null ? that.cashBackRangeDetails == null : this.cashBackRangeDetails.equals(that.cashBackRangeDetails))) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // A null fragment contributes 0, which matches equals treating two nulls as equal.
                this.cachedHashCode = (((this.cashBackFixedDetails == null ? 0 : this.cashBackFixedDetails.hashCode()) ^ 1000003) * 1000003) ^ (this.cashBackRangeDetails == null ? 0 : this.cashBackRangeDetails.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }
    }
}
