package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Settings row in the feed: required typename, id and title; optional analytics, subtitle and
 * urlAction. Hash and string are cached on first use, so stored values must not change afterwards.
 */
public class ContentFeedItemSettingsRowDetails  {
  /**
   * Entries are used by position in both the marshaller and the mapper, in this order. Index 4 is
   * named nullableSubtitle first and subtitle second; the Java field is subtitle, but toString
   * prints the nullableSubtitle label.
   */
  static final v4.l_2[] FIELDS = new v4.l_2[] {
    v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
    v4.l_2.e("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
    v4.l_2.j("analytics", "analytics", null, true, Collections.emptyList()),
    v4.l_2.l("title", "title", null, false, Collections.emptyList()),
    v4.l_2.l("nullableSubtitle", "subtitle", null, true, Collections.emptyList()),
    v4.l_2.k("urlAction", "urlAction", null, true, Collections.emptyList())
  };
  
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList(
    "ContentFeedItemSettingsRow"
  ));

  final String typename;

  final String id;

  final List<ContentFeedItemSettingsRowAnalytic> analytics;

  final String title;

  final String subtitle;

  final ContentFeedItemSettingsRowDetails.UrlAction2 urlAction;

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
    this.typename = x4.h_2.b(typename, "__typename == null");
    this.id = x4.h_2.b(id, "id == null");
    // The three optional values have no check and may be null. Equals, hashCode and the marshaller
    // all handle that case.
    this.analytics = analytics;
    this.title = x4.h_2.b(title, "title == null");
    this.subtitle = subtitle;
    this.urlAction = urlAction;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentFeedItemSettingsRowDetails) {
      ContentFeedItemSettingsRowDetails that = (ContentFeedItemSettingsRowDetails) o;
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
      // A null optional field contributes 0 at its step. For example, a null subtitle leaves h as
      // h * 1000003.
      h ^= (subtitle == null) ? 0 : subtitle.hashCode();
      h *= 1000003;
      h ^= (urlAction == null) ? 0 : urlAction.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public String toString() {
    if (cachedToString == null) {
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

  public List<ContentFeedItemSettingsRowAnalytic> getAnalytics() {
    return analytics;
  }

  public String getId() {
    return id;
  }

  public v4.n_2 marshaller() {
    return new v4.n_2() {
      public void a(v4.p_2 writer) {
        writer.d(FIELDS[0], typename);
        writer.g((v4.l_2.c_2) FIELDS[1], id);
        writer.b(FIELDS[2], analytics, new v4.p_2.b_2() {
          public void a(List items, v4.p_2.a_2 listItemWriter) {
            for (ContentFeedItemSettingsRowAnalytic $item : (List<ContentFeedItemSettingsRowAnalytic>) items) {
                          listItemWriter.d($item.marshaller());
            }
          }
        });
        writer.d(FIELDS[3], title);
        writer.d(FIELDS[4], subtitle);
        // A missing urlAction is written as null instead of calling its marshaller.
        writer.f(FIELDS[5], urlAction != null ? urlAction.marshaller() : null);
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
   * Nested URL action of a settings row: its typename plus the URLAction fragment read from the
   * same object.
   */
  public static class UrlAction2 {
    /**
     * Both entries use __typename. The second carries the URLAction type condition that the mapper
     * reads the fragment through.
     */
    static final v4.l_2[] FIELDS = new v4.l_2[] {
      v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
      v4.l_2.g("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;
    
    public UrlAction2(
        final String typename,
              final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments fragments) {
      this.typename = x4.h_2.b(typename, "__typename == null");
      // A fragment is always present, so marshaller, equals and hashCode use it without a check.
      this.fragments = x4.h_2.b(fragments, "fragments == null");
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

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        public void a(v4.p_2 writer) {
          writer.d(FIELDS[0], typename);
          // The fragment writes into this same writer, so its fields share the object with
          // __typename.
          fragments.marshaller().a(writer);
        }
      };
    }

    public static final class UrlActionMapper implements v4.m_2<ContentFeedItemSettingsRowDetails.UrlAction2> {
      final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments.UrlActionFragmentsMapper fragmentsMapper = new ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments.UrlActionFragmentsMapper();
      
      public ContentFeedItemSettingsRowDetails.UrlAction2 a(v4.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        // The callback builds the fragment wrapper from a reader over the same object and passes
        // the conditional type along.
        final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments fragments = reader.e(FIELDS[1], new v4.o_2.a_2<ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments>() {
                  public ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments a(String conditionalType,
              v4.o_2 reader) {
                    return fragmentsMapper.read(reader, conditionalType);
          }
        });
        return new ContentFeedItemSettingsRowDetails.UrlAction2(typename, fragments);
      }
    }

    
    /**
     * Holds the UrlActionDetails fragment of a URL action. It is required by the constructor.
     */
    public static class UrlActionFragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeCalculated;
      
      public UrlActionFragments(
          final UrlActionDetails urlActionDetails) {
        this.urlActionDetails = x4.h_2.b(urlActionDetails, "urlActionDetails == null");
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
          // With a single field this is 1000003 XOR the details' hash.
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

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          public void a(v4.p_2 writer) {
            final UrlActionDetails $urlActionDetails = urlActionDetails;
            if ($urlActionDetails != null) {
              $urlActionDetails.marshaller().a(writer);
            }
          }
        };
      }

      public UrlActionDetails getUrlActionDetails() {
        return urlActionDetails;
      }

      public static final class UrlActionFragmentsMapper {
        final UrlActionDetails.UrlActionDetailsMapper detailsMapper = new UrlActionDetails.UrlActionDetailsMapper();
        
        public ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments read(v4.o_2 reader, String conditionalType) {
          UrlActionDetails urlActionDetails = detailsMapper.a(reader);
          // The details are read from the reader passed in, which is the same object as the
          // enclosing URL action.
          return new ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionFragments(x4.h_2.b(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * One entry of the analytics list: its typename plus the AnalyticProperty fragment read from the
   * same object.
   */
  public static class ContentFeedItemSettingsRowAnalytic {
    /**
     * Both entries use __typename. The second carries the AnalyticProperty type condition.
     */
    static final v4.l_2[] FIELDS = new v4.l_2[] {
      v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
      v4.l_2.g("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final ContentFeedItemSettingsRowAnalyticFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeCalculated;
    
    public ContentFeedItemSettingsRowAnalytic(
        final String typename,
              final ContentFeedItemSettingsRowAnalyticFragments fragments) {
      this.typename = x4.h_2.b(typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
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

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        public void a(v4.p_2 writer) {
          writer.d(FIELDS[0], typename);
          // The fragment fields are written flat into this writer, next to __typename.
          fragments.marshaller().a(writer);
        }
      };
    }

    public static final class ContentFeedItemSettingsRowAnalyticMapper implements v4.m_2<ContentFeedItemSettingsRowAnalytic> {
      final ContentFeedItemSettingsRowAnalyticFragments.ContentFeedItemSettingsRowAnalyticFragmentsMapper fragmentsMapper = new ContentFeedItemSettingsRowAnalyticFragments.ContentFeedItemSettingsRowAnalyticFragmentsMapper();
      
      public ContentFeedItemSettingsRowAnalytic a(v4.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        // The callback receives a reader over this same object, from which the fragment wrapper is
        // built.
        final ContentFeedItemSettingsRowAnalyticFragments fragments = reader.e(FIELDS[1], new v4.o_2.a_2<ContentFeedItemSettingsRowAnalyticFragments>() {
                  public ContentFeedItemSettingsRowAnalyticFragments a(String conditionalType, v4.o_2 reader) {
                    return fragmentsMapper.read(reader, conditionalType);
          }
        });
        return new ContentFeedItemSettingsRowAnalytic(typename, fragments);
      }
    }

    
    /**
     * Holds the AnalyticProperty fragment of one analytics entry. It is required by the
     * constructor.
     */
    public static class ContentFeedItemSettingsRowAnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeCalculated;
      
      public ContentFeedItemSettingsRowAnalyticFragments(
          final AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = x4.h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null");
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
          // With a single field this is 1000003 XOR the details' hash.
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

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          public void a(v4.p_2 writer) {
            final AnalyticProperty $analyticPropertyDetails = analyticPropertyDetails;
            if ($analyticPropertyDetails != null) {
              $analyticPropertyDetails.marshaller().a(writer);
            }
          }
        };
      }

      public static final class ContentFeedItemSettingsRowAnalyticFragmentsMapper {
        final AnalyticProperty.AnalyticPropertyMapper detailsMapper = new AnalyticProperty.AnalyticPropertyMapper();
        
        public ContentFeedItemSettingsRowAnalyticFragments read(v4.o_2 reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = detailsMapper.a(reader);
          // The details are read from the reader passed in, which is the same object as the
          // enclosing analytics entry.
          return new ContentFeedItemSettingsRowAnalyticFragments(x4.h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  public static final class ContentFeedItemSettingsRowDetailsMapper implements v4.m_2<ContentFeedItemSettingsRowDetails> {
    /**
     * Nested mappers are created once per row mapper and reused for every item and every read.
     */
    final ContentFeedItemSettingsRowDetails.ContentFeedItemSettingsRowAnalytic.ContentFeedItemSettingsRowAnalyticMapper analyticMapper = new ContentFeedItemSettingsRowDetails.ContentFeedItemSettingsRowAnalytic.ContentFeedItemSettingsRowAnalyticMapper();

    final ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionMapper urlActionMapper = new ContentFeedItemSettingsRowDetails.UrlAction2.UrlActionMapper();
    
    public ContentFeedItemSettingsRowDetails a(v4.o_2 reader) {
      final String typename = reader.b(FIELDS[0]);
      // The ID scalar is read without a static type and cast to String to match the field.
      final String id = (String) reader.g((v4.l_2.c_2) FIELDS[1]);
      // Each list item is read as an object and mapped by the shared analyticMapper.
      final List<ContentFeedItemSettingsRowAnalytic> analytics = reader.d(FIELDS[2], new v4.o_2.c_2<ContentFeedItemSettingsRowAnalytic>() {
                  public ContentFeedItemSettingsRowAnalytic a(v4.o_2.b_2 listItemReader) {
                    return listItemReader.c(new v4.o_2.d_2<ContentFeedItemSettingsRowAnalytic>() {
                          public ContentFeedItemSettingsRowAnalytic a(v4.o_2 reader) {
                            return analyticMapper.a(reader);
                    }
                  });
          }
        });
      final String title = reader.b(FIELDS[3]);
      // Subtitle comes from index 4, the entry labelled nullableSubtitle, and may be null.
      final String subtitle = reader.b(FIELDS[4]);
      // urlAction is read as a nested object through urlActionMapper and may be null.
      final ContentFeedItemSettingsRowDetails.UrlAction2 urlAction = reader.c(FIELDS[5], new v4.o_2.d_2<ContentFeedItemSettingsRowDetails.UrlAction2>() {
          public ContentFeedItemSettingsRowDetails.UrlAction2 a(v4.o_2 reader) {
            return urlActionMapper.a(reader);
          }
        });
      return new ContentFeedItemSettingsRowDetails(typename, id, analytics, title, subtitle, urlAction);
    }
  }
}
