/*
 * Sends a mutation that unlinks the card with a given ID and maps the returned card ID into
 * immutable objects. The constructor rejects a null cardId and builds DelinkCardVariables, which
 * feed both the variable map and the JSON writer for $cardId. The response flows through
 * DelinkCardDataMapper into RemoveLinkedCardMapper, whose FIELDS order is shared with the matching
 * marshallers. cardId is handled as the schema's ID custom scalar in both directions, so its
 * conversion depends on the ScalarTypeAdapters given to parse.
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

public final class DelinkCardMutation implements Mutation<DelinkCardMutation.DelinkCardData, DelinkCardMutation.DelinkCardData, DelinkCardMutation.DelinkCardVariables> {
  @Override public Response<DelinkCardMutation.DelinkCardData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The adapters matter here because cardId in the response is a custom ID scalar.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<DelinkCardMutation.DelinkCardData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Declares $cardId as a required ID and passes it to removeLinkedCard. Renaming the variable
   * needs the same change in the FIELDS arguments map and in DelinkCardVariables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation DelinkCard($cardId: ID!) {\n"
      + "  removeLinkedCard(cardId: $cardId) {\n"
      + "    __typename\n"
      + "    cardId\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DelinkCard";
    }
  };

  private final DelinkCardVariables variables;

  /**
   * The null check happens here because the variables constructor does not repeat it.
   */
  public DelinkCardMutation(String cardId) {
    Utils.checkNotNull(cardId, "cardId == null");
    variables = new DelinkCardVariables(cardId);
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
  public DelinkCardVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DelinkCardData> responseFieldMapper() {
    return new DelinkCardData.DelinkCardDataMapper();
  }

  @Override
  public DelinkCardData wrapData(DelinkCardData data) {
    return data;
  }

  @Override
  public String operationId() {
    return "fb4b446c95e430f1c345a1e70300477037b88fb7ab5bd028636ce6d4ed7c2070";
  }

  public static class DelinkCardData implements Operation.Data {
    /**
     * The argument map marks cardId as a reference to the operation variable named cardId, not a
     * literal value, so its value is resolved from variables().
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forObject("removeLinkedCard", "removeLinkedCard", new UnmodifiableMapBuilder<String, Object>(1)
        .put("cardId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "cardId")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final RemoveLinkedCard removeLinkedCard;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DelinkCardData(RemoveLinkedCard removeLinkedCard) {
      // removeLinkedCard is required in the response, so a null from the server fails here.
      this.removeLinkedCard = Utils.checkNotNull(removeLinkedCard, "removeLinkedCard == null");
    }

    public RemoveLinkedCard getRemoveLinkedCard() {
      return this.removeLinkedCard;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], removeLinkedCard.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "removeLinkedCard=" + removeLinkedCard
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DelinkCardData) {
        DelinkCardData that = (DelinkCardData) o;
        return this.removeLinkedCard.equals(that.removeLinkedCard);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= removeLinkedCard.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DelinkCardDataMapper implements ResponseFieldMapper<DelinkCardData> {
      final RemoveLinkedCard.RemoveLinkedCardMapper removeLinkedCardFieldMapper = new RemoveLinkedCard.RemoveLinkedCardMapper();

      @Override
      public DelinkCardData map(ResponseReader reader) {
        // Forwards the nested object to the RemoveLinkedCard mapper that this instance holds and
        // reuses.
        final RemoveLinkedCard removeLinkedCard = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<RemoveLinkedCard>() {
          @Override
          public RemoveLinkedCard read(ResponseReader reader) {
            return removeLinkedCardFieldMapper.map(reader);
          }
        });
        return new DelinkCardData(removeLinkedCard);
      }
    }
  }

  public static class RemoveLinkedCard {
    /**
     * cardId is declared as a custom ID field, so reading and writing go through the custom-type
     * paths, which need the CustomTypeField cast.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cardId", "cardId", null, false, CustomScalarType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String cardId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public RemoveLinkedCard(String __typename, String cardId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cardId = Utils.checkNotNull(cardId, "cardId == null");
    }

    public String getCardId() {
      return this.cardId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The cast holds because FIELDS[1] was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], cardId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RemoveLinkedCard{"
          + "__typename=" + __typename + ", "
          + "cardId=" + cardId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RemoveLinkedCard) {
        RemoveLinkedCard that = (RemoveLinkedCard) o;
        return this.__typename.equals(that.__typename)
          && this.cardId.equals(that.cardId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash is ((1000003 ^ typenameHash) * 1000003) ^ cardIdHash. With hashes 0 and 7,
        // 1000003 * 1000003 = 1000006000009 wraps to -721379959, and XOR 7 gives -721379954.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= cardId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class RemoveLinkedCardMapper implements ResponseFieldMapper<RemoveLinkedCard> {
      @Override
      public RemoveLinkedCard map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast assumes the ID adapter yields a String. An adapter mapping ID to another type
        // would make this throw ClassCastException.
        final String cardId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new RemoveLinkedCard(__typename, cardId);
      }
    }
  }

  public static final class DelinkCardVariables extends Operation.Variables {
    /**
     * Insertion-ordered map from variable names to values. It is transient, so Java serialization
     * of the variables leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String cardId;

    DelinkCardVariables(String cardId) {
      this.cardId = cardId;
      this.valueMap.put("cardId", cardId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom type, so the writer converts it through the adapter
          // registered for ID instead of writing a plain string.
          writer.writeCustom("cardId", CustomScalarType.ID, cardId);
        }
      };
    }
  }
}
