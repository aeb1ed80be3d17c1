/*
 * Holds a URL action from a GraphQL response: a required URL plus an optional analytic record made
 * of a name and a required list of properties. UrlActionDetailsMapper reads FIELDS in order and
 * descends through Analytic2.AnalyticMapper, Property2.PropertyMapper and PropertyFragmentsMapper.
 * marshaller() writes the same tree back and writes null for the analytic when it is absent. Each
 * property carries its type name and an AnalyticProperty fragment whose fields are written into
 * the property object itself. All classes are immutable value objects that cache toString and
 * hashCode on first use, and every FIELDS[n] reference depends on the array order of its own
 * class.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class UrlActionDetails  {
  /**
   * Entry 1 is the only optional field, marked by its true fourth argument. This matches the
   * constructor, which stores analytic without a null check.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("analytic", "analytic", null, true, Collections.emptyList()),
    ResponseField.forString("url", "url", null, false, Collections.emptyList())
  };

  /**
   * The only GraphQL type name for this shape.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "URLAction"
  ));

  final String typename;

  final Analytic2 analytic;

  final String url;

  /**
   * Filled on the first toString call and reused afterwards. volatile makes the finished string
   * visible to other threads.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  /**
   * Set after hashCodeCache. Because both are volatile, a reader that sees true also sees the
   * cached hash.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * typename and url must be non-null, or checkNotNull throws; analytic may be null.
   */
  public UrlActionDetails(String typename, Analytic2 analytic, String url) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.analytic = analytic;
    this.url = Utils.checkNotNull(url, "url == null");
  }

  public Analytic2 getAnalytic() {
    return this.analytic;
  }

  public String getUrl() {
    return this.url;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // An absent analytic is written by passing null in place of a marshaller.
        writer.writeObject(FIELDS[1], analytic != null ? analytic.marshaller() : null);
        writer.writeString(FIELDS[2], url);
      }
    };
  }

  @Override
  public String toString() {
    if (toStringCache == null) {
      toStringCache = "UrlActionDetails{"
        + "__typename=" + typename + ", "
        + "analytic=" + analytic + ", "
        + "url=" + url
        + "}";
    }
    return toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UrlActionDetails) {
      UrlActionDetails that = (UrlActionDetails) o;
      // analytic is compared null-safely, so two actions without an analytic are equal when their
      // type name and URL match.
      return this.typename.equals(that.typename)
       && ((this.analytic == null) ? (that.analytic == null) : this.analytic.equals(that.analytic))
       && this.url.equals(that.url);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in turn, starting from 1 * 1000003 =
    // 1000003; int overflow simply wraps.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      // A null analytic contributes 0, in step with the null-safe check in equals.
      h ^= (analytic == null) ? 0 : analytic.hashCode();
      h *= 1000003;
      h ^= url.hashCode();
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  /**
   * Builds the action from the reader, using one shared Analytic2 mapper.
   */
  public static final class UrlActionDetailsMapper implements ResponseFieldMapper<UrlActionDetails> {
    final Analytic2.AnalyticMapper analyticMapper = new Analytic2.AnalyticMapper();

    @Override
    public UrlActionDetails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // The anonymous reader hands the nested reader to the shared analyticMapper. The result is
      // stored as is, null allowed.
      final Analytic2 analytic = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Analytic2>() {
        @Override
        public Analytic2 read(ResponseReader reader) {
          return analyticMapper.map(reader);
        }
      });
      final String url = reader.readString(FIELDS[2]);
      return new UrlActionDetails(typename, analytic, url);
    }
  }

  /**
   * The analytic record: a type name, a name and a list of properties, all required.
   */
  public static class Analytic2 {
    /**
     * All three fields are non-optional. properties at index 2 is a list whose entries are read
     * and written as Property2 objects.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forList("properties", "properties", null, false, Collections.emptyList())
    };

    final String typename;

    final String name;

    final List<Property2> properties;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Analytic2(String typename, String name, List<Property2> properties) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      // properties may be empty but not null.
      this.properties = Utils.checkNotNull(properties, "properties == null");
    }

    public String getName() {
      return this.name;
    }

    public List<Property2> getProperties() {
      return this.properties;
    }

    /**
     * Writes the type name, the name and then the property list, each element as a nested object
     * through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], name);
          writer.writeList(FIELDS[2], properties, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast holds because the list handed back is this object's properties field.
              for (Property2 item: (List<Property2>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Analytic{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "properties=" + properties
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Analytic2) {
        Analytic2 that = (Analytic2) o;
        // List equality depends on element order and on each Property2's equals.
        return this.typename.equals(that.typename)
         && this.name.equals(that.name)
         && this.properties.equals(that.properties);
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
        h ^= name.hashCode();
        h *= 1000003;
        // properties is never null here, so no null branch is needed, unlike for analytic in the
        // outer class.
        h ^= properties.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Reads the type name and name, then the property list, reusing one PropertyMapper for every
     * element.
     */
    public static final class AnalyticMapper implements ResponseFieldMapper<Analytic2> {
      final Property2.PropertyMapper propertyMapper = new Property2.PropertyMapper();

      @Override
      public Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String name = reader.readString(FIELDS[1]);
        // Called once per list element. Each element is read as a nested object and passed to
        // propertyMapper.
        final List<Property2> properties = reader.readList(FIELDS[2], new ResponseReader.ListReader<Property2>() {
          @Override
          public Property2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Property2>() {
              @Override
              public Property2 read(ResponseReader reader) {
                return propertyMapper.map(reader);
              }
            });
          }
        });
        // A null name or property list fails here, in the constructor's checks.
        return new Analytic2(typename, name, properties);
      }
    }
  }

  /**
   * One analytic property entry: its type name plus the AnalyticProperty fragment holding its
   * fields.
   */
  public static class Property2 {
    /**
     * Entry 1 reuses the __typename response name as the fragment condition for the
     * AnalyticProperty type.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final PropertyFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Property2(String typename, PropertyFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public PropertyFragments getFragments() {
      return this.fragments;
    }

    /**
     * The fragment writes into the same writer, so its fields appear directly inside the property
     * object, after the type name.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Property{"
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
      if (o instanceof Property2) {
        Property2 that = (Property2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same chain as the other classes: 1000003 XOR the type name's hash, times 1000003, XOR the
      // fragment wrapper's hash.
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
     * Reads the type name, then hands the reader through readConditional on entry 1 to the
     * fragments mapper.
     */
    public static final class PropertyMapper implements ResponseFieldMapper<Property2> {
      final PropertyFragments.PropertyFragmentsMapper fragmentsMapper = new PropertyFragments.PropertyFragmentsMapper();

      @Override
      public Property2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final PropertyFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<PropertyFragments>() {
          @Override
          public PropertyFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new Property2(typename, fragments);
      }
    }

    /**
     * Wraps the one required AnalyticProperty fragment. The constructor rejects null.
     */
    public static class PropertyFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public PropertyFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      /**
       * Delegates to the fragment's own marshaller with the same writer, adding nothing of its
       * own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AnalyticProperty $analyticPropertyDetailsFragmentMarshaller = analyticPropertyDetails;
            if ($analyticPropertyDetailsFragmentMarshaller != null) {
              $analyticPropertyDetailsFragmentMarshaller.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
            + "}";
        }
        return toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PropertyFragments) {
          PropertyFragments that = (PropertyFragments) o;
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          // With a single field, the result is 1000003 XOR the fragment's hash. A fragment hash of
          // 0 gives 1000003.
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      public static final class PropertyFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        /**
         * Reads the fragment from the supplied reader and throws with the given message if the
         * result is null.
         */
        public PropertyFragments readFragments(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          return new PropertyFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }
}
