package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import dosh.schema.model.authed.type.CustomType;
import v4.l_2;
import v4.m_2;
import v4.n_2;
import v4.o_2;
import v4.p_2;
import x4.h_2;

/**
 * Value object for an offer's more-info block. Its fields are final, so the cached toString and
 * hashCode stay valid for the object's lifetime.
 */
public class OfferMoreInfoDetails {
  // Indexed by position in marshaller() and in the mapper, so the order matters.
  static final l_2[] FIELDS = {
      l_2.l("__typename","__typename",null,false,Collections.emptyList()),
      l_2.l("title","title",null,false,Collections.emptyList()),
      l_2.e("html","html",null,false,CustomType.HTMLRICHTEXT, Collections.emptyList()),
      l_2.k("analyticEvent","analyticEvent",null,true,Collections.emptyList())
  };

  /**
   * The single listed name is OfferMoreInfo, which differs from this class's name. The list is
   * unmodifiable because it is shared.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
    "OfferMoreInfo"
  ));

  final String typename;

  final String title;

  final String html;

  final OfferMoreInfoDetails.AnalyticEvent analyticEvent;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Only analyticEvent may be null. equals and hashCode dereference title, html and typename
   * directly.
   */
  public OfferMoreInfoDetails(String typename, String title, String html,
      OfferMoreInfoDetails.AnalyticEvent analyticEvent) {
    this.typename = h_2.b(typename, "__typename == null");
    this.title = h_2.b(title, "title == null");
    this.html = h_2.b(html, "html == null");
    this.analyticEvent = analyticEvent;
  }


  public String getTitle() {
    return this.title;
  }


  public String getHtml() {
    return this.html;
  }


  public OfferMoreInfoDetails.AnalyticEvent getAnalyticEvent() {
    return this.analyticEvent;
  }

  public n_2 marshaller() {
    return new n_2() {
      @Override
      public void a(p_2 writer) {
        writer.d(OfferMoreInfoDetails.FIELDS[0], OfferMoreInfoDetails.this.typename);
        writer.d(OfferMoreInfoDetails.FIELDS[1], OfferMoreInfoDetails.this.title);
        writer.g((l_2.c_2)OfferMoreInfoDetails.FIELDS[2], OfferMoreInfoDetails.this.html);
        // A missing analyticEvent is written as null, not as a marshaller.
        writer.f(OfferMoreInfoDetails.FIELDS[3], OfferMoreInfoDetails.this.analyticEvent!=null?OfferMoreInfoDetails.this.analyticEvent.marshaller():null);
      }
    };
  }

  @Override
  public String toString() {
    if (this.cachedToString == null) {
      StringBuilder b = new StringBuilder();
      b.append("OfferMoreInfoDetails{");
      b.append("__typename=")
          .append(this.typename)
          .append(", ");
      b.append("title=")
          .append(this.title)
          .append(", ");
      b.append("html=")
          .append(this.html)
          .append(", ");
      b.append("analyticEvent=")
          .append(this.analyticEvent);
      b.append("}");
      this.cachedToString = b.toString();
    }
    return this.cachedToString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OfferMoreInfoDetails) {
      OfferMoreInfoDetails that = (OfferMoreInfoDetails) o;
      return this.typename.equals(that.typename)
       && this.title.equals(that.title)
       && this.html.equals(that.html)
       && (this.analyticEvent == null ? that.analyticEvent == null : this.analyticEvent.equals(that.analyticEvent));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed as in the other classes: for example, the first step gives h = 1000003 ^
    // typename.hashCode(). A null analyticEvent contributes 0 to its step.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.title.hashCode();
      h *= 1000003;
      h ^= this.html.hashCode();
      h *= 1000003;
      h ^= (this.analyticEvent == null) ? 0 : this.analyticEvent.hashCode();
      // The hash is stored before the volatile flag is set, so any thread that reads the flag as
      // true sees the hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class OfferMoreInfoDetailsMapper implements m_2<OfferMoreInfoDetails> {
    final OfferMoreInfoDetails.AnalyticEvent.AnalyticEventMapper analyticEventMapper = new OfferMoreInfoDetails.AnalyticEvent.AnalyticEventMapper();

    @Override
    public OfferMoreInfoDetails a(o_2 reader) {
      final String typename = reader.b(OfferMoreInfoDetails.FIELDS[0]);
      final String title = reader.b(OfferMoreInfoDetails.FIELDS[1]);
      // The String cast throws ClassCastException if the reader returns another type for the
      // HTMLRICHTEXT scalar.
      final String html = (String) reader.g((l_2.c_2) OfferMoreInfoDetails.FIELDS[2]);
      final OfferMoreInfoDetails.AnalyticEvent analyticEvent = reader.c(OfferMoreInfoDetails.FIELDS[3], new o_2.d_2<OfferMoreInfoDetails.AnalyticEvent>() {
        @Override
        public OfferMoreInfoDetails.AnalyticEvent a(o_2 reader) {
          return analyticEventMapper.a(reader);
        }
      });
      return new OfferMoreInfoDetails(typename, title, html, analyticEvent);
    }
  }
  /**
   * An optional analytic event attached to the offer. FIELDS[1] repeats __typename with l_2.g and
   * the type AnalyticEvent, and it is the key used to read the fragment.
   */
  public static class AnalyticEvent {
    static final l_2[] FIELDS = {
        l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
        l_2.g("__typename", "__typename", Arrays.asList("AnalyticEvent"))
    };

