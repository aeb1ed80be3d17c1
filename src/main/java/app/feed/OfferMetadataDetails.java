/*
 * Models one GraphQL response object that holds a __typename and a nested button impression
 * payload, and converts it to and from Apollo's reader and writer. Reading runs top down:
 * OfferMetadataDetailsMapper reads the typename and hands the nested object to
 * ButtonImpressionPayloadMapper. That mapper reads its own typename and passes a conditional
 * fragment read to FragmentsMapper. Writing runs the same chain through each level's marshaller.
 * Every level rejects null fields in its constructor, and each object caches its hash code and
 * string form after first use.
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

public class OfferMetadataDetails {

    /**
     * Field descriptors are read and written by position: index 0 is the non-optional __typename
     * string and index 1 the non-optional buttonImpressionPayload object. The mapper and
     * marshaller below use these indexes, so changing the order breaks them.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject
        ("buttonImpressionPayload", "buttonImpressionPayload", null, false,
         Collections.emptyList())
    };
    /**
     * The single GraphQL type name this model is meant to match, held in a list that rejects
     * changes.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList
						                                                            ("OfferRepresentableButtonOfferMetadata"));

    final String __typename;

    final ButtonImpressionPayload2 buttonImpressionPayload;

    /**
     * Caches the string built by toString; volatile makes a stored string visible to other
     * threads.
     */
    private transient volatile String $toString;

    /**
     * Hash cache and its flag. hashCode writes the value before the flag, so through volatile
     * ordering a thread that reads the flag as true also sees the value.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;


    /**
     * Both arguments must be non-null, or Utils.checkNotNull throws with the given message. This
     * lets equals and hashCode dereference the fields without their own checks.
     */
    public OfferMetadataDetails(String __typename, ButtonImpressionPayload2 buttonImpressionPayload) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.buttonImpressionPayload = Utils.checkNotNull(buttonImpressionPayload, "buttonImpressionPayload == null");
    }

    public ButtonImpressionPayload2 buttonImpressionPayload() {
        return buttonImpressionPayload;
    }

    /**
     * Returns a new marshaller on each call. It writes __typename under fields[0], then writes the
     * nested payload as an object under fields[1] using the payload's own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(fields[0], __typename);
                writer.writeObject(fields[1], buttonImpressionPayload.marshaller());
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OfferMetadataDetails) {
            OfferMetadataDetails that = (OfferMetadataDetails) o;
            // No null checks are needed here because the constructor forbids null fields.
            return this.__typename.equals(that.__typename)
                && this.buttonImpressionPayload.equals(that.buttonImpressionPayload);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once and then reused. h starts at 1 and, for each field in turn, is multiplied
        // by 1000003 and XORed with that field's hash, with int overflow wrapping. For a
        // __typename hash of 5 the first step gives 1000003 ^ 5 = 1000006 before the next
        // multiply. Two threads may both compute it before the flag is set, each from the same
        // final fields.
        if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= buttonImpressionPayload.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    @Override
    public String toString() {
        // Built on the first call and returned as is on every later call.
        if ($toString == null) {
            $toString = "OfferRepresentableButtonOfferMetadataDetails{__typename=" + __typename + ", buttonImpressionPayload=" + buttonImpressionPayload + "}";
        }
        return $toString;
    }

    /**
     * Builds OfferMetadataDetails from a ResponseReader. The nested payload mapper is created once
     * per mapper instance and reused for each map call.
     */
    public static final class OfferMetadataDetailsMapper implements ResponseFieldMapper<OfferMetadataDetails> {
        final ButtonImpressionPayload2.ButtonImpressionPayloadMapper buttonImpressionPayloadFieldMapper = new ButtonImpressionPayload2.ButtonImpressionPayloadMapper();

        @Override
        public OfferMetadataDetails map(ResponseReader reader) {
            final String __typename = reader.readString(fields[0]);
            // The anonymous ObjectReader delegates the nested object to the payload mapper. A null
            // result fails the constructor's null check.
            final ButtonImpressionPayload2 buttonImpressionPayload = reader.readObject(fields[1], new ResponseReader.ObjectReader<ButtonImpressionPayload2>() {
                @Override
                public ButtonImpressionPayload2 read(ResponseReader reader) {
                    return buttonImpressionPayloadFieldMapper.map(reader);
                }
            });
            return new OfferMetadataDetails(__typename, buttonImpressionPayload);
        }
    }

    /**
     * The nested payload object, whose own data is a __typename plus a fragment set that is read
     * conditionally on the response type.
     */
    public static class ButtonImpressionPayload2 {

        /**
         * fields[0] reads the typename. fields[1] is a fragment entry whose type condition lists
         * ButtonImpressionPayload; the mapper passes it to readConditional.
         */
        static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ButtonImpressionPayload"))
        };

        final String __typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public ButtonImpressionPayload2(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], __typename);
                    // Fragment fields go through the same writer with no object wrapper. They
                    // therefore land beside __typename in this object rather than under a nested
                    // key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ButtonImpressionPayload2) {
                ButtonImpressionPayload2 that = (ButtonImpressionPayload2) o;
                return this.__typename.equals(that.__typename)
                    && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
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
                $toString = "ButtonImpressionPayload{__typename=" + __typename + ", fragments=" + fragments + "}";
            }
            return $toString;
        }

        public static final class ButtonImpressionPayloadMapper implements ResponseFieldMapper<ButtonImpressionPayload2> {
            final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

            @Override
            public ButtonImpressionPayload2 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // readConditional hands a type name and a reader to this callback, which passes
                // both on to FragmentsMapper.
                final Fragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ButtonImpressionPayload2(__typename, fragments);
            }
        }

        /**
         * Groups the payload's fragment data: one ButtonImpressionPayloadDetails, which must be
         * non-null.
         */
        public static class Fragments {

            final ButtonImpressionPayloadDetails buttonImpressionPayloadDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ButtonImpressionPayloadDetails buttonImpressionPayloadDetails) {
                this.buttonImpressionPayloadDetails = Utils.checkNotNull(buttonImpressionPayloadDetails, "buttonImpressionPayloadDetails == null");
            }

            public ButtonImpressionPayloadDetails buttonImpressionPayloadDetails() {
                return buttonImpressionPayloadDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ButtonImpressionPayloadDetails $buttonImpressionPayloadDetails = buttonImpressionPayloadDetails;
                        if ($buttonImpressionPayloadDetails != null) {
                            $buttonImpressionPayloadDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.buttonImpressionPayloadDetails.equals(that.buttonImpressionPayloadDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Uses the same memoized scheme as above with a single field, so the result is
                // 1000003 XOR the details' hash.
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= buttonImpressionPayloadDetails.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{buttonImpressionPayloadDetails=" + buttonImpressionPayloadDetails + "}";
                }
                return $toString;
            }

            public static final class FragmentsMapper {
                final ButtonImpressionPayloadDetails.ButtonImpressionPayloadDetailsMapper buttonImpressionPayloadDetailsFieldMapper = new ButtonImpressionPayloadDetails.ButtonImpressionPayloadDetailsMapper();

                /**
                 * Maps the details through the reader it is given. A null details object throws
                 * before Fragments is built.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    ButtonImpressionPayloadDetails buttonImpressionPayloadDetails = buttonImpressionPayloadDetailsFieldMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(buttonImpressionPayloadDetails, "buttonImpressionPayloadDetails == null"));
                }
            }
        }
    }
}
