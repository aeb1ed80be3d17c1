/*
 * Holds a parsed geocode lookup response as a tree: GeocodeLookupResults contains ResultGroup
 * entries, each with a title and a list of GeocodeResult, and each result has a Location2 with
 * latitude and longitude. Every level has a Mapper that reads its fields from a ResponseReader and
 * delegates nested objects and list items to the next level's mapper. Every level also has a
 * marshaller() that writes the same fields back in the same order. All objects are immutable, and
 * almost every field is required, so construction fails on a missing value. Only GeocodeResult.id
 * may be null. equals, hashCode and toString are computed once and cached, using the same scheme
 * at every level.
 */
package app.feed;

import dosh.schema.model.authed.type.LocationType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class GeocodeLookupResults {
  /**
   * Index 0 is __typename and index 1 is the required list of groups; the mapper and marshaller
   * both address fields by these indices.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("results", "results", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "GeocodeResults"
  ));

  final String typename;

  /**
   * Holds the list produced by readList, or the list the caller passed in, without copying it;
   * equality and hashing use List.equals and List.hashCode, so element order matters.
   */
  final List<ResultGroup> results;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeInitialized;

  public GeocodeLookupResults(String typename, List<ResultGroup> results) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    // An empty list is accepted, and only a null list is rejected.
    this.results = Utils.checkNotNull(results, "results == null");
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GeocodeLookupResults) {
      GeocodeLookupResults that = (GeocodeLookupResults) o;
      return this.typename.equals(that.typename)
             && this.results.equals(that.results);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeInitialized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      // The list's hash covers every group and, through them, every result and location. It is
      // cached on first use, which relies on the list not being changed afterwards.
      h ^= results.hashCode();
      cachedHashCode = h;
      hashCodeInitialized = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "GeocodeLookupResults{"
        + "__typename=" + typename + ", "
        + "results=" + results
        + "}";
    }
    return cachedToString;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The ListWriter receives the raw list and writes each group as a nested object through
        // that group's own marshaller.
        writer.writeList(FIELDS[1], results, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // The unchecked cast is needed because the callback's parameter is a raw List; a null
            // element would fail here when item.marshaller() is called.
            for (final ResultGroup item: (List<ResultGroup>) items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
      }
    };
  }

  public List<ResultGroup> getResults() {
    return this.results;
  }

  /**
   * One titled group of geocode matches; type name, title and results are all required.
   */
  public static class ResultGroup {
    /**
     * Index 2 is the group's inner list of GeocodeResult objects, which has the same key name as
     * the outer list but sits one level down.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("results", "results", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String title;

    final List<GeocodeResult> results;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeInitialized;

    public ResultGroup(String typename, String title,
                       List<GeocodeResult> results) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.results = Utils.checkNotNull(results, "results == null");
    }


    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResultGroup) {
        ResultGroup that = (ResultGroup) o;
        return this.typename.equals(that.typename)
               && this.title.equals(that.title)
               && this.results.equals(that.results);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeInitialized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= results.hashCode();
        cachedHashCode = h;
        hashCodeInitialized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // The text form is labelled Result rather than the class name, and it nests each
        // GeocodeResult's text form through List.toString.
        cachedToString = "Result{"
          + "__typename=" + typename + ", "
          + "title=" + title + ", "
          + "results=" + results
          + "}";
      }
      return cachedToString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], title);
          // Same pattern as the outer list: each GeocodeResult is written as an object via its own
          // marshaller, in list order.
          writer.writeList(FIELDS[2], results, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final GeocodeResult item: (List<GeocodeResult>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<GeocodeResult> getResults() {
      return this.results;
    }

    public String getTitle() {
      return this.title;
    }

    public static final class ResultGroupMapper implements ResponseFieldMapper<ResultGroup> {
      final GeocodeResult.GeocodeResultMapper resultMapper = new GeocodeResult.GeocodeResultMapper();

      @Override
      public ResultGroup map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String title = reader.readString(FIELDS[1]);
        // Each list item is read as an object and passed to the shared GeocodeResultMapper;
        // readList returns the items in response order.
        final List<GeocodeResult> results = reader.readList(FIELDS[2], new ResponseReader.ListReader<GeocodeResult>() {
          @Override
          public GeocodeResult read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<GeocodeResult>() {
              @Override
              public GeocodeResult read(ResponseReader reader) {
                return resultMapper.map(reader);
              }
            });
          }
        });
        return new ResultGroup(typename, title, results);
      }
    }
  }

  /**
   * One geocode match, with a name, a location kind, coordinates, a description and an optional
   * id; all fields except id are required.
   */
  public static class GeocodeResult {
    /**
     * Index 2, type, is stored as a string on the wire and held as the LocationType enum in
     * memory; index 5, id, is the only optional field at any level.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String name;

    final LocationType type;

    final Location2 location;

    final String description;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeInitialized;

    public GeocodeResult(String typename, String name, LocationType type,
                         Location2 location, String description, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.location = Utils.checkNotNull(location, "location == null");
      this.description = Utils.checkNotNull(description, "description == null");
      // id is the only field stored without a null check.
      this.id = id;
    }


    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GeocodeResult) {
        GeocodeResult that = (GeocodeResult) o;
        // Compares the enum with equals, the nested Location2 by value, and id null-safe.
        return this.typename.equals(that.typename)
               && this.name.equals(that.name)
               && this.type.equals(that.type)
               && this.location.equals(that.location)
               && this.description.equals(that.description)
               && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeInitialized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        // A null id adds 0 after the multiply, so a result with a null id and one with an id whose
        // hash is 0 get the same hash; equals still tells them apart.
        h ^= (id == null) ? 0 : id.hashCode();
        cachedHashCode = h;
        hashCodeInitialized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Result1{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "type=" + type + ", "
          + "location=" + location + ", "
          + "description=" + description + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    public String getDescription() {
      return this.description;
    }

    public String getId() {
      return this.id;
    }

    public Location2 getLocation() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], name);
          // The enum is written as its raw string value, the reverse of the LocationType
          // conversion in the mapper.
          writer.writeString(FIELDS[2], type.rawValue());
          writer.writeObject(FIELDS[3], location.marshaller());
          writer.writeString(FIELDS[4], description);
          // id is written even when null, matching its optional descriptor.
          writer.writeString(FIELDS[5], id);
        }
      };
    }

    public String getName() {
      return this.name;
    }

    public LocationType getType() {
      return this.type;
    }

    public static final class GeocodeResultMapper implements ResponseFieldMapper<GeocodeResult> {
      final Location2.LocationMapper locationMapper = new Location2.LocationMapper();

      @Override
      public GeocodeResult map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String name = reader.readString(FIELDS[1]);
        final String typeStr = reader.readString(FIELDS[2]);
        // A missing type string stays null rather than being converted, and the constructor then
        // rejects it with "type == null".
        final LocationType type = typeStr != null ? LocationType.safeValueOf(typeStr) : null;
        final Location2 location = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return locationMapper.map(reader);
          }
        });
        final String description = reader.readString(FIELDS[4]);
        final String id = reader.readString(FIELDS[5]);
        // Any required value left null by the reader fails here with that field's message, before
        // the object is created.
        return new GeocodeResult(typename, name, type, location, description, id);
      }
    }
  }

  /**
   * A coordinate pair plus its type name; lat and lng are primitive doubles, so they cannot be
   * null once read.
   */
  public static class Location2 {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lng", "lng", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final double lat;

    final double lng;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeInitialized;

    public Location2(String typename, double lat, double lng) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.lat = lat;
      this.lng = lng;
    }


    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location2) {
        Location2 that = (Location2) o;
        // Comparing with doubleToLongBits makes NaN equal to NaN and makes 0.0 unequal to -0.0.
        // This differs from ==, but it matches Double.hashCode, so equal objects still hash alike.
        return this.typename.equals(that.typename)
               && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
               && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeInitialized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Double.valueOf(x).hashCode() XORs the high and low 32 bits of doubleToLongBits(x), so
        // 0.0 hashes to 0 while -0.0 does not.
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lng).hashCode();
        cachedHashCode = h;
        hashCodeInitialized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Location{"
          + "__typename=" + typename + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng
          + "}";
      }
      return cachedToString;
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
          writer.writeString(FIELDS[0], typename);
          writer.writeDouble(FIELDS[1], lat);
          writer.writeDouble(FIELDS[2], lng);
        }
      };
    }

    public static final class LocationMapper implements ResponseFieldMapper<Location2> {
      @Override
      public Location2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readDouble returns a primitive double, so the reader must supply a value for both
        // coordinates.
        final double lat = reader.readDouble(FIELDS[1]);
        final double lng = reader.readDouble(FIELDS[2]);
        return new Location2(typename, lat, lng);
      }
    }
  }

  public static final class GeocodeLookupResultsMapper implements ResponseFieldMapper<GeocodeLookupResults> {
    /**
     * A single ResultGroupMapper, and through it a single GeocodeResultMapper and LocationMapper,
     * is reused for every group this mapper reads.
     */
    final ResultGroup.ResultGroupMapper resultGroupMapper = new ResultGroup.ResultGroupMapper();

    @Override
    public GeocodeLookupResults map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // Reads the top-level list. Each item goes through a ListItemReader to an ObjectReader and
      // then to ResultGroupMapper, which repeats the same two-step pattern for its own inner list.
      final List<ResultGroup> results = reader.readList(FIELDS[1], new ResponseReader.ListReader<ResultGroup>() {
        @Override
        public ResultGroup read(ResponseReader.ListItemReader reader) {
          return reader.readObject(new ResponseReader.ObjectReader<ResultGroup>() {
            @Override
            public ResultGroup read(ResponseReader reader) {
              return resultGroupMapper.map(reader);
            }
          });
        }
      });
      // A null list from the reader is rejected by the constructor.
      return new GeocodeLookupResults(typename, results);
    }
  }
}
