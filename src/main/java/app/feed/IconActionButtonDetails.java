/*
 * Reads an IconActionButton object out of an Apollo GraphQL response and writes it back.
 * IconActionButtonDetailsMapper reads RESPONSE_FIELDS by index and hands the two object fields to
 * Icon2.IconMapper and Action.ActionMapper. Each of those reads __typename and then a conditional
 * fragment, which an inner mapper turns into ImageDetails or UrlActionDetails. marshaller walks
 * the same indices in the same order, and each nested marshaller writes its fragment fields into
 * the writer it is handed. Hash codes and strings are computed once per object and cached.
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

/**
 * Holds an IconActionButton response: __typename, title, icon and action. icon is the only field
 * the constructor stores without passing it through Utils.b. It is also the only one that equals,
 * hashCode and marshaller test for null.
 */
public class IconActionButtonDetails {
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    /**
     * hashCodeComputed marks the hash as cached, so a real hash of 0 is stored only once. All
     * three caches are transient and volatile, keeping them out of serialization and visible
     * across threads.
     */
    private transient volatile boolean hashCodeComputed;
    /**
     * Four descriptors, assigned in the static block near the end, in the order __typename, title,
     * icon, action. The mapper, the constructor and marshaller all rely on that order.
     */
    static final ResponseField[] RESPONSE_FIELDS;
    final Action action;
    final Icon2 icon;
    /**
     * Holds the single __typename value IconActionButton in a list that cannot be modified.
     */
    public static final List<String> POSSIBLE_TYPES;
    final String title;
    final String typename;

    /**
     * Holds the action object, which is its __typename plus the URLAction fragment. The
     * constructor passes both through Utils.b.
     */
    public static class Action {
        /**
         * Assigned in Action's own static block. Index 0 is __typename, and index 1 is the
         * fragment field restricted to URLAction.
         */
        static final ResponseField[] RESPONSE_FIELDS;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private final ActionFragments fragments;
        final String typename;

        /**
         * Maps one action object. Its single ActionFragmentsMapper is created with the mapper and
         * reused on every call.
         */
        public static final class ActionMapper implements ResponseFieldMapper<Action> {
            final ActionFragments.ActionFragmentsMapper fragmentsMapper = new ActionFragments.ActionFragmentsMapper();

