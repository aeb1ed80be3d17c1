/*
 * Holds one offer card read from a GraphQL response through the Apollo library, with its nested
 * analytics, subtitle, URL action, image and cash-back objects, and converts it in both
 * directions. Reading starts at Mapper.map, which pulls each field from a ResponseReader in the
 * order of the FIELDS table and hands nested objects to the sub-mappers it keeps. Writing starts
 * at marshaller, which walks the same table and lets each nested object write itself. Each class
 * is immutable after construction, so toString and hashCode compute their value once and cache it
 * in transient volatile fields. The wrapper classes keep only a type name and a Fragments holder,
 * whose fields are written at the same level as the type name.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class ContentFeedItemTimeBasedOfferCard {
    /**
     * Response field descriptors, looked up by position: marshaller writes FIELDS[0] to FIELDS[9]
     * and Mapper.map reads them in the same order, so inserting or reordering an entry shifts
     * every index after it. The fourth argument is the optional flag. Only analytics,
     * tertiaryTitle and urlAction have it set, which matches the three constructor parameters that
     * are not checked for null. No field has arguments or conditions.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("analytics", "analytics", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("formattedSubtitle", "formattedSubtitle", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("tertiaryTitle", "tertiaryTitle", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("urlAction", "urlAction", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("isInstantOffer", "isInstantOffer", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("cardImage", "cardImage", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("cashBack", "cashBack", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The GraphQL type names this class maps; it has a single entry, and the list is wrapped so
     * callers cannot change it.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"ContentFeedItemTimeBasedOfferCard"}));

    final String typename;

    final String id;

    /**
     * May be null, since the response field is optional; equals and hashCode treat null as its own
     * value, so a null list and an empty list do not compare equal.
     */
    final List<Analytic2> analytics;

    final String title;

    final FormattedSubtitle formattedSubtitle;

    final String tertiaryTitle;

    final UrlAction2 urlAction;

    final boolean isInstantOffer;

    final CardImage cardImage;

    final CashBack cashBack;

    /**
     * Cached result of toString, null until the first call; transient so it is left out of
     * serialization, volatile so a string built by one thread is visible to others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Marks $hashCode as computed. A separate flag is needed because a computed hash can itself be
     * 0, so the int alone cannot mean "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Required values go through Utils.checkNotNull, which throws with the given message on null.
     * A card with a missing title, subtitle, image or cash-back object therefore fails here rather
     * than later in marshal, equals or hashCode, which dereference these fields without checks.
     */
    public ContentFeedItemTimeBasedOfferCard(String typename, String id,
                                             List<Analytic2> analytics, String title,
                                             FormattedSubtitle formattedSubtitle,
                                             String tertiaryTitle, UrlAction2 urlAction,
                                             boolean isInstantOffer, CardImage cardImage,
                                             CashBack cashBack) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.analytics = analytics;
        this.title = Utils.checkNotNull(title, "title == null");
        this.formattedSubtitle = Utils.checkNotNull(formattedSubtitle, "formattedSubtitle == null");
        this.tertiaryTitle = tertiaryTitle;
        this.urlAction = urlAction;
        this.isInstantOffer = isInstantOffer;
        this.cardImage = Utils.checkNotNull(cardImage, "cardImage == null");
        this.cashBack = Utils.checkNotNull(cashBack, "cashBack == null");
    }

    public String id() {
        return this.id;
    }

    public List<Analytic2> analytics() {
        return this.analytics;
    }

    public String title() {
        return this.title;
    }

    public FormattedSubtitle formattedSubtitle() {
        return this.formattedSubtitle;
    }

    public String tertiaryTitle() {
        return this.tertiaryTitle;
    }

    public UrlAction2 urlAction() {
        return this.urlAction;
    }

    public boolean isInstantOffer() {
        return this.isInstantOffer;
    }

    public CardImage cardImage() {
        return this.cardImage;
    }

    public CashBack cashBack() {
        return this.cashBack;
    }

    /**
     * Returns a fresh marshaller on each call; it reads this card's fields when marshal runs, not
     * when it is created. Fields are written in FIELDS order, and each required nested object is
     * asked for its own marshaller, which relies on the constructor's null checks.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], ContentFeedItemTimeBasedOfferCard.this.typename);
                // id goes through writeCustom with the FIELDS[1] descriptor, which carries
                // CustomScalarType.ID, hence the cast to CustomTypeField.
                writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ContentFeedItemTimeBasedOfferCard.this.id);
                // Each list element is written as an object through that element's own marshaller;
                // the list writer does not look inside Analytic2 itself.
                writer.writeList(FIELDS[2], ContentFeedItemTimeBasedOfferCard.this.analytics, new ResponseWriter.ListWriter() {
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            Analytic2 analytic = (Analytic2)iterator.next();
                            listItemWriter.writeObject(analytic.marshaller());
                        }

                    }
                });
                writer.writeString(FIELDS[3], ContentFeedItemTimeBasedOfferCard.this.title);
                writer.writeObject(FIELDS[4], ContentFeedItemTimeBasedOfferCard.this.formattedSubtitle.marshaller());
                writer.writeString(FIELDS[5], ContentFeedItemTimeBasedOfferCard.this.tertiaryTitle);
                // urlAction is optional, so a null value is written as a null object instead of
                // calling marshaller on it.
                writer.writeObject(FIELDS[6], ContentFeedItemTimeBasedOfferCard.this.urlAction != null?ContentFeedItemTimeBasedOfferCard.this.urlAction.marshaller():null);
                // writeBoolean takes a boxed Boolean, so the primitive is wrapped here.
                writer.writeBoolean(FIELDS[7], Boolean.valueOf(ContentFeedItemTimeBasedOfferCard.this.isInstantOffer));
                writer.writeObject(FIELDS[8], ContentFeedItemTimeBasedOfferCard.this.cardImage.marshaller());
                writer.writeObject(FIELDS[9], ContentFeedItemTimeBasedOfferCard.this.cashBack.marshaller());
            }
        };
    }

    /**
     * Built on the first call and reused afterwards. Because every field is final, the cached text
     * stays accurate. Two threads that call it at the same time may both build it, but they get
     * equal strings.
     */
    public String toString() {
        if(this.$toString == null) {
            this.$toString = "ContentFeedItemTimeBasedOfferCardDetails{__typename=" + this.typename +
                    ", id=" + this.id + ", " +
                    "analytics=" + this.analytics + ", " +
                    "title=" + this.title + ", " +
                    "formattedSubtitle=" + this.formattedSubtitle + ", " +
                    "tertiaryTitle=" + this.tertiaryTitle + ", " +
                    "urlAction=" + this.urlAction + ", " +
                    "isInstantOffer=" + this.isInstantOffer + ", " +
                    "cardImage=" + this.cardImage + ", " +
                    "cashBack=" + this.cashBack + "}";
        }

        return this.$toString;
    }

    /**
     * Compares every field. The required ones are compared with equals directly, and analytics,
     * tertiaryTitle and urlAction are null-checked first, since only those may be null. The field
     * set matches hashCode, so equal cards hash alike.
     */
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard)) {
            return false;
        } else {
            ContentFeedItemTimeBasedOfferCard that = (ContentFeedItemTimeBasedOfferCard)o;
            return this.typename.equals(that.typename) && this.id.equals(that.id) && (this.analytics == null?that.analytics == null:this.analytics.equals(that.analytics)) && this.title.equals(that.title) && this.formattedSubtitle.equals(that.formattedSubtitle) && (this.tertiaryTitle == null?that.tertiaryTitle == null:this.tertiaryTitle.equals(that.tertiaryTitle)) && (this.urlAction == null?that.urlAction == null:this.urlAction.equals(that.urlAction)) && this.isInstantOffer == that.isInstantOffer && this.cardImage.equals(that.cardImage) && this.cashBack.equals(that.cashBack);
        }
    }

    /**
     * Folds each field into $h by multiplying by 1000003 and XOR-ing in the field's hash, in the
     * same order as equals; null optional fields XOR in 0. The first step turns the start value 1
     * into 1000003, so a typename hash of 7 leaves 1000003 ^ 7 = 1000004.
     */
    public int hashCode() {
        if(!this.$hashCodeMemoized) {
            int $h = 1;
            $h *= 1000003;
            $h ^= this.typename.hashCode();
            // From this multiplication on, the product exceeds the int range and wraps modulo
            // 2^32. That wrap is part of the value, so switching to long arithmetic would change
            // every hash.
            $h *= 1000003;
            $h ^= this.id.hashCode();
            $h *= 1000003;
            $h ^= this.analytics == null?0:this.analytics.hashCode();
            $h *= 1000003;
            $h ^= this.title.hashCode();
            $h *= 1000003;
            $h ^= this.formattedSubtitle.hashCode();
            $h *= 1000003;
            $h ^= this.tertiaryTitle == null?0:this.tertiaryTitle.hashCode();
            $h *= 1000003;
            $h ^= this.urlAction == null?0:this.urlAction.hashCode();
            $h *= 1000003;
            // The primitive is boxed to use Boolean.hashCode, which gives 1231 for true and 1237
            // for false.
            $h ^= Boolean.valueOf(this.isInstantOffer).hashCode();
            $h *= 1000003;
            $h ^= this.cardImage.hashCode();
            $h *= 1000003;
            $h ^= this.cashBack.hashCode();
            // $hashCode is stored before the flag is set. Both are volatile, so a thread that sees
            // the flag true also sees the stored hash. Swapping these two lines would let another
            // thread return a stale 0.
            this.$hashCode = $h;
            this.$hashCodeMemoized = true;
        }

        return this.$hashCode;
    }

    /**
     * Turns a ResponseReader positioned on a card object into a ContentFeedItemTimeBasedOfferCard.
     * It keeps one sub-mapper per nested object type and reuses them for every call to map.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemTimeBasedOfferCard> {
        final ContentFeedItemTimeBasedOfferCard.Analytic2.Mapper analyticFieldMapper = new ContentFeedItemTimeBasedOfferCard.Analytic2.Mapper();

        final ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.Mapper formattedSubtitleFieldMapper = new ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.Mapper();

        final ContentFeedItemTimeBasedOfferCard.UrlAction2.Mapper urlActionFieldMapper = new ContentFeedItemTimeBasedOfferCard.UrlAction2.Mapper();

        final ContentFeedItemTimeBasedOfferCard.CardImage.Mapper cardImageFieldMapper = new ContentFeedItemTimeBasedOfferCard.CardImage.Mapper();

        final ContentFeedItemTimeBasedOfferCard.CashBack.Mapper cashBackFieldMapper = new ContentFeedItemTimeBasedOfferCard.CashBack.Mapper();

        public Mapper() {
        }

        /**
         * Reads all ten fields in FIELDS order as constructor arguments, which Java evaluates left
         * to right. Absent optional fields come back as null and are accepted; a missing required
         * field makes the constructor throw. readCustomType returns Object, hence the cast of id
         * to String.
         */
        public ContentFeedItemTimeBasedOfferCard map(ResponseReader reader) {
            // Each list element is read as an object and mapped by the shared analyticFieldMapper,
            // using the nested ResponseReader that the item reader supplies for that element.
            return new ContentFeedItemTimeBasedOfferCard(reader.readString(FIELDS[0]), (String)reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]), reader.readList(FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
                public Analytic2 read(final ResponseReader.ListItemReader reader) {
                    return (Analytic2)reader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
                        public Analytic2 read(ResponseReader reader) {
                            return Mapper.this.analyticFieldMapper.map(reader);
                        }
                    });
                }
            }), reader.readString(FIELDS[3]), (FormattedSubtitle)reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<FormattedSubtitle>() {
                public FormattedSubtitle read(ResponseReader reader) {
                    return Mapper.this.formattedSubtitleFieldMapper.map(reader);
                }
            }), reader.readString(FIELDS[5]), (UrlAction2)reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<UrlAction2>() {
                public UrlAction2 read(ResponseReader reader) {
                    return Mapper.this.urlActionFieldMapper.map(reader);
                }
            }), reader.readBoolean(FIELDS[7]).booleanValue(), (CardImage)reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<CardImage>() {
                public CardImage read(ResponseReader reader) {
                    return Mapper.this.cardImageFieldMapper.map(reader);
                }
            }), (CashBack)reader.readObject(FIELDS[9], new ResponseReader.ObjectReader<CashBack>() {
                public CashBack read(ResponseReader reader) {
                    return Mapper.this.cashBackFieldMapper.map(reader);
                }
            }));
        }
    }

    /**
     * One entry of the analytics list: the element's type name plus a Fragments holder whose
     * AnalyticProperty is read from the same element object.
     */
    public static class Analytic2 {
        /**
         * Two entries share the __typename response name. The first reads the type name as a plain
         * string. The second is a fragment entry with the type condition AnalyticProperty, which
         * Mapper passes to readConditional.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"AnalyticProperty"}))};

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Analytic2(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the type name, then runs the fragment marshaller against the same writer, so the
         * fragment's fields appear next to __typename in one object rather than under a separate
         * key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedItemTimeBasedOfferCard.Analytic2.FIELDS[0], ContentFeedItemTimeBasedOfferCard.Analytic2.this.typename);
                    ContentFeedItemTimeBasedOfferCard.Analytic2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "Analytic{__typename=" + this.typename + ", " +
                        "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.Analytic2)) {
                return false;
            } else {
                ContentFeedItemTimeBasedOfferCard.Analytic2 that = (ContentFeedItemTimeBasedOfferCard.Analytic2)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
        }

        /**
         * Same multiply-and-XOR scheme over two fields. Take a typename hash of 2 and a fragments
         * hash of 3: 1000003 XOR 2 is 1000001. Times 1000003 that is 1000004000003, which wraps to
         * the int -723379965. XOR 3 then gives -723379968.
         */
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int $h = 1;
                $h *= 1000003;
                $h ^= this.typename.hashCode();
                $h *= 1000003;
                $h ^= this.fragments.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Builds an Analytic2 from one list element; the fragments sub-mapper is created once and
         * shared across calls.
         */
        public static final class Mapper implements ResponseFieldMapper<Analytic2> {
            final ContentFeedItemTimeBasedOfferCard.Analytic2.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemTimeBasedOfferCard.Analytic2.Fragments.Mapper();

            public Mapper() {
            }

            /**
             * Reads __typename first, then passes FIELDS[1] to readConditional. Its callback
             * receives a type name and a reader, and the fragment is mapped from that reader, so
             * its fields are taken from the element object itself.
             */
            public ContentFeedItemTimeBasedOfferCard.Analytic2 map(ResponseReader reader) {
                String typename = reader.readString(ContentFeedItemTimeBasedOfferCard.Analytic2.FIELDS[0]);
                Fragments fragments = (Fragments)reader.readConditional(ContentFeedItemTimeBasedOfferCard.Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ContentFeedItemTimeBasedOfferCard.Analytic2(typename, fragments);
            }
        }

        /**
         * Holds the AnalyticProperty of one analytics element; the constructor refuses null, so a
         * held instance is never null.
         */
        public static class Fragments {
             final AnalyticProperty analyticProperty;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(AnalyticProperty analyticProperty) {
                this.analyticProperty = Utils.checkNotNull(analyticProperty, "analyticPropertyDetails == null");
            }

            public AnalyticProperty analyticProperty() {
                return this.analyticProperty;
            }

            /**
             * Delegates to the AnalyticProperty marshaller with the caller's writer and adds no
             * field of its own.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if(ContentFeedItemTimeBasedOfferCard.Analytic2.Fragments.this.analyticProperty != null) {
                            ContentFeedItemTimeBasedOfferCard.Analytic2.Fragments.this.analyticProperty.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{analyticPropertyDetails=" + this.analyticProperty + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if(o == this) {
                    return true;
                } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.Analytic2.Fragments)) {
                    return false;
                } else {
                    ContentFeedItemTimeBasedOfferCard.Analytic2.Fragments that = (ContentFeedItemTimeBasedOfferCard.Analytic2.Fragments)o;
                    return this.analyticProperty.equals(that.analyticProperty);
                }
            }

            /**
             * Single-field form of the hash: 1000003 XOR the fragment's hash; for a fragment hash
             * of 5 that is 1000006.
             */
            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int $h = 1;
                    $h *= 1000003;
                    $h ^= this.analyticProperty.hashCode();
                    this.$hashCode = $h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class Mapper {
                final AnalyticProperty.Mapper analyticPropertyFieldMapper = new AnalyticProperty.Mapper();

                public Mapper() {
                }

                /**
                 * Maps the AnalyticProperty fields straight from the given reader and checks the
                 * result for null again before wrapping it.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    AnalyticProperty analyticPropertyDetails = this.analyticPropertyFieldMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
                }
            }
        }
    }

    /**
     * Subtitle text in up to three forms. plainText is required, while htmlText and markdownText
     * may be null, as both their FIELDS optional flags and the constructor show.
     */
    public static class FormattedSubtitle {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("plainText", "plainText", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("htmlText", "htmlText", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("markdownText", "markdownText", null, true, Collections.<ResponseField.Condition>emptyList())};

         final String typename;

         final String plainText;

         final String htmlText;

         final String markdownText;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename and plainText are checked; htmlText and markdownText are stored as given,
         * null included.
         */
        public FormattedSubtitle(String typename, String plainText, String htmlText,
                                 String markdownText) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.plainText = Utils.checkNotNull(plainText, "plainText == null");
            this.htmlText = htmlText;
            this.markdownText = markdownText;
        }

        public String plainText() {
            return this.plainText;
        }

        public String htmlText() {
            return this.htmlText;
        }

        public String markdownText() {
            return this.markdownText;
        }

        /**
         * Writes all four strings in FIELDS order, including optional ones that are null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.FIELDS[0], ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.this.typename);
                    writer.writeString(ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.FIELDS[1], ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.this.plainText);
                    writer.writeString(ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.FIELDS[2], ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.this.htmlText);
                    writer.writeString(ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.FIELDS[3], ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.this.markdownText);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "FormattedSubtitle{__typename=" + this.typename + ", " + "plainText=" + this.plainText + ", " + "htmlText=" + this.htmlText + ", " + "markdownText=" + this.markdownText + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.FormattedSubtitle)) {
                return false;
            } else {
                ContentFeedItemTimeBasedOfferCard.FormattedSubtitle that = (ContentFeedItemTimeBasedOfferCard.FormattedSubtitle)o;
                // typename and plainText are compared directly because the constructor guarantees
                // them. The two optional strings are compared with a null check first, so two
                // subtitles that both lack htmlText match on that field.
                return this.typename.equals(that.typename) && this.plainText.equals(that.plainText) && (this.htmlText == null?that.htmlText == null:this.htmlText.equals(that.htmlText)) && (this.markdownText == null?that.markdownText == null:this.markdownText.equals(that.markdownText));
            }
        }

        /**
         * Four rounds of multiply-and-XOR in equals order. A null htmlText or markdownText XORs in
         * 0, leaving $h as just multiplied, so its position still affects the later fields.
         */
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int $h = 1;
                $h *= 1000003;
                $h ^= this.typename.hashCode();
                $h *= 1000003;
                $h ^= this.plainText.hashCode();
                $h *= 1000003;
                $h ^= this.htmlText == null?0:this.htmlText.hashCode();
                $h *= 1000003;
                $h ^= this.markdownText == null?0:this.markdownText.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Has no sub-mappers, since all four subtitle fields are plain strings.
         */
        public static final class Mapper implements ResponseFieldMapper<ContentFeedItemTimeBasedOfferCard.FormattedSubtitle> {
            public Mapper() {
            }

            /**
             * Reads the four strings in FIELDS order straight into the constructor. A missing
             * typename or plainText makes the constructor throw, while the optional ones pass
             * through as null.
             */
            public ContentFeedItemTimeBasedOfferCard.FormattedSubtitle map(ResponseReader reader) {
                return new ContentFeedItemTimeBasedOfferCard.FormattedSubtitle(reader.readString(ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.FIELDS[0]), reader.readString(ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.FIELDS[1]), reader.readString(ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.FIELDS[2]), reader.readString(ContentFeedItemTimeBasedOfferCard.FormattedSubtitle.FIELDS[3]));
            }
        }
    }

    /**
     * The card's optional URL action: a type name and a Fragments holder with UrlActionDetails,
     * read under the type condition URLAction. It follows the same read and write path as
     * Analytic2.
     */
    public static class UrlAction2 {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLAction"}))};

         final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public UrlAction2(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the type name, then lets UrlActionDetails write its fields through the same
         * writer beside it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedItemTimeBasedOfferCard.UrlAction2.FIELDS[0], ContentFeedItemTimeBasedOfferCard.UrlAction2.this.typename);
                    ContentFeedItemTimeBasedOfferCard.UrlAction2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "UrlAction{__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.UrlAction2)) {
                return false;
            } else {
                ContentFeedItemTimeBasedOfferCard.UrlAction2 that = (ContentFeedItemTimeBasedOfferCard.UrlAction2)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
        }

        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int $h = 1;
                $h *= 1000003;
                $h ^= this.typename.hashCode();
                $h *= 1000003;
                $h ^= this.fragments.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ContentFeedItemTimeBasedOfferCard.UrlAction2> {
            final ContentFeedItemTimeBasedOfferCard.UrlAction2.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemTimeBasedOfferCard.UrlAction2.Fragments.Mapper();

            public Mapper() {
            }

            /**
             * Reads __typename, then maps the URLAction fragment from the same reader through
             * readConditional; a null result is rejected by the UrlAction2 constructor.
             */
            public ContentFeedItemTimeBasedOfferCard.UrlAction2 map(ResponseReader reader) {
                String typename = reader.readString(ContentFeedItemTimeBasedOfferCard.UrlAction2.FIELDS[0]);
                Fragments fragments = (Fragments)reader.readConditional(ContentFeedItemTimeBasedOfferCard.UrlAction2.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ContentFeedItemTimeBasedOfferCard.UrlAction2(typename, fragments);
            }
        }

        /**
         * Holds the UrlActionDetails fragment; the constructor refuses null.
         */
        public static class Fragments {
             final UrlActionDetails urlActionDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            public UrlActionDetails urlActionDetails() {
                return this.urlActionDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if(ContentFeedItemTimeBasedOfferCard.UrlAction2.Fragments.this.urlActionDetails != null) {
                            ContentFeedItemTimeBasedOfferCard.UrlAction2.Fragments.this.urlActionDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if(o == this) {
                    return true;
                } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.UrlAction2.Fragments)) {
                    return false;
                } else {
                    ContentFeedItemTimeBasedOfferCard.UrlAction2.Fragments that = (ContentFeedItemTimeBasedOfferCard.UrlAction2.Fragments)o;
                    return this.urlActionDetails.equals(that.urlActionDetails);
                }
            }

            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int $h = 1;
                    $h *= 1000003;
                    $h ^= this.urlActionDetails.hashCode();
                    this.$hashCode = $h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class Mapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public Mapper() {
                }

                /**
                 * Builds UrlActionDetails with its UrlActionDetailsMapper on the same reader and
                 * checks the result for null before wrapping it.
                 */
                public Fragments map(ResponseReader reader, final String conditionalType) {
                    UrlActionDetails urlActionDetails = this.urlActionDetailsFieldMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }
        }
    }

    /**
     * The card's required image: a type name and a Fragments holder with ImageDetails, read under
     * the type condition Image.
     */
    public static class CardImage {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Image"}))};

        final String typename;

        private final CardImage.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public CardImage(String typename, CardImage.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public CardImage.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the type name, then the ImageDetails fields through the same writer, so both land
         * in one object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedItemTimeBasedOfferCard.CardImage.FIELDS[0], ContentFeedItemTimeBasedOfferCard.CardImage.this.typename);
                    ContentFeedItemTimeBasedOfferCard.CardImage.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "CardImage{__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.CardImage)) {
                return false;
            } else {
                ContentFeedItemTimeBasedOfferCard.CardImage that = (ContentFeedItemTimeBasedOfferCard.CardImage)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
        }

        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int $h = 1;
                $h *= 1000003;
                $h ^= this.typename.hashCode();
                $h *= 1000003;
                $h ^= this.fragments.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ContentFeedItemTimeBasedOfferCard.CardImage> {
            final ContentFeedItemTimeBasedOfferCard.CardImage.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemTimeBasedOfferCard.CardImage.Fragments.Mapper();

            public Mapper() {
            }

            /**
             * Reads the type name, then the Image fragment through readConditional; if that yields
             * null, the CardImage constructor throws.
             */
            public ContentFeedItemTimeBasedOfferCard.CardImage map(ResponseReader reader) {
                String typename = reader.readString(ContentFeedItemTimeBasedOfferCard.CardImage.FIELDS[0]);
                CardImage.Fragments fragments = (CardImage.Fragments)reader.readConditional(ContentFeedItemTimeBasedOfferCard.CardImage.FIELDS[1], new ResponseReader.ConditionalTypeReader<CardImage.Fragments>() {
                    public CardImage.Fragments read(final String conditionalType, final ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ContentFeedItemTimeBasedOfferCard.CardImage(typename, fragments);
            }
        }

        /**
         * Holds the ImageDetails fragment; the constructor refuses null.
         */
        public static class Fragments {
            final ImageDetails imageDetails;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            public ImageDetails imageDetails() {
                return this.imageDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if(ContentFeedItemTimeBasedOfferCard.CardImage.Fragments.this.imageDetails != null) {
                            ContentFeedItemTimeBasedOfferCard.CardImage.Fragments.this.imageDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if(o == this) {
                    return true;
                } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.CardImage.Fragments)) {
                    return false;
                } else {
                    ContentFeedItemTimeBasedOfferCard.CardImage.Fragments that = (ContentFeedItemTimeBasedOfferCard.CardImage.Fragments)o;
                    return this.imageDetails.equals(that.imageDetails);
                }
            }

            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int $h = 1;
                    $h *= 1000003;
                    $h ^= this.imageDetails.hashCode();
                    this.$hashCode = $h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class Mapper {
                final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

                public Mapper() {
                }

                /**
                 * Maps ImageDetails from the same reader with ImageDetailsMapper and checks the
                 * result before wrapping it.
                 */
                public Fragments map(ResponseReader reader, final String conditionalType) {
                    ImageDetails imageDetails = this.imageDetailsFieldMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                }
            }
        }
    }

    /**
     * The card's required cash-back value. Its fragment entry lists two type conditions,
     * CashBackPercentage and CashBackMoney, and both end up in the same CashBackItem holder.
     */
    public static class CashBack {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"CashBackPercentage", "CashBackMoney"}))};

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public CashBack(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the type name, then the CashBackItem fields through the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedItemTimeBasedOfferCard.CashBack.FIELDS[0], ContentFeedItemTimeBasedOfferCard.CashBack.this.typename);
                    ContentFeedItemTimeBasedOfferCard.CashBack.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "CashBack{__typename=" + this.typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.CashBack)) {
                return false;
            } else {
                ContentFeedItemTimeBasedOfferCard.CashBack that = (ContentFeedItemTimeBasedOfferCard.CashBack)o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
        }

        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int $h = 1;
                $h *= 1000003;
                $h ^= this.typename.hashCode();
                $h *= 1000003;
                $h ^= this.fragments.hashCode();
                this.$hashCode = $h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ContentFeedItemTimeBasedOfferCard.CashBack> {
            final ContentFeedItemTimeBasedOfferCard.CashBack.Fragments.Mapper fragmentsFieldMapper = new ContentFeedItemTimeBasedOfferCard.CashBack.Fragments.Mapper();

            public Mapper() {
            }

            public ContentFeedItemTimeBasedOfferCard.CashBack map(ResponseReader reader) {
                String typename = reader.readString(ContentFeedItemTimeBasedOfferCard.CashBack.FIELDS[0]);
                // The callback receives the resolved type name; Fragments.Mapper reads either of
                // the two listed types through one CashBackItemMapper.
                Fragments fragments = (Fragments)reader.readConditional(ContentFeedItemTimeBasedOfferCard.CashBack.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new ContentFeedItemTimeBasedOfferCard.CashBack(typename, fragments);
            }
        }

        /**
         * Holds the CashBackItem fragment; the constructor refuses null.
         */
        public static class Fragments {
            final CashBackItem cashBackItem;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(CashBackItem cashBackItem) {
                this.cashBackItem = Utils.checkNotNull(cashBackItem, "cashBackFixedDetails == null");
            }

            /**
             * Accessor for the cashBackItem field under the name cashBackFixedDetails; the
             * null-check message and toString use the same label.
             */
            public CashBackItem cashBackFixedDetails() {
                return this.cashBackItem;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if(ContentFeedItemTimeBasedOfferCard.CashBack.Fragments.this.cashBackItem != null) {
                            ContentFeedItemTimeBasedOfferCard.CashBack.Fragments.this.cashBackItem.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{cashBackFixedDetails=" + this.cashBackItem + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if(o == this) {
                    return true;
                } else if(!(o instanceof ContentFeedItemTimeBasedOfferCard.CashBack.Fragments)) {
                    return false;
                } else {
                    ContentFeedItemTimeBasedOfferCard.CashBack.Fragments that = (ContentFeedItemTimeBasedOfferCard.CashBack.Fragments)o;
                    return this.cashBackItem.equals(that.cashBackItem);
                }
            }

            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int $h = 1;
                    $h *= 1000003;
                    $h ^= this.cashBackItem.hashCode();
                    this.$hashCode = $h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            public static final class Mapper {
                final CashBackItem.CashBackItemMapper cashBackItemFieldMapper = new CashBackItem.CashBackItemMapper();

                public Mapper() {
                }

                /**
                 * Maps the cash-back fields from the same reader with CashBackItemMapper and
                 * checks the result for null before wrapping it.
                 */
                public Fragments map(ResponseReader reader, final String conditionalType) {
                    CashBackItem cashBackItem = this.cashBackItemFieldMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(cashBackItem, "cashBackFixedDetails == null"));
                }
            }
        }
    }
}
