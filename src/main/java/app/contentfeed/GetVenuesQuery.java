/*
 * Defines a GraphQL query that fetches venues, optionally filtered by a search string, category
 * IDs and a location, and turns the JSON response into immutable value objects. The query object
 * holds its variables, and supplies the query text, an operation ID and a root mapper. Parsing
 * runs top-down: Data2.DataMapper reads the venues object, Venues.VenuesMapper reads each list
 * item, and Item2.ItemMapper hands the item's fields to the shared VenueMapDetails fragment
 * mapper. Each data class also has a marshaller that writes the same fields back out in the same
 * order.
 */
package app.contentfeed;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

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
import com.apollographql.apollo.internal.QueryDocumentMinifier;

import app.feed.VenueMapDetails;
import dosh.schema.model.authed.type.Coordinate;
import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GetVenuesQuery implements Query<GetVenuesQuery.Data2, GetVenuesQuery.Data2, GetVenuesQuery.Variables> {
  /**
   * Delegates to the library's simple parser, which reads the buffered JSON using this operation's
   * root mapper and the given scalar adapters, and wraps the result in a Response.
   */
  @Override public Response<GetVenuesQuery.Data2> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Convenience overload that uses the default scalar adapters, so custom scalars need no
   * registered adapter beyond the defaults.
   */
  @Override public Response<GetVenuesQuery.Data2> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Returned from operationId() as a fixed identifier for this operation; it is used as given and
   * must stay paired with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "464a7257ff425b5c86bbbf47b433bb88ad6b96c6a43925905487137ddcd4b383";

  /**
   * The text declares every fragment the query spreads, including nested ones such as moneyDetails
   * and cashBackModifierDetails, because the server needs all of them in one document. Minifying
   * collapses whitespace, so layout changes here do not alter what is sent.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetVenues($search: String, $categories: [ID!], $location: GeoPointInput) {\n  venues(search: $search, categories: $categories, location: $location) {\n    __typename\n    items {\n      __typename\n      ... venueMapDetails\n    }\n  }\n}\nfragment venueMapDetails on Venue {\n  __typename\n  id\n  brand {\n    __typename\n    ... coreBrandDetails\n  }\n  distance {\n    __typename\n    ... distanceDetails\n  }\n  location {\n    __typename\n    geoPoint {\n      __typename\n      lat\n      lng\n    }\n  }\n  offer {\n    __typename\n    ... brandOfferNearbyDetails\n  }\n}\nfragment coreBrandDetails on Brand {\n  __typename\n  id\n  name\n  logo {\n    __typename\n    ... imageDetails\n  }\n}\nfragment imageDetails on Image {\n  __typename\n  url\n  scalingMode\n}\nfragment distanceDetails on Distance {\n  __typename\n  formatted\n}\nfragment brandOfferNearbyDetails on BrandOfferNearby {\n  __typename\n  id\n  cashBack {\n    __typename\n    ... cashBackRepresentableDetails\n  }\n}\nfragment cashBackRepresentableDetails on CashBackRepresentable {\n  __typename\n  ... cashBackFixedDetails\n  ... cashBackRangeDetails\n}\nfragment cashBackFixedDetails on CashBackFixed {\n  __typename\n  ... on CashBackPercentage {\n    ... cashBackPercentageDetails\n  }\n  ... on CashBackMoney {\n    ... cashBackMoneyDetails\n  }\n}\nfragment cashBackRangeDetails on CashBackRange {\n  __typename\n  min {\n    __typename\n    ... cashBackFixedDetails\n  }\n  max {\n    __typename\n    ... cashBackFixedDetails\n  }\n  display\n  label\n}\nfragment cashBackPercentageDetails on CashBackPercentage {\n  __typename\n  basisPoints\n  display\n  label\n  modifier {\n    __typename\n    ... cashBackModifierDetails\n  }\n}\nfragment cashBackModifierDetails on CashBackModifier {\n  __typename\n  ... on CashBackAmplifiedTimeRange {\n    cashBack {\n      __typename\n      ... cashBackFixedWithoutModifierDetails\n    }\n    start\n    end\n  }\n  ... on CashBackAmplifiedCountdown {\n    cashBack {\n      __typename\n      ... cashBackFixedWithoutModifierDetails\n    }\n    end\n  }\n  ... on CashBackAmplified {\n    cashBack {\n      __typename\n      ... cashBackFixedWithoutModifierDetails\n    }\n  }\n}\nfragment cashBackFixedWithoutModifierDetails on CashBackFixed {\n  __typename\n  ... on CashBackPercentage {\n    basisPoints\n    display\n    label\n  }\n  ... on CashBackMoney {\n    amount {\n      __typename\n      ... moneyDetails\n    }\n    label\n    display\n  }\n}\nfragment moneyDetails on Money {\n  __typename\n  currency\n  amount\n  scaleFactor\n  display\n  formattingLocale\n}\nfragment cashBackMoneyDetails on CashBackMoney {\n  __typename\n  amount {\n    __typename\n    ... moneyDetails\n  }\n  display\n  label\n  modifier {\n    __typename\n    ... cashBackModifierDetails\n  }\n}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetVenues";
    }
  };

  private final Variables variables;

  /**
   * Each argument is an Input wrapper, not a raw value, so callers can tell "not sent" apart from
   * "sent as null". The wrappers themselves must be non-null; the values inside may be null.
   */
  public GetVenuesQuery(Input<String> search, Input<List<String>> categories,
      Input<Coordinate> location) {
    Utils.checkNotNull(search, "search == null");
    Utils.checkNotNull(categories, "categories == null");
    Utils.checkNotNull(location, "location == null");
    variables = new Variables(search, categories, location);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Query data and operation data are the same type here, so no wrapping is needed.
   */
  @Override
  public Data2 wrapData(Data2 data) {
    return data;
  }

  /**
   * A new mapper is built per call; it keeps nested mapper instances only for the duration of that
   * parse.
   */
  @Override
  public ResponseFieldMapper<Data2> responseFieldMapper() {
    return new Data2.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Holds the three query variables and exposes them both as a map and as a marshaller. Both views
   * include only inputs whose defined flag is set.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> search;

    private final Input<List<String>> categories;

    private final Input<Coordinate> location;

    /**
     * Transient and insertion-ordered, so the map lists variables as search, categories, location
     * and is left out of Java serialization. The map is filled once in the constructor and later
     * handed out only as a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> search, Input<List<String>> categories,
        Input<Coordinate> location) {
      this.search = search;
      this.categories = categories;
      this.location = location;
      // An undefined input is left out of the map entirely, while a defined input holding null is
      // stored with a null value. For example, search left undefined and categories defined as
      // null gives a map with only "categories" -> null.
      if (search.defined) {
        valueMap.put("search", search.value);
      }
      if (categories.defined) {
        valueMap.put("categories", categories.value);
      }
      if (location.defined) {
        valueMap.put("location", location.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The writer follows the same defined checks as valueMap, so the serialized variables
          // and the map always list the same keys.
          if (search.defined) {
            writer.writeString("search", (String) search.value);
          }
          if (categories.defined) {
            // A defined but null list is written as an explicit null by passing a null ListWriter,
            // not as an empty list.
            writer.writeList("categories", categories.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Each category string is written as the ID custom scalar, so the registered
                // scalar adapters decide its wire form.
                for (String $item : (List<String>) categories.value) {
                  listItemWriter.writeCustom(CustomScalarType.ID, $item);
                }
              }
            } : null);
          }
          if (location.defined) {
            // The coordinate supplies its own marshaller for its nested fields; a null value is
            // written as a JSON null.
            writer.writeObject("location", location.value != null ? location.value.marshaller() : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the response data; its only field, venues, may be null.
   */
  public static class Data2 implements Operation.Data {
    /**
     * The venues field carries three arguments, each bound by variable name to the query
     * variables, so the response cache key depends on the values passed in. The true flag marks
     * the field as nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("venues", "venues", new UnmodifiableMapBuilder<String, Object>(3).put("search", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "search")
            .build()).put("categories", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "categories")
            .build()).put("location", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "location")
            .build())
          .build(), true, Collections.emptyList())
    };

    final Venues venues;

    /**
     * Lazily built caches for toString and hashCode. They are transient, so they are rebuilt after
     * deserialization, and volatile, so a value stored by one thread is visible to others.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Data2(Venues venues) {
      this.venues = venues;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes an explicit null when venues is null, mirroring how the mapper may read one.
          writer.writeObject(RESPONSE_FIELDS[0], venues != null ? venues.marshaller() : null);
        }
      };
    }

    public Venues getVenues() {
      return this.venues;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Data{"
        + "venues=" + venues
        + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data2) {
        Data2 that = (Data2) o;
        return ((this.venues == null) ? (that.venues == null) : this.venues.equals(that.venues));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is built once and reused, which works because venues is final. Worked example:
      // with venues null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (venues == null) ? 0 : venues.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data2> {
      final Venues.VenuesMapper venuesMapper = new Venues.VenuesMapper();

      @Override
      public Data2 map(ResponseReader reader) {
        // readObject calls the nested reader only when the field holds an object, so a JSON null
        // leaves venues null rather than failing.
        final Venues venues = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<Venues>() {
          @Override
          public Venues read(ResponseReader reader) {
            return venuesMapper.map(reader);
          }
        });
        return new Data2(venues);
      }
    }
  }

  /**
   * The venues payload: a type name and the list of venue items, both required.
   */
  public static class Venues {
    /**
     * Both fields are declared non-nullable; the constructor enforces this when the mapper builds
     * the object.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("items", "items", null, false, Collections.emptyList())
    };

    final String typename;

    final List<Item2> items;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Venues(String typename, List<Item2> items) {
      // A response missing __typename or items fails here with the given message instead of
      // yielding a half-built object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.items = Utils.checkNotNull(items, "items == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The list writer receives the items list back from the writer and marshals each element
          // with that item's own marshaller.
          writer.writeList(RESPONSE_FIELDS[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Item2 $item : (List<Item2>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<Item2> getItems() {
      return this.items;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Venues{"
        + "__typename=" + typename + ", "
        + "items=" + items
        + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Venues) {
        Venues that = (Venues) o;
        return this.typename.equals(that.typename)
         && this.items.equals(that.items);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes both fields in order: h = (1 * 1000003 ^ hash(typename)) * 1000003 ^ hash(items).
      // Swapping the field order would change every hash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= items.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class VenuesMapper implements ResponseFieldMapper<Venues> {
      final Item2.ItemMapper itemMapper = new Item2.ItemMapper();

      @Override
      public Venues map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // Each list element is read as an object and mapped by the shared itemMapper. An empty
        // JSON array gives an empty list, which still passes the constructor's non-null check.
        final List<Item2> items = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<Item2>() {
          @Override
          public Item2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Item2>() {
              @Override
              public Item2 read(ResponseReader reader) {
                return itemMapper.map(reader);
              }
            });
          }
        });
        return new Venues(typename, items);
      }
    }
  }

  /**
   * One venue entry in the items list. Its fields come from the venueMapDetails fragment, which is
   * kept apart from the entry's own __typename.
   */
  public static class Item2 {
    /**
     * The second entry is a fragment pseudo-field keyed on __typename that applies only when the
     * type is Venue. It tells the reader which fragment mapper to run; it is not a separate JSON
     * key.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Venue"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Item2(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // Fragment fields are written through the same writer, so they sit alongside __typename
          // in one object instead of being nested.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Item{"
        + "__typename=" + typename + ", "
        + "fragments=" + fragments
        + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item2) {
        Item2 that = (Item2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Groups the fragments spread on an item; here only venueMapDetails, which the constructor
     * requires.
     */
    public static class Fragments {
      final VenueMapDetails venueMapDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public Fragments(VenueMapDetails venueMapDetails) {
        this.venueMapDetails = Utils.checkNotNull(venueMapDetails, "venueMapDetails == null");
      }

      public VenueMapDetails getVenueMapDetails() {
        return this.venueMapDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final VenueMapDetails $venueMapDetails = venueMapDetails;
            if ($venueMapDetails != null) {
              $venueMapDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
          + "venueMapDetails=" + venueMapDetails
          + "}";
        }
        return toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.venueMapDetails.equals(that.venueMapDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= venueMapDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      public static final class FragmentsMapper {
        final VenueMapDetails.VenueMapDetailsMapper venueMapDetailsMapper = new VenueMapDetails.VenueMapDetailsMapper();

        /**
         * conditionalType is the concrete type name read from the response; it goes unused because
         * only one fragment applies. The fragment mapper reads from the same reader, so it sees
         * the item's full field set.
         */
        public Fragments map(ResponseReader reader, String conditionalType) {
          VenueMapDetails venueMapDetails = venueMapDetailsMapper.map(reader);
          return new Fragments(Utils.checkNotNull(venueMapDetails, "venueMapDetails == null"));
        }
      }
    }

    public static final class ItemMapper implements ResponseFieldMapper<Item2> {
      final Item2.Fragments.FragmentsMapper fragmentsMapper = new Item2.Fragments.FragmentsMapper();

      @Override
      public Item2 map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // readConditional checks the item's __typename against the fragment's type conditions
        // before it calls this reader. Its result then goes to the Item2 constructor, which
        // rejects a null Fragments.
        final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Item2(typename, fragments);
      }
    }
  }
}
