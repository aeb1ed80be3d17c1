/*
 * Models one map-style content feed item from a GraphQL response and converts it between Apollo's
 * ResponseReader and ResponseWriter. The top-level Mapper reads five fields in FIELDS order: a
 * required __typename and id, then an optional analytics list, URL action and venues object. Each
 * nested part is handed to its own Mapper. Analytic2, UrlAction2 and Item2 each wrap one required
 * fragment, read from the same object as their __typename, while Venues holds a required list of
 * Item2. Each marshaller writes its fields back in the same order, and each value type caches
 * toString and hashCode after the first call.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class ContentFeedItemMapDetails {
    /**
     * Fields are addressed by position: 0 __typename, 1 id, 2 analytics, 3 urlAction, 4 venues.
     * Reordering this array changes what Mapper reads and what the marshaller writes. The fourth
     * argument marks a field as optional; here only analytics, urlAction and venues may be absent.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()), ResponseField.forObject("venues", "venues", null, true, Collections.emptyList())};

    final String typename;

    /**
     * Holds the ID custom scalar as a String; Mapper casts the value it reads for FIELDS[1] to fit
     * this field.
     */
    final String id;

    /**
     * This field and the two below are optional in FIELDS and are stored without checks, so each
     * may be null and every use must allow for that.
     */
    final List<Analytic2> analytics;

    final UrlAction2 urlAction;

    final Venues venues;

    private transient volatile String cachedToString;

    /**
     * The single concrete type this selection applies to.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedItemMap"));

    /**
     * Computed on the first hashCode call; hashCodeComputed, not a zero value, marks it as valid.
     */
    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Owns one child mapper per nested type and reuses it for every object of that type it reads,
     * including every element of the analytics list.
     */
    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemMapDetails> {
        final Analytic2.Mapper analyticMapper = new Analytic2.Mapper();
        final UrlAction2.Mapper urlActionMapper = new UrlAction2.Mapper();
        final Venues.Mapper venuesMapper = new Venues.Mapper();

        @Override
        public ContentFeedItemMapDetails map(ResponseReader responseReader) {
            // The reads follow FIELDS order, and each index must match the field kind it is cast
            // to, such as the CustomTypeField cast at index 1.
            String readString = responseReader.readString(ContentFeedItemMapDetails.FIELDS[0]);
            String readCustomType = (String) responseReader.readCustomType((ResponseField.CustomTypeField) ContentFeedItemMapDetails.FIELDS[1]);
            // Each list element is read as an object and turned into one Analytic2 by
            // analyticMapper, in the order the response lists them.
            List<Analytic2> listMap = responseReader.readList(ContentFeedItemMapDetails.FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
                @Override
                public Analytic2 read(ResponseReader.ListItemReader reader) {
                    return reader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
                        @Override
                        public Analytic2 read(ResponseReader reader) {
                            return Mapper.this.analyticMapper.map(reader);
                        }
                    });
                }
            });
            // urlAction and venues are optional objects, so these reads may give null, which the
            // constructor accepts unchanged.
            UrlAction2 urlAction2 = responseReader.readObject(ContentFeedItemMapDetails.FIELDS[3], new ResponseReader.ObjectReader<UrlAction2>() {
                @Override
                public UrlAction2 read(ResponseReader reader) {
                    return Mapper.this.urlActionMapper.map(reader);
                }
            });
            Venues venues2 = responseReader.readObject(ContentFeedItemMapDetails.FIELDS[4], new ResponseReader.ObjectReader<Venues>() {
                @Override
                public Venues read(ResponseReader reader) {
                    return Mapper.this.venuesMapper.map(reader);
                }
            });
            return new ContentFeedItemMapDetails(readString, readCustomType, listMap, urlAction2, venues2);
        }
    }

    /**
     * Only typename and id are required, and checkNotNull rejects null for them. The three nested
     * parts are stored as given, possibly null.
     */
    public ContentFeedItemMapDetails(String typename2, String id2, List<Analytic2> analytics2, UrlAction2 urlAction2, Venues venues2) {
        this.typename = Utils.checkNotNull(typename2, "__typename == null");
        this.id = Utils.checkNotNull(id2, "id == null");
        this.analytics = analytics2;
        this.urlAction = urlAction2;
        this.venues = venues2;
    }

    public String getItemId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, which may be null when the response carried no analytics.
     */
    public List<Analytic2> getAnalytics() {
        return this.analytics;
    }

    public Venues getVenues() {
        return this.venues;
    }

    /**
     * Writes the five fields in FIELDS order so the output has the same shape that Mapper reads.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(ContentFeedItemMapDetails.FIELDS[0], ContentFeedItemMapDetails.this.typename);
                writer.writeCustom((ResponseField.CustomTypeField) ContentFeedItemMapDetails.FIELDS[1], ContentFeedItemMapDetails.this.id);
                // Each analytic is written as one list element through its own marshaller, keeping
                // the list order.
                writer.writeList(ContentFeedItemMapDetails.FIELDS[2], ContentFeedItemMapDetails.this.analytics, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Analytic2 analytic : (List<Analytic2>) items) {
                            listItemWriter.writeObject(analytic.marshaller());
                        }
                    }
                });
                // When urlAction or venues is null, a null marshaller is passed so the field is
                // written as an empty object value. Venues exposes its marshaller as
                // getMarshaller, not marshaller.
                writer.writeObject(ContentFeedItemMapDetails.FIELDS[3], ContentFeedItemMapDetails.this.urlAction != null ? ContentFeedItemMapDetails.this.urlAction.marshaller() : null);
                writer.writeObject(ContentFeedItemMapDetails.FIELDS[4], ContentFeedItemMapDetails.this.venues != null ? ContentFeedItemMapDetails.this.venues.getMarshaller() : null);
            }
        };
    }

    @Override
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "ContentFeedItemMapDetails{__typename=" + this.typename + ", id=" + this.id + ", analytics=" + this.analytics + ", urlAction=" + this.urlAction + ", venues=" + this.venues + "}";
        }
        return this.cachedToString;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContentFeedItemMapDetails)) {
            return false;
        }
        ContentFeedItemMapDetails that = (ContentFeedItemMapDetails) obj;
        // typename and id are compared directly because the constructor guarantees them non-null.
        // analytics and urlAction are compared null-aware, so null on both sides counts as equal.
        if (this.typename.equals(that.typename) && this.id.equals(that.id) && (this.analytics != null ? this.analytics.equals(that.analytics) : that.analytics == null) && (this.urlAction != null ? this.urlAction.equals(that.urlAction) : that.urlAction == null)) {
            // Last field: the objects are equal only when both venues are null or the two venues
            // compare equal. Every other path falls through to false.
            if (this.venues == null) {
                if (that.venues == null) {
                    return true;
                }
            } else if (this.venues.equals(that.venues)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Each field is folded in turn: XOR the running value with the field hash, then
            // multiply by the same constant. Listing the same field values in a different order
            // would therefore give a different hash.
            int h = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
            // A null analytics, urlAction or venues contributes 0, which matches the null-aware
            // checks in equals.
            h = (h ^ (this.analytics == null ? 0 : this.analytics.hashCode())) * 1000003;
            h = (h ^ (this.urlAction == null ? 0 : this.urlAction.hashCode())) * 1000003;
            // The last field is XORed without a further multiply, the same pattern as the
            // two-field hashes in this file.
            this.cachedHashCode = h ^ (this.venues == null ? 0 : this.venues.hashCode());
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    /**
     * One analytics entry: its __typename plus an AnalyticProperty fragment read from the same
     * response object.
     */
    public static class Analytic2 {
        /**
         * FIELDS[1] is a fragment spread whose only type condition is AnalyticProperty.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

        final String typename;

        private final Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper<Analytic2> {
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

            @Override
            public Analytic2 map(ResponseReader responseReader) {
                String readString = responseReader.readString(Analytic2.FIELDS[0]);
                // The concrete type name goes to Fragments.Mapper, which reads the property fields
                // from this same reader.
                Fragments fragments = responseReader.readConditional(Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader responseReader) {
                        return Mapper.this.fragmentsMapper.map(responseReader, conditionalType);
                    }
                });
                return new Analytic2(readString, fragments);
            }
        }

        /**
         * Both parts are required, so a response that yields no fragment fails here.
         */
        public Analytic2(String typename2, Fragments fragments2) {
            this.typename = Utils.checkNotNull(typename2, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments2, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the fragment write its fields flat into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Analytic2.FIELDS[0], Analytic2.this.typename);
                    Analytic2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Analytic{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Analytic2)) {
                return false;
            }
            Analytic2 that = (Analytic2) obj;
            // Safe to call equals directly on both fields because the constructor rejects null for
            // each.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static class Fragments {

            final AnalyticProperty analyticPropertyDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public static final class Mapper {
                final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

                /**
                 * Maps an AnalyticProperty from the current reader whatever type name is passed
                 * in, and rejects a null result with the named message.
                 */
                public Fragments map(ResponseReader responseReader, String str) {
                    return new Fragments(Utils.checkNotNull(this.analyticPropertyDetailsMapper.map(responseReader), "analyticPropertyDetails == null"));
                }
            }

            public Fragments(AnalyticProperty analyticPropertyDetails2) {
                // The fragment is required, so equals and hashCode below use it without null
                // checks.
                this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails2, "analyticPropertyDetails == null");
            }

            public AnalyticProperty getAnalyticPropertyDetails() {
                return this.analyticPropertyDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (Fragments.this.analyticPropertyDetails != null) {
                            // Delegates to AnalyticProperty's own marshaller so its fields land in
                            // the same object as the parent __typename.
                            Fragments.this.analyticPropertyDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{analyticPropertyDetails=" + this.analyticPropertyDetails + "}";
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
                if (!this.analyticPropertyDetails.equals(((Fragments) obj).analyticPropertyDetails)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // With a single field, the hash is that field's hash XORed with the constant
                    // used as the multiplier elsewhere in this file.
                    this.cachedHashCode = 1000003 ^ this.analyticPropertyDetails.hashCode();
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }
        }
    }

    /**
     * The item's optional URL action: its __typename plus a required UrlActionDetails fragment.
     */
    public static class UrlAction2 {
        /**
         * The fragment spread at index 1 has URLAction as its only type condition.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))};

        final String typename;

        private final Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper<UrlAction2> {
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

            @Override
            public UrlAction2 map(ResponseReader responseReader) {
                String readString = responseReader.readString(UrlAction2.FIELDS[0]);
                // The type name from the response is passed on, and the fragment is read from this
                // same object.
                Fragments fragments = responseReader.readConditional(UrlAction2.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader responseReader) {
                        return Mapper.this.fragmentsMapper.map(responseReader, conditionalType);
                    }
                });
                return new UrlAction2(readString, fragments);
            }
        }

        /**
         * Rejects null for either part, so Mapper fails if the fragment cannot be read.
         */
        public UrlAction2(String typename2, Fragments fragments2) {
            this.typename = Utils.checkNotNull(typename2, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments2, "fragments == null");
        }

        /**
         * Writes __typename, then the UrlActionDetails fields into the same writer, giving the
         * flat shape Mapper expects.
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

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "UrlAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlAction2)) {
                return false;
            }
            UrlAction2 that = (UrlAction2) obj;
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static class Fragments {

            final UrlActionDetails urlActionDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public static final class Mapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                /**
                 * Reads UrlActionDetails from the current reader for any type name and rejects a
                 * null result.
                 */
                public Fragments map(ResponseReader responseReader, String str) {
                    return new Fragments(Utils.checkNotNull(this.urlActionDetailsMapper.map(responseReader), "urlActionDetails == null"));
                }
            }

            public Fragments(UrlActionDetails urlActionDetails2) {
                // Required, which lets equals and hashCode use the field without null checks.
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails2, "urlActionDetails == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (Fragments.this.urlActionDetails != null) {
                            Fragments.this.urlActionDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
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
                // Equality depends on the single fragment alone.
                if (!this.urlActionDetails.equals(((Fragments) obj).urlActionDetails)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // The single-field hash follows the same XOR pattern as the other one-field
                    // Fragments classes here.
                    this.cachedHashCode = 1000003 ^ this.urlActionDetails.hashCode();
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }
        }
    }

    /**
     * The item's venues: a __typename plus a required list of Item2, one per venue entry.
     */
    public static class Venues {
        /**
         * Unlike the outer analytics list, items is not optional at this level.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("items", "items", null, false, Collections.emptyList())};

        final String typename;

        final List<Item2> items;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper<Venues> {
            final Item2.Mapper itemsMapper = new Item2.Mapper();

            @Override
            public Venues map(ResponseReader responseReader) {
                String readString = responseReader.readString(Venues.FIELDS[0]);
                // Each list element becomes one Item2 through itemsMapper, in response order.
                List<Item2> listMap = responseReader.readList(Venues.FIELDS[1], new ResponseReader.ListReader<Item2>() {
                    @Override
                    public Item2 read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<Item2>() {
                            @Override
                            public Item2 read(ResponseReader reader) {
                                return Mapper.this.itemsMapper.map(reader);
                            }
                        });
                    }
                });
                return new Venues(readString, listMap);
            }
        }

        /**
         * items is required and a null list is rejected. An empty list passes the check and gives
         * a Venues with no items.
         */
        public Venues(String typename2, List<Item2> items2) {
            this.typename = Utils.checkNotNull(typename2, "__typename == null");
            this.items = Utils.checkNotNull(items2, "items == null");
        }

        public List<Item2> getItems() {
            return this.items;
        }

        /**
         * Writes __typename, then each Item2 as one list element through its own marshaller, in
         * list order.
         */
        public ResponseFieldMarshaller getMarshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Venues.FIELDS[0], Venues.this.typename);
                    writer.writeList(Venues.FIELDS[1], Venues.this.items, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Item2 item : (List<Item2>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Venues{__typename=" + this.typename + ", items=" + this.items + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Venues)) {
                return false;
            }
            Venues that = (Venues) obj;
            // List equality compares elements pairwise in order, so the same venues in a different
            // order are unequal.
            if (!this.typename.equals(that.typename) || !this.items.equals(that.items)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // items.hashCode follows the List contract, so it depends on element order and on
                // each Item2 hash.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.items.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * One venue entry: __typename plus a required VenueMapDetails fragment whose only type
     * condition is Venue.
     */
    public static class Item2 {
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Venue"))};

        final String typename;

        private final Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper<Item2> {
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

            @Override
            public Item2 map(ResponseReader responseReader) {
                String readString = responseReader.readString(Item2.FIELDS[0]);
                // The fragment is read from the same object as __typename, using the concrete type
                // name the reader supplies.
                Fragments fragments = responseReader.readConditional(Item2.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader responseReader) {
                        return Mapper.this.fragmentsMapper.map(responseReader, conditionalType);
                    }
                });
                return new Item2(readString, fragments);
            }
        }

        /**
         * Both parts are required; a missing fragment fails here rather than at first use.
         */
        public Item2(String typename2, Fragments fragments2) {
            this.typename = Utils.checkNotNull(typename2, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments2, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the venue fragment's fields flat into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Item2.FIELDS[0], Item2.this.typename);
                    Item2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Item{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Item2)) {
                return false;
            }
            Item2 that = (Item2) obj;
            // No null checks are needed because the constructor rules out null for both fields.
            if (!this.typename.equals(that.typename) || !this.fragments.equals(that.fragments)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static class Fragments {

            final VenueMapDetails venueMapDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public static final class Mapper {
                final VenueMapDetails.VenueMapDetailsMapper venueMapDetailsMapper = new VenueMapDetails.VenueMapDetailsMapper();

                /**
                 * Reads a VenueMapDetails from the current reader regardless of the type name and
                 * rejects a null result.
                 */
                public Fragments map(ResponseReader responseReader, String str) {
                    return new Fragments(Utils.checkNotNull(this.venueMapDetailsMapper.map(responseReader), "venueMapDetails == null"));
                }
            }

            public Fragments(VenueMapDetails venueMapDetails2) {
                // Required, so the equals and hashCode below call straight into the fragment.
                this.venueMapDetails = Utils.checkNotNull(venueMapDetails2, "venueMapDetails == null");
            }

            public VenueMapDetails getVenueMapDetails() {
                return this.venueMapDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (Fragments.this.venueMapDetails != null) {
                            Fragments.this.venueMapDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{venueMapDetails=" + this.venueMapDetails + "}";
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
                // Equality rests entirely on the venue fragment.
                if (!this.venueMapDetails.equals(((Fragments) obj).venueMapDetails)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // The single-field hash is the fragment hash XORed with the same constant used
                    // across this file.
                    this.cachedHashCode = 1000003 ^ this.venueMapDetails.hashCode();
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }
        }
    }
}
