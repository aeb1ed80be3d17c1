package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import v4.ResponseFieldMarshaller;
import v4.ResponseField;
import v4.ResponseFieldMapper;
import v4.ResponseReader;
import v4.ResponseWriter;
import dosh.schema.model.authed.type.CustomScalarType;
import x4.Utils;

/**
 * Immutable model of one filter-bar selector option. Equality, hashing and the string form all
 * come from the five final fields, so none of them can go stale.
 */
public class FilterBarSelectorOption {
  /**
   * The marshaller and the mapper both address these entries by index, in this order. Reordering
   * or inserting an entry changes what each index reads and writes.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.l("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.e("id", "id", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.e("selectorId", "selectorId", null, false, CustomScalarType.ID, Collections.emptyList()),
      ResponseField.l("title", "title", null, false, Collections.emptyList()),
      ResponseField.d("isSelected", "isSelected", null, false, Collections.emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] { "ContentFeedItemFilterBarSelectorOption" }));

  final String typename;

  final String id;

  final String selectorId;

  final String title;

  final boolean isSelected;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public FilterBarSelectorOption(String typename, String id, String selectorId,
      String title, boolean isSelected) {
    this.typename = Utils.b(typename, "__typename == null");
    this.id = Utils.b(id, "id == null");
    this.selectorId = Utils.b(selectorId, "selectorId == null");
    this.title = Utils.b(title, "title == null");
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
      public void a(ResponseWriter writer) {
        writer.d(FilterBarSelectorOption.FIELDS[0], FilterBarSelectorOption.this.typename);
        writer.g((ResponseField.CustomTypeField)FilterBarSelectorOption.FIELDS[1], FilterBarSelectorOption.this.id);
        writer.g((ResponseField.CustomTypeField)FilterBarSelectorOption.FIELDS[2], FilterBarSelectorOption.this.selectorId);
        writer.d(FilterBarSelectorOption.FIELDS[3], FilterBarSelectorOption.this.title);
        writer.c(FilterBarSelectorOption.FIELDS[4], Boolean.valueOf(FilterBarSelectorOption.this.isSelected));
      }
    };
  }

  public String toString() {
    // The label reads ContentFeedItemFilterBarSelectorOptionDetails, not the class name. A race
    // may build the string twice, with equal results.
    if (this.cachedToString == null)
      this.cachedToString = "ContentFeedItemFilterBarSelectorOptionDetails{__typename=" + this.typename + ", id=" + this.id + ", selectorId=" + this.selectorId + ", title=" + this.title + ", isSelected=" + this.isSelected + "}";
    return this.cachedToString;
  }

  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof FilterBarSelectorOption) {
      FilterBarSelectorOption that = (FilterBarSelectorOption)o;
      // The four strings are dereferenced without null checks, so they must be non-null for equals
      // to work.
      return (this.typename.equals(that.typename) && this.id
        .equals(that.id) && this.selectorId
        .equals(that.selectorId) && this.title
        .equals(that.title) && this.isSelected == that.isSelected);
    }
    return false;
  }

  public int hashCode() {
    // The separate flag keeps a hash that happens to be 0 from being recomputed on every call.
    // Racing threads may both compute it, but they store the same value.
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
      // Boolean.hashCode is 1231 for true and 1237 for false, so the last step is (h * 1000003) ^
      // 1231 or ^ 1237. The int multiplications wrap silently on overflow.
      h ^= Boolean.valueOf(this.isSelected).hashCode();
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  public static final class FilterBarSelectorOptionMapper implements ResponseFieldMapper<FilterBarSelectorOption> {
    @Override
    public FilterBarSelectorOption a(ResponseReader reader) {
      String typename = reader.b(FilterBarSelectorOption.FIELDS[0]);
      String id = reader.g((ResponseField.CustomTypeField)FilterBarSelectorOption.FIELDS[1]);
      String selectorId = reader.g((ResponseField.CustomTypeField)FilterBarSelectorOption.FIELDS[2]);
      String title = reader.b(FilterBarSelectorOption.FIELDS[3]);
      boolean isSelected = reader.f(FilterBarSelectorOption.FIELDS[4]);
      return new FilterBarSelectorOption(typename, id, selectorId, title, isSelected);
    }
  }
}
