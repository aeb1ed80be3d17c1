/*
 * Holds one blank content-feed item as a value parsed from a GraphQL response, and writes it back
 * out through Apollo's response writer. ContentFeedItemBlankDetailsMapper reads __typename, the ID
 * custom scalar and an optional list of analytics entries in FIELDS order. It hands each list
 * element to the nested analytic mapper, which reads the entry's __typename and passes the rest of
 * the same object to AnalyticProperty.Mapper through a fragments holder. The marshallers walk the
 * same tree in the same order, and each fragments holder writes onto its entry's own writer. Each
 * value class has final fields and caches its hash code and string form lazily in volatile fields.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContentFeedItemBlankDetails  {
  /**
   * Entries are used by position in both the marshaller and the mapper. Index 1 is built with
   * CustomScalarType.ID and is cast to ResponseField.CustomTypeField wherever it is used, so it must stay at that
   * index.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
    ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList())
  };
  
  /**
   * Holds the one __typename this selection is declared on. It is wrapped unmodifiable, so the
   * shared static list cannot be changed by callers.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList(
    "ContentFeedItemBlank"
  ));

  final String typename;

  final String id;

  /**
   * May be null because FIELDS[2] is declared nullable, so equals, hashCode and the marshaller
   * must tolerate a missing list.
   */
  final List<ContentFeedItemBlankAnalytic> analytics;

  /**
   * These are lazily filled caches. Transient keeps them out of Java serialization, and volatile
   * makes a value written by one thread visible to others. Two threads racing here only compute
   * the same result twice, because every input field is final.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeCalculated;
  
  public ContentFeedItemBlankDetails(
      final String typename,
            final String id,
            final List<ContentFeedItemBlankAnalytic> analytics) {
    // checkNotNull throws a NullPointerException carrying the given message, so __typename and id
    // are required. Analytics, matching its nullable FIELDS entry, is stored as given, null
    // included.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemBlankDetails) {
      ContentFeedItemBlankDetails that = (ContentFeedItemBlankDetails) o;
      // Only analytics needs a null-safe comparison; the other two fields were rejected at
      // construction if null.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics));
    }
    return false;
  }

  public int hashCode() {
    if (!hashCodeCalculated) {
      // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, with int
      // overflow simply wrapping. A null analytics list contributes 0, so the last step leaves h
      // at the previous value times 1000003.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      // The hash is stored before the volatile flag is set. A thread that sees hashCodeCalculated
      // true therefore also sees the finished hash; reversing the two lines could let it return a
      // stale 0.
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public String toString() {
    if (cachedToString == null) {
      cachedToString = "ContentFeedItemBlankDetails{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "analytics=" + analytics
      + "}";
    }
    return cachedToString;
  }

  public ResponseFieldMarshaller marshaller() {
    // Writes the three fields in FIELDS index order, the same order the mapper reads them.
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // The writer passes the list back untyped, so it is cast to the element type. Each
            // entry then writes itself as a nested object through its own marshaller.
            for (ContentFeedItemBlankAnalytic $item : (List<ContentFeedItemBlankAnalytic>) items) {
                          listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  
  
  /**
   * One element of the analytics list: the entry's __typename plus a fragments holder carrying its
   * AnalyticProperty fields. FIELDS[1] is a fragment entry keyed on __typename with
   * AnalyticProperty as its type condition.
   */
  public static class ContentFeedItemBlankAnalytic {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final ContentFeedItemBlankAnalyticFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;
    
    public ContentFeedItemBlankAnalytic(
        final String typename,
              final ContentFeedItemBlankAnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both parts are required, so an analytic entry always carries its fragment data.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemBlankAnalytic) {
        ContentFeedItemBlankAnalytic that = (ContentFeedItemBlankAnalytic) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeCalculated = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Analytic{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return cachedToString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragments write onto this same writer, so AnalyticProperty's fields land beside
          // __typename in one object rather than under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class ContentFeedItemBlankAnalyticMapper implements ResponseFieldMapper<ContentFeedItemBlankAnalytic> {
      final ContentFeedItemBlankAnalyticFragments.ContentFeedItemBlankAnalyticFragmentsMapper fragmentsMapper = new ContentFeedItemBlankAnalyticFragments.ContentFeedItemBlankAnalyticFragmentsMapper();
      
      public ContentFeedItemBlankAnalytic map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback receives a type name and a reader over the same object, and passes both to
        // the fragments mapper. If no fragments come back, the constructor's null check throws.
        final ContentFeedItemBlankAnalyticFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemBlankAnalyticFragments>() {
                  public ContentFeedItemBlankAnalyticFragments read(String conditionalType, ResponseReader reader) {
                    return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemBlankAnalytic(typename, fragments);
      }
    }

    
    /**
     * Holds the AnalyticProperty view of an analytics entry. The constructor makes it required, so
     * equals and hashCode compare it without null checks.
     */
    public static class ContentFeedItemBlankAnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeCalculated;
      
      public ContentFeedItemBlankAnalyticFragments(
          final AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemBlankAnalyticFragments) {
          ContentFeedItemBlankAnalyticFragments that = (ContentFeedItemBlankAnalyticFragments) o;
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      public int hashCode() {
        if (!hashCodeCalculated) {
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          cachedHashCode = h;
          hashCodeCalculated = true;
        }
        return cachedHashCode;
      }

      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "analyticPropertyDetails=" + analyticPropertyDetails
          + "}";
        }
        return cachedToString;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            final AnalyticProperty $analyticPropertyDetails = analyticPropertyDetails;
            if ($analyticPropertyDetails != null) {
              $analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      public static final class ContentFeedItemBlankAnalyticFragmentsMapper {
        final AnalyticProperty.Mapper detailsMapper = new AnalyticProperty.Mapper();
        
        public ContentFeedItemBlankAnalyticFragments map(ResponseReader reader, String conditionalType) {
          // The result is checked here before the holder is built, so a null from
          // AnalyticProperty.Mapper fails with the same message the constructor would use.
          AnalyticProperty analyticPropertyDetails = detailsMapper.map(reader);
          return new ContentFeedItemBlankAnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Builds a blank item by reading FIELDS in index order. The nested analytic mapper is created
   * once per instance and reused for every list element.
   */
  public static final class ContentFeedItemBlankDetailsMapper implements ResponseFieldMapper<ContentFeedItemBlankDetails> {
    final ContentFeedItemBlankAnalytic.ContentFeedItemBlankAnalyticMapper analyticMapper = new ContentFeedItemBlankAnalytic.ContentFeedItemBlankAnalyticMapper();

    
    public ContentFeedItemBlankDetails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // The ID scalar is read through its custom-type field and cast to String, the type the id
      // field holds.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // Each list element is read as an object and handed to analyticMapper. The resulting list
      // goes to the constructor unchanged, which accepts null for this nullable field.
      final List<ContentFeedItemBlankAnalytic> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<ContentFeedItemBlankAnalytic>() {
                  public ContentFeedItemBlankAnalytic read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedItemBlankAnalytic>() {
                          public ContentFeedItemBlankAnalytic read(ResponseReader reader) {
                            return analyticMapper.map(reader);
                    }
                  });
          }
        });
      return new ContentFeedItemBlankDetails(typename, id, analytics);
    }
  }
}
