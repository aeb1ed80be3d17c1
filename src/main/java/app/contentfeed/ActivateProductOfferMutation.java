/*
 * Sends one activation-context string through the activateProductOffer GraphQL mutation and reads
 * back a __typename and a success flag. The constructor checks the string and places it in
 * ActivateProductOfferVariables, whose marshaller writes it under $activationContext. On response,
 * parse passes the source and this operation to SimpleOperationResponseParser, which calls the
 * mapper from responseFieldMapper. That mapper reads the non-null activateProductOffer object and
 * hands a nested reader to ActivateProductOfferActivationMapper for its two fields. Marshallers
 * retrace the same path in reverse, writing each value through the same static fields arrays the
 * mappers read.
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

public final class ActivateProductOfferMutation implements Mutation<ActivateProductOfferMutation.ActivateProductOfferData, ActivateProductOfferMutation.ActivateProductOfferData, ActivateProductOfferMutation.ActivateProductOfferVariables> {
  /**
   * The parser asks this operation for its mapper, so the selection in queryDocument and the
   * fields arrays below must stay aligned.
   */
  @Override public Response<ActivateProductOfferMutation.ActivateProductOfferData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Convenience overload that supplies the default scalar adapters.
   */
  @Override public Response<ActivateProductOfferMutation.ActivateProductOfferData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Evaluated and minified once when the class loads. The variable name, its String! type and the
   * two selected fields must agree with ActivateProductOfferVariables and
   * ActivateProductOfferActivation.fields.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("mutation ActivateProductOffer($activationContext: String!) {\n"
      + "  activateProductOffer(activationContext: $activationContext) {\n"
      + "    __typename\n"
      + "    success\n"
      + "  }\n"
      + "}");

  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "ActivateProductOffer";
    }
  };

  private final ActivateProductOfferVariables variables;

  /**
   * A null context fails here, before the variables are built. Any other string is forwarded
   * unchanged.
   */
  public ActivateProductOfferMutation(String activationContext) {
    Utils.checkNotNull(activationContext, "activationContext == null");
    variables = new ActivateProductOfferVariables(activationContext);
  }

  @Override public String queryDocument() {
    return queryDocument;
  }

  /**
   * Same constant for every instance; it ignores the variables.
   */
  @Override public String operationId() {
    return "106c270096cdaa3d5719f5052c0002d5bffa912cefb1bfc920a864dbc5908474";
  }

  @Override public ActivateProductOfferVariables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<ActivateProductOfferData> responseFieldMapper() {
    return new ActivateProductOfferData.ActivateProductOfferDataMapper();
  }

  /**
   * Identity wrapper, because the operation's data type and result type are the same class.
   */
  @Override public ActivateProductOfferData wrapData(ActivateProductOfferData data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  public static class ActivateProductOfferData implements Operation.Data {
    /**
     * One entry, whose activationContext argument refers to the $activationContext variable. The
     * false flag marks the object non-null, which the constructor below enforces.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("activateProductOffer", "activateProductOffer", new UnmodifiableMapBuilder<String, Object>(1)
        .put("activationContext", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "activationContext")
        .build())
      .build(), false, Collections.emptyList())
    };

    final ActivateProductOfferActivation activateProductOffer;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Written only after $hashCode. Because both are volatile, a reader that sees the flag set
     * also sees the stored value.
     */
    private transient volatile boolean $hashCodeMemoized;

    public ActivateProductOfferData(ActivateProductOfferActivation activateProductOffer) {
      // Rejects a reply without the object, so equals, hashCode, toString and the marshaller below
      // can use it without null tests.
      this.activateProductOffer = Utils.checkNotNull(activateProductOffer, "activateProductOffer == null");
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivateProductOfferData) {
        ActivateProductOfferData that = (ActivateProductOfferData) o;
        return this.activateProductOffer.equals(that.activateProductOffer);
      }
      return false;
    }

    /**
     * Evaluates to 1000003 ^ activateProductOffer.hashCode() on first call, then returns the
     * cached int.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= activateProductOffer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "activateProductOffer=" + activateProductOffer
          + "}";
      }
      return $toString;
    }

    public ActivateProductOfferActivation getActivateProductOffer() {
      return this.activateProductOffer;
    }

    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          // Calls the activation's marshaller directly; a null object cannot reach this point
          // because of the constructor check.
          writer.writeObject(fields[0], activateProductOffer.marshaller());
        }
      };
    }

    public static final class ActivateProductOfferDataMapper implements ResponseFieldMapper<ActivateProductOfferData> {
      /**
       * Created once per data mapper and reused, since it keeps no state between calls.
       */
      final ActivateProductOfferActivation.ActivateProductOfferActivationMapper activationMapper = new ActivateProductOfferActivation.ActivateProductOfferActivationMapper();

      @Override
      public ActivateProductOfferData map(ResponseReader reader) {
        // The inner reader is scoped to the activateProductOffer object, so the activation
        // mapper's field descriptors resolve against that object and not the top level.
        ActivateProductOfferActivation activateProductOffer = reader.readObject(fields[0], new ResponseReader.ObjectReader<ActivateProductOfferActivation>() {
          @Override
          public ActivateProductOfferActivation read(ResponseReader reader) {
            return activationMapper.map(reader);
          }
        });
        return new ActivateProductOfferData(activateProductOffer);
      }
    }
  }

  public static class ActivateProductOfferActivation {
    /**
     * Two non-null descriptors. Index 0 is the type name and index 1 the flag, and both the mapper
     * and the marshaller rely on this order.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("success", "success", null, false, Collections.emptyList())
    };

    final String typename;

    final boolean success;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ActivateProductOfferActivation(String typename, boolean success) {
      // A reply missing __typename fails here with this message. success is a primitive and needs
      // no check.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.success = success;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivateProductOfferActivation) {
        ActivateProductOfferActivation that = (ActivateProductOfferActivation) o;
        return this.typename.equals(that.typename)
         && this.success == that.success;
      }
      return false;
    }

    /**
     * For example, with success true the result is ((1000003 ^ typename.hashCode()) * 1000003) ^
     * 1231, using 1237 instead when false, with int arithmetic wrapping on overflow.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(success).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Cached after the first call; it is valid to cache because both fields are final.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "ActivateProductOffer{"
          + "__typename=" + typename + ", "
          + "success=" + success
          + "}";
      }
      return $toString;
    }

    public boolean getSuccess() {
      return this.success;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the same index order the mapper reads, so a marshalled activation can be
          // read back into an equal one.
          writer.writeString(fields[0], typename);
          writer.writeBoolean(fields[1], success);
        }
      };
    }

    public static final class ActivateProductOfferActivationMapper implements ResponseFieldMapper<ActivateProductOfferActivation> {
      @Override
      public ActivateProductOfferActivation map(ResponseReader reader) {
        // Reads the type name, then the flag; the constructor then enforces the type name's
        // presence.
        String typename = reader.readString(fields[0]);
        boolean success = reader.readBoolean(fields[1]);
        return new ActivateProductOfferActivation(typename, success);
      }
    }
  }

  public static final class ActivateProductOfferVariables extends Operation.Variables {
    private final String activationContext;

    /**
     * Insertion-ordered backing map with the single activationContext entry. valueMap() exposes it
     * only as an unmodifiable view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ActivateProductOfferVariables(String activationContext) {
      this.activationContext = activationContext;
      this.valueMap.put("activationContext", activationContext);
    }

    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // The key must equal the variable name in queryDocument, or the server would see the
          // argument as unset.
          writer.writeString("activationContext", activationContext);
        }
      };
    }
  }
}
