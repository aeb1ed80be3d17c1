/*
 * Immutable value for a formatted-string fragment: a required plain-text form, optional HTML and
 * Markdown forms, and __typename. The nested mapper reads the four strings from an Apollo
 * ResponseReader in the order of the fields table and builds the object, and marshaller() writes
 * them back in that same order. toString and hashCode are computed once and cached.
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

public class FormattedTextDetails {
  /**
   * The marshaller and the mapper share these positions. Only htmlText and markdownText are marked
   * optional; the constructor enforces non-null for the other two.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("plainText", "plainText", null, false, Collections.emptyList()),
      ResponseField.forString("htmlText", "htmlText", null, true, Collections.emptyList()),
      ResponseField.forString("markdownText", "markdownText", null, true, Collections.emptyList())
  };

  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList(
    "FormattedString"
  ));

  final String typename;

  final String plainText;

  final String htmlText;

  final String markdownText;

  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  /**
   * Fails through checkNotNull when typename or plainText is null; htmlText and markdownText are
   * kept as given, null included.
   */
  public FormattedTextDetails(String typename, String plainText, String htmlText,
      String markdownText) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.plainText = Utils.checkNotNull(plainText, "plainText == null");
    this.htmlText = htmlText;
    this.markdownText = markdownText;
  }

  public String getPlainText() {
    return this.plainText;
  }

  public String getHtmlText() {
    return this.htmlText;
  }

  public String getMarkdownText() {
    return this.markdownText;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], typename);
        writer.writeString(fields[1], plainText);
        // Null optional values go straight to writeString.
        writer.writeString(fields[2], htmlText);
        writer.writeString(fields[3], markdownText);
      }
    };
  }

  @Override
  public String toString() {
    if (this.toStringCache == null) {
      this.toStringCache = "FormattedTextDetails{"
          + "__typename=" + this.typename + ", "
          + "plainText=" + this.plainText + ", "
          + "htmlText=" + this.htmlText + ", "
          + "markdownText=" + this.markdownText
          + "}";
    }
    return this.toStringCache;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FormattedTextDetails) {
      FormattedTextDetails that = (FormattedTextDetails) o;
      // Required strings are compared directly; optional ones use null-aware checks, so two absent
      // HTML forms count as equal.
      return this.typename.equals(that.typename)
       && this.plainText.equals(that.plainText)
       && (this.htmlText == null ? that.htmlText == null : this.htmlText.equals(that.htmlText))
       && (this.markdownText == null ? that.markdownText == null : this.markdownText.equals(that.markdownText));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as the other value types: multiply by 1000003 and XOR in each field's hash, with 0
    // for null. With four fields the multiply runs four times, so a null htmlText still shifts the
    // result through the later steps.
    if (!this.hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.plainText.hashCode();
      h *= 1000003;
      h ^= (htmlText == null) ? 0 : htmlText.hashCode();
      h *= 1000003;
      h ^= (markdownText == null) ? 0 : markdownText.hashCode();
      this.hashCodeCache = h;
      this.hashCodeComputed = true;
    }
    return this.hashCodeCache;
  }

  /**
   * Stateless: reads each string by position and lets the constructor reject a missing typename or
   * plainText.
   */
  public static final class FormattedTextDetailsMapper implements ResponseFieldMapper<FormattedTextDetails> {
    @Override
    public FormattedTextDetails map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      final String plainText = reader.readString(fields[1]);
      final String htmlText = reader.readString(fields[2]);
      final String markdownText = reader.readString(fields[3]);
      return new FormattedTextDetails(typename, plainText, htmlText, markdownText);
    }
  }
}
