/*
 * Holds one action card read from a GraphQL response and writes it back out through the Apollo
 * response reader and writer API. ActionCardDetailsMapper reads the entries of FIELDS in order,
 * hands each nested object to its own mapper, and builds an ActionCardDetails with final fields;
 * marshaller() writes the same FIELDS entries in the same order. Each nested wrapper
 * (TitleIconBase64, Body, SecondaryAction, PrimaryAction) carries a typename plus a fragments
 * object that holds one details value, selected through an inline fragment on __typename. Each
 * data type checks its required values at construction and caches toString and hashCode in
 * volatile fields after first use.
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

/**
 * The required parts are typename, title and body; the icon and both actions may be null, and
 * marshal, equals and hashCode each guard those three with a null check.
 */
public class ActionCardDetails {
    /**
     * Positions here are fixed: the marshaller writes and the mapper reads FIELDS[0] through
     * FIELDS[5] by index, so reordering or inserting an entry must be matched in both places. The
     * fourth argument is the optional flag. It is false for __typename, title and body and true
     * for the icon and the two actions, which matches the arguments the constructor null-checks.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("title", "title", null, false, Collections.emptyList()),
            ResponseField.forObject("titleIconBase64", "titleIconBase64", null, true, Collections.emptyList()),
            ResponseField.forObject("body", "body", null, false, Collections.emptyList()),
            ResponseField.forObject("secondaryAction", "secondaryAction", null, true, Collections.emptyList()),
            ResponseField.forObject("primaryAction", "primaryAction", null, true, Collections.emptyList())
    };

    /**
     * Names the GraphQL type this fragment applies to; the unmodifiable wrapper makes any attempt
     * to change this shared list throw UnsupportedOperationException.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "ActionCard"
    ));

    /**
     * The __typename value as read from the response; it is never null after construction.
     */
    final String typename;

    final String title;

    /**
     * May be null when the response carries no icon.
     */
    final TitleIconBase64 titleIconBase64;

    final Body body;

    /**
     * Both actions are optional, like the icon, and either may be null.
     */
    final SecondaryAction secondaryAction;

    final PrimaryAction primaryAction;

    // toString and hashCode are computed once and cached
    private transient volatile String cachedToString;

    /**
     * This value has meaning only once hashCodeComputed is true. Zero is a legal hash, so a
     * separate flag marks whether the value has been filled, rather than a test for zero.
     */
    private transient volatile int cachedHashCode;

