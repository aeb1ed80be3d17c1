/*
 * Maps a GraphQL cash-back union response into one of three Java value types and can write it back
 * out. CashBackItemMapper tries the CashBackPercentage inline fragment first, then CashBackMoney,
 * and hands any other __typename to AsCashBackFixed, which keeps only the typename. The percentage
 * and money variants each hold a Fragments wrapper around an optional details object. Their
 * mappers read __typename, then let the reader pass the concrete type name into the fragments
 * mapper, which fills in details only when that name is one the details type accepts. Each of the
 * five value classes caches its hash code and string form, which relies on all their fields being
 * final.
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
 * Common type for the union's variants: callers get one from CashBackItemMapper and can only
 * serialize it generically through marshaller(), so reading concrete data needs an instanceof
 * check against the As* classes.
 */
public interface CashBackItem {
    /**
     * Returns a marshaller that writes this variant's fields into a ResponseWriter in the same
     * field order its matching mapper reads them.
     */
    ResponseFieldMarshaller marshaller();

    /**
     * Chooses the variant from the response's __typename. The three sub-mappers are created once
     * per CashBackItemMapper and reused across every map call.
     */
    final class CashBackItemMapper implements ResponseFieldMapper<CashBackItem> {
        final AsCashBackPercentage.AsCashBackPercentageMapper asCashBackPercentageMapper = new AsCashBackPercentage.AsCashBackPercentageMapper();
        final AsCashBackMoney.AsCashBackMoneyMapper asCashBackMoneyMapper = new AsCashBackMoney.AsCashBackMoneyMapper();
        final AsCashBackFixed.AsCashBackFixedMapper asCashBackFixedMapper = new AsCashBackFixed.AsCashBackFixedMapper();

