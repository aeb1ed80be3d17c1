/*
 * Immutable latitude and longitude pair sent as a GraphQL input object. The Builder collects both
 * doubles, build() creates the instance, and marshaller() writes them as the "lat" and "lng"
 * fields. Equality and hashing follow the two doubles, with the hash computed once and cached.
 */
package dosh.schema.model.authed.type;

import java.io.IOException;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

public final class Coordinate implements InputType {
  private final double lat;

  private final double lng;

  private transient volatile int hashCache;

  private transient volatile boolean hashCacheSet;

  /**
   * Package-private, so outside this package instances come only from Builder.
   */
  Coordinate(double lat, double lng) {
    this.lat = lat;
    this.lng = lng;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeDouble("lat", lat);
        writer.writeDouble("lng", lng);
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Unset coordinates stay at 0.0, so build() never fails and a missing value is sent as zero.
     */
    private double lat;

    private double lng;

    Builder() {
    }

    public Builder lat(double lat) {
      this.lat = lat;
      return this;
    }

    public Builder lng(double lng) {
      this.lng = lng;
      return this;
    }

    public Coordinate build() {
      return new Coordinate(lat, lng);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Coordinate) {
      Coordinate that = (Coordinate) o;
      // Compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0, which matches
      // Double.hashCode below.
      return Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
       && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // hashCache is written before hashCacheSet, and both are volatile, so a thread that sees the
    // flag set also sees the stored hash.
    if (!hashCacheSet) {
      int h = 1;
      h *= 1000003;
      h ^= Double.valueOf(lat).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(lng).hashCode();
      hashCache = h;
      hashCacheSet = true;
    }
    return hashCache;
  }
}
