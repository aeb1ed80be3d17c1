/*
 * Models a GraphQL button with a type name, a title string and a required action, and converts it
 * between an Apollo response reader and writer. UrlActionButtonDetailsMapper reads the three
 * fields by index from $responseFields. It hands the nested action to Action.ActionMapper, which
 * reads the action's __typename and then maps a UrlActionDetails fragment from the same object.
 * The marshallers write the same fields back out, placing the fragment's fields directly in the
 * action's object. Constructors reject null arguments, and hashCode and toString are cached on
 * first use.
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

public class UrlActionButtonDetails {
    /**
     * Holds the descriptors in the order __typename, title, action. The mapper reads by these
     * indexes and the marshaller writes by them.
     */
    static final ResponseField[] $responseFields;
    /**
     * Never null after construction. It holds the nested action object read through
     * Action.ActionMapper.
     */
    final Action action;
    /**
     * The single GraphQL type name accepted for this model, held in an unmodifiable list.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("URLActionButton"));
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    private transient volatile String $toString;
    final String title;
    final String typename;

    public static class Action {
        /**
         * Both descriptors read the same __typename key: index 0 as a string, and index 1 as the
         * conditional fragment read.
         */
        static final ResponseField[] $responseFields;
        /**
         * Never null once constructed. It wraps the URL action details read from this action's own
         * JSON object.
         */
        private final ActionFragments fragments;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;
        private transient volatile String $toString;
        final String typename;

        public static final class ActionMapper implements ResponseFieldMapper<Action> {
            final ActionFragments.ActionFragmentsMapper fragmentsMapper;

            public ActionMapper() {
                this.fragmentsMapper = new ActionFragments.ActionFragmentsMapper();
            }

            /**
             * Reads __typename, then calls readConditional, which calls back into fragmentsMapper.
             * A null fragment from that path makes the Action constructor throw
             * NullPointerException.
             */
            @Override
            public Action map(ResponseReader reader) {
                return new Action(reader.readString(Action.$responseFields[0]), reader.readConditional(Action.$responseFields[1], new ResponseReader.ConditionalTypeReader<ActionFragments>() {
                    @Override
                    public ActionFragments read(String conditionalType, ResponseReader reader) {
                        return ActionMapper.this.fragmentsMapper.mapFragments(reader, conditionalType);
                    }
                }));
            }
        }

        public static class ActionFragments {
            final UrlActionDetails urlActionDetails;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;
            private transient volatile String $toString;

            public static final class ActionFragmentsMapper {
                /**
                 * Created with the fragments mapper and reused for every action it maps.
                 */
                final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsMapper = new UrlActionDetails.UrlActionDetailsMapper();

                // The fragment is read from the same object as the enclosing action.
                public ActionFragments mapFragments(ResponseReader reader, String conditionalType) {
                    // A null UrlActionDetails from the nested mapper becomes a
                    // NullPointerException with this message, rather than an empty fragment.
                    return new ActionFragments(Utils.checkNotNull(this.urlActionDetailsMapper.map(reader), "urlActionDetails == null"));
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
                            // The details write into the action's writer directly, so their fields
                            // share the action object with __typename.
                            ActionFragments.this.urlActionDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public UrlActionDetails getUrlActionDetails() {
                return this.urlActionDetails;
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Fragments{urlActionDetails=");
                    stringBuilder.append(this.urlActionDetails);
                    stringBuilder.append("}");
                    this.$toString = stringBuilder.toString();
                }
                return this.$toString;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // The details hash XORed with 1000003. For example, a details hash of 0 gives
                    // 1000003.
                    this.$hashCode = this.urlActionDetails.hashCode() ^ 1000003;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ActionFragments) {
                    return this.urlActionDetails.equals(((ActionFragments) o).urlActionDetails);
                }
                return false;
            }
        }

        static {
            ResponseField[] responseFieldArr = new ResponseField[2];
            responseFieldArr[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // URLAction is the only type condition listed for the action fragment.
            responseFieldArr[1] = ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"URLAction"}));
            $responseFields = responseFieldArr;
        }

        public Action(String typename, ActionFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the type name first and then the fragment fields into the same
                    // writer, in the order ActionMapper reads them.
                    writer.writeString(Action.$responseFields[0], Action.this.typename);
                    Action.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public ActionFragments getFragments() {
            return this.fragments;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Action{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", fragments=");
                stringBuilder.append(this.fragments);
                stringBuilder.append("}");
                this.$toString = stringBuilder.toString();
            }
            return this.$toString;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Mixes the type name and fragments hashes. The int product wraps on overflow, so
                // field order, not magnitude, shapes the value.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Action) {
                Action that = (Action) o;
                // Fragments are compared only after the type names match.
                if (this.typename.equals(that.typename)) {
                    return this.fragments.equals(that.fragments);
                }
                return false;
            }
            return false;
        }
    }

    public static final class UrlActionButtonDetailsMapper implements ResponseFieldMapper<UrlActionButtonDetails> {
        /**
         * Created once per mapper and reused for each action it reads.
         */
        final Action.ActionMapper actionMapper;

        public UrlActionButtonDetailsMapper() {
            this.actionMapper = new Action.ActionMapper();
        }

        /**
         * Reads the type name and title as plain strings, then the action as a nested object. The
         * constructor's null checks reject a null for any of them.
         */
        @Override
        public UrlActionButtonDetails map(ResponseReader reader) {
            return new UrlActionButtonDetails(reader.readString(UrlActionButtonDetails.$responseFields[0]), reader.readString(UrlActionButtonDetails.$responseFields[1]), reader.readObject(UrlActionButtonDetails.$responseFields[2], new ResponseReader.ObjectReader<Action>() {
                @Override
                public Action read(ResponseReader reader) {
                    return UrlActionButtonDetailsMapper.this.actionMapper.map(reader);
                }
            }));
        }
    }

    static {
        // All three fields are non-optional and have no arguments or conditions. The title is an
        // ordinary string field and the action an object field.
        $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("title", "title", null, false, Collections.emptyList()), ResponseField.forObject("action", "action", null, false, Collections.emptyList())};
    }

    public UrlActionButtonDetails(String typename, String title, Action action) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.title = Utils.checkNotNull(title, "title == null");
        this.action = Utils.checkNotNull(action, "action == null");
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(UrlActionButtonDetails.$responseFields[0], UrlActionButtonDetails.this.typename);
                writer.writeString(UrlActionButtonDetails.$responseFields[1], UrlActionButtonDetails.this.title);
                // The action is written as a nested object through its own marshaller, which then
                // writes the fragment fields inside that object.
                writer.writeObject(UrlActionButtonDetails.$responseFields[2], UrlActionButtonDetails.this.action.marshaller());
            }
        };
    }

    public String getTitle() {
        return this.title;
    }

    public Action getAction() {
        return this.action;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("UrlActionButtonDetails{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", title=");
            stringBuilder.append(this.title);
            stringBuilder.append(", action=");
            stringBuilder.append(this.action);
            stringBuilder.append("}");
            this.$toString = stringBuilder.toString();
        }
        return this.$toString;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Chains the type name, title and action hashes. Each step XORs in a hash and
            // multiplies by 1000003 with int wraparound, so swapping title and action would change
            // the result.
            this.$hashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.title.hashCode()) * 1000003) ^ this.action.hashCode();
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UrlActionButtonDetails) {
            UrlActionButtonDetails that = (UrlActionButtonDetails) o;
            // The type name and title are compared before the nested action, whose comparison
            // descends into the URL action details.
            if (this.typename.equals(that.typename) && this.title.equals(that.title)) {
                return this.action.equals(that.action);
            }
            return false;
        }
        return false;
    }
}
