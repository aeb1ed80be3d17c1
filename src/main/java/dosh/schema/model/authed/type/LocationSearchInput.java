package dosh.schema.model.authed.type;

import java.util.List;

/**
 * Location search criteria
 */
public final class LocationSearchInput implements v4.InputType {
  /**
   * Every field is optional and wrapped in Input, so "not set" can be told apart from "set to
   * null".
   */
  private final v4.Input<String> searchText;

  private final v4.Input<Coordinate> searchCoordinate;

  private final v4.Input<String> searchLocationName;

  private final v4.Input<String> segmentId;

  private final v4.Input<List<ShowByOption>> showByOptions;

  private transient volatile int hashCache;

  private transient volatile boolean hashCacheSet;

  LocationSearchInput(v4.Input<String> searchText,
      v4.Input<Coordinate> searchCoordinate, v4.Input<String> searchLocationName,
      v4.Input<String> segmentId, v4.Input<List<ShowByOption>> showByOptions) {
    this.searchText = searchText;
    this.searchCoordinate = searchCoordinate;
    this.searchLocationName = searchLocationName;
    this.segmentId = segmentId;
    this.showByOptions = showByOptions;
  }

  @Override
  public v4.InputFieldMarshaller marshaller() {
    return new v4.InputFieldMarshaller() {
      @Override
      public void marshal(v4.InputFieldWriter writer) {
        // All fields follow the same rule: absent fields are skipped, and defined fields are
        // written, as an explicit null when the value is null.
        if (searchText.defined) {
          writer.writeString("searchText", searchText.value != null ? searchText.value : null);
        }
        if (searchCoordinate.defined) {
          writer.writeObject("searchCoordinate", searchCoordinate.value != null ? searchCoordinate.value.marshaller() : null);
        }
        if (searchLocationName.defined) {
          writer.writeString("searchLocationName", searchLocationName.value != null ? searchLocationName.value : null);
        }
        if (segmentId.defined) {
          // Sent as the ID scalar rather than as a plain string.
          writer.writeCustom("segmentId", CustomScalarType.ID, segmentId.value != null ? segmentId.value : null);
        }
        if (showByOptions.defined) {
          writer.writeList("showByOptions", showByOptions.value != null ? new v4.InputFieldWriter.ListWriter() {
            @Override
            public void write(v4.InputFieldWriter.ListItemWriter listItemWriter) {
              // Null entries in the list are written as null items rather than skipped.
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
     * Every field starts absent, so an empty builder produces an input that writes no fields at
     * all.
     */
    private v4.Input<String> searchText = v4.Input.absent();

    private v4.Input<Coordinate> searchCoordinate = v4.Input.absent();

    private v4.Input<String> searchLocationName = v4.Input.absent();

    private v4.Input<String> segmentId = v4.Input.absent();

    private v4.Input<List<ShowByOption>> showByOptions = v4.Input.absent();

    Builder() {
    }

    public Builder searchText(String searchText) {
      this.searchText = v4.Input.b(searchText);
      return this;
    }

    public Builder searchCoordinate(Coordinate searchCoordinate) {
      this.searchCoordinate = v4.Input.b(searchCoordinate);
      return this;
    }

    public Builder searchLocationName(String searchLocationName) {
      this.searchLocationName = v4.Input.b(searchLocationName);
      return this;
    }

    public Builder segmentId(String segmentId) {
      this.segmentId = v4.Input.b(segmentId);
      return this;
    }

    public Builder showByOptions(List<ShowByOption> showByOptions) {
      this.showByOptions = v4.Input.b(showByOptions);
      return this;
    }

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
      // This compares the Input wrappers, so whether an absent field equals one set to null is
      // decided by Input.equals.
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
    // The hash is computed once and cached. If the showByOptions list changes afterwards, the
    // cached hash no longer matches equals.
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
