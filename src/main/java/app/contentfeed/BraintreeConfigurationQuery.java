/*
 * Runs a GraphQL query that takes no arguments and fetches the app configuration's token, then
 * turns the JSON response into immutable value objects. The outer class supplies the operation's
 * name, minified document, empty variables and root mapper. parse hands the buffered response to
 * SimpleOperationResponseParser, which calls responseFieldMapper and walks the nested mappers from
 * BraintreeConfigurationData through AppConfiguration to Braintree. At each level, the FIELDS
 * array's index order is shared by that level's mapper (reading) and its marshaller (writing).
 * Each level caches toString and hashCode after first use, which holds because all of its fields
 * are final.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import java.util.Collections;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class BraintreeConfigurationQuery implements Query<BraintreeConfigurationQuery.BraintreeConfigurationData, BraintreeConfigurationQuery.BraintreeConfigurationData, Operation.Variables> {
  /**
   * Delegates parsing to the library and passes this operation, so the parser can obtain
   * responseFieldMapper and wrapData. scalarTypeAdapters governs custom scalar conversion, though
   * this query selects only strings.
   */
  @Override public Response<BraintreeConfigurationQuery.BraintreeConfigurationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<BraintreeConfigurationQuery.BraintreeConfigurationData> parse(BufferedSource source) throws IOException {
    // This overload uses the library's default adapters, which is enough because no custom scalar
    // appears in the selection.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The document is minified once at class load. Its selection must match the FIELDS arrays below,
   * because the mappers read __typename and token by those names, so the two must change together.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query BraintreeConfiguration {\n"
      + "  appConfiguration {\n"
      + "    __typename\n"
      + "    braintree {\n"
      + "      __typename\n"
      + "      token\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "BraintreeConfiguration";
    }
  };

  /**
   * One shared empty variables object is enough, because the query declares no arguments.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<BraintreeConfigurationData> responseFieldMapper() {
    // Each call returns a new mapper, which builds its nested mappers once and reuses them for
    // every object it reads.
    return new BraintreeConfigurationData.BraintreeConfigurationDataMapper();
  }

  @Override
  public BraintreeConfigurationData wrapData(
    BraintreeConfigurationData data) {
    // Data is returned unchanged, so the parsed data and the exposed data are the same type.
    return data;
  }

  @Override
  public String operationId() {
    return "4497e37e46ad070cd47b9a2697b8f3f2681c228cbd1e6c753875ac71fad35cbc";
  }

  /**
   * Root of the response. appConfiguration is declared non-optional, so a null in the response
   * fails in the constructor's null check instead of producing a partial object.
   */
  public static class BraintreeConfigurationData implements Operation.Data {
    /**
     * A single required object field with no arguments and no conditions. FIELDS[0] is the key
     * that both the mapper and the marshaller use.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forObject("appConfiguration", "appConfiguration", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final AppConfiguration appConfiguration;

    /**
     * Cached rendering. A race can only make two threads build the same string, since the field it
     * depends on is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * This flag is written after $hashCode, so a thread that reads true through this volatile also
     * sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public BraintreeConfigurationData(
      AppConfiguration appConfiguration) {
      // Rejects null with a NullPointerException carrying the given message. This lets equals and
      // hashCode dereference the field without checks.
      this.appConfiguration = Utils.checkNotNull(appConfiguration, "appConfiguration == null");
    }

    public AppConfiguration getAppConfiguration() {
      return this.appConfiguration;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes the nested object by handing its own marshaller to the writer, so serialization
      // recurses in the same order as mapping.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], appConfiguration.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "appConfiguration=" + appConfiguration
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof is false for null, so equals(null) returns false.
      if (o instanceof BraintreeConfigurationData) {
        BraintreeConfigurationData that = (BraintreeConfigurationData) o;
        return this.appConfiguration.equals(that.appConfiguration);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is (1 * 1000003) ^ fieldHash. For a field hash of 5 that gives 1000003 ^ 5 =
      // 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= appConfiguration.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class BraintreeConfigurationDataMapper implements ResponseFieldMapper<BraintreeConfigurationData> {
      final AppConfiguration.AppConfigurationMapper appConfigurationFieldMapper = new AppConfiguration.AppConfigurationMapper();

      @Override
      public BraintreeConfigurationData map(ResponseReader reader) {
        // readObject moves the reader into the nested JSON object and calls the anonymous
        // ObjectReader, which forwards to the reused AppConfiguration mapper.
        final AppConfiguration appConfiguration = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<AppConfiguration>() {
          @Override
          public AppConfiguration read(ResponseReader reader) {
            return appConfigurationFieldMapper.map(reader);
          }
        });
        return new BraintreeConfigurationData(appConfiguration);
      }
    }
  }

  public static class AppConfiguration {
    /**
     * Both fields are required. Their order here is the order the mapper and marshaller index, so
     * reordering must update both sets of lookups together.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("braintree", "braintree", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Kept for equality and serialization even though no getter exposes it.
     */
    final String __typename;

    final Braintree braintree;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AppConfiguration(String __typename, Braintree braintree) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.braintree = Utils.checkNotNull(braintree, "braintree == null");
    }

    public Braintree getBraintree() {
      return this.braintree;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], braintree.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AppConfiguration{"
          + "__typename=" + __typename + ", "
          + "braintree=" + braintree
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppConfiguration) {
        AppConfiguration that = (AppConfiguration) o;
        return this.__typename.equals(that.__typename)
          && this.braintree.equals(that.braintree);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-field form of the hash: ((1000003 ^ typenameHash) * 1000003) ^ braintreeHash, with int
      // multiplication wrapping on overflow.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= braintree.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class AppConfigurationMapper implements ResponseFieldMapper<AppConfiguration> {
      final Braintree.BraintreeMapper braintreeFieldMapper = new Braintree.BraintreeMapper();

      @Override
      public AppConfiguration map(ResponseReader reader) {
        // Read before braintree, following the FIELDS order.
        final String __typename = reader.readString(FIELDS[0]);
        final Braintree braintree = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Braintree>() {
          @Override
          public Braintree read(ResponseReader reader) {
            return braintreeFieldMapper.map(reader);
          }
        });
        return new AppConfiguration(__typename, braintree);
      }
    }
  }

  public static class Braintree {
    /**
     * Two required strings. A null token in the response makes the constructor throw.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("token", "token", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String token;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Braintree(String __typename, String token) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.token = Utils.checkNotNull(token, "token == null");
    }

    public String getToken() {
      return this.token;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Uses FIELDS[1], so any change to the field list must keep index 1 pointing at token.
          writer.writeString(FIELDS[1], token);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Braintree{"
          + "__typename=" + __typename + ", "
          + "token=" + token
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Braintree) {
        Braintree that = (Braintree) o;
        return this.__typename.equals(that.__typename)
          && this.token.equals(that.token);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= token.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class BraintreeMapper implements ResponseFieldMapper<Braintree> {
      @Override
      public Braintree map(ResponseReader reader) {
        // Both fields are scalars, so plain string reads are enough and no nested mapper is
        // needed.
        final String __typename = reader.readString(FIELDS[0]);
        final String token = reader.readString(FIELDS[1]);
        return new Braintree(__typename, token);
      }
    }
  }
}
