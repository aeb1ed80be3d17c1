/*
 * Sends a list of feature names through the activateFeatures GraphQL mutation and turns the reply
 * into typed objects. The constructor wraps the list in ActivateFeaturesVariables, whose
 * marshaller writes it as the $features argument of the minified query text. On the way back,
 * parse hands the response source to SimpleOperationResponseParser, which drives the mapper
 * returned by responseFieldMapper. ActivateFeaturesDataMapper reads the activateFeatures object
 * and passes a nested reader to ActivateFeaturesActivationMapper, which reads __typename and
 * success. Each class's static fields array is shared by its mapper and its marshaller, so reading
 * and writing follow one field order and one set of argument bindings.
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
import java.util.List;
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

public final class ActivateFeaturesMutation implements Mutation<ActivateFeaturesMutation.ActivateFeaturesData, ActivateFeaturesMutation.ActivateFeaturesData, ActivateFeaturesMutation.ActivateFeaturesVariables> {
  /**
   * Decoding is driven by this operation's responseFieldMapper, so the selection in queryDocument
   * and the fields arrays and mappers below have to change together or parsing falls out of step
   * with the reply.
   */
  @Override public Response<ActivateFeaturesMutation.ActivateFeaturesData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Same as the two-argument form, with the library's default scalar adapters.
   */
  @Override public Response<ActivateFeaturesMutation.ActivateFeaturesData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Minified once when the class loads. The $features name here must match the key used by
   * ActivateFeaturesVariables and the variableName binding in ActivateFeaturesData.fields.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("mutation ActivateFeatures($features: [String!]!) {\n"
      + "  activateFeatures(features: $features) {\n"
      + "    __typename\n"
      + "    success\n"
      + "  }\n"
      + "}");

  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "ActivateFeatures";
    }
  };

  private final ActivateFeaturesVariables variables;

  /**
   * The list is stored by reference, not copied, so later changes the caller makes to it show up
   * in both valueMap and the written request. An empty list passes the check and is sent as an
   * empty list, while a null list fails before any variables exist.
   */
  public ActivateFeaturesMutation(List<String> features) {
    Utils.checkNotNull(features, "features == null");
    variables = new ActivateFeaturesVariables(features);
  }

  @Override public String queryDocument() {
    return queryDocument;
  }

  /**
   * Constant string that does not depend on the variables, so every instance reports the same id.
   */
  @Override public String operationId() {
    return "ec7f0f01a1d32558aae0225cadf6d4b45e848361a4da2de142251a5780a6b265";
  }

  @Override public ActivateFeaturesVariables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<ActivateFeaturesData> responseFieldMapper() {
    return new ActivateFeaturesData.ActivateFeaturesDataMapper();
  }

  /**
   * Data and the wrapped result are the same type here, so the data passes through unchanged.
   */
  @Override public ActivateFeaturesData wrapData(ActivateFeaturesData data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  public static class ActivateFeaturesData implements Operation.Data {
    /**
     * Single entry for the activateFeatures object. Its argument map binds the features argument
     * to the $features variable rather than to a literal, and the true flag marks the field
     * nullable, which is why the constructor, equals and hashCode all accept null.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("activateFeatures", "activateFeatures", new UnmodifiableMapBuilder<String, Object>(1)
        .put("features", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "features")
        .build())
      .build(), true, Collections.emptyList())
    };

    final ActivateFeaturesActivation activateFeatures;

    /**
     * Cached toString result. Because the fields it reads are final, two threads that race to
     * build it produce the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been stored, and both fields are volatile, so a thread that
     * sees true also sees the finished hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public ActivateFeaturesData(ActivateFeaturesActivation activateFeatures) {
      this.activateFeatures = activateFeatures;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivateFeaturesData) {
        ActivateFeaturesData that = (ActivateFeaturesData) o;
        return ((this.activateFeatures == null) ? (that.activateFeatures == null) : this.activateFeatures.equals(that.activateFeatures));
      }
      return false;
    }

    /**
     * Starts from 1 * 1000003 and XORs in the child's hash. With a null activation the result is
     * exactly 1000003, so all empty results share one hash and also compare equal.
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (activateFeatures == null) ? 0 : activateFeatures.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "activateFeatures=" + activateFeatures
          + "}";
      }
      return $toString;
    }

    public ActivateFeaturesActivation getActivateFeatures() {
      return this.activateFeatures;
    }

    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          // A missing activation is written as a null object rather than skipped, mirroring the
          // nullable flag in fields[0].
          writer.writeObject(fields[0], activateFeatures != null ? activateFeatures.marshaller() : null);
        }
      };
    }

    public static final class ActivateFeaturesDataMapper implements ResponseFieldMapper<ActivateFeaturesData> {
      /**
       * Holds no state, so one instance serves every map call.
       */
      final ActivateFeaturesActivation.ActivateFeaturesActivationMapper activationMapper = new ActivateFeaturesActivation.ActivateFeaturesActivationMapper();

      @Override
      public ActivateFeaturesData map(ResponseReader reader) {
        // The nested reader only sees the activateFeatures object's own fields. Because the field
        // is nullable, the result may be null, and the constructor below accepts that.
        ActivateFeaturesActivation activateFeatures = reader.readObject(fields[0], new ResponseReader.ObjectReader<ActivateFeaturesActivation>() {
          @Override
          public ActivateFeaturesActivation read(ResponseReader reader) {
            return activationMapper.map(reader);
          }
        });
        return new ActivateFeaturesData(activateFeatures);
      }
    }
  }

  public static class ActivateFeaturesActivation {
    /**
     * Both fields are marked non-null. The mapper reads them and the marshaller writes them in
     * this index order.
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

    public ActivateFeaturesActivation(String typename, boolean success) {
      // Fails with the given message when the reply lacks __typename, so every constructed
      // activation has a type name, and equals and hashCode dereference it without a test.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.success = success;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ActivateFeaturesActivation) {
        ActivateFeaturesActivation that = (ActivateFeaturesActivation) o;
        return this.typename.equals(that.typename)
         && this.success == that.success;
      }
      return false;
    }

    /**
     * The result works out to ((1000003 ^ typename.hashCode()) * 1000003) ^ b, where b is 1231 for
     * true and 1237 for false, with int overflow wrapping. Two activations that differ only in
     * success therefore get different hashes.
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

    @Override public String toString() {
      if ($toString == null) {
        $toString = "ActivateFeatures{"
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
          writer.writeString(fields[0], typename);
          writer.writeBoolean(fields[1], success);
        }
      };
    }

    public static final class ActivateFeaturesActivationMapper implements ResponseFieldMapper<ActivateFeaturesActivation> {
      @Override
      public ActivateFeaturesActivation map(ResponseReader reader) {
        // Reads follow the index order of fields. A missing __typename is rejected by the
        // constructor rather than here.
        String typename = reader.readString(fields[0]);
        boolean success = reader.readBoolean(fields[1]);
        return new ActivateFeaturesActivation(typename, success);
      }
    }
  }

  public static final class ActivateFeaturesVariables extends Operation.Variables {
    private final List<String> features;

    /**
     * Insertion-ordered map holding the single "features" entry. valueMap() hands out an
     * unmodifiable view of it, not a copy.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ActivateFeaturesVariables(List<String> features) {
      this.features = features;
      this.valueMap.put("features", features);
    }

    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("features", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Each string becomes one list item, in the list's own order. An empty list produces
              // an empty list in the request.
              for (String $item : features) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }
  }
}
