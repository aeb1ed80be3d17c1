/*
 * Holds one Venue object from a GraphQL response as a tree of immutable values. The top type holds
 * a typename, an id, a brand, an optional distance, a location and an offer, and each of these
 * nested objects has its own type here. VenueMapDetailsMapper builds the tree by pulling fields
 * from a ResponseReader in FIELDS order and handing each nested object to its own child mapper.
 * marshaller() writes the same fields back out in the same order. Brand, distance and offer keep
 * their data in fragment holders, whose fields are read from and written into the same response
 * object as the parent's __typename rather than a nested one. Every type computes its toString and
 * hashCode on first use and caches them; all data fields are final, so threads that race only
 * recompute the same value.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * VenueMapDetails fragment/result type
 */
public class VenueMapDetails {
  /**
   * Field descriptors in response order. The marshaller and the mapper both address them by index
   * (0 typename, 1 id, 2 brand, 3 distance, 4 location, 5 offer). Inserting or reordering an entry
   * shifts those indices and makes both sides read or write the wrong field. Only distance passes
   * true for the optional flag. id is declared as the ID custom scalar, not a plain string.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
    ResponseField.forObject("brand", "brand", null, false, Collections.emptyList()),
    ResponseField.forObject("distance", "distance", null, true, Collections.emptyList()),
    ResponseField.forObject("location", "location", null, false, Collections.emptyList()),
    ResponseField.forObject("offer", "offer", null, false, Collections.emptyList())
  };

  /**
   * GraphQL type names this selection applies to; "Venue" is the single entry, and the list cannot
   * be modified.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Venue"));

  /**
   * Raw __typename from the response; required, and it takes part in equals, hashCode and toString
   * like any data field.
   */
  final String typename;

  /**
   * The id of the venue
   */
  final String id;

  /**
   * The brand at the venue
   */
  final Brand2 brand;

  /**
   * The one field the constructor leaves unchecked, so it may be null; marshaller, equals and
   * hashCode each branch on that case.
   */
  final Distance2 distance;

  /**
   * Venue Latitude/Longitude
   */
  final Location2 location;

  /**
   * Required offer; the constructor rejects null.
   */
  final Offer offer;

