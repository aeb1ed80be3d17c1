/*
 * Reads one ContentFeedItemSearchBar object out of an Apollo GraphQL response and writes it back
 * out. ContentFeedItemSearchBarDetailsMapper reads the six RESPONSE_FIELDS entries by index and
 * hands the values to the constructor. marshaller writes them in that same index order, so the
 * array order is the contract both sides share. Analytic2 and UrlAction2 each pair a __typename
 * with a fragments wrapper. Their mappers fill the wrapper through readConditional, and their
 * marshallers write __typename and then let the fragment write into the same writer. Every class
 * here computes its hashCode and toString once and caches them.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ContentFeedItemSearchBarDetails {
    final List<Analytic2> analytics;
    /**
     * hashCodeComputed marks the hash as cached, rather than a zero test on cachedHashCode, so a
     * hash that really comes out as 0 is still stored just once. volatile makes a value written by
     * one thread visible to others, and transient keeps all three caches out of Java
     * serialization.
     */
    private transient volatile int cachedHashCode;
    private transient volatile String cachedToString;
    private transient volatile boolean hashCodeComputed;
    final String id;
    final String feedPlaceholder;
    final String feedValueTitle;
    /**
     * Lists the __typename values this selection applies to, here only ContentFeedItemSearchBar.
     * It is filled in the static block and wrapped so callers cannot add or remove entries.
     */
    public static final List<String> POSSIBLE_TYPES;
    /**
     * Six field descriptors, from index 0 (__typename) to index 5 (urlAction). The mapper, the
     * constructor call and marshaller all rely on this order. Reordering the array without
     * changing all three would read or write values under the wrong names.
     */
    static final ResponseField[] RESPONSE_FIELDS;
    final String typename;
    final UrlAction2 urlAction;

    /**
     * Holds one element of the analytics list: its __typename and an AnalyticFragments wrapper.
     * The constructor requires both, so neither field is ever null.
     */
    public static class Analytic2 {
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        final String typename;
        private final AnalyticFragments fragments;
        /**
         * Index 0 reads __typename as a required string. Index 1 is a fragment field with the type
         * condition AnalyticProperty, and the mapper passes it to readConditional.
         */
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))};

        public Analytic2(String typename, AnalyticFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Two instances are equal when both typename and fragments are equal, and instanceof lets
         * a subclass instance compare equal too. Neither field needs a null check because the
         * constructor rejects null.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Analytic2) {
                Analytic2 analytic = (Analytic2) obj;
                return this.typename.equals(analytic.typename) && this.fragments.equals(analytic.fragments);
            }
            return false;
        }

        public AnalyticFragments getFragments() {
            return this.fragments;
        }

        /**
         * Folds the two field hashes with the factor 1000003, letting int multiplication wrap. For
         * example, a typename hash of 0 gives (0 ^ 1000003) * 1000003, which wraps to -721379959
         * before it is XORed with the fragments hash.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Writes __typename and then hands the same writer to the fragments marshaller. The
         * fragment's fields therefore land beside __typename in one object rather than under a
         * nested key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Analytic2.RESPONSE_FIELDS[0], Analytic2.this.typename);
                    Analytic2.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        public String toString() {
            // Builds the string on the first call and returns the same instance afterwards;
            // fragments contributes its own cached toString.
            if (this.cachedToString == null) {
                this.cachedToString = "Analytic{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        /**
         * Turns one analytics element into an Analytic2. Its fragmentsMapper is created once with
         * this mapper and reused for every element it maps.
         */
        public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
            final AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

            public Analytic2 map(ResponseReader responseReader) {
                // __typename is read first, and then readConditional drives the anonymous reader
                // for the fragment. Both results go to the constructor, which throws if either is
                // null.
                return new Analytic2(responseReader.readString(RESPONSE_FIELDS[0]), responseReader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
                    public AnalyticFragments read(String conditionalType, ResponseReader reader) {
                        // conditionalType is passed on, but AnalyticFragmentsMapper.map never
                        // looks at it and always maps through AnalyticProperty.Mapper.
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        /**
         * Wraps the AnalyticProperty fragment of one analytics element. The single field is
         * required, so equals and hashCode use it without null checks.
         */
        public static class AnalyticFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            final AnalyticProperty analyticPropertyDetails;

            public static final class AnalyticFragmentsMapper {
                final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

                public AnalyticFragments map(ResponseReader reader, String typename) {
                    AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
                    // A null result from the property mapper is turned into an exception here,
                    // with a message naming analyticPropertyDetails, before the constructor's own
                    // check runs.
                    return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
                }
            }

            public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
                this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
            }

            public AnalyticProperty getAnalyticPropertyDetails() {
                return this.analyticPropertyDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter responseWriter) {
                        if (analyticPropertyDetails != null) {
                            analyticPropertyDetails.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof AnalyticFragments) {
                    return this.analyticPropertyDetails.equals(((AnalyticFragments) obj).analyticPropertyDetails);
                }
                return false;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // XORs the property hash with 1000003 once, so a property hash of 0 gives
                    // 1000003. Equal details always give equal hashes, as equals requires.
                    this.cachedHashCode = this.analyticPropertyDetails.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{analyticPropertyDetails=" + this.analyticPropertyDetails + "}";
                }
                return this.cachedToString;
            }
        }
    }

    /**
     * Holds the urlAction object: a required __typename plus a UrlActionFragments wrapper. It is
     * built and written the same way as Analytic2, but with the type condition URLAction.
     */
    public static class UrlAction2 {
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        /**
         * Index 0 is __typename. Index 1 is the fragment field used by readConditional, limited to
         * the URLAction type.
         */
        static final ResponseField[] RESPONSE_FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))};
        final String typename;
        private final UrlActionFragments fragments;

        public UrlAction2(String typename, UrlActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof UrlAction2) {
                UrlAction2 urlAction = (UrlAction2) obj;
                return this.typename.equals(urlAction.typename) && this.fragments.equals(urlAction.fragments);
            }
            return false;
        }

        public UrlActionFragments getFragments() {
            return this.fragments;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Same fold as Analytic2.hashCode, ((typename hash ^ 1000003) * 1000003) ^
                // fragments hash, with int overflow wrapping; it is computed once.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * The fragment marshaller writes into the same writer right after __typename, so the
         * URLAction fields sit at this object's level.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(UrlAction2.RESPONSE_FIELDS[0], UrlAction2.this.typename);
                    UrlAction2.this.fragments.marshaller().marshal(responseWriter);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "UrlAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {
            final UrlActionFragments.UrlActionFragmentsMapper fragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

            /**
             * Reads __typename, then the URLAction fragment through readConditional. The
             * constructor rejects a null for either value.
             */
            public UrlAction2 map(ResponseReader responseReader) {
                return new UrlAction2(responseReader.readString(RESPONSE_FIELDS[0]), responseReader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlActionFragments>() {
                    public UrlActionFragments read(String conditionalType, ResponseReader reader) {
                        // conditionalType is forwarded but not used by
                        // UrlActionFragmentsMapper.map.
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        /**
         * Wraps the required UrlActionDetails fragment. Its mapper is created once per
         * UrlActionFragmentsMapper and reused on every call.
         */
        public static class UrlActionFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            final UrlActionDetails urlActionDetails;

            public static final class UrlActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public UrlActionFragments map(ResponseReader reader, String typename) {
                    UrlActionDetails urlActionDetails = this.urlActionDetailsMapper.map(reader);
                    // A null UrlActionDetails from the mapper throws here, with a message naming
                    // urlActionDetails.
                    return new UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }

            public UrlActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter responseWriter) {
                        if (urlActionDetails != null) {
                            urlActionDetails.marshaller().marshal(responseWriter);
                        }
                    }
                };
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof UrlActionFragments) {
                    return this.urlActionDetails.equals(((UrlActionFragments) obj).urlActionDetails);
                }
                return false;
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // Only the constant 1000003 is mixed in, so two wrappers with equal details
                    // always hash alike; a details hash of 0 gives 1000003.
                    this.cachedHashCode = this.urlActionDetails.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }
                return this.cachedToString;
            }
        }
    }

    /**
     * Entry point that maps one ContentFeedItemSearchBar object. It creates the two sub-mappers
     * once and reuses them on every call.
     */
    public static final class ContentFeedItemSearchBarDetailsMapper implements ResponseFieldMapper<ContentFeedItemSearchBarDetails> {
        final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();
        final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

        public ContentFeedItemSearchBarDetails map(ResponseReader responseReader) {
            // Here RESPONSE_FIELDS is the outer class's six-entry array. Entries are read in the
            // order __typename, id, analytics, feedPlaceholder, feedValueTitle, urlAction, which
            // matches the constructor's parameters. The id entry is built with
            // CustomScalarType.ID, so it is cast to ResponseField.CustomTypeField and read through g instead of b.
            return new ContentFeedItemSearchBarDetails(responseReader.readString(RESPONSE_FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]), responseReader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
                // Called once per list element. Each element is read as an object and mapped to an
                // Analytic2, keeping list order.
                public Analytic2 read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
                        public Analytic2 read(ResponseReader reader) {
                            return analyticMapper.map(reader);
                        }
                    });
                }
            }), responseReader.readString(RESPONSE_FIELDS[3]), responseReader.readString(RESPONSE_FIELDS[4]), responseReader.readObject(RESPONSE_FIELDS[5], new ResponseReader.ObjectReader<UrlAction2>() {
                // Maps the urlAction object. The field is optional, and the constructor stores
                // whatever readObject returns, without a check.
                public UrlAction2 read(ResponseReader reader) {
                    return urlActionMapper.map(reader);
                }
            }));
        }
    }

    /**
     * Only typename, id and feedValueTitle go through Utils.b. The other three are stored as
     * given. The analytics reference is kept as passed, and hashCode and toString are cached. Any
     * later change to that list is therefore not reflected in either.
     */
    public ContentFeedItemSearchBarDetails(String typename, String id, List<Analytic2> list, String feedPlaceholder, String feedValueTitle, UrlAction2 urlAction) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.analytics = list;
        this.feedPlaceholder = feedPlaceholder;
        this.feedValueTitle = Utils.checkNotNull(feedValueTitle, "feedValueTitle == null");
        this.urlAction = urlAction;
    }

    /**
     * Writes the six fields in RESPONSE_FIELDS index order, mirroring the order in which the
     * mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(ContentFeedItemSearchBarDetails.RESPONSE_FIELDS[0], ContentFeedItemSearchBarDetails.this.typename);
                // The cast holds because index 1 was built with forCustomType and
                // CustomScalarType.ID, and writeCustom takes that descriptor type.
                writer.writeCustom((ResponseField.CustomTypeField) ContentFeedItemSearchBarDetails.RESPONSE_FIELDS[1], ContentFeedItemSearchBarDetails.this.id);
                writer.writeList(ContentFeedItemSearchBarDetails.RESPONSE_FIELDS[2], ContentFeedItemSearchBarDetails.this.analytics, new ResponseWriter.ListWriter() {
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        // Each Analytic2 is written as a nested object through its own marshaller,
                        // in list order.
                        for (Iterator<Analytic2> it = items.iterator(); it.hasNext(); ) {
                            listItemWriter.writeObject(it.next().marshaller());
                        }
                    }
                });
                writer.writeString(ContentFeedItemSearchBarDetails.RESPONSE_FIELDS[3], ContentFeedItemSearchBarDetails.this.feedPlaceholder);
                writer.writeString(ContentFeedItemSearchBarDetails.RESPONSE_FIELDS[4], ContentFeedItemSearchBarDetails.this.feedValueTitle);
                // A missing urlAction is written as a null object instead of calling marshaller on
                // null.
                writer.writeObject(ContentFeedItemSearchBarDetails.RESPONSE_FIELDS[5], ContentFeedItemSearchBarDetails.this.urlAction != null ? ContentFeedItemSearchBarDetails.this.urlAction.marshaller() : null);
            }
        };
    }
    static {
        // The boolean argument marks a field as optional. __typename, id and feedValueTitle are
        // required and match the constructor's null checks. analytics, feedPlaceholder and
        // urlAction are optional and may be stored as null.
        RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()), ResponseField.forString("feedPlaceholder", "feedPlaceholder", null, true, Collections.emptyList()), ResponseField.forString("feedValueTitle", "feedValueTitle", null, false, Collections.emptyList()), ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList())};
        // Arrays.asList followed by unmodifiableList gives a fixed one-entry list that callers
        // cannot change.
        POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"ContentFeedItemSearchBar"}));
    }
    public List<Analytic2> getAnalytics() {
        return this.analytics;
    }

    public String getFeedPlaceholder() {
        return this.feedPlaceholder;
    }

    public String getFeedValueTitle() {
        return this.feedValueTitle;
    }

    public String getId() {
        return this.id;
    }

    public UrlAction2 getUrlAction() {
        return this.urlAction;
    }

    /**
     * Compares all six fields. typename, id and feedValueTitle use equals directly, since the
     * constructor forbids null for them. The three optional fields treat two nulls as equal and a
     * null against a value as different. Any mismatch falls through to return false.
     */
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof ContentFeedItemSearchBarDetails) {
            ContentFeedItemSearchBarDetails contentFeedItem = (ContentFeedItemSearchBarDetails) obj;
            if (typename.equals(contentFeedItem.typename) && id.equals(contentFeedItem.id)) {
                List<Analytic2> list = this.analytics;
                // List equality compares the Analytic2 elements pairwise and in order, so the same
                // elements in a different order are not equal.
                if (list == null ? contentFeedItem.analytics == null : list.equals(contentFeedItem.analytics)) {
                    String feedPlaceholder = this.feedPlaceholder;
                    if (feedPlaceholder == null ? contentFeedItem.feedPlaceholder == null : feedPlaceholder.equals(contentFeedItem.feedPlaceholder)) {
                        if (this.feedValueTitle.equals(contentFeedItem.feedValueTitle)) {
                            UrlAction2 urlAction = this.urlAction;
                            if (urlAction == null ? contentFeedItem.urlAction == null : urlAction.equals(contentFeedItem.urlAction)) {
                                return result;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Folds the six field hashes in declaration order with the factor 1000003, using 0 for a null
     * optional field. The result is stored on the first call.
     */
    public int hashCode() {
        int urlActionHash = 0;
        if (!this.hashCodeComputed) {
            // Example: with a typename hash of 0, the first step is 1000003 * 1000003, which wraps
            // to -721379959. That value is XORed with the id hash and multiplied again before
            // analytics is folded in.
            int hash = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
            List<Analytic2> list = this.analytics;
            int withAnalytics = (hash ^ (list == null ? 0 : list.hashCode())) * 1000003;
            String placeholder = this.feedPlaceholder;
            int withTitle = (((withAnalytics ^ (placeholder == null ? 0 : placeholder.hashCode())) * 1000003) ^ this.feedValueTitle.hashCode()) * 1000003;
            UrlAction2 urlAction = this.urlAction;
            if (urlAction != null) {
                urlActionHash = urlAction.hashCode();
            }
            // urlActionHash stays 0 when urlAction is null, so the XOR leaves withTitle unchanged.
            // The last field is not multiplied afterwards.
            this.cachedHashCode = withTitle ^ urlActionHash;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    /**
     * Built once and reused. The analytics list and urlAction contribute their own toString
     * output, or null when absent.
     */
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "ContentFeedItemSearchBarDetails{__typename=" + this.typename + ", id=" + this.id + ", analytics=" + this.analytics + ", feedPlaceholder=" + this.feedPlaceholder + ", feedValueTitle=" + this.feedValueTitle + ", urlAction=" + this.urlAction + "}";
        }
        return this.cachedToString;
    }
}
