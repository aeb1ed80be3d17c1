/*
 * Holds one settings-row feed item parsed from a GraphQL response. Its required parts are
 * __typename, an ID and a title; its optional parts are an analytics list, a subtitle read from
 * the nullableSubtitle key and a URL action. ContentFeedItemSettingsRowDetailsMapper reads FIELDS
 * in index order, delegating each analytics element to the analytic mapper and the urlAction
 * object to UrlActionMapper. Those nested mappers read __typename and pass the rest of the same
 * object to AnalyticProperty.Mapper or UrlActionDetails.UrlActionDetailsMapper through a fragments
 * holder. marshaller() writes the same tree back in the same order. Every value class has final
 * fields and caches its hash code and string form in volatile fields.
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

public class ContentFeedItemSettingsRowDetails  {
  /**
   * Indexes 0 to 5 are used by position in both the marshaller and the mapper, so reordering
   * breaks both. Index 1 must stay the ID custom-type field because it is cast to CustomTypeField.
   * Index 4 uses the response key nullableSubtitle while naming the schema field subtitle, so JSON
   * carries "nullableSubtitle".
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
    ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
    ResponseField.forString("title", "title", null, false, Collections.emptyList()),
    ResponseField.forString("nullableSubtitle", "subtitle", null, true, Collections.emptyList()),
    ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList())
  };
  
  /**
   * Holds the one __typename this selection applies to, in a list that callers cannot modify.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList(
    "ContentFeedItemSettingsRow"
  ));

  final String typename;

  final String id;

  /**
   * Null when the nullable analytics field is absent.
   */
  final List<ContentFeedItemSettingsRowAnalytic> analytics;

  final String title;

  /**
   * Holds the value of the nullableSubtitle response key and may be null.
   */
  final String subtitle;

  /**
   * Null when the response has no urlAction object, matching the nullable FIELDS[5] entry.
   */
  final ContentFeedItemSettingsRowDetails.UrlAction2 urlAction;

  /**
   * These are lazy caches: transient keeps them out of Java serialization, and volatile publishes
   * them across threads. A race only recomputes the same value, since every field they depend on
   * is final.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeCalculated;
  
  public ContentFeedItemSettingsRowDetails(
      final String typename,
            final String id,
            final List<ContentFeedItemSettingsRowAnalytic> analytics,
            final String title,
            final String subtitle,
            final ContentFeedItemSettingsRowDetails.UrlAction2 urlAction) {
    // __typename, id and title are required, and checkNotNull throws a NullPointerException with
    // the given message if any is null. Analytics, subtitle and urlAction mirror their nullable
    // FIELDS entries and are stored as given.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.title = Utils.checkNotNull(title, "title == null");
    this.subtitle = subtitle;
    this.urlAction = urlAction;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemSettingsRowDetails) {
      ContentFeedItemSettingsRowDetails that = (ContentFeedItemSettingsRowDetails) o;
      // Required fields compare directly, while the three optional ones compare null-safely. For
      // example, two rows that both lack a subtitle still match on that field.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
       && this.title.equals(that.title)
       && (this.subtitle == null ? that.subtitle == null : this.subtitle.equals(that.subtitle))
       && (this.urlAction == null ? that.urlAction == null : this.urlAction.equals(that.urlAction));
    }
    return false;
  }

  public int hashCode() {
    if (!hashCodeCalculated) {
      // There are six rounds of multiplying by 1000003 and then XOR-ing, one per field in
      // declaration order, with int overflow wrapping. Each null optional field contributes 0, so
      // that round only multiplies.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= (subtitle == null) ? 0 : subtitle.hashCode();
      h *= 1000003;
      h ^= (urlAction == null) ? 0 : urlAction.hashCode();
      // The hash is written before the volatile flag is set, so any thread that reads the flag as
      // true also reads the finished hash.
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public String toString() {
    if (cachedToString == null) {
      // The subtitle is labelled nullableSubtitle to match its response key, not the field name.
      cachedToString = "ContentFeedItemSettingsRowDetails{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "analytics=" + analytics + ", "
        + "title=" + title + ", "
        + "nullableSubtitle=" + subtitle + ", "
        + "urlAction=" + urlAction
      + "}";
    }
    return cachedToString;
  }

  /**
   * Returns the stored list reference itself. The cached hashCode and toString assume the list is
   * not changed afterwards.
   */
  public List<ContentFeedItemSettingsRowAnalytic> getAnalytics() {
    return analytics;
  }

  public String getId() {
    return id;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      // Writes all six fields in FIELDS index order, matching the order the mapper reads them.
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // The untyped list handed back by the writer is cast to the element type, and each
            // entry writes itself as a nested object.
            for (ContentFeedItemSettingsRowAnalytic $item : (List<ContentFeedItemSettingsRowAnalytic>) items) {
                          listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeString(FIELDS[3], title);
        writer.writeString(FIELDS[4], subtitle);
        // A missing URL action is written as a null object instead of calling a marshaller on it.
        writer.writeObject(FIELDS[5], urlAction != null ? urlAction.marshaller() : null);
      }
    };
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  public ContentFeedItemSettingsRowDetails.UrlAction2 getUrlAction() {
    return urlAction;
  }

  
  
  /**
   * Describes the row's URL action: its __typename plus a fragments holder whose UrlActionDetails
   * fields share the same JSON object. FIELDS[1] is a fragment entry keyed on __typename with
   * URLAction as its type condition.
   */
  public static class UrlAction2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;
    
    public UrlAction2(
        final String typename,
              final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both parts are required, so a UrlAction2 that exists always carries its details.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemSettingsRowDetails.UrlAction2) {
        ContentFeedItemSettingsRowDetails.UrlAction2 that = (ContentFeedItemSettingsRowDetails.UrlAction2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeCalculated) {
        // The hash folds two fields in the same multiply-then-XOR way; with h starting at 1, the
        // first step gives 1000003 XOR the typename hash.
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
        cachedToString = "UrlAction{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return cachedToString;
    }

    public ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragments write onto this writer, so UrlActionDetails' fields sit beside
          // __typename in the same object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * Builds a UrlAction2 from the reader positioned on the urlAction object. The fragments mapper
     * is created once and reused for every call.
     */
    public static final class UrlActionMapper implements ResponseFieldMapper<ContentFeedItemSettingsRowDetails.UrlAction2> {
      final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments.UrlActionFragmentsMapper fragmentsMapper = new ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments.UrlActionFragmentsMapper();
      
      public ContentFeedItemSettingsRowDetails.UrlAction2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback gets a type name and a reader over the same object and forwards both. A
        // null result is rejected by the UrlAction2 constructor.
        final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments>() {
                  public ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments read(String conditionalType,
              ResponseReader reader) {
                    return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemSettingsRowDetails.UrlAction2(typename, fragments);
      }
    }

    
    /**
     * Holds the UrlActionDetails view of the URL action. The constructor makes it required.
     */
    public static class UrlActionFragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeCalculated;
      
      public UrlActionFragments(
          final UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
      }

      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments) {
          ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments that = (ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments) o;
          return this.urlActionDetails.equals(that.urlActionDetails);
        }
        return false;
      }

      public int hashCode() {
        if (!hashCodeCalculated) {
          int h = 1;
          h *= 1000003;
          h ^= urlActionDetails.hashCode();
          cachedHashCode = h;
          hashCodeCalculated = true;
        }
        return cachedHashCode;
      }

      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "urlActionDetails=" + urlActionDetails
          + "}";
        }
        return cachedToString;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            // All writing is delegated to UrlActionDetails' own marshaller on the parent's writer.
            final UrlActionDetails $urlActionDetails = urlActionDetails;
            if ($urlActionDetails != null) {
              $urlActionDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      public UrlActionDetails getUrlActionDetails() {
        return urlActionDetails;
      }

      public static final class UrlActionFragmentsMapper {
        final UrlActionDetails.UrlActionDetailsMapper detailsMapper = new UrlActionDetails.UrlActionDetailsMapper();
        
        public ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments map(ResponseReader reader, String conditionalType) {
          // The result is checked before construction, so a null from UrlActionDetailsMapper fails
          // here with the constructor's message.
          UrlActionDetails urlActionDetails = detailsMapper.map(reader);
          return new ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * One element of the row's analytics list: __typename plus a fragments holder with the entry's
   * AnalyticProperty fields, read from the same JSON object.
   */
  public static class ContentFeedItemSettingsRowAnalytic {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final ContentFeedItemSettingsRowAnalyticFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;
    
    public ContentFeedItemSettingsRowAnalytic(
        final String typename,
              final ContentFeedItemSettingsRowAnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both parts are required, so equals and hashCode compare them without null checks.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentFeedItemSettingsRowAnalytic) {
        ContentFeedItemSettingsRowAnalytic that = (ContentFeedItemSettingsRowAnalytic) o;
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

    public ContentFeedItemSettingsRowAnalyticFragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragments write through this same writer, flattening AnalyticProperty's fields
          // into the entry's object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * Builds one analytics entry from the reader positioned on that list element, reusing a single
     * fragments mapper.
     */
    public static final class ContentFeedItemSettingsRowAnalyticMapper implements ResponseFieldMapper<ContentFeedItemSettingsRowAnalytic> {
      final ContentFeedItemSettingsRowAnalyticFragments.ContentFeedItemSettingsRowAnalyticFragmentsMapper fragmentsMapper = new ContentFeedItemSettingsRowAnalyticFragments.ContentFeedItemSettingsRowAnalyticFragmentsMapper();
      
      public ContentFeedItemSettingsRowAnalytic map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback forwards the given type name and reader to the fragments mapper. A null
        // result fails the constructor's check.
        final ContentFeedItemSettingsRowAnalyticFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemSettingsRowAnalyticFragments>() {
                  public ContentFeedItemSettingsRowAnalyticFragments read(String conditionalType, ResponseReader reader) {
                    return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemSettingsRowAnalytic(typename, fragments);
      }
    }

    
    /**
     * Holds the AnalyticProperty view of a settings-row analytics entry. It is required at
     * construction.
     */
    public static class ContentFeedItemSettingsRowAnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeCalculated;
      
      public ContentFeedItemSettingsRowAnalyticFragments(
          final AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ContentFeedItemSettingsRowAnalyticFragments) {
          ContentFeedItemSettingsRowAnalyticFragments that = (ContentFeedItemSettingsRowAnalyticFragments) o;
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

      public AnalyticProperty getAnalyticPropertyDetails() {
        return analyticPropertyDetails;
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

      public static final class ContentFeedItemSettingsRowAnalyticFragmentsMapper {
        final AnalyticProperty.Mapper detailsMapper = new AnalyticProperty.Mapper();
        
        public ContentFeedItemSettingsRowAnalyticFragments map(ResponseReader reader, String conditionalType) {
          // The mapped AnalyticProperty is null-checked before the holder is built, so a missing
          // value fails here.
          AnalyticProperty analyticPropertyDetails = detailsMapper.map(reader);
          return new ContentFeedItemSettingsRowAnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Builds a settings row by reading FIELDS in index order. The analytics and URL action mappers
   * are created once per instance and reused.
   */
  public static final class ContentFeedItemSettingsRowDetailsMapper implements ResponseFieldMapper<ContentFeedItemSettingsRowDetails> {
    final ContentFeedItemSettingsRowDetails.ContentFeedItemSettingsRowAnalytic.ContentFeedItemSettingsRowAnalyticMapper analyticMapper = new ContentFeedItemSettingsRowDetails.ContentFeedItemSettingsRowAnalytic.ContentFeedItemSettingsRowAnalyticMapper();

    final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionMapper urlActionMapper = new ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionMapper();
    
    public ContentFeedItemSettingsRowDetails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // The ID scalar is read through its custom-type field and cast to String, the type the id
      // field holds.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // Each list element is read as an object and mapped by analyticMapper. The list is passed on
      // unchanged, and the constructor accepts null for it.
      final List<ContentFeedItemSettingsRowAnalytic> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<ContentFeedItemSettingsRowAnalytic>() {
                  public ContentFeedItemSettingsRowAnalytic read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedItemSettingsRowAnalytic>() {
                          public ContentFeedItemSettingsRowAnalytic read(ResponseReader reader) {
                            return analyticMapper.map(reader);
                    }
                  });
          }
        });
      // Title is required, so if the reader yields null, the constructor throws.
      final String title = reader.readString(FIELDS[3]);
      // FIELDS[4] reads the nullableSubtitle response key, and the constructor accepts null for
      // it.
      final String subtitle = reader.readString(FIELDS[4]);
      // The nested urlAction object is mapped by urlActionMapper. The field is nullable, and the
      // constructor stores null as given.
      final ContentFeedItemSettingsRowDetails.UrlAction2 urlAction = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<ContentFeedItemSettingsRowDetails.UrlAction2>() {
          public ContentFeedItemSettingsRowDetails.UrlAction2 read(ResponseReader reader) {
            return urlActionMapper.map(reader);
          }
        });
      return new ContentFeedItemSettingsRowDetails(typename, id, analytics, title, subtitle, urlAction);
    }
  }
}
