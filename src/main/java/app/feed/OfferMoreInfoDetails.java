/*
 * Holds an offer's more-info block, a title and an HTML rich-text value with an optional analytic
 * event, and converts it to and from an Apollo response. OfferMoreInfoDetailsMapper reads the four
 * FIELDS entries by index and calls the constructor, which requires all but analyticEvent;
 * marshaller() writes the same entries in the same order. AnalyticEvent pairs a __typename with an
 * AnalyticEventFragments wrapper whose mapper delegates to
 * AnalyticEventDetails.AnalyticEventDetailsMapper. Each value class caches toString and hashCode
 * in volatile fields after first use.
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

public class OfferMoreInfoDetails {
  // Indexed by position in marshaller() and in the mapper, so the order matters.
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename","__typename",null,false,Collections.emptyList()),
      ResponseField.forString("title","title",null,false,Collections.emptyList()),
      ResponseField.forCustomType("html","html",null,false,CustomScalarType.HTMLRICHTEXT, Collections.emptyList()),
      ResponseField.forObject("analyticEvent","analyticEvent",null,true,Collections.emptyList())
  };

  /**
   * Holds the one type name OfferMoreInfo, in a list that rejects changes.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
    "OfferMoreInfo"
  ));

  final String typename;

  final String title;

  /**
   * Read from the custom scalar type HTMLRICHTEXT and stored as a String; never null after
   * construction.
   */
  final String html;

  /**
   * May be null: FIELDS[3] is optional and the constructor stores it without a check.
   */
  final OfferMoreInfoDetails.AnalyticEvent analyticEvent;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Utils.checkNotNull throws a NullPointerException with the given message, so a null html fails
   * with "html == null" before any field is set.
   */
  public OfferMoreInfoDetails(String typename, String title, String html,
      OfferMoreInfoDetails.AnalyticEvent analyticEvent) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.html = Utils.checkNotNull(html, "html == null");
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

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(OfferMoreInfoDetails.FIELDS[0], OfferMoreInfoDetails.this.typename);
        writer.writeString(OfferMoreInfoDetails.FIELDS[1], OfferMoreInfoDetails.this.title);
        // The cast to CustomTypeField holds because FIELDS[2] is built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField)OfferMoreInfoDetails.FIELDS[2], OfferMoreInfoDetails.this.html);
        // A null analyticEvent is written as a null object, avoiding a marshaller() call on null.
        writer.writeObject(OfferMoreInfoDetails.FIELDS[3], OfferMoreInfoDetails.this.analyticEvent!=null?OfferMoreInfoDetails.this.analyticEvent.marshaller():null);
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
      // Only analyticEvent needs a null-safe comparison; the other three were checked non-null by
      // the constructor.
      return this.typename.equals(that.typename)
       && this.title.equals(that.title)
       && this.html.equals(that.html)
       && (this.analyticEvent == null ? that.analyticEvent == null : this.analyticEvent.equals(that.analyticEvent));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as the other classes; a title of "a" mixed into a
    // typename step gives its part as XOR with 97.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.title.hashCode();
      h *= 1000003;
      h ^= this.html.hashCode();
      h *= 1000003;
      // A null analyticEvent adds 0, consistent with equals treating two nulls as equal.
      h ^= (this.analyticEvent == null) ? 0 : this.analyticEvent.hashCode();
      // The hash is stored before the volatile flag is set, so a reader that sees the flag also
      // sees the value.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class OfferMoreInfoDetailsMapper implements ResponseFieldMapper<OfferMoreInfoDetails> {
    /**
     * Created once per OfferMoreInfoDetailsMapper and reused for each read.
     */
    final OfferMoreInfoDetails.AnalyticEvent.AnalyticEventMapper analyticEventMapper = new OfferMoreInfoDetails.AnalyticEvent.AnalyticEventMapper();

    @Override
    public OfferMoreInfoDetails map(ResponseReader reader) {
      final String typename = reader.readString(OfferMoreInfoDetails.FIELDS[0]);
      final String title = reader.readString(OfferMoreInfoDetails.FIELDS[1]);
      // The cast assumes the reader returns a String for the HTMLRICHTEXT entry; any other type
      // would throw a ClassCastException here.
      final String html = (String) reader.readCustomType((ResponseField.CustomTypeField) OfferMoreInfoDetails.FIELDS[2]);
      // Runs analyticEventMapper on the nested object; a null result is passed on to the
      // constructor as is.
      final OfferMoreInfoDetails.AnalyticEvent analyticEvent = reader.readObject(OfferMoreInfoDetails.FIELDS[3], new ResponseReader.ObjectReader<OfferMoreInfoDetails.AnalyticEvent>() {
        @Override
        public OfferMoreInfoDetails.AnalyticEvent read(ResponseReader reader) {
          return analyticEventMapper.map(reader);
        }
      });
      return new OfferMoreInfoDetails(typename, title, html, analyticEvent);
    }
  }
  /**
   * An optional analytic event attached to the offer. FIELDS[1] repeats __typename with ResponseField.g and
   * the type AnalyticEvent, and it is the key used to read the fragment.
   */
  public static class AnalyticEvent {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticEvent"))
    };

    final String typename;

    private final AnalyticEvent.AnalyticEventFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both arguments are required and rejected with a NullPointerException if null.
     */
    public AnalyticEvent(String typename, AnalyticEvent.AnalyticEventFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }


    public AnalyticEvent.AnalyticEventFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(AnalyticEvent.FIELDS[0], AnalyticEvent.this.typename);
          // The fragment's fields are written into the same writer directly after the typename,
          // not as a nested object.
          AnalyticEvent.this.fragments.marshaller().marshal(writer);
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
        // Both fields are non-null by construction, so they are compared without null checks.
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
        // Mixes the fragment's hash in after the typename, with int overflow wrapping.
        h ^= this.fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class AnalyticEventMapper implements ResponseFieldMapper<AnalyticEvent> {
      final AnalyticEvent.AnalyticEventFragments.AnalyticEventFragmentsMapper fragmentsMapper = new AnalyticEvent.AnalyticEventFragments.AnalyticEventFragmentsMapper();

      @Override
      public AnalyticEvent map(ResponseReader reader) {
        final String typename = reader.readString(AnalyticEvent.FIELDS[0]);
        // The reader passes the callback a conditional type string and a reader; the callback
        // forwards both to fragmentsMapper.
        final AnalyticEvent.AnalyticEventFragments fragments = reader.readConditional(AnalyticEvent.FIELDS[1], new ResponseReader.ConditionalTypeReader<AnalyticEvent.AnalyticEventFragments>() {
          @Override
          public AnalyticEvent.AnalyticEventFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        // Throws if the reader yielded a null typename or the fragment mapping returned null.
        return new AnalyticEvent(typename, fragments);
      }
    }
    /**
     * Wraps the AnalyticEventDetails fragment; the constructor makes it required.
     */
    public static class AnalyticEventFragments {
      final AnalyticEventDetails analyticEventDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public AnalyticEventFragments(AnalyticEventDetails analyticEventDetails) {
        // Rejects null with "analyticEventDetails == null".
        this.analyticEventDetails = Utils.checkNotNull(analyticEventDetails, "analyticEventDetails == null");
      }

      public AnalyticEventDetails getAnalyticEventDetails() {
        return this.analyticEventDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (AnalyticEvent.AnalyticEventFragments.this.analyticEventDetails!= null) {
              AnalyticEvent.AnalyticEventFragments.this.analyticEventDetails.marshaller().marshal(writer);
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
          // With a single field the result is 1000003 XOR analyticEventDetails.hashCode().
          h ^= this.analyticEventDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class AnalyticEventFragmentsMapper {
        final AnalyticEventDetails.AnalyticEventDetailsMapper analyticEventDetailsMapper = new AnalyticEventDetails.AnalyticEventDetailsMapper();

        /**
         * conditionalType is not read; each event is mapped as AnalyticEventDetails whatever type
         * string arrives.
         */
        public AnalyticEvent.AnalyticEventFragments map(ResponseReader reader, String conditionalType) {
          AnalyticEventDetails analyticEventDetails = analyticEventDetailsMapper.map(reader);
          // A null from analyticEventDetailsMapper fails here with a named message before reaching
          // the constructor.
          return new AnalyticEvent.AnalyticEventFragments(Utils.checkNotNull(analyticEventDetails, "analyticEventDetails == null"));
        }
      }
    }
  }
}
