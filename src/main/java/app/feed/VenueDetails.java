/*
 * Holds one venue read from a GraphQL response: its location, optional phone, opening hours, offer
 * and accepted card types, each kept in final fields of small value classes. VenueDetailsMapper
 * reads the tree from a ResponseReader, handing each nested object or list item to a matching
 * nested mapper, and each mapper reads its object's fields in the order of that class's FIELDS
 * array. marshaller() walks the same tree the other way, writing every field to a ResponseWriter
 * through the same FIELDS entries, so reading and writing share one description of the shape.
 * Offer, Phone2, Hour and SupportedCardType each wrap one fragment whose fields are read and
 * written at the level of their __typename. Each value class caches its toString and hashCode on
 * first use.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseReader.ConditionalTypeReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.ResponseWriter.ListItemWriter;
import com.apollographql.apollo.api.ResponseWriter.ListWriter;
import com.apollographql.apollo.api.internal.Utils;
import dosh.schema.model.authed.type.CustomScalarType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Top-level value for one venue, built by VenueDetailsMapper or directly through the constructor.
 * Required references are checked there, so every accessor except phone() returns non-null.
 */
public class VenueDetails {
  /**
   * Field descriptors, in the order the mapper reads and the marshaller writes them. Both refer to
   * entries by index (0 to 6), so inserting or reordering an entry here shifts every index. The
   * fourth argument marks a field optional, and only phone is true, matching the one nullable
   * reference in the class. No field takes arguments or conditions.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("phone", "phone", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("hours", "hours", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("offer", "offer", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("supportedCardTypes", "supportedCardTypes", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The single GraphQL type name this data may come from, wrapped unmodifiable so callers can't
   * change the shared static list.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Venue"));

  /**
   * Lazily built result of toString, filled on the first call and reused after that. transient
   * keeps it out of Java serialization, and volatile makes a filled value visible to other
   * threads.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only once the flag below is true. Zero is a legitimate hash, so a separate
   * flag, not a zero check, marks it as computed.
   */
  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode is written. Because both are volatile, a thread that reads true here
   * also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Raw __typename from the response. It has no accessor, but it takes part in marshalling,
   * equals, hashCode and toString.
   */
  final @NotNull String typename;

  final @NotNull String id;

  final @NotNull Location2 location;

  /**
   * The only reference that may be null, matching the optional phone descriptor. equals and
   * hashCode handle a null phone separately.
   */
  final @Nullable Phone2 phone;

  final @NotNull List<Hour> hours;

  final @NotNull Offer offer;

  final @NotNull List<SupportedCardType> supportedCardTypes;

  /**
   * Each required argument goes through Utils.checkNotNull, which throws a NullPointerException
   * carrying the given message. A response missing a required field therefore fails here, when the
   * object is built, rather than later in an accessor.
   */
  public VenueDetails(@NotNull String typename, @NotNull String id, @NotNull Location2 location,
      @Nullable Phone2 phone, @NotNull List<Hour> hours, @NotNull Offer offer,
      @NotNull List<SupportedCardType> supportedCardTypes) {
    this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
    this.id = Utils.<String>checkNotNull(id, "id == null");
    this.location = Utils.<Location2>checkNotNull(location, "location == null");
    // phone skips the null check because its descriptor is optional, so null is an accepted value
    // for a venue with no phone.
    this.phone = phone;
    this.hours = Utils.<List<Hour>>checkNotNull(hours, "hours == null");
    this.offer = Utils.<Offer>checkNotNull(offer, "offer == null");
    this.supportedCardTypes = Utils.<List<SupportedCardType>>checkNotNull(supportedCardTypes, "supportedCardTypes == null");
  }

  /**
   * Unique identifier of a venue
   */
  public @NotNull String id() {
    return this.id;
  }

  /**
   * Location where the venue exists
   */
  public @NotNull Location2 location() {
    return this.location;
  }

  /**
   * Phone number assigned for the venue
   */
  public @Nullable Phone2 phone() {
    return this.phone;
  }

  public @NotNull List<Hour> hours() {
    return this.hours;
  }

