package app.contentfeed;

import d5.QueryDocumentMinifier;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import v4.InputFieldMarshaller;
import v4.InputFieldWriter;
import v4.Mutation;
import v4.Operation;
import v4.OperationName;
import v4.ResponseField;
import v4.ResponseFieldMapper;
import v4.ResponseFieldMarshaller;
import v4.ResponseReader;
import v4.ResponseWriter;
import x4.UnmodifiableMapBuilder;
import x4.Utils;

/**
 * Data is both the parsed response type and the result type, so b hands back its argument
 * unchanged.
 */
public final class ActivateFeaturesMutation implements Mutation<ActivateFeaturesMutation.ActivateFeaturesData, ActivateFeaturesMutation.ActivateFeaturesData, ActivateFeaturesMutation.ActivateFeaturesVariables> {
  /**
   * The operation name "ActivateFeatures" must match operationName. The variable "$features" must
   * match the key used by ActivateFeaturesVariables and the variableName in
   * ActivateFeaturesData.fields.
   */
  public static final String queryDocument = QueryDocumentMinifier.a("mutation ActivateFeatures($features: [String!]!) {\n"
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
   * The caller's list is kept by reference, not copied, so later changes to it show up in both the
   * value map and the written input. Nothing here inspects the elements, even though the document
   * declares them String!.
   */
  public ActivateFeaturesMutation(List<String> features) {
    Utils.b(features, "features == null");
    variables = new ActivateFeaturesVariables(features);
  }

  @Override public String c() {
    return queryDocument;
  }

  @Override public String d() {
    return "ec7f0f01a1d32558aae0225cadf6d4b45e848361a4da2de142251a5780a6b265";
  }

  @Override public ActivateFeaturesVariables e() {
    return variables;
  }

  @Override public ResponseFieldMapper<ActivateFeaturesData> a() {
    return new ActivateFeaturesData.ActivateFeaturesDataMapper();
  }

  @Override public ActivateFeaturesData b(ActivateFeaturesData data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  public static class ActivateFeaturesData implements Operation.Data {
    /**
     * The "features" argument takes its value from the operation variable named "features".
     * Renaming only one side breaks that link.
     */
    static final ResponseField[] fields = {
      ResponseField.k("activateFeatures", "activateFeatures", new UnmodifiableMapBuilder<>(1)
        .b("features", new UnmodifiableMapBuilder<>(2)
          .b("kind", "Variable")
          .b("variableName", "features")
        .a())
      .a(), true, Collections.emptyList())
    };

    final ActivateFeaturesActivation activateFeatures;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash and cannot mean "not yet computed".
     * Being transient, a deserialized copy starts unset and recomputes.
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
        // activateFeatures may be null here, and two instances that both lack it compare equal.
        return ((this.activateFeatures == null) ? (that.activateFeatures == null) : this.activateFeatures.equals(that.activateFeatures));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // When activateFeatures is null this gives 1 * 1000003 ^ 0 = 1000003.
        h ^= (activateFeatures == null) ? 0 : activateFeatures.hashCode();
        $hashCode = h;
        // The flag is written after $hashCode so a thread that reads it as true also sees the
        // stored hash. Concurrent first calls may both compute, but they get the same value from
        // the final field.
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

    @Override public ResponseFieldMarshaller a() {
      return new ResponseFieldMarshaller() {
        @Override public void a(ResponseWriter writer) {
          // A null activateFeatures is written as null rather than calling marshaller() on it.
          writer.f(fields[0], activateFeatures != null ? activateFeatures.marshaller() : null);
        }
      };
    }

    public static final class ActivateFeaturesDataMapper implements ResponseFieldMapper<ActivateFeaturesData> {
      /**
       * One instance is reused for every read; its class holds no state.
       */
      final ActivateFeaturesActivation.ActivateFeaturesActivationMapper activationMapper = new ActivateFeaturesActivation.ActivateFeaturesActivationMapper();

      @Override
      public ActivateFeaturesData a(ResponseReader reader) {
        ActivateFeaturesActivation activateFeatures = reader.c(fields[0], new ResponseReader.ObjectReader<ActivateFeaturesActivation>() {
          @Override
          public ActivateFeaturesActivation a(ResponseReader reader) {
            return activationMapper.a(reader);
          }
        });
        return new ActivateFeaturesData(activateFeatures);
      }
    }
  }

  public static class ActivateFeaturesActivation {
    /**
     * Order matters: the marshaller and mapper use fields[0] for __typename and fields[1] for
     * success.
     */
    static final ResponseField[] fields = {
      ResponseField.l("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.d("success", "success", null, false, Collections.emptyList())
    };

    final String typename;

    final boolean success;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ActivateFeaturesActivation(String typename, boolean success) {
      this.typename = Utils.b(typename, "__typename == null");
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

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Boolean hashes are 1231 for true and 1237 for false. The multiplications wrap on int
        // overflow, which only scrambles the hash.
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
        public void a(ResponseWriter writer) {
          writer.d(fields[0], typename);
          writer.c(fields[1], success);
        }
      };
    }

    public static final class ActivateFeaturesActivationMapper implements ResponseFieldMapper<ActivateFeaturesActivation> {
      @Override
      public ActivateFeaturesActivation a(ResponseReader reader) {
        String typename = reader.b(fields[0]);
        boolean success = reader.f(fields[1]);
        return new ActivateFeaturesActivation(typename, success);
      }
    }
  }

  public static final class ActivateFeaturesVariables extends Operation.Variables {
    private final List<String> features;

    /**
     * LinkedHashMap keeps insertion order for the single "features" entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ActivateFeaturesVariables(List<String> features) {
      this.features = features;
      this.valueMap.put("features", features);
    }

    @Override public Map<String, Object> c() {
      // This is a read-only view, not a snapshot: callers cannot change it, but it reflects
      // valueMap.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller b() {
      return new InputFieldMarshaller() {
        @Override public void a(InputFieldWriter writer) {
          writer.a("features", new InputFieldWriter.ListWriter() {
            @Override
            public void a(InputFieldWriter.ListItemWriter listItemWriter) {
              // Items are written in list order; an empty list produces a list with no items.
              for (String $item : features) {
                listItemWriter.a($item);
              }
            }
          });
        }
      };
    }
  }
}
