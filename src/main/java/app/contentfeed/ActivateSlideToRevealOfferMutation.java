/*
 * Sends an offer id through the activateSlideToRevealOffer GraphQL mutation and parses a reply
 * holding __typename and a success flag. The constructor rejects a null id and wraps it in
 * ActivateSlideToRevealOfferVariables. Its marshaller writes the id as the schema's ID scalar
 * under $id, which the minified queryDocument declares. parse feeds the response source to
 * SimpleOperationResponseParser, which calls the mapper from responseFieldMapper. That mapper
 * reads the activateSlideToRevealOffer object, which may be null, and delegates its contents to
 * ActivateSlideToRevealOfferActivationMapper. Each nested class keeps a static fields array that
 * its mapper and marshaller share, so both directions use one field order.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import dosh.schema.model.authed.type.CustomScalarType;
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

/**
 * Mutation responsible for activating a SlideToReveal offer
 */
public final class ActivateSlideToRevealOfferMutation implements Mutation<ActivateSlideToRevealOfferMutation.ActivateSlideToRevealOfferData, ActivateSlideToRevealOfferMutation.ActivateSlideToRevealOfferData, ActivateSlideToRevealOfferMutation.ActivateSlideToRevealOfferVariables> {
  /**
   * Decoding is steered by responseFieldMapper, so the selection in queryDocument must stay in
   * step with the fields arrays and mappers below.
   */
  @Override public Response<ActivateSlideToRevealOfferMutation.ActivateSlideToRevealOfferData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT; use the two-argument form when other adapters are registered.
   */
  @Override public Response<ActivateSlideToRevealOfferMutation.ActivateSlideToRevealOfferData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Minified once at class load. $id is typed ID!, which is why the variables marshaller writes it
   * as the ID custom scalar rather than as a plain string.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("mutation ActivateSlideToRevealOffer($id: ID!) {\n"
      + "  activateSlideToRevealOffer(id: $id) {\n"
      + "    __typename\n"
      + "    success\n"
      + "  }\n"
      + "}");

  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "ActivateSlideToRevealOffer";
    }
  };

  private final ActivateSlideToRevealOfferVariables variables;

  /**
   * Only null is rejected; the id string is otherwise passed on unchanged.
   */
  public ActivateSlideToRevealOfferMutation(String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new ActivateSlideToRevealOfferVariables(id);
  }

  @Override public String queryDocument() {
    return queryDocument;
  }

  /**
   * Fixed value returned for every instance, independent of the id.
   */
  @Override public String operationId() {
    return "9bb2ad09a13baa0991d27c9c89ff4e9fc0f4f90e5d1444a2fdb72defee7799a8";
  }

  @Override public ActivateSlideToRevealOfferVariables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<ActivateSlideToRevealOfferData> responseFieldMapper() {
    return new ActivateSlideToRevealOfferData.ActivateSlideToRevealOfferDataMapper();
  }

  /**
   * Identity, since the data and result types coincide.
   */
  @Override public ActivateSlideToRevealOfferData wrapData(ActivateSlideToRevealOfferData data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  public static final class ActivateSlideToRevealOfferVariables extends Operation.Variables {
    private final String id;

    /**
     * Ordered map holding the single "id" entry. valueMap() returns an unmodifiable view of it, so
     * callers cannot change what is sent.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ActivateSlideToRevealOfferVariables(String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // Writes through writeCustom with CustomScalarType.ID rather than writeString, so the
          // writer treats the value as the ID scalar that the query declares.
          writer.writeCustom("id", CustomScalarType.ID, id);
        }
      };
    }
  }

  public static class ActivateSlideToRevealOfferData implements Operation.Data {
    /**
     * The id argument is bound to the $id variable. The true flag marks the result nullable, so a
     * null object is a valid reply and is not an error.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("activateSlideToRevealOffer", "activateSlideToRevealOffer", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.emptyList())
    };

    final ActivateSlideToRevealOfferActivation activateSlideToRevealOffer;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is stored. Both are volatile, so a thread that sees true reads the
     * finished hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public ActivateSlideToRevealOfferData(
        ActivateSlideToRevealOfferActivation activateSlideToRevealOffer) {
      // No null check here, in keeping with the nullable descriptor: a reply whose object is null
      // still yields a Data instance.
      this.activateSlideToRevealOffer = activateSlideToRevealOffer;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivateSlideToRevealOfferData) {
        ActivateSlideToRevealOfferData that = (ActivateSlideToRevealOfferData) o;
        // Two instances that both hold null compare equal; otherwise equality is delegated to the
        // activation.
        return ((this.activateSlideToRevealOffer == null) ? (that.activateSlideToRevealOffer == null) : this.activateSlideToRevealOffer.equals(that.activateSlideToRevealOffer));
      }
      return false;
    }

    /**
     * A null activation gives 1 * 1000003 ^ 0 = 1000003; otherwise the result is 1000003 ^ the
     * activation's hash, cached after the first call.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (activateSlideToRevealOffer == null) ? 0 : activateSlideToRevealOffer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Caches the first string built. With a null activation the result reads
     * Data{activateSlideToRevealOffer=null}.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "activateSlideToRevealOffer=" + activateSlideToRevealOffer
          + "}";
      }
      return $toString;
    }

    public ActivateSlideToRevealOfferActivation getActivateSlideToRevealOffer() {
      return this.activateSlideToRevealOffer;
    }

    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          // Writes an explicit null object when there is no activation, instead of calling a
          // marshaller on null.
          writer.writeObject(fields[0], activateSlideToRevealOffer != null ? activateSlideToRevealOffer.marshaller() : null);
        }
      };
    }

    public static final class ActivateSlideToRevealOfferDataMapper implements ResponseFieldMapper<ActivateSlideToRevealOfferData> {
      /**
       * Keeps no state, so this single instance is reused on every map call.
       */
      final ActivateSlideToRevealOfferActivation.ActivateSlideToRevealOfferActivationMapper activationMapper = new ActivateSlideToRevealOfferActivation.ActivateSlideToRevealOfferActivationMapper();

      @Override
      public ActivateSlideToRevealOfferData map(ResponseReader reader) {
        // The activation mapper reads through a reader scoped to this object's fields. The value
        // returned may be null, which the constructor accepts.
        ActivateSlideToRevealOfferActivation activateSlideToRevealOffer = reader.readObject(fields[0], new ResponseReader.ObjectReader<ActivateSlideToRevealOfferActivation>() {
          @Override
          public ActivateSlideToRevealOfferActivation read(ResponseReader reader) {
            return activationMapper.map(reader);
          }
        });
        return new ActivateSlideToRevealOfferData(activateSlideToRevealOffer);
      }
    }
  }

  public static class ActivateSlideToRevealOfferActivation {
    /**
     * Both are non-null fields, read by the mapper and written by the marshaller in this index
     * order.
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

    public ActivateSlideToRevealOfferActivation(String typename, boolean success) {
      // Fails with this message when the reply has no __typename, so equals and hashCode can
      // dereference typename directly.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.success = success;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivateSlideToRevealOfferActivation) {
        ActivateSlideToRevealOfferActivation that = (ActivateSlideToRevealOfferActivation) o;
        return this.typename.equals(that.typename)
         && this.success == that.success;
      }
      return false;
    }

    /**
     * The value is ((1000003 ^ typename.hashCode()) * 1000003) ^ b, with b = 1231 for true and
     * 1237 for false, so flipping success changes the hash.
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
     * Built once; valid to cache because typename and success are final.
     */
    @Override public String toString() {
      if ($toString == null) {
        $toString = "ActivateSlideToRevealOffer{"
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
          // Write order mirrors the mapper's read order, so a marshalled activation maps back to
          // an equal one.
          writer.writeString(fields[0], typename);
          writer.writeBoolean(fields[1], success);
        }
      };
    }

    public static final class ActivateSlideToRevealOfferActivationMapper implements ResponseFieldMapper<ActivateSlideToRevealOfferActivation> {
      @Override
      public ActivateSlideToRevealOfferActivation map(ResponseReader reader) {
        // Reads index 0, then index 1, of the shared descriptors; the constructor then enforces
        // that the type name is present.
        String typename = reader.readString(fields[0]);
        boolean success = reader.readBoolean(fields[1]);
        return new ActivateSlideToRevealOfferActivation(typename, success);
      }
    }
  }
}
