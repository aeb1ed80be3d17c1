/*
 * Models the featured-details part of a content feed item as a GraphQL response union with three
 * variants. The variants are a callout with a button and optional subtitle, a cash-back entry with
 * optional activation details, preface and expiration, and a bare variant that carries only its
 * typename. Reading runs through ContentFeedItemFeaturedMapper, which tries the callout and
 * cash-back inline fragments in turn and otherwise falls back to the bare variant. Each mapper
 * reads fields in the order of its $responseFields table and hands nested objects and fragments to
 * nested mappers. Writing mirrors this: marshaller() returns a ResponseFieldMarshaller that writes
 * the same fields and recurses into nested marshallers.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Common type for the three featured-details variants, so callers can hold any of them and branch
 * with instanceof or write them back through marshaller().
 */
public interface ContentFeedItemFeaturedDetails {
    /**
     * Returns a writer callback rather than writing directly, so the caller supplies the
     * ResponseWriter and chooses when serialization happens.
     */
    ResponseFieldMarshaller marshaller();
    /**
     * Bare variant, produced when the typename matches neither the callout nor the cash-back
     * fragment; its only data is the typename itself.
     */
    class AsContentFeedItemFeaturedDetails implements ContentFeedItemFeaturedDetails {
        /**
         * Field table shared by the mapper and the marshaller; index 0 is a required string, so
         * both sides must use the same index for __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        /**
         * Always non-null after construction because the constructor rejects null.
         */
        final String typename;

        /**
         * Lazily built string form; transient keeps it out of Java serialization and volatile
         * makes a value written by one thread visible to others.
         */
        private transient volatile String $toString;

        /**
         * Cached hash, meaningful only once $hashCodeMemoized is true; the flag is a separate
         * field because 0 is a legal hash value.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Throws NullPointerException with the message "__typename == null" when the typename is
         * missing, so a response lacking it fails here instead of later in equals or hashCode.
         */
        public AsContentFeedItemFeaturedDetails(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        /**
         * Equality depends only on the typename, so two bare variants from different responses
         * with the same type compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof AsContentFeedItemFeaturedDetails) {
                AsContentFeedItemFeaturedDetails that = (AsContentFeedItemFeaturedDetails) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        /**
         * Two threads may both compute the hash before either sets the flag; that is harmless
         * because the result is deterministic and the flag is written after the value.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                // Multiplying the seed by 1000003 and XOR-ing each field's hash is the same scheme
                // the other classes here use, so a one-field class yields 1000003 ^
                // typename.hashCode().
                h *= 1000003;
                h ^= this.typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * The string is built once from final fields and reused; it shows the raw __typename key
         * rather than the Java field name.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsContentFeedItemFeaturedDetails{"
                        + "__typename=" + typename
                        + "}";
            }
            return $toString;
        }

        /**
         * A new anonymous marshaller is created on each call; it captures this instance and reads
         * typename only when marshal runs.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes under the same ResponseField used for reading, so the output key and
                    // nullability match what the mapper expects.
                    writer.writeString($responseFields[0], typename);
                }
            };
        }

        /**
         * Reads only __typename; the mapper holds no per-call state, so one instance can be reused
         * across responses.
         */
        public static final class DetailsMapper
                implements ResponseFieldMapper<AsContentFeedItemFeaturedDetails> {
            @Override
            public AsContentFeedItemFeaturedDetails map(ResponseReader reader) {
                // The field is declared non-optional; a null from the reader reaches the
                // constructor and throws there.
                final String __typename = reader.readString($responseFields[0]);
                return new AsContentFeedItemFeaturedDetails(__typename);
            }
        }
    }

    /**
     * Wraps the cashBack object of the cash-back variant: its typename plus the fragment data read
     * when the typename is one of the three listed cash-back kinds.
     */
    class CashBack {

        final String typename;

        /**
         * Private with a getter, unlike typename, and never null after construction.
         */
        private final Fragments fragments;

