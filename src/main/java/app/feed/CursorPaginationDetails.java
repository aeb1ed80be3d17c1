/*
 * Holds one page's cursor data from a paginated GraphQL response: an optional end cursor and
 * whether a next page exists. CursorPaginationDetailsMapper reads the three fields in FIELDS
 * order, and marshaller() writes them back in the same order. Every field is final, so toString
 * and hashCode are computed once and cached.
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

public class CursorPaginationDetails {
    /**
     * Index 1, endCursor, is the only optional field. hasNextPage is read and written as a boolean
     * instead of a string.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList())
    };
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("CursorPageInfo"));
    final String typename;
    final String endCursor;
    final boolean hasNextPage;
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public CursorPaginationDetails(String typename, String endCursor, boolean hasNextPage) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        // Stored without a null check because endCursor is optional. equals, hashCode and marshal
        // all handle a null value.
        this.endCursor = endCursor;
        this.hasNextPage = hasNextPage;
    }

    public String getEndCursor() {
        return endCursor;
    }


    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], endCursor);
                writer.writeBoolean(FIELDS[2], hasNextPage);
            }
        };
    }

    @Override
    public String toString() {
        if (cachedToString == null) {
            cachedToString = "CursorPaginationDetails{"
                    + "__typename=" + typename + ", "
                    + "endCursor=" + endCursor + ", "
                    + "hasNextPage=" + hasNextPage
                    + "}";
        }
        return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CursorPaginationDetails) {
            CursorPaginationDetails that = (CursorPaginationDetails) o;
            // Two null end cursors count as equal. hasNextPage is a primitive and is compared with
            // ==.
            return this.typename.equals(that.typename)
                    && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor))
                    && this.hasNextPage == that.hasNextPage;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            int h = 1;
            // Folds the fields in order with multiply-by-1000003-then-XOR. A null endCursor XORs
            // in 0 and so leaves that step unchanged. The last step XORs in Boolean's hash, which
            // is 1231 for true and 1237 for false.
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (endCursor == null) ? 0 : endCursor.hashCode();
            h *= 1000003;
            h ^= Boolean.valueOf(hasNextPage).hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    public static final class CursorPaginationDetailsMapper implements ResponseFieldMapper<CursorPaginationDetails> {
        @Override
        public CursorPaginationDetails map(ResponseReader reader) {
            // Reads fields in FIELDS order. Of the two references read here, only __typename is
            // null-checked by the constructor.
            final String __typename = reader.readString(FIELDS[0]);
            final String endCursor = reader.readString(FIELDS[1]);
            final boolean hasNextPage = reader.readBoolean(FIELDS[2]);
            return new CursorPaginationDetails(__typename, endCursor, hasNextPage);
        }
    }
}
