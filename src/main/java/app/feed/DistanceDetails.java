/*
 * Represents a distance value from a GraphQL response as a non-null __typename and a non-null
 * preformatted string. DistanceDetailsMapper reads the two fields in FIELDS order and the
 * marshaller writes them back in the same order. Equality, hashing and the string form cover both
 * fields, and the last two are cached after first use.
 */
package app.feed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class DistanceDetails {
    /**
     * Both fields are declared non-null, and the constructor enforces it, so a response missing
     * either one fails during mapping.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("formatted", "formatted", null, false, Collections.emptyList())
    };
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Distance"));

    final String typename;
    final String formatted;
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public DistanceDetails(String typename, String formatted) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.formatted = Utils.checkNotNull(formatted, "formatted == null");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DistanceDetails) {
            DistanceDetails that = (DistanceDetails) o;
            return this.typename.equals(that.typename)
                    && this.formatted.equals(that.formatted);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^
        // formatted.hashCode(); caching holds because both fields are final.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= formatted.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        if (cachedToString == null) {
            cachedToString = "DistanceDetails{"
                    + "__typename=" + typename + ", "
                    + "formatted=" + formatted
                    + "}";
        }
        return cachedToString;
    }

    public String getFormatted() {
        return this.formatted;
    }

    /**
     * Returns the same field as getFormatted.
     */
    public String formatted() {
      return this.formatted;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], formatted);
            }
        };
    }

    public static final class DistanceDetailsMapper implements ResponseFieldMapper<DistanceDetails> {
        @Override
        public DistanceDetails map(ResponseReader reader) {
            // Read order matches the marshaller's write order; a null from either read makes the
            // constructor throw.
            final String typename = reader.readString(FIELDS[0]);
            final String formatted = reader.readString(FIELDS[1]);
            return new DistanceDetails(typename, formatted);
        }
    }
}
