/*
 * Maps one GraphQL selection for a small-logo feed item between Apollo's
 * ResponseReader/ResponseWriter and an immutable Java value, with nested value types for its logo,
 * URL action and analytics entries. ContentFeedItemSmallLogoDetailsMapper reads the top-level
 * fields in FIELDS order and delegates each nested object to that type's Mapper, which in turn
 * reads __typename and then a fragment holder. marshaller() walks the same tree in the same order
 * to write it back. Every type caches its toString and hashCode lazily, relying on all fields
 * being final.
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

/**
 * Immutable snapshot of one feed item. Required fields are non-null after construction, while
 * analytics, nullableSubtitle and urlAction may be null, and equals, hashCode and the marshaller
 * all branch on that split.
 */
public class ContentFeedItemSmallLogoDetails {
  /**
   * The marshaller and the mapper both address these entries by index, so reordering this array
   * means updating every FIELDS[n] use. Each entry gives the response name, the schema field name,
   * no arguments, an optional flag and no conditions. The flag is true only for analytics,
   * nullableSubtitle and urlAction; nullableSubtitle is read from the key nullableSubtitle but
   * maps the schema field subtitle.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
          ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
          ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
          ResponseField.forList("analytics", "analytics", null, true, Collections.emptyList()),
          ResponseField.forString("title", "title", null, false, Collections.emptyList()),
          ResponseField.forString("nullableSubtitle", "subtitle", null, true, Collections.emptyList()),
          ResponseField.forObject("urlAction", "urlAction", null, true, Collections.emptyList()),
          ResponseField.forObject("logo", "logo", null, false, Collections.emptyList())
  };

  /**
   * Single concrete type name this selection applies to; the wrapper is unmodifiable, so any
   * attempt to add to it throws UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemSmallLogo"
  ));

  final String typename;

  final String id;

  final List<Analytic2> analytics;

  final String title;

  final String nullableSubtitle;

  final UrlAction2 urlAction;

  final Logo logo;

  /**
   * Filled on the first toString call and reused afterwards; valid only because every field is
   * final.
   */
  private transient volatile String toStringCache;

  /**
   * Holds the computed hash; meaningful only once hashCodeComputed is true.
   */
  private transient volatile int hashCodeCache;

