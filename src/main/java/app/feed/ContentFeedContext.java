/*
 * Holds a content feed's search context as immutable Java values and converts it in both
 * directions between those values and the GraphQL response reader and writer.
 * ContentFeedContextMapper reads the fields in the order of the positional FIELDS array and builds
 * the value through the constructor. It hands each nested object to the matching nested mapper.
 * marshaller() walks the same array in the same order to write the value back. SearchCoordinate
 * and ShowByOption follow the same pattern for their own sub-objects. Each of the three value
 * classes computes toString and hashCode once, on demand, and keeps the result in volatile
 * transient fields.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import dosh.schema.model.authed.type.CustomScalarType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Every field is final and set once in the constructor; only the caches change later. Only the
 * type name is required. Search text, coordinate, location name, segment id and the option list
 * may each be null, which matches the optional flag on their FIELDS entries.
 */
public class ContentFeedContext {
  /**
   * These entries are positional and shared by the marshaller and the mapper. Both sides cast the
   * entry at index 4 to ResponseField.CustomTypeField, so that entry must stay the one the casts expect.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("searchText", "searchText", null, true, Collections.emptyList()),
    ResponseField.forObject("searchCoordinate", "searchCoordinate", null, true, Collections.emptyList()),
    ResponseField.forString("searchLocationName", "searchLocationName", null, true, Collections.emptyList()),
    ResponseField.forCustomType("segmentId", "segmentId", null, true, CustomScalarType.ID, Collections.emptyList()),
    ResponseField.forList("showByOptions", "showByOptions", null, true, Collections.emptyList())
  };

  // GraphQL type names this fragment applies to
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] {"ContentFeedContext"}));

  /**
   * Never null, because the constructor rejects a missing value. This lets equals and hashCode
   * call methods on it without a null guard.
   */
  final String typename;

  final String searchText;

  /**
   * Null when the response has no coordinate; marshaller then writes a null object for this field.
   */
  final SearchCoordinate searchCoordinate;

  final String searchLocationName;

  /**
   * Held as a String but read and written through the ID custom scalar rather than as a plain
   * string.
   */
  final String segmentId;

  /**
   * Stores the list reference it is given (the mapper passes the list the reader built); null when
   * the field is absent.
   */
  final List<ShowByOption> showByOptions;

  public ContentFeedContext(String typename, String searchText,
      SearchCoordinate searchCoordinate, String searchLocationName, String segmentId,
      List<ShowByOption> showByOptions) {
    // Only the type name is checked; the other arguments are stored as given, nulls included.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.searchText = searchText;
    this.searchCoordinate = searchCoordinate;
    this.searchLocationName = searchLocationName;
    this.segmentId = segmentId;
    this.showByOptions = showByOptions;
  }

  public String searchText() {
    return this.searchText;
  }

  public SearchCoordinate searchCoordinate() {
    return this.searchCoordinate;
  }

  public String searchLocationName() {
    return this.searchLocationName;
  }

  public String segmentId() {
    return this.segmentId;
  }

  public List<ShowByOption> showByOptions() {
    return this.showByOptions;
  }

