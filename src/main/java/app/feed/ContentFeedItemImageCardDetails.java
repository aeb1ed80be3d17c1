/*
 * Holds one image card of a content feed as read from a GraphQL response, and writes it back out
 * through the Apollo response reader and writer API. ContentFeedItemImageCardDetailsMapper reads
 * the six top-level fields and hands the nested objects to per-class mappers for Analytic2 list
 * items, UrlAction2, CardImage and CardText2. Except for CardText2, each of these reads its own
 * __typename and then passes the reader to a fragment mapper for AnalyticProperty,
 * UrlActionDetails or ImageDetails. marshaller() walks the same tree in the other direction. Each
 * FIELDS array is indexed by position in both directions, so reading, writing and field order must
 * stay in step.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.CustomTypeField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseReader.ConditionalTypeReader;
import com.apollographql.apollo.api.ResponseReader.ListItemReader;
import com.apollographql.apollo.api.ResponseReader.ListReader;
import com.apollographql.apollo.api.ResponseReader.ObjectReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.ResponseWriter.ListItemWriter;
import com.apollographql.apollo.api.ResponseWriter.ListWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable top-level card object; fields are final and set once in the constructor, and only the
 * cached string and hash change after that.
 */
public class ContentFeedItemImageCardDetails {
    /**
     * Mapper and marshaller address these entries by index 0 to 5, so reordering this array breaks
     * both. The boolean argument marks which fields may be null: analytics, urlAction and cardText
     * are optional, matching the constructor, which null-checks only the other three.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()), ResponseField.forObject("cardImage", "cardImage", null, false, Collections.emptyList()), ResponseField.forObject("cardText", "cardText", null, true, Collections.emptyList())};
    /**
     * Names the single GraphQL type this selection applies to; it is a read-only list, so attempts
     * to add to it throw.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"ContentFeedItemImageCard"}));
    /**
     * Lazily filled hash cache; the volatile flag is written after the value, so a thread that
     * sees the flag as true also sees the stored hash.
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    /**
     * Cached toString result; null until the first call builds it, and it is not recomputed
     * afterwards.
     */
    private transient volatile String $toString;
    final CardImage cardImage;
    final CardText2 cardText;
    final String id;
    final String typename;
    final UrlAction2 urlAction;
    final List<Analytic2> analytics;

    public static class Analytic2 {
        /**
         * The second entry is a fragment spread keyed on __typename and limited to the
         * AnalyticProperty type; it shares the key of the first entry because readConditional
         * reads the type name again to choose the fragment.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"AnalyticProperty"}))};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;
        /**
         * Holds the fragment data for this item; the constructor rejects null, so every Analytic2
         * carries an AnalyticProperty.
         */
        private final AnalyticFragments fragments;

        public static class AnalyticFragments {
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;
            final AnalyticProperty analyticProperty;

            /**
             * Turns the reader positioned on one analytics entry into its fragment holder by
             * delegating to AnalyticProperty.Mapper.
             */
            public static final class AnalyticFragmentsMapper {
                final AnalyticProperty.Mapper analyticPropertyMapper = new AnalyticProperty.Mapper();

                /**
                 * conditionalType is ignored: whatever type name was read, this always maps the
                 * AnalyticProperty fragment, and a null result fails at checkNotNull.
                 */
                public AnalyticFragments map(ResponseReader responseReader, String conditionalType) {
                    return new AnalyticFragments(Utils.checkNotNull(this.analyticPropertyMapper.map(responseReader), "analyticPropertyDetails == null"));
                }
            }

            /**
             * The null check here is what lets equals and hashCode below call analyticProperty
             * without guarding.
             */
            public AnalyticFragments(AnalyticProperty analyticProperty) {
                this.analyticProperty = Utils.checkNotNull(analyticProperty, "analyticPropertyDetails == null");
            }

