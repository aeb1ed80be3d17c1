/*
 * Models one large-icon content feed item as an immutable value that is read from and written back
 * to a GraphQL response through Apollo's ResponseReader and ResponseWriter.
 * ContentFeedItemIconLargeDetailsMapper reads each field by its position in RESPONSE_FIELDS and
 * passes the nested analytics entries, the icon and the URL action to their own mappers. Each
 * nested mapper reads __typename and then hands the same reader to a fragments mapper, which
 * builds the shared fragment model (AnalyticProperty, ImageDetails or UrlActionDetails). The
 * marshallers reverse this and write the same fields in the same order. Every class caches its
 * hashCode and toString after first use, which stays correct because all data fields are final.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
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
 * Holds a feed item's data once parsed: __typename, id and icon are required by the constructor,
 * and analytics, title, subtitle and urlAction may be null.
 */
public class ContentFeedItemIconLargeDetails {

    /**
     * Both the mapper and the marshaller index these descriptors by position: 0 typename, 1 id, 2
     * analytics, 3 title, 4 subtitle, 5 icon, 6 urlAction. Inserting or reordering an entry shifts
     * every index in both places. The boolean marks whether a field may be null, which matches the
     * constructor's checks. Title and subtitle have response names (nullableTitle,
     * nullableSubtitle) that differ from their schema field names, so those aliases are the keys
     * that are read and written.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
            ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
            ResponseField.forString("nullableTitle", "title", null, true, Collections.emptyList()),
            ResponseField.forString("nullableSubtitle", "subtitle", null, true, Collections.emptyList()),
            ResponseField.forObject("icon", "icon", null, false, Collections.emptyList()),
            ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList())
    };

    /**
     * Holds the one __typename value this details type is declared for, wrapped unmodifiable so
     * the shared static list cannot be altered through this reference.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"ContentFeedItemIconLarge"}));

    final String typename;

    final String id;

    final List<Analytic2> analytics;

    final String title;

    final String subtitle;

    final Icon2 icon;

    final UrlAction2 urlAction;

    /**
     * Filled on the first toString call. Being transient keeps it out of Java serialization, and
     * being volatile makes the built string visible to other threads.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    /**
     * A flag separate from cachedHashCode, so that a hash that happens to be 0 is still treated as
     * computed and is not rebuilt on every call.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Utils.checkNotNull rejects a null typename, id or icon with the given message. The analytics
     * list reference is stored as passed, so the caller should not change it afterwards, because
     * hashCode and toString freeze their results on first use.
     */
    public ContentFeedItemIconLargeDetails(String typename, String id, List<Analytic2> analytics, String title, String subtitle, Icon2 icon, UrlAction2 urlAction) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.analytics = analytics;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = Utils.checkNotNull(icon, "icon == null");
        this.urlAction = urlAction;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentFeedItemIconLargeDetails) {
            ContentFeedItemIconLargeDetails that = (ContentFeedItemIconLargeDetails) o;
            // The required fields are compared directly, since the constructor guarantees they are
            // non-null. Each nullable field counts as equal when both sides are null, and
            // otherwise uses its own equals. The analytics lists match only if they have the same
            // Analytic2 elements in the same order.
            return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
                    && (this.title == null ? that.title == null : this.title.equals(that.title))
                    && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle))
                    && this.icon.equals(that.icon)
                    && (this.urlAction == null ? that.urlAction == null : this.urlAction.equals(that.urlAction));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once and cached
        if (!hashCodeComputed) {
            // Multiplies by 1000003 before each XOR, so swapping two fields' values changes the
            // result, and a null field contributes 0. For example, a single field with hash 65
            // would give 1 * 1000003 ^ 65 = 999938.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= (analytics == null) ? 0 : analytics.hashCode();
            h *= 1000003;
            h ^= (title == null) ? 0 : title.hashCode();
            h *= 1000003;
            h ^= (subtitle == null) ? 0 : subtitle.hashCode();
            h *= 1000003;
            h ^= icon.hashCode();
            h *= 1000003;
            h ^= (urlAction == null) ? 0 : urlAction.hashCode();
            // The hash is stored before the flag is set. Both are volatile, so a thread that sees
            // hashCodeComputed as true is sure to see the finished hash and not the default 0.
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        // Two threads may both build the string at once, but they produce the same text from the
        // same final fields, so either write is fine.
        if (cachedToString == null) {
            cachedToString = "ContentFeedItemIconLargeDetails{__typename=" + typename + ", id=" + id + ", analytics=" + analytics
                    + ", nullableTitle=" + title + ", nullableSubtitle=" + subtitle + ", icon=" + icon + ", urlAction=" + urlAction + "}";
        }
        return cachedToString;
    }

    public String getId() {
        return this.id;
    }

    public List<Analytic2> getAnalytics() {
        return this.analytics;
    }

    public Icon2 getIcon() {
        return this.icon;
    }

    /**
     * Returns a marshaller bound to this instance that writes nothing until marshal is called. It
     * must emit the fields in the same order and with the same descriptors that the mapper reads.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(RESPONSE_FIELDS[0], ContentFeedItemIconLargeDetails.this.typename);
                writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], ContentFeedItemIconLargeDetails.this.id);
                // Each list element is written as a nested object through its own Analytic2
                // marshaller, which mirrors how the mapper reads each element through
                // analyticMapper.
                writer.writeList(RESPONSE_FIELDS[2], ContentFeedItemIconLargeDetails.this.analytics, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Analytic2 aList : (List<Analytic2>) items) {
                            listItemWriter.writeObject(aList.marshaller());
                        }
                    }
                });
                writer.writeString(RESPONSE_FIELDS[3], ContentFeedItemIconLargeDetails.this.title);
                writer.writeString(RESPONSE_FIELDS[4], ContentFeedItemIconLargeDetails.this.subtitle);
                // No null guard is needed here, because the constructor has already rejected a
                // null icon. The URL action on the next line may be null and is written as a null
                // object.
                writer.writeObject(RESPONSE_FIELDS[5], ContentFeedItemIconLargeDetails.this.icon.marshaller());
                writer.writeObject(RESPONSE_FIELDS[6], ContentFeedItemIconLargeDetails.this.urlAction != null ? ContentFeedItemIconLargeDetails.this.urlAction.marshaller() : null);
            }
        };
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public UrlAction2 getUrlAction() {
        return this.urlAction;
    }

    /**
     * Turns one response object into ContentFeedItemIconLargeDetails. The nested mappers are
     * created once per mapper instance and reused for every list element and object it reads.
     */
    public static final class ContentFeedItemIconLargeDetailsMapper implements ResponseFieldMapper<ContentFeedItemIconLargeDetails> {

        final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

        final Icon2.IconMapper iconMapper = new Icon2.IconMapper();

        final UrlAction2.UrlActionMapper urlActionMapper = new UrlAction2.UrlActionMapper();

        @Override
        public ContentFeedItemIconLargeDetails map(ResponseReader responseReader) {
            // Reads the fields in the same index order that the marshaller writes them.
            final String __typename = responseReader.readString(RESPONSE_FIELDS[0]);
            // The id is read as the ID custom scalar. The cast needs the adapter for that scalar
            // to yield a String; any other type fails with ClassCastException.
            final String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
            // Each element of the analytics list is read as a nested object and turned into an
            // Analytic2 by the shared analyticMapper.
            final List<Analytic2> analytics = responseReader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<Analytic2>() {
                @Override
                public Analytic2 read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Analytic2>() {
                        @Override
                        public Analytic2 read(ResponseReader reader) {
                            return analyticMapper.map(reader);
                        }
                    });
                }
            });
            final String title = responseReader.readString(RESPONSE_FIELDS[3]);
            final String subtitle = responseReader.readString(RESPONSE_FIELDS[4]);
            // The icon is declared non-nullable. If the reader still returns null, the
            // constructor's check rejects it, so no instance is built without an icon.
            final Icon2 icon = responseReader.readObject(RESPONSE_FIELDS[5], new ResponseReader.ObjectReader<Icon2>() {
                @Override
                public Icon2 read(ResponseReader reader) {
                    return iconMapper.map(reader);
                }
            });
            final UrlAction2 urlAction = responseReader.readObject(RESPONSE_FIELDS[6], new ResponseReader.ObjectReader<UrlAction2>() {
                @Override
                public UrlAction2 read(ResponseReader reader) {
                    return urlActionMapper.map(reader);
                }
            });
            // Title, subtitle, analytics and urlAction pass through as read, including null.
            return new ContentFeedItemIconLargeDetails(__typename, id, analytics, title, subtitle, icon, urlAction);
        }
    }

    /**
     * An analytics entry is just its __typename plus the AnalyticProperty fragment data read from
     * the same response object.
     */
    public static class Analytic2 {

        /**
         * Entry 1 is a fragment field keyed on __typename with the type condition
         * AnalyticProperty. readConditional in AnalyticMapper uses it to get the type name and a
         * reader for the fragment's fields.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
        };

        final String typename;

        private final AnalyticFragments fragments;

        private transient volatile String cachedToString;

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
            }
            if (o instanceof Analytic2) {
                Analytic2 that = (Analytic2) o;
                // Both fields are non-null by construction, so they are compared without null
                // checks.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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
                cachedToString = "Analytic{__typename=" + typename + ", fragments=" + fragments + "}";
            }
            return cachedToString;
        }

        public AnalyticFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Analytic2.this.typename);
                    // The fragment writes its own fields into the same writer, so they sit flat
                    // beside __typename and not in a nested object. This is the same layout the
                    // mapper reads them from.
                    Analytic2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Wraps the AnalyticProperty fragment read from an analytics entry and requires it to be
         * non-null.
         */
        public static class AnalyticFragments {

            final AnalyticProperty analyticPropertyDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
                this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof AnalyticFragments) {
                    AnalyticFragments that = (AnalyticFragments) o;
                    return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= analyticPropertyDetails.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{analyticPropertyDetails=" + analyticPropertyDetails + "}";
                }
                return cachedToString;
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
                 * Builds AnalyticProperty from the reader that holds the entry's own fields. A
                 * null result fails the null check before it reaches the constructor.
                 */
                public AnalyticFragments map(ResponseReader responseReader, String contentFeedItemIconLargeTypename) {
                    final AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(responseReader);
                    return new AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
                }
            }
        }

        /**
         * Reads __typename and then hands the same reader, with the type name readConditional
         * supplies, to fragmentsMapper.
         */
        public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {

            final AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new AnalyticFragments.AnalyticFragmentsMapper();

            @Override
            public Analytic2 map(ResponseReader responseReader) {
                final String __typename = responseReader.readString(RESPONSE_FIELDS[0]);
                // Whatever readConditional returns becomes fragments, and the Analytic2
                // constructor rejects a null value.
                final AnalyticFragments fragments = responseReader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticFragments>() {
                    @Override
                    public AnalyticFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Analytic2(__typename, fragments);
            }
        }
    }

    /**
     * The large icon as its __typename plus the ImageDetails fragment. It is built and written the
     * same way as Analytic2, with the type condition Image.
     */
    public static class Icon2 {

        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
        };

        final String typename;

        private final IconFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public Icon2(String typename, IconFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Icon2) {
                Icon2 that = (Icon2) o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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
                cachedToString = "Icon{__typename=" + typename + ", fragments=" + fragments + "}";
            }
            return cachedToString;
        }

        public IconFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Icon2.this.typename);
                    // After __typename, the ImageDetails fields are written directly into the
                    // icon's own writer.
                    Icon2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Wraps the required ImageDetails fragment of an icon.
         */
        public static class IconFragments {

            final ImageDetails imageDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public IconFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof IconFragments) {
                    IconFragments that = (IconFragments) o;
                    return this.imageDetails.equals(that.imageDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= imageDetails.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{imageDetails=" + imageDetails + "}";
                }
                return cachedToString;
            }

            public ImageDetails getImageDetails() {
                return this.imageDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (IconFragments.this.imageDetails != null) {
                            IconFragments.this.imageDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class IconFragmentsMapper {

                final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

                public IconFragments map(ResponseReader responseReader, String contentFeedItemIconLargeTypename) {
                    // Reads ImageDetails from the icon object's own fields and rejects a null
                    // result before construction.
                    final ImageDetails imageDetails = imageDetailsMapper.map(responseReader);
                    return new IconFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                }
            }
        }

        public static final class IconMapper implements ResponseFieldMapper<Icon2> {

            final IconFragments.IconFragmentsMapper fragmentsMapper = new IconFragments.IconFragmentsMapper();

            @Override
            public Icon2 map(ResponseReader responseReader) {
                final String __typename = responseReader.readString(RESPONSE_FIELDS[0]);
                // The icon's fragment data comes from readConditional on the Image-conditioned
                // field. A null result makes the Icon2 constructor fail.
                final IconFragments fragments = responseReader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<IconFragments>() {
                    @Override
                    public IconFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Icon2(__typename, fragments);
            }
        }
    }

    /**
     * The optional URL action as its __typename plus the UrlActionDetails fragment, with the type
     * condition URLAction. It is only built when the outer urlAction field is present.
     */
    public static class UrlAction2 {

        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
        };

        final String typename;

        private final UrlActionFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public UrlAction2(String typename, UrlActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UrlAction2) {
                UrlAction2 that = (UrlAction2) o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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
                cachedToString = "UrlAction{__typename=" + typename + ", fragments=" + fragments + "}";
            }
            return cachedToString;
        }

        public UrlActionFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], UrlAction2.this.typename);
                    // The URL action's detail fields are written flat after __typename, matching
                    // how UrlActionFragmentsMapper reads them.
                    UrlAction2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Wraps the required UrlActionDetails fragment of a URL action.
         */
        public static class UrlActionFragments {

            final UrlActionDetails urlActionDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public UrlActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof UrlActionFragments) {
                    UrlActionFragments that = (UrlActionFragments) o;
                    return this.urlActionDetails.equals(that.urlActionDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= urlActionDetails.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{urlActionDetails=" + urlActionDetails + "}";
                }
                return cachedToString;
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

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

            public static final class UrlActionFragmentsMapper {

                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public UrlActionFragments map(ResponseReader responseReader, String contentFeedItemIconLargeTypename) {
                    // Reads UrlActionDetails from the action object's own fields and rejects a
                    // null result.
                    final UrlActionDetails urlActionDetails = urlActionDetailsMapper.map(responseReader);
                    return new UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }
        }

        public static final class UrlActionMapper implements ResponseFieldMapper<UrlAction2> {

            final UrlActionFragments.UrlActionFragmentsMapper fragmentsMapper = new UrlActionFragments.UrlActionFragmentsMapper();

            @Override
            public UrlAction2 map(ResponseReader responseReader) {
                final String __typename = responseReader.readString(RESPONSE_FIELDS[0]);
                // The same pattern as the icon and analytics mappers: readConditional yields the
                // type name and reader, and fragmentsMapper builds the wrapper.
                final UrlActionFragments fragments = responseReader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<UrlActionFragments>() {
                    @Override
                    public UrlActionFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new UrlAction2(__typename, fragments);
            }
        }
    }
}
