/*
 * Runs a geocoding search for a text query with an optional search context, and maps the response
 * into immutable objects whose payload is a fragment type. The constructor checks both arguments
 * and builds GeocodeLookupVariables, which leave searchContext out when its Input is undefined.
 * For the response, GeocodeLookupDataMapper reads the nullable geocodeLookup object.
 * GeocodeLookupMapper reads its __typename, then hands the same reader to the fragments mapper,
 * which builds a GeocodeLookupResults from that object. Marshalling runs the other way and writes
 * the fragment's fields into the same object, not a nested one.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
import dosh.schema.model.authed.type.ProductArea;
import app.feed.GeocodeLookupResults;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

public final class GeocodeLookupQuery implements Query<GeocodeLookupQuery.GeocodeLookupData, GeocodeLookupQuery.GeocodeLookupData, GeocodeLookupQuery.GeocodeLookupVariables> {
  @Override public Response<GeocodeLookupQuery.GeocodeLookupData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<GeocodeLookupQuery.GeocodeLookupData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The fragment definition follows the operation because the selection spreads it by name.
   * GeocodeLookupResults maps the fragment's fields; the FIELDS arrays in this class do not list
   * them.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GeocodeLookup($query: String!, $searchContext: GeoSearchContext) {\n"
      + "  geocodeLookup(query: $query, searchContext: $searchContext) {\n"
      + "    __typename\n"
      + "    ... geocodeLookupResults\n"
      + "  }\n"
      + "}\n"
      + "fragment geocodeLookupResults on GeocodeResults {\n"
      + "  __typename\n"
      + "  results {\n"
      + "    __typename\n"
      + "    title\n"
      + "    results {\n"
      + "      __typename\n"
      + "      name\n"
      + "      type\n"
      + "      location {\n"
      + "        __typename\n"
      + "        lat\n"
      + "        lng\n"
      + "      }\n"
      + "      description\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GeocodeLookup";
    }
  };

  private final GeocodeLookupVariables variables;

  /**
   * searchContext itself must not be null even though its value is optional. To leave it out of
   * the request, pass an absent Input.
   */
  public GeocodeLookupQuery(String query, Input<ProductArea> searchContext) {
    Utils.checkNotNull(query, "query == null");
    Utils.checkNotNull(searchContext, "searchContext == null");
    variables = new GeocodeLookupVariables(query, searchContext);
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
  public GeocodeLookupVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GeocodeLookupData> responseFieldMapper() {
    return new GeocodeLookupData.GeocodeLookupDataMapper();
  }

  @Override
  public GeocodeLookupData wrapData(GeocodeLookupData data) {
    return data;
  }

  @Override
  public String operationId() {
    return "9f1ba6694f96c45342a4d032f0dbeaf7def2d27d88f5bc38f413b1e0645488d4";
  }

  public static class GeocodeLookupData implements Operation.Data {
    /**
     * Unlike the root fields of the other operations, geocodeLookup is declared optional. A null
     * in the response yields data with a null geocodeLookup instead of an exception.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forObject("geocodeLookup", "geocodeLookup", new UnmodifiableMapBuilder<String, Object>(2)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "query")
          .build())
        .put("searchContext", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "searchContext")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final GeocodeLookup geocodeLookup;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check here, matching the optional declaration, so callers of getGeocodeLookup must
     * handle null.
     */
    public GeocodeLookupData(GeocodeLookup geocodeLookup) {
      this.geocodeLookup = geocodeLookup;
    }

    public GeocodeLookup getGeocodeLookup() {
      return this.geocodeLookup;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // With no result there is no marshaller to call, so the writer receives null for the
          // field.
          writer.writeObject(FIELDS[0], geocodeLookup != null ? geocodeLookup.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "geocodeLookup=" + geocodeLookup
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GeocodeLookupData) {
        GeocodeLookupData that = (GeocodeLookupData) o;
        // Null-aware comparison: two data objects that both have a null geocodeLookup are equal.
        return (this.geocodeLookup == null) ? (that.geocodeLookup == null) : this.geocodeLookup.equals(that.geocodeLookup);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null field contributes 0, so the hash of data without a result is 1000003 ^ 0 =
        // 1000003.
        h ^= (geocodeLookup == null) ? 0 : geocodeLookup.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GeocodeLookupDataMapper implements ResponseFieldMapper<GeocodeLookupData> {
      final GeocodeLookup.GeocodeLookupMapper geocodeLookupFieldMapper = new GeocodeLookup.GeocodeLookupMapper();

      @Override
      public GeocodeLookupData map(ResponseReader reader) {
        final GeocodeLookup geocodeLookup = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GeocodeLookup>() {
          @Override
          public GeocodeLookup read(ResponseReader reader) {
            return geocodeLookupFieldMapper.map(reader);
          }
        });
        return new GeocodeLookupData(geocodeLookup);
      }
    }
  }

  public static class GeocodeLookup {
    /**
     * The second entry is a fragment field keyed by __typename with the single type condition
     * GeocodeResults. It is not a separate JSON key; it tells the reader to map the fragment from
     * the same object.
     */
    static final ResponseField[] FIELDS = new ResponseField[]{
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {"GeocodeResults"}))
    };

    final String __typename;

    private final GeocodeLookupFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GeocodeLookup(String __typename, GeocodeLookupFragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // fragments is required, so a conditional read that yields null fails here.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public GeocodeLookupFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The fragment's fields go straight into this writer after __typename, which flattens
          // them into the same JSON object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GeocodeLookup{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GeocodeLookup) {
        GeocodeLookup that = (GeocodeLookup) o;
        return this.__typename.equals(that.__typename)
          && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GeocodeLookupMapper implements ResponseFieldMapper<GeocodeLookup> {
      final GeocodeLookupFragments.GeocodeLookupFragmentsMapper geocodeLookupFragmentsFieldMapper = new GeocodeLookupFragments.GeocodeLookupFragmentsMapper();

      @Override
      public GeocodeLookup map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional gives the callback a type name and the current reader. The fragments
        // mapper receives the type name but does not use it.
        final GeocodeLookupFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<GeocodeLookupFragments>() {
          @Override
          public GeocodeLookupFragments read(String conditionalType, ResponseReader reader) {
            return geocodeLookupFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GeocodeLookup(__typename, fragments);
      }
    }

    /**
     * Holds the fragment views of a GeocodeLookup, and here that is only GeocodeLookupResults.
     */
    public static class GeocodeLookupFragments {
      final GeocodeLookupResults geocodeLookupResults;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public GeocodeLookupFragments(GeocodeLookupResults geocodeLookupResults) {
        this.geocodeLookupResults = Utils.checkNotNull(geocodeLookupResults, "geocodeLookupResults == null");
      }

      public GeocodeLookupResults getGeocodeLookupResults() {
        return this.geocodeLookupResults;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final GeocodeLookupResults $geocodeLookupResults = geocodeLookupResults;
            if ($geocodeLookupResults != null) {
              $geocodeLookupResults.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "geocodeLookupResults=" + geocodeLookupResults
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GeocodeLookupFragments) {
          GeocodeLookupFragments that = (GeocodeLookupFragments) o;
          return this.geocodeLookupResults.equals(that.geocodeLookupResults);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= geocodeLookupResults.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class GeocodeLookupFragmentsMapper {
        final GeocodeLookupResults.GeocodeLookupResultsMapper geocodeLookupResultsFieldMapper = new GeocodeLookupResults.GeocodeLookupResultsMapper();

        /**
         * conditionalType is not consulted, so every object is mapped as GeocodeLookupResults. A
         * null result throws a NullPointerException with the given message.
         */
        public GeocodeLookupFragments map(ResponseReader reader, String conditionalType) {
          GeocodeLookupResults geocodeLookupResults = geocodeLookupResultsFieldMapper.map(reader);
          return new GeocodeLookupFragments(Utils.checkNotNull(geocodeLookupResults, "geocodeLookupResults == null"));
        }
      }
    }
  }

  public static final class GeocodeLookupVariables extends Operation.Variables {
    /**
     * Insertion order puts query before searchContext, the same order marshal writes them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String query;

    private final Input<ProductArea> searchContext;

    GeocodeLookupVariables(String query, Input<ProductArea> searchContext) {
      this.query = query;
      this.searchContext = searchContext;
      this.valueMap.put("query", query);
      // An undefined Input leaves the key out entirely, while a defined Input with a null value
      // stores an explicit null. For example, query "main street" with an absent context gives
      // {query=main street}, but a defined null gives {query=main street, searchContext=null}.
      if (searchContext.defined) {
        this.valueMap.put("searchContext", searchContext.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("query", query);
          if (searchContext.defined) {
            // The enum is sent as its rawValue string. A defined Input holding null passes null to
            // the writer instead of skipping the key.
            writer.writeString("searchContext", searchContext.value != null ? searchContext.value.rawValue() : null);
          }
        }
      };
    }
  }
}
