/*
 * Holds one HTML-text item of a content feed: an id and an HTML body, both custom scalars read as
 * strings, plus an optional list of analytic entries. ContentFeedItemHTMLTextMapper reads FIELDS
 * in order and builds each analytic entry through ContentFeedAnalyticMapper and
 * ContentFeedAnalyticFragmentsMapper. marshaller() writes the same structure back, looping over
 * the list. Every analytic entry carries only its type name plus an AnalyticProperty fragment
 * whose fields are written directly into the entry. The classes are immutable value objects with
 * lazily cached toString and hashCode, and analytics is the only field allowed to be null, which
 * equals and hashCode handle explicitly.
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

public class ContentFeedItemHTMLText  {
  /**
   * Index positions are fixed. Entries 1 and 3 are custom-scalar fields and must stay
   * CustomTypeField instances, because marshaller() and the mapper cast them to that type. Entry 2
   * is the list, marked optional by its true fourth argument.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
    ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
    ResponseField.forCustomType("html", "html", null, false, CustomScalarType.HTMLRICHTEXT, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemHTMLText"
  ));

  final String typename;

  final String id;

  final List<ContentFeedAnalytic> analytics;

  final String html;

  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  /**
   * Written after hashCodeCache. Both are volatile, so a thread that reads true also reads the
   * stored value.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * analytics is stored as given, null included, while the other three references are checked and
   * rejected when null.
   */
  public ContentFeedItemHTMLText(String typename, String id, List<ContentFeedAnalytic> analytics,
      String html) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.html = Utils.checkNotNull(html, "html == null");
  }

  public String getId() {
    return this.id;
  }

  public List<ContentFeedAnalytic> getAnalytics() {
    return this.analytics;
  }

  public String getHtml() {
    return this.html;
  }

  /**
   * Writes the four fields in FIELDS order. The custom writes pass the String values through the
   * CustomTypeField entries, so the scalar types ID and HTMLRICHTEXT are attached.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        // The list writer receives the raw list back from the writer. The cast holds because the
        // list it was given is this object's analytics field.
        writer.writeList(FIELDS[2], analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (ContentFeedAnalytic item: (List<ContentFeedAnalytic>) items) {
              // Each entry is written as a nested object through its own marshaller, in list
              // order.
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], html);
      }
    };
  }

  @Override
  public String toString() {
    // Built once. The list's own toString is used, so a null list prints as "null".
    if (toStringCache == null) {
      toStringCache = "ContentFeedItemHTMLText{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "analytics=" + analytics + ", "
        + "html=" + html
        + "}";
    }
    return toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemHTMLText) {
      ContentFeedItemHTMLText that = (ContentFeedItemHTMLText) o;
      // analytics is compared null-safely. A null list is equal only to another null list, so an
      // empty list and a null list are not equal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics))
       && this.html.equals(that.html);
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
      h ^= id.hashCode();
      h *= 1000003;
      // A null list contributes 0 to the hash, which keeps it consistent with the null-safe
      // comparison in equals.
      h ^= (analytics == null) ? 0 : analytics.hashCode();
      h *= 1000003;
      h ^= html.hashCode();
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  /**
   * Builds the item from the reader, reusing one analytic mapper for every entry of the list.
   */
  public static final class ContentFeedItemHTMLTextMapper implements ResponseFieldMapper<ContentFeedItemHTMLText> {
    final ContentFeedAnalytic.ContentFeedAnalyticMapper analyticMapper = new ContentFeedAnalytic.ContentFeedAnalyticMapper();

    @Override
    public ContentFeedItemHTMLText map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      // The custom-scalar value is cast to String, so the scalar must decode to a String; any
      // other type throws ClassCastException here.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      // The list reader is called once per element. Each element is read as a nested object and
      // handed to the shared analyticMapper.
      final List<ContentFeedAnalytic> analytics = reader.readList(FIELDS[2], new ResponseReader.ListReader<ContentFeedAnalytic>() {
        @Override
        public ContentFeedAnalytic read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedAnalytic>() {
            @Override
            public ContentFeedAnalytic read(ResponseReader reader) {
              return analyticMapper.map(reader);
            }
          });
        }
      });
      // Read the same way as id, through a cast of the custom-scalar value to String.
      final String html = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      // analytics may arrive null because the field is optional, and the constructor accepts that;
      // the other three values are checked there.
      return new ContentFeedItemHTMLText(typename, id, analytics, html);
    }
  }

  /**
   * One analytic entry, holding its type name and a fragment wrapper around AnalyticProperty.
   */
  public static class ContentFeedAnalytic {
    /**
     * Entry 1 shares the __typename response name with entry 0 and acts as the fragment condition
     * for the AnalyticProperty type.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final ContentFeedAnalyticFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public ContentFeedAnalytic(String typename, ContentFeedAnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedAnalyticFragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the type name and then has the fragment write its fields into the same writer, so
     * they sit directly inside the entry.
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
        toStringCache = "Analytic{"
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
      if (o instanceof ContentFeedAnalytic) {
        ContentFeedAnalytic that = (ContentFeedAnalytic) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-by-1000003-then-XOR chain as the outer class, over the type name and the
      // fragment wrapper.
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
     * Reads the type name, then passes the reader through readConditional on entry 1 to the
     * fragments mapper.
     */
    public static final class ContentFeedAnalyticMapper implements ResponseFieldMapper<ContentFeedAnalytic> {
      final ContentFeedAnalyticFragments.ContentFeedAnalyticFragmentsMapper fragmentsMapper = new ContentFeedAnalyticFragments.ContentFeedAnalyticFragmentsMapper();

      @Override
      public ContentFeedAnalytic map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final ContentFeedAnalyticFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedAnalyticFragments>() {
          @Override
          public ContentFeedAnalyticFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.readFragments(reader, conditionalType);
          }
        });
        return new ContentFeedAnalytic(typename, fragments);
      }
    }

    /**
     * Wraps the one required AnalyticProperty fragment. The constructor rejects null.
     */
    public static class ContentFeedAnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public ContentFeedAnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      /**
       * Hands the writer straight to the fragment's marshaller, adding no field of its own.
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
        if (o instanceof ContentFeedAnalyticFragments) {
          ContentFeedAnalyticFragments that = (ContentFeedAnalyticFragments) o;
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With a single field, the result is 1000003 XOR the fragment's hash, since 1 * 1000003
        // starts the chain.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= analyticPropertyDetails.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      public static final class ContentFeedAnalyticFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        /**
         * Reads AnalyticProperty from the supplied reader and throws with the given message if
         * that read gives null.
         */
        public ContentFeedAnalyticFragments readFragments(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          return new ContentFeedAnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }
}
