/*
 * Holds the typed result of a GraphQL content feed screen query and converts it to and from
 * Apollo's ResponseReader and ResponseWriter. Each nested data class pairs a static ResponseField
 * table with final fields set in a null-checking constructor, a marshaller that writes those
 * fields back, and a Mapper whose map method reads them and calls that constructor. Parsing starts
 * at ContentFeedScreenDataMapper and descends through the feed, context, inline header, sections,
 * floating card and screen header mappers. Polymorphic members (screen header, nav bar item, title
 * view) are chosen by trying inline fragments keyed on __typename in turn, with a generic class as
 * fallback. Wrapper classes such as Context2, Hero or Action keep only __typename and hand their
 * content to a Fragments holder built by a shared fragment mapper. Every data class caches its
 * hashCode and toString lazily in volatile fields, and all of its data fields are final and set
 * only in the constructor.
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

/**
 * Root result object: an optional screen header and a required feed, tagged with __typename.
 * Instances come out of ContentFeedScreenDataMapper and go back through marshaller(); equality is
 * by value over all three fields, so two separately parsed copies of the same response compare
 * equal and hash alike.
 */
public class ContentFeedScreenData {
    /**
     * Field table shared by the marshaller and the mapper: index 0 is __typename, 1 is header, 2
     * is feed, and both sides address entries by these positions, so inserting or reordering
     * entries means updating every fields[n] use below. The fourth factory argument is the
     * optional flag; only header is marked true, matching the constructor, which lets header alone
     * be null.
     */
    static final ResponseField[] fields = new ResponseField[]{
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forObject("header", "header", null, true, Collections.emptyList()),
            ResponseField.forObject("feed", "feed", null, false, Collections.emptyList())
    };