  public @NotNull Offer offer() {
    return this.offer;
  }

  /**
   * Lists the card types venue supports
   */
  public @NotNull List<SupportedCardType> supportedCardTypes() {
    return this.supportedCardTypes;
  }

  /**
   * Returns a new marshaller that reads this object's final fields when marshal runs, so every
   * marshaller taken from one instance writes the same references.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes in FIELDS order. FIELDS[1] is cast to CustomTypeField because writeCustom needs
        // the custom scalar type that descriptor carries.
        writer.writeString(FIELDS[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        writer.writeObject(FIELDS[2], location.marshaller());
        // A null phone hands writeObject a null marshaller instead of calling phone.marshaller(),
        // which would throw on null.
        writer.writeObject(FIELDS[3], phone != null ? phone.marshaller() : null);
        // The ListWriter receives the list back as a raw List. Each hour writes itself as one
        // object item, in list order, and an empty list writes no items.
        writer.writeList(FIELDS[4], hours, new ListWriter() {
          @Override
          public void write(List items, ListItemWriter listItemWriter) {
            // The unchecked cast holds because the list handed to this writer is the hours field
            // itself.
            for (Hour items_item : (List<Hour>) items) {
              listItemWriter.writeObject(items_item.marshaller());
            }
          }
        });
        writer.writeObject(FIELDS[5], offer.marshaller());
        // Same pattern as hours: one object item per supported card type, each written by its own
        // marshaller.
        writer.writeList(FIELDS[6], supportedCardTypes, new ListWriter() {
          @Override
          public void write(List items, ListItemWriter listItemWriter) {
            for (SupportedCardType items_item : (List<SupportedCardType>) items) {
              listItemWriter.writeObject(items_item.marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * Built from each field's own toString, so nested objects and lists appear in full. Two threads
   * racing on the first call may each build the string, and whichever write lands last is kept.
   */
  @Override
  public String toString() {
    if (this.$toString == null) {
      // The nested labels leave out the trailing "2" of their class names. Logs show "VenueDetails",
      // "Location", "Address" and "Phone".
      this.$toString = "VenueDetails{"
        + "__typename=" + this.typename + ", "
        + "id=" + this.id + ", "
        + "location=" + this.location + ", "
        + "phone=" + this.phone + ", "
        + "hours=" + this.hours + ", "
        + "offer=" + this.offer + ", "
        + "supportedCardTypes=" + this.supportedCardTypes
        + "}";
    }
    return this.$toString;
  }

  /**
   * Identity short-circuits first, and a null or non-VenueDetails argument fails instanceof and
   * returns false. Phone is compared null-safely, and the lists compare element by element through
   * List.equals, so element order matters.
   */
  @Override
  public boolean equals(Object o) {
     if (o == this) {
       return true;
     }
     if (o instanceof VenueDetails) {
       VenueDetails that = (VenueDetails) o;
       // Compares the same seven values that hashCode mixes, which keeps equal objects hashing
       // alike.
       return this.typename.equals(that.typename)
        && this.id.equals(that.id)
        && this.location.equals(that.location)
        && (this.phone == null ? that.phone == null : this.phone.equals(that.phone))
        && this.hours.equals(that.hours)
        && this.offer.equals(that.offer)
        && this.supportedCardTypes.equals(that.supportedCardTypes);
     }
     return false;
  }

