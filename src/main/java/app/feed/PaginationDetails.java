/*
 * Holds a pagination cursor string and a flag saying whether another page exists, as read from a
 * GraphQL response. PaginationDetailsMapper reads the three entries of the fields array in order
 * into the constructor, and marshaller() writes them back in the same order. The object is
 * immutable, so toString and hashCode are cached after their first use.
 */
package app.feed;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PaginationDetails {
  /**
   * The mapper and the marshaller share these indices, and all three fields are required.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("cursor", "cursor", null, false, Collections.emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.emptyList())
  };

  final String typename;

  final String cursor;

  final boolean hasNextPage;

  public PaginationDetails(String typename, String cursor, boolean hasNextPage) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    // Only null is rejected here; an empty cursor string passes the check.
    this.cursor = Utils.checkNotNull(cursor, "cursor == null");
    this.hasNextPage = hasNextPage;
  }

  public String getCursor() {
    return this.cursor;
  }

  public boolean getHasNextPage() {
    return this.hasNextPage;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
          @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], cursor);
          writer.writeBoolean(fields[2], hasNextPage);
        }
      };
  }

  @Override
  public String toString() {
    if (this.$toString == null) {
      this.$toString = "PaginationDetails{"
        + "__typename=" + this.typename + ", "
        + "cursor=" + this.cursor + ", "
        + "hasNextPage=" + this.hasNextPage
      + "}";
    }
    return this.$toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaginationDetails) {
      PaginationDetails that = (PaginationDetails) o;
      return ((this.typename.equals(that.typename)) && (this.cursor.equals(that.cursor))) && (this.hasNextPage == that.hasNextPage);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A separate flag is kept because 0 is a valid hash. hasNextPage is mixed in through
    // Boolean.hashCode, which gives 1231 for true and 1237 for false, so the final step XORs in
    // one of those two values.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.cursor.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(this.hasNextPage).hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private volatile transient String $toString;

  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  /**
   * The GraphQL type names this selection matches, in an unmodifiable list.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("PageInfo"));

  public static final class PaginationDetailsMapper implements ResponseFieldMapper<PaginationDetails> {
    @Override
    public PaginationDetails map(ResponseReader reader) {
      // Reads follow the order of the fields array; a null typename or cursor from the reader
      // makes the constructor throw.
      final String typename = reader.readString(fields[0]);
      final String cursor = reader.readString(fields[1]);
      final boolean hasNextPage = reader.readBoolean(fields[2]);
      return new  PaginationDetails(typename, cursor, hasNextPage);
    }
  }
}