    final String typename;

    private final AnalyticEvent.AnalyticEventFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AnalyticEvent(String typename, AnalyticEvent.AnalyticEventFragments fragments) {
      this.typename = h_2.b(typename, "__typename == null");
      this.fragments = h_2.b(fragments, "fragments == null");
    }


    public AnalyticEvent.AnalyticEventFragments getFragments() {
      return this.fragments;
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void a(p_2 writer) {
          writer.d(AnalyticEvent.FIELDS[0], AnalyticEvent.this.typename);
          // The fragment writes its fields into the same writer, at the same level as __typename.
          AnalyticEvent.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        StringBuilder b = new StringBuilder();
        b.append("AnalyticEvent{");
        b.append("__typename=")
            .append(this.typename)
            .append(", ");
        b.append("fragments=")
            .append(this.fragments);
        b.append("}");
        this.cachedToString = b.toString();
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AnalyticEvent) {
        AnalyticEvent that = (AnalyticEvent) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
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
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class AnalyticEventMapper implements m_2<AnalyticEvent> {
      final AnalyticEvent.AnalyticEventFragments.AnalyticEventFragmentsMapper fragmentsMapper = new AnalyticEvent.AnalyticEventFragments.AnalyticEventFragmentsMapper();

      @Override
      public AnalyticEvent a(o_2 reader) {
        final String typename = reader.b(AnalyticEvent.FIELDS[0]);
        final AnalyticEvent.AnalyticEventFragments fragments = reader.e(AnalyticEvent.FIELDS[1], new o_2.a_2<AnalyticEvent.AnalyticEventFragments>() {
          @Override
          public AnalyticEvent.AnalyticEventFragments a(String conditionalType, o_2 reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new AnalyticEvent(typename, fragments);
      }
    }
    public static class AnalyticEventFragments {
      final AnalyticEventDetails analyticEventDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public AnalyticEventFragments(AnalyticEventDetails analyticEventDetails) {
        this.analyticEventDetails = h_2.b(analyticEventDetails, "analyticEventDetails == null");
      }

      public AnalyticEventDetails getAnalyticEventDetails() {
        return this.analyticEventDetails;
      }

      public n_2 marshaller() {
        return new n_2() {
          @Override
          public void a(p_2 writer) {
            if (AnalyticEvent.AnalyticEventFragments.this.analyticEventDetails!= null) {
              AnalyticEvent.AnalyticEventFragments.this.analyticEventDetails.marshaller().a(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          StringBuilder b = new StringBuilder();
          b.append("Fragments{");
          b.append("analyticEventDetails=")
              .append(this.analyticEventDetails);
          b.append("}");
          this.cachedToString = b.toString();
        }
        return this.cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof AnalyticEvent.AnalyticEventFragments) {
          AnalyticEvent.AnalyticEventFragments that = (AnalyticEvent.AnalyticEventFragments) o;
          return this.analyticEventDetails.equals(that.analyticEventDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.analyticEventDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class AnalyticEventFragmentsMapper {
        final AnalyticEventDetails.AnalyticEventDetailsMapper analyticEventDetailsMapper = new AnalyticEventDetails.AnalyticEventDetailsMapper();

        /**
         * conditionalType is unused. The event is always mapped as AnalyticEventDetails.
         */
        public AnalyticEvent.AnalyticEventFragments map(o_2 reader, String conditionalType) {
          AnalyticEventDetails analyticEventDetails = analyticEventDetailsMapper.a(reader);
          return new AnalyticEvent.AnalyticEventFragments(h_2.b(analyticEventDetails, "analyticEventDetails == null"));
        }
      }
    }
  }
}