  /**
   * toString result built on the first call and reused afterwards. It is transient so it is not
   * serialized, and volatile so a string built on one thread is seen whole by others.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, meaningful only once $hashCodeMemoized is true, because 0 is itself a possible
   * hash and cannot mark "not yet computed".
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is stored. Because both are volatile, a thread that reads true here also
   * sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Every argument except distance must be non-null, and Utils.checkNotNull fails with the given
   * message otherwise. A response with a required object missing therefore fails at construction
   * rather than later in an accessor.
   */
  public VenueMapDetails(String typename, String id, Brand2 brand,
      Distance2 distance, Location2 location, Offer offer) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.brand = Utils.checkNotNull(brand, "brand == null");
    // Stored as given, null included.
    this.distance = distance;
    this.location = Utils.checkNotNull(location, "location == null");
    this.offer = Utils.checkNotNull(offer, "offer == null");
  }

  /**
   * The id of the venue
   */
  public String id() {
    return this.id;
  }

  /**
   * The brand at the venue
   */
  public Brand2 brand() {
    return this.brand;
  }

  public Distance2 distance() {
    return this.distance;
  }

  /**
   * Venue Latitude/Longitude
   */
  public Location2 location() {
    return this.location;
  }

  public Offer offer() {
    return this.offer;
  }

  /**
   * Returns a marshaller that writes the six fields through a ResponseWriter in FIELDS order. Each
   * nested object is written by its own marshaller, which is created only when this one runs.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The cast matches how FIELDS[1] was built (forCustomType), and writeCustom needs that
        // subtype.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        writer.writeObject(FIELDS[2], brand.marshaller());
        // A null distance is written as a null object instead of being dereferenced.
        writer.writeObject(FIELDS[3], distance != null ? distance.marshaller() : null);
        writer.writeObject(FIELDS[4], location.marshaller());
        writer.writeObject(FIELDS[5], offer.marshaller());
      }
    };
  }

  /**
   * Built once and then reused. Nested objects appear through their own toString, so the first
   * call here also fills their caches.
   */
  @Override
  public String toString() {
    // Two threads may both see null and both build the string; the results are equal, so either
    // write is fine.
    if ($toString == null) {
      $toString = "VenueMapDetails{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "brand=" + brand + ", "
        + "distance=" + distance + ", "
        + "location=" + location + ", "
        + "offer=" + offer
      + "}";
    }
    return $toString;
  }

  /**
   * Value equality over all six fields. distance counts as equal when both sides are null or both
   * are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VenueMapDetails) {
      VenueMapDetails that = (VenueMapDetails) o;
      // typename, id, brand, location and offer are dereferenced without null checks; the
      // constructor guarantees they are non-null.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.brand.equals(that.brand)
       && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
       && this.location.equals(that.location)
       && this.offer.equals(that.offer);
    }
    return false;
  }

  /**
   * Folds the fields in a fixed order: start at 1, then for each field multiply by 1000003 and XOR
   * in that field's hash, letting int overflow wrap. The order and null handling mirror equals, so
   * equal objects hash alike.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Worked start: h = 1 × 1000003 = 1000003 before the first XOR; if typename hashed to 0, h
      // would still be 1000003 at that point.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= brand.hashCode();
      h *= 1000003;
      // A null distance contributes 0, matching equals, which treats two nulls as equal.
      h ^= (distance == null) ? 0 : distance.hashCode();
      h *= 1000003;
      h ^= location.hashCode();
      h *= 1000003;
      h ^= offer.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a VenueMapDetails from a ResponseReader. Each nested type gets one child mapper,
   * created with this mapper and reused on every map call.
   */
  public static final class VenueMapDetailsMapper implements ResponseFieldMapper<VenueMapDetails> {
    final Brand2.BrandMapper brandMapper = new Brand2.BrandMapper();

    final Distance2.DistanceMapper distanceMapper = new Distance2.DistanceMapper();

    final Location2.LocationMapper locationMapper = new Location2.LocationMapper();

    final Offer.OfferMapper offerMapper = new Offer.OfferMapper();

    @Override
    public VenueMapDetails map(ResponseReader reader) {
      // Fields are read in FIELDS order. Each nested object goes through an ObjectReader callback
      // that forwards to the matching child mapper.
      final String typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final Brand2 brand = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Brand2>() {
        @Override
        public Brand2 read(ResponseReader reader) {
          return brandMapper.map(reader);
        }
      });
      // A null distance from the reader is accepted by the constructor. A null for brand, location
      // or offer makes the constructor below throw.
      final Distance2 distance = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Distance2>() {
        @Override
        public Distance2 read(ResponseReader reader) {
          return distanceMapper.map(reader);
        }
      });
      final Location2 location = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Location2>() {
        @Override
        public Location2 read(ResponseReader reader) {
          return locationMapper.map(reader);
        }
      });
      final Offer offer = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Offer>() {
        @Override
        public Offer read(ResponseReader reader) {
          return offerMapper.map(reader);
        }
      });
      // Construction is where the required-field checks run, so a failed map surfaces here.
      return new VenueMapDetails(typename, id, brand, distance, location, offer);
    }
  }

  /**
   * Brand object: its __typename plus a BrandFragments holder. The data comes through a fragment
   * conditioned on the "Brand" type rather than through named fields.
   */
  public static class Brand2 {
    /**
     * Index 0 is the plain __typename string. Index 1 is a fragment entry under the same
     * __typename key, which drives readConditional in BrandMapper.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Brand"))
    };

    final String typename;

    private final BrandFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both parts are required; a null from either the typename read or the conditional read fails
     * here.
     */
    public Brand2(String typename, BrandFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public BrandFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragments marshaller write into the same writer. The
     * fragment's fields therefore land in this object beside __typename, not under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    /**
     * Cached on first call like the outer type.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Brand{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    /**
     * Equal when typename and the fragment holder are both equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Brand2) {
        Brand2 that = (Brand2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same fold as the outer type: h = ((1 × 1000003) ^ typename hash) × 1000003 ^ fragments hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Wraps the CoreBrandDetails fragment read from the brand object. The constructor rejects
     * null, so the field is set once construction succeeds.
     */
    public static class BrandFragments {
      final CoreBrandDetails coreBrandDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public BrandFragments(CoreBrandDetails coreBrandDetails) {
        this.coreBrandDetails = Utils.checkNotNull(coreBrandDetails, "coreBrandDetails == null");
      }

      public CoreBrandDetails coreBrandDetails() {
        return this.coreBrandDetails;
      }

      /**
       * Delegates to CoreBrandDetails' own marshaller on the writer the caller passed in, adding
       * no key of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (coreBrandDetails != null) {
              final ResponseFieldMarshaller $fieldMarshaller = coreBrandDetails.marshaller();
              $fieldMarshaller.marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "coreBrandDetails=" + coreBrandDetails
          + "}";
        }
        return $toString;
      }

      /**
       * Equal exactly when the wrapped fragments are equal.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BrandFragments) {
          BrandFragments that = (BrandFragments) o;
          return this.coreBrandDetails.equals(that.coreBrandDetails);
        }
        return false;
      }

      /**
       * With a single field: h = 1 × 1000003 = 1000003, then XOR the fragment's hash; a fragment
       * hashing to 0 gives 1000003.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= coreBrandDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the fragment from the brand's own reader.
       */
      public static final class BrandFragmentsMapper {
        final CoreBrandDetails.CoreBrandDetailsMapper coreBrandDetailsMapper = new CoreBrandDetails.CoreBrandDetailsMapper();

        /**
         * The typename argument is not consulted, so the CoreBrandDetails mapper runs whatever
         * type name the reader passes.
         */
        public BrandFragments map(ResponseReader reader, String __typename) {
          CoreBrandDetails coreBrandDetails = coreBrandDetailsMapper.map(reader);
          // A null from the child mapper fails here with a message naming the fragment.
          return new BrandFragments(Utils.checkNotNull(coreBrandDetails, "coreBrandDetails == null"));
        }
      }
    }

    /**
     * Reads __typename, then asks the reader for the conditional fragment. The reader calls back
     * with the type name and itself, and the callback forwards to BrandFragmentsMapper.
     */
    public static final class BrandMapper implements ResponseFieldMapper<Brand2> {
      final BrandFragments.BrandFragmentsMapper fragmentsMapper = new BrandFragments.BrandFragmentsMapper();

      @Override
      public Brand2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // If readConditional returns null, the Brand2 constructor rejects it, so a brand whose
        // fragment cannot be read fails the whole map.
        final BrandFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<BrandFragments>() {
          @Override
          public BrandFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Brand2(typename, fragments);
      }
    }
  }

  /**
   * Same shape as Brand2, but with a fragment conditioned on "Distance" and DistanceDetails in
   * place of CoreBrandDetails. Only its presence in the parent is optional; once built, both its
   * fields are non-null.
   */
  public static class Distance2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Distance"))
    };

    final String typename;

    private final DistanceFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Distance2(String typename, DistanceFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public DistanceFragments fragments() {
      return this.fragments;
    }

    /**
     * Fragment fields share this writer with __typename, as in Brand2.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Distance{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Distance2) {
        Distance2 that = (Distance2) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Fold over typename then fragments, with the same multiplier and start value as the other
     * types.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Wraps the DistanceDetails fragment, which the constructor requires to be non-null.
     */
    public static class DistanceFragments {
      final DistanceDetails distanceDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public DistanceFragments(DistanceDetails distanceDetails) {
        this.distanceDetails = Utils.checkNotNull(distanceDetails, "distanceDetails == null");
      }

      public DistanceDetails distanceDetails() {
        return this.distanceDetails;
      }

      /**
       * Writes DistanceDetails' fields into the distance object's writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (distanceDetails != null) {
              final ResponseFieldMarshaller $fieldMarshaller = distanceDetails.marshaller();
              $fieldMarshaller.marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "distanceDetails=" + distanceDetails
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof DistanceFragments) {
          DistanceFragments that = (DistanceFragments) o;
          return this.distanceDetails.equals(that.distanceDetails);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= distanceDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class DistanceFragmentsMapper {
        final DistanceDetails.DistanceDetailsMapper distanceDetailsMapper = new DistanceDetails.DistanceDetailsMapper();

        /**
         * The typename argument is not consulted; DistanceDetails is mapped from the same reader.
         */
        public DistanceFragments map(ResponseReader reader, String __typename) {
          DistanceDetails distanceDetails = distanceDetailsMapper.map(reader);
          return new DistanceFragments(Utils.checkNotNull(distanceDetails, "distanceDetails == null"));
        }
      }
    }

    /**
     * Used by VenueMapDetailsMapper for the distance field; it reads __typename, then the
     * conditional fragment.
     */
    public static final class DistanceMapper implements ResponseFieldMapper<Distance2> {
      final DistanceFragments.DistanceFragmentsMapper fragmentsMapper = new DistanceFragments.DistanceFragmentsMapper();

      @Override
      public Distance2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // A null from readConditional is rejected by the Distance2 constructor.
        final DistanceFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<DistanceFragments>() {
          @Override
          public DistanceFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Distance2(typename, fragments);
      }
    }
  }

  /**
   * Plain nested object rather than a fragment holder: __typename plus a required geoPoint, read
   * and written as a nested object.
   */
  public static class Location2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("geoPoint", "geoPoint", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * Latitude/longitude of the venue
     */
    final GeoPoint geoPoint;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Location2(String typename, GeoPoint geoPoint) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.geoPoint = Utils.checkNotNull(geoPoint, "geoPoint == null");
    }

    /**
     * Latitude/longitude of the venue
     */
    public GeoPoint geoPoint() {
      return this.geoPoint;
    }

    /**
     * Unlike the fragment holders, geoPoint goes through writeObject, so it is written under its
     * own key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], geoPoint.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + typename + ", "
          + "geoPoint=" + geoPoint
        + "}";
      }
      return $toString;
    }

    /**
     * Equal when typename and geoPoint are both equal; geoPoint equality compares coordinate bits.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location2) {
        Location2 that = (Location2) o;
        return this.typename.equals(that.typename)
         && this.geoPoint.equals(that.geoPoint);
      }
      return false;
    }

    /**
     * Fold over typename then geoPoint.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= geoPoint.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then the geoPoint object through GeoPointMapper, which is created once per
     * LocationMapper.
     */
    public static final class LocationMapper implements ResponseFieldMapper<Location2> {
      final GeoPoint.GeoPointMapper geoPointMapper = new GeoPoint.GeoPointMapper();

      @Override
      public Location2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final GeoPoint geoPoint = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<GeoPoint>() {
          @Override
          public GeoPoint read(ResponseReader reader) {
            return geoPointMapper.map(reader);
          }
        });
        return new Location2(typename, geoPoint);
      }
    }
  }

  /**
   * Coordinates stored as primitive doubles. Both are declared required, and 0.0 is an ordinary
   * coordinate, not a marker for absence.
   */
  public static class GeoPoint {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.emptyList()),
      ResponseField.forDouble("lng", "lng", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * Latitude of the geopoint
     */
    final double lat;

    /**
     * Longitude of the geopoint
     */
    final double lng;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename is checked. lat and lng are stored as given, with no range check, so
     * out-of-range or NaN values are kept.
     */
    public GeoPoint(String typename, double lat, double lng) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.lat = lat;
      this.lng = lng;
    }

    /**
     * Latitude of the geopoint
     */
    public double lat() {
      return this.lat;
    }

    /**
     * Longitude of the geopoint
     */
    public double lng() {
      return this.lng;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Scalars are written in FIELDS order: typename, lat, lng.
          writer.writeString(FIELDS[0], typename);
          writer.writeDouble(FIELDS[1], lat);
          writer.writeDouble(FIELDS[2], lng);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GeoPoint{"
          + "__typename=" + typename + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng
        + "}";
      }
      return $toString;
    }

    /**
     * Coordinates are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ. This
     * matches the Double.hashCode used in hashCode, so equal points hash alike.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GeoPoint) {
        GeoPoint that = (GeoPoint) o;
        return this.typename.equals(that.typename)
         && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
         && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng);
      }
      return false;
    }

    /**
     * Double.hashCode XORs the high and low 32 bits of the bit pattern. For 0.0 that gives 0, and
     * for -0.0 it gives 0x80000000, so the two hash differently, consistent with equals.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lng).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three scalars in FIELDS order and builds the point; this mapper needs no child
     * mappers.
     */
    public static final class GeoPointMapper implements ResponseFieldMapper<GeoPoint> {
      @Override
      public GeoPoint map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final double lat = reader.readDouble(FIELDS[1]);
        final double lng = reader.readDouble(FIELDS[2]);
        return new GeoPoint(typename, lat, lng);
      }
    }
  }

  /**
   * Same fragment-holder shape as Brand2, conditioned on "BrandOfferNearby" and wrapping
   * BrandOfferNearbyDetails.
   */
  public static class Offer {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("BrandOfferNearby"))
    };

    final String typename;

    private final OfferFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Offer(String typename, OfferFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public OfferFragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then the fragment's fields into the same offer object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Offer{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Offer) {
        Offer that = (Offer) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Fold over typename then fragments, as in the other holders.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Wraps exactly one fragment, BrandOfferNearbyDetails, which must be non-null.
     */
    public static class OfferFragments {
      /**
       * Non-null once construction succeeds, because the constructor checks it.
       */
      final BrandOfferNearbyDetails brandOfferNearbyDetails;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public OfferFragments(BrandOfferNearbyDetails brandOfferNearbyDetails) {
        this.brandOfferNearbyDetails = Utils.checkNotNull(brandOfferNearbyDetails, "brandOfferNearbyDetails == null");
      }

      public BrandOfferNearbyDetails brandOfferNearbyDetails() {
        return this.brandOfferNearbyDetails;
      }

      /**
       * Delegates to BrandOfferNearbyDetails' marshaller on the caller's writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (brandOfferNearbyDetails != null) {
              final ResponseFieldMarshaller $fieldMarshaller = brandOfferNearbyDetails.marshaller();
              $fieldMarshaller.marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "brandOfferNearbyDetails=" + brandOfferNearbyDetails
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof OfferFragments) {
          OfferFragments that = (OfferFragments) o;
          return this.brandOfferNearbyDetails.equals(that.brandOfferNearbyDetails);
        }
        return false;
      }

      /**
       * Single-field fold: 1000003 XOR the fragment's hash.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= brandOfferNearbyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class OfferFragmentsMapper {
        final BrandOfferNearbyDetails.BrandOfferNearbyDetailsMapper brandOfferNearbyDetailsMapper = new BrandOfferNearbyDetails.BrandOfferNearbyDetailsMapper();

        /**
         * The typename argument is not consulted; the fragment is always mapped from the offer's
         * reader.
         */
        public OfferFragments map(ResponseReader reader, String __typename) {
          BrandOfferNearbyDetails brandOfferNearbyDetails = brandOfferNearbyDetailsMapper.map(reader);
          return new OfferFragments(Utils.checkNotNull(brandOfferNearbyDetails, "brandOfferNearbyDetails == null"));
        }
      }
    }

    /**
     * Reads __typename, then the conditional fragment through OfferFragmentsMapper, which is
     * created once and reused.
     */
    public static final class OfferMapper implements ResponseFieldMapper<Offer> {
      final OfferFragments.OfferFragmentsMapper fragmentsMapper = new OfferFragments.OfferFragmentsMapper();

      @Override
      public Offer map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // A null from readConditional is rejected by the Offer constructor, failing the whole
        // venue map.
        final OfferFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<OfferFragments>() {
          @Override
          public OfferFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Offer(typename, fragments);
      }
    }
  }
}
