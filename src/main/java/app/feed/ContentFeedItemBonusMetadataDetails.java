/*
 * Holds a bonus metadata record from a GraphQL response as immutable Java objects and converts it
 * to and from the Apollo reader and writer. Reading starts at BonusMetadataMapper, which reads the
 * top-level scalars in FIELDS order and hands the nested alert to AlertMapper. That mapper uses
 * BodyMapper for the body and ActionButtonMapper for the button, and the button's fragment part is
 * read by UrlActionButtonDetailsMapper. Writing runs the other way: each marshaller() writes its
 * own fields through the same FIELDS entries, then calls the marshallers of its non-null children.
 * Constructors check required fields, and every class lazily caches hashCode and toString, which
 * stays correct because all data fields are final.
 */
package app.feed;

import dosh.schema.model.authed.type.LockState;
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
 * Instances come from BonusMetadataMapper or from callers directly; either way the constructor is
 * the one place where required fields are checked.
 */
public class ContentFeedItemBonusMetadataDetails {
    /**
     * The mapper and the marshaller both address these descriptors by array index, so reordering
     * or inserting an entry means updating both sets of index uses. The fourth argument marks a
     * field optional: only subtitle and alert accept a missing value. State is declared as a
     * string field because the enum travels as its raw string.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("state", "state", null, false, Collections.emptyList()),
            ResponseField.forString("title", "title", null, false, Collections.emptyList()),
            ResponseField.forString("subtitle", "subtitle", null, true, Collections.emptyList()),
            ResponseField.forObject("alert", "alert", null, true, Collections.emptyList())
    };

    /**
     * The GraphQL type name this selection applies to, wrapped unmodifiable so callers cannot
     * change the list.
     */
    public final static List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "ContentFeedItemBonusMetadata"
    ));

    final String typename;

    /**
     * Held as the LockState enum but read and written as its raw string; see the mapper and the
     * marshaller.
     */
    final LockState state;

    final String title;

    final String subtitle;

    final Alert2 alert;

    /**
     * Utils.checkNotNull throws with the given message when a required value is null, so an object
     * with a missing typename, state or title can never be built. Subtitle and alert are stored as
     * given and may be null.
     */
    public ContentFeedItemBonusMetadataDetails(String typename, LockState state, String title, String subtitle, Alert2 alert) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.state = Utils.checkNotNull(state, "state == null");
        this.title = Utils.checkNotNull(title, "title == null");
        this.subtitle = subtitle;
        this.alert = alert;
    }

    public LockState getState() {
        return this.state;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Alert2 getAlert() {
        return this.alert;
    }

    /**
     * Returns a new marshaller that reads this object's fields when marshal runs; because the
     * fields are final, repeated calls write identical output.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(ContentFeedItemBonusMetadataDetails.FIELDS[0], ContentFeedItemBonusMetadataDetails.this.typename);
                // The enum is turned back into its raw string so the written value is what the
                // mapper later parses with LockState.safeValueOf.
                writer.writeString(ContentFeedItemBonusMetadataDetails.FIELDS[1], ContentFeedItemBonusMetadataDetails.this.state.rawValue());
                writer.writeString(ContentFeedItemBonusMetadataDetails.FIELDS[2], ContentFeedItemBonusMetadataDetails.this.title);
                // Subtitle may be null here and is passed to the writer unchanged.
                writer.writeString(ContentFeedItemBonusMetadataDetails.FIELDS[3], ContentFeedItemBonusMetadataDetails.this.subtitle);
                // A null alert gives writeObject a null marshaller instead of calling marshaller()
                // on null, so an absent alert is still written as the optional object field.
                writer.writeObject(ContentFeedItemBonusMetadataDetails.FIELDS[4], ContentFeedItemBonusMetadataDetails.this.alert != null ? ContentFeedItemBonusMetadataDetails.this.alert.marshaller() : null);
            }
        };
    }


    /**
     * Compares all five fields, typename included; optional fields match when both are null. The
     * alert comparison recurses into Alert2.equals and from there into Body and ActionButton2.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentFeedItemBonusMetadataDetails) {
            ContentFeedItemBonusMetadataDetails that = (ContentFeedItemBonusMetadataDetails) o;
            // Required fields are dereferenced directly because the constructor has already
            // rejected nulls.
            return this.typename.equals(that.typename)
                    && this.state.equals(that.state)
                    && this.title.equals(that.title)
                    && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle))
                    && (this.alert == null ? that.alert == null : this.alert.equals(that.alert));
        }
        return false;
    }

    /**
     * The flag is written only after the cached value, and both are volatile, so a thread that
     * sees the flag true also sees the finished hash.
     */
    private transient volatile boolean hashCodeComputed;
    private transient volatile int hashCodeCache;

    @Override
    public int hashCode() {
        // Two threads may both compute the hash on first use, but they read the same final fields
        // and store the same value.
        if (!hashCodeComputed) {
            // Each step multiplies by the prime 1000003 and XORs in one field's hash, so field
            // order changes the result, and overflow wraps under int arithmetic. Example: the
            // first multiply turns 1 into 1000003, and a typename hash of 0 would leave it at
            // 1000003.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= state.hashCode();
            h *= 1000003;
            h ^= title.hashCode();
            h *= 1000003;
            // A null optional field contributes 0, but the multiply before it still runs, which
            // keeps later fields in their own positions.
            h ^= (subtitle == null) ? 0 : subtitle.hashCode();
            h *= 1000003;
            h ^= (alert == null) ? 0 : alert.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }

    /**
     * Built on the first toString call and reused. The final fields keep the cached text accurate,
     * and a race can only build equal text twice.
     */
    private transient volatile String stringCache;

    @Override
    public String toString() {
        // The alert's text comes from Alert2.toString, so the whole tree is rendered, with each
        // level caching its own string.
        if (stringCache == null) {
            stringCache = "ContentFeedItemBonusMetadataDetails{"
                    + "__typename=" + typename + ", "
                    + "state=" + state + ", "
                    + "title=" + title + ", "
                    + "subtitle=" + subtitle + ", "
                    + "alert=" + alert
                    + "}";
        }
        return stringCache;
    }

    /**
     * Only the typename is a plain field here; the rest of the button arrives through the
     * URLActionButton fragment held in Fragments.
     */
    public static class ActionButton2 {
        /**
         * The second entry is a fragment condition, not a real field. It reuses the __typename key
         * and lists the type names for which the fragment is read.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))
        };

        final String typename;

        private final Fragments fragments;

        /**
         * Both arguments are required, so if the mapper ever receives null fragments, construction
         * fails here.
         */
        public ActionButton2(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedItemBonusMetadataDetails.ActionButton2.FIELDS[0], ContentFeedItemBonusMetadataDetails.ActionButton2.this.typename);
                    // Fragment fields go into the same writer rather than into a nested object,
                    // because in the response they sit beside __typename.
                    ContentFeedItemBonusMetadataDetails.ActionButton2.this.fragments.marshaller().marshal(writer);
                }
            };
        }


        /**
         * Compares typename and the fragments wrapper, which in turn compares the URL action
         * button details.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ContentFeedItemBonusMetadataDetails.ActionButton2) {
                ContentFeedItemBonusMetadataDetails.ActionButton2 that = (ContentFeedItemBonusMetadataDetails.ActionButton2) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeCache;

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

        private transient volatile String stringCache;

        @Override
        public String toString() {
            if (stringCache == null) {
                // The label reads ActionButton, not ActionButton2, so logged text has no numeric
                // suffix.
                stringCache = "ActionButton{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return stringCache;
        }

        /**
         * Reads one action button: the typename first, then the conditional fragment part through
         * FragmentsMapper.
         */
        public static final class ActionButtonMapper implements ResponseFieldMapper<ContentFeedItemBonusMetadataDetails.ActionButton2> {

            /**
             * Created once per mapper instance and reused for every button it reads.
             */
            final ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments.FragmentsMapper fragmentsMapper = new ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments.FragmentsMapper();

            @Override
            public ContentFeedItemBonusMetadataDetails.ActionButton2 map(ResponseReader reader) {
                final String __typename = reader.readString(ContentFeedItemBonusMetadataDetails.ActionButton2.FIELDS[0]);
                // readConditional calls the callback with a type name and a reader, and its result
                // becomes the fragments value passed to the constructor.
                final ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments fragments = reader.readConditional(ContentFeedItemBonusMetadataDetails.ActionButton2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments>() {
                    @Override
                    public ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new ContentFeedItemBonusMetadataDetails.ActionButton2(__typename, fragments);
            }
        }

        /**
         * Wraps the single fragment the button selects; its constructor requires the details to be
         * present.
         */
        public static class Fragments {
            final UrlActionButtonDetails urlActionButtonDetails;

            public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
                this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
            }

            public UrlActionButtonDetails getUrlActionButtonDetails() {
                return this.urlActionButtonDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Writes nothing of its own. The details marshaller writes the fragment's
                        // fields straight into the parent's writer.
                        if (ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments.this.urlActionButtonDetails != null) {
                            ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments.this.urlActionButtonDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }


            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments) {
                    ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments that = (ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments) o;
                    // Equality rests only on the details object, the wrapper's one field.
                    return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
                }
                return false;
            }

            private transient volatile boolean hashCodeComputed;
            private transient volatile int hashCodeCache;

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // With a single field, the hash is 1000003 XOR the details hash.
                    h ^= urlActionButtonDetails.hashCode();
                    hashCodeCache = h;
                    hashCodeComputed = true;
                }
                return hashCodeCache;
            }

            private transient volatile String stringCache;

            @Override
            public String toString() {
                if (stringCache == null) {
                    stringCache = "Fragments{"
                            + "urlActionButtonDetails=" + urlActionButtonDetails
                            + "}";
                }
                return stringCache;
            }

            /**
             * Builds Fragments from the same reader that holds the action button's fields.
             */
            public static final class FragmentsMapper {
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                // Only one fragment type is requested, so the concrete type name is not consulted.
                public ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments map(ResponseReader reader, String conditionalType) {
                    // The details mapper reads its fields from this reader directly, since
                    // fragment fields are flat in the parent object.
                    UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsMapper.map(reader);
                    // A null result from the details mapper is rejected here, with the same
                    // message the Fragments constructor uses.
                    return new ContentFeedItemBonusMetadataDetails.ActionButton2.Fragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
                }
            }
        }
    }

    /**
     * An alert body in up to three renderings: plain text is required, while HTML and Markdown may
     * be null.
     */
    public static class Body {
        /**
         * BodyMapper and the marshaller both use indexes 0 to 3; only htmlText and markdownText
         * are optional.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("plainText", "plainText", null, false, Collections.emptyList()),
                ResponseField.forString("htmlText", "htmlText", null, true, Collections.emptyList()),
                ResponseField.forString("markdownText", "markdownText", null, true, Collections.emptyList())
        };

        final String typename;

        final String plainText;

        final String htmlText;

        final String markdownText;

        /**
         * A null typename or plainText throws; htmlText and markdownText are stored as given.
         */
        public Body(String typename, String plainText, String htmlText, String markdownText) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.plainText = Utils.checkNotNull(plainText, "plainText == null");
            this.htmlText = htmlText;
            this.markdownText = markdownText;
        }

        public String getPlainText() {
            return this.plainText;
        }

        public String getHtmlText() {
            return this.htmlText;
        }

        public String getMarkdownText() {
            return this.markdownText;
        }

        /**
         * Writes all four fields in FIELDS order and passes null htmlText or markdownText to the
         * writer unchanged.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedItemBonusMetadataDetails.Body.FIELDS[0], ContentFeedItemBonusMetadataDetails.Body.this.typename);
                    writer.writeString(ContentFeedItemBonusMetadataDetails.Body.FIELDS[1], ContentFeedItemBonusMetadataDetails.Body.this.plainText);
                    writer.writeString(ContentFeedItemBonusMetadataDetails.Body.FIELDS[2], ContentFeedItemBonusMetadataDetails.Body.this.htmlText);
                    writer.writeString(ContentFeedItemBonusMetadataDetails.Body.FIELDS[3], ContentFeedItemBonusMetadataDetails.Body.this.markdownText);
                }
            };
        }


        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ContentFeedItemBonusMetadataDetails.Body) {
                ContentFeedItemBonusMetadataDetails.Body that = (ContentFeedItemBonusMetadataDetails.Body) o;
                // The optional texts match when both are null and differ when only one is null.
                return this.typename.equals(that.typename)
                        && this.plainText.equals(that.plainText)
                        && (this.htmlText == null ? that.htmlText == null : this.htmlText.equals(that.htmlText))
                        && (this.markdownText == null ? that.markdownText == null : this.markdownText.equals(that.markdownText));
            }
            return false;
        }

        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeCache;

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= plainText.hashCode();
                h *= 1000003;
                // For a Body with both optional texts null, the last two steps multiply by 1000003
                // and XOR with 0, so such bodies differ in hash only through typename and
                // plainText.
                h ^= (htmlText == null) ? 0 : htmlText.hashCode();
                h *= 1000003;
                h ^= (markdownText == null) ? 0 : markdownText.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        private transient volatile String stringCache;

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Body{"
                        + "__typename=" + typename + ", "
                        + "plainText=" + plainText + ", "
                        + "htmlText=" + htmlText + ", "
                        + "markdownText=" + markdownText
                        + "}";
            }
            return stringCache;
        }

        /**
         * Reads the four strings in order and leaves it to the Body constructor to enforce that
         * typename and plainText were present.
         */
        public static final class BodyMapper implements ResponseFieldMapper<ContentFeedItemBonusMetadataDetails.Body> {
            @Override
            public ContentFeedItemBonusMetadataDetails.Body map(ResponseReader reader) {
                final String __typename = reader.readString(ContentFeedItemBonusMetadataDetails.Body.FIELDS[0]);
                final String plainText = reader.readString(ContentFeedItemBonusMetadataDetails.Body.FIELDS[1]);
                final String htmlText = reader.readString(ContentFeedItemBonusMetadataDetails.Body.FIELDS[2]);
                final String markdownText = reader.readString(ContentFeedItemBonusMetadataDetails.Body.FIELDS[3]);
                return new ContentFeedItemBonusMetadataDetails.Body(__typename, plainText, htmlText, markdownText);
            }
        }
    }

    /**
     * The alert shown with the bonus: a required title plus an optional body and an optional
     * action button.
     */
    public static class Alert2 {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, false, Collections.emptyList()),
                ResponseField.forObject("body", "body", null, true, Collections.emptyList()),
                ResponseField.forObject("actionButton", "actionButton", null, true, Collections.emptyList())
        };

        final String typename;

        final String title;

        final Body body;

        final ActionButton2 actionButton;

        /**
         * A null typename or title throws; body and actionButton may be null.
         */
        public Alert2(String typename, String title, Body body, ActionButton2 actionButton) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = Utils.checkNotNull(title, "title == null");
            this.body = body;
            this.actionButton = actionButton;
        }

        public String getTitle() {
            return this.title;
        }

        public Body getBody() {
            return this.body;
        }

        public ActionButton2 getActionButton() {
            return this.actionButton;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ContentFeedItemBonusMetadataDetails.Alert2.FIELDS[0], ContentFeedItemBonusMetadataDetails.Alert2.this.typename);
                    writer.writeString(ContentFeedItemBonusMetadataDetails.Alert2.FIELDS[1], ContentFeedItemBonusMetadataDetails.Alert2.this.title);
                    // Each optional child is written through its own marshaller when present, or
                    // with a null marshaller when absent.
                    writer.writeObject(ContentFeedItemBonusMetadataDetails.Alert2.FIELDS[2], ContentFeedItemBonusMetadataDetails.Alert2.this.body != null ? ContentFeedItemBonusMetadataDetails.Alert2.this.body.marshaller() : null);
                    writer.writeObject(ContentFeedItemBonusMetadataDetails.Alert2.FIELDS[3], ContentFeedItemBonusMetadataDetails.Alert2.this.actionButton != null ? ContentFeedItemBonusMetadataDetails.Alert2.this.actionButton.marshaller() : null);
                }
            };
        }


        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ContentFeedItemBonusMetadataDetails.Alert2) {
                ContentFeedItemBonusMetadataDetails.Alert2 that = (ContentFeedItemBonusMetadataDetails.Alert2) o;
                // Child comparison goes to Body.equals and ActionButton2.equals, and null matches
                // only null.
                return this.typename.equals(that.typename)
                        && this.title.equals(that.title)
                        && (this.body == null ? that.body == null : this.body.equals(that.body))
                        && (this.actionButton == null ? that.actionButton == null : this.actionButton.equals(that.actionButton));
            }
            return false;
        }

        private transient volatile boolean hashCodeComputed;
        private transient volatile int hashCodeCache;

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                // Null children contribute 0, so an alert with no body and no button hashes by
                // typename and title alone.
                h ^= (body == null) ? 0 : body.hashCode();
                h *= 1000003;
                h ^= (actionButton == null) ? 0 : actionButton.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        private transient volatile String stringCache;

        @Override
        public String toString() {
            if (stringCache == null) {
                // The label reads Alert rather than Alert2.
                stringCache = "Alert{"
                        + "__typename=" + typename + ", "
                        + "title=" + title + ", "
                        + "body=" + body + ", "
                        + "actionButton=" + actionButton
                        + "}";
            }
            return stringCache;
        }

        /**
         * Reads an alert's two scalars, then its nested body and action button, each through its
         * own mapper.
         */
        public static final class AlertMapper implements ResponseFieldMapper<ContentFeedItemBonusMetadataDetails.Alert2> {
            final ContentFeedItemBonusMetadataDetails.Body.BodyMapper bodyMapper = new ContentFeedItemBonusMetadataDetails.Body.BodyMapper();

            final ContentFeedItemBonusMetadataDetails.ActionButton2.ActionButtonMapper actionButtonMapper = new ContentFeedItemBonusMetadataDetails.ActionButton2.ActionButtonMapper();

            @Override
            public ContentFeedItemBonusMetadataDetails.Alert2 map(ResponseReader reader) {
                final String __typename = reader.readString(ContentFeedItemBonusMetadataDetails.Alert2.FIELDS[0]);
                final String title = reader.readString(ContentFeedItemBonusMetadataDetails.Alert2.FIELDS[1]);
                // Whatever readObject returns is passed on unchecked, because body is optional in
                // the constructor.
                final Body body = reader.readObject(ContentFeedItemBonusMetadataDetails.Alert2.FIELDS[2], new ResponseReader.ObjectReader<ContentFeedItemBonusMetadataDetails.Body>() {
                    @Override
                    public ContentFeedItemBonusMetadataDetails.Body read(ResponseReader reader) {
                        return bodyMapper.map(reader);
                    }
                });
                // The action button is optional too, so a null result is stored as is.
                final ActionButton2 actionButton = reader.readObject(ContentFeedItemBonusMetadataDetails.Alert2.FIELDS[3], new ResponseReader.ObjectReader<ContentFeedItemBonusMetadataDetails.ActionButton2>() {
                    @Override
                    public ContentFeedItemBonusMetadataDetails.ActionButton2 read(ResponseReader reader) {
                        return actionButtonMapper.map(reader);
                    }
                });
                // The constructor rejects a null typename or title coming from the reader.
                return new ContentFeedItemBonusMetadataDetails.Alert2(__typename, title, body, actionButton);
            }
        }
    }

    /**
     * Entry point for reading a ContentFeedItemBonusMetadataDetails. The nested alert is handed to AlertMapper, which
     * in turn uses BodyMapper and ActionButtonMapper.
     */
    public static final class BonusMetadataMapper implements ResponseFieldMapper<ContentFeedItemBonusMetadataDetails> {
        /**
         * Built once with this mapper and reused for every alert it reads.
         */
        final ContentFeedItemBonusMetadataDetails.Alert2.AlertMapper alertMapper = new ContentFeedItemBonusMetadataDetails.Alert2.AlertMapper();

        @Override
        public ContentFeedItemBonusMetadataDetails map(ResponseReader reader) {
            final String __typename = reader.readString(ContentFeedItemBonusMetadataDetails.FIELDS[0]);
            // State is read as a raw string and becomes a LockState only when the object is built.
            final String state = reader.readString(ContentFeedItemBonusMetadataDetails.FIELDS[1]);

            final String title = reader.readString(ContentFeedItemBonusMetadataDetails.FIELDS[2]);
            final String subtitle = reader.readString(ContentFeedItemBonusMetadataDetails.FIELDS[3]);
            final Alert2 alert = reader.readObject(ContentFeedItemBonusMetadataDetails.FIELDS[4], new ResponseReader.ObjectReader<ContentFeedItemBonusMetadataDetails.Alert2>() {
                @Override
                public ContentFeedItemBonusMetadataDetails.Alert2 read(ResponseReader reader) {
                    return alertMapper.map(reader);
                }
            });
            // A missing state stays null and then fails the constructor's check, while a present
            // string goes through LockState.safeValueOf. A missing typename or title fails the
            // same check.
            return new ContentFeedItemBonusMetadataDetails(__typename, state != null ? LockState.safeValueOf(state) : null, title, subtitle, alert);
        }
    }
}