  @Override
  public int hashCode() {
    // Mixes the seven field hashes one at a time: multiply the running value by 1000003, then XOR
    // in the next hash. With h starting at 1, the first step gives 1000003 ^ typename.hashCode(),
    // and for a typename of "A" (hash 65) that is 999938. Later multiplications overflow int and
    // wrap around silently, as Java int arithmetic does.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= this.location.hashCode();
      h *= 1000003;
      // A null phone contributes 0, which matches equals treating two null phones as equal.
      h ^= (this.phone == null) ? 0 : this.phone.hashCode();
      h *= 1000003;
      h ^= this.hours.hashCode();
      h *= 1000003;
      h ^= this.offer.hashCode();
      h *= 1000003;
      h ^= this.supportedCardTypes.hashCode();
      // The value is stored before the flag is raised. Raising the flag first could let another
      // thread return the still-zero $hashCode.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * An offer is stored as its type name plus one fragment, BrandOfferNearbyDetails. The offer
   * exposes no fields of its own beyond __typename.
   */
  public static class Offer {
    /**
     * Entry 1 is a fragment descriptor that reuses the __typename key, with BrandOfferNearby as
     * its type condition. The fragment has no key of its own, so its fields are read from the same
     * JSON object as __typename.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("BrandOfferNearby"))
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    /**
     * Private, unlike typename, and reached only through fragments().
     */
    private final @NotNull Fragments fragments;

    public Offer(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
      this.fragments = Utils.<Fragments>checkNotNull(fragments, "fragments == null");
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write straight into this same writer rather than
     * into a nested object. The fragment's fields therefore land beside __typename, mirroring how
     * OfferMapper reads them.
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
      if (this.$toString == null) {
        this.$toString = "Offer{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.$toString;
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

    @Override
    public int hashCode() {
      // With t and f as the hashes of typename and fragments, the result is (1000003 * (1000003 ^
      // t)) ^ f in wrapping int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the one fragment an offer carries. The constructor rejects null, so
     * brandOfferNearbyDetails() returns non-null for any instance built here.
     */
    public static class Fragments {
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      final @NotNull BrandOfferNearbyDetails brandOfferNearbyDetails;

      public Fragments(@NotNull BrandOfferNearbyDetails brandOfferNearbyDetails) {
        this.brandOfferNearbyDetails = Utils.<BrandOfferNearbyDetails>checkNotNull(brandOfferNearbyDetails, "brandOfferNearbyDetails == null");
      }

      public @NotNull BrandOfferNearbyDetails brandOfferNearbyDetails() {
        return this.brandOfferNearbyDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BrandOfferNearbyDetails $brandOfferNearbyDetails = brandOfferNearbyDetails;
            if ($brandOfferNearbyDetails != null) {
              $brandOfferNearbyDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "brandOfferNearbyDetails=" + this.brandOfferNearbyDetails
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
           return true;
         }
         if (o instanceof Fragments) {
           Fragments that = (Fragments) o;
           // Equality rests entirely on the one fragment, and so does the hash below: for a
           // fragment hash x it is 1000003 ^ x.
           return this.brandOfferNearbyDetails.equals(that.brandOfferNearbyDetails);
         }
         return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.brandOfferNearbyDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the fragment part of an offer, using one BrandOfferNearbyDetails mapper created
       * together with this FragmentsMapper and reused on every call.
       */
      public static final class FragmentsMapper {
        final  BrandOfferNearbyDetails.BrandOfferNearbyDetailsMapper brandOfferNearbyDetailsMapper = new BrandOfferNearbyDetails.BrandOfferNearbyDetailsMapper();

        public @NotNull Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          // Reads the fragment with the same reader that holds the offer's __typename, so its
          // fields are looked up in the offer object itself. A null result is rejected with a
          // NullPointerException naming the fragment.
          BrandOfferNearbyDetails brandOfferNearbyDetails = brandOfferNearbyDetailsMapper.map(reader);
          return new Fragments(Utils.<BrandOfferNearbyDetails>checkNotNull(brandOfferNearbyDetails, "brandOfferNearbyDetails == null"));
        }
      }
    }

    /**
     * Builds an Offer from a reader positioned on an offer object: __typename first, then the
     * fragment through readConditional. The readConditional callback receives a type name and a
     * reader and passes both to the FragmentsMapper.
     */
    public static final class OfferMapper implements ResponseFieldMapper<Offer> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Offer map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        // A missing __typename or fragment surfaces here as a NullPointerException from the Offer
        // constructor.
        return new Offer(typename, fragments);
      }
    }
  }

  /**
   * Address holder with two required strings. The mapper and marshaller both use FIELDS[0] for
   * __typename and FIELDS[1] for displayableAddress.
   */
  public static class Address2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("displayableAddress", "displayableAddress", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    final @NotNull String displayableAddress;

    public Address2(@NotNull String typename, @NotNull String displayableAddress) {
      this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
      this.displayableAddress = Utils.<String>checkNotNull(displayableAddress, "displayableAddress == null");
    }

    /**
     * Displayable address of the venue
     */
    public @NotNull String displayableAddress() {
      return this.displayableAddress;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], displayableAddress);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Address{"
          + "__typename=" + this.typename + ", "
          + "displayableAddress=" + this.displayableAddress
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
       if (o == this) {
         return true;
       }
       if (o instanceof Address2) {
         Address2 that = (Address2) o;
         return this.typename.equals(that.typename)
          && this.displayableAddress.equals(that.displayableAddress);
       }
       return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as VenueDetails over two values. The result is (1000003 *
      // (1000003 ^ typename hash)) ^ displayableAddress hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.displayableAddress.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads both strings in FIELDS order. A null from the reader for either is rejected by the
     * Address2 constructor.
     */
    public static final class AddressMapper implements ResponseFieldMapper<Address2> {
      @Override
      public Address2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String displayableAddress = reader.readString(FIELDS[1]);
        return new Address2(typename, displayableAddress);
      }
    }
  }

  /**
   * Location made of a typename, an address and a geographic point, all required. Unlike the
   * fragments, both nested objects are written and read as nested JSON objects.
   */
  public static class Location2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("address", "address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geoPoint", "geoPoint", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    final @NotNull Address2 address;

    final @NotNull GeoPoint geoPoint;

    public Location2(@NotNull String typename, @NotNull Address2 address,
        @NotNull GeoPoint geoPoint) {
      this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
      this.address = Utils.<Address2>checkNotNull(address, "address == null");
      this.geoPoint = Utils.<GeoPoint>checkNotNull(geoPoint, "geoPoint == null");
    }

    public @NotNull Address2 address() {
      return this.address;
    }

    public @NotNull GeoPoint geoPoint() {
      return this.geoPoint;
    }

    /**
     * Each nested object supplies its own marshaller, so writing a location recurses into Address2
     * and then GeoPoint inside their own object fields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], address.marshaller());
          writer.writeObject(FIELDS[2], geoPoint.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Location{"
          + "__typename=" + this.typename + ", "
          + "address=" + this.address + ", "
          + "geoPoint=" + this.geoPoint
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
       if (o == this) {
         return true;
       }
       if (o instanceof Location2) {
         Location2 that = (Location2) o;
         return this.typename.equals(that.typename)
          && this.address.equals(that.address)
          && this.geoPoint.equals(that.geoPoint);
       }
       return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.address.hashCode();
        h *= 1000003;
        h ^= this.geoPoint.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Owns one Address2 mapper and one GeoPoint mapper for its lifetime. Neither sub-mapper has
     * any fields, so a single LocationMapper can read any number of locations.
     */
    public static final class LocationMapper implements ResponseFieldMapper<Location2> {
      final Address2.AddressMapper addressMapper = new Address2.AddressMapper();

      final GeoPoint.GeoPointMapper geoPointMapper = new GeoPoint.GeoPointMapper();

      @Override
      public Location2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readObject hands the callback a reader for the address object, so addressMapper reads
        // only that object's fields.
        final Address2 address = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Address2>() {
          @Override
          public Address2 read(ResponseReader reader) {
            return addressMapper.map(reader);
          }
        });
        final GeoPoint geoPoint = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<GeoPoint>() {
          @Override
          public GeoPoint read(ResponseReader reader) {
            return geoPointMapper.map(reader);
          }
        });
        return new Location2(typename, address, geoPoint);
      }
    }
  }

  /**
   * Optional phone of a venue. Like Offer, it is stored as a typename plus a single fragment, here
   * PhoneDetails.
   */
  public static class Phone2 {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Phone"))
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    private final @NotNull Fragments fragments;

    public Phone2(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
      this.fragments = Utils.<Fragments>checkNotNull(fragments, "fragments == null");
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Returns the same Fragments instance as fragments().
     */
    public @NotNull Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Like Offer, the fragment writes into this writer, so the PhoneDetails fields sit
          // beside the phone's __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Phone{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
       if (o == this) {
         return true;
       }
       if (o instanceof Phone2) {
         Phone2 that = (Phone2) o;
         return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
       }
       return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the PhoneDetails fragment. It is checked non-null at construction, so both accessors
     * below return a non-null value for any instance built here.
     */
    public static class Fragments {
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      final @NotNull PhoneDetails phoneDetails;

      public Fragments(@NotNull PhoneDetails phoneDetails) {
        this.phoneDetails = Utils.<PhoneDetails>checkNotNull(phoneDetails, "phoneDetails == null");
      }

      /**
       * Phone details of the venue
       */
      public @NotNull PhoneDetails phoneDetails() {
        return this.phoneDetails;
      }

      /**
       * Returns the same object as phoneDetails().
       */
      public @NotNull PhoneDetails getPhoneDetails() {
        return this.phoneDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final PhoneDetails $phoneDetails = phoneDetails;
            if ($phoneDetails != null) {
              $phoneDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "phoneDetails=" + this.phoneDetails
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
           return true;
         }
         if (o instanceof Fragments) {
           Fragments that = (Fragments) o;
           return this.phoneDetails.equals(that.phoneDetails);
         }
         return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.phoneDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class FragmentsMapper {
        final  PhoneDetails.PhoneDetailsMapper phoneDetailsMapper = new PhoneDetails.PhoneDetailsMapper();

        public @NotNull Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          // Reads PhoneDetails with the phone object's own reader, so its fields are looked up
          // beside __typename. A null result throws with the message phoneDetails == null.
          PhoneDetails phoneDetails = phoneDetailsMapper.map(reader);
          return new Fragments(Utils.<PhoneDetails>checkNotNull(phoneDetails, "phoneDetails == null"));
        }
      }
    }

    /**
     * Called from VenueDetailsMapper through readObject for the venue's phone field. It reads
     * __typename, then the fragment via readConditional.
     */
    public static final class PhoneMapper implements ResponseFieldMapper<Phone2> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Phone2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Phone2(typename, fragments);
      }
    }
  }

  /**
   * Coordinate pair with a typename. lat and lng are primitives, so they can't be null and need no
   * constructor check.
   */
  public static class GeoPoint {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lng", "lng", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    final double lat;

    final double lng;

    /**
     * No range check is made: any double, including NaN or values outside normal coordinate
     * ranges, is stored as given.
     */
    public GeoPoint(@NotNull String typename, double lat, double lng) {
      this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
      this.lat = lat;
      this.lng = lng;
    }

    public double lat() {
      return this.lat;
    }

    public double lng() {
      return this.lng;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeDouble(FIELDS[1], lat);
          writer.writeDouble(FIELDS[2], lng);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "GeoPoint{"
          + "__typename=" + this.typename + ", "
          + "lat=" + this.lat + ", "
          + "lng=" + this.lng
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
       if (o == this) {
         return true;
       }
       if (o instanceof GeoPoint) {
         GeoPoint that = (GeoPoint) o;
         // Doubles are compared by bit pattern rather than with ==. Two NaN values count as equal,
         // while 0.0 and -0.0 count as different even though 0.0 == -0.0 is true. This keeps
         // equals consistent with the Double-based hash below.
         return this.typename.equals(that.typename)
          && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
          && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng);
       }
       return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // Double.hashCode folds the 64 bits of doubleToLongBits into 32 by XORing the high and low
        // halves, so values that are equal by bits always get equal hashes.
        h ^= Double.valueOf(this.lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(this.lng).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class GeoPointMapper implements ResponseFieldMapper<GeoPoint> {
      @Override
      public GeoPoint map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // ResponseReader.readDouble returns a boxed Double. If the reader yields null for lat or
        // lng, unboxing into this primitive throws a NullPointerException.
        final double lat = reader.readDouble(FIELDS[1]);
        final double lng = reader.readDouble(FIELDS[2]);
        return new GeoPoint(typename, lat, lng);
      }
    }
  }

  /**
   * One entry of the venue's hours list: a typename plus a HoursOfOperationDetails fragment. It is
   * read and written the same way as Offer and Phone2.
   */
  public static class Hour {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("DailyHours"))
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    private final @NotNull Fragments fragments;

    public Hour(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
      this.fragments = Utils.<Fragments>checkNotNull(fragments, "fragments == null");
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The HoursOfOperationDetails fields are written into this writer beside __typename, not
          // under a separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Hour{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
       if (o == this) {
         return true;
       }
       if (o instanceof Hour) {
         Hour that = (Hour) o;
         return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
       }
       return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the HoursOfOperationDetails fragment, checked non-null at construction. For a fragment
     * hash x its hash is 1000003 ^ x.
     */
    public static class Fragments {
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      final @NotNull HoursOfOperationDetails hoursOfOperationDetails;

      public Fragments(@NotNull HoursOfOperationDetails hoursOfOperationDetails) {
        this.hoursOfOperationDetails = Utils.<HoursOfOperationDetails>checkNotNull(hoursOfOperationDetails, "hoursOfOperationDetails == null");
      }

      public @NotNull HoursOfOperationDetails hoursOfOperationDetails() {
        return this.hoursOfOperationDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final HoursOfOperationDetails $hoursOfOperationDetails = hoursOfOperationDetails;
            if ($hoursOfOperationDetails != null) {
              $hoursOfOperationDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "hoursOfOperationDetails=" + this.hoursOfOperationDetails
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
           return true;
         }
         if (o instanceof Fragments) {
           Fragments that = (Fragments) o;
           return this.hoursOfOperationDetails.equals(that.hoursOfOperationDetails);
         }
         return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.hoursOfOperationDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class FragmentsMapper {
        final  HoursOfOperationDetails.HoursOfOperationDetailsMapper hoursOfOperationDetailsMapper = new HoursOfOperationDetails.HoursOfOperationDetailsMapper();

        public @NotNull Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          // Reads the fragment from the hour item's own reader, then rejects a null result with
          // the message hoursOfOperationDetails == null.
          HoursOfOperationDetails hoursOfOperationDetails = hoursOfOperationDetailsMapper.map(reader);
          return new Fragments(Utils.<HoursOfOperationDetails>checkNotNull(hoursOfOperationDetails, "hoursOfOperationDetails == null"));
        }
      }
    }

    /**
     * Run once per list item by VenueDetailsMapper. The same HourMapper and its FragmentsMapper
     * serve every item of one read.
     */
    public static final class HourMapper implements ResponseFieldMapper<Hour> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public Hour map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Hour(typename, fragments);
      }
    }
  }

  /**
   * One accepted card type: a typename plus a CardTypeDetails fragment, stored and mapped like
   * Hour.
   */
  public static class SupportedCardType {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("CardType"))
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    final @NotNull String typename;

    private final @NotNull Fragments fragments;

    public SupportedCardType(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.<String>checkNotNull(typename, "__typename == null");
      this.fragments = Utils.<Fragments>checkNotNull(fragments, "fragments == null");
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes __typename, then lets CardTypeDetails write its fields into the same writer.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "SupportedCardType{"
          + "__typename=" + this.typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
       if (o == this) {
         return true;
       }
       if (o instanceof SupportedCardType) {
         SupportedCardType that = (SupportedCardType) o;
         return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
       }
       return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the CardTypeDetails fragment, checked non-null at construction. equals and hashCode
     * depend on that fragment alone.
     */
    public static class Fragments {
      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      final @NotNull CardTypeDetails cardTypeDetails;

      public Fragments(@NotNull CardTypeDetails cardTypeDetails) {
        this.cardTypeDetails = Utils.<CardTypeDetails>checkNotNull(cardTypeDetails, "cardTypeDetails == null");
      }

      public @NotNull CardTypeDetails cardTypeDetails() {
        return this.cardTypeDetails;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CardTypeDetails $cardTypeDetails = cardTypeDetails;
            if ($cardTypeDetails != null) {
              $cardTypeDetails.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "cardTypeDetails=" + this.cardTypeDetails
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
           return true;
         }
         if (o instanceof Fragments) {
           Fragments that = (Fragments) o;
           return this.cardTypeDetails.equals(that.cardTypeDetails);
         }
         return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.cardTypeDetails.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class FragmentsMapper {
        final  CardTypeDetails.CardTypeDetailsMapper cardTypeDetailsMapper = new CardTypeDetails.CardTypeDetailsMapper();

        public @NotNull Fragments map(ResponseReader reader, @NotNull String conditionalType) {
          // Reads the fragment with the card-type item's reader, then rejects a null result with
          // the message cardTypeDetails == null.
          CardTypeDetails cardTypeDetails = cardTypeDetailsMapper.map(reader);
          return new Fragments(Utils.<CardTypeDetails>checkNotNull(cardTypeDetails, "cardTypeDetails == null"));
        }
      }
    }

    /**
     * Run once per element of supportedCardTypes, reusing one FragmentsMapper and thus one
     * CardTypeDetails mapper across all items.
     */
    public static final class SupportedCardTypeMapper implements ResponseFieldMapper<SupportedCardType> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public SupportedCardType map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = reader.readConditional(FIELDS[1], new ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new SupportedCardType(typename, fragments);
      }
    }
  }

  /**
   * Entry point for reading a whole venue. Each sub-mapper is created once per VenueDetailsMapper
   * and reused for every object and list item it reads.
   */
  public static final class VenueDetailsMapper implements ResponseFieldMapper<VenueDetails> {
    final Location2.LocationMapper locationMapper = new Location2.LocationMapper();

    final Phone2.PhoneMapper phoneMapper = new Phone2.PhoneMapper();

    final Hour.HourMapper hourMapper = new Hour.HourMapper();

    final Offer.OfferMapper offerMapper = new Offer.OfferMapper();

    final SupportedCardType.SupportedCardTypeMapper supportedCardTypeMapper = new SupportedCardType.SupportedCardTypeMapper();

    @Override
    public VenueDetails map(ResponseReader reader) {
      // Fields are read in FIELDS order, the same order the marshaller writes them.
      final String typename = reader.readString(FIELDS[0]);
      // readCustomType is generic, so its result is cast to String at this assignment. An adapter
      // for the ID scalar that returned another type would fail here with a ClassCastException.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final Location2 location = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Location2>() {
        @Override
        public Location2 read(ResponseReader reader) {
          return locationMapper.map(reader);
        }
      });
      // phone is the one object here that may come back null. VenueDetails accepts a null phone,
      // so a venue without a phone still maps.
      final Phone2 phone = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Phone2>() {
        @Override
        public Phone2 read(ResponseReader reader) {
          return phoneMapper.map(reader);
        }
      });
      // readList calls the ListReader once per element, and each element is read as an object
      // through hourMapper. If the hours field itself comes back null, the constructor's check
      // throws.
      final List<Hour> hours = reader.readList(FIELDS[4], new ResponseReader.ListReader<Hour>() {
        @Override
        public Hour read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Hour>() {
            @Override
            public Hour read(ResponseReader reader) {
              return hourMapper.map(reader);
            }
          });
        }
      });
      final Offer offer = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Offer>() {
        @Override
        public Offer read(ResponseReader reader) {
          return offerMapper.map(reader);
        }
      });
      // Same per-element pattern as hours, with every card type read through the shared
      // supportedCardTypeMapper.
      final List<SupportedCardType> supportedCardTypes = reader.readList(FIELDS[6], new ResponseReader.ListReader<SupportedCardType>() {
        @Override
        public SupportedCardType read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<SupportedCardType>() {
            @Override
            public SupportedCardType read(ResponseReader reader) {
              return supportedCardTypeMapper.map(reader);
            }
          });
        }
      });
      // All null checks on required fields happen in this constructor, after every field has
      // already been read.
      return new VenueDetails(typename, id, location, phone, hours, offer, supportedCardTypes);
    }
  }
}
