/*
 * Models an offers widget read from a GraphQL response: a __typename, an optional list of offer
 * items, a required button and a session string. OffersWidgetDetailsMapper reads each part through
 * nested mappers, and marshaller writes the same fields back through a ResponseWriter in the same
 * order. Each offer item is read polymorphically. When the conditional read for
 * ContentFeedItemActivation produces an object, that object is used; any other item becomes an
 * AsOffersWidgetItem holding only its __typename. The button and each activation item wrap
 * fragment data that comes from the same response object as their own __typename. Every type
 * compares by value and caches its hash code and string after the first call.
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

public class OffersWidgetDetails {

    /**
     * The mapper and the marshaller address these by index: 0 __typename, 1 offerItems, 2 button,
     * 3 session. offerItems is the only field declared optional (the true flag); the other three
     * are required.
     */
    static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forList("offerItems", "offerItems", null, true, Collections.emptyList()),
            ResponseField.forObject("button", "button", null, false, Collections.emptyList()),
            ResponseField.forString("session", "session", null, false, Collections.emptyList())
    };

    /**
     * Holds the single GraphQL type name this widget shape is declared for.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("OffersWidget"));

    final String typename;
    final List<OfferItem> offerItems;
    final Button2 button;
    final String session;

    /**
     * Computed on the first toString call and kept afterwards. Later changes inside the offerItems
     * list would not appear in it.
     */
    private transient volatile String stringCache;

    /**
     * Filled before hashCodeComputed is set. Because both are volatile, a reader that sees the
     * flag as true also sees the finished value.
     */
    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * offerItems is stored as given and may be null when the response omits it. The other three
     * arguments are checked and throw if null.
     */
    public OffersWidgetDetails(final String typename,final List<OfferItem> offerItems,final Button2 button,final String session) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");;
        this.offerItems = offerItems;
        this.button = Utils.checkNotNull(button, "button == null");;
        this.session = Utils.checkNotNull(session, "session == null");;
    }

    /**
     * May return null; callers must check before iterating.
     */
    public List<OfferItem> getOfferItems() {
        return this.offerItems;
    }

    public Button2 getButton() {
        return this.button;
    }

    public String getSession() {
        return this.session;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(final ResponseWriter writer) {
                writer.writeString(fields[0], typename);

                // Each element is cast to the OfferItem interface, so an activation item and a
                // plain item each write their own shape through their own marshaller.
                writer.writeList(fields[1], offerItems, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Object item : items) {
                            listItemWriter.writeObject(((OfferItem) item).marshaller());
                        }
                    }
                });

                // The button writes its __typename and then its fragment fields into a nested
                // object under the button key.
                writer.writeObject(fields[2], button.marshaller());

                writer.writeString(fields[3], session);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OffersWidgetDetails) {
            OffersWidgetDetails that = (OffersWidgetDetails) o;
            // offerItems is the only field that may be null, so it alone gets a null-safe
            // comparison: two widgets with no list are equal on that field, while a null list and
            // an empty list are not.
            return this.typename.equals(that.typename)
                    && (this.offerItems == null ? that.offerItems == null : this.offerItems.equals(that.offerItems))
                    && this.button.equals(that.button)
                    && this.session.equals(that.session);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null offerItems contributes 0 to the mix. For example, with typename hash t and no
        // list, the running value after the second step is ((1000003 ^ t) * 1000003) ^ 0. Overflow
        // wraps silently.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (offerItems == null) ? 0 : offerItems.hashCode();
            h *= 1000003;
            h ^= button.hashCode();
            h *= 1000003;
            h ^= session.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    @Override
    public String toString() {
        if (stringCache == null) {
            stringCache = "OffersWidgetDetails{"
                    + "__typename=" + typename + ", "
                    + "offerItems=" + offerItems + ", "
                    + "button=" + button + ", "
                    + "session=" + session
                    + "}";
        }
        return stringCache;
    }

    public static final class OffersWidgetDetailsMapper implements ResponseFieldMapper<OffersWidgetDetails> {
        /**
         * Both nested mappers are built once per widget mapper and reused for every item and for
         * the button.
         */
        final OfferItem.OfferItemMapper offerItemMapper = new OfferItem.OfferItemMapper();

        final Button2.ButtonMapper buttonMapper = new Button2.ButtonMapper();

        @Override
        public OffersWidgetDetails map(ResponseReader reader) {
            final String __typename = reader.readString(fields[0]);
            // Each element of the offerItems list is read as an object and dispatched by
            // OfferItemMapper, which chooses the concrete item type.
            final List<OfferItem> offerItems = reader.readList(fields[1], new ResponseReader.ListReader<OfferItem>() {
                @Override
                public OfferItem read(ResponseReader.ListItemReader reader) {
                    return reader.readObject(new ResponseReader.ObjectReader<OfferItem>() {
                        @Override
                        public OfferItem read(ResponseReader reader) {
                            return offerItemMapper.map(reader);
                        }
                    });
                }
            });
            // The button is read as a nested object. Because the field is required, a null result
            // makes the constructor below throw.
            final Button2 button = reader.readObject(fields[2], new ResponseReader.ObjectReader<Button2>() {
                @Override
                public Button2 read(ResponseReader reader) {
                    return buttonMapper.map(reader);
                }
            });
            final String session = reader.readString(fields[3]);
            // The mapped values are passed in field order, and the constructor applies the null
            // rules for each one.
            return new OffersWidgetDetails(__typename, offerItems, button, session);
        }
    }

    /**
     * The widget's button. It keeps its own __typename and wraps the URLActionButton fragment data
     * read from the same object.
     */
    public static class Button2 {

        /**
         * Both entries use the __typename key. The second is a fragment spread with
         * URLActionButton as its type condition, and readConditional checks against that
         * condition.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))
        };

        final String typename;
        private final ButtonFragments fragments;

        private transient volatile String stringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both the type name and the fragments wrapper must be non-null.
         */
        public Button2(final String typename,final ButtonFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");;
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");;
        }

        public ButtonFragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // The fragment fields are written into the same writer immediately after
                    // __typename, without a nested key.
                    fragments.marshaller().marshal(writer);
                }
            };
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
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Button{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringCache;
        }

        public static final class ButtonMapper implements ResponseFieldMapper<Button2> {
            final ButtonFragments.ButtonFragmentsMapper fragmentsMapper = new ButtonFragments.ButtonFragmentsMapper();

            @Override
            public Button2 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // readConditional hands the resolved type name to the fragments mapper, which
                // ignores it.
                final ButtonFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ButtonFragments>() {
                    @Override
                    public ButtonFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Button2(__typename, fragments);
            }
        }

        /**
         * Holds the URL action button fragment data for one button. The constructor requires it.
         */
        public static class ButtonFragments {

            final UrlActionButtonDetails urlActionButtonDetails;

            private transient volatile String stringCache;

            private transient volatile int hashCodeCache;

            private transient volatile boolean hashCodeComputed;

            public ButtonFragments(final UrlActionButtonDetails urlActionButtonDetails) {
                // Because of this check, the null test in marshaller below always sees a value.
                this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");;
            }

            public UrlActionButtonDetails getUrlActionButtonDetails() {
                return this.urlActionButtonDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (urlActionButtonDetails != null) {
                            UrlActionButtonDetails $urlActionButtonDetails = urlActionButtonDetails;
                            $urlActionButtonDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ButtonFragments) {
                    ButtonFragments that = (ButtonFragments) o;
                    return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // The hash is 1000003 XOR the fragment's hash. A fragment hash of 5 would give
                    // 1000003 ^ 5 = 1000006.
                    h ^= urlActionButtonDetails.hashCode();
                    hashCodeCache = h;
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            @Override
            public String toString() {
                if (stringCache == null) {
                    stringCache = "Fragments{"
                            + "urlActionButtonDetails=" + urlActionButtonDetails
                            + "}";
                }
                return stringCache;
            }

            public static final class ButtonFragmentsMapper {
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                /**
                 * The fragment is always mapped, whatever the conditional type, and a null result
                 * throws before the wrapper is created.
                 */
                public ButtonFragments map(ResponseReader reader, String conditionalType) {
                    final UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsMapper.map(reader);
                    return new ButtonFragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
                }
            }
        }
    }

    /**
     * Common type for the elements of offerItems. The two implementations here,
     * AsContentFeedItemActivation and AsOffersWidgetItem, each supply a marshaller that writes
     * their own fields.
     */
    public interface OfferItem {
        ResponseFieldMarshaller marshaller();

        /**
         * Chooses the concrete item type for one list element. The check for the activation type
         * always runs before the fallback.
         */
        final class OfferItemMapper implements ResponseFieldMapper<OfferItem> {
            final AsContentFeedItemActivation.ContentFeedItemActivationMapper contentFeedItemActivationMapper = new AsContentFeedItemActivation.ContentFeedItemActivationMapper();

            final AsOffersWidgetItem.AsOffersWidgetItemMapper asOffersWidgetItemMapper = new AsOffersWidgetItem.AsOffersWidgetItemMapper();

            @Override
            public OfferItem map(ResponseReader reader) {
                // An inline-fragment field is built for each element, with
                // ContentFeedItemActivation as its type condition. The activation mapper's result
                // is returned only when this conditional read produces a non-null object.
                final AsContentFeedItemActivation asContentFeedItemActivation = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedItemActivation")), new ResponseReader.ConditionalTypeReader<AsContentFeedItemActivation>() {
                    @Override
                    public AsContentFeedItemActivation read(String conditionalType, ResponseReader reader) {
                        return contentFeedItemActivationMapper.map(reader);
                    }
                });
                // For example, an element with __typename ContentFeedItemActivation comes back as
                // AsContentFeedItemActivation. An element with any other type name, such as Promo,
                // comes back as AsOffersWidgetItem holding Promo.
                if (asContentFeedItemActivation != null) {
                    return asContentFeedItemActivation;
                }
                // Any other item type is read as a plain item
                return asOffersWidgetItemMapper.map(reader);
            }
        }
    }

    /**
     * Fallback item that keeps only the element's __typename and no other field.
     */
    public static class AsOffersWidgetItem implements OfferItem {

        /**
         * A single entry, read and written at index 0 by the mapper and the marshaller.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        private transient volatile String stringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        /**
         * The type name is required even for the fallback, so an element with no __typename throws
         * here.
         */
        public AsOffersWidgetItem(final String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsOffersWidgetItem) {
                AsOffersWidgetItem that = (AsOffersWidgetItem) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // The hash is 1000003 XOR the type name's hash, so two plain items with the same
                // type name hash and compare equal.
                h ^= typename.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "AsOffersWidgetItem{"
                        + "__typename=" + typename
                        + "}";
            }
            return stringCache;
        }

        /**
         * Reads only the __typename of the current element and ignores every other field.
         */
        public static final class AsOffersWidgetItemMapper implements ResponseFieldMapper<AsOffersWidgetItem> {
            @Override
            public AsOffersWidgetItem map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                return new AsOffersWidgetItem(__typename);
            }
        }
    }

    /**
     * Activation item: its __typename together with the ContentFeedItemActivation fragment data
     * read from the same element.
     */
    public static class AsContentFeedItemActivation implements OfferItem {

        /**
         * The fragment spread shares the __typename key, and its type condition is
         * ContentFeedItemActivation.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedItemActivation"))
        };

        final String typename;
        private final ContentFeedItemActivationFragments fragments;

        private transient volatile String stringCache;

        private transient volatile int hashCodeCache;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both values must be non-null. The fragments mapper always returns a wrapper, even when
         * the fragment data inside it is null.
         */
        public AsContentFeedItemActivation(final String typename,final ContentFeedItemActivationFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");;
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");;
        }

        public ContentFeedItemActivationFragments getFragments() {
            return this.fragments;
        }


        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // The fragment data is written flat after __typename in the same writer.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // An activation item never equals a plain item, even when their type names match,
            // because the instanceof check fails.
            if (o instanceof AsContentFeedItemActivation) {
                AsContentFeedItemActivation that = (AsContentFeedItemActivation) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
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
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "AsContentFeedItemActivation{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringCache;
        }

        public static final class ContentFeedItemActivationMapper implements ResponseFieldMapper<AsContentFeedItemActivation> {
            final ContentFeedItemActivationFragments.ContentFeedItemActivationFragmentsMapper fragmentsMapper = new ContentFeedItemActivationFragments.ContentFeedItemActivationFragmentsMapper();

            @Override
            public AsContentFeedItemActivation map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // The resolved type name is forwarded to the fragments mapper, which reads the
                // fragment only when that name is listed in
                // ContentFeedItemActivation.POSSIBLE_TYPES.
                final ContentFeedItemActivationFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemActivationFragments>() {
                    @Override
                    public ContentFeedItemActivationFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader,conditionalType);
                    }
                });
                return new AsContentFeedItemActivation(__typename, fragments);
            }
        }

        /**
         * Unlike the other fragment wrappers, this one may hold null when the conditional type
         * does not match.
         */
        public static class ContentFeedItemActivationFragments {

            final ContentFeedItemActivation contentFeedItemActivationDetails;

            private transient volatile String stringCache;

            private transient volatile int hashCodeCache;

            private transient volatile boolean hashCodeComputed;

            public ContentFeedItemActivationFragments(final ContentFeedItemActivation contentFeedItemActivationDetails) {
                // The value is stored without a null check. A null here means the fragment was not
                // read.
                this.contentFeedItemActivationDetails = contentFeedItemActivationDetails;
            }

            public ContentFeedItemActivation getContentFeedItemActivationDetails() {
                return this.contentFeedItemActivationDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // When the details are null, nothing is written, so the output for the
                        // item carries only its __typename.
                        if (contentFeedItemActivationDetails != null) {
                            ContentFeedItemActivation $contentFeedItemActivationDetails = contentFeedItemActivationDetails;
                            $contentFeedItemActivationDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ContentFeedItemActivationFragments) {
                    ContentFeedItemActivationFragments that = (ContentFeedItemActivationFragments) o;
                    // Two wrappers that both hold null are equal; a null and a non-null value are
                    // not.
                    return this.contentFeedItemActivationDetails == null
                            ? that.contentFeedItemActivationDetails == null
                            : this.contentFeedItemActivationDetails.equals(that.contentFeedItemActivationDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // Null details contribute 0, so the hash of an empty wrapper is 1000003 ^ 0 =
                    // 1000003.
                    h ^= (contentFeedItemActivationDetails == null) ? 0 : contentFeedItemActivationDetails.hashCode();
                    hashCodeCache = h;
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            @Override
            public String toString() {
                if (stringCache == null) {
                    stringCache = "Fragments{"
                            + "contentFeedItemActivationDetails=" + contentFeedItemActivationDetails
                            + "}";
                }
                return stringCache;
            }

            public static final class ContentFeedItemActivationFragmentsMapper {
                /**
                 * Created once per fragments mapper and reused for each activation item.
                 */
                final ContentFeedItemActivation.Mapper contentFeedItemActivationDetailsMapper = new ContentFeedItemActivation.Mapper();

                public ContentFeedItemActivationFragments map(ResponseReader reader, String conditionalType) {
                    // Details are only read when the conditional type matches
                    ContentFeedItemActivation contentFeedItemActivationDetails = null;
                    // For example, when conditionalType is a name listed in POSSIBLE_TYPES, the
                    // details are mapped. For any other name, the details stay null, but a wrapper
                    // is still returned so that the non-null check on fragments in
                    // AsContentFeedItemActivation passes.
                    if (ContentFeedItemActivation.POSSIBLE_TYPES.contains(conditionalType)) {
                        contentFeedItemActivationDetails = contentFeedItemActivationDetailsMapper.map(reader);
                    }
                    return new ContentFeedItemActivationFragments(contentFeedItemActivationDetails);
                }
            }
        }
    }
}