        @Override
        public CashBackItem map(ResponseReader reader) {
            // readConditional checks __typename against the inline fragment's type condition and
            // calls the nested reader only on a match, returning null otherwise, so a null here
            // means the item is not a CashBackPercentage.
            AsCashBackPercentage cashBackPercentage = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CashBackPercentage")), new ResponseReader.ConditionalTypeReader<AsCashBackPercentage>() {
                @Override
                public AsCashBackPercentage read(String conditionalType, ResponseReader reader) {
                    return asCashBackPercentageMapper.map(reader);
                }
            });
            if (cashBackPercentage != null) {
                return cashBackPercentage;
            }
            // Tried only after the percentage check fails. Each condition lists a single distinct
            // type name, so at most one of the two branches can match.
            AsCashBackMoney cashBackMoney = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("CashBackMoney")), new ResponseReader.ConditionalTypeReader<AsCashBackMoney>() {
                @Override
                public AsCashBackMoney read(String conditionalType, ResponseReader reader) {
                    return asCashBackMoneyMapper.map(reader);
                }
            });
            if (cashBackMoney != null) {
                return cashBackMoney;
            }
            // Fallback for any other __typename: e.g. a response whose __typename is "OtherType"
            // fails both conditions and arrives here, producing an AsCashBackFixed that keeps just
            // that string.
            return asCashBackFixedMapper.map(reader);
        }
    }

    /**
     * Lists only the two type names that have dedicated fragment-backed variants; AsCashBackFixed
     * has no entry here and is reached by elimination in CashBackItemMapper.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CashBackPercentage", "CashBackMoney"));

    /**
     * Catch-all variant carrying nothing but __typename, built by CashBackItemMapper when neither
     * fragment condition matches.
     */
    class AsCashBackFixed implements CashBackItem {
        /**
         * One non-null __typename field; the mapper reads and the marshaller writes through this
         * same descriptor, which keeps the two in step.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        /**
         * Lazily filled caches for toString and hashCode. They are volatile so a value computed on
         * one thread is visible to others; if two threads race, both compute the same result from
         * the final fields.
         */
        private transient volatile String cachedToString;
        /**
         * Written before hashCodeComputed is set, so a thread that sees the flag as true also sees
         * this value through volatile ordering.
         */
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public AsCashBackFixed(String typename) {
            // A null typename throws a NullPointerException with the given message, matching
            // __typename being declared non-null in FIELDS.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Equality is by typename only, and only against another AsCashBackFixed, so two fixed
            // items with the same __typename compare equal.
            if (o instanceof AsCashBackFixed) {
                AsCashBackFixed that = (AsCashBackFixed) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once: h = 1 * 1000003, then XORed with the typename's hash; e.g. typename
            // "A" (hash 65) gives 1000003 ^ 65 = 999938. The other classes repeat the
            // multiply-then-XOR step once per field.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first call and reused; it cannot go stale because typename is final.
            if (cachedToString == null) {
                cachedToString = "AsCashBackFixed{"
                        + "__typename=" + typename
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // A new anonymous marshaller is returned per call; it reads the instance's typename
            // only when marshal runs.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                }
            };
        }

        public static final class AsCashBackFixedMapper implements ResponseFieldMapper<AsCashBackFixed> {
            @Override
            public AsCashBackFixed map(ResponseReader reader) {
                // If the reader yields null, the constructor below throws instead of building a
                // fixed item without a typename.
                final String typename = reader.readString(FIELDS[0]);
                return new AsCashBackFixed(typename);
            }
        }
    }

    /**
     * CashBack by percentage
     */

    class AsCashBackPercentage implements CashBackItem {
        /**
         * FIELDS[0] reads the typename as a plain string; FIELDS[1] is a fragment spread limited
         * to CashBackPercentage, through which readConditional hands the concrete type name to the
         * fragments mapper.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage"))
        };

        final String typename;

        /**
         * Never null, as the constructor checks, though the details it wraps may be.
         */
        private final AsCashBackPercentage.CashBackPercentageFragments fragments;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public AsCashBackPercentage(String typename, AsCashBackPercentage.CashBackPercentageFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsCashBackPercentage) {
                AsCashBackPercentage that = (AsCashBackPercentage) o;
                // Both typename and fragments must match; fragments.equals in turn compares the
                // possibly null details.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two-field hash: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^
            // fragments.hashCode(). The result depends on field order, and equals and hashCode
            // must keep covering the same fields so equal items hash alike.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsCashBackPercentage{"
                        + "__typename=" + typename
                        + ", fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Typename goes first, then the fragment's fields are written into this same
                    // writer rather than through a nested object writer.
                    writer.writeString(FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public AsCashBackPercentage.CashBackPercentageFragments getFragments() {
            return fragments;
        }

        public static final class AsCashBackPercentageMapper implements ResponseFieldMapper<AsCashBackPercentage> {
            /**
             * Created once per AsCashBackPercentageMapper and reused for each map call.
             */
            final AsCashBackPercentage.CashBackPercentageFragments.CashBackPercentageFragmentsMapper cashBackPercentageFragmentsMapper = new AsCashBackPercentage.CashBackPercentageFragments.CashBackPercentageFragmentsMapper();


            @Override
            public AsCashBackPercentage map(ResponseReader reader) {
                // Read first, matching the marshaller, which writes FIELDS[0] before the fragment.
                final String typename = reader.readString(FIELDS[0]);

                // The reader supplies the response's concrete type name as conditionalType, and
                // the fragments mapper uses it to decide whether to read details. If this yields
                // null, the constructor below throws.
                AsCashBackPercentage.CashBackPercentageFragments cashBackPercentageFragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AsCashBackPercentage.CashBackPercentageFragments>() {
                    @Override
                    public AsCashBackPercentage.CashBackPercentageFragments read(String conditionalType, ResponseReader reader) {
                        return cashBackPercentageFragmentsMapper.map(reader, conditionalType);
                    }
                });

                return new AsCashBackPercentage(typename, cashBackPercentageFragments);
            }
        }

        /**
         * Holds the details parsed from the fragment spread; details stays null when the concrete
         * type is not one CashBackPercentageDetails accepts.
         */
        public static class CashBackPercentageFragments {

            final CashBackPercentageDetails cashBackPercentageDetails;

            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public CashBackPercentageFragments(CashBackPercentageDetails cashBackPercentageDetails) {
                // No null check here: a null details is a valid state meaning the fragment did not
                // apply.
                this.cashBackPercentageDetails = cashBackPercentageDetails;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CashBackPercentageFragments) {
                    CashBackPercentageFragments that = (CashBackPercentageFragments) o;
                    // Null-tolerant: two wrappers with null details are equal; one null and one
                    // non-null are not.
                    return (this.cashBackPercentageDetails == null ? that.cashBackPercentageDetails == null : this.cashBackPercentageDetails.equals(that.cashBackPercentageDetails));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // A null details contributes 0, so the hash is then 1000003 ^ 0 = 1000003.
                    h ^= (cashBackPercentageDetails == null) ? 0 : cashBackPercentageDetails.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    // Labelled just "Fragments", the same prefix the money variant's wrapper uses;
                    // the field name inside tells them apart.
                    cachedToString = "Fragments{"
                            + "cashBackPercentageDetails=" + cashBackPercentageDetails
                            + "}";
                }
                return cachedToString;
            }

            public CashBackPercentageDetails getCashBackPercentageDetails() {
                return cashBackPercentageDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Copied to a local before the null check; a null details writes nothing,
                        // leaving only the __typename written by the enclosing marshaller.
                        final CashBackPercentageDetails $cashBackPercentageDetails = cashBackPercentageDetails;
                        if ($cashBackPercentageDetails != null) {
                            $cashBackPercentageDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Not a ResponseFieldMapper: its map takes the extra conditionalType argument that
             * readConditional provides.
             */
            public static final class CashBackPercentageFragmentsMapper {
                final CashBackPercentageDetails.Mapper cashBackPercentageDetailsMapper = new CashBackPercentageDetails.Mapper();

                public AsCashBackPercentage.CashBackPercentageFragments map(ResponseReader reader, String conditionalType) {
                    CashBackPercentageDetails cashBackPercentageDetails =  null;
                    // Gate on the concrete type name: if conditionalType is not in
                    // CashBackPercentageDetails.POSSIBLE_TYPES, the reader is not touched and the
                    // result wraps null.
                    if (CashBackPercentageDetails.POSSIBLE_TYPES.contains(conditionalType)) {
                        cashBackPercentageDetails = cashBackPercentageDetailsMapper.map(reader);
                    }
                    return new AsCashBackPercentage.CashBackPercentageFragments(cashBackPercentageDetails);
                }
            }
        }

    }

    /**
     * CashBack money
     */
    class AsCashBackMoney implements CashBackItem {
        /**
         * Same layout as the percentage variant, with the fragment spread limited to
         * CashBackMoney.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackMoney"))
        };

        final String typename;

        /**
         * Non-null wrapper whose money details may be null.
         */
        private final AsCashBackMoney.CashBackMoneyFragments fragments;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public AsCashBackMoney(String typename, AsCashBackMoney.CashBackMoneyFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsCashBackMoney) {
                AsCashBackMoney that = (AsCashBackMoney) o;
                // Compares typename and the fragments wrapper, which handles its own null details.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-step hash as AsCashBackPercentage. A money and a percentage item can share
            // a hash, but equals still separates them by class.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsCashBackMoney{"
                        + "__typename=" + typename
                        + ", fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Writes the money details, if any, after __typename into the same writer.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public AsCashBackMoney.CashBackMoneyFragments getFragments() {
            return fragments;
        }

        public static final class AsCashBackMoneyMapper implements ResponseFieldMapper<AsCashBackMoney> {
            /**
             * Built once and reused across map calls.
             */
            final AsCashBackMoney.CashBackMoneyFragments.CashBackMoneyFragmentsMapper cashBackMoneyFragmentsMapper = new AsCashBackMoney.CashBackMoneyFragments.CashBackMoneyFragmentsMapper();

            @Override
            public AsCashBackMoney map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);

                // conditionalType is passed through to the fragments mapper, which decides from it
                // whether details are read; a null result here makes the constructor throw.
                AsCashBackMoney.CashBackMoneyFragments cashBackMoneyFragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<AsCashBackMoney.CashBackMoneyFragments>() {
                    @Override
                    public AsCashBackMoney.CashBackMoneyFragments read(String conditionalType, ResponseReader reader) {
                        return cashBackMoneyFragmentsMapper.map(reader, conditionalType);
                    }
                });

                return new AsCashBackMoney(typename, cashBackMoneyFragments);
            }
        }


        public static class CashBackMoneyFragments {

            /**
             * Null when the concrete type is outside CashBackMoneyDetails.POSSIBLE_TYPES.
             */
            final CashBackMoneyDetails cashBackMoneyDetails;

            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public CashBackMoneyFragments(CashBackMoneyDetails cashBackMoneyDetails) {
                this.cashBackMoneyDetails = cashBackMoneyDetails;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof CashBackMoneyFragments) {
                    CashBackMoneyFragments that = (CashBackMoneyFragments) o;
                    return (this.cashBackMoneyDetails == null ? that.cashBackMoneyDetails == null : this.cashBackMoneyDetails.equals(that.cashBackMoneyDetails));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // Null details hash as 0, giving 1000003 for an empty wrapper.
                    h ^= (cashBackMoneyDetails == null) ? 0 : cashBackMoneyDetails.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "cashBackMoneyDetails=" + cashBackMoneyDetails
                            + "}";
                }
                return cachedToString;
            }

            public CashBackMoneyDetails getCashBackMoneyDetails() {
                return cashBackMoneyDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Null details writes nothing beyond the enclosing __typename.
                        final CashBackMoneyDetails $cashBackMoneyDetails = cashBackMoneyDetails;
                        if ($cashBackMoneyDetails != null) {
                            $cashBackMoneyDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class CashBackMoneyFragmentsMapper {
                final CashBackMoneyDetails.CashBackMoneyDetailsMapper cashBackMoneyDetailsMapper = new CashBackMoneyDetails.CashBackMoneyDetailsMapper();

                public AsCashBackMoney.CashBackMoneyFragments map(ResponseReader reader, String conditionalType) {
                    CashBackMoneyDetails cashBackMoneyDetails =  null;
                    // Same gate as the percentage path: a type name outside
                    // CashBackMoneyDetails.POSSIBLE_TYPES yields a wrapper around null.
                    if (CashBackMoneyDetails.POSSIBLE_TYPES.contains(conditionalType)) {
                        cashBackMoneyDetails = cashBackMoneyDetailsMapper.map(reader);
                    }
                    return new AsCashBackMoney.CashBackMoneyFragments(cashBackMoneyDetails);
                }
            }
        }

    }
}