            public AnalyticProperty analyticProperty() {
                return analyticProperty;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    // Passes the same writer to the fragment's marshaller, so the fragment's
                    // fields are written flat into the enclosing analytics object rather than as a
                    // nested object.
                    public void marshal(ResponseWriter writer) {
                        if (AnalyticFragments.this.analyticProperty != null) {
                            AnalyticFragments.this.analyticProperty.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                // Builds the string on first use only; two racing threads may both build it, but
                // both produce an equal string from the same final field.
                if (this.$toString == null) {
                    this.$toString = "Fragments{analyticPropertyDetails=" + this.analyticProperty + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof AnalyticFragments)) {
                    return false;
                }
                AnalyticFragments that = (AnalyticFragments) o;
                // Equality depends on the fragment alone, so two holders with equal
                // AnalyticProperty values are equal.
                return this.analyticProperty.equals(that.analyticProperty);
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // Seeds with 1 * 1000003 and XORs in the fragment hash, the same scheme the
                    // other classes here extend one field at a time.
                    int h = (1 * 1000003) ^ this.analyticProperty.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
        }

        /**
         * Reads one element of the analytics list: type name first, then the fragment through the
         * shared fragmentsMapper instance.
         */
        public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
            final AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

            public Analytic2 map(ResponseReader reader) {
                // The type name is read before readConditional so that it can be passed to the
                // constructor, which rejects null.
                final String __typename = reader.readString(Analytic2.FIELDS[0]);
                // readConditional hands the reader to the anonymous ConditionalTypeReader, which
                // forwards to fragmentsMapper; if it yields null, the constructor throws with the
                // "fragments == null" message.
                return new Analytic2(__typename, reader.readConditional(Analytic2.FIELDS[1], new ConditionalTypeReader<AnalyticFragments>() {
                    public AnalyticFragments read(String conditionalType, ResponseReader reader) {
                        return AnalyticMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        public Analytic2(String typename, AnalyticFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public AnalyticFragments fragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Writes __typename under FIELDS[0], then lets the fragment append its own
                    // fields to the same object, mirroring the order in which the mapper read
                    // them.
                    writer.writeString(Analytic2.FIELDS[0], Analytic2.this.typename);
                    Analytic2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Analytic{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Analytic2)) {
                return false;
            }
            Analytic2 that = (Analytic2) o;
            // Both fields are non-null after construction, so they are compared directly; a
            // mismatch in either makes the objects unequal.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Combines two fields in order: start at 1000003, XOR the type-name hash, multiply
                // by 1000003 with int overflow wrapping, then XOR the fragment hash.
                this.$hashCode = (((1 * 1000003) ^ this.typename.hashCode()) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public static class CardImage {
        /**
         * Same shape as Analytic2: type name plus a fragment spread restricted to the Image type.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Image"}))};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;
        /**
         * Always non-null; holds the ImageDetails fragment that carries the card's picture data.
         */
        private final CardImageFragments fragments;

        public static class CardImageFragments {
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;
            final ImageDetails imageDetails;

            public static final class CardImageFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

                /**
                 * Ignores conditionalType and always maps ImageDetails; a null fragment fails here
                 * with "imageDetails == null".
                 */
                public CardImageFragments map(ResponseReader responseReader, String conditionalType) {
                    return new CardImageFragments(Utils.checkNotNull(this.imageDetailsMapper.map(responseReader), "imageDetails == null"));
                }
            }

            public CardImageFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            public ImageDetails imageDetails() {
                return imageDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // Writes the image fragment's fields into the CardImage object's own
                        // writer, not into a nested object.
                        if (CardImageFragments.this.imageDetails != null) {
                            CardImageFragments.this.imageDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof CardImageFragments)) {
                    return false;
                }
                CardImageFragments that = (CardImageFragments) o;
                // Delegates to ImageDetails.equals; no null guard is needed because the
                // constructor rejects null.
                return this.imageDetails.equals(that.imageDetails);
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = (1 * 1000003) ^ this.imageDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
        }

        /**
         * Reads a CardImage object: its type name, then its ImageDetails fragment through the
         * single fragmentsMapper created with this mapper.
         */
        public static final class CardImageMapper implements ResponseFieldMapper<CardImage> {
            final CardImageFragments.CardImageFragmentsMapper fragmentsMapper = new CardImageFragments.CardImageFragmentsMapper();

            public CardImage map(ResponseReader reader) {
                final String __typename = reader.readString(CardImage.FIELDS[0]);
                // The anonymous reader receives the type name and a reader scoped to the same
                // object, and forwards both to fragmentsMapper.
                return new CardImage(__typename, reader.readConditional(CardImage.FIELDS[1], new ConditionalTypeReader<CardImageFragments>() {
                    public CardImageFragments read(String conditionalType, ResponseReader reader) {
                        return CardImageMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        public CardImage(String typename, CardImageFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public CardImageFragments fragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(CardImage.FIELDS[0], CardImage.this.typename);
                    // The fragment writes through the same writer, so the image fields sit beside
                    // __typename in one object.
                    CardImage.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "CardImage{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof CardImage)) {
                return false;
            }
            CardImage that = (CardImage) o;
            // Unequal as soon as either the type name or the image fragment differs.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Each multiply by 1000003 separates the two fields, so swapping the type-name
                // hash and the fragment hash generally gives a different result.
                this.$hashCode = (((1 * 1000003) ^ this.typename.hashCode()) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public static class CardText2 {
        /**
         * Plain object with two required strings and no fragment; index 0 is the type name and
         * index 1 the text.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("text", "text", null, false, Collections.emptyList())};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String text;
        final String typename;

        /**
         * Reads both strings in FIELDS order; if either comes back null, the constructor throws
         * with the matching message.
         */
        public static final class CardTextMapper implements ResponseFieldMapper<CardText2> {
            public CardText2 map(ResponseReader reader) {
                return new CardText2(reader.readString(CardText2.FIELDS[0]), reader.readString(CardText2.FIELDS[1]));
            }
        }

        public CardText2(String typename, String text) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // text is required once a CardText2 exists, even though the cardText field on the card
            // itself is optional.
            this.text = Utils.checkNotNull(text, "text == null");
        }

        public String text() {
            return text;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Writes the two strings under the same FIELDS entries the mapper reads,
                    // keeping the round trip symmetric.
                    writer.writeString(CardText2.FIELDS[0], CardText2.this.typename);
                    writer.writeString(CardText2.FIELDS[1], CardText2.this.text);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "CardText{__typename=" + this.typename + ", text=" + this.text + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof CardText2)) {
                return false;
            }
            CardText2 that = (CardText2) o;
            // Both strings are non-null, so plain String.equals is enough.
            if (!this.typename.equals(that.typename) || !this.text.equals(that.text)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Example: typename "a" has hash 97, and 1000003 ^ 97 = 999970; multiplying by
                // 1000003 gives 999972999910, which wraps in int arithmetic to -754380058. The
                // hash of text is then XORed into that.
                this.$hashCode = (((1 * 1000003) ^ this.typename.hashCode()) * 1000003) ^ this.text.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Holds one mapper per nested type and reuses them for every field and list element this
     * mapper reads.
     */
    public static final class ContentFeedItemImageCardDetailsMapper implements ResponseFieldMapper<ContentFeedItemImageCardDetails> {
        final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();
        final CardImage.CardImageMapper cardImageMapper = new CardImage.CardImageMapper();
        final CardText2.CardTextMapper cardTextMapper = new CardText2.CardTextMapper();
        final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

        public ContentFeedItemImageCardDetails map(ResponseReader reader) {
            // Required string; a null here surfaces as a NullPointerException-style failure from
            // the constructor, not from the reader.
            String __typename = reader.readString(ContentFeedItemImageCardDetails.FIELDS[0]);
            // The id is declared with the ID custom scalar, so it is read through readCustomType
            // and cast to String; the cast fails if the scalar mapping yields another type.
            String id = (String) reader.readCustomType((CustomTypeField) ContentFeedItemImageCardDetails.FIELDS[1]);
            // Each list element is read as an object and turned into an Analytic2 by
            // analyticMapper; a missing list stays null, since the field is optional.
            List<Analytic2> analytics = reader.readList(ContentFeedItemImageCardDetails.FIELDS[2], new ListReader<Analytic2>() {
                public Analytic2 read(ListItemReader listItemReader) {
                    return listItemReader.readObject(new ObjectReader<Analytic2>() {
                        public Analytic2 read(ResponseReader reader) {
                            return ContentFeedItemImageCardDetailsMapper.this.analyticMapper.map(reader);
                        }
                    });
                }
            });
            // Optional object; if it is absent, urlAction is null and the constructor keeps it as
            // null.
            UrlAction2 urlAction = reader.readObject(ContentFeedItemImageCardDetails.FIELDS[3], new ObjectReader<UrlAction2>() {
                public UrlAction2 read(ResponseReader reader) {
                    return ContentFeedItemImageCardDetailsMapper.this.urlActionMapper.map(reader);
                }
            });
            // cardImage and cardText are read inline as constructor arguments; a null cardImage
            // makes the constructor throw, while a null cardText is accepted.
            return new ContentFeedItemImageCardDetails(__typename, id, analytics, urlAction, reader.readObject(ContentFeedItemImageCardDetails.FIELDS[4], new ObjectReader<CardImage>() {
                public CardImage read(ResponseReader reader) {
                    return ContentFeedItemImageCardDetailsMapper.this.cardImageMapper.map(reader);
                }
            }), reader.readObject(ContentFeedItemImageCardDetails.FIELDS[5], new ObjectReader<CardText2>() {
                public CardText2 read(ResponseReader reader) {
                    return ContentFeedItemImageCardDetailsMapper.this.cardTextMapper.map(reader);
                }
            }));
        }
    }

    public static class UrlAction2 {
        /**
         * Type name plus a fragment spread restricted to URLAction, read and written like
         * CardImage and Analytic2.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLAction"}))};
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;
        private final UrlActionFragments fragments;

        public static class UrlActionFragments {
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;
            final UrlActionDetails urlActionDetails;

            public static final class UrlActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                /**
                 * conditionalType is unused; the reader is always mapped as UrlActionDetails, and
                 * a null result fails with "urlActionDetails == null".
                 */
                public UrlActionFragments map(ResponseReader responseReader, String conditionalType) {
                    return new UrlActionFragments(Utils.checkNotNull(this.urlActionDetailsMapper.map(responseReader), "urlActionDetails == null"));
                }
            }

            public UrlActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            public UrlActionDetails urlActionDetails() {
                return urlActionDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // Fragment fields go into the urlAction object's writer, alongside its
                        // __typename.
                        if (UrlActionFragments.this.urlActionDetails != null) {
                            UrlActionFragments.this.urlActionDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof UrlActionFragments)) {
                    return false;
                }
                UrlActionFragments that = (UrlActionFragments) o;
                // Equality rests on UrlActionDetails.equals; the field is never null after
                // construction.
                return this.urlActionDetails.equals(that.urlActionDetails);
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // One-field form of the hash scheme: 1000003 XOR the fragment hash.
                    int h = (1 * 1000003) ^ this.urlActionDetails.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }
        }

        public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
            final UrlActionFragments.UrlActionFragmentsMapper fragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

            /**
             * Reads the urlAction object: type name first, then the fragment through the shared
             * fragmentsMapper.
             */
            public UrlAction2 map(ResponseReader reader) {
                final String __typename = reader.readString(UrlAction2.FIELDS[0]);
                // The type name read by readConditional goes to the anonymous reader, which
                // forwards it unused to fragmentsMapper.
                return new UrlAction2(__typename, reader.readConditional(UrlAction2.FIELDS[1], new ConditionalTypeReader<UrlActionFragments>() {
                    public UrlActionFragments read(String conditionalType, ResponseReader reader) {
                        return UrlActionMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        public UrlAction2(String typename, UrlActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public UrlActionFragments fragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UrlAction2.FIELDS[0], UrlAction2.this.typename);
                    // Writes the type name, then lets the fragment add its fields to the same
                    // object.
                    UrlAction2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "UrlAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof UrlAction2)) {
                return false;
            }
            UrlAction2 that = (UrlAction2) o;
            // Unequal if either the type name or the fragment holder differs.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same two-field hash as CardImage and Analytic2: 1000003 XOR type hash, times
                // 1000003, XOR fragment hash.
                this.$hashCode = (((1 * 1000003) ^ this.typename.hashCode()) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Enforces that typename, id and cardImage are non-null; analytics, urlAction and cardText may
     * be null.
     */
    public ContentFeedItemImageCardDetails(String typename, String id, List<Analytic2> analytics, UrlAction2 urlAction, CardImage cardImage, CardText2 cardText) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        // Stores the caller's list reference as is, so later changes to that list show through
        // analytics() but do not refresh a hash or string already cached.
        this.analytics = analytics;
        this.urlAction = urlAction;
        this.cardImage = Utils.checkNotNull(cardImage, "cardImage == null");
        this.cardText = cardText;
    }

    public String id() {
        return this.id;
    }

    public List<Analytic2> analytics() {
        return this.analytics;
    }

    public UrlAction2 urlAction() {
        return this.urlAction;
    }

    public CardImage cardImage() {
        return this.cardImage;
    }

    public CardText2 cardText() {
        return this.cardText;
    }

    /**
     * Writes the card in the same field order the mapper reads, using the same FIELDS indices.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(ContentFeedItemImageCardDetails.FIELDS[0], ContentFeedItemImageCardDetails.this.typename);
                writer.writeCustom((CustomTypeField) ContentFeedItemImageCardDetails.FIELDS[1], ContentFeedItemImageCardDetails.this.id);
                // The ListWriter receives the items back as a raw List and writes each Analytic2
                // as a nested object through that element's own marshaller.
                writer.writeList(ContentFeedItemImageCardDetails.FIELDS[2], ContentFeedItemImageCardDetails.this.analytics, new ListWriter() {
                    public void write(List items, ListItemWriter listItemWriter) {
                        // Unchecked cast; it holds because only the analytics list is passed to
                        // this ListWriter.
                        for (Analytic2 $item : (List<Analytic2>) items) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
                // For an absent optional object, a null marshaller is passed so the writer can
                // record the field without any contents.
                ResponseField urlActionField = ContentFeedItemImageCardDetails.FIELDS[3];
                ResponseFieldMarshaller urlActionMarshaller;
                if (ContentFeedItemImageCardDetails.this.urlAction != null) {
                    urlActionMarshaller = ContentFeedItemImageCardDetails.this.urlAction.marshaller();
                } else {
                    urlActionMarshaller = null;
                }
                writer.writeObject(urlActionField, urlActionMarshaller);
                // cardImage is never null after construction, so its marshaller is fetched without
                // a guard.
                writer.writeObject(ContentFeedItemImageCardDetails.FIELDS[4], ContentFeedItemImageCardDetails.this.cardImage.marshaller());
                ResponseField cardTextField = ContentFeedItemImageCardDetails.FIELDS[5];
                ResponseFieldMarshaller cardTextMarshaller;
                if (ContentFeedItemImageCardDetails.this.cardText != null) {
                    cardTextMarshaller = ContentFeedItemImageCardDetails.this.cardText.marshaller();
                } else {
                    cardTextMarshaller = null;
                }
                // cardText follows the same null handling as urlAction above.
                writer.writeObject(cardTextField, cardTextMarshaller);
            }
        };
    }

    public String toString() {
        // Built once from all six fields; nested objects contribute their own cached toString
        // results.
        if (this.$toString == null) {
            this.$toString = "ContentFeedItemImageCardDetails{__typename=" + this.typename + ", id=" + this.id + ", analytics=" + this.analytics + ", urlAction=" + this.urlAction + ", cardImage=" + this.cardImage + ", cardText=" + this.cardText + "}";
        }
        return this.$toString;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContentFeedItemImageCardDetails)) {
            return false;
        }
        ContentFeedItemImageCardDetails that = (ContentFeedItemImageCardDetails) o;
        // Required fields are compared directly; analytics and urlAction compare equal when both
        // are null or equal; cardText is checked last in the branch below.
        if (this.typename.equals(that.typename) && this.id.equals(that.id) && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics)) && (this.urlAction == null ? that.urlAction == null : this.urlAction.equals(that.urlAction)) && this.cardImage.equals(that.cardImage)) {
            // A null cardText matches only another null cardText; a non-null one must be equal to
            // the other card's cardText.
            if (this.cardText == null) {
                if (that.cardText == null) {
                    return true;
                }
            } else if (this.cardText.equals(that.cardText)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Folds the six fields in declaration order, multiplying by 1000003 before each XOR;
            // an absent optional field adds 0, so a null analytics, urlAction or cardText still
            // advances the multiply step.
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= this.analytics == null ? 0 : this.analytics.hashCode();
            h *= 1000003;
            h ^= this.urlAction == null ? 0 : this.urlAction.hashCode();
            h *= 1000003;
            h ^= this.cardImage.hashCode();
            h *= 1000003;
            h ^= this.cardText == null ? 0 : this.cardText.hashCode();
            // The hash is stored before the flag is set, so no thread can see the flag set while
            // the stored hash is still missing.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }
}