        /**
         * Index 1 is a fragment condition on __typename listing the accepted types; the reader
         * applies it to decide whether to call the fragments reader.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("CashBackPercentage", "CashBackMoney", "CashBackRange"))
        };

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required; a response whose typename is outside the fragment's type
         * list gives no Fragments and so fails here with NullPointerException.
         */
        public CashBack(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Compares both the typename and the wrapped fragments, which in turn compare the nested
         * cash-back details.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CashBack) {
                CashBack that = (CashBack) o;
                // typename is compared first; && short-circuits, so the nested fragment comparison
                // runs only when the typenames match.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Two-field hash: h = ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash, with int
         * overflow wrapping silently. With a typename hash of 0 the middle value is 1000003 *
         * 1000003 = 1000006000009, which wraps to -721379959 before the fragments hash is XOR-ed
         * in.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Gives callers the nested cash-back details without exposing a setter.
         */
        public Fragments getFragments() {
            return fragments;
        }

        @Override
        public String toString() {
            // Calls fragments.toString(), so the first call also builds and caches the nested
            // string.
            if ($toString == null) {
                $toString =  "CashBack{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Writes the typename first, then lets the fragments write their own fields into the same
         * writer, so fragment fields appear at this object's level rather than under a nested key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    // The fragment marshaller shares the outer writer instead of opening a new
                    // object, which flattens the fragment into this object.
                    final ResponseFieldMarshaller marshaller = fragments.marshaller();
                    marshaller.marshal(writer);
                }
            };
        }

