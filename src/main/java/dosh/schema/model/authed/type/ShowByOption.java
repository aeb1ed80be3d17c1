/*
 * Represents one show-by choice as an id and a list of option ids, nested in LocationSearchInput's
 * showByOptions list. Both fields are required: build() rejects null for either. marshaller()
 * writes id as the ID scalar and each option as an ID list entry. Equality and the cached hash
 * depend on the id and on the list's elements in order.
 */
package dosh.schema.model.authed.type;

import java.io.IOException;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.util.List;

public final class ShowByOption implements InputType {
  private final String id;

  /**
   * List equality and hashing follow the elements in order, so the same ids in a different order
   * make a different ShowByOption.
   */
  private final List<String> options;

  private transient volatile int hashCache;

  private transient volatile boolean hashCacheSet;

  ShowByOption(String id, List<String> options) {
    this.id = id;
    this.options = options;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("id", CustomScalarType.ID, id);
        // Unlike the LocationSearchInput fields, this list is always written. An empty options
        // list writes a list with no items rather than omitting the field.
        writer.writeList("options", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (String $item : options) {
              // Each option goes out as the ID custom scalar, the same as the id field.
              listItemWriter.writeCustom(CustomScalarType.ID, $item);
            }
          }
        });
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String id;

    private List<String> options;

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder options(List<String> options) {
      this.options = options;
      return this;
    }

    /**
     * Both checks run before construction, so marshal, equals and hashCode can use id and options
     * without null guards.
     */
    public ShowByOption build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(options, "options == null");
      return new ShowByOption(id, options);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShowByOption) {
      ShowByOption that = (ShowByOption) o;
      return this.id.equals(that.id)
       && this.options.equals(that.options);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // hashCache is stored before the volatile flag is set, so a thread that reads the flag as true
    // also reads the finished hash. Two threads racing here compute the same value from the final
    // fields.
    if (!hashCacheSet) {
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= options.hashCode();
      hashCache = h;
      hashCacheSet = true;
    }
    return hashCache;
  }
}
