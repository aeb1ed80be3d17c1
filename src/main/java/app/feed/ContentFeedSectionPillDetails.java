/*
 * Holds one pill read from a GraphQL response: its type name, its text and two colours, all of
 * them required. The nested mapper reads the four fields in FIELDS order, hands each colour object
 * to the tint colour mapper, and passes the results to the constructor, which rejects any null.
 * marshaller() writes the same fields back through the same FIELDS entries, so the written object
 * has the same shape as the one that was read. Instances never change after construction, which
 * lets toString and hashCode compute once and then reuse a cached result.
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

/**
 * fragment contentFeedSectionPillDetails on ContentFeedSectionPill: a pill of text with its text and background colours. Each colour is the same selection as an image tint ({ __typename ...dynamicColorDetails }), so it is read as Base64ImageDetails.TintColor.
 */
public class ContentFeedSectionPillDetails {
    /**
     * Field descriptors shared by the mapper and the marshaller, which address them by index: 0 is
     * the type name, 1 the text, 2 the text colour and 3 the background colour. Reordering this
     * array changes what both of them read and write. Every entry is declared non-null.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("text", "text", null, false, Collections.emptyList()),
            ResponseField.forObject("textColor", "textColor", null, false, Collections.emptyList()),
            ResponseField.forObject("backgroundColor", "backgroundColor", null, false, Collections.emptyList())
    };
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ContentFeedSectionPill"));

    final String typename;
    final String text;
    final Base64ImageDetails.TintColor textColor;
    final Base64ImageDetails.TintColor backgroundColor;
    /**
     * Lazy caches for toString and hashCode. They are volatile so a value stored by one thread is
     * seen by others. Two threads may both compute a value, but they store equal results.
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Each argument must be non-null, or Utils.checkNotNull throws with the given message. A
     * response that lacks any of the four fields therefore fails here rather than later.
     */
    public ContentFeedSectionPillDetails(String typename, String text, Base64ImageDetails.TintColor textColor, Base64ImageDetails.TintColor backgroundColor) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.text = Utils.checkNotNull(text, "text == null");
        this.textColor = Utils.checkNotNull(textColor, "textColor == null");
        this.backgroundColor = Utils.checkNotNull(backgroundColor, "backgroundColor == null");
    }

    public String text() {
        return this.text;
    }

    public String getText() {
        return this.text;
    }

    public Base64ImageDetails.TintColor textColor() {
        return this.textColor;
    }

    public Base64ImageDetails.TintColor getTextColor() {
        return this.textColor;
    }

    public Base64ImageDetails.TintColor backgroundColor() {
        return this.backgroundColor;
    }

    public Base64ImageDetails.TintColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], text);
                // Each colour is written as a nested object through its own marshaller, mirroring
                // how the mapper reads it.
                writer.writeObject(FIELDS[2], textColor.marshaller());
                writer.writeObject(FIELDS[3], backgroundColor.marshaller());
            }
        };
    }

    @Override
    public String toString() {
        if (cachedToString == null) {
            cachedToString = "ContentFeedSectionPillDetails{"
                    + "__typename=" + typename + ", "
                    + "text=" + text + ", "
                    + "textColor=" + textColor + ", "
                    + "backgroundColor=" + backgroundColor
                    + "}";
        }
        return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentFeedSectionPillDetails) {
            ContentFeedSectionPillDetails that = (ContentFeedSectionPillDetails) o;
            // Equality covers the same four fields that hashCode mixes, so equal pills always hash
            // alike.
            return this.typename.equals(that.typename)
                    && this.text.equals(that.text)
                    && this.textColor.equals(that.textColor)
                    && this.backgroundColor.equals(that.backgroundColor);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A separate flag, rather than a zero check, marks the cache as filled, because a computed
        // hash can itself be 0.
        if (!hashCodeComputed) {
            // Uses multiply-then-XOR per field. Starting from 1, h becomes 1000003 before the
            // first XOR; if typename hashed to 0, h would stay 1000003 and then be multiplied
            // again before text is mixed in. Int overflow wraps silently.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= text.hashCode();
            h *= 1000003;
            h ^= textColor.hashCode();
            h *= 1000003;
            h ^= backgroundColor.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    public static final class ContentFeedSectionPillDetailsMapper implements ResponseFieldMapper<ContentFeedSectionPillDetails> {
        @Override
        public ContentFeedSectionPillDetails map(ResponseReader reader) {
            // Reads follow FIELDS order. A field missing from the response comes back null and is
            // rejected by the constructor.
            final String typename = reader.readString(FIELDS[0]);
            final String text = reader.readString(FIELDS[1]);
            // Both colour objects are parsed with a new tint colour mapper, so the text colour and
            // the background colour share one format.
            final Base64ImageDetails.TintColor textColor = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Base64ImageDetails.TintColor>() {
                @Override
                public Base64ImageDetails.TintColor read(ResponseReader reader) {
                    return new Base64ImageDetails.TintColor.TintColorMapper().map(reader);
                }
            });
            final Base64ImageDetails.TintColor backgroundColor = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Base64ImageDetails.TintColor>() {
                @Override
                public Base64ImageDetails.TintColor read(ResponseReader reader) {
                    return new Base64ImageDetails.TintColor.TintColorMapper().map(reader);
                }
            });
            return new ContentFeedSectionPillDetails(typename, text, textColor, backgroundColor);
        }
    }
}