            @Override
            public Action map(ResponseReader responseReader) {
                ResponseField[] fields = Action.RESPONSE_FIELDS;
                // __typename is read before the fragment, and both go straight to the constructor,
                // which throws on a null for either.
                String typename = responseReader.readString(fields[0]);
                return new Action(typename, responseReader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ActionFragments>() {
                    public ActionFragments read(String conditionalType, ResponseReader reader) {
                        // conditionalType is forwarded, but ActionFragmentsMapper.map ignores it
                        // and always maps a UrlActionDetails.
                        return ActionMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        static {
            // The second field is the conditional fragment spread on URLAction.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLAction"}))};
        }

        public Action(String __typename, ActionFragments fragments) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * result starts true and is cleared when either typename or fragments differs. Any other
         * type returns false.
         */
        public boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Action) {
                Action action = (Action) obj;
                if (!this.typename.equals(action.typename) || !this.fragments.equals(action.fragments)) {
                    result = false;
                }
                return result;
            }
            return false;
        }

        public ActionFragments getFragments() {
            return this.fragments;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // ((typename hash ^ 1000003) * 1000003) ^ fragments hash, with int overflow
                // wrapping; computed once and cached.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * Writes __typename, then lets the fragment write its URLAction fields into the same
         * writer, so they appear on the action object itself.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Action.RESPONSE_FIELDS[0], Action.this.typename);
                    Action.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Action{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        /**
         * Wraps the required UrlActionDetails of the action. equals and hashCode use it without
         * null checks because the constructor rejects null.
         */
        public static class ActionFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            final UrlActionDetails urlActionDetails;

            public static final class ActionFragmentsMapper {
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                public ActionFragments map(ResponseReader reader, String typename) {
                    UrlActionDetails urlActionDetails = this.urlActionDetailsMapper.map(reader);
                    // A null UrlActionDetails from the mapper throws here, with a message naming
                    // urlActionDetails.
                    return new ActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
                }
            }

            public ActionFragments(UrlActionDetails urlActionDetails) {
                this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (ActionFragments.this.urlActionDetails != null) {
                            ActionFragments.this.urlActionDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof ActionFragments) {
                    return this.urlActionDetails.equals(((ActionFragments) obj).urlActionDetails);
                }
                return false;
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // A details hash of 0 gives 1000003; any other value has its bits flipped by
                    // the same constant.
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
     * Maps one IconActionButton object. Both sub-mappers are created with this mapper and reused.
     */
    public static final class IconActionButtonDetailsMapper implements ResponseFieldMapper<IconActionButtonDetails> {
        final Action.ActionMapper actionMapper = new Action.ActionMapper();
        final Icon2.IconMapper iconMapper = new Icon2.IconMapper();

        @Override
        public IconActionButtonDetails map(ResponseReader responseReader) {
            ResponseField[] fields = IconActionButtonDetails.RESPONSE_FIELDS;
            // Reads indices 0 to 3 as typename, title, icon and action, which is the constructor's
            // parameter order. icon and action are nested objects handed to their own mappers.
            return new IconActionButtonDetails(responseReader.readString(fields[0]), responseReader.readString(fields[1]), responseReader.readObject(fields[2], new ResponseReader.ObjectReader<Icon2>() {
                public Icon2 read(ResponseReader reader) {
                    return IconActionButtonDetailsMapper.this.iconMapper.map(reader);
                }
            }), responseReader.readObject(fields[3], new ResponseReader.ObjectReader<Action>() {
                public Action read(ResponseReader reader) {
                    return IconActionButtonDetailsMapper.this.actionMapper.map(reader);
                }
            }));
        }
    }

    /**
     * Holds the icon object: __typename plus an IconFragments wrapper carrying the Image fragment.
     * The constructor requires both.
     */
    public static class Icon2 {
        static final ResponseField[] RESPONSE_FIELDS;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        private final IconFragments fragments;
        final String typename;

        public static final class IconMapper implements ResponseFieldMapper<Icon2> {
            final IconFragments.IconFragmentsMapper fragmentsMapper = new IconFragments.IconFragmentsMapper();

            @Override
            public Icon2 map(ResponseReader responseReader) {
                ResponseField[] fields = Icon2.RESPONSE_FIELDS;
                String typename = responseReader.readString(fields[0]);
                // readConditional supplies the reader for the Image fragment. The anonymous reader
                // forwards conditionalType, which IconFragmentsMapper.map does not use.
                return new Icon2(typename, responseReader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<IconFragments>() {
                    public IconFragments read(String conditionalType, ResponseReader reader) {
                        return IconMapper.this.fragmentsMapper.map(reader, conditionalType);
                    }
                }));
            }
        }

        static {
            // The second field is the conditional fragment spread on Image.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"Image"}))};
        }

        public Icon2(String typename, IconFragments iconFragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(iconFragments, "fragments == null");
        }

        public boolean equals(Object obj) {
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (obj instanceof Icon2) {
                Icon2 icon2 = (Icon2) obj;
                // Returns false when either typename or fragments differs, and true otherwise.
                if (!this.typename.equals(icon2.typename) || !this.fragments.equals(icon2.fragments)) {
                    result = false;
                }
                return result;
            }
            return false;
        }

        public IconFragments getFragments() {
            return this.fragments;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Same two-field fold as Action.hashCode, cached after the first call.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        /**
         * The Image fragment's fields are written into the same writer after __typename, not as a
         * nested object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Icon2.RESPONSE_FIELDS[0], Icon2.this.typename);
                    Icon2.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Icon{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedToString;
        }

        /**
         * Wraps the required ImageDetails fragment of the icon. A null value cannot be stored
         * because the constructor checks it.
         */
        public static class IconFragments {
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;
            final ImageDetails imageDetails;

            public static final class IconFragmentsMapper {
                final ImageDetails.ImageDetailsMapper imageDetailsMapper = new ImageDetails.ImageDetailsMapper();

                public IconFragments map(ResponseReader reader, String typename) {
                    ImageDetails imageDetails = this.imageDetailsMapper.map(reader);
                    // A null ImageDetails from the mapper throws here, with a message naming
                    // imageDetails.
                    return new IconFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
                }
            }

            public IconFragments(ImageDetails imageDetails) {
                this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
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

            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof IconFragments) {
                    return this.imageDetails.equals(((IconFragments) obj).imageDetails);
                }
                return false;
            }

            public ImageDetails getImageDetails() {
                return this.imageDetails;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // Only the constant 1000003 is mixed in, so equal image details always give
                    // equal hashes.
                    this.cachedHashCode = this.imageDetails.hashCode() ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = "Fragments{imageDetails=" + this.imageDetails + "}";
                }
                return this.cachedToString;
            }
        }
    }

    static {
        // Only icon is marked optional (true). __typename, title and action are required, which
        // matches the constructor's null checks on those three.
        RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, false, Collections.emptyList()),
                ResponseField.forObject("icon", "icon", null, true, Collections.emptyList()),
                ResponseField.forObject("action", "action", null, false, Collections.emptyList())};
        // Fixed one-entry list of the __typename this selection applies to.
        POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"IconActionButton"}));
    }

    /**
     * icon is stored as given and may be null. The other three arguments go through Utils.b with
     * a message naming the field.
     */
    public IconActionButtonDetails(String typename, String title, Icon2 icon, Action action) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.title = Utils.checkNotNull(title, "title == null");
        this.icon = icon;
        this.action = Utils.checkNotNull(action, "action == null");
    }

    /**
     * typename and title are compared first, and any mismatch returns false. icon is then
     * compared, and action last.
     */
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof IconActionButtonDetails) {
            IconActionButtonDetails iconActionButtonDetails = (IconActionButtonDetails) obj;
            if (this.typename.equals(iconActionButtonDetails.typename) && this.title.equals(iconActionButtonDetails.title)) {
                Icon2 icon2 = this.icon;
                Icon2 otherIcon = iconActionButtonDetails.icon;
                // Cases: both icons null keeps result true; one null and the other not clears it;
                // two non-null icons clear it only if Icon2.equals reports a difference.
                if (icon2 != null ? !icon2.equals(otherIcon) : otherIcon != null) {
                    result = false;
                }
                // action is never null after construction, so it is compared directly once the
                // icon check has passed.
                if (!result || !this.action.equals(iconActionButtonDetails.action)) {
                    result = false;
                }
                return result;
            }
            return false;
        }
        return false;
    }

    public Action getAction() {
        return this.action;
    }

    public Icon2 getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Example: a typename hash of 0 makes the first product 1000003 * 1000003, which wraps
            // to -721379959. That value is XORed with the title hash and multiplied by 1000003
            // again.
            int hash = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003;
            Icon2 icon2 = this.icon;
            // A null icon contributes 0, so the XOR leaves the running value as it is before the
            // last multiply. The action hash is then XORed in without a final multiply.
            this.cachedHashCode = ((hash ^ (icon2 == null ? 0 : icon2.hashCode())) * 1000003) ^ this.action.hashCode();
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Writes in RESPONSE_FIELDS index order, the same order the mapper reads.
                ResponseField[] fields = IconActionButtonDetails.RESPONSE_FIELDS;
                writer.writeString(fields[0], IconActionButtonDetails.this.typename);
                writer.writeString(fields[1], IconActionButtonDetails.this.title);
                ResponseField iconField = fields[2];
                Icon2 icon2 = IconActionButtonDetails.this.icon;
                // icon goes at index 2, between title and action. When it is absent, writeObject
                // is given null in place of a marshaller.
                writer.writeObject(iconField, icon2 != null ? icon2.marshaller() : null);
                writer.writeObject(fields[3], IconActionButtonDetails.this.action.marshaller());
            }
        };
    }

    /**
     * Built on the first call and then reused. A missing icon shows as icon=null.
     */
    public String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = "IconActionButtonDetails{__typename=" + this.typename + ", title=" + this.title + ", icon=" + this.icon + ", action=" + this.action + "}";
        }
        return this.cachedToString;
    }
}
