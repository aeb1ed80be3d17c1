/*
 * Defines a GraphQL query that fetches one educational alert response by id and turns the JSON
 * reply into typed objects. A caller builds the query with an id, and the client sends
 * QUERY_DOCUMENT together with Variables. parse then hands the body to Data2.Mapper, which reads
 * the educationalAlertResponse object and passes it to EducationalAlertResponse.Mapper. That
 * mapper tries the EducationalAlert branch first, then ListEducationalAlert, and otherwise builds
 * a typename-only AsEducationalAlertResponse. Every result class can write itself back out through
 * a marshaller, and it caches its hash code and string form after first use.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import dosh.schema.model.authed.type.CustomScalarType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import app.feed.EducationalAlertDetails;
import app.feed.ListEducationalAlertDetails;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Data2 serves as both the raw data type and the wrapped result type, so wrapData returns its
 * argument unchanged.
 */
public final class GetEducationalAlertResponseQuery implements Query<GetEducationalAlertResponseQuery.Data2, GetEducationalAlertResponseQuery.Data2, GetEducationalAlertResponseQuery.Variables> {
  /**
   * The library parser drives this operation's responseFieldMapper over the source to build Data2,
   * converting custom scalars with the given adapters.
   */
  @Override public Response<GetEducationalAlertResponseQuery.Data2> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalars are converted only by the default adapters.
   */
  @Override public Response<GetEducationalAlertResponseQuery.Data2> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

