/*
 * Holds the content of an alert that offers one URL action button and one cancel button, as read
 * from a GraphQL response. UrlAlertDetailsMapper reads the scalar fields and passes the nested
 * urlActionButton object to UrlActionButtonMapper. UrlActionButtonMapper maps that object's
 * URLActionButton fragment into a UrlActionButtonDetails through FragmentsMapper. marshaller()
 * writes the whole tree back in FIELDS order, and each nested object writes itself. Instances are
 * immutable, with toString and hashCode cached after their first computation.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UrlAlertDetails {
    /**
     * Descriptors addressed by position: 0 is __typename, 1 is title, 2 is body, 3 is the
     * urlActionButton object, 4 is cancelButton and 5 is actionIsPrimary. All are marked
     * non-optional (fourth argument false).
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("body", "body", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("urlActionButton", "urlActionButton", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("cancelButton", "cancelButton", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("actionIsPrimary", "actionIsPrimary", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    /**
     * Holds the single GraphQL type name, URLActionButtonAlert, that this data describes.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("URLActionButtonAlert"));
    final String typename;
    final String title;
    final String body;
    final UrlActionButton urlActionButton;
    final String cancelButton;
    final boolean actionIsPrimary;
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    /**
     * A separate flag is needed because zero is a legal hash. cachedHashCode is written before
     * this volatile flag, so a thread that reads true also reads the hash.
     */
    private transient volatile boolean hashCodeComputed;

    /**
     * Throws a NullPointerException from Utils.checkNotNull if any of the five references is null.
     * This lets equals, hashCode and marshal use them without checks. actionIsPrimary is a
     * primitive and needs no check.
     */
    public UrlAlertDetails(String typename, String title, String body, UrlActionButton urlActionButton, String cancelButton, boolean actionIsPrimary) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.title = Utils.checkNotNull(title, "title == null");
        this.body = Utils.checkNotNull(body, "body == null");
        this.urlActionButton = Utils.checkNotNull(urlActionButton, "urlActionButton == null");
        this.cancelButton = Utils.checkNotNull(cancelButton, "cancelButton == null");
        this.actionIsPrimary = actionIsPrimary;
    }


    public boolean isActionIsPrimary() {
        return actionIsPrimary;
    }

    public String getBody() {
        return body;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // The order and indices here must stay in step with FIELDS and with the mapper's
                // reads.
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], title);
                writer.writeString(FIELDS[2], body);
                // The button is written as a nested object, and its content comes from
                // UrlActionButton's own marshaller.
                writer.writeObject(FIELDS[3], urlActionButton.marshaller());
                writer.writeString(FIELDS[4], cancelButton);
                writer.writeBoolean(FIELDS[5], actionIsPrimary);
            }
        };
    }

    public String getTitle() {
        return title;
    }

    public UrlActionButton getUrlActionButton() {
        return urlActionButton;
    }

    @Override
    public String toString() {
        if (cachedToString == null) {
            // The button part is rendered through UrlActionButton.toString, which keeps its own
            // cache. Because all fields are final, this text never goes stale.
            cachedToString = "UrlAlertDetails{"
                    + "__typename=" + typename + ", "
                    + "title=" + title + ", "
                    + "body=" + body + ", "
                    + "urlActionButton=" + urlActionButton + ", "
                    + "cancelButton=" + cancelButton + ", "
                    + "actionIsPrimary=" + actionIsPrimary
                    + "}";
        }
        return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UrlAlertDetails) {
            UrlAlertDetails that = (UrlAlertDetails) o;
            // Compares every field by value. The button comparison recurses through
            // UrlActionButton.equals and Fragments.equals down to UrlActionButtonDetails.equals.
            return this.typename.equals(that.typename)
                    && this.title.equals(that.title)
                    && this.body.equals(that.body)
                    && this.urlActionButton.equals(that.urlActionButton)
                    && this.cancelButton.equals(that.cancelButton)
                    && this.actionIsPrimary == that.actionIsPrimary;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            // Folds six fields in declaration order, multiplying by 1000003 and then XORing each
            // field's hash. The first step gives 1 * 1000003 = 1000003. The final step XORs in
            // 1231 when actionIsPrimary is true and 1237 when it is false.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= title.hashCode();
            h *= 1000003;
            h ^= body.hashCode();
            h *= 1000003;
            h ^= urlActionButton.hashCode();
            h *= 1000003;
            h ^= cancelButton.hashCode();
            h *= 1000003;
            h ^= Boolean.valueOf(actionIsPrimary).hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    /**
     * The button object nested in the alert. Apart from __typename, its only content is the
     * URLActionButton fragment held in Fragments.
     */
    public static class UrlActionButton {
        /**
         * Index 1 is a fragment descriptor limited to the type condition URLActionButton. It
         * exists only to drive readConditional and carries no value of its own.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLActionButton"))
        };
        final String typename;
        private final Fragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public UrlActionButton(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The fragment writes UrlActionButtonDetails' fields into this same writer, so
                    // they sit at the button's level beside __typename rather than under a
                    // separate key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "UrlActionButton{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UrlActionButton) {
                UrlActionButton that = (UrlActionButton) o;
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Holds only its FragmentsMapper and no per-read state, so one instance is reused for
         * every button read.
         */
        public static final class UrlActionButtonMapper implements ResponseFieldMapper<UrlActionButton> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public UrlActionButton map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);

                // readConditional passes the __typename value as conditionalType, which
                // FragmentsMapper ignores. If the result is null, the UrlActionButton constructor
                // throws a NullPointerException.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, final ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });

                return new UrlActionButton(__typename, fragments);
            }
        }

        /**
         * Wraps the fragments spread on the button, which here is only UrlActionButtonDetails. The
         * constructor requires that value to be non-null.
         */
        public static class Fragments {
            final UrlActionButtonDetails urlActionButtonDetails;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public Fragments(UrlActionButtonDetails urlActionButtonDetails) {
                this.urlActionButtonDetails = Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null");
            }


            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (urlActionButtonDetails != null) {
                            urlActionButtonDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "urlActionButtonDetails=" + urlActionButtonDetails
                            + "}";
                }
                return cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return this.urlActionButtonDetails.equals(that.urlActionButtonDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= urlActionButtonDetails.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            public UrlActionButtonDetails getUrlActionButtonDetails() {
                return urlActionButtonDetails;
            }

            /**
             * Stateless apart from its nested mapper, so one instance serves every conditional
             * read.
             */
            public static final class FragmentsMapper {
                final UrlActionButtonDetails.UrlActionButtonDetailsMapper urlActionButtonDetailsMapper = new UrlActionButtonDetails.UrlActionButtonDetailsMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    // Maps the details from the button's own reader, because a fragment's fields
                    // live at the level of the object it is spread on.
                    UrlActionButtonDetails urlActionButtonDetails = urlActionButtonDetailsMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(urlActionButtonDetails, "urlActionButtonDetails == null"));
                }

            }
        }
    }

    /**
     * Reads a full UrlAlertDetails in FIELDS order and builds the immutable result. The
     * constructor throws if any required reference came back null.
     */
    public static final class UrlAlertDetailsMapper implements ResponseFieldMapper<UrlAlertDetails> {
        final UrlActionButton.UrlActionButtonMapper urlActionButtonMapper = new UrlActionButton.UrlActionButtonMapper();

        @Override
        public UrlAlertDetails map(ResponseReader reader) {
            final String __typename = reader.readString(FIELDS[0]);
            final String title = reader.readString(FIELDS[1]);
            final String body = reader.readString(FIELDS[2]);
            // The callback receives a reader scoped to the button object and delegates that reader
            // to the shared urlActionButtonMapper.
            final UrlActionButton urlActionButton = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<UrlActionButton>() {
                @Override
                public UrlActionButton read(ResponseReader reader) {
                    return urlActionButtonMapper.map(reader);
                }
            });
            final String cancelButton = reader.readString(FIELDS[4]);
            // Reads the boolean last, matching its position at index 5 in FIELDS.
            final boolean actionIsPrimary = reader.readBoolean(FIELDS[5]);
            return new UrlAlertDetails(__typename, title, body, urlActionButton, cancelButton, actionIsPrimary);
        }
    }
}
