/*
 * Apollo GraphQL model of a BasicAlert, read by BasicAlertDetailsMapper and written back by
 * marshaller, both walking FIELDS by index. Only __typename is required; the rest may be null, and
 * bodyAlignment is held as an Alignment enum converted from and to its raw string. toString and
 * hashCode are computed once and cached in transient volatile fields that equals ignores.
 */
package app.feed;

import dosh.schema.model.authed.type.Alignment;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * An alert with a title, a body, one button title and the alignment of its body.
 */
public class BasicAlertDetails {
    /**
     * The mapper and marshaller share this index order: 0 typename, 1 title, 2 body, 3 button, 4
     * bodyAlignment. The fourth argument marks a field optional, so only __typename passes false.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.emptyList()),
            ResponseField.forString("body", "body", null, true, Collections.emptyList()),
            ResponseField.forString("button", "button", null, true, Collections.emptyList()),
            ResponseField.forString("bodyAlignment", "bodyAlignment", null, true, Collections.emptyList())
    };
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("BasicAlert"));

    final String typename;
    final String title;
    final String body;
    final String button;
    final Alignment bodyAlignment;
    /**
     * Lazy caches: they are not serialized and are filled on the first toString or hashCode call.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Utils.checkNotNull throws with the given message if typename is null; the other four are
     * stored as given, null included.
     */
    public BasicAlertDetails(String typename, String title, String body, String button, Alignment bodyAlignment) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.title = title;
        this.body = body;
        this.button = button;
        this.bodyAlignment = bodyAlignment;
    }

    /**
     * Each field has two getters, the bare name and the get-prefixed name, returning the same
     * value.
     */
    public String title() {
        return this.title;
    }

    public String getTitle() {
        return this.title;
    }

    public String body() {
        return this.body;
    }

    public String getBody() {
        return this.body;
    }

    public String button() {
        return this.button;
    }

    public String getButton() {
        return this.button;
    }

    public Alignment bodyAlignment() {
        return this.bodyAlignment;
    }

    public Alignment getBodyAlignment() {
        return this.bodyAlignment;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], title);
                writer.writeString(FIELDS[2], body);
                writer.writeString(FIELDS[3], button);
                // Writes the enum's raw string so the mapper can turn it back with safeValueOf; a
                // null alignment is written as null.
                writer.writeString(FIELDS[4], bodyAlignment != null ? bodyAlignment.rawValue() : null);
            }
        };
    }

    @Override
    public String toString() {
        // Two threads may both build the string; the results are equal, so the race only costs
        // work.
        if (cachedToString == null) {
            cachedToString = "BasicAlertDetails{"
                    + "__typename=" + typename + ", "
                    + "title=" + title + ", "
                    + "body=" + body + ", "
                    + "button=" + button + ", "
                    + "bodyAlignment=" + bodyAlignment
                    + "}";
        }
        return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BasicAlertDetails) {
            BasicAlertDetails that = (BasicAlertDetails) o;
            // typename is never null, so it is compared directly; the four optional fields use a
            // null-safe comparison.
            return this.typename.equals(that.typename)
                    && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                    && ((this.body == null) ? (that.body == null) : this.body.equals(that.body))
                    && ((this.button == null) ? (that.button == null) : this.button.equals(that.button))
                    && ((this.bodyAlignment == null) ? (that.bodyAlignment == null) : this.bodyAlignment.equals(that.bodyAlignment));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (title == null) ? 0 : title.hashCode();
            h *= 1000003;
            h ^= (body == null) ? 0 : body.hashCode();
            h *= 1000003;
            h ^= (button == null) ? 0 : button.hashCode();
            h *= 1000003;
            h ^= (bodyAlignment == null) ? 0 : bodyAlignment.hashCode();
            // The value is stored before the volatile flag is set, so a reader that sees the flag
            // true also sees the hash. With all four optional fields null each adds 0, giving
            // (1000003 ^ typename hash) * 1000003^4 in wrapping int arithmetic.
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    public static final class BasicAlertDetailsMapper implements ResponseFieldMapper<BasicAlertDetails> {
        @Override
        public BasicAlertDetails map(ResponseReader reader) {
            final String typename = reader.readString(FIELDS[0]);
            final String title = reader.readString(FIELDS[1]);
            final String body = reader.readString(FIELDS[2]);
            final String button = reader.readString(FIELDS[3]);
            final String bodyAlignmentStr = reader.readString(FIELDS[4]);
            // safeValueOf is only called for a non-null string; a missing alignment stays null.
            final Alignment bodyAlignment = bodyAlignmentStr != null ? Alignment.safeValueOf(bodyAlignmentStr) : null;
            return new BasicAlertDetails(typename, title, body, button, bodyAlignment);
        }
    }
}