        /**
         * Reads a cashBack object: typename first, then the conditional fragment keyed on that
         * typename.
         */
        public static final class CashBackMapper implements ResponseFieldMapper<CashBack> {
            /**
             * Created once per CashBackMapper and reused on every map call.
             */
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();
            @Override
            public CashBack map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The reader calls this callback only when the typename matches one of
                // CashBackPercentage, CashBackMoney or CashBackRange; otherwise fragments stays
                // null.
                final Fragments fragments =  reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                            @Override
                            public Fragments read(String conditionalType, ResponseReader reader) {
                                // conditionalType is passed on but FragmentsMapper.map does not
                                // consult it; the same details mapper handles all three cash-back
                                // kinds.
                                return fragmentsMapper.map(reader, conditionalType);
                            }
                        });
                // A null fragments value from an unmatched typename throws NullPointerException in
                // the constructor.
                return new CashBack(__typename, fragments);
            }
        }

        /**
         * Holds the fragment data of a cashBack object: one set of cash-back details shared by the
         * three cash-back kinds.
         */
        public static class Fragments {
            final CashBackRepresentableDetails cashBackRepresentableDetails;
            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects null, so every built Fragments has details to compare, hash and marshal.
             */
            public Fragments(CashBackRepresentableDetails cashBackRepresentableDetails) {
                this.cashBackRepresentableDetails = Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null");
            }

            public CashBackRepresentableDetails getCashBackRepresentableDetails() {
                return cashBackRepresentableDetails;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                // Any Fragments instance of this class compares by its details alone; the
                // similarly named ActivationDetails.Fragments is a different class and never
                // equals this one.
                if (o instanceof Fragments) {
                    final Fragments that = (Fragments) o;
                    return this.cashBackRepresentableDetails.equals(that.cashBackRepresentableDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // One-field hash: 1000003 ^ details.hashCode(), computed once and cached.
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.cashBackRepresentableDetails.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "cashBackRepresentableDetails=" + this.cashBackRepresentableDetails
                            + "}";
                }
                return $toString;
            }

            /**
             * The marshaller adds no field of its own; it only forwards to the details' marshaller
             * so the details write straight into the caller's writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // The constructor already rejects null, so for any object built through it
                        // this test passes and the details are written.
                        if(cashBackRepresentableDetails != null) {
                            marshallerImpl(writer);
                        }
                    }

                    private void marshallerImpl(ResponseWriter writer) {
                        final ResponseFieldMarshaller marshaller = cashBackRepresentableDetails.marshaller();
                        marshaller.marshal(writer);
                    }
                };
            }

            /**
             * Reads the cash-back details from the reader positioned on the cashBack object.
             */
            public static final class FragmentsMapper {
                final CashBackRepresentableDetails.Mapper cashBackMapper = new CashBackRepresentableDetails.Mapper();

                public Fragments map(ResponseReader reader,
                                     String conditionalType) {
                    // Reads from the same reader the outer mapper used, because fragment fields
                    // sit on the same JSON object as __typename.
                    final CashBackRepresentableDetails cashBackRepresentableDetails = cashBackMapper.map(reader);
                    // A null from the details mapper throws here with a named message, before the
                    // Fragments constructor repeats the same check.
                    return new Fragments(Utils.checkNotNull(cashBackRepresentableDetails, "cashBackRepresentableDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional activationDetails object of the cash-back variant, accepting fragment
     * data only for the OfferItemActivationDetail type.
     */
    class ActivationDetails {

        final String typename;

        private final Fragments fragments;

        /**
         * The fragment condition lists one type, so any other typename yields no fragments and
         * construction fails.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("OfferItemActivationDetail"))
        };

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments must be non-null; a missing fragment throws NullPointerException with
         * "fragments == null".
         */
        public ActivationDetails(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ActivationDetails) {
                ActivationDetails that = (ActivationDetails) o;
                // typename is compared first, and the fragment comparison runs only when the
                // typenames match.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-step scheme as CashBack: seed 1, multiply by 1000003, XOR the typename
            // hash, multiply again, XOR the fragments hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public Fragments getFragments() {
            return fragments;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =  "ActivationDetails{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Writes __typename, then lets the fragment write its fields onto the same object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    // Chained directly; fragments is never null after construction, so this cannot
                    // fail on a missing fragment.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Same read order as CashBackMapper: typename first, then the conditional fragment.
         */
        public static final class ActivationDetailsMapper implements ResponseFieldMapper<ActivationDetails> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();
            @Override
            public ActivationDetails map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The callback runs only for the OfferItemActivationDetail typename; for any other
                // typename fragments is null.
                final Fragments fragments =  reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                            @Override
                            public Fragments read(String conditionalType, ResponseReader reader) {
                                return fragmentsMapper.map(reader, conditionalType);
                            }
                        });
                // Throws if the fragment condition did not match, because the constructor requires
                // fragments.
                return new ActivationDetails(__typename, fragments);
            }
        }

        /**
         * Holds the offer activation details for an ActivationDetails object.
         */
        public static class Fragments {
            final OfferItemActivationDetails offerItemActivationDetails;
            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Null details are rejected, so getOfferItemActivationDetails never returns null.
             */
            public Fragments(OfferItemActivationDetails offerItemActivationDetails) {
                this.offerItemActivationDetails = Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    final Fragments that = (Fragments) o;
                    return this.offerItemActivationDetails.equals(that.offerItemActivationDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.offerItemActivationDetails.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "offerItemActivationDetails=" + this.offerItemActivationDetails
                            + "}";
                }
                return $toString;
            }

            /**
             * Forwards to the details' marshaller so its fields are written onto the enclosing
             * activationDetails object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if(offerItemActivationDetails != null) {
                            marshallerImpl(writer);
                        }
                    }

                    private void marshallerImpl(ResponseWriter writer) {
                        final ResponseFieldMarshaller marshaller =
                                offerItemActivationDetails.marshaller();
                        marshaller.marshal(writer);
                    }
                };
            }

            public OfferItemActivationDetails getOfferItemActivationDetails() {
                return offerItemActivationDetails;
            }

            /**
             * Reads the activation details from the reader for the enclosing object; the
             * conditionalType argument is not used.
             */
            public static final class FragmentsMapper {
                final OfferItemActivationDetails.Mapper offerItemActivationDetailsMapper = new OfferItemActivationDetails.Mapper();

                public Fragments map(ResponseReader reader,
                                     String conditionalType) {
                    // A single mapper instance, created with this FragmentsMapper, serves every
                    // call.
                    final OfferItemActivationDetails offerItemActivationDetails = offerItemActivationDetailsMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(offerItemActivationDetails, "offerItemActivationDetails == null"));
                }
            }
        }
    }

    /**
     * Cash-back variant of the union: a required cashBack object, optional activation details, an
     * optional preface string and an optional expiration timestamp.
     */
    class AsContentFeedItemFeaturedCashBack implements ContentFeedItemFeaturedDetails {
        /**
         * Order matters: the mapper and the marshaller both address fields by index, and index 4
         * is cast to CustomTypeField, so expiration must stay a custom-type field in that
         * position.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("activationDetails", "activationDetails", null, true, Collections.emptyList()),
                ResponseField.forObject("cashBack", "cashBack", null, false, Collections.emptyList()),
                ResponseField.forString("cashBackPreface", "cashBackPreface", null, true, Collections.emptyList()),
                ResponseField.forCustomType("expiration", "expiration", null, true, CustomScalarType.DATETIME, Collections.emptyList())
        };


        /**
         * Required and never null after construction.
         */
        final String typename;

        /**
         * May be null; the field is declared optional and the constructor does not check it.
         */
        final ActivationDetails activationDetails;

        /**
         * Required; the constructor rejects null.
         */
        final CashBack cashBack;

        /**
         * May be null, since the field is declared optional.
         */
        final String cashBackPreface;

        /**
         * Holds the DATETIME custom scalar as a String; may be null when the response omits it.
         */
        final String expiration;

        /**
         * Same caching role as $toString in the other classes, under different names.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * Set only after cachedHashCode is written, so a reader that sees true also sees the
         * cached value, because both fields are volatile.
         */
        private transient volatile boolean hashCodeComputed;

        /**
         * Only typename and cashBack are checked; activationDetails, cashBackPreface and
         * expiration are stored as given, null included.
         */
        public AsContentFeedItemFeaturedCashBack(String typename, ActivationDetails activationDetails,
                                                 CashBack cashBack, String cashBackPreface, String expiration) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Left unchecked because the response field is optional.
            this.activationDetails = activationDetails;
            // A response without cashBack fails here with NullPointerException.
            this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
            this.cashBackPreface = cashBackPreface;
            this.expiration = expiration;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this)
                return true;
            // Null-safe comparison is used for the three optional fields; the two required ones
            // are compared directly.
            if (other instanceof AsContentFeedItemFeaturedCashBack) {
                final AsContentFeedItemFeaturedCashBack that = (AsContentFeedItemFeaturedCashBack) other;
                // Each nullable field compares equal when both sides are null; for example a null
                // preface on one side and a non-null preface on the other makes the objects
                // unequal.
                return this.typename.equals(that.typename)
                        && (this.activationDetails == null ? that.activationDetails == null : this.activationDetails.equals(that.activationDetails))
                        && this.cashBack.equals(that.cashBack)
                        && (this.cashBackPreface == null ? that.cashBackPreface == null : this.cashBackPreface.equals(that.cashBackPreface))
                        && (this.expiration == null ? that.expiration == null : this.expiration.equals(that.expiration));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Five-field hash; each null optional field contributes 0, so a null preface and a
            // preface whose string hash is 0 contribute the same value.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Null contributes 0 instead of calling hashCode on a null reference.
                h ^= (activationDetails == null) ? 0 : activationDetails.hashCode();
                h *= 1000003;
                h ^= cashBack.hashCode();
                h *= 1000003;
                h ^= (cashBackPreface == null) ? 0 : cashBackPreface.hashCode();
                h *= 1000003;
                h ^= (expiration == null) ? 0 : expiration.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // Null optional fields appear as the text "null" in the cached string.
            if (cachedToString == null) {
                cachedToString = "AsContentFeedItemFeaturedCashBack{"
                        + "__typename=" + typename + ", "
                        + "activationDetails=" + activationDetails + ", "
                        + "cashBack=" + cashBack + ", "
                        + "cashBackPreface=" + cashBackPreface + ", "
                        + "expiration=" + expiration
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Writes the five fields in table order; the nested objects are written through their own
         * marshallers.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename is written first so readers can resolve the variant before the
                    // other fields.
                    writer.writeString($responseFields[0], typename);
                    // Passing null writes activationDetails as null instead of calling a
                    // marshaller on a missing object.
                    writer.writeObject($responseFields[1], activationDetails != null ? activationDetails.marshaller() : null);
                    // cashBack is never null after construction, so its marshaller is called
                    // directly.
                    writer.writeObject($responseFields[2], cashBack.marshaller());
                    writer.writeString($responseFields[3], cashBackPreface);
                    // The cast holds because index 4 was built with forCustomType; the writer uses
                    // the DATETIME type to encode the string.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], expiration);
                }
            };
        }

        /**
         * May return null when the response had no activation details.
         */
        public ActivationDetails getActivationDetails() {
            return activationDetails;
        }

        public CashBack getCashBack() {
            return cashBack;
        }

        public String getCashBackPreface() {
            return this.cashBackPreface;
        }

        public String getExpiration() {
            return this.expiration;
        }

        /**
         * Reads the cash-back variant once the outer mapper has matched its typename; the two
         * nested mappers are created once and reused.
         */
        public static final class CashBackFeaturedMapper implements ResponseFieldMapper<AsContentFeedItemFeaturedCashBack> {
            final ActivationDetails.ActivationDetailsMapper activationDetailsMapper
                    = new ActivationDetails.ActivationDetailsMapper();
            final CashBack.CashBackMapper cashBackMapper
                    = new CashBack.CashBackMapper();

            @Override
            public AsContentFeedItemFeaturedCashBack map(ResponseReader reader) {
                // Reads fields in table order, starting with the typename.
                final String __typename = reader.readString($responseFields[0]);
                // The callback runs only when the object is present; an absent activationDetails
                // stays null, which the constructor accepts.
                final ActivationDetails activationDetails =  reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ActivationDetails>() {
                    @Override
                    public ActivationDetails read(ResponseReader reader) {
                        return activationDetailsMapper.map(reader);
                    }
                });
                // cashBack is read the same way, but a null result is rejected by the constructor.
                final CashBack cashBack =  reader.readObject($responseFields[2], new ResponseReader.ObjectReader<CashBack>() {
                    @Override
                    public CashBack read(ResponseReader reader) {
                        return cashBackMapper.map(reader);
                    }
                });
                // The preface may be null.
                final String cashBackPreface = reader.readString($responseFields[3]);
                // The cast assumes the custom-type adapter for DATETIME yields a String; any other
                // type throws ClassCastException here.
                final String expiration = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
                // All five values are passed in table order; the constructor then enforces the two
                // required ones.
                return new AsContentFeedItemFeaturedCashBack(__typename, activationDetails, cashBack, cashBackPreface, expiration);
            }
        }

    }

    /**
     * Button of the callout variant: its typename plus fragment data accepted only for the
     * URLActionButton type.
     */
    class Button2 {
        /**
         * Index 1 limits the fragment to URLActionButton, so other button types produce no
         * fragments and construction fails.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required; a null fragments from an unmatched typename throws here.
         */
        public Button2(String typename,
                          Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Button2) {
                Button2 that = (Button2) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The string form is labelled Button, not Button2.
                $toString = "Button{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public Fragments getFragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    final ResponseFieldMarshaller marshaller = fragments.marshaller();
                    marshaller.marshal(writer);
                }
            };
        }

        /**
         * Reads typename, then the conditional fragment; the fragments mapper is created once per
         * ButtonMapper.
         */
        public static final class ButtonMapper implements ResponseFieldMapper<Button2> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();
            @Override
            public Button2 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The callback is invoked only for the URLActionButton typename; otherwise
                // fragments is null.
                final Fragments fragments =  reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                            @Override
                            public Fragments read(String conditionalType, ResponseReader reader) {
                                return fragmentsMapper.map(reader, conditionalType);
                            }
                        });
                return new Button2(__typename, fragments);
            }
        }

        /**
         * Holds the URL action button details read as a fragment of the button object.
         */
        public static class Fragments {
            final UrlActionButtonDetails urlActionButtonDetails;
            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Null details are rejected, so the getter always returns a value.
             */
            public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
                this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
            }

            public UrlActionButtonDetails getUrlActionButtonDetails() {
                return urlActionButtonDetails;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= urlActionButtonDetails.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "urlActionButtonDetails=" + urlActionButtonDetails
                            + "}";
                }
                return $toString;
            }

            /**
             * Forwards to the details' marshaller so the button's URL fields are written onto the
             * same object as its typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (urlActionButtonDetails != null) {
                            marshallerImpl(writer);
                        }
                    }

                    private void marshallerImpl(ResponseWriter writer) {
                        final ResponseFieldMarshaller marshaller = urlActionButtonDetails.marshaller();
                        marshaller.marshal(writer);
                    }
                };
            }

            /**
             * Maps the button's fragment data; conditionalType is accepted but not consulted.
             */
            public static final class FragmentsMapper {
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                public Fragments map(ResponseReader reader,
                                     String conditionalType) {
                    // Reads from the same reader the button mapper used, because fragment fields
                    // share the button's JSON object.
                    final UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
                }
            }
        }
    }

    /**
     * Callout variant of the union: a required button and an optional subtitle.
     */
    class AsContentFeedItemFeaturedCallout implements ContentFeedItemFeaturedDetails {
        /**
         * The mapper and the marshaller address fields by these indices, so reordering the table
         * would mix up button and subtitle.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("button", "button", null, false, Collections.emptyList()),
                ResponseField.forString("subtitle", "subtitle", null, true, Collections.emptyList())
        };

        final String typename;

        /**
         * Required and never null after construction.
         */
        final Button2 button;

        final String subtitle;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename and button are checked; subtitle may be null.
         */
        public AsContentFeedItemFeaturedCallout(String typename,
                                                   Button2 button, String subtitle) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.button = Utils.checkNotNull(button, "button == null");
            // Stored unchecked because the subtitle field is declared optional.
            this.subtitle = subtitle;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsContentFeedItemFeaturedCallout) {
                AsContentFeedItemFeaturedCallout that = (AsContentFeedItemFeaturedCallout) o;
                // subtitle uses a null-safe comparison; the required fields are compared directly.
                return this.typename.equals(that.typename)
                        && this.button.equals(that.button)
                        && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Three-field hash; a null subtitle contributes 0 in the last XOR.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= button.hashCode();
                h *= 1000003;
                // Avoids calling hashCode on a null subtitle.
                h ^= (subtitle == null) ? 0 : subtitle.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsContentFeedItemFeaturedCallout{"
                        + "__typename=" + typename + ", "
                        + "button=" + button + ", "
                        + "subtitle=" + subtitle
                        + "}";
            }
            return $toString;
        }

        /**
         * Writes typename, then the button through its own marshaller, then the subtitle.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    // The button writes itself as a nested object under the button key.
                    writer.writeObject($responseFields[1], button.marshaller());
                    // A null subtitle is written as null.
                    writer.writeString($responseFields[2], subtitle);
                }
            };
        }

        public Button2 getButton() {
            return button;
        }

        public String getSubtitle() {
            return subtitle;
        }

        /**
         * Reads the callout variant after the outer mapper has matched
         * ContentFeedItemFeaturedCallout.
         */
        public static final class CalloutMapper implements ResponseFieldMapper<AsContentFeedItemFeaturedCallout> {
            final Button2.ButtonMapper buttonMapper = new Button2.ButtonMapper();
            @Override
            public AsContentFeedItemFeaturedCallout map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // A missing button gives null, which the constructor rejects with "button ==
                // null".
                final Button2 button = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Button2>() {
                    @Override
                    public Button2 read(ResponseReader reader) {
                        return buttonMapper.map(reader);
                    }
                });
                // The subtitle may be null.
                final String subtitle = reader.readString($responseFields[2]);
                // Arguments follow table order: typename, button, subtitle.
                return new AsContentFeedItemFeaturedCallout(__typename, button, subtitle);
            }
        }

    }

    /**
     * Entry point for reading any featured-details value; it chooses the variant by checking
     * inline-fragment conditions on __typename in a fixed order.
     */
    final class ContentFeedItemFeaturedMapper implements ResponseFieldMapper<ContentFeedItemFeaturedDetails> {
        /**
         * The three variant mappers are created once per ContentFeedItemFeaturedMapper and reused
         * on every map call.
         */
        final ContentFeedItemFeaturedDetails.AsContentFeedItemFeaturedCallout.CalloutMapper calloutMapper
                = new ContentFeedItemFeaturedDetails.AsContentFeedItemFeaturedCallout.CalloutMapper();
        final ContentFeedItemFeaturedDetails.AsContentFeedItemFeaturedCashBack.CashBackFeaturedMapper cashBackFeaturedMapper
                = new ContentFeedItemFeaturedDetails.AsContentFeedItemFeaturedCashBack.CashBackFeaturedMapper();
        /**
         * Used only as the fallback when neither typed fragment condition matches.
         */
        final AsContentFeedItemFeaturedDetails.DetailsMapper detailsMapper = new AsContentFeedItemFeaturedDetails.DetailsMapper();

        /**
         * Tries callout, then cash-back, then falls back to the bare variant; for a typename of
         * ContentFeedItemFeaturedCashBack the first read yields null and the second returns the
         * cash-back object.
         */
        @Override
        public ContentFeedItemFeaturedDetails map(ResponseReader reader) {
            // The inline fragment is built on each call; the callback runs only when the typename
            // is ContentFeedItemFeaturedCallout.
            final AsContentFeedItemFeaturedCallout callout = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFeaturedCallout")),
                    new ResponseReader.ConditionalTypeReader<AsContentFeedItemFeaturedCallout>() {
                        @Override
                        public AsContentFeedItemFeaturedCallout read(String conditionalType, ResponseReader reader) {
                            return calloutMapper.map(reader);
                        }
                    });
            // A non-null result ends the search, so a callout never goes through the cash-back
            // check.
            if (callout != null) {
                return callout;
            }
            // Reached only when the callout condition gave null; the callback runs for
            // ContentFeedItemFeaturedCashBack.
            final AsContentFeedItemFeaturedCashBack cashBack = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemFeaturedCashBack")),
                    new ResponseReader.ConditionalTypeReader<AsContentFeedItemFeaturedCashBack>() {
                        @Override
                        public AsContentFeedItemFeaturedCashBack read(String conditionalType, ResponseReader reader) {
                            return cashBackFeaturedMapper.map(reader);
                        }
                    });
            // A non-null result here is returned before the fallback.
            if (cashBack != null) {
                return cashBack;
            }
            // Any other type is read as the plain details variant.
            return detailsMapper.map(reader);
        }
    }
}
