/*
 * Sends one activation-context string through the activateOfferItem GraphQL mutation and parses a
 * reply whose selection holds only __typename. The constructor rejects null and stores the string
 * in ActivateOfferItemVariables, whose marshaller writes it as $activationContext. parse gives the
 * response source to SimpleOperationResponseParser together with this operation's mapper.
 * ActivateOfferItemDataMapper reads the activateOfferItem object and delegates to
 * ActivateOfferItemActivationMapper for the type name. The result field is declared non-null, so
 * ActivateOfferItemData refuses a missing object, and its equals, hashCode and marshaller all
 * assume one is present.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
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

public final class ActivateOfferItemMutation implements Mutation<ActivateOfferItemMutation.ActivateOfferItemData, ActivateOfferItemMutation.ActivateOfferItemData, ActivateOfferItemMutation.ActivateOfferItemVariables> {
  /**
   * Decoding goes through responseFieldMapper, so the fields arrays and mappers below must track
   * the selection in queryDocument.
   */
  @Override public Response<ActivateOfferItemMutation.ActivateOfferItemData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Delegates with ScalarTypeAdapters.DEFAULT.
   */
  @Override public Response<ActivateOfferItemMutation.ActivateOfferItemData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Minified once per class load. Only __typename is selected, so a successful parse shows that
   * the object came back but carries no result flag.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("mutation ActivateOfferItem($activationContext: String!) {\n"
      + "  activateOfferItem(activationContext: $activationContext) {\n"
      + "    __typename\n"
      + "  }\n"
      + "}");

  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "ActivateOfferItem";
    }
  };

  private final ActivateOfferItemVariables variables;

  /**
   * Only null is rejected here; any string, including an empty one, is accepted and sent as given.
   */
  public ActivateOfferItemMutation(String activationContext) {
    Utils.checkNotNull(activationContext, "activationContext == null");
    variables = new ActivateOfferItemVariables(activationContext);
  }

  @Override public String queryDocument() {
    return queryDocument;
  }

  /**
   * Constant id, identical for every instance whatever activationContext holds.
   */
  @Override public String operationId() {
    return "f73bcff573c8dd49326b4bd24427ae549627b40ce653cd68c5ff9556a506a07e";
  }

  @Override public ActivateOfferItemVariables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<ActivateOfferItemData> responseFieldMapper() {
    return new ActivateOfferItemData.ActivateOfferItemDataMapper();
  }

  /**
   * Identity, since the data and result types are the same.
   */
  @Override public ActivateOfferItemData wrapData(ActivateOfferItemData data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  public static class ActivateOfferItemData implements Operation.Data {
    /**
     * The activationContext argument is bound to the $activationContext variable. The false flag
     * marks the object non-null, which matches the constructor's check.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("activateOfferItem", "activateOfferItem", new UnmodifiableMapBuilder<String, Object>(1)
        .put("activationContext", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "activationContext")
        .build())
      .build(), false, Collections.emptyList())
    };

    final ActivateOfferItemActivation activateOfferItem;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ActivateOfferItemData(ActivateOfferItemActivation activateOfferItem) {
      // Fails here if the reply lacks the object, so every later method can dereference it without
      // a null test.
      this.activateOfferItem = Utils.checkNotNull(activateOfferItem, "activateOfferItem == null");
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivateOfferItemData) {
        ActivateOfferItemData that = (ActivateOfferItemData) o;
        return this.activateOfferItem.equals(that.activateOfferItem);
      }
      return false;
    }

    /**
     * With T equal to activateOfferItem.hashCode(), the stored value is 1000003 ^ T. It is
     * computed once and then reused, which holds because the field is final.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= activateOfferItem.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Built on first use and cached; the nested activation's own toString is cached the same way.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "activateOfferItem=" + activateOfferItem
          + "}";
      }
      return $toString;
    }

    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          // No null branch is needed, because the constructor already guarantees the object.
          writer.writeObject(fields[0], activateOfferItem.marshaller());
        }
      };
    }

    public static final class ActivateOfferItemDataMapper implements ResponseFieldMapper<ActivateOfferItemData> {
      /**
       * Stateless nested mapper, created once per data mapper and reused for every map call.
       */
      final ActivateOfferItemActivation.ActivateOfferItemActivationMapper activationMapper = new ActivateOfferItemActivation.ActivateOfferItemActivationMapper();

      @Override
      public ActivateOfferItemData map(ResponseReader reader) {
        // The activation mapper receives a reader scoped to the object's own fields, not to the
        // top-level response.
        ActivateOfferItemActivation activateOfferItem = reader.readObject(fields[0], new ResponseReader.ObjectReader<ActivateOfferItemActivation>() {
          @Override
          public ActivateOfferItemActivation read(ResponseReader reader) {
            return activationMapper.map(reader);
          }
        });
        return new ActivateOfferItemData(activateOfferItem);
      }
    }
  }

  public static class ActivateOfferItemActivation {
    /**
     * Single non-null entry. The marshaller and the mapper both address it as index 0.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ActivateOfferItemActivation(String typename) {
      // A reply without __typename fails here with this message instead of producing an activation
      // with a null name.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivateOfferItemActivation) {
        ActivateOfferItemActivation that = (ActivateOfferItemActivation) o;
        return this.typename.equals(that.typename);
      }
      return false;
    }

    /**
     * The value is 1000003 ^ typename.hashCode(), cached after the first call. The flag is set
     * only after the hash is stored.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "ActivateOfferItem{"
          + "__typename=" + typename
          + "}";
      }
      return $toString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
        }
      };
    }

    public static final class ActivateOfferItemActivationMapper implements ResponseFieldMapper<ActivateOfferItemActivation> {
      @Override
      public ActivateOfferItemActivation map(ResponseReader reader) {
        // Reads the one field by its shared descriptor, and the constructor then enforces that it
        // is present.
        String typename = reader.readString(fields[0]);
        return new ActivateOfferItemActivation(typename);
      }
    }
  }

  public static final class ActivateOfferItemVariables extends Operation.Variables {
    private final String activationContext;

    /**
     * Holds only the activationContext entry. valueMap() wraps it in an unmodifiable view, so
     * callers cannot alter what gets sent, though the view still reflects this map.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ActivateOfferItemVariables(String activationContext) {
      this.activationContext = activationContext;
      this.valueMap.put("activationContext", activationContext);
    }

    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // The key must match $activationContext in queryDocument. The value is written as a
          // plain string, in line with the String! type declared there.
          writer.writeString("activationContext", activationContext);
        }
      };
    }
  }
}
