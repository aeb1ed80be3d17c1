/*
 * Holds one content-feed callout read from a GraphQL response and converts it both ways. The
 * nested mapper reads fields from an Apollo ResponseReader into this object, and marshaller()
 * writes the same fields back through a ResponseWriter in the same FIELDS order. The object owns
 * four child types, each with its own FIELDS array, mapper, marshaller and fragments holder. Each
 * child mapper reads __typename first, then hands the same reader to a fragments mapper that
 * builds a details object. Every data class caches its hashCode and toString after the first call,
 * and this only holds while the fields are not changed after construction.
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

/**
 * The top-level callout object. Its six values mirror FIELDS one to one, and equals, hashCode,
 * toString, the marshaller and the mapper all visit them in that same index order.
 */
public class ContentFeedItemCalloutDetails {
    // Response fields, indexed in the order they are written and read.
    static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
            ResponseField.forObject("dynamicBackgroundColor", "backgroundColor", null, false, Collections.emptyList()),
            ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
            ResponseField.forObject("body", "body", null, false, Collections.emptyList()),
            ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList())};
    /**
     * The single GraphQL type name this selection applies to. It is wrapped as an unmodifiable
     * list, so callers cannot add to it.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Collections.singletonList("ContentFeedItemCallout"));
    final String typename;
    final String id;
    final DynamicBackgroundColor dynamicBackgroundColor;
    final List<Analytic2> analytics;
    final Body body;
    final UrlAction2 urlAction;
    /**
     * Lazily filled caches for toString and hashCode. Transient keeps them out of Java
     * serialization, and volatile makes a value written by one thread visible to others.
     * hashCodeComputed is needed because 0 is a legal hash and so cannot mark an empty cache.
     */
    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Required arguments are checked in declaration order, so when several are null the exception
     * names the first one. For example, a null id together with a null body throws a
     * NullPointerException with the message "id == null".
     */
    public ContentFeedItemCalloutDetails(String typename, String id, DynamicBackgroundColor dynamicBackgroundColor, List<Analytic2> analytics, Body body, UrlAction2 urlAction) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.dynamicBackgroundColor = Utils.checkNotNull(dynamicBackgroundColor, "dynamicBackgroundColor == null");
        // analytics and urlAction are the only fields that may be null. Every other field goes
        // through Utils.b and is later used without a null check in equals, hashCode and the
        // marshaller. The list is kept as the reference passed in, so changing it after the first
        // hashCode or toString call leaves the cached values out of step.
        this.analytics = analytics;
        this.body = Utils.checkNotNull(body, "body == null");
        this.urlAction = urlAction;
    }

    /**
     * Compares all six fields. The two optional ones count as equal when both are null, and any
     * value that is not a ContentFeedItemCalloutDetails is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            boolean result;
            if (o instanceof ContentFeedItemCalloutDetails) {
                ContentFeedItemCalloutDetails that = (ContentFeedItemCalloutDetails)o;
                if (this.typename.equals(that.typename) && this.id.equals(that.id) && this.dynamicBackgroundColor.equals(that.dynamicBackgroundColor)) {
                    // The labelled block lets a failed analytics or body comparison jump straight
                    // to result = false below. Only the two urlAction branches inside it return
                    // true.
                    compare: {
                        // A null analytics matches only a null analytics. A non-null list uses
                        // List.equals, which compares elements in order, so the same items in a
                        // different order make the objects unequal.
                        if (this.analytics == null) {
                            if (that.analytics != null) {
                                break compare;
                            }
                        } else if (!this.analytics.equals(that.analytics)) {
                            break compare;
                        }

                        if (this.body.equals(that.body)) {
                            // Reached only after body matched. Leaving this if without returning
                            // falls through to result = false.
                            if (this.urlAction == null) {
                                if (that.urlAction == null) {
                                    result = true;
                                    return result;
                                }
                            } else if (this.urlAction.equals(that.urlAction)) {
                                result = true;
                                return result;
                            }
                        }
                    }
                }

                result = false;
            } else {
                result = false;
            }

            return result;
        }
    }

    /**
     * Folds the six fields in constructor order: multiply the running value by 1000003, then XOR
     * in the next field's hash, with a null optional field contributing 0. The first step gives 1
     * * 1000003 = 1000003, which is then XORed with typename.hashCode(); int overflow on later
     * multiplications wraps silently. Objects that are equal under equals hash alike because the
     * same fields feed both.
     */
    @Override
    public int hashCode() {
        // The flag is written only after cachedHashCode, so a thread that reads true also sees the
        // stored hash. Two threads that race past this check both compute the value from the same
        // fields.
        if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= this.dynamicBackgroundColor.hashCode();
            h *= 1000003;
            h ^= this.analytics == null ? 0 : this.analytics.hashCode();
            h *= 1000003;
            h ^= this.body.hashCode();
            h *= 1000003;
            h ^= this.urlAction == null ? 0 : this.urlAction.hashCode();
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        // The text is built once and then reused. Nested values print through their own cached
        // toString, and a null optional field prints as the word null.
        if (this.cachedString == null) {
            this.cachedString = "ContentFeedItemCalloutDetails{__typename=" + this.typename + ", id=" + this.id + ", dynamicBackgroundColor=" + this.dynamicBackgroundColor + ", analytics=" + this.analytics + ", body=" + this.body + ", urlAction=" + this.urlAction + "}";
        }

        return this.cachedString;
    }

    public List<Analytic2> getAnalytics() {
        return this.analytics;
    }

    public Body getBody() {
        return this.body;
    }

    public DynamicBackgroundColor getDynamicBackgroundColor() {
        return this.dynamicBackgroundColor;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns a new marshaller on each call, and that marshaller reads this object's fields when
     * marshal runs. Fields are written in FIELDS index order 0 to 5, the order the mapper reads
     * them. Each nested object is written through its own marshaller, so every child writes its
     * own __typename and fragment fields.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(ContentFeedItemCalloutDetails.FIELDS[0], ContentFeedItemCalloutDetails.this.typename);
                // writeCustom takes a CustomTypeField, and FIELDS[1] is one only because it was
                // built with forCustomType. Building that entry with another factory would make
                // this cast throw a ClassCastException at runtime.
                writer.writeCustom((ResponseField.CustomTypeField) ContentFeedItemCalloutDetails.FIELDS[1], ContentFeedItemCalloutDetails.this.id);
                writer.writeObject(ContentFeedItemCalloutDetails.FIELDS[2], ContentFeedItemCalloutDetails.this.dynamicBackgroundColor.marshaller());
                // Each list element is written as an object through its own marshaller. The raw
                // List and the cast to Analytic2 depend on the list holding only Analytic2 items,
                // which is what the mapper builds.
                writer.writeList(ContentFeedItemCalloutDetails.FIELDS[3], ContentFeedItemCalloutDetails.this.analytics, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            Analytic2 analytic = (Analytic2)iterator.next();
                            listItemWriter.writeObject(analytic.marshaller());
                        }

                    }
                });
                writer.writeObject(ContentFeedItemCalloutDetails.FIELDS[4], ContentFeedItemCalloutDetails.this.body.marshaller());
                // A missing urlAction is passed to the writer as a null marshaller instead of
                // being skipped, so FIELDS[5] is still handed to the writer.
                writer.writeObject(ContentFeedItemCalloutDetails.FIELDS[5], ContentFeedItemCalloutDetails.this.urlAction != null ? ContentFeedItemCalloutDetails.this.urlAction.marshaller() : null);
            }
        };
    }

    public UrlAction2 getUrlAction() {
        return this.urlAction;
    }

    /**
     * Builds one callout from a ResponseReader. The four child mappers are created once per mapper
     * instance and reused on every map call.
     */
    public static final class ContentFeedItemCalloutDetailsMapper implements ResponseFieldMapper<ContentFeedItemCalloutDetails> {
        final DynamicBackgroundColor.DynamicBackgroundColorMapper dynamicBackgroundColorMapper = new DynamicBackgroundColor.DynamicBackgroundColorMapper();
        final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();
        final Body.BodyMapper bodyMapper = new Body.BodyMapper();
        final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

        @Override
        public ContentFeedItemCalloutDetails map(ResponseReader reader) {
            // Fields are read in FIELDS order, and every value is read before the constructor
            // runs. If the reader returns null for a required field, the constructor's checks
            // throw.
            String typename = reader.readString(ContentFeedItemCalloutDetails.FIELDS[0]);
            // The custom ID scalar comes back as Object and is cast to String. The same
            // forCustomType requirement on FIELDS[1] applies as in the marshaller.
            String id = (String)reader.readCustomType((ResponseField.CustomTypeField) ContentFeedItemCalloutDetails.FIELDS[1]);
            DynamicBackgroundColor dynamicBackgroundColor = reader.readObject(ContentFeedItemCalloutDetails.FIELDS[2], new ResponseReader.ObjectReader<DynamicBackgroundColor>() {
                @Override
                public DynamicBackgroundColor read(ResponseReader reader) {
                    return ContentFeedItemCalloutDetailsMapper.this.dynamicBackgroundColorMapper.map(reader);
                }
            });
            // The ListReader is called once per element and reads each element as an object
            // through the shared analyticMapper. The raw list that comes back is passed straight
            // to the constructor and becomes the analytics field.
            List analytics = reader.readList(ContentFeedItemCalloutDetails.FIELDS[3], new ResponseReader.ListReader<Analytic2>() {
                @Override
                public Analytic2 read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
                        @Override
                        public Analytic2 read(ResponseReader reader) {
                            return ContentFeedItemCalloutDetailsMapper.this.analyticMapper.map(reader);
                        }
                    });
                }
            });
            Body body = reader.readObject(ContentFeedItemCalloutDetails.FIELDS[4], new ResponseReader.ObjectReader<Body>() {
                @Override
                public Body read(ResponseReader reader) {
                    return ContentFeedItemCalloutDetailsMapper.this.bodyMapper.map(reader);
                }
            });
            // If the reader returns null here, the constructor stores it, since urlAction is
            // optional.
            UrlAction2 urlAction = reader.readObject(ContentFeedItemCalloutDetails.FIELDS[5], new ResponseReader.ObjectReader<UrlAction2>() {
                @Override
                public UrlAction2 read(ResponseReader reader) {
                    return ContentFeedItemCalloutDetailsMapper.this.urlActionMapper.map(reader);
                }
            });
            return new ContentFeedItemCalloutDetails(typename, id, dynamicBackgroundColor, analytics, body, urlAction);
        }
    }

    /**
     * The urlAction object: a __typename plus one fragments holder. FIELDS[1] is a fragment entry
     * limited to the URLAction type, which the mapper reads conditionally rather than as a plain
     * key.
     */
    public static class UrlAction2 {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))};
        final String typename;
        private final UrlActionFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both arguments are required, and a null one throws a NullPointerException naming that
         * argument.
         */
        public UrlAction2(String typename, UrlActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal only when typename and fragments both match. The fragments compare through the
         * single details object they wrap.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                boolean result;
                if (o instanceof UrlAction2) {
                    UrlAction2 that = (UrlAction2)o;
                    if (this.typename.equals(that.typename) && this.fragments.equals(that.fragments)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        /**
         * Two-field version of the outer fold: h = (1 * 1000003) XOR typename hash, then h = (h *
         * 1000003) XOR fragments hash.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "UrlAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        public UrlActionFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the fragments write their fields into the same writer. The
         * fragment's fields therefore sit beside __typename in one object rather than under a
         * nested key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(UrlAction2.FIELDS[0], UrlAction2.this.typename);
                    UrlAction2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads __typename, then calls readConditional on the fragment entry. The reader passes a
         * type name to the callback, which forwards it with the same reader to the fragments
         * mapper.
         */
        public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
            final UrlActionFragments.UrlActionFragmentsMapper fragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

            @Override
            public UrlAction2 map(ResponseReader reader) {
                String typename = reader.readString(UrlAction2.FIELDS[0]);
                UrlActionFragments fragments = reader.readConditional(UrlAction2.FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlActionFragments>() {
                    @Override
                    public UrlActionFragments read(String conditionalType, ResponseReader reader) {
                        return UrlActionMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new UrlAction2(typename, fragments);
            }
        }

        /**
         * Holds the single fragment parsed for a URL action. Its equals, hashCode and toString all
         * come from urlActionDetails alone.
         */
        public static class UrlActionFragments {
            final UrlActionDetails urlActionDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public UrlActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    return o instanceof UrlActionFragments && this.urlActionDetails.equals(((UrlActionFragments)o).urlActionDetails);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // With one field the hash is 1000003 XOR urlActionDetails.hashCode(). For a
                    // details hash of 0 that gives 1000003.
                    h ^= this.urlActionDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }

                return this.cachedString;
            }

            /**
             * The returned marshaller writes the details' own fields into the caller's writer and
             * adds no key of its own.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (UrlActionFragments.this.urlActionDetails != null) {
                            UrlActionFragments.this.urlActionDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            /**
             * Ignores conditionalType and always parses the reader as URL action details. The null
             * check throws with the constructor's message if the details mapper returns null.
             */
            public static final class UrlActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public UrlActionFragments map(ResponseReader reader, String conditionalType) {
                    UrlActionDetails urlActionDetails = this.urlActionDetailsMapper.map(reader);
                    return new UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }
        }
    }

    /**
     * Same shape as UrlAction2, but for the required body. Its fragment entry applies to the
     * FormattedString type and is parsed into formatted text details.
     */
    public static class Body {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("FormattedString"))};
        final String typename;
        private final BodyFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Body(String typename, BodyFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                boolean result;
                if (o instanceof Body) {
                    Body that = (Body)o;
                    if (this.typename.equals(that.typename) && this.fragments.equals(that.fragments)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        /**
         * Two-field fold: 1000003 XOR typename hash, times 1000003, then XOR the fragments hash.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Body{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        public BodyFragments getFragments() {
            return this.fragments;
        }

        /**
         * The order of writes matters: __typename from FIELDS[0] first, then the fragment's fields
         * into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Body.FIELDS[0], Body.this.typename);
                    Body.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads __typename before the conditional fragment, and the Body constructor then requires
         * both values to be non-null.
         */
        public static final class BodyMapper implements ResponseFieldMapper<Body> {
            final BodyFragments.BodyFragmentsMapper fragmentsMapper = new BodyFragments.BodyFragmentsMapper();

            @Override
            public Body map(ResponseReader reader) {
                String typename = reader.readString(Body.FIELDS[0]);
                BodyFragments fragments = reader.readConditional(Body.FIELDS[1], new ResponseReader.ConditionalTypeReader<BodyFragments>() {
                    @Override
                    public BodyFragments read(String conditionalType, ResponseReader reader) {
                        return BodyMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Body(typename, fragments);
            }
        }

        /**
         * Holds the formatted text details parsed for the body, and every value method delegates
         * to that one field.
         */
        public static class BodyFragments {
            final FormattedTextDetails formattedTextDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public BodyFragments(FormattedTextDetails formattedTextDetails) {
                this.formattedTextDetails = Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    return o instanceof BodyFragments && this.formattedTextDetails.equals(((BodyFragments)o).formattedTextDetails);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.formattedTextDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{formattedTextDetails=" + this.formattedTextDetails + "}";
                }

                return this.cachedString;
            }

            public FormattedTextDetails getFormattedTextDetails() {
                return this.formattedTextDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (BodyFragments.this.formattedTextDetails != null) {
                            BodyFragments.this.formattedTextDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public static final class BodyFragmentsMapper {
                final FormattedTextDetails.FormattedTextDetailsMapper formattedTextDetailsMapper = new FormattedTextDetails.FormattedTextDetailsMapper();

                /**
                 * conditionalType is not used, so every body is parsed through the formatted text
                 * mapper whichever type name matched.
                 */
                public BodyFragments map(ResponseReader reader, String conditionalType) {
                    FormattedTextDetails formattedTextDetails = this.formattedTextDetailsMapper.map(reader);
                    return new BodyFragments(Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null"));
                }
            }
        }
    }

    /**
     * One element of the analytics list, written and read by the outer class's list writer and
     * list reader. Its fragment entry applies to AnalyticProperty and is parsed into an
     * AnalyticProperty.
     */
    public static class Analytic2 {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))};
        final String typename;
        private final AnalyticFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public Analytic2(String typename, AnalyticFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                boolean result;
                if (o instanceof Analytic2) {
                    Analytic2 that = (Analytic2)o;
                    if (this.typename.equals(that.typename) && this.fragments.equals(that.fragments)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        /**
         * Folds typename and then fragments, each step multiplying by 1000003 before the XOR, so
         * swapping the two values changes the hash.
         */
        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Analytic{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        public AnalyticFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Analytic2.FIELDS[0], Analytic2.this.typename);
                    Analytic2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Called once per list element by the outer mapper's ListReader, with the reader for that
         * element's object.
         */
        public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
            final AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

            @Override
            public Analytic2 map(ResponseReader reader) {
                String typename = reader.readString(Analytic2.FIELDS[0]);
                AnalyticFragments fragments = reader.readConditional(Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
                    @Override
                    public AnalyticFragments read(String conditionalType, ResponseReader reader) {
                        return AnalyticMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Analytic2(typename, fragments);
            }
        }

        /**
         * Holds the parsed analytic property. Equality, hashing and text all come from that single
         * value.
         */
        public static class AnalyticFragments {
            final AnalyticProperty analyticPropertyDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
                this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    return o instanceof AnalyticFragments && this.analyticPropertyDetails.equals(((AnalyticFragments)o).analyticPropertyDetails);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.analyticPropertyDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{analyticPropertyDetails=" + this.analyticPropertyDetails + "}";
                }

                return this.cachedString;
            }

            public AnalyticProperty getAnalyticPropertyDetails() {
                return this.analyticPropertyDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (AnalyticFragments.this.analyticPropertyDetails != null) {
                            AnalyticFragments.this.analyticPropertyDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public static final class AnalyticFragmentsMapper {
                final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

                /**
                 * Ignores conditionalType and parses every element with the same AnalyticProperty
                 * mapper. A null result throws with the constructor's message.
                 */
                public AnalyticFragments map(ResponseReader reader, String conditionalType) {
                    AnalyticProperty analyticPropertyDetails = this.analyticPropertyDetailsMapper.map(reader);
                    return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
                }
            }
        }
    }

    /**
     * The required background colour object. The typename field records which of the two listed
     * types came back, so two colours with equal details but different type names are not equal.
     */
    public static class DynamicBackgroundColor {
        /**
         * Two type names are listed. Both are read through the same DynamicColorDetails mapper in
         * DynamicBackgroundColorFragmentsMapper.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("HexColorType", "ThemeColorType"))};
        final String typename;
        private final DynamicBackgroundColorFragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public DynamicBackgroundColor(String typename, DynamicBackgroundColorFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                boolean result;
                if (o instanceof DynamicBackgroundColor) {
                    DynamicBackgroundColor that = (DynamicBackgroundColor)o;
                    if (this.typename.equals(that.typename) && this.fragments.equals(that.fragments)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        @Override
        public int hashCode() {
            // Same two-step fold as the other wrappers, first typename and then fragments, cached
            // after the first call.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "DynamicBackgroundColor{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        public DynamicBackgroundColorFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then the colour details' fields into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(DynamicBackgroundColor.FIELDS[0], DynamicBackgroundColor.this.typename);
                    DynamicBackgroundColor.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads __typename first, then the conditional fragment for either colour type.
         */
        public static final class DynamicBackgroundColorMapper implements ResponseFieldMapper<DynamicBackgroundColor> {
            final DynamicBackgroundColorFragments.DynamicBackgroundColorFragmentsMapper fragmentsMapper = new DynamicBackgroundColorFragments.DynamicBackgroundColorFragmentsMapper();

            @Override
            public DynamicBackgroundColor map(ResponseReader reader) {
                String typename = reader.readString(DynamicBackgroundColor.FIELDS[0]);
                DynamicBackgroundColorFragments fragments = reader.readConditional(DynamicBackgroundColor.FIELDS[1], new ResponseReader.ConditionalTypeReader<DynamicBackgroundColorFragments>() {
                    @Override
                    public DynamicBackgroundColorFragments read(String conditionalType, ResponseReader reader) {
                        return DynamicBackgroundColorMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new DynamicBackgroundColor(typename, fragments);
            }
        }

        /**
         * Holds the colour details shared by both colour types. Every value method delegates to
         * that one field.
         */
        public static class DynamicBackgroundColorFragments {
            final DynamicColorDetails dynamicColorDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public DynamicBackgroundColorFragments(DynamicColorDetails dynamicColorDetails) {
                this.dynamicColorDetails = Utils.checkNotNull(dynamicColorDetails, "dynamicColorDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else {
                    return o instanceof DynamicBackgroundColorFragments && this.dynamicColorDetails.equals(((DynamicBackgroundColorFragments)o).dynamicColorDetails);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.dynamicColorDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }

                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{dynamicColorDetails=" + this.dynamicColorDetails + "}";
                }

                return this.cachedString;
            }

            public DynamicColorDetails getDynamicColorDetails() {
                return this.dynamicColorDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (DynamicBackgroundColorFragments.this.dynamicColorDetails != null) {
                            DynamicBackgroundColorFragments.this.dynamicColorDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            public static final class DynamicBackgroundColorFragmentsMapper {
                final DynamicColorDetails.DynamicColorDetailsMapper dynamicColorDetailsMapper = new DynamicColorDetails.DynamicColorDetailsMapper();

                /**
                 * Responses of either colour type reach this method and are parsed the same way,
                 * because conditionalType is ignored. Only the parent's typename still records
                 * which type matched.
                 */
                public DynamicBackgroundColorFragments map(ResponseReader reader, String conditionalType) {
                    DynamicColorDetails dynamicColorDetails = this.dynamicColorDetailsMapper.map(reader);
                    return new DynamicBackgroundColorFragments(Utils.checkNotNull(dynamicColorDetails, "dynamicColorDetails == null"));
                }
            }
        }
    }
}
