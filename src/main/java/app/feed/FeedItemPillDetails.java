/*
 * Holds an immutable pill with text and a ThemeColor style read from a GraphQL response, and
 * writes it back with the style as its raw string value. The Mapper reads three strings in FIELDS
 * order and converts the style string through ThemeColor.safeValueOf. The marshaller reverses this
 * with rawValue(). equals, hashCode and toString compare by value and cache their results in
 * transient volatile fields.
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
import dosh.schema.model.authed.type.ThemeColor;
import com.apollographql.apollo.api.internal.Utils;

public class FeedItemPillDetails  {
  /**
   * style is declared as a string field because it travels as the raw value, not as an object.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("text", "text", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("style", "style", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String text;

  final ThemeColor style;

  /**
   * All three arguments are required. A null style, including one the Mapper leaves null, fails
   * here.
   */
  public FeedItemPillDetails(String __typename, String text,
      ThemeColor style) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.text = Utils.checkNotNull(text, "text == null");
    this.style = Utils.checkNotNull(style, "style == null");
  }

  public String text() {
    return this.text;
  }

  public ThemeColor style() {
    return this.style;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], __typename);
        writer.writeString(FIELDS[1], text);
        // Writes the raw value so that the output matches what the Mapper reads back.
        writer.writeString(FIELDS[2], style.rawValue());
      }
    };
  }

  @Override
  public String toString() {
    if (this.$toString == null) {
      this.$toString = "FeedItemPillDetails{"
        + "__typename=" + __typename + ", "
        + "text=" + text + ", "
        + "style=" + style
        + "}";
    }
    return this.$toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FeedItemPillDetails) {
      FeedItemPillDetails that = (FeedItemPillDetails) o;
      return this.__typename.equals(that.__typename)
       && this.text.equals(that.text)
       && this.style.equals(that.style);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes __typename, text and style in that order, multiplying by 1000003 before each XOR.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.text.hashCode();
      h *= 1000003;
      h ^= this.style.hashCode();
      $hash = h;
      $hashCodeMemoized = true;
    }
    return $hash;
  }

  private transient volatile String $toString;

  private transient volatile int $hash;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * The only __typename this fragment is declared to apply to.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("FeedItemPill"));

  public static final class Mapper implements ResponseFieldMapper<FeedItemPillDetails> {
    @Override
    public FeedItemPillDetails map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String text = reader.readString(FIELDS[1]);
      final String styleRawValue = reader.readString(FIELDS[2]);
      // A null raw string stays null instead of being passed to safeValueOf, and the constructor
      // then rejects it.
      final ThemeColor style = styleRawValue != null ? ThemeColor.safeValueOf(styleRawValue) : null;
      return new FeedItemPillDetails(__typename, text, style);
    }
  }
}
