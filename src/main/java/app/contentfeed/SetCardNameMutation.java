/*
 * Defines a mutation that sends a card ID and a new card name and reads back the resulting cardId
 * and cardName. The constructor rejects null arguments and stores them in SetCardNameVariables.
 * That object's marshaller writes cardId as the ID custom scalar and cardName as a string. A
 * response goes from parse to SetCardNameDataMapper, which reads the setCardName object through
 * SetCardNameMapper in the order of that class's FIELDS. Both data classes compute toString and
 * hashCode once and cache them, and their equals compares every field.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import dosh.schema.model.authed.type.CustomScalarType;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Renames a linked card (ApiService.setCardName): takes the card ID and its new name; the response
 * carries back the cardId and cardName under setCardName. The tree held no operation for it;
 * written in the shape of DelinkCardMutation beside it.
 */
public final class SetCardNameMutation implements Mutation<SetCardNameMutation.SetCardNameData, SetCardNameMutation.SetCardNameData, SetCardNameMutation.SetCardNameVariables> {
  @Override public Response<SetCardNameMutation.SetCardNameData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<SetCardNameMutation.SetCardNameData> parse(BufferedSource source) throws IOException {
    // Parses with the default scalar adapters, and these must handle the ID scalar used for
    // cardId.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both variables are declared non-null (ID! and String!), which matches the null checks in the
   * constructor. The setCardName field binds its two arguments to these variables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation SetCardName($cardId: ID!, $cardName: String!) {\n"
      + "  setCardName(cardId: $cardId, cardName: $cardName) {\n"
      + "    __typename\n"
      + "    cardId\n"
      + "    cardName\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SetCardName";
    }
  };

  private final SetCardNameVariables variables;

  public SetCardNameMutation(String cardId, String cardName) {
    // A null cardId or cardName fails here with the given message, before any variables object
    // exists.
    Utils.checkNotNull(cardId, "cardId == null");
    Utils.checkNotNull(cardName, "cardName == null");
    variables = new SetCardNameVariables(cardId, cardName);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SetCardNameVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SetCardNameData> responseFieldMapper() {
    return new SetCardNameData.SetCardNameDataMapper();
  }

  @Override
  public SetCardNameData wrapData(SetCardNameData data) {
    return data;
  }

  @Override
  public String operationId() {
    // This returns a fixed id string rather than the operation name.
    return "60878df55b7b92f199894ed1477ac6aaef9e81df7be40fa2f0ec5babcb20904f";
  }

  public static class SetCardNameData implements Operation.Data {
    /**
     * Each argument is a map of kind "Variable" plus a variableName, so the field refers to the
     * operation's variables and not to literal values. The false marks setCardName as not
     * optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forObject("setCardName", "setCardName", new UnmodifiableMapBuilder<String, Object>(2)
        .put("cardId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "cardId")
          .build())
        .put("cardName", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "cardName")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final SetCardName setCardName;

    /**
     * These three fields cache toString and hashCode. They are transient so they are not
     * serialized, and volatile so other threads see the cached values.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * This flag is written after $hashCode, so a thread that reads true also sees the stored hash.
     * Two threads may both compute the hash, but they get the same value.
     */
    private transient volatile boolean $hashCodeMemoized;

    public SetCardNameData(SetCardName setCardName) {
      // checkNotNull returns its argument, so a response without a setCardName object fails at
      // construction.
      this.setCardName = Utils.checkNotNull(setCardName, "setCardName == null");
    }

    public SetCardName getSetCardName() {
      return this.setCardName;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], setCardName.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The string is built only once; this is sound because every field it reads is final.
        $toString = "Data{"
          + "setCardName=" + setCardName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SetCardNameData) {
        SetCardNameData that = (SetCardNameData) o;
        // Two instances are equal only when their setCardName objects are equal.
        return this.setCardName.equals(that.setCardName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // The hash is (1 * 1000003) ^ setCardName.hashCode(). For example, an inner hash of 0
        // gives 1000003.
        h ^= setCardName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SetCardNameDataMapper implements ResponseFieldMapper<SetCardNameData> {
      final SetCardName.SetCardNameMapper setCardNameFieldMapper = new SetCardName.SetCardNameMapper();

      @Override
      public SetCardNameData map(ResponseReader reader) {
        // The anonymous reader passes the nested object to the one field mapper that this data
        // mapper holds.
        final SetCardName setCardName = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SetCardName>() {
          @Override
          public SetCardName read(ResponseReader reader) {
            return setCardNameFieldMapper.map(reader);
          }
        });
        return new SetCardNameData(setCardName);
      }
    }
  }

  public static class SetCardName {
    /**
     * The marshaller and the mapper both read FIELDS by position, so reordering these entries
     * breaks both. All three fields are required, and cardId is read as the ID custom scalar.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cardId", "cardId", null, false, CustomScalarType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("cardName", "cardName", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String cardId;

    final String cardName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SetCardName(String __typename, String cardId, String cardName) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cardId = Utils.checkNotNull(cardId, "cardId == null");
      this.cardName = Utils.checkNotNull(cardName, "cardName == null");
    }

    public String getCardId() {
      return this.cardId;
    }

    public String getCardName() {
      return this.cardName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The cast works because FIELDS[1] was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], cardId);
          writer.writeString(FIELDS[2], cardName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SetCardName{"
          + "__typename=" + __typename + ", "
          + "cardId=" + cardId + ", "
          + "cardName=" + cardName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SetCardName) {
        SetCardName that = (SetCardName) o;
        // Equality also compares __typename, not just the card fields.
        return this.__typename.equals(that.__typename)
          && this.cardId.equals(that.cardId)
          && this.cardName.equals(that.cardName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field is folded in as h = (h * 1000003) ^ fieldHash, and int overflow simply wraps.
        // For example, hashes 0, 0, 0 give ((1000003 * 1000003) * 1000003) in wrapped int
        // arithmetic.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= cardId.hashCode();
        h *= 1000003;
        h ^= cardName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SetCardNameMapper implements ResponseFieldMapper<SetCardName> {
      @Override
      public SetCardName map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readCustomType returns Object, so the ID value is cast to String.
        final String cardId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String cardName = reader.readString(FIELDS[2]);
        return new SetCardName(__typename, cardId, cardName);
      }
    }
  }

  public static final class SetCardNameVariables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap lists cardId before cardName. The map is
     * transient and is not serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String cardId;

    private final String cardName;

    SetCardNameVariables(String cardId, String cardName) {
      this.cardId = cardId;
      this.cardName = cardName;
      this.valueMap.put("cardId", cardId);
      this.valueMap.put("cardName", cardName);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view and cannot change the variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The types written here match the document: cardId as the ID custom scalar and cardName
          // as a plain string.
          writer.writeCustom("cardId", CustomScalarType.ID, cardId);
          writer.writeString("cardName", cardName);
        }
      };
    }
  }
}
