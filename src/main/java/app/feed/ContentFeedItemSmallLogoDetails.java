package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds one ContentFeedItemSmallLogo item. typename, id, title and logo must be non-null, because
 * equals and hashCode dereference them without a check. analytics, nullableSubtitle and urlAction
 * may be null.
 */
public class ContentFeedItemSmallLogoDetails {
  /**
   * Order matters. The marshaller and ContentFeedItemSmallLogoDetailsMapper address these entries
   * by index 0 to 6, so inserting or reordering one shifts every read and write. The fourth
   * argument is true exactly for the three fields the constructor stores unchecked. Only the
   * subtitle entry carries two different names, nullableSubtitle and subtitle, and the Java field
   * follows the first.
   */
  static final v4.l_2[] FIELDS = new v4.l_2[] {
          v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
          v4.l_2.e("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
          v4.l_2.j("analytics", "analytics", null, true, Collections.emptyList()),
          v4.l_2.l("title", "title", null, false, Collections.emptyList()),
          v4.l_2.l("nullableSubtitle", "subtitle", null, true, Collections.emptyList()),
          v4.l_2.k("urlAction", "urlAction", null, true, Collections.emptyList()),
          v4.l_2.k("logo", "logo", null, false, Collections.emptyList())
  };

  /**
   * The one typename this class models.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemSmallLogo"
  ));

  final String typename;

  final String id;

  /**
   * Stored as passed, with no copy made here. The cached hash and string assume the caller does
   * not change the list after construction.
   */
  final List<Analytic2> analytics;

  final String title;

  final String nullableSubtitle;

  final UrlAction2 urlAction;

  final Logo logo;

  /**
   * The three caches are volatile so that a value stored by one thread is seen by others. Every
   * field is final, so a race only means the same value is computed twice.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  public ContentFeedItemSmallLogoDetails(String typename, String id,
      List<Analytic2> analytics, String title, String nullableSubtitle,
      UrlAction2 urlAction, Logo logo) {
    // Only typename, id, title and logo go through x4.h_2.b. The other three are assigned
    // directly, matching the null-tolerant branches in equals and hashCode.
    this.typename = x4.h_2.b(typename, "__typename == null");
    this.id = x4.h_2.b(id, "id == null");
    this.analytics = analytics;
    this.title = x4.h_2.b(title, "title == null");
    this.nullableSubtitle = nullableSubtitle;
    this.urlAction = urlAction;
    this.logo = x4.h_2.b(logo, "logo == null");
  }

  public String id() {
    return this.id;
  }

  public List<Analytic2> analytics() {
    return this.analytics;
  }

  public String title() {
    return this.title;
  }

  public String nullableSubtitle() {
    return this.nullableSubtitle;
  }

  public UrlAction2 urlAction() {
    return this.urlAction;
  }

  public Logo logo() {
    return this.logo;
  }

  /**
   * Writes in FIELDS order. Each call pairs FIELDS[i] with one field, so an index and its value
   * must always be changed together.
   */
  public v4.n_2 marshaller() {
    return new v4.n_2() {
      @Override
      public void a(v4.p_2 writer) {
        writer.d(ContentFeedItemSmallLogoDetails.FIELDS[0], ContentFeedItemSmallLogoDetails.this.typename);
        // FIELDS[1] must stay an instance of v4.l_2.c_2, or this cast throws ClassCastException.
        // The mapper makes the same cast.
        writer.g((v4.l_2.c_2)ContentFeedItemSmallLogoDetails.FIELDS[1], ContentFeedItemSmallLogoDetails.this.id);
        // analytics goes to writer.b as is, even when null. Each element is written through its
        // own marshaller.
        writer.b(ContentFeedItemSmallLogoDetails.FIELDS[2], ContentFeedItemSmallLogoDetails.this.analytics, new v4.p_2.b_2() {
          @Override
          public void a(List items, v4.p_2.a_2 listItemWriter) {
            for (Analytic2 analytic : (List<Analytic2>)items)
              listItemWriter.d(analytic.marshaller());
          }
        });
        writer.d(ContentFeedItemSmallLogoDetails.FIELDS[3], ContentFeedItemSmallLogoDetails.this.title);
        writer.d(ContentFeedItemSmallLogoDetails.FIELDS[4], ContentFeedItemSmallLogoDetails.this.nullableSubtitle);
        // urlAction is optional, so null is passed rather than calling marshaller() on a null
        // reference.
        writer.f(ContentFeedItemSmallLogoDetails.FIELDS[5], (ContentFeedItemSmallLogoDetails.this.urlAction != null) ? ContentFeedItemSmallLogoDetails.this.urlAction.marshaller() : null);
        // No null test is needed here, since logo is one of the required fields.
        writer.f(ContentFeedItemSmallLogoDetails.FIELDS[6], ContentFeedItemSmallLogoDetails.this.logo.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // Built on first use. Concurrent first calls may each build it, and they produce equal
    // strings.
    if (this.toStringCache == null)
      this.toStringCache = "ContentFeedItemSmallLogoDetails{__typename=" + this.typename + ", id=" + this.id + ", analytics=" + this.analytics + ", title=" + this.title + ", nullableSubtitle=" + this.nullableSubtitle + ", urlAction=" + this.urlAction + ", logo=" + this.logo + "}";
    return this.toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof ContentFeedItemSmallLogoDetails) {
      ContentFeedItemSmallLogoDetails that = (ContentFeedItemSmallLogoDetails)o;
      // Required fields are compared directly, and for the optional ones two nulls count as equal.
      // This must cover the same seven fields that hashCode mixes, or equal objects could hash
      // differently.
      return (this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics)) && this.title.equals(that.title) && ((this.nullableSubtitle == null) ? (that.nullableSubtitle == null) : this.nullableSubtitle.equals(that.nullableSubtitle)) && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction)) && this.logo.equals(that.logo));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in declaration order, h = h * 1000003 ^ fieldHash, with null counting as 0
    // and int overflow wrapping silently. Example with one field whose hash is 5: 1 * 1000003 ^ 5
    // = 1000006.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (this.analytics == null) ? 0 : this.analytics.hashCode();
      h *= 1000003;
      h ^= this.title.hashCode();
      h *= 1000003;
      h ^= (this.nullableSubtitle == null) ? 0 : this.nullableSubtitle.hashCode();
      h *= 1000003;
      h ^= (this.urlAction == null) ? 0 : this.urlAction.hashCode();
      h *= 1000003;
      h ^= this.logo.hashCode();
      // The cache is written before the volatile flag, so a thread that reads hashCodeComputed as
      // true also sees the stored hash. Swapping these two lines would let a reader return the
      // default 0.
      this.hashCodeCache = h;
      this.hashCodeComputed = true;
    }
    return this.hashCodeCache;
  }

  /**
   * Nested logo object: its typename plus a LogoFragments holding ImageDetails. FIELDS[1] lists
   * Image as the type it covers.
   */
  public static class Logo {
    /**
     * The second entry repeats "__typename" with a type list. It is used only by the Mapper's
     * reader.e call, and the marshaller never writes it.
     */
    static final v4.l_2[] FIELDS = new v4.l_2[] {
            v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
            v4.l_2.g("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    private final LogoFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Logo(String typename, LogoFragments fragments) {
      this.typename = x4.h_2.b(typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public LogoFragments fragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if (this.toStringCache == null)
        this.toStringCache = "Logo{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.toStringCache;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          // Only the typename is written under its own field. The fragment's fields then go into
          // the same writer, not under a nested key.
          writer.d(ContentFeedItemSmallLogoDetails.Logo.FIELDS[0], ContentFeedItemSmallLogoDetails.Logo.this.typename);
          ContentFeedItemSmallLogoDetails.Logo.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof Logo) {
        Logo that = (Logo)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    public static final class Mapper implements v4.m_2<Logo> {
      final ContentFeedItemSmallLogoDetails.Logo.LogoFragments.Mapper logoFragmentsFieldMapper = new ContentFeedItemSmallLogoDetails.Logo.LogoFragments.Mapper();

      @Override
      public ContentFeedItemSmallLogoDetails.Logo a(v4.o_2 reader) {
        String typename = reader.b(ContentFeedItemSmallLogoDetails.Logo.FIELDS[0]);
        // Fragments are read from the same reader right after the typename, driven by FIELDS[1].
        ContentFeedItemSmallLogoDetails.Logo.LogoFragments logoFragments = reader.e(ContentFeedItemSmallLogoDetails.Logo.FIELDS[1], new v4.o_2.a_2<ContentFeedItemSmallLogoDetails.Logo.LogoFragments>() {
          @Override
          public ContentFeedItemSmallLogoDetails.Logo.LogoFragments a(String conditionalType, v4.o_2 reader) {
            return ContentFeedItemSmallLogoDetails.Logo.Mapper.this.logoFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemSmallLogoDetails.Logo(typename, logoFragments);
      }
    }

    /**
     * Holds the single ImageDetails fragment, which equals and hashCode treat as non-null.
     */
    public static class LogoFragments {
      final ImageDetails imageDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public LogoFragments(ImageDetails imageDetails) {
        this.imageDetails = x4.h_2.b(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      @Override
      public String toString() {
        // The label is "Fragments{", the same in all three fragment holders, so log output alone
        // does not tell them apart.
        if (this.toStringCache == null)
          this.toStringCache = "Fragments{imageDetails=" + this.imageDetails + "}";
        return this.toStringCache;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            ImageDetails $imageDetails = ContentFeedItemSmallLogoDetails.Logo.LogoFragments.this.imageDetails;
            if ($imageDetails != null) {
              $imageDetails.marshaller().a(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof LogoFragments) {
          LogoFragments that = (LogoFragments)o;
          return this.imageDetails.equals(that.imageDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.imageDetails.hashCode();
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      public static final class Mapper {
        final ImageDetails.Mapper imageDetailsFieldMapper = new ImageDetails.Mapper();

        public ContentFeedItemSmallLogoDetails.Logo.LogoFragments map(v4.o_2 reader, String conditionalType) {
          ImageDetails imageDetails = this.imageDetailsFieldMapper.a(reader);
          return new ContentFeedItemSmallLogoDetails.Logo.LogoFragments(x4.h_2.b(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * Same shape as Logo, with URLAction as the covered type. Its toString label is "UrlAction{",
   * without the 2.
   */
  public static class UrlAction2 {
    static final v4.l_2[] FIELDS = new v4.l_2[] {
            v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
            v4.l_2.g("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final UrlActionFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public UrlAction2(String typename, UrlActionFragments fragments) {
      this.typename = x4.h_2.b(typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public UrlActionFragments fragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if (this.toStringCache == null)
        this.toStringCache = "UrlAction{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.toStringCache;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(ContentFeedItemSmallLogoDetails.UrlAction2.FIELDS[0], ContentFeedItemSmallLogoDetails.UrlAction2.this.typename);
          ContentFeedItemSmallLogoDetails.UrlAction2.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof UrlAction2) {
        UrlAction2 that = (UrlAction2)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    public static final class Mapper implements v4.m_2<UrlAction2> {
      final ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments.Mapper urlActionFragmentsFieldMapper = new ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments.Mapper();

      @Override
      public ContentFeedItemSmallLogoDetails.UrlAction2 a(v4.o_2 reader) {
        String typename = reader.b(ContentFeedItemSmallLogoDetails.UrlAction2.FIELDS[0]);
        ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments urlActionFragments = reader.e(ContentFeedItemSmallLogoDetails.UrlAction2.FIELDS[1], new v4.o_2.a_2<ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments>() {
          @Override
          public ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments a(String conditionalType, v4.o_2 reader) {
            return ContentFeedItemSmallLogoDetails.UrlAction2.Mapper.this.urlActionFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemSmallLogoDetails.UrlAction2(typename, urlActionFragments);
      }
    }

    /**
     * Holds the single UrlActionDetails fragment, which equals and hashCode treat as non-null.
     */
    public static class UrlActionFragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public UrlActionFragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = x4.h_2.b(urlActionDetails, "urlActionDetails == null");
      }

      public UrlActionDetails urlActionDetails() {
        return this.urlActionDetails;
      }

      @Override
      public String toString() {
        if (this.toStringCache == null)
          this.toStringCache = "Fragments{urlActionDetails=" + this.urlActionDetails + "}";
        return this.toStringCache;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            UrlActionDetails $urlActionDetails = ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments.this.urlActionDetails;
            if ($urlActionDetails != null) {
              $urlActionDetails.marshaller().a(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof UrlActionFragments) {
          UrlActionFragments that = (UrlActionFragments)o;
          return this.urlActionDetails.equals(that.urlActionDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.urlActionDetails.hashCode();
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      public static final class Mapper {
        final UrlActionDetails.Mapper urlActionDetailsFieldMapper = new UrlActionDetails.Mapper();

        public ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments map(v4.o_2 reader, String conditionalType) {
          UrlActionDetails urlActionDetails = this.urlActionDetailsFieldMapper.a(reader);
          return new ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments(x4.h_2.b(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * Same shape as Logo, with AnalyticProperty as the covered type. Its toString label is
   * "Analytic{", without the 2.
   */
  public static class Analytic2 {
    static final v4.l_2[] FIELDS = new v4.l_2[] {
            v4.l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
            v4.l_2.g("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final AnalyticFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Analytic2(String typename, AnalyticFragments fragments) {
      this.typename = x4.h_2.b(typename, "__typename == null");
      this.fragments = x4.h_2.b(fragments, "fragments == null");
    }

    public AnalyticFragments fragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if (this.toStringCache == null)
        this.toStringCache = "Analytic{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.toStringCache;
    }

    public v4.n_2 marshaller() {
      return new v4.n_2() {
        @Override
        public void a(v4.p_2 writer) {
          writer.d(ContentFeedItemSmallLogoDetails.Analytic2.FIELDS[0], ContentFeedItemSmallLogoDetails.Analytic2.this.typename);
          ContentFeedItemSmallLogoDetails.Analytic2.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof Analytic2) {
        Analytic2 that = (Analytic2)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.hashCodeCache = h;
        this.hashCodeComputed = true;
      }
      return this.hashCodeCache;
    }

    public static final class Mapper implements v4.m_2<Analytic2> {
      final ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments.Mapper analyticFragmentsFieldMapper = new ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments.Mapper();

      @Override
      public ContentFeedItemSmallLogoDetails.Analytic2 a(v4.o_2 reader) {
        String typename = reader.b(ContentFeedItemSmallLogoDetails.Analytic2.FIELDS[0]);
        ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments analyticFragments = reader.e(ContentFeedItemSmallLogoDetails.Analytic2.FIELDS[1], new v4.o_2.a_2<ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments>() {
          @Override
          public ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments a(String conditionalType, v4.o_2 reader) {
            return ContentFeedItemSmallLogoDetails.Analytic2.Mapper.this.analyticFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemSmallLogoDetails.Analytic2(typename, analyticFragments);
      }
    }

    /**
     * Holds the single AnalyticProperty fragment, which equals and hashCode treat as non-null.
     */
    public static class AnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = x4.h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty analyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      @Override
      public String toString() {
        if (this.toStringCache == null)
          this.toStringCache = "Fragments{analyticPropertyDetails=" + this.analyticPropertyDetails + "}";
        return this.toStringCache;
      }

      public v4.n_2 marshaller() {
        return new v4.n_2() {
          @Override
          public void a(v4.p_2 writer) {
            AnalyticProperty $analyticPropertyDetails = ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments.this.analyticPropertyDetails;
            if ($analyticPropertyDetails != null) {
              $analyticPropertyDetails.marshaller().a(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof AnalyticFragments) {
          AnalyticFragments that = (AnalyticFragments)o;
          return this.analyticPropertyDetails.equals(that.analyticPropertyDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.analyticPropertyDetails.hashCode();
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      public static final class Mapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsFieldMapper = new AnalyticProperty.Mapper();

        public ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments map(v4.o_2 reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = this.analyticPropertyDetailsFieldMapper.a(reader);
          return new ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments(x4.h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Reads every field in FIELDS order, then builds the item. logo is read through reader.c like
   * the optional urlAction, but the constructor routes it through x4.h_2.b.
   */
  public static final class ContentFeedItemSmallLogoDetailsMapper implements v4.m_2<ContentFeedItemSmallLogoDetails> {
    final ContentFeedItemSmallLogoDetails.Analytic2.Mapper analytic2FieldMapper = new ContentFeedItemSmallLogoDetails.Analytic2.Mapper();

    final ContentFeedItemSmallLogoDetails.UrlAction2.Mapper urlAction2FieldMapper = new ContentFeedItemSmallLogoDetails.UrlAction2.Mapper();

    final ContentFeedItemSmallLogoDetails.Logo.Mapper logoFieldMapper = new ContentFeedItemSmallLogoDetails.Logo.Mapper();

    @Override
    public ContentFeedItemSmallLogoDetails a(v4.o_2 reader) {
      String typename = reader.b(ContentFeedItemSmallLogoDetails.FIELDS[0]);
      // The same cast as in the marshaller, and it depends on FIELDS[1] in the same way.
      String id = (String)reader.g((v4.l_2.c_2)ContentFeedItemSmallLogoDetails.FIELDS[1]);
      // Each list element is read as a nested object and mapped by the shared
      // analytic2FieldMapper.
      List<ContentFeedItemSmallLogoDetails.Analytic2> analytics = reader.d(ContentFeedItemSmallLogoDetails.FIELDS[2], new v4.o_2.c_2<ContentFeedItemSmallLogoDetails.Analytic2>() {
        @Override
        public ContentFeedItemSmallLogoDetails.Analytic2 a(v4.o_2.b_2 listItemReader) {
          return listItemReader.c(new v4.o_2.d_2<ContentFeedItemSmallLogoDetails.Analytic2>() {
            @Override
            public ContentFeedItemSmallLogoDetails.Analytic2 a(v4.o_2 reader) {
              return ContentFeedItemSmallLogoDetails.ContentFeedItemSmallLogoDetailsMapper.this.analytic2FieldMapper.a(reader);
            }
          });
        }
      });
      String title = reader.b(ContentFeedItemSmallLogoDetails.FIELDS[3]);
      String nullableSubtitle = reader.b(ContentFeedItemSmallLogoDetails.FIELDS[4]);
      ContentFeedItemSmallLogoDetails.UrlAction2 urlAction = reader.c(ContentFeedItemSmallLogoDetails.FIELDS[5], new v4.o_2.d_2<ContentFeedItemSmallLogoDetails.UrlAction2>() {
        @Override
        public ContentFeedItemSmallLogoDetails.UrlAction2 a(v4.o_2 reader) {
          return ContentFeedItemSmallLogoDetails.ContentFeedItemSmallLogoDetailsMapper.this.urlAction2FieldMapper.a(reader);
        }
      });
      ContentFeedItemSmallLogoDetails.Logo logo = reader.c(ContentFeedItemSmallLogoDetails.FIELDS[6], new v4.o_2.d_2<ContentFeedItemSmallLogoDetails.Logo>() {
        @Override
        public ContentFeedItemSmallLogoDetails.Logo a(v4.o_2 reader) {
          return ContentFeedItemSmallLogoDetails.ContentFeedItemSmallLogoDetailsMapper.this.logoFieldMapper.a(reader);
        }
      });
      return new ContentFeedItemSmallLogoDetails(typename, id, analytics, title, nullableSubtitle, urlAction, logo);
    }
  }
}
