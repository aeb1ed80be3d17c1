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

/**
 * The document selects only __typename, so the response carries no success flag to check.
 */
public final class ActivateOfferItemMutation implements Mutation<ActivateOfferItemMutation.ActivateOfferItemData, ActivateOfferItemMutation.ActivateOfferItemData, ActivateOfferItemMutation.ActivateOfferItemVariables> {
  /**
   * activationContext is declared String! and is written as a plain string by
   * ActivateOfferItemVariables; the name must match its valueMap key and the variableName in
   * ActivateOfferItemData.fields.
   */
  public static final String queryDocument = QueryDocumentMinifier.a("mutation ActivateOfferItem($activationContext: String!) {\n"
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

  public ActivateOfferItemMutation(String activationContext) {
    Utils.b(activationContext, "activationContext == null");
    variables = new ActivateOfferItemVariables(activationContext);
  }

  @Override public String c() {
    return queryDocument;
  }

  @Override public String d() {
    return "f73bcff573c8dd49326b4bd24427ae549627b40ce653cd68c5ff9556a506a07e";
  }

  @Override public ActivateOfferItemVariables e() {
    return variables;
  }

  @Override public ResponseFieldMapper<ActivateOfferItemData> a() {
    return new ActivateOfferItemData.ActivateOfferItemDataMapper();
  }

  @Override public ActivateOfferItemData b(ActivateOfferItemData data) {
    return data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  public static class ActivateOfferItemData implements Operation.Data {
    static final ResponseField[] fields = {
      ResponseField.k("activateOfferItem", "activateOfferItem", new UnmodifiableMapBuilder<>(1)
        .b("activationContext", new UnmodifiableMapBuilder<>(2)
          .b("kind", "Variable")
          .b("variableName", "activationContext")
        .a())
      .a(), false, Collections.emptyList())
    };

    final ActivateOfferItemActivation activateOfferItem;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * activateOfferItem is treated as always present: equals, hashCode and the marshaller all
     * dereference it without a null check.
     */
    public ActivateOfferItemData(ActivateOfferItemActivation activateOfferItem) {
      this.activateOfferItem = Utils.b(activateOfferItem, "activateOfferItem == null");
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

    @Override public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // The nested hash is 1000003 ^ typename.hashCode(), so this XOR cancels the constant. For
        // example, a typename hash of 5 gives a nested hash of 1000003 ^ 5, and this result is 5.
        h ^= activateOfferItem.hashCode();
        $hashCode = h;
        // The flag is set after the hash so a reader that sees true also sees the value. 0 is a
        // valid hash, so it cannot serve as the "unset" marker.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      // null marks "not built"; concatenation never yields null, so once set the cached text is
      // reused.
      if ($toString == null) {
        $toString = "Data{"
          + "activateOfferItem=" + activateOfferItem
          + "}";
      }
      return $toString;
    }

    @Override public ResponseFieldMarshaller a() {
      return new ResponseFieldMarshaller() {
        @Override public void a(ResponseWriter writer) {
          writer.f(fields[0], activateOfferItem.marshaller());
        }
      };
    }

    public static final class ActivateOfferItemDataMapper implements ResponseFieldMapper<ActivateOfferItemData> {
      /**
       * One instance is reused across reads; the nested mapper class has no fields.
       */
      final ActivateOfferItemActivation.ActivateOfferItemActivationMapper activationMapper = new ActivateOfferItemActivation.ActivateOfferItemActivationMapper();

      @Override
      public ActivateOfferItemData a(ResponseReader reader) {
        ActivateOfferItemActivation activateOfferItem = reader.c(fields[0], new ResponseReader.ObjectReader<ActivateOfferItemActivation>() {
          @Override
          public ActivateOfferItemActivation a(ResponseReader reader) {
            return activationMapper.a(reader);
          }
        });
        return new ActivateOfferItemData(activateOfferItem);
      }
    }
  }

  public static class ActivateOfferItemActivation {
    /**
     * fields[0] is shared by the mapper and the marshaller, so both must keep using index 0 for
     * __typename.
     */
    static final ResponseField[] fields = {
      ResponseField.l("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ActivateOfferItemActivation(String typename) {
      this.typename = Utils.b(typename, "__typename == null");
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
        public void a(ResponseWriter writer) {
          writer.d(fields[0], typename);
        }
      };
    }

    public static final class ActivateOfferItemActivationMapper implements ResponseFieldMapper<ActivateOfferItemActivation> {
      @Override
      public ActivateOfferItemActivation a(ResponseReader reader) {
        String typename = reader.b(fields[0]);
        return new ActivateOfferItemActivation(typename);
      }
    }
  }

  public static final class ActivateOfferItemVariables extends Operation.Variables {
    private final String activationContext;

    /**
     * Transient and rebuilt in the constructor from activationContext, its only entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ActivateOfferItemVariables(String activationContext) {
      this.activationContext = activationContext;
      this.valueMap.put("activationContext", activationContext);
    }

    @Override public Map<String, Object> c() {
      // Read-only view of valueMap; callers cannot add or change variables through it.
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
