/*
 * Models one GraphQL object made of a type name, an id and a required cash back object, and
 * converts it between an Apollo response reader and a response writer.
 * BrandOfferNearbyDetailsMapper reads the three fields in the order of the static $responseFields
 * array. It passes the nested object to CashBack.CashBackMapper, which hands the same reader on to
 * CashBackFragments.CashBackFragmentsMapper. Each marshaller writes the same tree back out with
 * the same field descriptors, so the arrays, mappers and marshallers must stay aligned by index.
 * Every constructor rejects a null argument with a NullPointerException, and hashCode and toString
 * are computed on first use and cached per instance.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Typed model of a BrandOfferNearby: a typename, an id of the CustomScalarType.ID scalar, and a nested
 * cash back object.
 */
public class BrandOfferNearbyDetails {
    /**
     * Holds the descriptors for __typename, id and cashBack, in that order. The mapper reads by
     * these indexes and the marshaller writes by them, so reordering the array changes which value
     * lands in which field.
     */
    static final ResponseField[] $responseFields;
    final CashBack cashBack;
    final String id;
    /**
     * The one GraphQL type name this model accepts, held in a list that cannot be modified.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("BrandOfferNearby"));
    /**
     * Holds the cached hash, which is valid only once $hashCodeMemoized is true. Being transient,
     * it is left out of Java serialization.
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    /**
     * Holds the text built on the first toString call. All other fields are final, so the cached
     * text never goes stale.
     */
    private transient volatile String $toString;
    final String typename;

    public static class CashBack {
        /**
         * Both descriptors use the same __typename key. Index 0 reads it as a plain string, and
         * index 1 drives the conditional fragment read.
         */
        static final ResponseField[] $responseFields;
        /**
         * Never null once constructed. It wraps the details that were read from the same JSON
         * object as this cash back.
         */
        private final CashBackFragments fragments;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;

        public static final class CashBackMapper implements ResponseFieldMapper<CashBack> {
            final CashBackFragments.CashBackFragmentsMapper fragmentsMapper;

            public CashBackMapper() {
                this.fragmentsMapper = new CashBackFragments.CashBackFragmentsMapper();
            }

            /**
             * Reads __typename first, then calls readConditional, which calls back into
             * fragmentsMapper with a reader. If that path yields null, the CashBack constructor
             * throws NullPointerException.
             */
            @Override
            public CashBack map(ResponseReader reader) {
                return new CashBack(reader.readString(CashBack.$responseFields[0]), reader.readConditional(CashBack.$responseFields[1], new ResponseReader.ConditionalTypeReader<CashBackFragments>() {
                    @Override
                    public CashBackFragments read(String conditionalType, ResponseReader reader) {
                        // conditionalType is passed along, but mapFragments maps every listed cash
                        // back type to the same fragment class.
                        return CashBackMapper.this.fragmentsMapper.mapFragments(reader, conditionalType);
                    }
                }));
            }
        }

        public static class CashBackFragments {
            final CashBackRepresentableDetails cashBackRepresentableDetails;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;

            public static final class CashBackFragmentsMapper {
                /**
                 * Created together with this fragments mapper and reused for every fragment it
                 * reads.
                 */
                final CashBackRepresentableDetails.Mapper cashBackRepresentableDetailsMapper = new CashBackRepresentableDetails.Mapper();

                // The fragment is read from the same object as the enclosing cash back.
                public CashBackFragments mapFragments(ResponseReader reader, String conditionalType) {
                    // checkNotNull turns a null result from the details mapper into a
                    // NullPointerException with this message, rather than building a fragment
                    // without details.
                    return new CashBackFragments(Utils.checkNotNull(this.cashBackRepresentableDetailsMapper.map(reader), "cashBackRepresentableDetails == null"));
                }
            }

