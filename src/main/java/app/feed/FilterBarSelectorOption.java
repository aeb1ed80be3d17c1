/*
 * Immutable value for one filter-bar selector option, read from and written back to a GraphQL
 * response through one shared FIELDS array. The mapper reads the five fields in array order and
 * passes them to the constructor, and the marshaller writes them back in the same order. Both
 * therefore depend on each field's index. Options compare and hash by all five values, and the
 * string form and the hash are computed once and cached.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import dosh.schema.model.authed.type.CustomScalarType;
import com.apollographql.apollo.api.internal.Utils;

public class FilterBarSelectorOption {
  /**
   * id and selectorId both use the custom ID scalar and surface as Strings. Every field here is
   * declared non-null.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forCustomType("selectorId", "selectorId", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList()),
      ResponseField.forBoolean("isSelected", "isSelected", null, false, Collections.emptyList())
  };

  /**
   * Typenames this fragment applies to. A containing mapper can test a response's typename against
   * this list before reading an option.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] { "ContentFeedItemFilterBarSelectorOption" }));

  final String typename;

  final String id;

  final String selectorId;

  final String title;

  /**
   * A primitive, so it needs no null check, unlike the four strings checked in the constructor.
   */
  final boolean isSelected;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public FilterBarSelectorOption(String typename, String id, String selectorId,
      String title, boolean isSelected) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.selectorId = Utils.checkNotNull(selectorId, "selectorId == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.isSelected = isSelected;
  }

  public String id() {
    return this.id;
  }

  public String selectorId() {
    return this.selectorId;
  }

  public String title() {
    return this.title;
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(FilterBarSelectorOption.FIELDS[0], FilterBarSelectorOption.this.typename);
        // The ID fields go through writeCustom, which needs the CustomTypeField cast because
        // FIELDS is typed as the base ResponseField.
        writer.writeCustom((ResponseField.CustomTypeField)FilterBarSelectorOption.FIELDS[1], FilterBarSelectorOption.this.id);
        writer.writeCustom((ResponseField.CustomTypeField)FilterBarSelectorOption.FIELDS[2], FilterBarSelectorOption.this.selectorId);
        writer.writeString(FilterBarSelectorOption.FIELDS[3], FilterBarSelectorOption.this.title);
        writer.writeBoolean(FilterBarSelectorOption.FIELDS[4], Boolean.valueOf(FilterBarSelectorOption.this.isSelected));
      }
    };
  }

  public String toString() {
    if (this.cachedToString == null)
      this.cachedToString = "ContentFeedItemFilterBarSelectorOptionDetails{__typename=" + this.typename + ", id=" + this.id + ", selectorId=" + this.selectorId + ", title=" + this.title + ", isSelected=" + this.isSelected + "}";
    return this.cachedToString;
  }

  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof FilterBarSelectorOption) {
      FilterBarSelectorOption that = (FilterBarSelectorOption)o;
      return (this.typename.equals(that.typename) && this.id
        .equals(that.id) && this.selectorId
        .equals(that.selectorId) && this.title
        .equals(that.title) && this.isSelected == that.isSelected);
    }
    return false;
  }

  public int hashCode() {
    // Five rounds of multiply-by-1000003 then XOR. The boolean contributes Boolean's hash, 1231
    // for true and 1237 for false, so flipping isSelected changes the result.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= this.selectorId.hashCode();
      h *= 1000003;
      h ^= this.title.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(this.isSelected).hashCode();
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  public static final class FilterBarSelectorOptionMapper implements ResponseFieldMapper<FilterBarSelectorOption> {
    @Override
    public FilterBarSelectorOption map(ResponseReader reader) {
      String typename = reader.readString(FilterBarSelectorOption.FIELDS[0]);
      // The custom-scalar read needs the same CustomTypeField cast as the writer, and the ID comes
      // back as a String.
      String id = reader.readCustomType((ResponseField.CustomTypeField)FilterBarSelectorOption.FIELDS[1]);
      String selectorId = reader.readCustomType((ResponseField.CustomTypeField)FilterBarSelectorOption.FIELDS[2]);
      String title = reader.readString(FilterBarSelectorOption.FIELDS[3]);
      boolean isSelected = reader.readBoolean(FilterBarSelectorOption.FIELDS[4]);
      // Values are read in FIELDS order and passed in the constructor's parameter order, which is
      // the same sequence.
      return new FilterBarSelectorOption(typename, id, selectorId, title, isSelected);
    }
  }
}