    final String typename;
    final ContentFeedScreenHeader header;
    final Feed feed;
    /**
     * The single GraphQL type name this selection applies to, wrapped unmodifiable so callers
     * cannot alter the shared static list; add or remove calls on it throw
     * UnsupportedOperationException.
     */
    public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("ContentFeedScreen"));
    /**
     * Lazily filled caches for toString and hashCode. They are volatile so that a value stored by
     * one thread is seen by others, and transient so that Java serialization leaves them out; they
     * can always be rebuilt from the final data fields.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeCalculated;

    /**
     * Requires typename and feed and accepts a null header, mirroring the optional flags in
     * fields. Utils.checkNotNull throws a NullPointerException carrying the given message, so a
     * response lacking __typename or feed fails here instead of producing a half-built object.
     */
    public ContentFeedScreenData(String typename, ContentFeedScreenHeader header, Feed feed) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.header = header;
        this.feed = Utils.checkNotNull(feed, "feed == null");
    }

    /**
     * Value equality over typename, header and feed; the instanceof test also yields false for a
     * null argument. Only header needs the null-aware comparison, since the constructor guarantees
     * the other two. Header comparison delegates to the concrete header class, and each of those
     * tests instanceof its own class, so headers of different subtypes never match.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj instanceof ContentFeedScreenData) {
            ContentFeedScreenData that2 = (ContentFeedScreenData)obj;
            return this.typename.equals(that2.typename) && (this.header == null ? that2.header == null : this.header.equals(that2.header)) && this.feed.equals(that2.feed);
        }
        else {
            return false;
        }
    }

    /**
     * Folds the fields with multiply-then-xor: start at 1, multiply by 1000003, xor in the next
     * field's hash, repeat; a null header contributes 0. Int arithmetic wraps silently, for
     * instance 1000003 * 1000003 would be 1000006000009, which Java stores as -721379959, so
     * negative results are normal. The fields folded here must stay those compared in equals.
     */
    public int hashCode() {
        if (!this.hashCodeCalculated) {
            int h2 = 1;
            h2 *= 1000003;
            h2 ^= this.typename.hashCode();
            h2 *= 1000003;
            h2 ^= this.header == null ? 0 : this.header.hashCode();
            h2 *= 1000003;
            h2 ^= this.feed.hashCode();
            // The value is stored before the flag is raised; with both volatile, a thread that
            // sees hashCodeCalculated as true also sees the finished cachedHashCode. Reversing
            // these two lines could let another thread return the default 0. Threads racing
            // through the block all compute the same number, so the repeated work has no effect on
            // the result.
            this.cachedHashCode = h2;
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    /**
     * Builds the description once and returns the cached string afterwards; two threads making the
     * first call at the same time may each build it, and the last write wins. Nested objects
     * appear through their own toString.
     */
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "ContentFeedScreenDetails{__typename=" + this.typename + ", header=" + this.header + ", feed=" + this.feed + "}";
        }
        return this.cachedToString;
    }

    public Feed getFeed() {
        return this.feed;
    }

    public ContentFeedScreenHeader getHeader() {
        return this.header;
    }

    /**
     * Returns a new callback on every call that captures this instance and writes __typename, the
     * header and the feed at their table positions. Nested objects are not expanded here: each
     * supplies its own marshaller, which the writer runs for that field.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(fields[0], ContentFeedScreenData.this.typename);
                // An absent header is passed as a null marshaller rather than dereferenced, so the
                // optional field can be written without a header object.
                writer.writeObject(fields[1], ContentFeedScreenData.this.header != null ? ContentFeedScreenData.this.header.marshaller() : null);
                writer.writeObject(fields[2], ContentFeedScreenData.this.feed.marshaller());
            }
        };
    }

    /**
     * Entry point for parsing a ContentFeedScreen object. The child mappers are created once with
     * this mapper and kept in final fields, so one instance can parse many responses; the mapper
     * itself stores nothing between calls.
     */
    public static final class ContentFeedScreenDataMapper implements ResponseFieldMapper<ContentFeedScreenData> {
        final ContentFeedScreenHeader.ContentFeedScreenHeaderMapper contentFeedScreenHeaderMapper=new ContentFeedScreenHeader.ContentFeedScreenHeaderMapper();
        final Feed.FeedMapper feedMapper=new Feed.FeedMapper();

        /**
         * Reads __typename, then header, then feed, and passes them to the constructor. The
         * ObjectReader callbacks run when the reader descends into the nested object; header may
         * come back null and the constructor accepts that, while a null feed or __typename ends in
         * the constructor's null check.
         */
        public ContentFeedScreenData map(ResponseReader reader) {
            String __typename=reader.readString(fields[0]);
            // The header is polymorphic, so the callback defers to ContentFeedScreenHeaderMapper,
            // which picks the concrete header class from __typename.
            ContentFeedScreenHeader header=reader.readObject(fields[1], new ResponseReader.ObjectReader<ContentFeedScreenHeader>() {
                public ContentFeedScreenHeader read(ResponseReader reader) {
                    return contentFeedScreenHeaderMapper.map(reader);
                }
            });
            Feed feed=reader.readObject(fields[2], new ResponseReader.ObjectReader<Feed>() {
                public Feed read(ResponseReader reader) {
                    return feedMapper.map(reader);
                }
            });

            // All validation of required values happens in this constructor call, not during the
            // reads above.
            return new ContentFeedScreenData(__typename, header, feed);
        }
    }

    /**
     * Body of the screen: an ID-typed id, a session string, a context, the sections, and an
     * optional inline header and floating action card. Each nested object is itself a wrapper that
     * resolves a named fragment, so the concrete data lives one level further down in their
     * Fragments holders.
     */
    public static class Feed {
        /**
         * Positions 0 to 6 are used by both marshaller and FeedMapper. id at index 1 is built with
         * forCustomType and the ID scalar, which is why both sides cast fields[1] to
         * ResponseField.CustomTypeField; inlineHeader (4) and floatingActionCard (6) are the only
         * entries marked optional.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
                ResponseField.forString("session", "session", null, false, Collections.emptyList()),
                ResponseField.forObject("context", "context", null, false, Collections.emptyList()),
                ResponseField.forObject("inlineHeader", "inlineHeader", null, true, Collections.emptyList()),
                ResponseField.forObject("sectionsResponse", "sectionsResponse", null, false, Collections.emptyList()),
                ResponseField.forObject("floatingActionCard", "floatingActionCard", null, true, Collections.emptyList())
        };

        final String typename;
        final String id;
        final String session;
        final Context2 context;
        final InlineHeader inlineHeader;
        final SectionsResponse sectionsResponse;
        final FloatingActionCard2 floatingActionCard;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Null checks follow the optional flags: typename, id, session, context and
         * sectionsResponse must be present, while inlineHeader and floatingActionCard may be null.
         * Checks run in parameter order, so with several values missing the message names the
         * first of them.
         */
        public Feed(String typename, String id, String session, Context2 context, InlineHeader inlineHeader, SectionsResponse sectionsResponse, FloatingActionCard2 floatingActionCard) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.session = Utils.checkNotNull(session, "session == null");
            this.context = Utils.checkNotNull(context, "context == null");
            this.inlineHeader = inlineHeader;
            this.sectionsResponse = Utils.checkNotNull(sectionsResponse, "sectionsResponse == null");
            this.floatingActionCard = floatingActionCard;
        }

        /**
         * Compares all seven fields; the two optional ones use the null-aware form and the rest
         * rely on the constructor's guarantees. Any field added to hashCode must also be compared
         * here, otherwise two equal objects could produce different hashes.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof Feed) {
                Feed that = (Feed)obj;
                return this.typename.equals(that.typename) && this.id.equals(that.id) && this.session.equals(that.session) && this.context.equals(that.context) && (this.inlineHeader == null ? that.inlineHeader == null : this.inlineHeader.equals(that.inlineHeader)) && this.sectionsResponse.equals(that.sectionsResponse) && (this.floatingActionCard == null ? that.floatingActionCard == null : this.floatingActionCard.equals(that.floatingActionCard));
            }
            else {
                return false;
            }
        }

        /**
         * Same fold as the root class over seven fields in declaration order. An absent
         * inlineHeader or floatingActionCard adds 0 at its step, so a Feed without a card can
         * share a hash with one whose card hashes to 0; equals still tells them apart.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.id.hashCode();
                h2 *= 1000003;
                h2 ^= this.session.hashCode();
                h2 *= 1000003;
                h2 ^= this.context.hashCode();
                h2 *= 1000003;
                h2 ^= this.inlineHeader == null ? 0 : this.inlineHeader.hashCode();
                h2 *= 1000003;
                h2 ^= this.sectionsResponse.hashCode();
                h2 *= 1000003;
                h2 ^= this.floatingActionCard == null ? 0 : this.floatingActionCard.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches the rendering; context, sections and the optional members print through their own
         * toString, and absent optional members print as null.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Feed{__typename=" + this.typename + ", id=" + this.id + ", session=" + this.session + ", context=" + this.context + ", inlineHeader=" + this.inlineHeader + ", sectionsResponse=" + this.sectionsResponse + ", floatingActionCard=" + this.floatingActionCard + "}";
            }
            return this.cachedToString;
        }

        public Context2 getContext() {
            return this.context;
        }

        public FloatingActionCard2 getFloatingActionCard() {
            return this.floatingActionCard;
        }

        public String getId() {
            return this.id;
        }

        public InlineHeader getInlineHeader() {
            return this.inlineHeader;
        }

        /**
         * Writes all seven fields in table order. Required nested objects are dereferenced
         * directly because the constructor already rejected null for them; only inlineHeader and
         * floatingActionCard need the null guard.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Feed.this.typename);
                    // The id travels as the ID custom scalar, so it goes through writeCustom with
                    // the table entry cast to CustomTypeField; the cast holds only while index 1
                    // stays a forCustomType entry.
                    writer.writeCustom((ResponseField.CustomTypeField)fields[1], Feed.this.id);
                    writer.writeString(fields[2], Feed.this.session);
                    writer.writeObject(fields[3], Feed.this.context.marshaller());
                    writer.writeObject(fields[4], Feed.this.inlineHeader != null ? Feed.this.inlineHeader.marshaller() : null);
                    writer.writeObject(fields[5], Feed.this.sectionsResponse.marshaller());
                    writer.writeObject(fields[6], Feed.this.floatingActionCard != null ? Feed.this.floatingActionCard.marshaller() : null);
                }
            };
        }

        public SectionsResponse getSectionsResponse() {
            return this.sectionsResponse;
        }

        public String getSession() {
            return this.session;
        }

        /**
         * Builds Feed objects, delegating each nested object to a dedicated mapper created once
         * and kept for the mapper's lifetime.
         */
        public static final class FeedMapper implements ResponseFieldMapper<Feed> {
            final Context2.ContextMapper contextMapper=new Context2.ContextMapper();
            final InlineHeader.InlineHeaderMapper inlineHeaderMapper=new InlineHeader.InlineHeaderMapper();
            final SectionsResponse.SectionsResponseMapper sectionsResponseMapper=new SectionsResponse.SectionsResponseMapper();
            final FloatingActionCard2.FloatingActionCardMapper floatingActionCardMapper=new FloatingActionCard2.FloatingActionCardMapper();

            /**
             * Reads fields 0 to 6 and hands them to the Feed constructor, so a required value that
             * comes back null surfaces as that constructor's exception rather than here.
             */
            public Feed map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // readCustomType is generic and its result is assigned to a String, so the adapter
                // behind the ID scalar must produce a String or the assignment fails with a
                // ClassCastException.
                String id=reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String session=reader.readString(fields[2]);
                Context2 context=reader.readObject(fields[3], new ResponseReader.ObjectReader<Context2>() {
                    public Context2 read(ResponseReader reader) {
                        return contextMapper.map(reader);
                    }
                });
                // inlineHeader is optional in the table, so this read may give null; the callback
                // only runs for an object that is present.
                InlineHeader inlineHeader=reader.readObject(fields[4], new ResponseReader.ObjectReader<InlineHeader>() {
                    public InlineHeader read(ResponseReader reader) {
                        return inlineHeaderMapper.map(reader);
                    }
                });
                // sectionsResponse is required; a null result here makes the Feed constructor
                // throw.
                SectionsResponse sectionsResponse=reader.readObject(fields[5], new ResponseReader.ObjectReader<SectionsResponse>() {
                    public SectionsResponse read(ResponseReader reader) {
                        return sectionsResponseMapper.map(reader);
                    }
                });
                // floatingActionCard is optional in the table, so this read may give null, which
                // the Feed constructor accepts.
                FloatingActionCard2 floatingActionCard=reader.readObject(fields[6], new ResponseReader.ObjectReader<FloatingActionCard2>() {
                    public FloatingActionCard2 read(ResponseReader reader) {
                        return floatingActionCardMapper.map(reader);
                    }
                });

                return new Feed(__typename, id, session, context, inlineHeader, sectionsResponse, floatingActionCard);
            }
        }
    }

    /**
     * Wrapper for the feed's context object: it keeps __typename and a ContextFragments holder,
     * and all real content comes from the ContentFeedContext fragment inside that holder. Reaching
     * the data therefore takes getFragments().getContentFeedContextDetails().
     */
    public static class Context2 {
        /**
         * Index 0 reads __typename as a plain string; index 1 is a fragment entry keyed on the
         * same __typename response name with the type condition ContentFeedContext. The mapper
         * uses index 1 with readConditional, while the marshaller writes only index 0 and lets the
         * fragment write its own fields.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedContext"))

        };

        final String typename;
        private final ContextFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both arguments are required; if readConditional returns null instead of a
         * ContextFragments, construction fails here with the fragments message.
         */
        public Context2(String typename, ContextFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Two contexts are equal when their type names match and their fragment holders are equal,
         * which in turn compares the contained ContentFeedContext values.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof Context2) {
                Context2 that = (Context2)obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold, ((1000003 ^ typename hash) * 1000003) ^ fragments hash, in wrapping int
         * arithmetic; typename is folded first, so swapping the order would change every stored
         * hash.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.fragments.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Renders under the label Context and shows the fragments holder through its own cached
         * text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Context{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public ContextFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename itself, then runs the fragments marshaller against the same writer
         * instead of opening a nested object, so the fragment's fields land beside __typename, the
         * same level readConditional reads them from.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Context2.this.typename);
                    Context2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Parses a Context2 in two steps over the same response object: the type name first, then
         * the fragment through readConditional.
         */
        public static final class ContextMapper implements ResponseFieldMapper<Context2> {
            final ContextFragments.ContextFragmentsMapper fragmentsMapper=new ContextFragments.ContextFragmentsMapper();

            /**
             * Reads index 0 and index 1 in that order and passes the results straight to the
             * constructor, which performs every null check.
             */
            public Context2 map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // readConditional hands the resolved type name and the same reader to the
                // callback, which passes them to ContextFragmentsMapper; the fragment's fields are
                // therefore read from the context object itself, not from a child.
                ContextFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ContextFragments>() {
                    public ContextFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                // If readConditional produced null, this constructor call throws.
                return new Context2(__typename, fragments);
            }
        }

        /**
         * Holds the one fragment this context selects. Keeping it apart from Context2 leaves
         * __typename on the wrapper and the fragment's own fields in ContentFeedContext, whose
         * mapper does the actual reading.
         */
        public static class ContextFragments {
            final ContentFeedContext contentFeedContextDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            /**
             * Rejects a null fragment, so every instance carries a ContentFeedContext.
             */
            public ContextFragments(ContentFeedContext contentFeedContextDetails) {
                this.contentFeedContextDetails = Utils.checkNotNull(contentFeedContextDetails, "contentFeedContextDetails == null");
            }

            /**
             * Equality is purely that of the contained ContentFeedContext; the holder adds no
             * fields of its own.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof ContextFragments) {
                    ContextFragments that = (ContextFragments)obj;
                    return this.contentFeedContextDetails.equals(that.contentFeedContextDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold: 1000003 xor the fragment's hash. A fragment hash of 5, for example,
             * gives 1000006, because xor with 5 turns the low byte 0x43 into 0x46.
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.contentFeedContextDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Caches a rendering that shows only the contained ContentFeedContext.
             */
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{contentFeedContextDetails=" + this.contentFeedContextDetails + "}";
                }
                return this.cachedToString;
            }

            public ContentFeedContext getContentFeedContextDetails() {
                return this.contentFeedContextDetails;
            }

            /**
             * Delegates to the fragment's marshaller with the caller's writer, so the fragment
             * writes into the same object as the wrapper's __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (ContextFragments.this.contentFeedContextDetails != null) {
                            ContextFragments.this.contentFeedContextDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Not a ResponseFieldMapper itself: it is driven from ContextMapper's
             * ConditionalTypeReader callback, which hands it the same reader that read __typename
             * together with the resolved type name.
             */
            public static final class ContextFragmentsMapper {
                final ContentFeedContext.ContentFeedContextMapper contentFeedContextDetailsMapper=new ContentFeedContext.ContentFeedContextMapper();

                /**
                 * Runs the ContentFeedContext mapper over the given reader and wraps the result in
                 * a holder.
                 */
                public ContextFragments readFragments(ResponseReader reader, String _conditionalType) {
                    ContentFeedContext contentFeedContextDetails=contentFeedContextDetailsMapper.map(reader);

                    // A null fragment is rejected with the given message before the holder is
                    // built.
                    return new ContextFragments(Utils.checkNotNull(contentFeedContextDetails, "contentFeedContextDetails == null"));
                }
            }
        }
    }

    /**
     * Optional secondary header inside the feed, built like Context2: __typename plus a fragments
     * holder whose ContentFeedInlineHeaderDetails carries the content. Feed stores null when the
     * response has no inline header, so callers of Feed.getInlineHeader must handle that.
     */
    public static class InlineHeader {
        /**
         * Index 1 is the fragment entry with the ContentFeedInlineHeader type condition; the
         * mapper gives it to readConditional while the marshaller writes only index 0 and lets the
         * fragment write the rest.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedInlineHeader"))

        };
        final String typename;
        private final InlineHeaderFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Once an InlineHeader exists both parts are present; the header's optionality is handled
         * one level up in Feed, not here.
         */
        public InlineHeader(String typename, InlineHeaderFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Matches on type name and fragment holder; holders compare their
         * ContentFeedInlineHeaderDetails.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof InlineHeader) {
                InlineHeader that = (InlineHeader)obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Same two-step fold as Context2, typename first and fragments second.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.fragments.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled InlineHeader that includes the holder's own cached text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "InlineHeader{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public InlineHeaderFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the fragment append its fields through the same writer,
         * keeping the fragment flattened into this object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], InlineHeader.this.typename);
                    InlineHeader.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads __typename, then resolves the ContentFeedInlineHeader fragment on the same object
         * and wraps both; a single fragments mapper is reused across calls.
         */
        public static final class InlineHeaderMapper implements ResponseFieldMapper<InlineHeader> {
            final InlineHeaderFragments.InlineHeaderFragmentsMapper fragmentsMapper=new InlineHeaderFragments.InlineHeaderFragmentsMapper();

            public InlineHeader map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // The callback receives the type name readConditional resolved and hands off to
                // InlineHeaderFragmentsMapper; a null outcome is rejected by the InlineHeader
                // constructor.
                InlineHeaderFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<InlineHeaderFragments>() {
                    public InlineHeaderFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new InlineHeader(__typename, fragments);
            }
        }

        /**
         * Holder for the single ContentFeedInlineHeaderDetails fragment; the constructor
         * guarantees it is non-null.
         */
        public static class InlineHeaderFragments {
            final ContentFeedInlineHeaderDetails contentFeedInlineHeaderDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public InlineHeaderFragments(ContentFeedInlineHeaderDetails contentFeedInlineHeaderDetails) {
                this.contentFeedInlineHeaderDetails = Utils.checkNotNull(contentFeedInlineHeaderDetails, "contentFeedInlineHeaderDetails == null");
            }

            /**
             * Equality delegates entirely to the contained ContentFeedInlineHeaderDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof InlineHeaderFragments) {
                    InlineHeaderFragments that = (InlineHeaderFragments) obj;
                    return this.contentFeedInlineHeaderDetails.equals(that.contentFeedInlineHeaderDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * Evaluates to 1000003 ^ details.hashCode(). A details hash of exactly 1000003 would
             * give 0, a legal result; the separate hashCodeCalculated flag is what keeps a cached
             * 0 from being read as not yet computed.
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.contentFeedInlineHeaderDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{contentFeedInlineHeaderDetails=" + this.contentFeedInlineHeaderDetails + "}";
                }
                return this.cachedToString;
            }

            public ContentFeedInlineHeaderDetails getContentFeedInlineHeaderDetails() {
                return this.contentFeedInlineHeaderDetails;
            }

            /**
             * Forwards the writer to the fragment's marshaller, so the header details are written
             * at the wrapper's level.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (InlineHeaderFragments.this.contentFeedInlineHeaderDetails != null) {
                            InlineHeaderFragments.this.contentFeedInlineHeaderDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Called from InlineHeaderMapper's conditional callback; maps
             * ContentFeedInlineHeaderDetails from the shared reader and wraps it.
             */
            public static final class InlineHeaderFragmentsMapper {
                final ContentFeedInlineHeaderDetails.ContentFeedInlineHeaderDetailsMapper contentFeedInlineHeaderDetailsMapper=new ContentFeedInlineHeaderDetails.ContentFeedInlineHeaderDetailsMapper();

                /**
                 * Runs the details mapper on the reader it was handed and wraps the result,
                 * rejecting a null fragment with the message below.
                 */
                public InlineHeaderFragments readFragments(ResponseReader reader, String _conditionalType) {
                    ContentFeedInlineHeaderDetails contentFeedInlineHeaderDetails=contentFeedInlineHeaderDetailsMapper.map(reader);

                    return new InlineHeaderFragments(Utils.checkNotNull(contentFeedInlineHeaderDetails, "contentFeedInlineHeaderDetails == null"));
                }
            }
        }
    }

    /**
     * Optional card on the feed, resolved through the ActionCard fragment: the wrapper holds
     * __typename and a FloatingActionCardFragments whose ActionCardDetails holds the card's data.
     */
    public static class FloatingActionCard2 {
        /**
         * Index 1 carries the ActionCard type condition for readConditional; index 0 is the only
         * entry the marshaller writes itself.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ActionCard"))
        };

        final String typename;
        private final FloatingActionCardFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required, so a FloatingActionCard2 always has card details; a missing card is
         * expressed as a null reference in Feed.
         */
        public FloatingActionCard2(String typename, FloatingActionCardFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal when type names and fragment holders match; holders compare their
         * ActionCardDetails.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof FloatingActionCard2) {
               FloatingActionCard2 that  = (FloatingActionCard2)obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments, in the same order as equals compares them.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.fragments.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled FloatingActionCard with the holder's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "FloatingActionCard{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public FloatingActionCardFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then runs the fragment marshaller on the same writer so the card
         * details sit beside __typename.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], FloatingActionCard2.this.typename);
                    FloatingActionCard2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads the card's __typename and ActionCard fragment from one object, using a fragments
         * mapper kept for the mapper's lifetime.
         */
        public static final class FloatingActionCardMapper implements ResponseFieldMapper<FloatingActionCard2> {
            final FloatingActionCardFragments.FloatingActionCardFragmentsMapper fragmentsMapper=new FloatingActionCardFragments.FloatingActionCardFragmentsMapper();

            public FloatingActionCard2 map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // The resolved type name and reader go to FloatingActionCardFragmentsMapper; a
                // null result here makes the FloatingActionCard2 constructor throw.
                FloatingActionCardFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<FloatingActionCardFragments>() {
                    public FloatingActionCardFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new FloatingActionCard2(__typename, fragments);
            }
        }

        /**
         * Holder for the ActionCardDetails fragment; the constructor rejects null, so the getter
         * never returns null for an instance built through it.
         */
        public static class FloatingActionCardFragments {
            final ActionCardDetails actionCardDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public FloatingActionCardFragments(ActionCardDetails actionCardDetails) {
                this.actionCardDetails = Utils.checkNotNull(actionCardDetails, "actionCardDetails == null");
            }

            /**
             * Equality is that of the contained ActionCardDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof FloatingActionCardFragments) {
                    FloatingActionCardFragments that = (FloatingActionCardFragments)obj;
                    return this.actionCardDetails.equals(that.actionCardDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold, 1000003 ^ actionCardDetails.hashCode(), cached after the first call.
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.actionCardDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{actionCardDetails=" + this.actionCardDetails + "}";
                }
                return this.cachedToString;
            }

            public ActionCardDetails getActionCardDetails() {
                return this.actionCardDetails;
            }

            /**
             * Forwards the caller's writer to ActionCardDetails, adding no fields of its own.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (FloatingActionCardFragments.this.actionCardDetails != null) {
                            FloatingActionCardFragments.this.actionCardDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Driven from FloatingActionCardMapper's conditional callback with the same reader
             * that read __typename.
             */
            public static final class FloatingActionCardFragmentsMapper {
                final ActionCardDetails.ActionCardDetailsMapper actionCardDetailsMapper=new ActionCardDetails.ActionCardDetailsMapper();

                /**
                 * Maps ActionCardDetails from that reader and wraps it, rejecting a null fragment.
                 */
                public FloatingActionCardFragments readFragments(ResponseReader reader, String _conditionalType) {
                    ActionCardDetails actionCardDetails=actionCardDetailsMapper.map(reader);

                    return new FloatingActionCardFragments(Utils.checkNotNull(actionCardDetails, "actionCardDetails == null"));
                }
            }
        }
    }

    /**
     * Wrapper for the feed's sections, whose fragment entry names two type names,
     * ContentFeedSections and ContentFeedSectionsEmpty. Either way the contents are read into a
     * single ContentFeedSection through one mapper, and typename on this wrapper is what records
     * which of the two arrived.
     */
    public static class SectionsResponse {
        /**
         * Entry 1 passes both accepted type names to readConditional as the fragment's condition;
         * entry 0 is the plain __typename the marshaller writes.
         */
        final static ResponseField[] fields= new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ContentFeedSections", "ContentFeedSectionsEmpty"))
        };

        final String typename;

        private final SectionsResponseFragments fragments;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both arguments required; sections are mandatory in Feed as well, so the whole chain from
         * ContentFeedScreenData down to this holder has no null link.
         */
        public SectionsResponse(String typename, SectionsResponseFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Compares type name and fragment holder, so an empty-sections response and a non-empty
         * one differ at least by typename.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof SectionsResponse) {
                SectionsResponse that = (SectionsResponse) obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments; the local is named h1 here but follows the
         * same multiply-then-xor steps as the other classes.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h1 = 1;
                h1 *= 1000003;
                h1 ^= this.typename.hashCode();
                h1 *= 1000003;
                h1 ^= this.fragments.hashCode();
                this.cachedHashCode = h1;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled SectionsResponse showing the holder's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "SectionsResponse{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public SectionsResponseFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the ContentFeedSection fragment write its fields to the
         * same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], SectionsResponse.this.typename);
                    SectionsResponse.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Parses the sections wrapper with one fragments mapper reused across calls.
         */
        public static final class SectionsResponseMapper implements ResponseFieldMapper<SectionsResponse> {
            final SectionsResponseFragments.SectionsResponseFragmentsMapper fragmentsMapper=new SectionsResponseFragments.SectionsResponseFragmentsMapper();

            public SectionsResponse map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // Whichever of the two accepted type names arrives is passed to the callback,
                // which maps the fragment the same way for both.
                SectionsResponseFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<SectionsResponseFragments>() {
                    public SectionsResponseFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new SectionsResponse(__typename, fragments);
            }
        }

        /**
         * Holder for the ContentFeedSection fragment read for either sections type.
         */
        public static class SectionsResponseFragments {
            final ContentFeedSection contentFeedSectionsResponseDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public SectionsResponseFragments(ContentFeedSection contentFeedSectionsResponseDetails) {
                this.contentFeedSectionsResponseDetails = Utils.checkNotNull(contentFeedSectionsResponseDetails, "contentFeedSectionsResponseDetails == null");
            }

            /**
             * Equality is that of the contained ContentFeedSection.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof SectionsResponseFragments) {
                    SectionsResponseFragments that = (SectionsResponseFragments) obj;
                    return this.contentFeedSectionsResponseDetails.equals(that.contentFeedSectionsResponseDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold: 1000003 ^ the section's hash, computed once and cached.
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.contentFeedSectionsResponseDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{contentFeedSectionsResponseDetails=" + this.contentFeedSectionsResponseDetails + "}";
                }
                return this.cachedToString;
            }

            public ContentFeedSection getContentFeedSectionsResponseDetails() {
                return this.contentFeedSectionsResponseDetails;
            }

            /**
             * Forwards the writer to the ContentFeedSection marshaller so the section fields are
             * written at the wrapper's level.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (SectionsResponseFragments.this.contentFeedSectionsResponseDetails != null) {
                            SectionsResponseFragments.this.contentFeedSectionsResponseDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Driven from SectionsResponseMapper's conditional callback; uses
             * ContentFeedSection.SectionMapper for both sections types.
             */
            public static final class SectionsResponseFragmentsMapper {
                final ContentFeedSection.SectionMapper contentFeedSectionsResponseDetailsMapper=new ContentFeedSection.SectionMapper();

                /**
                 * Maps the section from the shared reader and wraps it, rejecting a null result
                 * with the message below.
                 */
                public SectionsResponseFragments readFragments(ResponseReader reader, String _conditionalType) {
                    ContentFeedSection contentFeedSectionsResponseDetails=contentFeedSectionsResponseDetailsMapper.map(reader);

                    return new SectionsResponseFragments(Utils.checkNotNull(contentFeedSectionsResponseDetails, "contentFeedSectionsResponseDetails == null"));
                }
            }
        }
    }

    /**
     * Common view of the screen header, whose concrete class depends on __typename: Basic, Banner,
     * Logo, TitleView, or the generic AsContentFeedScreenHeader. Each implementation exposes an
     * optional title and its own marshaller, so callers can read the title without knowing the
     * subtype and cast to reach the rest.
     */
    public interface ContentFeedScreenHeader {
        /**
         * Chooses the header implementation at parse time. It keeps one mapper per implementation,
         * all created with this mapper and reused on every call.
         */
        final class ContentFeedScreenHeaderMapper implements ResponseFieldMapper<ContentFeedScreenHeader> {
            final AsContentFeedScreenHeader.AsContentFeedScreenHeaderMapper asContentFeedScreenHeaderMapper=new AsContentFeedScreenHeader.AsContentFeedScreenHeaderMapper();
            final AsContentFeedScreenHeaderBanner.AsContentFeedScreenHeaderBannerMapper asContentFeedScreenHeaderBannerMapper=new AsContentFeedScreenHeaderBanner.AsContentFeedScreenHeaderBannerMapper();
            final AsContentFeedScreenHeaderBasic.AsContentFeedScreenHeaderBasicMapper asContentFeedScreenHeaderBasicMapper=new AsContentFeedScreenHeaderBasic.AsContentFeedScreenHeaderBasicMapper();
            final AsContentFeedScreenHeaderLogo.AsContentFeedScreenHeaderLogoMapper asContentFeedScreenHeaderLogoMapper=new AsContentFeedScreenHeaderLogo.AsContentFeedScreenHeaderLogoMapper();
            final AsContentFeedScreenHeaderTitleView.AsContentFeedScreenHeaderTitleViewMapper asContentFeedScreenHeaderTitleViewMapper = new AsContentFeedScreenHeaderTitleView.AsContentFeedScreenHeaderTitleViewMapper();

            /**
             * Tries the subtypes one after another, each through readConditional with an inline
             * fragment naming a single type, and returns the first non-null result. For __typename
             * ContentFeedScreenHeaderLogo the Basic and Banner attempts return null and the third
             * returns an AsContentFeedScreenHeaderLogo. A new subtype needs its own attempt placed
             * before the final return.
             */
            public ContentFeedScreenHeader map(ResponseReader reader) {
                // The inline-fragment field is built on each call rather than kept in a static
                // table; its only role is to carry the one type name this attempt accepts.
                AsContentFeedScreenHeaderBasic asContentFeedScreenHeaderBasic=reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedScreenHeaderBasic")), new ResponseReader.ConditionalTypeReader<AsContentFeedScreenHeaderBasic>() {
                    public AsContentFeedScreenHeaderBasic read(String conditionalType, ResponseReader reader) {
                        return asContentFeedScreenHeaderBasicMapper.map(reader);
                    }
                });
                if (asContentFeedScreenHeaderBasic != null) {
                    return asContentFeedScreenHeaderBasic;
                }
                // Reached when the reader yielded no Basic header.
                AsContentFeedScreenHeaderBanner asContentFeedScreenHeaderBanner=reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedScreenHeaderBanner")), new ResponseReader.ConditionalTypeReader<AsContentFeedScreenHeaderBanner>() {
                    public AsContentFeedScreenHeaderBanner read(String conditionalType, ResponseReader reader) {
                        return asContentFeedScreenHeaderBannerMapper.map(reader);
                    }
                });
                if (asContentFeedScreenHeaderBanner != null) {
                    return asContentFeedScreenHeaderBanner;
                }
                // Reached when neither Basic nor Banner applied.
                AsContentFeedScreenHeaderLogo asContentFeedScreenHeaderLogo=reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedScreenHeaderLogo")), new ResponseReader.ConditionalTypeReader<AsContentFeedScreenHeaderLogo>() {
                    public AsContentFeedScreenHeaderLogo read(String conditionalType, ResponseReader reader) {
                        return asContentFeedScreenHeaderLogoMapper.map(reader);
                    }
                });
                if (asContentFeedScreenHeaderLogo != null) {
                    return asContentFeedScreenHeaderLogo;
                }
                // Last typed attempt; if it too yields null, the generic mapper below reads the
                // header.
                AsContentFeedScreenHeaderTitleView asContentFeedScreenHeaderTitleView=reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ContentFeedScreenHeaderTitleView")), new ResponseReader.ConditionalTypeReader<AsContentFeedScreenHeaderTitleView>() {
                    public AsContentFeedScreenHeaderTitleView read(String conditionalType, ResponseReader reader) {
                        return asContentFeedScreenHeaderTitleViewMapper.map(reader);
                    }
                });
                if (asContentFeedScreenHeaderTitleView != null) {
                    return asContentFeedScreenHeaderTitleView;
                }

                // No known header subtype matched: read it as the generic header.
                return asContentFeedScreenHeaderMapper.map(reader);
            }
        }

        /**
         * Each implementation writes its own field table, so serializing a header needs no
         * knowledge of its concrete class.
         */
        ResponseFieldMarshaller marshaller();

        /**
         * Title is marked optional in every implementation's table and none of their constructors
         * checks it, so this may return null.
         */
        String getTitle();
    }

    /**
     * Header variant for type ContentFeedScreenHeaderTitleView: an optional title, an optional
     * right-side NavBarItem and an optional NavBarTitleView. Only __typename is required, so a
     * minimal response yields an object whose other three members are all null.
     */
    public static class AsContentFeedScreenHeaderTitleView implements ContentFeedScreenHeader {
        /**
         * Four entries addressed by position: 0 __typename, 1 title, 2 rightItem, 3 titleView;
         * every entry after 0 is marked optional.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forObject("rightItem", "rightItem", null, true, Collections.emptyList()),
                ResponseField.forObject("titleView", "titleView", null, true, Collections.emptyList())
        };

        final String typename;
        final String title;
        final NavBarItem rightItem;
        final NavBarTitleView titleView;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks only typename; title, rightItem and titleView are stored as given, null included.
         */
        public AsContentFeedScreenHeaderTitleView(String typename, String title, NavBarItem rightItem, NavBarTitleView titleView) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
            this.rightItem = rightItem;
            this.titleView = titleView;
        }

        /**
         * Every member except typename is optional, so three of the four comparisons use the
         * null-aware form; rightItem and titleView compare through their concrete subtype's
         * equals.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof AsContentFeedScreenHeaderTitleView) {
                AsContentFeedScreenHeaderTitleView that = (AsContentFeedScreenHeaderTitleView) obj;
                return this.typename.equals(that.typename) && (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.rightItem == null ? that.rightItem == null : this.rightItem.equals(that.rightItem)) && (this.titleView == null ? that.titleView == null : this.titleView.equals(that.titleView));
            }
            else {
                return false;
            }
        }

        /**
         * Four-step fold; absent members add 0 at their step, so the hash still depends on which
         * positions are empty through the multiplications between them.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.title == null ? 0 : this.title.hashCode();
                h2 *= 1000003;
                h2 ^= this.rightItem == null ? 0 : this.rightItem.hashCode();
                h2 *= 1000003;
                h2 ^= this.titleView == null ? 0 : this.titleView.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering that includes the nested item and title view through their own
         * toString.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsContentFeedScreenHeaderTitleView{__typename=" + this.typename + ", title=" + this.title + ", rightItem=" + this.rightItem + ", titleView=" + this.titleView + "}";
            }
            return this.cachedToString;
        }

        /**
         * Writes title even when null, and replaces a null rightItem or titleView with a null
         * marshaller rather than dereferencing it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], AsContentFeedScreenHeaderTitleView.this.typename);
                    writer.writeString(fields[1], AsContentFeedScreenHeaderTitleView.this.title);
                    writer.writeObject(fields[2], AsContentFeedScreenHeaderTitleView.this.rightItem != null ? AsContentFeedScreenHeaderTitleView.this.rightItem.marshaller() : null);
                    writer.writeObject(fields[3], AsContentFeedScreenHeaderTitleView.this.titleView != null ? AsContentFeedScreenHeaderTitleView.this.titleView.marshaller() : null);
                }
            };
        }

        public String getTitle() {
            return this.title;
        }

        public NavBarItem getRightItem() {
            return this.rightItem;
        }

        public NavBarTitleView getTitleView() {
            return this.titleView;
        }

        /**
         * Parses this variant once ContentFeedScreenHeaderMapper has routed to it. The two nested
         * objects are polymorphic too and go through NavBarItemMapper and NavBarTitleViewMapper,
         * which choose their subtype the same try-in-turn way.
         */
        public static final class AsContentFeedScreenHeaderTitleViewMapper implements ResponseFieldMapper<AsContentFeedScreenHeaderTitleView> {
            final NavBarItem.NavBarItemMapper rightItemMapper = new NavBarItem.NavBarItemMapper();
            final NavBarTitleView.NavBarTitleViewMapper titleViewMapper = new NavBarTitleView.NavBarTitleViewMapper();

            public AsContentFeedScreenHeaderTitleView map(ResponseReader reader) {
                // Reads the four entries in table order and passes them to the constructor, which
                // checks only typename.
                String __typename = reader.readString(AsContentFeedScreenHeaderTitleView.fields[0]);
                String title = reader.readString(AsContentFeedScreenHeaderTitleView.fields[1]);
                NavBarItem rightItem = (NavBarItem) reader.readObject(AsContentFeedScreenHeaderTitleView.fields[2], new ResponseReader.ObjectReader<NavBarItem>() {
                    public NavBarItem read(ResponseReader reader) {
                        return AsContentFeedScreenHeaderTitleViewMapper.this.rightItemMapper.map(reader);
                    }
                });
                NavBarTitleView titleView = (NavBarTitleView) reader.readObject(AsContentFeedScreenHeaderTitleView.fields[3], new ResponseReader.ObjectReader<NavBarTitleView>() {
                    public NavBarTitleView read(ResponseReader reader) {
                        return AsContentFeedScreenHeaderTitleView.AsContentFeedScreenHeaderTitleViewMapper.this.titleViewMapper.map(reader);
                    }
                });
                return new AsContentFeedScreenHeaderTitleView(__typename, title, rightItem, titleView);
            }
        }
    }

    /**
     * Header variant for ContentFeedScreenHeaderLogo with optional title, hero image, logo image,
     * subtitle and favorited brand. Hero and Logo share the same structure but are distinct
     * classes, so a hero never equals a logo even when both hold the same image.
     */
    public static class AsContentFeedScreenHeaderLogo implements ContentFeedScreenHeader {
        /**
         * Six entries addressed by position: 0 __typename, 1 title, 2 hero, 3 logo, 4 subtitle, 5
         * favoritedBrand; all but __typename are optional.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forObject("hero", "hero", null, true, Collections.emptyList()),
                ResponseField.forObject("logo", "logo", null, true, Collections.emptyList()),
                ResponseField.forString("subtitle", "subtitle", null, true, Collections.emptyList()),
                ResponseField.forObject("favoritedBrand", "favoritedBrand", null, true, Collections.emptyList())
        };

        final String typename;
        final String title;
        final Hero hero;
        final Logo logo;
        final String subtitle;
        final FavoritedBrand favoritedBrand;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Only typename is checked; the five remaining arguments pass through unchecked, so any
         * subset of them may be null.
         */
        public AsContentFeedScreenHeaderLogo(String typename, String title, Hero hero, Logo logo, String subtitle, FavoritedBrand favoritedBrand) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
            this.hero = hero;
            this.logo = logo;
            this.subtitle = subtitle;
            this.favoritedBrand = favoritedBrand;
        }

        /**
         * typename is compared directly and the five optional members through the null-aware form,
         * in table order.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof AsContentFeedScreenHeaderLogo) {
                AsContentFeedScreenHeaderLogo that = (AsContentFeedScreenHeaderLogo)obj;
                return this.typename.equals(that.typename) && (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.hero == null ? that.hero == null : this.hero.equals(that.hero)) && (this.logo == null ? that.logo == null : this.logo.equals(that.logo)) && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle)) && (this.favoritedBrand == null ? that.favoritedBrand == null : this.favoritedBrand.equals(that.favoritedBrand));
            }
            else {
                return false;
            }
        }

        /**
         * Six-field fold. Absent members contribute 0 at their step; a header carrying only
         * typename, for example, hashes as the typename step followed by five multiplications by
         * 1000003 with nothing xored in.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.title == null ? 0 : this.title.hashCode();
                h2 *= 1000003;
                h2 ^= this.hero == null ? 0 : this.hero.hashCode();
                h2 *= 1000003;
                h2 ^= this.logo == null ? 0 : this.logo.hashCode();
                h2 *= 1000003;
                h2 ^= this.subtitle == null ? 0 : this.subtitle.hashCode();
                h2 *= 1000003;
                h2 ^= this.favoritedBrand == null ? 0 : this.favoritedBrand.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering of all six members; absent ones print as null.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsContentFeedScreenHeaderLogo{__typename=" + this.typename + ", title=" + this.title + ", hero=" + this.hero + ", logo=" + this.logo + ", subtitle=" + this.subtitle + ", favoritedBrand=" + this.favoritedBrand + "}";
            }
            return this.cachedToString;
        }

        /**
         * Writes the six entries in table order; the three object members are guarded against
         * null, while title and subtitle go to writeString as they are.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], AsContentFeedScreenHeaderLogo.this.typename);
                    writer.writeString(fields[1], AsContentFeedScreenHeaderLogo.this.title);
                    writer.writeObject(fields[2], AsContentFeedScreenHeaderLogo.this.hero != null ? AsContentFeedScreenHeaderLogo.this.hero.marshaller() : null);
                    writer.writeObject(fields[3], AsContentFeedScreenHeaderLogo.this.logo != null ? AsContentFeedScreenHeaderLogo.this.logo.marshaller() : null);
                    writer.writeString(fields[4], AsContentFeedScreenHeaderLogo.this.subtitle);
                    writer.writeObject(fields[5], AsContentFeedScreenHeaderLogo.this.favoritedBrand != null ? AsContentFeedScreenHeaderLogo.this.favoritedBrand.marshaller() : null);
                }
            };
        }

        public String getTitle() {
            return this.title;
        }

        public FavoritedBrand getFavoritedBrand() {
            return this.favoritedBrand;
        }

        public Hero getHero() {
            return this.hero;
        }

        public Logo getLogo() {
            return this.logo;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        /**
         * Builds the Logo header; hero, logo and favoritedBrand each have their own mapper,
         * created once and reused.
         */
        public static final class AsContentFeedScreenHeaderLogoMapper implements ResponseFieldMapper<AsContentFeedScreenHeaderLogo> {
            final Hero.HeroMapper heroMapper = new Hero.HeroMapper();
            final Logo.LogoMapper logoMapper = new Logo.LogoMapper();
            final FavoritedBrand.FavoritedBrandMapper favoritedBrandMapper = new FavoritedBrand.FavoritedBrandMapper();

            /**
             * Reads the six entries in table order, with the nested objects read through their
             * callbacks, then calls the constructor.
             */
            public AsContentFeedScreenHeaderLogo map(ResponseReader reader) {
                String __typename = reader.readString(AsContentFeedScreenHeaderLogo.fields[0]);
                String title = reader.readString(AsContentFeedScreenHeaderLogo.fields[1]);
                Hero hero = (Hero) reader.readObject(AsContentFeedScreenHeaderLogo.fields[2], new ResponseReader.ObjectReader<Hero>() {
                    public Hero read(ResponseReader reader) {
                        return AsContentFeedScreenHeaderLogoMapper.this.heroMapper.map(reader);
                    }
                });
                Logo logo = (Logo) reader.readObject(AsContentFeedScreenHeaderLogo.fields[3], new ResponseReader.ObjectReader<Logo>() {
                    public Logo read(ResponseReader reader) {
                        return AsContentFeedScreenHeaderLogoMapper.this.logoMapper.map(reader);
                    }
                });
                String subtitle = reader.readString(AsContentFeedScreenHeaderLogo.fields[4]);
                FavoritedBrand favoritedBrand = (FavoritedBrand) reader.readObject(AsContentFeedScreenHeaderLogo.fields[5], new ResponseReader.ObjectReader<FavoritedBrand>() {
                    public FavoritedBrand read(ResponseReader reader) {
                        return AsContentFeedScreenHeaderLogoMapper.this.favoritedBrandMapper.map(reader);
                    }
                });
                return new AsContentFeedScreenHeaderLogo(__typename, title, hero, logo, subtitle, favoritedBrand);
            }
        }
    }

    /**
     * Image wrapper used for the Logo header's hero: __typename plus a HeroFragments holder with
     * the Image fragment's ImageDetails.
     */
    public static class Hero {
        /**
         * Index 1 names the Image type condition for readConditional; only index 0 is written
         * directly by the marshaller.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
        };

        final String typename;
        private final HeroFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required; a hero that is absent appears as null in the Logo header, never as
         * a Hero with missing fragments.
         */
        public Hero(String typename, HeroFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal when type names and image holders match; a Logo with the same content is not
         * equal, since it fails the instanceof test.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof Hero) {
                Hero that = (Hero)obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments, the same formula Logo and Image2 use.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.fragments.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled Hero that includes the holder's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Hero{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public HeroFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the ImageDetails fragment write into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Hero.this.typename);
                    Hero.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads __typename and the Image fragment for a hero, keeping one fragments mapper for all
         * calls.
         */
        public static final class HeroMapper implements ResponseFieldMapper<Hero> {
            final HeroFragments.HeroFragmentsMapper fragmentsMapper=new HeroFragments.HeroFragmentsMapper();

            public Hero map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // The resolved type name and the same reader go to HeroFragmentsMapper; a null
                // outcome is rejected by the Hero constructor.
                HeroFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<HeroFragments>() {
                    public HeroFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new Hero(__typename, fragments);
            }
        }

        /**
         * Holder for the ImageDetails of a hero; the constructor rejects null.
         */
        public static class HeroFragments {
            final ImageDetails imageDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public HeroFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            /**
             * Equality is that of the contained ImageDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof HeroFragments) {
                    HeroFragments that = (HeroFragments)obj;
                    return this.imageDetails.equals(that.imageDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold: 1000003 ^ imageDetails.hashCode().
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.imageDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }
                return this.cachedToString;
            }

            public ImageDetails getImageDetails() {
                return this.imageDetails;
            }

            /**
             * Forwards the caller's writer to the ImageDetails marshaller.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (HeroFragments.this.imageDetails != null) {
                            HeroFragments.this.imageDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Called from HeroMapper's conditional callback with the reader that read __typename.
             */
            public static final class HeroFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsMapper=new ImageDetails.ImageDetailsMapper();

                /**
                 * Maps ImageDetails from that reader and wraps it, rejecting a null result.
                 */
                public HeroFragments readFragments(ResponseReader reader, String _conditionalType) {
                    ImageDetails imageDetails=imageDetailsMapper.map(reader);

                    return new HeroFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                }
            }
        }
    }

    /**
     * Image wrapper for the Logo header's logo, built the same way as Hero but with its own
     * LogoFragments class, so logos and heroes stay separate types.
     */
    public static class Logo {
        /**
         * Index 1 names the Image type condition for readConditional; index 0 is the __typename
         * the marshaller writes.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
        };


        final String typename;
        private final LogoFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required; an absent logo is a null reference in the Logo header.
         */
        public Logo(String typename, LogoFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal only to another Logo whose type name and image holder match.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof Logo) {
                Logo that = (Logo)obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments, cached after the first call.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.fragments.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled Logo showing the holder's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Logo{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public LogoFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then runs the ImageDetails marshaller on the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Logo.this.typename);
                    Logo.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads a logo wrapper with a fragments mapper kept for the mapper's lifetime.
         */
        public static final class LogoMapper implements ResponseFieldMapper<Logo> {
            final LogoFragments.LogoFragmentsMapper fragmentsMapper=new LogoFragments.LogoFragmentsMapper();

            public Logo map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // Hands the resolved type name and shared reader to LogoFragmentsMapper; a null
                // result makes the Logo constructor throw.
                LogoFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<LogoFragments>() {
                    public LogoFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new Logo(__typename, fragments);
            }
        }

        /**
         * Holder for the logo's ImageDetails, never null once constructed.
         */
        public static class LogoFragments {
            final ImageDetails imageDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public LogoFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            /**
             * Equality is that of the contained ImageDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof LogoFragments) {
                    LogoFragments that = (LogoFragments)obj;
                    return this.imageDetails.equals(that.imageDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold, 1000003 ^ imageDetails.hashCode(), computed once.
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.imageDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }
                return this.cachedToString;
            }

            public ImageDetails getImageDetails() {
                return this.imageDetails;
            }

            /**
             * Forwards the writer to ImageDetails so the image fields are written beside
             * __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (LogoFragments.this.imageDetails != null) {
                            LogoFragments.this.imageDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Driven from LogoMapper's conditional callback.
             */
            public static final class LogoFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsMapper=new ImageDetails.ImageDetailsMapper();

                /**
                 * Maps ImageDetails from the shared reader and wraps it, rejecting null.
                 */
                public LogoFragments readFragments(ResponseReader reader, String _conditionalType) {
                    ImageDetails imageDetails=imageDetailsMapper.map(reader);

                    return new LogoFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                }
            }
        }
    }

    /**
     * Simplest typed header, for ContentFeedScreenHeaderBasic: __typename and an optional title,
     * nothing else.
     */
    public static class AsContentFeedScreenHeaderBasic implements ContentFeedScreenHeader {
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList())
        };

        final String typename;
        final String title;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks typename only; a null title is stored as null.
         */
        public AsContentFeedScreenHeaderBasic(String typename, String title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
        }

        /**
         * Equal when type names match and titles are both null or equal strings.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof AsContentFeedScreenHeaderBasic) {
                AsContentFeedScreenHeaderBasic that = (AsContentFeedScreenHeaderBasic)obj;
                return this.typename.equals(that.typename) && (this.title == null ? that.title == null : this.title.equals(that.title));
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold; a null title contributes 0.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.title == null ? 0 : this.title.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering with the type name and title.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsContentFeedScreenHeaderBasic{__typename=" + this.typename + ", title=" + this.title + "}";
            }
            return this.cachedToString;
        }

        /**
         * Writes both entries by explicit class-qualified positions; a null title is passed to
         * writeString unchanged.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsContentFeedScreenHeaderBasic.fields[0], AsContentFeedScreenHeaderBasic.this.typename);
                    writer.writeString(AsContentFeedScreenHeaderBasic.fields[1], AsContentFeedScreenHeaderBasic.this.title);
                }
            };
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Stateless mapper: reads the two strings and builds the header.
         */
        public static final class AsContentFeedScreenHeaderBasicMapper implements ResponseFieldMapper<AsContentFeedScreenHeaderBasic> {
            public AsContentFeedScreenHeaderBasic map(ResponseReader reader) {
                String __typename = reader.readString(AsContentFeedScreenHeaderBasic.fields[0]);
                String title = reader.readString(AsContentFeedScreenHeaderBasic.fields[1]);
                return new AsContentFeedScreenHeaderBasic(__typename, title);
            }
        }
    }

    /**
     * Header variant for ContentFeedScreenHeaderBanner: optional title and detail around a
     * required image. A banner response without an image therefore fails in the constructor rather
     * than yielding a header.
     */
    public static class AsContentFeedScreenHeaderBanner implements ContentFeedScreenHeader {
        /**
         * Four entries: 0 __typename, 1 title, 2 image, 3 detail; image is the only non-optional
         * entry besides __typename.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forObject("image", "image", null, false, Collections.emptyList()),
                ResponseField.forString("detail", "detail", null, true, Collections.emptyList())
        };

        final String typename;
        final String title;
        final Image2 image;
        final String detail;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks typename and image; title and detail may be null.
         */
        public AsContentFeedScreenHeaderBanner(String typename, String title, Image2 image, String detail) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
            this.image = Utils.checkNotNull(image, "image == null");
            this.detail = detail;
        }

        /**
         * image is compared directly because the constructor guarantees it, while title and detail
         * use the null-aware form.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof AsContentFeedScreenHeaderBanner) {
                AsContentFeedScreenHeaderBanner that = (AsContentFeedScreenHeaderBanner)obj;
                return this.typename.equals(that.typename) && (this.title == null ? that.title == null : this.title.equals(that.title)) && this.image.equals(that.image) && (this.detail == null ? that.detail == null : this.detail.equals(that.detail));
            }
            else {
                return false;
            }
        }

        /**
         * Four-step fold in table order; null title or detail contributes 0.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.title == null ? 0 : this.title.hashCode();
                h2 *= 1000003;
                h2 ^= this.image.hashCode();
                h2 *= 1000003;
                h2 ^= this.detail == null ? 0 : this.detail.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering that includes the image wrapper's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsContentFeedScreenHeaderBanner{__typename=" + this.typename + ", title=" + this.title + ", image=" + this.image + ", detail=" + this.detail + "}";
            }
            return this.cachedToString;
        }

        /**
         * image.marshaller() is called without a guard because the constructor rejected null;
         * title and detail go to writeString as they are.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsContentFeedScreenHeaderBanner.fields[0], AsContentFeedScreenHeaderBanner.this.typename);
                    writer.writeString(AsContentFeedScreenHeaderBanner.fields[1], AsContentFeedScreenHeaderBanner.this.title);
                    writer.writeObject(AsContentFeedScreenHeaderBanner.fields[2], AsContentFeedScreenHeaderBanner.this.image.marshaller());
                    writer.writeString(AsContentFeedScreenHeaderBanner.fields[3], AsContentFeedScreenHeaderBanner.this.detail);
                }
            };
        }

        public String getTitle() {
            return this.title;
        }

        public String getDetail() {
            return this.detail;
        }

        public Image2 getImage() {
            return this.image;
        }

        /**
         * Builds banners, reading the nested image through an Image2.ImageMapper created once.
         */
        public static final class AsContentFeedScreenHeaderBannerMapper implements ResponseFieldMapper<AsContentFeedScreenHeaderBanner> {
            final Image2.ImageMapper imageMapper = new Image2.ImageMapper();

            /**
             * Reads the four entries in table order; a missing image is caught by the constructor.
             */
            public AsContentFeedScreenHeaderBanner map(ResponseReader reader) {
                String __typename = reader.readString(AsContentFeedScreenHeaderBanner.fields[0]);
                String title = reader.readString(AsContentFeedScreenHeaderBanner.fields[1]);
                Image2 image = (Image2) reader.readObject(AsContentFeedScreenHeaderBanner.fields[2], new ResponseReader.ObjectReader<Image2>() {
                    public Image2 read(ResponseReader reader) {
                        return AsContentFeedScreenHeaderBannerMapper.this.imageMapper.map(reader);
                    }
                });
                String detail = reader.readString(AsContentFeedScreenHeaderBanner.fields[3]);
                return new AsContentFeedScreenHeaderBanner(__typename, title, image, detail);
            }
        }
    }

    /**
     * Image wrapper for the banner header: __typename plus ImageFragments holding ImageDetails.
     * Same structure as Hero and Logo, read through the same ImageDetails mapper type, but a
     * distinct class for equality.
     */
    public static class Image2 {
        /**
         * Index 1 names the Image type condition used by ImageMapper; index 0 is the plain
         * __typename.
         */
        final static ResponseField[] fields= new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
        };

        final String typename;

        private final ImageFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required, matching the banner's requirement that an image be present.
         */
        public Image2(String typename, ImageFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal to another Image2 with the same type name and image holder.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof Image2) {
                Image2 that = (Image2)obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments, using the local h1.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h1 = 1;
                h1 *= 1000003;
                h1 ^= this.typename.hashCode();
                h1 *= 1000003;
                h1 ^= this.fragments.hashCode();
                this.cachedHashCode = h1;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled Image with the holder's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Image{__typename=" + this.typename + ", fragments=" + this.fragments+ "}";
            }
            return this.cachedToString;
        }

        public ImageFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the fragment marshaller write the image fields to the same
         * writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Image2.this.typename);
                    Image2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads an Image2 with one fragments mapper reused across calls.
         */
        public static final class ImageMapper implements ResponseFieldMapper<Image2> {
            final ImageFragments.ImageFragmentsMapper fragmentsMapper = new ImageFragments.ImageFragmentsMapper();

            public Image2 map(ResponseReader reader) {
                String __typename = reader.readString(Image2.fields[0]);
                // Hands the resolved type name and reader to ImageFragmentsMapper; a null result
                // makes the Image2 constructor throw.
                ImageFragments fragments = reader.readConditional(Image2.fields[1], new ResponseReader.ConditionalTypeReader<ImageFragments>() {
                    public ImageFragments read(String conditionalType, ResponseReader reader) {
                        return ImageMapper.this.fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });
                return new Image2(__typename, fragments);
            }
        }

        /**
         * Holder for the banner image's ImageDetails; the constructor rejects null.
         */
        public static class ImageFragments {
            final ImageDetails imageDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public ImageFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
            }

            /**
             * Equality is that of the contained ImageDetails; any other type, or null, yields
             * false.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else {
                    if (obj instanceof ImageFragments) {
                        ContentFeedScreenData.Image2.ImageFragments that = (ContentFeedScreenData.Image2.ImageFragments)obj;
                        return this.imageDetails.equals(that.imageDetails);
                    }

                    return false;
                }
            }

            /**
             * One-step fold, 1000003 ^ imageDetails.hashCode(), stored before the flag is set.
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h1 = 1;
                    h1 *= 1000003;
                    h1 ^= this.imageDetails.hashCode();
                    this.cachedHashCode = h1;
                    this.hashCodeCalculated = true;
                }

                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }

                return this.cachedToString;
            }

            public ImageDetails getImageDetails() {
                return this.imageDetails;
            }

            /**
             * Forwards the writer to the ImageDetails marshaller.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (ImageFragments.this.imageDetails != null) {
                            ImageFragments.this.imageDetails.marshaller().marshal(writer);
                        }

                    }
                };
            }

            /**
             * Driven from ImageMapper's conditional callback with the reader that read __typename.
             */
            public static final class ImageFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

                /**
                 * Maps ImageDetails and wraps it, rejecting a null result with the message given.
                 */
                public ImageFragments readFragments(ResponseReader reader, String _conditionalType) {
                    ImageDetails imageDetails = imageDetailsMapper.map(reader);
                    return new ImageFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                }
            }
        }
    }

    /**
     * Fallback header built when none of the four typed variants matched. Only __typename and
     * title are read, so any other fields of an unrecognized header type are dropped, and typename
     * records which type actually arrived.
     */
    public static class AsContentFeedScreenHeader implements ContentFeedScreenHeader {
        /**
         * Two entries: __typename, required, and title, optional.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList())

        };

        final String typename;
        final String title;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks typename only; title may be null.
         */
        public AsContentFeedScreenHeader(String typename, String title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
        }

        /**
         * Equal to another fallback header with the same type name and title; typed variants with
         * the same values are not equal, since they fail the instanceof test.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof ContentFeedScreenData.AsContentFeedScreenHeader) {
                ContentFeedScreenData.AsContentFeedScreenHeader that = (ContentFeedScreenData.AsContentFeedScreenHeader)obj;
                return this.typename.equals(that.typename) && (this.title == null ? that.title == null : this.title.equals(that.title));
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold; a null title adds 0.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h1 = 1;
                h1 *= 1000003;
                h1 ^= this.typename.hashCode();
                h1 *= 1000003;
                h1 ^= this.title == null ? 0 : this.title.hashCode();
                this.cachedHashCode = h1;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering with the type name and title.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsContentFeedScreenHeader{__typename=" + this.typename + ", title=" + this.title + "}";
            }
            return this.cachedToString;
        }

        /**
         * Writes the two entries, passing a null title through to writeString.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedScreenData.AsContentFeedScreenHeader.fields[0], ContentFeedScreenData.AsContentFeedScreenHeader.this.typename);
                    writer.writeString(ContentFeedScreenData.AsContentFeedScreenHeader.fields[1], ContentFeedScreenData.AsContentFeedScreenHeader.this.title);
                }
            };
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Stateless mapper reading the two strings; ContentFeedScreenHeaderMapper calls it last.
         */
        public static final class AsContentFeedScreenHeaderMapper implements ResponseFieldMapper<ContentFeedScreenData.AsContentFeedScreenHeader> {
            public ContentFeedScreenData.AsContentFeedScreenHeader map(ResponseReader reader) {
                String __typename = reader.readString(ContentFeedScreenData.AsContentFeedScreenHeader.fields[0]);
                String title = reader.readString(ContentFeedScreenData.AsContentFeedScreenHeader.fields[1]);
                return new ContentFeedScreenData.AsContentFeedScreenHeader(__typename, title);
            }
        }
    }

    /**
     * Right-hand item of a title-view header, in one of three forms: an icon, a text label, or the
     * generic AsNavBarItem fallback. The interface exposes only marshaller, so reaching any
     * content needs a cast to the concrete class.
     */
    public interface NavBarItem {
        ResponseFieldMarshaller marshaller();

        /**
         * Chooses the nav bar item class at parse time, holding one mapper per form, created once.
         */
        final class NavBarItemMapper implements ResponseFieldMapper<NavBarItem> {
            final AsNavBarItemIcon.AsNavBarItemIconMapper asNavBarItemIconMapper = new AsNavBarItemIcon.AsNavBarItemIconMapper();
            final AsNavBarItemText.AsNavBarItemTextMapper asNavBarItemTextMapper = new AsNavBarItemText.AsNavBarItemTextMapper();
            final AsNavBarItem.AsNavBarItemMapper asNavBarItemMapper = new AsNavBarItem.AsNavBarItemMapper();

            /**
             * Tries NavBarItemIcon, then NavBarItemText, and otherwise builds the generic item.
             * For __typename NavBarItemText the icon attempt returns null, the text attempt
             * returns an AsNavBarItemText, and the fallback mapper is not called.
             */
            public NavBarItem map(ResponseReader reader) {
                AsNavBarItemIcon asNavBarItemIcon = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"NavBarItemIcon"})), new ResponseReader.ConditionalTypeReader<AsNavBarItemIcon>() {
                    public AsNavBarItemIcon read(String conditionalType, ResponseReader reader) {
                        return NavBarItemMapper.this.asNavBarItemIconMapper.map(reader);
                    }
                });
                if (asNavBarItemIcon != null) {
                    return asNavBarItemIcon;
                } else {
                    AsNavBarItemText asNavBarItemText = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"NavBarItemText"})), new ResponseReader.ConditionalTypeReader<AsNavBarItemText>() {
                        public AsNavBarItemText read(String conditionalType, ResponseReader reader) {
                            return NavBarItemMapper.this.asNavBarItemTextMapper.map(reader);
                        }
                    });
                    // The conditional expression calls the fallback mapper only when the text
                    // attempt returned null.
                    return (NavBarItem) (asNavBarItemText != null ? asNavBarItemText : this.asNavBarItemMapper.map(reader));
                }
            }
        }
    }

    /**
     * Icon form of the nav bar item, with a required accessibility title and icon and an optional
     * action and badge.
     */
    public static class AsNavBarItemIcon implements NavBarItem {
        /**
         * Five entries addressed by position: 0 __typename, 1 accessibilityTitle, 2 action
         * (optional), 3 badge (optional), 4 icon. The marshaller and mapper both index into this
         * array.
         */
        static final ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("accessibilityTitle", "accessibilityTitle", null, false, Collections.emptyList()), ResponseField.forObject("action", "action", null, true, Collections.emptyList()), ResponseField.forString("badge", "badge", null, true, Collections.emptyList()), ResponseField.forObject("icon", "icon", null, false, Collections.emptyList())};
        final String typename;
        final String accessibilityTitle;
        final Action action;
        final String badge;
        final Icon2 icon;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks typename, accessibilityTitle and icon; action and badge may be null.
         */
        public AsNavBarItemIcon(String typename, String accessibilityTitle, Action action, String badge, Icon2 icon) {
            this.typename = (String)Utils.checkNotNull(typename, "__typename == null");
            this.accessibilityTitle = (String)Utils.checkNotNull(accessibilityTitle, "accessibilityTitle == null");
            this.action = action;
            this.badge = badge;
            this.icon = (Icon2)Utils.checkNotNull(icon, "icon == null");
        }

        /**
         * Required members are compared directly, while action and badge use the null-aware form.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof AsNavBarItemIcon) {
                AsNavBarItemIcon that = (AsNavBarItemIcon)obj;
                return this.typename.equals(that.typename) && this.accessibilityTitle.equals(that.accessibilityTitle) && (this.action == null ? that.action == null : this.action.equals(that.action)) && (this.badge == null ? that.badge == null : this.badge.equals(that.badge)) && this.icon.equals(that.icon);
            } else {
                return false;
            }
        }

        /**
         * Five-step fold in table order; a null action or badge contributes 0.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.accessibilityTitle.hashCode();
                h *= 1000003;
                h ^= this.action == null ? 0 : this.action.hashCode();
                h *= 1000003;
                h ^= this.badge == null ? 0 : this.badge.hashCode();
                h *= 1000003;
                h ^= this.icon.hashCode();
                this.cachedHashCode = h;
                this.hashCodeCalculated = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Caches a rendering that includes the action and icon wrappers' text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsNavBarItemIcon{__typename=" + this.typename + ", accessibilityTitle=" + this.accessibilityTitle + ", action=" + this.action + ", badge=" + this.badge + ", icon=" + this.icon + "}";
            }

            return this.cachedToString;
        }

        /**
         * icon.marshaller() needs no guard because the constructor rejects a null icon; action is
         * guarded and written as a null marshaller when absent.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsNavBarItemIcon.fields[0], AsNavBarItemIcon.this.typename);
                    writer.writeString(AsNavBarItemIcon.fields[1], AsNavBarItemIcon.this.accessibilityTitle);
                    writer.writeObject(AsNavBarItemIcon.fields[2], AsNavBarItemIcon.this.action != null ? AsNavBarItemIcon.this.action.marshaller() : null);
                    writer.writeString(AsNavBarItemIcon.fields[3], AsNavBarItemIcon.this.badge);
                    writer.writeObject(AsNavBarItemIcon.fields[4], AsNavBarItemIcon.this.icon.marshaller());
                }
            };
        }

        public String getAccessibilityTitle() {
            return this.accessibilityTitle;
        }

        public Action getAction() {
            return this.action;
        }

        public String getBadge() {
            return this.badge;
        }

        public Icon2 getIcon() {
            return this.icon;
        }

        /**
         * Builds icon items, using an Action mapper and an Icon2 mapper created once.
         */
        public static final class AsNavBarItemIconMapper implements ResponseFieldMapper<AsNavBarItemIcon> {
            final Action.ActionMapper actionMapper = new Action.ActionMapper();
            final Icon2.IconMapper iconMapper = new Icon2.IconMapper();

            /**
             * Reads the five entries in table order and leaves all null checks to the constructor.
             */
            public AsNavBarItemIcon map(ResponseReader reader) {
                String __typename = reader.readString(AsNavBarItemIcon.fields[0]);
                String accessibilityTitle = reader.readString(AsNavBarItemIcon.fields[1]);
                Action action = (Action)reader.readObject(AsNavBarItemIcon.fields[2], new ResponseReader.ObjectReader<Action>() {
                    public Action read(ResponseReader reader) {
                        return AsNavBarItemIconMapper.this.actionMapper.map(reader);
                    }
                });
                String badge = reader.readString(AsNavBarItemIcon.fields[3]);
                Icon2 icon = (Icon2)reader.readObject(AsNavBarItemIcon.fields[4], new ResponseReader.ObjectReader<Icon2>() {
                    public Icon2 read(ResponseReader reader) {
                        return AsNavBarItemIconMapper.this.iconMapper.map(reader);
                    }
                });
                return new AsNavBarItemIcon(__typename, accessibilityTitle, action, badge, icon);
            }
        }
    }

    /**
     * Icon wrapper: __typename plus IconFragments holding Base64ImageDetails, the fragment named
     * by the Base64Image condition.
     */
    public static class Icon2 {
        /**
         * Index 1 carries the Base64Image type condition for readConditional; index 0 is the
         * __typename the marshaller writes.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Base64Image"}))
        };

        final String typename;

        private final IconFragments fragments;

        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required; the icon item also requires its icon, so an icon item always
         * carries image details.
         */
        public Icon2(String typename, IconFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal to another Icon2 with the same type name and image holder.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof Icon2) {
                Icon2 that = (Icon2) obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h1 = 1;
                h1 *= 1000003;
                h1 ^= this.typename.hashCode();
                h1 *= 1000003;
                h1 ^= this.fragments.hashCode();
                this.cachedHashCode = h1;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled Icon with the holder's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Icon{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public IconFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then runs the Base64ImageDetails marshaller on the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Icon2.this.typename);
                    Icon2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads icons with one fragments mapper reused across calls.
         */
        public static final class IconMapper implements ResponseFieldMapper<Icon2> {
            final IconFragments.IconFragmentsMapper fragmentsMapper=new IconFragments.IconFragmentsMapper();

            public Icon2 map(ResponseReader reader) {
                String __typename = reader.readString(fields[0]);
                // Hands the resolved type name and reader to IconFragmentsMapper; a null result is
                // rejected by the Icon2 constructor.
                IconFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<IconFragments>() {
                    public IconFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new Icon2(__typename, fragments);
            }
        }

        /**
         * Holder for Base64ImageDetails; the constructor rejects null.
         */
        public static class IconFragments {
            final Base64ImageDetails base64ImageDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public IconFragments(Base64ImageDetails base64ImageDetails) {
                this.base64ImageDetails = Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null");
            }

            /**
             * Equality is that of the contained Base64ImageDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof IconFragments) {
                    IconFragments that = (IconFragments)obj;
                    return this.base64ImageDetails.equals(that.base64ImageDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold, 1000003 ^ base64ImageDetails.hashCode().
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.base64ImageDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{base64ImageDetails=" + this.base64ImageDetails + "}";
                }
                return this.cachedToString;
            }

            public Base64ImageDetails getBase64ImageDetails() {
                return this.base64ImageDetails;
            }

            /**
             * Forwards the caller's writer to the Base64ImageDetails marshaller.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (IconFragments.this.base64ImageDetails != null) {
                            IconFragments.this.base64ImageDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Called from IconMapper's conditional callback, with
             * Base64ImageDetails.Base64ImageMapper doing the reading.
             */
            public static final class IconFragmentsMapper {
                final Base64ImageDetails.Base64ImageMapper base64ImageDetailsMapper=new Base64ImageDetails.Base64ImageMapper();

                /**
                 * Maps the image from the shared reader and wraps it, rejecting a null result.
                 */
                public IconFragments readFragments(ResponseReader reader, String _conditionalType) {
                    Base64ImageDetails base64ImageDetails=base64ImageDetailsMapper.map(reader);

                    return new IconFragments(Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null"));
                }
            }
        }
    }

    /**
     * Action wrapper for the icon item: __typename plus ActionFragments carrying UrlActionDetails
     * from the URLAction fragment. NavBarItemAction and SubtitleAction have the same shape but are
     * separate classes, so their instances never equal an Action.
     */
    public static class Action {
        /**
         * Index 1 carries the URLAction type condition for readConditional; index 0 is the
         * __typename written by the marshaller.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLAction"}))
        };
        final String typename;
        private final ActionFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required; an icon item without an action holds null instead of an Action.
         */
        public Action(String typename, ActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal to another Action with the same type name and URL action holder.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof Action) {
                Action that = (Action) obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h1 = 1;
                h1 *= 1000003;
                h1 ^= this.typename.hashCode();
                h1 *= 1000003;
                h1 ^= this.fragments.hashCode();
                this.cachedHashCode = h1;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled Action with the holder's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Action{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public ActionFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then lets the URL action fragment write into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Action.this.typename);
                    Action.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads actions with one fragments mapper kept for the mapper's lifetime.
         */
        public static final class ActionMapper implements ResponseFieldMapper<Action> {
            final ActionFragments.ActionFragmentsMapper fragmentsMapper=new ActionFragments.ActionFragmentsMapper();

            public Action map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // Hands the resolved type name and reader to ActionFragmentsMapper; a null result
                // makes the Action constructor throw.
                ActionFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ActionFragments>() {
                    public ActionFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new Action(__typename, fragments);
            }
        }

        /**
         * Holder for UrlActionDetails; the constructor rejects null.
         */
        public static class ActionFragments {
            final UrlActionDetails urlActionDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public ActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            /**
             * Equality is that of the contained UrlActionDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof ActionFragments) {
                    ActionFragments that = (ActionFragments) obj;
                    return this.urlActionDetails.equals(that.urlActionDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold, 1000003 ^ urlActionDetails.hashCode().
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.urlActionDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }
                return this.cachedToString;
            }

            /**
             * Forwards the caller's writer to UrlActionDetails.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (ActionFragments.this.urlActionDetails != null) {
                            ActionFragments.this.urlActionDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            /**
             * Driven from ActionMapper's conditional callback.
             */
            public static final class ActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper=new UrlActionDetails.UrlActionDetailsMapper();

                /**
                 * Maps UrlActionDetails from the shared reader and wraps it, rejecting a null
                 * result.
                 */
                public ActionFragments readFragments(ResponseReader reader, String _conditionalType) {
                    UrlActionDetails urlActionDetails=urlActionDetailsMapper.map(reader);

                    return new ActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }
        }
    }

    /**
     * Action wrapper used by the text nav item. It has the same shape as Action; only the class
     * identity and the toString label differ, and equals rejects an Action of identical content.
     */
    public static class NavBarItemAction {
        /**
         * Index 1 carries the URLAction type condition; index 0 is the __typename written by the
         * marshaller.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLAction"}))
        };
        final String typename;
        private final NavBarItemActionFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required; a text item without an action stores null instead.
         */
        public NavBarItemAction(String typename, NavBarItemActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal to another NavBarItemAction with the same type name and holder.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof NavBarItemAction) {
                NavBarItemAction that = (NavBarItemAction)obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h1 = 1;
                h1 *= 1000003;
                h1 ^= this.typename.hashCode();
                h1 *= 1000003;
                h1 ^= this.fragments.hashCode();
                this.cachedHashCode = h1;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled Action1 with the holder's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Action1{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public NavBarItemActionFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the URL action fragment through the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], NavBarItemAction.this.typename);
                    NavBarItemAction.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads text-item actions with one fragments mapper reused across calls.
         */
        public static final class NavBarItemActionMapper implements ResponseFieldMapper<NavBarItemAction> {
            final NavBarItemActionFragments.NavBarItemActionFragmentsMapper fragmentsMapper=new NavBarItemActionFragments.NavBarItemActionFragmentsMapper();

            public NavBarItemAction map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // Hands the resolved type name and reader to NavBarItemActionFragmentsMapper; a
                // null outcome is rejected by the constructor.
                NavBarItemActionFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<NavBarItemActionFragments>() {
                    public NavBarItemActionFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new NavBarItemAction(__typename, fragments);
            }
        }

        /**
         * Holder for the text item's UrlActionDetails, non-null once constructed.
         */
        public static class NavBarItemActionFragments {
            final UrlActionDetails urlActionDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public NavBarItemActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            /**
             * Equality is that of the contained UrlActionDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof NavBarItemActionFragments) {
                    NavBarItemActionFragments that = (NavBarItemActionFragments)obj;
                    return this.urlActionDetails.equals(that.urlActionDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold, 1000003 ^ urlActionDetails.hashCode().
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.urlActionDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }
                return this.cachedToString;
            }

            /**
             * Forwards the caller's writer to UrlActionDetails.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (NavBarItemActionFragments.this.urlActionDetails != null) {
                            NavBarItemActionFragments.this.urlActionDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            /**
             * Driven from NavBarItemActionMapper's conditional callback.
             */
            public static final class NavBarItemActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper=new UrlActionDetails.UrlActionDetailsMapper();

                /**
                 * Maps UrlActionDetails and wraps it, rejecting a null result.
                 */
                public NavBarItemActionFragments readFragments(ResponseReader reader, String _conditionalType) {
                    UrlActionDetails urlActionDetails=urlActionDetailsMapper.map(reader);

                    return new NavBarItemActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }
        }
    }

    /**
     * Text form of the nav bar item: a required title, an optional badge and an optional
     * NavBarItemAction.
     */
    public static class AsNavBarItemText implements NavBarItem {
        /**
         * Four entries addressed by position: 0 __typename, 1 action (optional), 2 badge
         * (optional), 3 title.
         */
        static final ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("action", "action", null, true, Collections.emptyList()), ResponseField.forString("badge", "badge", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, false, Collections.emptyList())};
        final String typename;
        final NavBarItemAction action;
        final String badge;
        final String title;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks typename and title; action and badge may be null.
         */
        public AsNavBarItemText(String typename, NavBarItemAction action, String badge, String title) {
            this.typename = (String)Utils.checkNotNull(typename, "__typename == null");
            this.action = action;
            this.badge = badge;
            this.title = (String)Utils.checkNotNull(title, "title == null");
        }

        /**
         * title and typename are compared directly, action and badge through the null-aware form.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof AsNavBarItemText) {
                AsNavBarItemText that = (AsNavBarItemText)obj;
                return this.typename.equals(that.typename) && (this.action == null ? that.action == null : this.action.equals(that.action)) && (this.badge == null ? that.badge == null : this.badge.equals(that.badge)) && this.title.equals(that.title);
            } else {
                return false;
            }
        }

        /**
         * Four-step fold in table order; absent action or badge contributes 0.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.action == null ? 0 : this.action.hashCode();
                h *= 1000003;
                h ^= this.badge == null ? 0 : this.badge.hashCode();
                h *= 1000003;
                h ^= this.title.hashCode();
                this.cachedHashCode = h;
                this.hashCodeCalculated = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Caches a rendering including the action wrapper's text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsNavBarItemText{__typename=" + this.typename + ", action=" + this.action + ", badge=" + this.badge + ", title=" + this.title + "}";
            }

            return this.cachedToString;
        }

        /**
         * The optional action is written as a null marshaller when absent; the badge goes to
         * writeString as it is.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsNavBarItemText.fields[0], AsNavBarItemText.this.typename);
                    writer.writeObject(AsNavBarItemText.fields[1], AsNavBarItemText.this.action != null ? AsNavBarItemText.this.action.marshaller() : null);
                    writer.writeString(AsNavBarItemText.fields[2], AsNavBarItemText.this.badge);
                    writer.writeString(AsNavBarItemText.fields[3], AsNavBarItemText.this.title);
                }
            };
        }

        public NavBarItemAction getAction() {
            return this.action;
        }

        public String getBadge() {
            return this.badge;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Builds text items with a NavBarItemAction mapper created once.
         */
        public static final class AsNavBarItemTextMapper implements ResponseFieldMapper<AsNavBarItemText> {
            final NavBarItemAction.NavBarItemActionMapper actionMapper = new NavBarItemAction.NavBarItemActionMapper();

            /**
             * Reads the four entries in table order and leaves validation to the constructor.
             */
            public AsNavBarItemText map(ResponseReader reader) {
                String __typename = reader.readString(AsNavBarItemText.fields[0]);
                NavBarItemAction action = (NavBarItemAction)reader.readObject(AsNavBarItemText.fields[1], new ResponseReader.ObjectReader<NavBarItemAction>() {
                    public NavBarItemAction read(ResponseReader reader) {
                        return AsNavBarItemTextMapper.this.actionMapper.map(reader);
                    }
                });
                String badge = reader.readString(AsNavBarItemText.fields[2]);
                String title = reader.readString(AsNavBarItemText.fields[3]);
                return new AsNavBarItemText(__typename, action, badge, title);
            }
        }
    }

    /**
     * Generic nav bar item, built for any type name that matched neither the icon nor the text
     * form; it stores the type name alone.
     */
    public static class AsNavBarItem implements NavBarItem {
        static final ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String typename;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * The type name is the only value and it is required.
         */
        public AsNavBarItem(String typename) {
            this.typename = (String)Utils.checkNotNull(typename, "__typename == null");
        }

        /**
         * Equal when the type names are equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (obj instanceof AsNavBarItem) {
                    AsNavBarItem that = (AsNavBarItem)obj;
                    return this.typename.equals(that.typename);
                } else {
                    return false;
                }
            }
        }

        /**
         * Single-field fold: 1000003 ^ typename.hashCode(). For a type name hashing to 65, as "A"
         * does, that gives 999938, since xor with 65 clears the low bits 0x41 of 1000003.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                this.cachedHashCode = h;
                this.hashCodeCalculated = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Caches a rendering holding only the type name.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsNavBarItem{__typename=" + this.typename + "}";
            }

            return this.cachedToString;
        }

        /**
         * Writes the single __typename entry.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsNavBarItem.fields[0], AsNavBarItem.this.typename);
                }
            };
        }

        /**
         * Stateless mapper reading only __typename; NavBarItemMapper reaches it when both typed
         * attempts returned null.
         */
        public static final class AsNavBarItemMapper implements ResponseFieldMapper<AsNavBarItem> {
            public AsNavBarItem map(ResponseReader reader) {
                String __typename = reader.readString(AsNavBarItem.fields[0]);
                return new AsNavBarItem(__typename);
            }
        }
    }

    /**
     * Title area of a title-view header: a title form, a subtitle form, or the generic
     * AsNavBarTitleView fallback. As with NavBarItem, only marshaller is shared, so content access
     * needs a cast.
     */
    public interface NavBarTitleView {
        ResponseFieldMarshaller marshaller();

        /**
         * Chooses the title view class at parse time, keeping one mapper per form.
         */
        final class NavBarTitleViewMapper implements ResponseFieldMapper<NavBarTitleView> {
            final AsNavBarTitleViewTitle.AsNavBarTitleViewTitleMapper asNavBarTitleViewTitleMapper = new AsNavBarTitleViewTitle.AsNavBarTitleViewTitleMapper();
            final AsNavBarTitleViewSubtitle.AsNavBarTitleViewSubtitleMapper asNavBarTitleViewSubtitleMapper = new AsNavBarTitleViewSubtitle.AsNavBarTitleViewSubtitleMapper();
            final AsNavBarTitleView.AsNavBarTitleViewMapper asNavBarTitleViewMapper = new AsNavBarTitleView.AsNavBarTitleViewMapper();

            /**
             * Tries NavBarTitleViewTitle, then NavBarTitleViewSubtitle, each through an inline
             * fragment naming that one type, and returns the first non-null result.
             */
            public NavBarTitleView map(ResponseReader reader) {
                AsNavBarTitleViewTitle asNavBarTitleViewTitle = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"NavBarTitleViewTitle"})), new ResponseReader.ConditionalTypeReader<AsNavBarTitleViewTitle>() {
                    public AsNavBarTitleViewTitle read(String conditionalType, ResponseReader reader) {
                        return NavBarTitleViewMapper.this.asNavBarTitleViewTitleMapper.map(reader);
                    }
                });
                if (asNavBarTitleViewTitle != null) {
                    return asNavBarTitleViewTitle;
                }
                AsNavBarTitleViewSubtitle asNavBarTitleViewSubtitle = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"NavBarTitleViewSubtitle"})), new ResponseReader.ConditionalTypeReader<AsNavBarTitleViewSubtitle>() {
                    public AsNavBarTitleViewSubtitle read(String conditionalType, ResponseReader reader) {
                        return NavBarTitleViewMapper.this.asNavBarTitleViewSubtitleMapper.map(reader);
                    }
                });
                if (asNavBarTitleViewSubtitle != null) {
                    return asNavBarTitleViewSubtitle;
                }
                // No known title view subtype matched: read it as the generic title view.
                return asNavBarTitleViewMapper.map(reader);
            }
        }
    }

    /**
     * Title-view form with a required flag and an optional dynamic title. The flag is a primitive
     * boolean, so it always holds a value and compares with ==.
     */
    public static class AsNavBarTitleViewTitle implements NavBarTitleView {
        /**
         * Three entries: 0 __typename, 1 the boolean flag (required), 2 dynamicTitle (optional).
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forBoolean("useProgramNameForTitle", "useProgramNameForTitle", null, false, Collections.emptyList()),
                ResponseField.forString("dynamicTitle", "dynamicTitle", null, true, Collections.emptyList())
        };
        final String typename;
        final boolean useProgramNameForTitle;
        final String dynamicTitle;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks typename only; the boolean cannot be null and dynamicTitle may be.
         */
        public AsNavBarTitleViewTitle(String typename, boolean useProgramNameForTitle, String dynamicTitle) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.useProgramNameForTitle = useProgramNameForTitle;
            this.dynamicTitle = dynamicTitle;
        }

        /**
         * The flag is compared with == and dynamicTitle through the null-aware form.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof AsNavBarTitleViewTitle) {
                AsNavBarTitleViewTitle that = (AsNavBarTitleViewTitle)obj;
                return this.typename.equals(that.typename) && this.useProgramNameForTitle == that.useProgramNameForTitle && (this.dynamicTitle == null ? that.dynamicTitle == null : this.dynamicTitle.equals(that.dynamicTitle));
            } else {
                return false;
            }
        }

        /**
         * The flag is folded through Boolean.hashCode, which gives 1231 for true and 1237 for
         * false, so flipping it always changes the value xored in.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.useProgramNameForTitle).hashCode();
                h *= 1000003;
                h ^= this.dynamicTitle == null ? 0 : this.dynamicTitle.hashCode();
                this.cachedHashCode = h;
                this.hashCodeCalculated = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Caches a rendering with the flag printed as true or false.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsNavBarTitleViewTitle{__typename=" + this.typename + ", useProgramNameForTitle=" + this.useProgramNameForTitle + ", dynamicTitle=" + this.dynamicTitle + "}";
            }

            return this.cachedToString;
        }

        /**
         * Writes the flag with writeBoolean and dynamicTitle with writeString, null included.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsNavBarTitleViewTitle.fields[0], AsNavBarTitleViewTitle.this.typename);
                    writer.writeBoolean(AsNavBarTitleViewTitle.fields[1], AsNavBarTitleViewTitle.this.useProgramNameForTitle);
                    writer.writeString(AsNavBarTitleViewTitle.fields[2], AsNavBarTitleViewTitle.this.dynamicTitle);
                }
            };
        }

        public String getDynamicTitle() {
            return this.dynamicTitle;
        }

        public boolean isUseProgramNameForTitle() {
            return this.useProgramNameForTitle;
        }

        /**
         * Stateless mapper; the value from readBoolean is stored into a primitive, matching the
         * required flag in the table.
         */
        public static final class AsNavBarTitleViewTitleMapper implements ResponseFieldMapper<AsNavBarTitleViewTitle> {
            public AsNavBarTitleViewTitle map(ResponseReader reader) {
                String __typename = reader.readString(AsNavBarTitleViewTitle.fields[0]);
                boolean useProgramNameForTitle = reader.readBoolean(AsNavBarTitleViewTitle.fields[1]);
                String dynamicTitle = reader.readString(AsNavBarTitleViewTitle.fields[2]);
                return new AsNavBarTitleViewTitle(__typename, useProgramNameForTitle, dynamicTitle);
            }
        }
    }

    /**
     * Title-view form with a required title and flag, an optional dynamic subtitle, and an
     * optional right icon and action.
     */
    public static class AsNavBarTitleViewSubtitle implements NavBarTitleView {
        /**
         * Six entries: 0 __typename, 1 title, 2 flag, 3 dynamicSubtitle, 4 subtitleRightIcon, 5
         * subtitleAction; only 3 to 5 are optional.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, false, Collections.emptyList()),
                ResponseField.forBoolean("useProgramNameForSubtitle", "useProgramNameForSubtitle", null, false, Collections.emptyList()),
                ResponseField.forString("dynamicSubtitle", "dynamicSubtitle", null, true, Collections.emptyList()),
                ResponseField.forObject("subtitleRightIcon", "subtitleRightIcon", null, true, Collections.emptyList()),
                ResponseField.forObject("subtitleAction", "subtitleAction", null, true, Collections.emptyList())
        };
        final String typename;
        final String title;
        final boolean useProgramNameForSubtitle;
        final String dynamicSubtitle;
        final SubtitleRightIcon subtitleRightIcon;
        final SubtitleAction subtitleAction;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks typename and title; the flag is primitive, and the last three arguments may be
         * null.
         */
        public AsNavBarTitleViewSubtitle(String typename, String title, boolean useProgramNameForSubtitle, String dynamicSubtitle, SubtitleRightIcon subtitleRightIcon, SubtitleAction subtitleAction) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = Utils.checkNotNull(title, "title == null");
            this.useProgramNameForSubtitle = useProgramNameForSubtitle;
            this.dynamicSubtitle = dynamicSubtitle;
            this.subtitleRightIcon = subtitleRightIcon;
            this.subtitleAction = subtitleAction;
        }

        /**
         * Required members and the flag are compared directly; the three optional members use the
         * null-aware form.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof AsNavBarTitleViewSubtitle) {
                AsNavBarTitleViewSubtitle that = (AsNavBarTitleViewSubtitle)obj;
                return this.typename.equals(that.typename) && this.title.equals(that.title) && this.useProgramNameForSubtitle == that.useProgramNameForSubtitle && (this.dynamicSubtitle == null ? that.dynamicSubtitle == null : this.dynamicSubtitle.equals(that.dynamicSubtitle)) && (this.subtitleRightIcon == null ? that.subtitleRightIcon == null : this.subtitleRightIcon.equals(that.subtitleRightIcon)) && (this.subtitleAction == null ? that.subtitleAction == null : this.subtitleAction.equals(that.subtitleAction));
            } else {
                return false;
            }
        }

        /**
         * Six-step fold; the flag contributes 1231 or 1237 through Boolean.hashCode, and absent
         * optional members contribute 0.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.useProgramNameForSubtitle).hashCode();
                h *= 1000003;
                h ^= this.dynamicSubtitle == null ? 0 : this.dynamicSubtitle.hashCode();
                h *= 1000003;
                h ^= this.subtitleRightIcon == null ? 0 : this.subtitleRightIcon.hashCode();
                h *= 1000003;
                h ^= this.subtitleAction == null ? 0 : this.subtitleAction.hashCode();
                this.cachedHashCode = h;
                this.hashCodeCalculated = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Caches a rendering that includes the icon and action wrappers' text.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsNavBarTitleViewSubtitle{__typename=" + this.typename + ", title=" + this.title + ", useProgramNameForSubtitle=" + this.useProgramNameForSubtitle + ", dynamicSubtitle=" + this.dynamicSubtitle + ", subtitleRightIcon=" + this.subtitleRightIcon + ", subtitleAction=" + this.subtitleAction + "}";
            }

            return this.cachedToString;
        }

        /**
         * Writes the six entries in table order, guarding the two optional objects with null
         * marshallers.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsNavBarTitleViewSubtitle.fields[0], AsNavBarTitleViewSubtitle.this.typename);
                    writer.writeString(AsNavBarTitleViewSubtitle.fields[1], AsNavBarTitleViewSubtitle.this.title);
                    writer.writeBoolean(AsNavBarTitleViewSubtitle.fields[2], AsNavBarTitleViewSubtitle.this.useProgramNameForSubtitle);
                    writer.writeString(AsNavBarTitleViewSubtitle.fields[3], AsNavBarTitleViewSubtitle.this.dynamicSubtitle);
                    writer.writeObject(AsNavBarTitleViewSubtitle.fields[4], AsNavBarTitleViewSubtitle.this.subtitleRightIcon != null ? AsNavBarTitleViewSubtitle.this.subtitleRightIcon.marshaller() : null);
                    writer.writeObject(AsNavBarTitleViewSubtitle.fields[5], AsNavBarTitleViewSubtitle.this.subtitleAction != null ? AsNavBarTitleViewSubtitle.this.subtitleAction.marshaller() : null);
                }
            };
        }

        public String getDynamicSubtitle() {
            return this.dynamicSubtitle;
        }

        public SubtitleAction getSubtitleAction() {
            return this.subtitleAction;
        }

        public SubtitleRightIcon getSubtitleRightIcon() {
            return this.subtitleRightIcon;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean isUseProgramNameForSubtitle() {
            return this.useProgramNameForSubtitle;
        }

        /**
         * Builds subtitle views with a SubtitleRightIcon mapper and a SubtitleAction mapper
         * created once.
         */
        public static final class AsNavBarTitleViewSubtitleMapper implements ResponseFieldMapper<AsNavBarTitleViewSubtitle> {
            final SubtitleRightIcon.SubtitleRightIconMapper subtitleRightIconMapper = new SubtitleRightIcon.SubtitleRightIconMapper();
            final SubtitleAction.SubtitleActionMapper subtitleActionMapper = new SubtitleAction.SubtitleActionMapper();

            /**
             * Reads the six entries in table order; the nested objects are read only through their
             * callbacks and may come back null.
             */
            public AsNavBarTitleViewSubtitle map(ResponseReader reader) {
                String __typename = reader.readString(AsNavBarTitleViewSubtitle.fields[0]);
                String title = reader.readString(AsNavBarTitleViewSubtitle.fields[1]);
                boolean useProgramNameForSubtitle = reader.readBoolean(AsNavBarTitleViewSubtitle.fields[2]);
                String dynamicSubtitle = reader.readString(AsNavBarTitleViewSubtitle.fields[3]);
                SubtitleRightIcon subtitleRightIcon = reader.readObject(AsNavBarTitleViewSubtitle.fields[4], new ResponseReader.ObjectReader<SubtitleRightIcon>() {
                    public SubtitleRightIcon read(ResponseReader reader) {
                        return AsNavBarTitleViewSubtitleMapper.this.subtitleRightIconMapper.map(reader);
                    }
                });
                SubtitleAction subtitleAction = reader.readObject(AsNavBarTitleViewSubtitle.fields[5], new ResponseReader.ObjectReader<SubtitleAction>() {
                    public SubtitleAction read(ResponseReader reader) {
                        return AsNavBarTitleViewSubtitleMapper.this.subtitleActionMapper.map(reader);
                    }
                });
                return new AsNavBarTitleViewSubtitle(__typename, title, useProgramNameForSubtitle, dynamicSubtitle, subtitleRightIcon, subtitleAction);
            }
        }
    }

    /**
     * Generic title view built when neither typed form matched; it keeps only the type name.
     */
    public static class AsNavBarTitleView implements NavBarTitleView {
        static final ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String typename;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * The type name is the only value and it is required.
         */
        public AsNavBarTitleView(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        /**
         * Equal when the type names are equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof AsNavBarTitleView) {
                AsNavBarTitleView that = (AsNavBarTitleView)obj;
                return this.typename.equals(that.typename);
            } else {
                return false;
            }
        }

        /**
         * Single-field fold, 1000003 ^ typename.hashCode().
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                this.cachedHashCode = h;
                this.hashCodeCalculated = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "AsNavBarTitleView{__typename=" + this.typename + "}";
            }

            return this.cachedToString;
        }

        /**
         * Writes the single __typename entry.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsNavBarTitleView.fields[0], AsNavBarTitleView.this.typename);
                }
            };
        }

        /**
         * Stateless mapper reached when both typed title view attempts returned null.
         */
        public static final class AsNavBarTitleViewMapper implements ResponseFieldMapper<AsNavBarTitleView> {
            public AsNavBarTitleView map(ResponseReader reader) {
                String __typename = reader.readString(AsNavBarTitleView.fields[0]);
                return new AsNavBarTitleView(__typename);
            }
        }
    }

    /**
     * Action wrapper for the subtitle form: __typename plus SubtitleActionFragments holding
     * UrlActionDetails. Same shape as Action and NavBarItemAction, separate for equality.
     */
    public static class SubtitleAction {
        /**
         * Index 1 carries the URLAction type condition; index 0 is the __typename written
         * directly.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
        };
        final String typename;
        private final SubtitleActionFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required; an absent subtitle action is null in the subtitle view.
         */
        public SubtitleAction(String typename, SubtitleActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal to another SubtitleAction with the same type name and holder.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof SubtitleAction) {
                SubtitleAction that = (SubtitleAction) obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h2 = 1;
                h2 *= 1000003;
                h2 ^= this.typename.hashCode();
                h2 *= 1000003;
                h2 ^= this.fragments.hashCode();
                this.cachedHashCode = h2;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled SubtitleAction.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "SubtitleAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public SubtitleActionFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the URL action fragment into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], SubtitleAction.this.typename);
                    SubtitleAction.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads subtitle actions with one fragments mapper reused across calls.
         */
        public static final class SubtitleActionMapper implements ResponseFieldMapper<SubtitleAction> {
            final SubtitleActionFragments.SubtitleActionFragmentsMapper fragmentsMapper=new SubtitleActionFragments.SubtitleActionFragmentsMapper();

            public SubtitleAction map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // Hands the resolved type name and reader to SubtitleActionFragmentsMapper; a null
                // result makes the constructor throw.
                SubtitleActionFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<SubtitleActionFragments>() {
                    public SubtitleActionFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new SubtitleAction(__typename, fragments);
            }
        }

        /**
         * Holder for the subtitle action's UrlActionDetails, non-null once constructed.
         */
        public static class SubtitleActionFragments {
            final UrlActionDetails urlActionDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public SubtitleActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            /**
             * Equality is that of the contained UrlActionDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof SubtitleActionFragments) {
                    SubtitleActionFragments that = (SubtitleActionFragments) obj;
                    return this.urlActionDetails.equals(that.urlActionDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold, 1000003 ^ urlActionDetails.hashCode().
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h2 = 1;
                    h2 *= 1000003;
                    h2 ^= this.urlActionDetails.hashCode();
                    this.cachedHashCode = h2;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
                }
                return this.cachedToString;
            }

            /**
             * Forwards the caller's writer to UrlActionDetails.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (SubtitleActionFragments.this.urlActionDetails != null) {
                            SubtitleActionFragments.this.urlActionDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            /**
             * Driven from SubtitleActionMapper's conditional callback.
             */
            public static final class SubtitleActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper=new UrlActionDetails.UrlActionDetailsMapper();

                /**
                 * Maps UrlActionDetails and wraps it, rejecting a null result.
                 */
                public SubtitleActionFragments readFragments(ResponseReader reader, String _conditionalType) {
                    UrlActionDetails urlActionDetails=urlActionDetailsMapper.map(reader);

                    return new SubtitleActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }
        }
    }

    /**
     * Icon wrapper for the subtitle form: __typename plus SubtitleRightIconFragments holding
     * Base64ImageDetails, shaped like Icon2 but a separate class.
     */
    public static class SubtitleRightIcon {
        /**
         * Index 1 carries the Base64Image type condition; index 0 is the __typename written
         * directly.
         */
        final static ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Base64Image"))
        };

        final String typename;

        private final SubtitleRightIconFragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Both parts required; an absent right icon is null in the subtitle view.
         */
        public SubtitleRightIcon(String typename, SubtitleRightIconFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Equal to another SubtitleRightIcon with the same type name and holder; an Icon2 with
         * identical content is not equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            else if (obj instanceof SubtitleRightIcon) {
                SubtitleRightIcon that = (SubtitleRightIcon) obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            else {
                return false;
            }
        }

        /**
         * Two-step fold over typename and fragments, using the local h1.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h1 = 1;
                h1 *= 1000003;
                h1 ^= this.typename.hashCode();
                h1 *= 1000003;
                h1 ^= this.fragments.hashCode();
                this.cachedHashCode = h1;
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Caches a rendering labeled SubtitleRightIcon.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "SubtitleRightIcon{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        public SubtitleRightIconFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the Base64ImageDetails fragment into the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], SubtitleRightIcon.this.typename);
                    SubtitleRightIcon.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads right icons with one fragments mapper kept for the mapper's lifetime.
         */
        public static final class SubtitleRightIconMapper implements ResponseFieldMapper<SubtitleRightIcon> {
            final SubtitleRightIconFragments.SubtitleRightIconFragmentsMapper fragmentsMapper=new SubtitleRightIconFragments.SubtitleRightIconFragmentsMapper();

            public SubtitleRightIcon map(ResponseReader reader) {
                String __typename=reader.readString(fields[0]);
                // Hands the resolved type name and reader to SubtitleRightIconFragmentsMapper; a
                // null result is rejected by the constructor.
                SubtitleRightIconFragments fragments=reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<SubtitleRightIconFragments>() {
                    public SubtitleRightIconFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.readFragments(reader, conditionalType);
                    }
                });

                return new SubtitleRightIcon(__typename, fragments);
            }
        }

        /**
         * Holder for Base64ImageDetails, non-null once constructed.
         */
        public static class SubtitleRightIconFragments {
            final Base64ImageDetails base64ImageDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeCalculated;

            public SubtitleRightIconFragments(Base64ImageDetails base64ImageDetails) {
                this.base64ImageDetails = Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null");
            }

            /**
             * Equality is that of the contained Base64ImageDetails.
             */
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                else if (obj instanceof SubtitleRightIconFragments) {
                    SubtitleRightIconFragments that = (SubtitleRightIconFragments)obj;
                    return this.base64ImageDetails.equals(that.base64ImageDetails);
                }
                else {
                    return false;
                }
            }

            /**
             * One-step fold, 1000003 ^ base64ImageDetails.hashCode().
             */
            public int hashCode() {
                if (!this.hashCodeCalculated) {
                    int h1 = 1;
                    h1 *= 1000003;
                    h1 ^= this.base64ImageDetails.hashCode();
                    this.cachedHashCode = h1;
                    this.hashCodeCalculated = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{base64ImageDetails=" + this.base64ImageDetails + "}";
                }
                return this.cachedToString;
            }

            public Base64ImageDetails getBase64ImageDetails() {
                return this.base64ImageDetails;
            }

            /**
             * Forwards the caller's writer to Base64ImageDetails.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        if (SubtitleRightIconFragments.this.base64ImageDetails != null) {
                            SubtitleRightIconFragments.this.base64ImageDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Driven from SubtitleRightIconMapper's conditional callback, using the same
             * Base64ImageMapper type as IconFragmentsMapper.
             */
            public static final class SubtitleRightIconFragmentsMapper {
                final Base64ImageDetails.Base64ImageMapper base64ImageDetailsMapper=new Base64ImageDetails.Base64ImageMapper();

                /**
                 * Maps the image from the shared reader and wraps it, rejecting a null result.
                 */
                public SubtitleRightIconFragments readFragments(ResponseReader reader, String _conditionalType) {
                    Base64ImageDetails base64ImageDetails=base64ImageDetailsMapper.map(reader);

                    return new SubtitleRightIconFragments(Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null"));
                }
            }
        }
    }

    /**
     * Brand entry for the Logo header: a required brandId of the ID scalar type, a required
     * brandName and a favorited flag.
     */
    public static class FavoritedBrand {
        /**
         * Four entries: 0 __typename, 1 brandId as an ID custom type, 2 brandName, 3 favorited;
         * none is optional.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("brandId", "brandId", null, false, CustomScalarType.ID, Collections.emptyList()), ResponseField.forString("brandName", "brandName", null, false, Collections.emptyList()), ResponseField.forBoolean("favorited", "favorited", null, false, Collections.emptyList())
        };
        final String typename;
        final String brandId;
        final String brandName;
        final boolean favorited;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeCalculated;

        /**
         * Checks the three strings; favorited is primitive and always has a value.
         */
        public FavoritedBrand(String typename, String brandId, String brandName, boolean favorited) {
            this.typename = (String)Utils.checkNotNull(typename, "__typename == null");
            this.brandId = (String)Utils.checkNotNull(brandId, "brandId == null");
            this.brandName = (String)Utils.checkNotNull(brandName, "brandName == null");
            this.favorited = favorited;
        }

        /**
         * All four members are compared directly, the flag with ==, since none can be null.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof FavoritedBrand) {
                FavoritedBrand that = (FavoritedBrand)obj;
                return this.typename.equals(that.typename) && this.brandId.equals(that.brandId) && this.brandName.equals(that.brandName) && this.favorited == that.favorited;
            } else {
                return false;
            }
        }

        /**
         * Four-step fold; favorited contributes 1231 when true and 1237 when false.
         */
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.brandId.hashCode();
                h *= 1000003;
                h ^= this.brandName.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.favorited).hashCode();
                this.cachedHashCode = h;
                this.hashCodeCalculated = true;
            }

            return this.cachedHashCode;
        }

        /**
         * Caches a rendering of all four members.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "FavoritedBrand{__typename=" + this.typename + ", brandId=" + this.brandId + ", brandName=" + this.brandName + ", favorited=" + this.favorited + "}";
            }

            return this.cachedToString;
        }

        public String getBrandId() {
            return this.brandId;
        }

        public String getBrandName() {
            return this.brandName;
        }

        public boolean isFavorited() {
            return this.favorited;
        }

        /**
         * brandId goes through writeCustom with index 1 cast to CustomTypeField, which holds only
         * while that entry stays a forCustomType field.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FavoritedBrand.fields[0], FavoritedBrand.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField)FavoritedBrand.fields[1], FavoritedBrand.this.brandId);
                    writer.writeString(FavoritedBrand.fields[2], FavoritedBrand.this.brandName);
                    writer.writeBoolean(FavoritedBrand.fields[3], FavoritedBrand.this.favorited);
                }
            };
        }

        /**
         * Stateless mapper reading the four entries in table order.
         */
        public static final class FavoritedBrandMapper implements ResponseFieldMapper<FavoritedBrand> {
            public FavoritedBrand map(ResponseReader reader) {
                String __typename = reader.readString(FavoritedBrand.fields[0]);
                // The ID scalar's result is cast to String, so its adapter must yield a String or
                // the cast throws ClassCastException.
                String brandId = (String)reader.readCustomType((ResponseField.CustomTypeField)FavoritedBrand.fields[1]);
                String brandName = reader.readString(FavoritedBrand.fields[2]);
                boolean favorited = reader.readBoolean(FavoritedBrand.fields[3]);
                return new FavoritedBrand(__typename, brandId, brandName, favorited);
            }
        }
    }
}