    /**
     * Minified once when the class loads. The response selection asks for __typename so the mapper
     * can choose a branch, and detail fields come through named fragments that the
     * EducationalAlertDetails and ListEducationalAlertDetails mappers read, so those mappers must
     * stay in step with the fragment text here.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetEducationalAlertResponse($id: ID!) {\n  educationalAlertResponse(id: $id) {\n    __typename\n    ... on EducationalAlert {\n      ... educationalAlertDetails\n    }\n    ... on ListEducationalAlert {\n      ... listEducationalAlertDetails\n    }\n  }\n}\nfragment educationalAlertDetails on EducationalAlert {\n  __typename\n  title\n  cards {\n    __typename\n    ... educationalAlertCardDetails\n  }\n  navBarLeftAction {\n    __typename\n    ... urlActionButtonDetails\n  }\n  navBarRightAction {\n    __typename\n    ... urlActionButtonDetails\n  }\n  primaryAction {\n    __typename\n    ... urlActionButtonDetails\n  }\n  additionalInfo {\n    __typename\n    ... formattedTextDetails\n  }\n}\nfragment educationalAlertCardDetails on EducationalAlertCard {\n  __typename\n  image {\n    __typename\n    ... imageDetails\n  }\n  subtitle\n  body {\n    __typename\n    ... formattedTextDetails\n  }\n}\nfragment imageDetails on Image {\n  __typename\n  url\n  scalingMode\n}\nfragment formattedTextDetails on FormattedString {\n  __typename\n  plainText\n  htmlText\n  markdownText\n}\nfragment urlActionButtonDetails on URLActionButton {\n  __typename\n  title\n  action {\n    __typename\n    ...urlActionDetails\n  }\n}\nfragment urlActionDetails on URLAction {\n  __typename\n  analytic {\n    __typename\n    name\n    properties {\n      __typename\n      ... analyticPropertyDetails\n    }\n  }\n  url\n}\nfragment analyticPropertyDetails on AnalyticProperty {\n  __typename\n  key\n  value\n}\nfragment listEducationalAlertDetails on ListEducationalAlert {\n  __typename\n  title\n  subtitle\n  items {\n    __typename\n    ... educationalAlertCardDetails\n  }\n  navBarLeftAction {\n    __typename\n    ... urlActionButtonDetails\n  }\n  navBarRightAction {\n    __typename\n    ... urlActionButtonDetails\n  }\n  primaryAction {\n    __typename\n    ... urlActionButtonDetails\n  }\n  additionalInfo {\n    __typename\n    ... formattedTextDetails\n  }\n}");
    /**
     * Returned by name(); the string equals the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION = new OperationName() {
        @Override
        public String name() {
            return "GetEducationalAlertResponse";
        }
    };
    private final Variables variables;

    /**
     * A null id fails here with the message "id == null", before any Variables object exists.
     */
    public GetEducationalAlertResponseQuery(String id) {
        Utils.checkNotNull(id, "id == null");
        this.variables = new Variables(id);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String operationId() {
        // A fixed constant, returned as is on every call and not derived from the document at
        // runtime.
        return "d611634b54b2217c5fe6c8926cad4ba6592a57c871ba8cb10b02c260cf21b392";
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data2> responseFieldMapper() {
        // A new Data2.Mapper is created on each call; it is the root of the mapping chain.
        return new Data2.Mapper();
    }

    @Override
    public Data2 wrapData(Data2 data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION;
    }

    /**
     * Holds the single id argument in two forms: in valueMap for map-based consumers, and as a
     * field for the marshaller.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps keys in insertion order; here it only ever holds the one "id"
         * entry that the constructor puts.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String id;

        /**
         * The query constructor null-checks id before it calls this, so no check is repeated here.
         */
        Variables(String id) {
            this.id = id;
            this.valueMap.put("id", id);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or change variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            final Variables _this = this;
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // id is written as the ID custom scalar to match "$id: ID!" in QUERY_DOCUMENT,
                    // so the scalar adapters choose its wire form.
                    writer.writeCustom("id", CustomScalarType.ID, _this.id);
                }
            };
        }
    }

    /**
     * One of three concrete classes implements this for each parsed educationalAlertResponse, and
     * callers use instanceof to learn which shape arrived.
     */
    public interface EducationalAlertResponse {
        ResponseFieldMarshaller marshaller();

        /**
         * Holds one sub-mapper per branch, and map reuses them on every call.
         */
        public static final class Mapper implements ResponseFieldMapper<EducationalAlertResponse> {
            final AsEducationalAlert.Mapper asEducationalAlertReader = new AsEducationalAlert.Mapper();
            final AsListEducationalAlert.Mapper asListEducationalAlertReader = new AsListEducationalAlert.Mapper();
            final AsEducationalAlertResponse.Mapper asEducationalAlertResponseReader = new AsEducationalAlertResponse.Mapper();

            @Override
            public EducationalAlertResponse map(ResponseReader reader) {
                // readConditional yields a value only when the object's __typename is in the given
                // list, and null otherwise. For example, __typename "ListEducationalAlert" yields
                // null here, and control moves to the next check.
                AsEducationalAlert asEducationalAlert = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"EducationalAlert"})), new ResponseReader.ConditionalTypeReader<AsEducationalAlert>() {
                    @Override
                    public AsEducationalAlert read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.asEducationalAlertReader.map(reader);
                    }
                });
                // Order matters: the first branch that matches wins, so reordering these checks
                // changes which class an object becomes only if a typename ever matched both
                // lists.
                if (asEducationalAlert != null) {
                    return asEducationalAlert;
                }
                AsListEducationalAlert asListEducationalAlert = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[]{"ListEducationalAlert"})), new ResponseReader.ConditionalTypeReader<AsListEducationalAlert>() {
                    @Override
                    public AsListEducationalAlert read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.asListEducationalAlertReader.map(reader);
                    }
                });
                if (asListEducationalAlert != null) {
                    return asListEducationalAlert;
                }
                // A typename that matches neither branch ends here and keeps only __typename, so
                // an unrecognised type still parses instead of failing.
                return this.asEducationalAlertResponseReader.map(reader);
            }
        }
    }

    /**
     * Result for __typename "EducationalAlert": the typename plus whatever the
     * educationalAlertDetails fragment parsed.
     */
    public static class AsEducationalAlert implements EducationalAlertResponse {
        /**
         * FIELDS[0] reads __typename as a non-null string. FIELDS[1] is a fragment marker keyed on
         * the same __typename; through it the reader passes the concrete type name to the
         * fragments mapper.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"EducationalAlert"}))};
        final String typename;
        private final Fragments fragments;
        /**
         * The three transient volatile fields cache toString and hashCode. Volatile lets other
         * threads see a stored value; two threads may both compute it, and both get the same
         * result because the inputs are final.
         */
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper<AsEducationalAlert> {
            final Fragments.FragmentsMapper fragmentsReader = new Fragments.FragmentsMapper();

            @Override
            public AsEducationalAlert map(ResponseReader reader) {
                // A missing __typename reaches the constructor as null and is rejected there.
                final String __typename = reader.readString(AsEducationalAlert.FIELDS[0]);
                // The reader calls back with the object's concrete type name, which readFragment
                // checks against the fragment's possible types.
                final Fragments fragments = reader.readConditional(AsEducationalAlert.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.fragmentsReader.readFragment(reader, conditionalType);
                    }
                });
                return new AsEducationalAlert(__typename, fragments);
            }
        }

        /**
         * Wraps the parsed named fragment, and is kept apart from typename so its fields can be
         * written flat beside it.
         */
        public static class Fragments {
            final EducationalAlertDetails educationalAlertDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public static final class FragmentsMapper {
                final EducationalAlertDetails.EducationalAlertDetailsMapper educationalAlertDetailsReader = new EducationalAlertDetails.EducationalAlertDetailsMapper();

                public Fragments readFragment(ResponseReader reader, String conditionalType) {
                    // The detail is parsed only when conditionalType is in
                    // EducationalAlertDetails.POSSIBLE_TYPES; otherwise Fragments holds null, and
                    // getEducationalAlertDetails returns null, which callers must handle.
                    return new Fragments(EducationalAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? this.educationalAlertDetailsReader.map(reader) : null);
                }
            }

            public Fragments(EducationalAlertDetails educationalAlertDetails) {
                this.educationalAlertDetails = educationalAlertDetails;
            }

            public EducationalAlertDetails getEducationalAlertDetails() {
                return this.educationalAlertDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                final Fragments _this = this;
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // A null detail writes nothing, so the object is marshalled as __typename
                        // alone.
                        if (_this.educationalAlertDetails != null) {
                            _this.educationalAlertDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // The comparison is null-safe: two Fragments whose details are both null count
                    // as equal.
                    return this.educationalAlertDetails == null ? that.educationalAlertDetails == null : this.educationalAlertDetails.equals(that.educationalAlertDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // A separate flag is used instead of testing cachedHashCode for 0, so a hash that
                // really is 0 is still computed only once.
                if (!this.hashCodeComputed) {
                    // Example: with a null detail, the hash is 1000003 ^ 0 = 1000003.
                    this.cachedHashCode = 1000003 ^ (this.educationalAlertDetails == null ? 0 : this.educationalAlertDetails.hashCode());
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    // The detail's own toString is embedded once and then reused on later calls.
                    this.cachedString = "Fragments{educationalAlertDetails=" + this.educationalAlertDetails + "}";
                }
                return this.cachedString;
            }
        }

        public AsEducationalAlert(String __typename, Fragments fragments) {
            // Both arguments are required; Utils.checkNotNull returns its argument, so checking
            // and assigning happen in one step.
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            final AsEducationalAlert _this = this;
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename is written first, then the detail fields go into the same writer,
                    // so they land at the same level rather than in a nested object.
                    writer.writeString(AsEducationalAlert.FIELDS[0], _this.typename);
                    _this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsEducationalAlert) {
                AsEducationalAlert that = (AsEducationalAlert) o;
                // The constructor forbids null typename and fragments, so no null checks are
                // needed here.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Example: for a typename whose hash is 97, the first step is 97 ^ 1000003 =
                // 999970. That is multiplied by 1000003 with int wrap-around, then XORed with the
                // fragments hash.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "AsEducationalAlert{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedString;
        }
    }

    /**
     * Same structure as AsEducationalAlert, but for __typename "ListEducationalAlert", with
     * details read by ListEducationalAlertDetails.Mapper.
     */
    public static class AsListEducationalAlert implements EducationalAlertResponse {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ListEducationalAlert"}))};
        final String typename;
        private final Fragments fragments;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper<AsListEducationalAlert> {
            final Fragments.FragmentsMapper fragmentsReader = new Fragments.FragmentsMapper();

            @Override
            public AsListEducationalAlert map(ResponseReader reader) {
                // A null __typename is rejected by the constructor, as in the single-alert branch.
                final String __typename = reader.readString(AsListEducationalAlert.FIELDS[0]);
                // The reader supplies the concrete type name that readFragment tests against
                // ListEducationalAlertDetails.POSSIBLE_TYPES.
                final Fragments fragments = reader.readConditional(AsListEducationalAlert.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.fragmentsReader.readFragment(reader, conditionalType);
                    }
                });
                return new AsListEducationalAlert(__typename, fragments);
            }
        }

        public static class Fragments {
            final ListEducationalAlertDetails listEducationalAlertDetails;
            private transient volatile String cachedString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public static final class FragmentsMapper {
                final ListEducationalAlertDetails.Mapper listEducationalAlertDetailsReader = new ListEducationalAlertDetails.Mapper();

                public Fragments readFragment(ResponseReader reader, String conditionalType) {
                    // For a type outside POSSIBLE_TYPES, nothing is parsed, and
                    // getListEducationalAlertDetails later returns null.
                    return new Fragments(ListEducationalAlertDetails.POSSIBLE_TYPES.contains(conditionalType) ? this.listEducationalAlertDetailsReader.map(reader) : null);
                }
            }

            public Fragments(ListEducationalAlertDetails listEducationalAlertDetails) {
                this.listEducationalAlertDetails = listEducationalAlertDetails;
            }

            public ListEducationalAlertDetails getListEducationalAlertDetails() {
                return this.listEducationalAlertDetails;
            }

            public ResponseFieldMarshaller marshaller() {
                final Fragments _this = this;
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // With null details, only the typename that the outer marshaller wrote is
                        // emitted.
                        if (_this.listEducationalAlertDetails != null) {
                            _this.listEducationalAlertDetails.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // Two wrappers that both hold null details compare equal.
                    return this.listEducationalAlertDetails == null ? that.listEducationalAlertDetails == null : this.listEducationalAlertDetails.equals(that.listEducationalAlertDetails);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // A null detail gives 1000003 ^ 0 = 1000003.
                    this.cachedHashCode = 1000003 ^ (this.listEducationalAlertDetails == null ? 0 : this.listEducationalAlertDetails.hashCode());
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            @Override
            public String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{listEducationalAlertDetails=" + this.listEducationalAlertDetails + "}";
                }
                return this.cachedString;
            }
        }

        public AsListEducationalAlert(String __typename, Fragments fragments) {
            // A null argument fails fast with a NullPointerException whose message names the
            // argument.
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            final AsListEducationalAlert _this = this;
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Fragment fields are written into the same writer right after __typename,
                    // keeping them flat.
                    writer.writeString(AsListEducationalAlert.FIELDS[0], _this.typename);
                    _this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsListEducationalAlert) {
                AsListEducationalAlert that = (AsListEducationalAlert) o;
                // Both fields are non-null after construction, so they are compared directly.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // The combination is the same as in AsEducationalAlert, so equal typename and
                // fragments give equal hashes across instances.
                this.cachedHashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.fragments.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "AsListEducationalAlert{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.cachedString;
        }
    }

    /**
     * Catch-all result for any typename that matches neither known branch; it carries only
     * __typename.
     */
    public static class AsEducationalAlertResponse implements EducationalAlertResponse {
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String typename;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper<AsEducationalAlertResponse> {
            @Override
            public AsEducationalAlertResponse map(ResponseReader reader) {
                // Reads __typename only; a null value fails in the constructor.
                return new AsEducationalAlertResponse(reader.readString(AsEducationalAlertResponse.FIELDS[0]));
            }
        }

        public AsEducationalAlertResponse(String __typename) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            final AsEducationalAlertResponse _this = this;
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsEducationalAlertResponse.FIELDS[0], _this.typename);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            // The result is simply whether the typenames are equal; the flag starts true and is
            // cleared only on a mismatch.
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (o instanceof AsEducationalAlertResponse) {
                AsEducationalAlertResponse that = (AsEducationalAlertResponse) o;
                if (!this.typename.equals(that.typename)) {
                    equal = false;
                }
                return equal;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Example: for a typename with hash 97, this gives 1000003 ^ 97 = 999970.
                this.cachedHashCode = 1000003 ^ this.typename.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "AsEducationalAlertResponse{__typename=" + this.typename + "}";
            }
            return this.cachedString;
        }
    }

    /**
     * Root of the parsed response: holds the educationalAlertResponse object, or null when that
     * field is absent.
     */
    public static class Data2 implements Operation.Data {
        /**
         * Declares educationalAlertResponse as an optional object (the true flag). Its id argument
         * is a reference of kind "Variable" to variableName "id", so it is resolved from Variables
         * instead of holding a literal.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forObject("educationalAlertResponse", "educationalAlertResponse", new UnmodifiableMapBuilder<String, Object>(1).put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.emptyList())};
        final EducationalAlertResponse educationalAlertResponse;
        private transient volatile String cachedString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper<Data2> {
            final EducationalAlertResponse.Mapper reader = new EducationalAlertResponse.Mapper();

            @Override
            public Data2 map(ResponseReader reader) {
                // The field is declared optional, so Data2 must accept a null result; when a value
                // is present, the branch choice is delegated to EducationalAlertResponse.Mapper.
                return new Data2(reader.readObject(Data2.FIELDS[0], new ResponseReader.ObjectReader<EducationalAlertResponse>() {
                    @Override
                    public EducationalAlertResponse read(ResponseReader reader) {
                        return Mapper.this.reader.map(reader);
                    }
                }));
            }
        }

        /**
         * null is allowed here, matching the optional field declaration;
         * getEducationalAlertResponse may therefore return null.
         */
        public Data2(EducationalAlertResponse educationalAlertResponse) {
            this.educationalAlertResponse = educationalAlertResponse;
        }

        public EducationalAlertResponse getEducationalAlertResponse() {
            return this.educationalAlertResponse;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            final Data2 _this = this;
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField responseField = Data2.FIELDS[0];
                    EducationalAlertResponse educationalAlertResponse = _this.educationalAlertResponse;
                    // A null response is still written, as a null object with no marshaller, so
                    // the field appears in the output instead of being skipped.
                    writer.writeObject(responseField, educationalAlertResponse != null ? educationalAlertResponse.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data2) {
                Data2 that = (Data2) o;
                // The comparison is null-safe: two Data2 with null responses are equal.
                return this.educationalAlertResponse == null ? that.educationalAlertResponse == null : this.educationalAlertResponse.equals(that.educationalAlertResponse);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // A null response hashes to 1000003 ^ 0 = 1000003.
                this.cachedHashCode = 1000003 ^ (this.educationalAlertResponse == null ? 0 : this.educationalAlertResponse.hashCode());
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // The prefix reads "Data" rather than the class name, and the string is built once
                // and then reused.
                this.cachedString = "Data{educationalAlertResponse=" + this.educationalAlertResponse + "}";
            }
            return this.cachedString;
        }
    }
}
