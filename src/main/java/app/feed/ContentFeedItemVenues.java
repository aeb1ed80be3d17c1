/*
 * Holds one venues feed item read from a GraphQL response and can write it back out through the
 * Apollo response API. ContentFeedItemVenuesMapper reads the nine entries of fields by index and
 * passes the values to the constructor, which rejects nulls for all but analytics and
 * showVenuesOnMap. marshaller() writes the same entries in the same index order, so a reordering
 * in fields has to be matched in both places. The nested Analytic2 and Item2 each pair a
 * __typename with a fragment wrapper whose mapper delegates to AnalyticProperty.Mapper or
 * VenueDetails.VenueDetailsMapper, while ShowVenuesOnMap holds three plain strings. Every class
 * here except the mappers caches its toString and hashCode in volatile fields after the first
 * call.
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

public class ContentFeedItemVenues {
  // Indexed by position in marshaller() and in the mapper, so the order matters.
  static final ResponseField[] fields = {
      ResponseField.forString("__typename","__typename",null,false,Collections.emptyList()),
      ResponseField.forCustomType("id","id",null,false,CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forList("analytics","analytics",null,true,Collections.emptyList()),
      ResponseField.forList("items","venues",null,false,Collections.emptyList()),
      ResponseField.forString("loadMoreTitle","loadMoreTitle",null,false,Collections.emptyList()),
      ResponseField.forBoolean("showSupportedCardTypes","showSupportedCardTypes",null,false,Collections.emptyList()),
      ResponseField.forObject("showVenuesOnMap","showVenuesOnMap",null,true,Collections.emptyList()),
      ResponseField.forCustomType("offerId","offerId",null,false,CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forString("offerName","offerName",null,false,Collections.emptyList())
  };

  /**
   * Holds the one type name ContentFeedItemVenues; the unmodifiable wrapper makes add or set calls
   * on it throw UnsupportedOperationException.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemVenues"
  ));


  final String typename;


  final String id;


  /**
   * May be null: fields[2] is declared optional and the constructor stores it without a check, so
   * equals, hashCode and the marshaller each test it for null.
   */
  final List<ContentFeedItemVenues.Analytic2> analytics;


  /**
   * Never null after construction; fields[3] reads the response key items, which is an alias for
   * the schema field venues.
   */
  final List<ContentFeedItemVenues.Item2> items;


  final String loadMoreTitle;


  /**
   * A primitive, so a missing value cannot be stored as null; the reader's readBoolean result is
   * unboxed by the mapper.
   */
  final boolean showSupportedCardTypes;


  /**
   * May be null, like analytics; fields[6] is the optional object entry.
   */
  final ContentFeedItemVenues.ShowVenuesOnMap showVenuesOnMap;


  final String offerId;


  final String offerName;

  /**
   * Built on the first toString call and reused; volatile so a string stored by one thread is seen
   * whole by others.
   */
  private transient volatile String cachedToString;

  /**
   * Paired with hashCodeComputed below, because a computed hash of 0 could not be told apart from
   * an unset value.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Utils.checkNotNull throws a NullPointerException carrying the given message, so a null offerId
   * fails with "offerId == null" and no object is built.
   */
  public ContentFeedItemVenues(String typename, String id, List<ContentFeedItemVenues.Analytic2> analytics,
      List<ContentFeedItemVenues.Item2> items, String loadMoreTitle, boolean showSupportedCardTypes,
      ContentFeedItemVenues.ShowVenuesOnMap showVenuesOnMap, String offerId, String offerName) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    // Stored as passed, including null, with no copy made here.
    this.analytics = analytics;
    this.items = Utils.checkNotNull(items, "items == null");
    this.loadMoreTitle = Utils.checkNotNull(loadMoreTitle, "loadMoreTitle == null");
    this.showSupportedCardTypes = showSupportedCardTypes;
    this.showVenuesOnMap = showVenuesOnMap;
    this.offerId = Utils.checkNotNull(offerId, "offerId == null");
    this.offerName = Utils.checkNotNull(offerName, "offerName == null");
  }


  public String getId() {
    return this.id;
  }


  public List<ContentFeedItemVenues.Analytic2> getAnalytics() {
    return this.analytics;
  }


  public List<ContentFeedItemVenues.Item2> getItems() {
    return this.items;
  }


  public String getLoadMoreTitle() {
    return this.loadMoreTitle;
  }


  public boolean isShowSupportedCardTypes() {
    return this.showSupportedCardTypes;
  }


  public String getOfferId() {
    return this.offerId;
  }


  public String getOfferName() {
    return this.offerName;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes indexes 0 to 8 in order, the same order the mapper reads them.
        writer.writeString(ContentFeedItemVenues.fields[0], ContentFeedItemVenues.this.typename);
        // The cast is needed because writeCustom takes a CustomTypeField; it holds because
        // fields[1] is built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField)ContentFeedItemVenues.fields[1], ContentFeedItemVenues.this.id);
        // Passes analytics even when null; the ListWriter turns each element into that element's
        // own marshaller.
        writer.writeList(ContentFeedItemVenues.fields[2], ContentFeedItemVenues.this.analytics, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // The ListWriter receives a raw List, so each element is cast back to Analytic2 before
            // its marshaller is taken.
            for (Object aProduct:items) {
              listItemWriter.writeObject(((ContentFeedItemVenues.Analytic2)aProduct).marshaller());
            }
          }
        });
        writer.writeList(ContentFeedItemVenues.fields[3], ContentFeedItemVenues.this.items, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object aProduct:items) {
              listItemWriter.writeObject(((ContentFeedItemVenues.Item2)aProduct).marshaller());
            }
          }
        });
        writer.writeString(ContentFeedItemVenues.fields[4], ContentFeedItemVenues.this.loadMoreTitle);
        writer.writeBoolean(ContentFeedItemVenues.fields[5], ContentFeedItemVenues.this.showSupportedCardTypes);
        // A null showVenuesOnMap is written as a null object instead of calling marshaller() on
        // null.
        writer.writeObject(ContentFeedItemVenues.fields[6], ContentFeedItemVenues.this.showVenuesOnMap!=null?ContentFeedItemVenues.this.showVenuesOnMap.marshaller():null);
        writer.writeCustom((ResponseField.CustomTypeField)ContentFeedItemVenues.fields[7], ContentFeedItemVenues.this.offerId);
        writer.writeString(ContentFeedItemVenues.fields[8], ContentFeedItemVenues.this.offerName);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads may both see null and build the string; both results are equal, so the race only
    // costs duplicate work.
    if (this.cachedToString == null) {
      StringBuilder b = new StringBuilder();
      b.append("ContentFeedItemVenues{");
      b.append("__typename=")
          .append(this.typename)
          .append(", ");
      b.append("id=")
          .append(this.id)
          .append(", ");
      b.append("analytics=")
          .append(this.analytics)
          .append(", ");
      b.append("items=")
          .append(this.items)
          .append(", ");
      b.append("loadMoreTitle=")
          .append(this.loadMoreTitle)
          .append(", ");
      b.append("showSupportedCardTypes=")
          .append(this.showSupportedCardTypes)
          .append(", ");
      b.append("showVenuesOnMap=")
          .append(this.showVenuesOnMap)
          .append(", ");
      b.append("offerId=")
          .append(this.offerId)
          .append(", ");
      b.append("offerName=")
          .append(this.offerName);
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
    if (o instanceof ContentFeedItemVenues) {
      ContentFeedItemVenues that = (ContentFeedItemVenues) o;
      // Only analytics and showVenuesOnMap need null-safe comparison; the other reference fields
      // are dereferenced directly because the constructor refused null for them.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.analytics == null ? that.analytics == null : this.analytics.equals(that.analytics))
       && this.items.equals(that.items)
       && this.loadMoreTitle.equals(that.loadMoreTitle)
       && this.showSupportedCardTypes == that.showSupportedCardTypes
       && (this.showVenuesOnMap == null ? that.showVenuesOnMap == null : this.showVenuesOnMap.equals(that.showVenuesOnMap))
       && this.offerId.equals(that.offerId)
       && this.offerName.equals(that.offerName);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in the
    // field's hash, letting int overflow wrap; for example a typename "a" gives 1000003 ^ 97 =
    // 999970 after the first step.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      // A null analytics contributes 0 to the hash, matching equals, which treats two nulls as
      // equal.
      h ^= (this.analytics == null) ? 0 : this.analytics.hashCode();
      h *= 1000003;
      h ^= this.items.hashCode();
      h *= 1000003;
      h ^= this.loadMoreTitle.hashCode();
      h *= 1000003;
      // Uses Boolean's hash, 1231 for true and 1237 for false, so the flag changes the result
      // either way.
      h ^= Boolean.valueOf(this.showSupportedCardTypes).hashCode();
      h *= 1000003;
      h ^= (this.showVenuesOnMap == null) ? 0 : this.showVenuesOnMap.hashCode();
      h *= 1000003;
      h ^= this.offerId.hashCode();
      h *= 1000003;
      h ^= this.offerName.hashCode();
      // The hash is stored before the flag is set; since both are volatile, a thread that reads
      // hashCodeComputed as true also sees the stored hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class ContentFeedItemVenuesMapper implements ResponseFieldMapper<ContentFeedItemVenues> {
    /**
     * The three nested mappers are created once per ContentFeedItemVenuesMapper and reused for
     * every list element and object it reads.
     */
    final ContentFeedItemVenues.Analytic2.AnalyticMapper analyticMapper = new ContentFeedItemVenues.Analytic2.AnalyticMapper();

    final ContentFeedItemVenues.Item2.ItemMapper itemMapper = new ContentFeedItemVenues.Item2.ItemMapper();

    final ContentFeedItemVenues.ShowVenuesOnMap.Mapper showVenuesOnMapMapper = new ContentFeedItemVenues.ShowVenuesOnMap.Mapper();

    @Override
    public ContentFeedItemVenues map(ResponseReader reader) {
      // Reads in the same index order the marshaller writes. The id and offerId casts to String
      // assume the reader returns a String for these CustomScalarType.ID entries.
      final String typename = reader.readString(ContentFeedItemVenues.fields[0]);
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) ContentFeedItemVenues.fields[1]);
      // Each list element is read as an object and handed to analyticMapper with a reader scoped
      // to that element.
      final List<ContentFeedItemVenues.Analytic2> analytics = reader.readList(ContentFeedItemVenues.fields[2], new ResponseReader.ListReader<ContentFeedItemVenues.Analytic2>() {
        @Override
        public ContentFeedItemVenues.Analytic2 read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedItemVenues.Analytic2>() {
            @Override
            public ContentFeedItemVenues.Analytic2 read(ResponseReader reader) {
              return analyticMapper.map(reader);
            }
          });
        }
      });
      // Same pattern as analytics, but items is required, so the constructor rejects a null list.
      final List<ContentFeedItemVenues.Item2> items = reader.readList(ContentFeedItemVenues.fields[3], new ResponseReader.ListReader<ContentFeedItemVenues.Item2>() {
        @Override
        public ContentFeedItemVenues.Item2 read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ContentFeedItemVenues.Item2>() {
            @Override
            public ContentFeedItemVenues.Item2 read(ResponseReader reader) {
              return itemMapper.map(reader);
            }
          });
        }
      });
      final String loadMoreTitle = reader.readString(ContentFeedItemVenues.fields[4]);
      final boolean showSupportedCardTypes = reader.readBoolean(ContentFeedItemVenues.fields[5]);
      // The callback runs through showVenuesOnMapMapper; whatever readObject returns, including
      // null, is passed on unchanged.
      final ContentFeedItemVenues.ShowVenuesOnMap showVenuesOnMap = reader.readObject(ContentFeedItemVenues.fields[6], new ResponseReader.ObjectReader<ContentFeedItemVenues.ShowVenuesOnMap>() {
        @Override
        public ContentFeedItemVenues.ShowVenuesOnMap read(ResponseReader reader) {
          return showVenuesOnMapMapper.map(reader);
        }
      });
      final String offerId = (String) reader.readCustomType((ResponseField.CustomTypeField) ContentFeedItemVenues.fields[7]);
      final String offerName = reader.readString(ContentFeedItemVenues.fields[8]);
      // analytics and showVenuesOnMap are passed on as read, including null. The other values go
      // through the constructor's Utils.b calls.
      return new ContentFeedItemVenues(typename, id, analytics, items, loadMoreTitle, showSupportedCardTypes, showVenuesOnMap, offerId, offerName);
    }
  }
  /**
   * A required-field sub-object: the constructor rejects null for all three strings, so its equals
   * and hashCode dereference them directly.
   */
  public static class ShowVenuesOnMap {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("title", "title", null, false, Collections.emptyList()),
        ResponseField.forString("mapPinItemName", "mapPinItemName", null, false, Collections.emptyList())
    };

    final String typename;

    final String title;

    final String mapPinItemName;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ShowVenuesOnMap(String typename, String title, String mapPinItemName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.mapPinItemName = Utils.checkNotNull(mapPinItemName, "mapPinItemName == null");
    }

    /**
     * Writes FIELDS[0] to FIELDS[2] in the order Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[0], ContentFeedItemVenues.ShowVenuesOnMap.this.typename);
          writer.writeString(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[1], ContentFeedItemVenues.ShowVenuesOnMap.this.title);
          writer.writeString(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[2], ContentFeedItemVenues.ShowVenuesOnMap.this.mapPinItemName);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        StringBuilder b = new StringBuilder();
        b.append("ShowVenuesOnMap{");
        b.append("__typename=")
            .append(this.typename)
            .append(", ");
        b.append("title=")
            .append(this.title)
            .append(", ");
        b.append("mapPinItemName=")
            .append(this.mapPinItemName);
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
      if (o instanceof ContentFeedItemVenues.ShowVenuesOnMap) {
        ContentFeedItemVenues.ShowVenuesOnMap that = (ContentFeedItemVenues.ShowVenuesOnMap) o;
        return this.typename.equals(that.typename)
         && this.title.equals(that.title)
         && this.mapPinItemName.equals(that.mapPinItemName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the outer class: with typename "a" the first step gives 1000003 ^ 97 =
      // 999970, which is then multiplied by 1000003 before title is mixed in.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.mapPinItemName.hashCode();
        // Stored before the flag for the same visibility reason as in the outer hashCode.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ContentFeedItemVenues.ShowVenuesOnMap> {
      @Override
      public ContentFeedItemVenues.ShowVenuesOnMap map(ResponseReader reader) {
        // Reads FIELDS[0] to FIELDS[2] by index; a null from the reader for any of them makes the
        // constructor throw.
        final String typename = reader.readString(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[0]);
        final String title = reader.readString(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[1]);
        final String mapPinItemName = reader.readString(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[2]);
        return new ContentFeedItemVenues.ShowVenuesOnMap(typename, title, mapPinItemName);
      }
    }
  }
  /**
   * A venue entry made of its typename plus a fragment. FIELDS[1] repeats the name __typename,
   * built with ResponseField.g and the single type Venue, and it is read only as the key for the fragment.
   */
  public static class Item2 {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Venue"))
    };

    final String typename;

    private final ContentFeedItemVenues.Item2.ItemFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Item2(String typename, ContentFeedItemVenues.Item2.ItemFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Fragments are required; a null here throws with "fragments == null".
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemVenues.Item2.ItemFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedItemVenues.Item2.FIELDS[0], ContentFeedItemVenues.Item2.this.typename);
          // The fragment writes into the same writer right after the typename, so its fields go
          // into this item's object rather than into a nested object.
          ContentFeedItemVenues.Item2.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        StringBuilder b = new StringBuilder();
        // The prefix is Item{ rather than the class name Item2.
        b.append("Item{");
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
      if (o instanceof ContentFeedItemVenues.Item2) {
        ContentFeedItemVenues.Item2 that = (ContentFeedItemVenues.Item2) o;
        // Both fields are non-null by construction, so no null checks are needed.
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
        // With fragments mixed in, two items of the same typename but different venue details hash
        // differently in most cases.
        h ^= this.fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Wraps the VenueDetails fragment, which the constructor requires to be non-null.
     */
    public static class ItemFragments {
      /**
       * Required; set only by the constructor, which rejects null.
       */
      final VenueDetails venueDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public ItemFragments(VenueDetails venueDetails) {
        // Rejects null with "venueDetails == null".
        this.venueDetails = Utils.checkNotNull(venueDetails, "venueDetails == null");
      }

      public VenueDetails getVenueDetails() {
        return this.venueDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (ContentFeedItemVenues.Item2.ItemFragments.this.venueDetails!= null) {
              ContentFeedItemVenues.Item2.ItemFragments.this.venueDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          StringBuilder b = new StringBuilder();
          b.append("Fragments{");
          b.append("venueDetails=")
              .append(this.venueDetails);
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
        if (o instanceof ContentFeedItemVenues.Item2.ItemFragments) {
          ContentFeedItemVenues.Item2.ItemFragments that = (ContentFeedItemVenues.Item2.ItemFragments) o;
          // Compares the single fragment; the fragment class decides what makes two venues equal.
          return this.venueDetails.equals(that.venueDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // With one field the result is 1000003 XOR venueDetails.hashCode(); a fragment hash of 0
          // gives 1000003.
          h ^= this.venueDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class ItemFragmentsMapper {
        final VenueDetails.VenueDetailsMapper venueDetailsMapper = new VenueDetails.VenueDetailsMapper();

        /**
         * conditionalType is not used. Every item is mapped as VenueDetails, whatever type string
         * is passed in.
         */
        public ContentFeedItemVenues.Item2.ItemFragments map(ResponseReader reader, String conditionalType) {
          VenueDetails venueDetails = venueDetailsMapper.map(reader);
          // The extra check makes a null returned by venueDetailsMapper fail here with a clear
          // message instead of inside the constructor.
          return new ContentFeedItemVenues.Item2.ItemFragments(Utils.checkNotNull(venueDetails, "venueDetails == null"));
        }
      }
    }

    public static final class ItemMapper implements ResponseFieldMapper<ContentFeedItemVenues.Item2> {
      /**
       * Created once per ItemMapper and reused for every item that mapper reads.
       */
      final ContentFeedItemVenues.Item2.ItemFragments.ItemFragmentsMapper fragmentsMapper = new ContentFeedItemVenues.Item2.ItemFragments.ItemFragmentsMapper();

      @Override
      public ContentFeedItemVenues.Item2 map(ResponseReader reader) {
        final String typename = reader.readString(ContentFeedItemVenues.Item2.FIELDS[0]);
        // FIELDS[1] is the fragment entry; the reader passes the callback a conditional type
        // string and a reader, and the callback forwards both to fragmentsMapper.
        final ContentFeedItemVenues.Item2.ItemFragments fragments = reader.readConditional(ContentFeedItemVenues.Item2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemVenues.Item2.ItemFragments>() {
          @Override
          public ContentFeedItemVenues.Item2.ItemFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        // A null typename from the reader, or a null fragments result, makes this constructor
        // throw.
        return new ContentFeedItemVenues.Item2(typename, fragments);
      }
    }
  }
  /**
   * Mirrors Item2: a required __typename paired with an AnalyticFragments wrapper, read through a
   * fragment entry limited to the type AnalyticProperty.
   */
  public static class Analytic2 {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final ContentFeedItemVenues.Analytic2.AnalyticFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Analytic2(String typename, ContentFeedItemVenues.Analytic2.AnalyticFragments fragments) {
      // Both arguments are required; a null either way throws before the object exists.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ContentFeedItemVenues.Analytic2.AnalyticFragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(ContentFeedItemVenues.Analytic2.FIELDS[0], ContentFeedItemVenues.Analytic2.this.typename);
          // Writes the fragment's fields into the same writer after the typename, as Item2 does.
          ContentFeedItemVenues.Analytic2.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        StringBuilder b = new StringBuilder();
        // The prefix is Analytic{ rather than the class name Analytic2.
        b.append("Analytic{");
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
      if (o instanceof ContentFeedItemVenues.Analytic2) {
        ContentFeedItemVenues.Analytic2 that = (ContentFeedItemVenues.Analytic2) o;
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
        // Combines typename and fragments with the same multiply-then-XOR steps as the other
        // classes.
        h ^= this.fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * Wraps the AnalyticProperty fragment; the constructor makes it required, so equals and
     * hashCode dereference it directly.
     */
    public static class AnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (ContentFeedItemVenues.Analytic2.AnalyticFragments.this.analyticPropertyDetails!= null) {
              ContentFeedItemVenues.Analytic2.AnalyticFragments.this.analyticPropertyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedToString == null) {
          StringBuilder b = new StringBuilder();
          b.append("Fragments{");
          b.append("analyticPropertyDetails=")
              .append(this.analyticPropertyDetails);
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
        if (o instanceof ContentFeedItemVenues.Analytic2.AnalyticFragments) {
          ContentFeedItemVenues.Analytic2.AnalyticFragments that = (ContentFeedItemVenues.Analytic2.AnalyticFragments) o;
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
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class AnalyticFragmentsMapper {
        final AnalyticProperty.Mapper analyticPropertyDetailsMapper = new AnalyticProperty.Mapper();

        /**
         * conditionalType is not read; every element is mapped as an AnalyticProperty whatever
         * type string is passed in.
         */
        public ContentFeedItemVenues.Analytic2.AnalyticFragments map(ResponseReader reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.map(reader);
          // A null from analyticPropertyDetailsMapper fails here with "analyticPropertyDetails ==
          // null".
          return new ContentFeedItemVenues.Analytic2.AnalyticFragments(Utils.checkNotNull(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }

    public static final class AnalyticMapper implements ResponseFieldMapper<ContentFeedItemVenues.Analytic2> {
      final ContentFeedItemVenues.Analytic2.AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new ContentFeedItemVenues.Analytic2.AnalyticFragments.AnalyticFragmentsMapper();

      @Override
      public ContentFeedItemVenues.Analytic2 map(ResponseReader reader) {
        final String typename = reader.readString(ContentFeedItemVenues.Analytic2.FIELDS[0]);
        // The reader passes the conditional type string and a reader to the callback, which
        // forwards both to the shared fragmentsMapper.
        final ContentFeedItemVenues.Analytic2.AnalyticFragments fragments = reader.readConditional(ContentFeedItemVenues.Analytic2.FIELDS[1], new ResponseReader.ConditionalTypeReader<ContentFeedItemVenues.Analytic2.AnalyticFragments>() {
          @Override
          public ContentFeedItemVenues.Analytic2.AnalyticFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        // Throws if either the typename or the mapped fragments is null.
        return new ContentFeedItemVenues.Analytic2(typename, fragments);
      }
    }
  }
}
