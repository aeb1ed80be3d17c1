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
 * Value object for a venues feed item. Every field is final and set only in the constructor, which
 * is what lets toString and hashCode compute their result once and cache it.
 */
public class ContentFeedItemVenues {
  // Indexed by position in marshaller() and in the mapper, so the order matters.
  static final l_2[] fields = {
      l_2.l("__typename","__typename",null,false,Collections.emptyList()),
      l_2.e("id","id",null,false,CustomType.ID, Collections.emptyList()),
      l_2.j("analytics","analytics",null,true,Collections.emptyList()),
      l_2.j("items","venues",null,false,Collections.emptyList()),
      l_2.l("loadMoreTitle","loadMoreTitle",null,false,Collections.emptyList()),
      l_2.d("showSupportedCardTypes","showSupportedCardTypes",null,false,Collections.emptyList()),
      l_2.k("showVenuesOnMap","showVenuesOnMap",null,true,Collections.emptyList()),
      l_2.e("offerId","offerId",null,false,CustomType.ID, Collections.emptyList()),
      l_2.l("offerName","offerName",null,false,Collections.emptyList())
  };

  /**
   * Holds the single name ContentFeedItemVenues. It is wrapped unmodifiable because the static
   * list is shared by every caller.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
    "ContentFeedItemVenues"
  ));


  final String typename;


  final String id;


  final List<ContentFeedItemVenues.Analytic2> analytics;


  final List<ContentFeedItemVenues.Item2> items;


  final String loadMoreTitle;


  final boolean showSupportedCardTypes;


  final ContentFeedItemVenues.ShowVenuesOnMap showVenuesOnMap;


  final String offerId;


  final String offerName;

  /**
   * These caches are transient, so they are left out of serialized state. They are volatile, so a
   * value computed on one thread is visible to others. Two threads may both compute the value at
   * once, and both get the same result.
   */
  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  /**
   * This needs its own flag because 0 is a legal hash. Testing cachedHashCode != 0 instead would
   * recompute on every call for an object whose hash happens to be 0.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Only analytics and showVenuesOnMap may be null. equals and hashCode dereference every other
   * reference field without a check. The lists are stored as passed, so changing one later leaves
   * the cached toString and hashCode stale.
   */
  public ContentFeedItemVenues(String typename, String id, List<ContentFeedItemVenues.Analytic2> analytics,
      List<ContentFeedItemVenues.Item2> items, String loadMoreTitle, boolean showSupportedCardTypes,
      ContentFeedItemVenues.ShowVenuesOnMap showVenuesOnMap, String offerId, String offerName) {
    this.typename = h_2.b(typename, "__typename == null");
    this.id = h_2.b(id, "id == null");
    // This is left unchecked on purpose. equals and hashCode treat a null here as a value of its
    // own.
    this.analytics = analytics;
    this.items = h_2.b(items, "items == null");
    this.loadMoreTitle = h_2.b(loadMoreTitle, "loadMoreTitle == null");
    this.showSupportedCardTypes = showSupportedCardTypes;
    // This is optional like analytics. The marshaller writes null for it instead of calling
    // marshaller() on it.
    this.showVenuesOnMap = showVenuesOnMap;
    this.offerId = h_2.b(offerId, "offerId == null");
    this.offerName = h_2.b(offerName, "offerName == null");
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

  /**
   * Writes each value under the fields entry at the same index the mapper reads it from. Changing
   * an index here without changing the mapper breaks round trips.
   */
  public n_2 marshaller() {
    return new n_2() {
      @Override
      public void a(p_2 writer) {
        writer.d(ContentFeedItemVenues.fields[0], ContentFeedItemVenues.this.typename);
        writer.g((l_2.c_2)ContentFeedItemVenues.fields[1], ContentFeedItemVenues.this.id);
        // Inside the callback, items is the list handed in by the writer, not this.items. Each
        // element is cast to Analytic2, so any other element type throws ClassCastException.
        writer.b(ContentFeedItemVenues.fields[2], ContentFeedItemVenues.this.analytics, new p_2.b_2() {
          @Override
          public void a(List items, p_2.a_2 listItemWriter) {
            for (Object aProduct:items) {
              listItemWriter.d(((ContentFeedItemVenues.Analytic2)aProduct).marshaller());
            }
          }
        });
        writer.b(ContentFeedItemVenues.fields[3], ContentFeedItemVenues.this.items, new p_2.b_2() {
          @Override
          public void a(List items, p_2.a_2 listItemWriter) {
            for (Object aProduct:items) {
              listItemWriter.d(((ContentFeedItemVenues.Item2)aProduct).marshaller());
            }
          }
        });
        writer.d(ContentFeedItemVenues.fields[4], ContentFeedItemVenues.this.loadMoreTitle);
        writer.c(ContentFeedItemVenues.fields[5], ContentFeedItemVenues.this.showSupportedCardTypes);
        // A null showVenuesOnMap goes to the writer as null instead of a marshaller.
        writer.f(ContentFeedItemVenues.fields[6], ContentFeedItemVenues.this.showVenuesOnMap!=null?ContentFeedItemVenues.this.showVenuesOnMap.marshaller():null);
        writer.g((l_2.c_2)ContentFeedItemVenues.fields[7], ContentFeedItemVenues.this.offerId);
        writer.d(ContentFeedItemVenues.fields[8], ContentFeedItemVenues.this.offerName);
      }
    };
  }

  @Override
  public String toString() {
    // The string is built on first use only. Lists are printed through their own toString at that
    // moment, and later changes to them are not reflected.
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
      // Required fields are compared with a plain equals call. Only the two optional fields get a
      // null guard.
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
    // h starts at 1 and, for each field, is multiplied by 1000003 and then XORed with that field's
    // hash. After the first field, h = 1000003 ^ typename.hashCode(). Later multiplications
    // overflow int and wrap, which only mixes the bits further.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (this.analytics == null) ? 0 : this.analytics.hashCode();
      h *= 1000003;
      h ^= this.items.hashCode();
      h *= 1000003;
      h ^= this.loadMoreTitle.hashCode();
      h *= 1000003;
      // Boolean.hashCode is 1231 for true and 1237 for false, so the flag always changes the
      // result.
      h ^= Boolean.valueOf(this.showSupportedCardTypes).hashCode();
      h *= 1000003;
      h ^= (this.showVenuesOnMap == null) ? 0 : this.showVenuesOnMap.hashCode();
      h *= 1000003;
      h ^= this.offerId.hashCode();
      h *= 1000003;
      h ^= this.offerName.hashCode();
      // Keep this order. The volatile write of the flag comes after the hash is stored, so a
      // thread that sees true also sees the stored value.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * One mapper instance holds the child mappers and reuses them for every list element and every
   * call.
   */
  public static final class ContentFeedItemVenuesMapper implements m_2<ContentFeedItemVenues> {
    final ContentFeedItemVenues.Analytic2.AnalyticMapper analyticMapper = new ContentFeedItemVenues.Analytic2.AnalyticMapper();

    final ContentFeedItemVenues.Item2.ItemMapper itemMapper = new ContentFeedItemVenues.Item2.ItemMapper();

    final ContentFeedItemVenues.ShowVenuesOnMap.Mapper showVenuesOnMapMapper = new ContentFeedItemVenues.ShowVenuesOnMap.Mapper();

    @Override
    public ContentFeedItemVenues a(o_2 reader) {
      // Reads in the same index order the marshaller writes. The id and offerId casts to String
      // assume the reader returns a String for these CustomType.ID entries.
      final String typename = reader.b(ContentFeedItemVenues.fields[0]);
      final String id = (String) reader.g((l_2.c_2) ContentFeedItemVenues.fields[1]);
      // The outer callback runs once per list element, and the inner one maps that element's
      // object through analyticMapper.
      final List<ContentFeedItemVenues.Analytic2> analytics = reader.d(ContentFeedItemVenues.fields[2], new o_2.c_2<ContentFeedItemVenues.Analytic2>() {
        @Override
        public ContentFeedItemVenues.Analytic2 a(o_2.b_2 listItemReader) {
          return listItemReader.c(new o_2.d_2<ContentFeedItemVenues.Analytic2>() {
            @Override
            public ContentFeedItemVenues.Analytic2 a(o_2 reader) {
              return analyticMapper.a(reader);
            }
          });
        }
      });
      final List<ContentFeedItemVenues.Item2> items = reader.d(ContentFeedItemVenues.fields[3], new o_2.c_2<ContentFeedItemVenues.Item2>() {
        @Override
        public ContentFeedItemVenues.Item2 a(o_2.b_2 listItemReader) {
          return listItemReader.c(new o_2.d_2<ContentFeedItemVenues.Item2>() {
            @Override
            public ContentFeedItemVenues.Item2 a(o_2 reader) {
              return itemMapper.a(reader);
            }
          });
        }
      });
      final String loadMoreTitle = reader.b(ContentFeedItemVenues.fields[4]);
      final boolean showSupportedCardTypes = reader.f(ContentFeedItemVenues.fields[5]);
      final ContentFeedItemVenues.ShowVenuesOnMap showVenuesOnMap = reader.c(ContentFeedItemVenues.fields[6], new o_2.d_2<ContentFeedItemVenues.ShowVenuesOnMap>() {
        @Override
        public ContentFeedItemVenues.ShowVenuesOnMap a(o_2 reader) {
          return showVenuesOnMapMapper.a(reader);
        }
      });
      final String offerId = (String) reader.g((l_2.c_2) ContentFeedItemVenues.fields[7]);
      final String offerName = reader.b(ContentFeedItemVenues.fields[8]);
      // analytics and showVenuesOnMap are passed on as read, including null. The other values go
      // through the constructor's h_2.b calls.
      return new ContentFeedItemVenues(typename, id, analytics, items, loadMoreTitle, showSupportedCardTypes, showVenuesOnMap, offerId, offerName);
    }
  }
  /**
   * Holds the title and pin name shown for the map option. All three fields are required, so
   * equals and hashCode use them without null checks.
   */
  public static class ShowVenuesOnMap {
    static final l_2[] FIELDS = {
        l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
        l_2.l("title", "title", null, false, Collections.emptyList()),
        l_2.l("mapPinItemName", "mapPinItemName", null, false, Collections.emptyList())
    };

    final String typename;

    final String title;

    final String mapPinItemName;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ShowVenuesOnMap(String typename, String title, String mapPinItemName) {
      this.typename = h_2.b(typename, "__typename == null");
      this.title = h_2.b(title, "title == null");
      this.mapPinItemName = h_2.b(mapPinItemName, "mapPinItemName == null");
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void a(p_2 writer) {
          writer.d(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[0], ContentFeedItemVenues.ShowVenuesOnMap.this.typename);
          writer.d(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[1], ContentFeedItemVenues.ShowVenuesOnMap.this.title);
          writer.d(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[2], ContentFeedItemVenues.ShowVenuesOnMap.this.mapPinItemName);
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
      if (!this.hashCodeComputed) {
        // Uses the same multiply-by-1000003-then-XOR scheme as the outer class, over three fields.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.mapPinItemName.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements m_2<ContentFeedItemVenues.ShowVenuesOnMap> {
      @Override
      public ContentFeedItemVenues.ShowVenuesOnMap a(o_2 reader) {
        final String typename = reader.b(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[0]);
        final String title = reader.b(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[1]);
        final String mapPinItemName = reader.b(ContentFeedItemVenues.ShowVenuesOnMap.FIELDS[2]);
        return new ContentFeedItemVenues.ShowVenuesOnMap(typename, title, mapPinItemName);
      }
    }
  }
  /**
   * A venue entry made of its typename plus a fragment. FIELDS[1] repeats the name __typename,
   * built with l_2.g and the single type Venue, and it is read only as the key for the fragment.
   */
  public static class Item2 {
    static final l_2[] FIELDS = {
        l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
        l_2.g("__typename", "__typename", Arrays.asList("Venue"))
    };

    final String typename;

    private final ContentFeedItemVenues.Item2.ItemFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Item2(String typename, ContentFeedItemVenues.Item2.ItemFragments fragments) {
      this.typename = h_2.b(typename, "__typename == null");
      this.fragments = h_2.b(fragments, "fragments == null");
    }

    public ContentFeedItemVenues.Item2.ItemFragments getFragments() {
      return this.fragments;
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void a(p_2 writer) {
          writer.d(ContentFeedItemVenues.Item2.FIELDS[0], ContentFeedItemVenues.Item2.this.typename);
          // The fragment writes through the same writer, so its fields land alongside __typename,
          // not under a nested key.
          ContentFeedItemVenues.Item2.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        StringBuilder b = new StringBuilder();
        // The label reads Item, not Item2, and its fragment prints as Fragments. Log searches must
        // use those names.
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

    /**
     * Wraps the VenueDetails2 fragment, which the constructor requires to be non-null.
     */
    public static class ItemFragments {
      final VenueDetails2 venueDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public ItemFragments(VenueDetails2 venueDetails) {
        this.venueDetails = h_2.b(venueDetails, "venueDetails == null");
      }

      public VenueDetails2 getVenueDetails() {
        return this.venueDetails;
      }

      public n_2 marshaller() {
        return new n_2() {
          @Override
          public void a(p_2 writer) {
            if (ContentFeedItemVenues.Item2.ItemFragments.this.venueDetails!= null) {
              ContentFeedItemVenues.Item2.ItemFragments.this.venueDetails.marshaller().a(writer);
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
          return this.venueDetails.equals(that.venueDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.venueDetails.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class ItemFragmentsMapper {
        final VenueDetails2.VenueDetailsMapper venueDetailsMapper = new VenueDetails2.VenueDetailsMapper();

        /**
         * conditionalType is not used. Every item is mapped as VenueDetails2, whatever type string
         * is passed in.
         */
        public ContentFeedItemVenues.Item2.ItemFragments map(o_2 reader, String conditionalType) {
          VenueDetails2 venueDetails = venueDetailsMapper.a(reader);
          return new ContentFeedItemVenues.Item2.ItemFragments(h_2.b(venueDetails, "venueDetails == null"));
        }
      }
    }

    public static final class ItemMapper implements m_2<ContentFeedItemVenues.Item2> {
      final ContentFeedItemVenues.Item2.ItemFragments.ItemFragmentsMapper fragmentsMapper = new ContentFeedItemVenues.Item2.ItemFragments.ItemFragmentsMapper();

      @Override
      public ContentFeedItemVenues.Item2 a(o_2 reader) {
        final String typename = reader.b(ContentFeedItemVenues.Item2.FIELDS[0]);
        // The reader passes a type string to the callback along with the reader, and the fragment
        // mapper ignores that string.
        final ContentFeedItemVenues.Item2.ItemFragments fragments = reader.e(ContentFeedItemVenues.Item2.FIELDS[1], new o_2.a_2<ContentFeedItemVenues.Item2.ItemFragments>() {
          @Override
          public ContentFeedItemVenues.Item2.ItemFragments a(String conditionalType, o_2 reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemVenues.Item2(typename, fragments);
      }
    }
  }
  /**
   * Built the same way as Item2, but with the AnalyticProperty fragment. The label prints as
   * Analytic.
   */
  public static class Analytic2 {
    static final l_2[] FIELDS = {
        l_2.l("__typename", "__typename", null, false, Collections.emptyList()),
        l_2.g("__typename", "__typename", Arrays.asList("AnalyticProperty"))
    };

    final String typename;

    private final ContentFeedItemVenues.Analytic2.AnalyticFragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Analytic2(String typename, ContentFeedItemVenues.Analytic2.AnalyticFragments fragments) {
      this.typename = h_2.b(typename, "__typename == null");
      this.fragments = h_2.b(fragments, "fragments == null");
    }

    public ContentFeedItemVenues.Analytic2.AnalyticFragments getFragments() {
      return this.fragments;
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void a(p_2 writer) {
          writer.d(ContentFeedItemVenues.Analytic2.FIELDS[0], ContentFeedItemVenues.Analytic2.this.typename);
          ContentFeedItemVenues.Analytic2.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        StringBuilder b = new StringBuilder();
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
        h ^= this.fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static class AnalyticFragments {
      final AnalyticProperty analyticPropertyDetails;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public AnalyticFragments(AnalyticProperty analyticPropertyDetails) {
        this.analyticPropertyDetails = h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null");
      }

      public AnalyticProperty getAnalyticPropertyDetails() {
        return this.analyticPropertyDetails;
      }

      public n_2 marshaller() {
        return new n_2() {
          @Override
          public void a(p_2 writer) {
            if (ContentFeedItemVenues.Analytic2.AnalyticFragments.this.analyticPropertyDetails!= null) {
              ContentFeedItemVenues.Analytic2.AnalyticFragments.this.analyticPropertyDetails.marshaller().a(writer);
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
        final AnalyticProperty.AnalyticPropertyMapper analyticPropertyDetailsMapper = new AnalyticProperty.AnalyticPropertyMapper();

        /**
         * conditionalType is ignored here too. Every entry is mapped as AnalyticProperty.
         */
        public ContentFeedItemVenues.Analytic2.AnalyticFragments map(o_2 reader, String conditionalType) {
          AnalyticProperty analyticPropertyDetails = analyticPropertyDetailsMapper.a(reader);
          return new ContentFeedItemVenues.Analytic2.AnalyticFragments(h_2.b(analyticPropertyDetails, "analyticPropertyDetails == null"));
        }
      }
    }

    public static final class AnalyticMapper implements m_2<ContentFeedItemVenues.Analytic2> {
      final ContentFeedItemVenues.Analytic2.AnalyticFragments.AnalyticFragmentsMapper fragmentsMapper = new ContentFeedItemVenues.Analytic2.AnalyticFragments.AnalyticFragmentsMapper();

      @Override
      public ContentFeedItemVenues.Analytic2 a(o_2 reader) {
        final String typename = reader.b(ContentFeedItemVenues.Analytic2.FIELDS[0]);
        final ContentFeedItemVenues.Analytic2.AnalyticFragments fragments = reader.e(ContentFeedItemVenues.Analytic2.FIELDS[1], new o_2.a_2<ContentFeedItemVenues.Analytic2.AnalyticFragments>() {
          @Override
          public ContentFeedItemVenues.Analytic2.AnalyticFragments a(String conditionalType, o_2 reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ContentFeedItemVenues.Analytic2(typename, fragments);
      }
    }
  }
}
