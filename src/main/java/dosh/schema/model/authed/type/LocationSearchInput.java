/*
 * Carries optional location search criteria for a GraphQL request. Every field is wrapped in
 * Input, which tells "not given" apart from "given as null". The Builder starts each field absent,
 * and each setter makes its field defined even when passed null. marshaller() writes only the
 * defined fields, so absent ones are left out of the request and defined nulls go out as explicit
 * nulls. Equality and the once-computed hash cover all five wrappers.
 */
package dosh.schema.model.authed.type;

import java.io.IOException;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.util.List;

/**
 * Location search criteria
 */
public final class LocationSearchInput implements InputType {
  private final Input<String> searchText;

  /**
   * Written as a nested object through Coordinate's own marshaller.
   */
  private final Input<Coordinate> searchCoordinate;

  private final Input<String> searchLocationName;

  /**
   * Sent as the custom ID scalar, not as a plain string.
   */
  private final Input<String> segmentId;

  private final Input<List<ShowByOption>> showByOptions;

  private transient volatile int hashCache;

  private transient volatile boolean hashCacheSet;

  LocationSearchInput(Input<String> searchText,
      Input<Coordinate> searchCoordinate, Input<String> searchLocationName,
      Input<String> segmentId, Input<List<ShowByOption>> showByOptions) {
    this.searchText = searchText;
    this.searchCoordinate = searchCoordinate;
    this.searchLocationName = searchLocationName;
    this.segmentId = segmentId;
    this.showByOptions = showByOptions;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (searchText.defined) {
          // Both branches of the conditional give searchText.value, so a defined null is written
          // as an explicit null field.
          writer.writeString("searchText", searchText.value != null ? searchText.value : null);
        }
        if (searchCoordinate.defined) {
          // A null Coordinate writes a null object. Otherwise the coordinate's marshaller fills
          // the nested lat and lng fields.
          writer.writeObject("searchCoordinate", searchCoordinate.value != null ? searchCoordinate.value.marshaller() : null);
        }
        if (searchLocationName.defined) {
          writer.writeString("searchLocationName", searchLocationName.value != null ? searchLocationName.value : null);
        }
        if (segmentId.defined) {
          writer.writeCustom("segmentId", CustomScalarType.ID, segmentId.value != null ? segmentId.value : null);
        }
        if (showByOptions.defined) {
          // A null list writes null. A non-null list writes each ShowByOption as a nested object,
          // in list order, and a null element becomes a null entry.
          writer.writeList("showByOptions", showByOptions.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (ShowByOption $item : showByOptions.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Absent by default, so a field whose setter is never called stays out of the request
     * entirely.
     */
    private Input<String> searchText = Input.absent();

    private Input<Coordinate> searchCoordinate = Input.absent();

    private Input<String> searchLocationName = Input.absent();

    private Input<String> segmentId = Input.absent();

    private Input<List<ShowByOption>> showByOptions = Input.absent();

    Builder() {
    }

    public Builder searchText(String searchText) {
      this.searchText = Input.fromNullable(searchText);
      return this;
    }

    public Builder searchCoordinate(Coordinate searchCoordinate) {
      this.searchCoordinate = Input.fromNullable(searchCoordinate);
      return this;
    }

    public Builder searchLocationName(String searchLocationName) {
      this.searchLocationName = Input.fromNullable(searchLocationName);
      return this;
    }

    public Builder segmentId(String segmentId) {
      this.segmentId = Input.fromNullable(segmentId);
      return this;
    }

    /**
     * Passing null still defines the field, so it is sent as null rather than omitted. To omit the
     * field, do not call this setter.
     */
    public Builder showByOptions(List<ShowByOption> showByOptions) {
      this.showByOptions = Input.fromNullable(showByOptions);
      return this;
    }

    /**
     * No field is required, so there are no null checks here. An input with every field absent
     * marshals to an object with no fields.
     */
    public LocationSearchInput build() {
      return new LocationSearchInput(searchText, searchCoordinate, searchLocationName, segmentId, showByOptions);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationSearchInput) {
      LocationSearchInput that = (LocationSearchInput) o;
      return this.searchText.equals(that.searchText)
       && this.searchCoordinate.equals(that.searchCoordinate)
       && this.searchLocationName.equals(that.searchLocationName)
       && this.segmentId.equals(that.segmentId)
       && this.showByOptions.equals(that.showByOptions);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash, so the result depends on field order. The flag is set after the value, so a
    // reader that sees the flag also sees the hash.
    if (!hashCacheSet) {
      int h = 1;
      h *= 1000003;
      h ^= searchText.hashCode();
      h *= 1000003;
      h ^= searchCoordinate.hashCode();
      h *= 1000003;
      h ^= searchLocationName.hashCode();
      h *= 1000003;
      h ^= segmentId.hashCode();
      h *= 1000003;
      h ^= showByOptions.hashCode();
      hashCache = h;
      hashCacheSet = true;
    }
    return hashCache;
  }
}
