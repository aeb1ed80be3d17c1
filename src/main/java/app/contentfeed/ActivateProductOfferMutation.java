package app.contentfeed;

import d5.QueryDocumentMinifier;
import java.util.Collections;
import java.util.LinkedHashMap;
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

public final class ActivateProductOfferMutation implements Mutation<ActivateProductOfferMutation.ActivateProductOfferData, ActivateProductOfferMutation.ActivateProductOfferData, ActivateProductOfferMutation.ActivateProductOfferVariables> {
  /**
   * The document selects __typename and success. Their order must match
   * ActivateProductOfferActivation.fields, which the marshaller and mapper index by position.
   */
  public static final String queryDocument = QueryDocumentMinifier.a("mutation ActivateProductOffer($activationContext: String!) {\n"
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
   * The string is stored as given; no length or content rules are applied here.
   */
  public ActivateProductOfferMutation(String activationContext) {
    Utils.b(activationContext, "activationContext == null");
    variables = new ActivateProductOfferVariables(activationContext);
  }

  @Override public String c() {
    return queryDocument;
  }

  @Override public String d() {
    return "106c270096cdaa3d5719f5052c0002d5bffa912cefb1bfc920a864dbc5908474";
  }

  @Override public ActivateProductOfferVariables e() {
    return variables;
  }

  @Override public ResponseFieldMapper<ActivateProductOfferData> a() {
    return new ActivateProductOfferData.ActivateProductOfferDataMapper();
  }

  @Override public ActivateProductOfferData b(ActivateProductOfferData data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  /**
   * Unlike the nullable wrappers, this Data requires activateProductOffer: equals, hashCode and
   * the marshaller dereference it directly.
   */
  public static class ActivateProductOfferData implements Operation.Data {
    static final ResponseField[] fields = {
      ResponseField.k("activateProductOffer", "activateProductOffer", new UnmodifiableMapBuilder<>(1)
        .b("activationContext", new UnmodifiableMapBuilder<>(2)
          .b("kind", "Variable")
          .b("variableName", "activationContext")
        .a())
      .a(), false, Collections.emptyList())
    };

    final ActivateProductOfferActivation activateProductOffer;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ActivateProductOfferData(ActivateProductOfferActivation activateProductOffer) {
      this.activateProductOffer = Utils.b(activateProductOffer, "activateProductOffer == null");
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
     * A separate flag is kept because a computed hash of 0 is legal and cannot signal "not
     * computed".
     */
    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // For a typename hash t and success true, the nested hash is ((1000003 ^ t) * 1000003) ^
        // 1231, with int wraparound, and this line XORs 1000003 into it.
        h ^= activateProductOffer.hashCode();
        $hashCode = h;
        // Written after $hashCode so a thread reading the volatile flag as true also sees the
        // stored hash. A race only recomputes the same value.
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

    @Override public ResponseFieldMarshaller a() {
      return new ResponseFieldMarshaller() {
        @Override public void a(ResponseWriter writer) {
          writer.f(fields[0], activateProductOffer.marshaller());
        }
      };
    }

    public static final class ActivateProductOfferDataMapper implements ResponseFieldMapper<ActivateProductOfferData> {
      /**
       * Reused across reads; its class holds no state.
       */
      final ActivateProductOfferActivation.ActivateProductOfferActivationMapper activationMapper = new ActivateProductOfferActivation.ActivateProductOfferActivationMapper();

      @Override
      public ActivateProductOfferData a(ResponseReader reader) {
        ActivateProductOfferActivation activateProductOffer = reader.c(fields[0], new ResponseReader.ObjectReader<ActivateProductOfferActivation>() {
          @Override
          public ActivateProductOfferActivation a(ResponseReader reader) {
            return activationMapper.a(reader);
          }
        });
        return new ActivateProductOfferData(activateProductOffer);
      }
    }
  }

  public static class ActivateProductOfferActivation {
    /**
     * fields[0] is __typename and fields[1] is success. The marshaller writes and the mapper reads
     * in that order, so reordering must touch all three.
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

    public ActivateProductOfferActivation(String typename, boolean success) {
      this.typename = Utils.b(typename, "__typename == null");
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

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Boolean.valueOf(success).hashCode() is 1231 for true and 1237 for false, so flipping
        // success alone changes the hash.
        h ^= Boolean.valueOf(success).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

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
        public void a(ResponseWriter writer) {
          writer.d(fields[0], typename);
          writer.c(fields[1], success);
        }
      };
    }

    public static final class ActivateProductOfferActivationMapper implements ResponseFieldMapper<ActivateProductOfferActivation> {
      @Override
      public ActivateProductOfferActivation a(ResponseReader reader) {
        String typename = reader.b(fields[0]);
        boolean success = reader.f(fields[1]);
        return new ActivateProductOfferActivation(typename, success);
      }
    }
  }

  public static final class ActivateProductOfferVariables extends Operation.Variables {
    private final String activationContext;

    /**
     * Insertion-ordered map whose single key "activationContext" must match the variableName in
     * ActivateProductOfferData.fields.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ActivateProductOfferVariables(String activationContext) {
      this.activationContext = activationContext;
      this.valueMap.put("activationContext", activationContext);
    }

    @Override public Map<String, Object> c() {
      // Callers get a read-only view and cannot alter the variables sent.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller b() {
      return new InputFieldMarshaller() {
        @Override public void a(InputFieldWriter writer) {
          writer.g("activationContext", activationContext);
        }
      };
    }
  }
}