            public CashBackFragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
                this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (CashBackFragments.this.cashBackRepresentableDetails != null) {
                            // Writes the details straight into the enclosing cash back's writer,
                            // so their fields sit beside __typename instead of in a child object.
                            CashBackFragments.this.cashBackRepresentableDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public CashBackRepresentableDetails getCashBackRepresentableDetails() {
                return this.cashBackRepresentableDetails;
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{cashBackRepresentableDetails=");
                    stringBuilder.append(this.cashBackRepresentableDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public int hashCode() {
                // The hash is stored before the flag is set, so a thread that sees the flag as
                // true also sees the stored value. Threads that race here may each compute the
                // hash, but they get the same result because the field is final.
                if (!this.$hashCodeMemoized) {
                    // A single field is XORed with 1000003. For example, a details hash of 0 gives
                    // 1000003.
                    this.$hashCode = this.cashBackRepresentableDetails.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CashBackFragments) {
                    // Equality depends only on the wrapped details, so two wrappers holding equal
                    // details are equal.
                    return this.cashBackRepresentableDetails.equals(((CashBackFragments) o).cashBackRepresentableDetails);
                }
                return false;
            }
        }

        static {
            ResponseField[] responseFieldArr = new ResponseField[2];
            responseFieldArr[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // The three listed type names are the conditions for the fragment read, and all of
            // them are mapped to the one details model.
            responseFieldArr[1] = ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"CashBackPercentage", "CashBackMoney", "CashBackRange"}));
            $responseFields = responseFieldArr;
        }

        public CashBack(String typename, CashBackFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes __typename before the fragment fields, in the same order that
                    // CashBackMapper reads them.
                    writer.writeString(CashBack.$responseFields[0], CashBack.this.typename);
                    CashBack.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public CashBackFragments getFragments() {
            return this.fragments;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("CashBack{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Combines the type name and the fragments by multiplying and XORing. The int
                // arithmetic wraps, so with both hashes at 0 the result is 1000003 * 1000003
                // wrapped to -721379959.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CashBack) {
                CashBack that = (CashBack) o;
                // The type name is compared first, and the fragments are compared only when the
                // type names match.
                if (this.typename.equals(that.typename)) {
                    return this.fragments.equals(that.fragments);
                }
                return false;
            }
            return false;
        }
    }

    public static final class BrandOfferNearbyDetailsMapper implements ResponseFieldMapper<BrandOfferNearbyDetails> {
        /**
         * Created once per mapper and reused for every cash back this mapper reads.
         */
        final CashBack.CashBackMapper cashBackMapper;

        public BrandOfferNearbyDetailsMapper() {
            this.cashBackMapper = new CashBack.CashBackMapper();
        }

        /**
         * The three values go straight into the constructor, so a null returned for any of them
         * surfaces as a NullPointerException from the constructor's checks.
         */
        @Override
        public BrandOfferNearbyDetails map(ResponseReader reader) {
            // The id is read by casting $responseFields[1] to ResponseField.CustomTypeField and casting the result to
            // String. Index 1 must hold a ResponseField.CustomTypeField, or the read throws ClassCastException.
            return new BrandOfferNearbyDetails(reader.readString(BrandOfferNearbyDetails.$responseFields[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) BrandOfferNearbyDetails.$responseFields[1]), reader.readObject(BrandOfferNearbyDetails.$responseFields[2], new ResponseReader.ObjectReader<CashBack>() {
                @Override
                public CashBack read(ResponseReader reader) {
                    // Hands the nested object's reader to the shared CashBackMapper, which also
                    // reads the fragment from that nested object.
                    return BrandOfferNearbyDetailsMapper.this.cashBackMapper.map(reader);
                }
            }));
        }
    }

    static {
        // Every field is declared non-optional (the false argument) and has no arguments or
        // conditions. The id goes through the custom-scalar path, so it is read with
        // readCustomType and written with writeCustom.
        $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, dosh.schema.model.authed.type.CustomScalarType.ID, Collections.emptyList()), ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList())};
    }

    public BrandOfferNearbyDetails(String typename, String id, CashBack cashBack) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(BrandOfferNearbyDetails.$responseFields[0], BrandOfferNearbyDetails.this.typename);
                // The same cast as in the mapper. The id string is passed to writeCustom for the
                // custom scalar at index 1.
                writer.writeCustom((ResponseField.CustomTypeField) BrandOfferNearbyDetails.$responseFields[1], BrandOfferNearbyDetails.this.id);
                // The cash back is written as a nested object through its own marshaller. The
                // fragment inside it, by contrast, writes into the cash back's object.
                writer.writeObject(BrandOfferNearbyDetails.$responseFields[2], BrandOfferNearbyDetails.this.cashBack.marshaller());
            }
        };
    }

    public String getId() {
        return this.id;
    }

    public CashBack getCashBack() {
        return this.cashBack;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("BrandOfferNearbyDetails{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", id=");
            stringBuilder.append(this.id);
            stringBuilder.append(", cashBack=");
            stringBuilder.append(this.cashBack);
            stringBuilder.append("}");
            this.$toString = stringBuilder.toString();
        }
        return this.$toString;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Chains the three fields: each step XORs in the next hash and then multiplies by
            // 1000003, with int overflow wrapping. Swapping the order of the fields changes the
            // value.
            this.$hashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.cashBack.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BrandOfferNearbyDetails)) {
            return false;
        }
        BrandOfferNearbyDetails that = (BrandOfferNearbyDetails) o;
        // The type name and id are checked before the nested cash back, whose comparison descends
        // into the fragment details.
        if (!this.typename.equals(that.typename) || !this.id.equals(that.id)) {
            return false;
        }
        return this.cashBack.equals(that.cashBack);
    }
}