  /**
   * Returns a new callback on each call. The callback captures this instance and, when run, writes
   * the six fields in FIELDS order, so a reader using the mapper finds each value at the same
   * position.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], ContentFeedContext.this.typename);
        writer.writeString(FIELDS[1], ContentFeedContext.this.searchText);
        // A null coordinate is written as a null object instead of calling marshaller() on it.
        writer.writeObject(FIELDS[2], ContentFeedContext.this.searchCoordinate != null ? ContentFeedContext.this.searchCoordinate.marshaller() : null);
        writer.writeString(FIELDS[3], ContentFeedContext.this.searchLocationName);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], ContentFeedContext.this.segmentId);
        // Each element is written as a nested object by passing its own marshaller to the item
        // writer. The untyped list is cast back to ShowByOption, which holds because the list
        // given here is this instance's showByOptions.
        writer.writeList(FIELDS[5], ContentFeedContext.this.showByOptions, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (ShowByOption $item : (List<ShowByOption>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Builds the text once and then reuses it. Two threads racing here may both build it, but they
    // read the same final fields, and volatile makes the stored string visible to later callers.
    if (this.toStringCache == null) {
      this.toStringCache = "ContentFeedContextDetails{"
        + "__typename=" + typename + ", "
        + "searchText=" + searchText + ", "
        + "searchCoordinate=" + searchCoordinate + ", "
        + "searchLocationName=" + searchLocationName + ", "
        + "segmentId=" + segmentId + ", "
        + "showByOptions=" + showByOptions
        + "}";
    }
    return this.toStringCache;
  }

  /**
   * Compares all six fields. The type name is compared directly because it is never null, while
   * two null optional fields count as equal. Only another ContentFeedContext, or a subclass
   * through instanceof, can match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedContext) {
      ContentFeedContext that = (ContentFeedContext) o;
      return this.typename.equals(that.typename)
       && (this.searchText == null ? that.searchText == null : this.searchText.equals(that.searchText))
       && (this.searchCoordinate == null ? that.searchCoordinate == null : this.searchCoordinate.equals(that.searchCoordinate))
       && (this.searchLocationName == null ? that.searchLocationName == null : this.searchLocationName.equals(that.searchLocationName))
       && (this.segmentId == null ? that.segmentId == null : this.segmentId.equals(that.segmentId))
       && (this.showByOptions == null ? that.showByOptions == null : this.showByOptions.equals(that.showByOptions));
    }
    return false;
  }

  /**
   * Folds the fields into h one at a time: multiply by 1000003, then XOR in the field's hash, with
   * null adding 0. Int overflow wraps. Starting from 1, the first multiply gives 1000003 before
   * the type name hash is XOR-ed in. Because the fold uses the same fields as equals, equal
   * instances get equal hashes.
   */
  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (searchText == null) ? 0 : searchText.hashCode();
      h *= 1000003;
      h ^= (searchCoordinate == null) ? 0 : searchCoordinate.hashCode();
      h *= 1000003;
      h ^= (searchLocationName == null) ? 0 : searchLocationName.hashCode();
      h *= 1000003;
      h ^= (segmentId == null) ? 0 : segmentId.hashCode();
      h *= 1000003;
      h ^= (showByOptions == null) ? 0 : showByOptions.hashCode();
      // The hash is stored before the flag is set, and both are volatile, so a thread that sees
      // the flag as true also sees the finished hash. A separate flag is needed because 0 is a
      // valid hash and cannot mean "not yet computed".
      this.hashCode = h;
      this.hashCodeComputed = true;
    }
    return this.hashCode;
  }

  // Lazily computed caches for toString and hashCode
  private transient volatile String toStringCache;

  private transient volatile int hashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Holds one coordinate mapper and one option mapper and reuses them for every object it maps. It
   * reads the fields in the same order the marshaller writes them.
   */
  public static final class ContentFeedContextMapper implements ResponseFieldMapper<ContentFeedContext> {
    final SearchCoordinate.SearchCoordinateMapper searchCoordinateFieldMapper = new SearchCoordinate.SearchCoordinateMapper();

    final ShowByOption.ShowByOptionMapper showByOptionFieldMapper = new ShowByOption.ShowByOptionMapper();

    @Override
    public ContentFeedContext map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String searchText = reader.readString(FIELDS[1]);
      // The nested object is decoded by the shared SearchCoordinateMapper, which receives a reader
      // scoped to that object.
      final SearchCoordinate searchCoordinate = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<SearchCoordinate>() {
        @Override
        public SearchCoordinate read(ResponseReader reader) {
          return searchCoordinateFieldMapper.map(reader);
        }
      });
      final String searchLocationName = reader.readString(FIELDS[3]);
      // The custom scalar comes back as an Object and is cast, so the ID adapter must decode it to
      // a String, or the cast throws ClassCastException.
      final String segmentId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      // Each element is read as an object and decoded by the shared ShowByOptionMapper, giving one
      // ShowByOption per element in response order.
      final List<ShowByOption> showByOptions = reader.readList(FIELDS[5], new ResponseReader.ListReader<ShowByOption>() {
        @Override
        public ShowByOption read(ResponseReader.ListItemReader reader) {
          return reader.readObject(new ResponseReader.ObjectReader<ShowByOption>() {
            @Override
            public ShowByOption read(ResponseReader reader) {
              return showByOptionFieldMapper.map(reader);
            }
          });
        }
      });
      // A null type name read from the response makes the constructor throw here, so a response
      // without __typename fails at this point.
      return new ContentFeedContext(__typename, searchText, searchCoordinate, searchLocationName, segmentId, showByOptions);
    }
  }

  /**
   * A latitude and longitude pair. Both are primitives and declared non-null in FIELDS, so only
   * the type name needs a null check.
   */
  public static class SearchCoordinate {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.emptyList()),
      ResponseField.forDouble("lng", "lng", null, false, Collections.emptyList())
    };

    final String typename;

    final double lat;

    final double lng;

    public SearchCoordinate(String typename, double lat, double lng) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.lat = lat;
      this.lng = lng;
    }

    public double getLat() {
      return this.lat;
    }

    public double getLng() {
      return this.lng;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], SearchCoordinate.this.typename);
          writer.writeDouble(FIELDS[1], SearchCoordinate.this.lat);
          writer.writeDouble(FIELDS[2], SearchCoordinate.this.lng);
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "SearchCoordinate{"
          + "__typename=" + typename + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng
          + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SearchCoordinate) {
        SearchCoordinate that = (SearchCoordinate) o;
        // Compares the coordinates by bit pattern through Double.doubleToLongBits, so NaN equals
        // NaN while 0.0 and -0.0 differ. This matches the Double hash used below, which keeps the
        // hashes of equal objects equal.
        return this.typename.equals(that.typename)
         && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
         && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Double.hashCode folds the 64-bit pattern as bits ^ (bits >>> 32). For example, 1.0 has
        // high word 0x3FF00000 and low word 0, so it adds 0x3FF00000.
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lng).hashCode();
        this.hashCode = h;
        this.hashCodeComputed = true;
      }
      return this.hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Reads the type name, then lat and lng as primitive doubles, in FIELDS order.
     */
    public static final class SearchCoordinateMapper implements ResponseFieldMapper<SearchCoordinate> {
      @Override
      public SearchCoordinate map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final double lat = reader.readDouble(FIELDS[1]);
        final double lng = reader.readDouble(FIELDS[2]);
        return new SearchCoordinate(__typename, lat, lng);
      }
    }
  }

  /**
   * Unlike the outer class, all three fields are required and null-checked in the constructor.
   * That is why equals and hashCode call methods on them directly.
   */
  public static class ShowByOption {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forList("options", "options", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    /**
     * Each element is an ID custom-scalar value held as a String.
     */
    final List<String> options;

    public ShowByOption(String typename, String id, List<String> options) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.options = Utils.checkNotNull(options, "options == null");
    }

    public String id() {
      return this.id;
    }

    public List<String> options() {
      return this.options;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ShowByOption.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ShowByOption.this.id);
          writer.writeList(FIELDS[2], ShowByOption.this.options, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Items are written one by one as ID custom scalars. They are typed as Object
              // because a custom value is passed through the scalar's adapter.
              for (Object $item : items) {
                listItemWriter.writeCustom(CustomScalarType.ID, $item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.toStringCache == null) {
        this.toStringCache = "ShowByOption{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "options=" + options
          + "}";
      }
      return this.toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShowByOption) {
        ShowByOption that = (ShowByOption) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.options.equals(that.options);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= options.hashCode();
        this.hashCode = h;
        this.hashCodeComputed = true;
      }
      return this.hashCode;
    }

    private transient volatile String toStringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class ShowByOptionMapper implements ResponseFieldMapper<ShowByOption> {
      @Override
      public ShowByOption map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final List<String> options = reader.readList(FIELDS[2], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            // Each element is decoded as an ID custom scalar and cast to String, under the same
            // requirement as the id field.
            return (String) reader.readCustomType(CustomScalarType.ID);
          }
        });
        // A null id or options list from the reader makes the constructor throw here.
        return new ShowByOption(__typename, id, options);
      }
    }
  }
}