  /**
   * Written after hashCodeCache, so with volatile ordering any thread that sees true also sees the
   * stored hash. Two threads may both compute it, but they store the same value.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Argument order matches the FIELDS order, and the mapper's final call passes values in that
   * order.
   */
  public ContentFeedItemSmallLogoDetails(String typename, String id,
      List<Analytic2> analytics, String title, String nullableSubtitle,
      UrlAction2 urlAction, Logo logo) {
    // Only typename, id, title and logo go through Utils.b. The other three are assigned
    // directly, matching the null-tolerant branches in equals and hashCode.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.analytics = analytics;
    this.title = Utils.checkNotNull(title, "title == null");
    this.nullableSubtitle = nullableSubtitle;
    this.urlAction = urlAction;
    this.logo = Utils.checkNotNull(logo, "logo == null");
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
   * Returns a new marshaller on each call. It reads this instance's fields only when marshal runs,
   * writing them in FIELDS order so the output mirrors what the mapper reads.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(ContentFeedItemSmallLogoDetails.FIELDS[0], ContentFeedItemSmallLogoDetails.this.typename);
        // FIELDS[1] must stay an instance of ResponseField.CustomTypeField, or this cast throws ClassCastException.
        // The mapper makes the same cast.
        writer.writeCustom((ResponseField.CustomTypeField)ContentFeedItemSmallLogoDetails.FIELDS[1], ContentFeedItemSmallLogoDetails.this.id);
        // Each analytics element is written as a nested object through its own marshaller, so a
        // null element would throw at analytic.marshaller().
        writer.writeList(ContentFeedItemSmallLogoDetails.FIELDS[2], ContentFeedItemSmallLogoDetails.this.analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Analytic2 analytic : (List<Analytic2>)items)
              listItemWriter.writeObject(analytic.marshaller());
          }
        });
        writer.writeString(ContentFeedItemSmallLogoDetails.FIELDS[3], ContentFeedItemSmallLogoDetails.this.title);
        writer.writeString(ContentFeedItemSmallLogoDetails.FIELDS[4], ContentFeedItemSmallLogoDetails.this.nullableSubtitle);
        // urlAction is optional, so a null marshaller is passed instead of dereferencing it.
        writer.writeObject(ContentFeedItemSmallLogoDetails.FIELDS[5], (ContentFeedItemSmallLogoDetails.this.urlAction != null) ? ContentFeedItemSmallLogoDetails.this.urlAction.marshaller() : null);
        // logo is dereferenced directly because the constructor guarantees it is non-null.
        writer.writeObject(ContentFeedItemSmallLogoDetails.FIELDS[6], ContentFeedItemSmallLogoDetails.this.logo.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // Builds the string once; later calls return the same instance without touching nested
    // objects' toString again.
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
      // Fields the constructor rejects as null are compared with equals directly. The three
      // optional ones treat two nulls as equal and null versus non-null as unequal, matching the
      // zero hash contribution they get in hashCode.
      return (this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.analytics == null) ? (that.analytics == null) : this.analytics.equals(that.analytics)) && this.title.equals(that.title) && ((this.nullableSubtitle == null) ? (that.nullableSubtitle == null) : this.nullableSubtitle.equals(that.nullableSubtitle)) && ((this.urlAction == null) ? (that.urlAction == null) : this.urlAction.equals(that.urlAction)) && this.logo.equals(that.logo));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes a multiply-xor hash over all seven fields once, then serves it from cache.
    if (!this.hashCodeComputed) {
      int h = 1;
      // Each step multiplies by 1000003, wrapping on int overflow, and then xors in the next
      // field's hash. For example, starting at 1 the first multiply gives 1000003 before
      // typename's hash is mixed in, and a null optional field xors in 0.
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
      this.hashCodeCache = h;
      this.hashCodeComputed = true;
    }
    return this.hashCodeCache;
  }

  /**
   * Wrapper for the required logo object: its __typename plus a fragment holder carrying the image
   * data.
   */
  public static class Logo {
    /**
     * Entry 1 is a fragment spread keyed on __typename with the single type condition "Image"; the
     * mapper passes it to readConditional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("Image"))
    };

    final String typename;

    /**
     * Never null after construction, since the constructor rejects null.
     */
    private final LogoFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Logo(String typename, LogoFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedItemSmallLogoDetails.Logo.FIELDS[0], ContentFeedItemSmallLogoDetails.Logo.this.typename);
          // The fragment marshaller writes into the same writer, so the image fields land in the
          // logo object beside __typename rather than under a nested key.
          ContentFeedItemSmallLogoDetails.Logo.this.fragments.marshaller().marshal(writer);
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

    /**
     * Reads __typename first and then the fragment, and reuses one LogoFragments.Mapper instance
     * for every call.
     */
    public static final class Mapper implements ResponseFieldMapper<Logo> {
      final ContentFeedItemSmallLogoDetails.Logo.LogoFragments.Mapper logoFragmentsFieldMapper = new ContentFeedItemSmallLogoDetails.Logo.LogoFragments.Mapper();

      @Override
      public ContentFeedItemSmallLogoDetails.Logo map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedItemSmallLogoDetails.Logo.FIELDS[0]);
        // The callback hands the reader to LogoFragments.Mapper. If readConditional yields null
        // instead, the Logo constructor fails on "fragments == null".
        ContentFeedItemSmallLogoDetails.Logo.LogoFragments logoFragments = reader.readConditional(ContentFeedItemSmallLogoDetails.Logo.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemSmallLogoDetails.Logo.LogoFragments>() {
          @Override
          public ContentFeedItemSmallLogoDetails.Logo.LogoFragments read(String conditionalType, ResponseReader reader) {
            return ContentFeedItemSmallLogoDetails.Logo.Mapper.this.logoFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemSmallLogoDetails.Logo(typename, logoFragments);
      }
    }

    /**
     * Holds the single fragment spread on a logo; equality and hashing depend only on
     * imageDetails.
     */
    public static class LogoFragments {
      final ImageDetails imageDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public LogoFragments(ImageDetails imageDetails) {
        this.imageDetails = Utils.checkNotNull(imageDetails, "imageDetails == null");
      }

      public ImageDetails imageDetails() {
        return this.imageDetails;
      }

      @Override
      public String toString() {
        if (this.toStringCache == null)
          this.toStringCache = "Fragments{imageDetails=" + this.imageDetails + "}";
        return this.toStringCache;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            ImageDetails $imageDetails = ContentFeedItemSmallLogoDetails.Logo.LogoFragments.this.imageDetails;
            if ($imageDetails != null) {
              $imageDetails.marshaller().marshal(writer);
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
          // With one field the hash is 1 * 1000003 ^ imageDetails.hashCode(); for example, an
          // image hash of 0 gives 1000003.
          h ^= this.imageDetails.hashCode();
          this.hashCodeCache = h;
          this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
      }

      public static final class Mapper {
        final ImageDetails.ImageDetailsMapper imageDetailsFieldMapper = new ImageDetails.ImageDetailsMapper();

        /**
         * conditionalType is not consulted: the image fields are always read from the given
         * reader.
         */
        public ContentFeedItemSmallLogoDetails.Logo.LogoFragments map(ResponseReader reader, String conditionalType) {
          ImageDetails imageDetails = this.imageDetailsFieldMapper.map(reader);
          // A null result from the image mapper fails here with "imageDetails == null" before
          // construction.
          return new ContentFeedItemSmallLogoDetails.Logo.LogoFragments(Utils.checkNotNull(imageDetails, "imageDetails == null"));
        }
      }
    }
  }

  /**
   * Optional URL action wrapper, built the same way as Logo. Here the fragment's type condition is
   * "URLAction" and the payload is UrlActionDetails.
   */
  public static class UrlAction2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("URLAction"))
    };

    final String typename;

    private final UrlActionFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public UrlAction2(String typename, UrlActionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedItemSmallLogoDetails.UrlAction2.FIELDS[0], ContentFeedItemSmallLogoDetails.UrlAction2.this.typename);
          // Fragment fields are written into this same writer, so they sit beside __typename in
          // the urlAction object.
          ContentFeedItemSmallLogoDetails.UrlAction2.this.fragments.marshaller().marshal(writer);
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

    public static final class Mapper implements ResponseFieldMapper<UrlAction2> {
      final ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments.Mapper urlActionFragmentsFieldMapper = new ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments.Mapper();

      @Override
      public ContentFeedItemSmallLogoDetails.UrlAction2 map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedItemSmallLogoDetails.UrlAction2.FIELDS[0]);
        // If the conditional read yields null, the UrlAction2 constructor rejects it with
        // "fragments == null".
        ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments urlActionFragments = reader.readConditional(ContentFeedItemSmallLogoDetails.UrlAction2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments>() {
          @Override
          public ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments read(String conditionalType, ResponseReader reader) {
            return ContentFeedItemSmallLogoDetails.UrlAction2.Mapper.this.urlActionFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemSmallLogoDetails.UrlAction2(typename, urlActionFragments);
      }
    }

    /**
     * Carries the URL action fragment; its equals and hashCode depend only on urlActionDetails.
     */
    public static class UrlActionFragments {
      final UrlActionDetails urlActionDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public UrlActionFragments(UrlActionDetails urlActionDetails) {
        this.urlActionDetails = Utils.checkNotNull(urlActionDetails, "urlActionDetails == null");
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            UrlActionDetails $urlActionDetails = ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments.this.urlActionDetails;
            if ($urlActionDetails != null) {
              $urlActionDetails.marshaller().marshal(writer);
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
        final UrlActionDetails.UrlActionDetailsMapper urlActionDetailsFieldMapper = new UrlActionDetails.UrlActionDetailsMapper();

        public ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments map(ResponseReader reader, String conditionalType) {
          // conditionalType is ignored, and a null result from UrlActionDetailsMapper fails with
          // "urlActionDetails == null".
          UrlActionDetails urlActionDetails = this.urlActionDetailsFieldMapper.map(reader);
          return new ContentFeedItemSmallLogoDetails.UrlAction2.UrlActionFragments(Utils.checkNotNull(urlActionDetails, "urlActionDetails == null"));
        }
      }
    }
  }

  /**
   * One element of the analytics list, built the same way as Logo with type condition
   * "AnalyticProperty". Each list item becomes its own Analytic2.
   */
  public static class Analytic2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final AnalyticFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required, so a list element read without its fragment fails here.
     */
    public Analytic2(String typename, AnalyticFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedItemSmallLogoDetails.Analytic2.FIELDS[0], ContentFeedItemSmallLogoDetails.Analytic2.this.typename);
          ContentFeedItemSmallLogoDetails.Analytic2.this.fragments.marshaller().marshal(writer);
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

    public static final class Mapper implements ResponseFieldMapper<Analytic2> {
      final ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments.Mapper analyticFragmentsFieldMapper = new ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments.Mapper();

      @Override
      public ContentFeedItemSmallLogoDetails.Analytic2 map(ResponseReader reader) {
        String typename = reader.readString(ContentFeedItemSmallLogoDetails.Analytic2.FIELDS[0]);
        // The fragment callback is invoked through readConditional; its result must be non-null or
        // the constructor below throws.
        ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments analyticFragments = reader.readConditional(ContentFeedItemSmallLogoDetails.Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments>() {
          @Override
          public ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments read(String conditionalType, ResponseReader reader) {
            return ContentFeedItemSmallLogoDetails.Analytic2.Mapper.this.analyticFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemSmallLogoDetails.Analytic2(typename, analyticFragments);
      }
    }

    /**
     * Holds the analytics fragment; two holders are equal exactly when their AnalyticProperty
     * values are equal.
     */
    public static class AnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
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

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            AnalyticProperty $analyticPropertyDetails = ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments.this.analyticPropertyDetails;
            if ($analyticPropertyDetails != null) {
              $analyticPropertyDetails.marshaller().marshal(writer);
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

        public ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments map(ResponseReader reader, String conditionalType) {
          // The fragment is always read as AnalyticProperty regardless of conditionalType, and a
          // null result fails with "analyticPropertyDetails == null".
          AnalyticProperty analyticPropertyDetails = this.analyticPropertyDetailsFieldMapper.map(reader);
          return new ContentFeedItemSmallLogoDetails.Analytic2.AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }
  }

  /**
   * Reads every field in FIELDS order, then builds the item. logo is read through reader.c like
   * the optional urlAction, but the constructor routes it through Utils.b.
   */
  public static final class ContentFeedItemSmallLogoDetailsMapper implements ResponseFieldMapper<ContentFeedItemSmallLogoDetails> {
    /**
     * Nested mappers are created once per top-level mapper and reused for every object or list
     * element it reads.
     */
    final ContentFeedItemSmallLogoDetails.Analytic2.Mapper analytic2FieldMapper = new ContentFeedItemSmallLogoDetails.Analytic2.Mapper();

    final ContentFeedItemSmallLogoDetails.UrlAction2.Mapper urlAction2FieldMapper = new ContentFeedItemSmallLogoDetails.UrlAction2.Mapper();

    final ContentFeedItemSmallLogoDetails.Logo.Mapper logoFieldMapper = new ContentFeedItemSmallLogoDetails.Logo.Mapper();

    @Override
    public ContentFeedItemSmallLogoDetails map(ResponseReader reader) {
      // Reads follow FIELDS order, the same order the marshaller writes.
      String typename = reader.readString(ContentFeedItemSmallLogoDetails.FIELDS[0]);
      // readCustomType returns the scalar value as Object; it is cast to String, so the adapter
      // registered for the ID scalar must produce a String or a ClassCastException follows.
      String id = (String)reader.readCustomType((ResponseField.CustomTypeField)ContentFeedItemSmallLogoDetails.FIELDS[1]);
      // Each list item is read as a nested object and mapped by the shared Analytic2.Mapper.
      List<ContentFeedItemSmallLogoDetails.Analytic2> analytics = reader.readList(ContentFeedItemSmallLogoDetails.FIELDS[2], new ResponseReader.ListReader<ContentFeedItemSmallLogoDetails.Analytic2>() {
        @Override
        public ContentFeedItemSmallLogoDetails.Analytic2 read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedItemSmallLogoDetails.Analytic2>() {
            @Override
            public ContentFeedItemSmallLogoDetails.Analytic2 read(ResponseReader reader) {
              return ContentFeedItemSmallLogoDetails.ContentFeedItemSmallLogoDetailsMapper.this.analytic2FieldMapper.map(reader);
            }
          });
        }
      });
      String title = reader.readString(ContentFeedItemSmallLogoDetails.FIELDS[3]);
      String nullableSubtitle = reader.readString(ContentFeedItemSmallLogoDetails.FIELDS[4]);
      // urlAction is declared optional, and the constructor accepts null for it.
      ContentFeedItemSmallLogoDetails.UrlAction2 urlAction = reader.readObject(ContentFeedItemSmallLogoDetails.FIELDS[5], new ResponseReader.ObjectReader<ContentFeedItemSmallLogoDetails.UrlAction2>() {
        @Override
        public ContentFeedItemSmallLogoDetails.UrlAction2 read(ResponseReader reader) {
          return ContentFeedItemSmallLogoDetails.ContentFeedItemSmallLogoDetailsMapper.this.urlAction2FieldMapper.map(reader);
        }
      });
      // logo is declared required; a null result here makes the constructor fail with "logo ==
      // null".
      ContentFeedItemSmallLogoDetails.Logo logo = reader.readObject(ContentFeedItemSmallLogoDetails.FIELDS[6], new ResponseReader.ObjectReader<ContentFeedItemSmallLogoDetails.Logo>() {
        @Override
        public ContentFeedItemSmallLogoDetails.Logo read(ResponseReader reader) {
          return ContentFeedItemSmallLogoDetails.ContentFeedItemSmallLogoDetailsMapper.this.logoFieldMapper.map(reader);
        }
      });
      // Required values that came back null surface as exceptions from the constructor's checks,
      // not from the reads above.
      return new ContentFeedItemSmallLogoDetails(typename, id, analytics, title, nullableSubtitle, urlAction, logo);
    }
  }
}