    /**
     * Set only after cachedHashCode is written; because both fields are volatile, a thread that
     * reads this flag as true also sees the stored hash.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Utils.checkNotNull rejects a null typename, title or body by throwing with the given
     * message, so the object is never built half-filled. The icon and the two actions are stored
     * as passed, null included.
     */
    public ActionCardDetails(String typename, String title, TitleIconBase64 titleIconBase64, Body body, SecondaryAction secondaryAction, PrimaryAction primaryAction) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.title = Utils.checkNotNull(title, "title == null");
        this.titleIconBase64 = titleIconBase64;
        this.body = Utils.checkNotNull(body, "body == null");
        this.secondaryAction = secondaryAction;
        this.primaryAction = primaryAction;
    }

    public String getTitle() {
        return this.title;
    }

    public TitleIconBase64 getTitleIconBase64() {
        return this.titleIconBase64;
    }

    public Body getBody() {
        return this.body;
    }

    public SecondaryAction getSecondaryAction() {
        return this.secondaryAction;
    }

    public PrimaryAction getPrimaryAction() {
        return this.primaryAction;
    }

    /**
     * Returns a new callback on each call, and nothing is written until marshal runs. The callback
     * reads this instance's final fields, so its output matches what the mapper built.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], ActionCardDetails.this.typename);
                writer.writeString(FIELDS[1], ActionCardDetails.this.title);
                // For an absent optional object, null is passed instead of a marshaller, because
                // calling marshaller() on a null field would throw NullPointerException.
                writer.writeObject(FIELDS[2], ActionCardDetails.this.titleIconBase64 != null ? ActionCardDetails.this.titleIconBase64.marshaller() : null);
                // Body needs no null check because the constructor guarantees it is present.
                writer.writeObject(FIELDS[3], ActionCardDetails.this.body.marshaller());
                writer.writeObject(FIELDS[4], ActionCardDetails.this.secondaryAction != null ? ActionCardDetails.this.secondaryAction.marshaller() : null);
                writer.writeObject(FIELDS[5], ActionCardDetails.this.primaryAction != null ? ActionCardDetails.this.primaryAction.marshaller() : null);
            }
        };
    }

    @Override
    public String toString() {
        // A null cache means the text has not been built yet. String concatenation prints any
        // absent optional part as the text null, so a card without an icon shows
        // titleIconBase64=null.
        if (this.cachedToString == null) {
            this.cachedToString = "ActionCardDetails{"
                    + "__typename=" + this.typename + ", "
                    + "title=" + this.title + ", "
                    + "titleIconBase64=" + this.titleIconBase64 + ", "
                    + "body=" + this.body + ", "
                    + "secondaryAction=" + this.secondaryAction + ", "
                    + "primaryAction=" + this.primaryAction
                    + "}";
        }
        return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares all six fields. The three required ones call equals directly, since the
        // constructor forbids null there. An optional field matches when both sides are null or
        // when equals holds. The instanceof test means a subclass instance can also compare equal.
        if (o instanceof ActionCardDetails) {
            ActionCardDetails that = (ActionCardDetails) o;
            return ((this.typename.equals(that.typename)) && (this.title.equals(that.title)) && ((this.titleIconBase64 == null) ? (that.titleIconBase64 == null) : this.titleIconBase64.equals(that.titleIconBase64)) && (this.body.equals(that.body)) && ((this.secondaryAction == null) ? (that.secondaryAction == null) : this.secondaryAction.equals(that.secondaryAction)) && ((this.primaryAction == null) ? (that.primaryAction == null) : this.primaryAction.equals(that.primaryAction)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes each field in declaration order by multiplying by 1000003 and then XOR-ing in the
        // field's hash, with int overflow wrapping silently. A null optional field contributes 0.
        // For example, the first step turns h=1 into 1000003, and a typename hash of 5 then gives
        // 1000003 ^ 5 = 1000006, which is multiplied again before title is mixed in. Swapping the
        // order of two fields changes the result.
        if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.title.hashCode();
            h *= 1000003;
            h ^= (this.titleIconBase64 == null) ? 0 : this.titleIconBase64.hashCode();
            h *= 1000003;
            h ^= this.body.hashCode();
            h *= 1000003;
            h ^= (this.secondaryAction == null) ? 0 : this.secondaryAction.hashCode();
            h *= 1000003;
            h ^= (this.primaryAction == null) ? 0 : this.primaryAction.hashCode();
            // The hash is stored before the flag is set, so no reader can see the flag true while
            // the cache still holds the initial zero.
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    /**
     * Builds an ActionCardDetails from a reader positioned on one action card object. One nested
     * mapper of each kind is created together with this mapper and reused on every call to map.
     */
    public static final class ActionCardDetailsMapper implements ResponseFieldMapper<ActionCardDetails> {
        final TitleIconBase64.TitleIconBase64Mapper titleIconBase64Mapper = new TitleIconBase64.TitleIconBase64Mapper();

        final Body.BodyMapper bodyMapper = new Body.BodyMapper();

        final SecondaryAction.SecondaryActionMapper secondaryActionMapper = new SecondaryAction.SecondaryActionMapper();

        final PrimaryAction.PrimaryActionMapper primaryActionMapper = new PrimaryAction.PrimaryActionMapper();

        @Override
        public ActionCardDetails map(ResponseReader reader) {
            // Values are read in FIELDS order. A null typename or title is not rejected here; it
            // makes the constructor throw at the end of map.
            final String typename = reader.readString(FIELDS[0]);
            final String title = reader.readString(FIELDS[1]);
            // The callback maps the icon object whenever the reader finds one for this field. For
            // an absent optional field readObject yields null, and the icon stays null.
            final TitleIconBase64 titleIconBase64 = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<TitleIconBase64>() {
                @Override
                public TitleIconBase64 read(ResponseReader reader) {
                    return ActionCardDetailsMapper.this.titleIconBase64Mapper.map(reader);
                }
            });
            // Body is required, so a null result here makes the ActionCardDetails constructor
            // throw.
            final Body body = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Body>() {
                @Override
                public Body read(ResponseReader reader) {
                    return ActionCardDetailsMapper.this.bodyMapper.map(reader);
                }
            });
            // The secondary and primary actions are read the same way as the icon and may come
            // back null.
            final SecondaryAction secondaryAction = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<SecondaryAction>() {
                @Override
                public SecondaryAction read(ResponseReader reader) {
                    return ActionCardDetailsMapper.this.secondaryActionMapper.map(reader);
                }
            });
            final PrimaryAction primaryAction = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<PrimaryAction>() {
                @Override
                public PrimaryAction read(ResponseReader reader) {
                    return ActionCardDetailsMapper.this.primaryActionMapper.map(reader);
                }
            });
            // Every part is read before construction, so a failed required check throws only after
            // the whole object has been consumed from the reader.
            return new ActionCardDetails(typename, title, titleIconBase64, body, secondaryAction, primaryAction);
        }
    }

    /**
     * Wraps the primary button. It holds the __typename plus fragments read through an inline
     * fragment whose only type condition is URLActionButton.
     */
    public static class PrimaryAction {
        /**
         * FIELDS[1] is the inline fragment keyed on __typename with URLActionButton as its
         * condition list. The mapper passes it to readConditional, while marshal writes only
         * FIELDS[0] and lets the fragments write their own fields.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("URLActionButton"))
        };

        final String typename;

        /**
         * Never null after construction; it holds the details read for the matched fragment.
         */
        private final PrimaryAction.PrimaryActionFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both arguments are required, and a null for either throws with the named message.
         */
        public PrimaryAction(String typename, PrimaryAction.PrimaryActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public PrimaryAction.PrimaryActionFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then runs the fragments' marshaller on the same writer. The
         * details' fields therefore land in this same object beside __typename rather than under a
         * new key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], PrimaryAction.this.typename);
                    PrimaryAction.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "PrimaryAction{"
                        + "__typename=" + this.typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PrimaryAction) {
                PrimaryAction that = (PrimaryAction) o;
                // Both fields are non-null by construction, so plain equals calls are enough here.
                return ((this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same mixing as the outer class over two fields, h = ((1000003 ^ typename
            // hash) * 1000003) ^ fragments hash, in wrapping int arithmetic.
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

        /**
         * Reads __typename, then asks readConditional for the fragments. The reader calls back
         * with the type name and a reader for the same object. A single fragments mapper is kept
         * and reused.
         */
        public static final class PrimaryActionMapper implements ResponseFieldMapper<PrimaryAction> {
            final PrimaryAction.PrimaryActionFragments.PrimaryActionFragmentsMapper fragmentsMapper = new PrimaryAction.PrimaryActionFragments.PrimaryActionFragmentsMapper();

            @Override
            public PrimaryAction map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // If readConditional returns null, the PrimaryAction constructor throws, since
                // fragments are required.
                final PrimaryAction.PrimaryActionFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PrimaryAction.PrimaryActionFragments>() {
                    @Override
                    public PrimaryAction.PrimaryActionFragments read(String conditionalType, ResponseReader reader) {
                        return PrimaryAction.PrimaryActionMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new PrimaryAction(typename, fragments);
            }
        }

        /**
         * Holds the single UrlActionButtonDetails fragment for a primary action and has no
         * response fields of its own to read or write.
         */
        public static class PrimaryActionFragments {
            final UrlActionButtonDetails urlActionButtonDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public PrimaryActionFragments(UrlActionButtonDetails urlActionButtonDetails) {
                // The details are required, so an empty fragments object cannot be built.
                this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
            }

            public UrlActionButtonDetails getUrlActionButtonDetails() {
                return this.urlActionButtonDetails;
            }

            /**
             * Writes only the details' fields and no typename of its own, because the enclosing
             * PrimaryAction has already written __typename to the same writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final UrlActionButtonDetails details = PrimaryAction.PrimaryActionFragments.this.urlActionButtonDetails;
                        if (details != null) {
                            details.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    // Labelled Fragments, the same label the other fragments classes in this file
                    // use, so only the field name inside the braces tells them apart in logs.
                    this.cachedToString = "Fragments{"
                            + "urlActionButtonDetails=" + this.urlActionButtonDetails
                            + "}";
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof PrimaryAction.PrimaryActionFragments) {
                    PrimaryAction.PrimaryActionFragments that = (PrimaryAction.PrimaryActionFragments) o;
                    return ((this.urlActionButtonDetails.equals(that.urlActionButtonDetails)));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With one field the result is 1000003 ^ the details hash; a details hash of 5,
                // for example, gives 1000006.
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.urlActionButtonDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Not a ResponseFieldMapper: its map takes the extra conditionalType argument so that
             * it fits the ConditionalTypeReader callback in PrimaryActionMapper.
             */
            public static final class PrimaryActionFragmentsMapper {
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                public PrimaryAction.PrimaryActionFragments map(ResponseReader reader, String conditionalType) {
                    // Maps the details from the reader given to the conditional callback, so the
                    // details' fields are read from the same object that supplied __typename.
                    final UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsMapper.map(reader);
                    // A null details result is rejected here with the field name in the message.
                    return new PrimaryAction.PrimaryActionFragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional second button. It has the same shape and rules as PrimaryAction, with its
     * own FIELDS, mappers and caches, and nothing is shared between the two.
     */
    public static class SecondaryAction {
        /**
         * As in PrimaryAction, index 0 is written and read as a plain string, while index 1 is
         * used only by readConditional with URLActionButton as its condition.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("URLActionButton"))
        };

        final String typename;

        private final SecondaryAction.SecondaryActionFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both the typename and the fragments are required; the optional part is only the link
         * from ActionCardDetails, not anything inside this class.
         */
        public SecondaryAction(String typename, SecondaryAction.SecondaryActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public SecondaryAction.SecondaryActionFragments getFragments() {
            return this.fragments;
        }

        /**
         * The typename goes first, and then the fragments write the button details into the same
         * object through the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], SecondaryAction.this.typename);
                    SecondaryAction.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "SecondaryAction{"
                        + "__typename=" + this.typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SecondaryAction) {
                SecondaryAction that = (SecondaryAction) o;
                // Both fields are guaranteed non-null, so no null branches are needed, unlike the
                // outer equals.
                return ((this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once as ((1000003 ^ typename hash) * 1000003) ^ fragments hash, then cached
            // behind the volatile flag.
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

        /**
         * Reads the typename, then resolves the fragments through the conditional reader and
         * builds a SecondaryAction; a null in either part throws in the constructor.
         */
        public static final class SecondaryActionMapper implements ResponseFieldMapper<SecondaryAction> {
            final SecondaryAction.SecondaryActionFragments.SecondaryActionFragmentsMapper fragmentsMapper = new SecondaryAction.SecondaryActionFragments.SecondaryActionFragmentsMapper();

            @Override
            public SecondaryAction map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final SecondaryAction.SecondaryActionFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<SecondaryAction.SecondaryActionFragments>() {
                    @Override
                    public SecondaryAction.SecondaryActionFragments read(String conditionalType, ResponseReader reader) {
                        return SecondaryAction.SecondaryActionMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new SecondaryAction(typename, fragments);
            }
        }

        /**
         * Holds the UrlActionButtonDetails for the secondary button; it is separate from
         * PrimaryActionFragments, so the two equals methods never match each other's objects.
         */
        public static class SecondaryActionFragments {
            final UrlActionButtonDetails urlActionButtonDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public SecondaryActionFragments(UrlActionButtonDetails urlActionButtonDetails) {
                this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
            }

            public UrlActionButtonDetails getUrlActionButtonDetails() {
                return this.urlActionButtonDetails;
            }

            /**
             * Writes only the button details; the enclosing SecondaryAction marshaller has already
             * written __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final UrlActionButtonDetails details = SecondaryAction.SecondaryActionFragments.this.urlActionButtonDetails;
                        if (details != null) {
                            details.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{"
                            + "urlActionButtonDetails=" + this.urlActionButtonDetails
                            + "}";
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof SecondaryAction.SecondaryActionFragments) {
                    SecondaryAction.SecondaryActionFragments that = (SecondaryAction.SecondaryActionFragments) o;
                    return ((this.urlActionButtonDetails.equals(that.urlActionButtonDetails)));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // A single field gives 1000003 ^ the details hash, which wraps as an int like
                    // the other hashes.
                    int h = 1;
                    h *= 1000003;
                    h ^= this.urlActionButtonDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Keeps one UrlActionButtonDetails mapper and reuses it on every call; conditionalType
             * is received to match the callback signature.
             */
            public static final class SecondaryActionFragmentsMapper {
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                public SecondaryAction.SecondaryActionFragments map(ResponseReader reader, String conditionalType) {
                    // Reads the details from the same reader the wrapper used, so they come from
                    // the object that carried __typename.
                    final UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsMapper.map(reader);
                    return new SecondaryAction.SecondaryActionFragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the required card text. Its inline fragment condition is FormattedString, and its
     * fragments carry FormattedTextDetails.
     */
    public static class Body {
        /**
         * Index 0 holds the plain __typename string; index 1 is the inline fragment passed to
         * readConditional, with FormattedString as its only condition.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("FormattedString"))
        };

        final String typename;

        private final Body.BodyFragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Both parts are required, matching the outer constructor, which also rejects a null body.
         */
        public Body(String typename, Body.BodyFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Body.BodyFragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the formatted text fields into the same object through the
         * fragments' marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Body.this.typename);
                    Body.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Body{"
                        + "__typename=" + this.typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Body) {
                Body that = (Body) o;
                // Two bodies are equal only when both the typename and the formatted text details
                // are equal.
                return ((this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same two-step multiply and XOR as the other wrappers: ((1000003 ^ typename
            // hash) * 1000003) ^ fragments hash.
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

        /**
         * Created once inside ActionCardDetailsMapper and reused on each card. Each call reads the
         * typename and then the conditional fragments for one body object.
         */
        public static final class BodyMapper implements ResponseFieldMapper<Body> {
            final Body.BodyFragments.BodyFragmentsMapper fragmentsMapper = new Body.BodyFragments.BodyFragmentsMapper();

            @Override
            public Body map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Body.BodyFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Body.BodyFragments>() {
                    @Override
                    public Body.BodyFragments read(String conditionalType, ResponseReader reader) {
                        return Body.BodyMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new Body(typename, fragments);
            }
        }

        /**
         * Holds the FormattedTextDetails for the body; it reads and writes no fields of its own.
         */
        public static class BodyFragments {
            final FormattedTextDetails formattedTextDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public BodyFragments(FormattedTextDetails formattedTextDetails) {
                this.formattedTextDetails = Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null");
            }

            public FormattedTextDetails getFormattedTextDetails() {
                return this.formattedTextDetails;
            }

            /**
             * Writes only the formatted text fields, because Body has already written __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final FormattedTextDetails details = Body.BodyFragments.this.formattedTextDetails;
                        if (details != null) {
                            details.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{"
                            + "formattedTextDetails=" + this.formattedTextDetails
                            + "}";
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Body.BodyFragments) {
                    Body.BodyFragments that = (Body.BodyFragments) o;
                    return ((this.formattedTextDetails.equals(that.formattedTextDetails)));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // One field, so the result is 1000003 ^ the text details hash; a text details hash
                // of 0 leaves it at 1000003.
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.formattedTextDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Reuses one FormattedTextDetails mapper across all calls and maps from the same
             * reader that the conditional callback received.
             */
            public static final class BodyFragmentsMapper {
                final FormattedTextDetails.FormattedTextDetailsMapper formattedTextDetailsMapper = new FormattedTextDetails.FormattedTextDetailsMapper();

                public Body.BodyFragments map(ResponseReader reader, String conditionalType) {
                    final FormattedTextDetails formattedTextDetails = formattedTextDetailsMapper.map(reader);
                    // A null result is rejected with the field name before the fragments object is
                    // built.
                    return new Body.BodyFragments(Utils.checkNotNull(formattedTextDetails, "formattedTextDetails == null"));
                }
            }
        }
    }

    /**
     * Wraps the optional title icon. Its fragment condition is Base64Image, and its details come
     * from Base64ImageDetails.Base64ImageMapper.
     */
    public static class TitleIconBase64 {
        /**
         * Index 1 is the inline fragment used only when reading; writing uses index 0, and the
         * details write their own fields.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Base64Image"))
        };

        final String typename;

        private final TitleIconBase64.TitleIconBase64Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Even though the icon itself is optional in ActionCardDetails, a TitleIconBase64 that
         * exists must have both a typename and fragments.
         */
        public TitleIconBase64(String typename, TitleIconBase64.TitleIconBase64Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public TitleIconBase64.TitleIconBase64Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then the image details into the same object through the fragments'
         * marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], TitleIconBase64.this.typename);
                    TitleIconBase64.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "TitleIconBase64{"
                        + "__typename=" + this.typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TitleIconBase64) {
                TitleIconBase64 that = (TitleIconBase64) o;
                // Equal when both the typename and the image details fragments are equal; no null
                // branches are needed.
                return ((this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // ((1000003 ^ typename hash) * 1000003) ^ fragments hash, computed once and then
            // served from the cache.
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

        /**
         * Reads the typename, then the conditional fragments, and builds the icon. It runs only
         * when the outer mapper's readObject finds an icon object.
         */
        public static final class TitleIconBase64Mapper implements ResponseFieldMapper<TitleIconBase64> {
            final TitleIconBase64.TitleIconBase64Fragments.TitleIconBase64FragmentsMapper fragmentsMapper = new TitleIconBase64.TitleIconBase64Fragments.TitleIconBase64FragmentsMapper();

            @Override
            public TitleIconBase64 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final TitleIconBase64.TitleIconBase64Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<TitleIconBase64.TitleIconBase64Fragments>() {
                    @Override
                    public TitleIconBase64.TitleIconBase64Fragments read(String conditionalType, ResponseReader reader) {
                        return TitleIconBase64Mapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new TitleIconBase64(typename, fragments);
            }
        }

        /**
         * Holds the Base64ImageDetails for the icon; it has no fields of its own to read or write.
         */
        public static class TitleIconBase64Fragments {
            final Base64ImageDetails base64ImageDetails;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeComputed;

            public TitleIconBase64Fragments(Base64ImageDetails base64ImageDetails) {
                this.base64ImageDetails = Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null");
            }

            public Base64ImageDetails getBase64ImageDetails() {
                return this.base64ImageDetails;
            }

            /**
             * Writes only the image details' fields, since TitleIconBase64 has already written
             * __typename to the same writer.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final Base64ImageDetails details = TitleIconBase64.TitleIconBase64Fragments.this.base64ImageDetails;
                        if (details != null) {
                            details.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{"
                            + "base64ImageDetails=" + this.base64ImageDetails
                            + "}";
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof TitleIconBase64.TitleIconBase64Fragments) {
                    TitleIconBase64.TitleIconBase64Fragments that = (TitleIconBase64.TitleIconBase64Fragments) o;
                    return ((this.base64ImageDetails.equals(that.base64ImageDetails)));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // One field, so the cached value is 1000003 ^ the image details hash.
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.base64ImageDetails.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            /**
             * Keeps one image details mapper for reuse; conditionalType is part of the signature
             * so this can be called from the conditional reader callback.
             */
            public static final class TitleIconBase64FragmentsMapper {
                final Base64ImageDetails.Base64ImageMapper base64ImageDetailsMapper = new Base64ImageDetails.Base64ImageMapper();

                public TitleIconBase64.TitleIconBase64Fragments map(ResponseReader reader, String conditionalType) {
                    // Maps from the reader handed to the conditional callback, and the result is
                    // required before the fragments object is built.
                    final Base64ImageDetails base64ImageDetails = base64ImageDetailsMapper.map(reader);
                    return new TitleIconBase64.TitleIconBase64Fragments(Utils.checkNotNull(base64ImageDetails, "base64ImageDetails == null"));
                }
            }
        }
    }
}
