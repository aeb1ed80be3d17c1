/*
 * Classifies and escapes strings for JSON-style output. Small character tests feed two
 * StringPredicate implementations that decide from a string's characters whether it must be
 * quoted, and two StringEscaper implementations write a string to an Appendable using backslash
 * and four-hex-digit escapes. The implementations have private constructors and are created only
 * in this class's static fields, so callers share those instances. AlwaysQuotedChecker ignores its
 * input and always answers true.
 */
package json.util;

import java.io.IOException;

/** Methods that are meant for Json Package only. */
class JsonUtils {

  /**
   * The implementations have no fields, so a single shared instance of each can serve every
   * caller.
   */
  public static final StringPredicate unquotedChecker = new UnquotedChecker();
  public static final StringPredicate alwaysQuotedChecker = new AlwaysQuotedChecker();
  public static final StringPredicate numericChecker = new NumericChecker();
  /**
   * The field names cross over: escaper holds JsonEscaper and jsonEscaper holds JavaScriptEscaper.
   */
  public static final StringEscaper escaper = new JsonEscaper();
  public static final StringEscaper jsonEscaper = new JavaScriptEscaper();

  public interface StringPredicate {
    public boolean needsQuoting(String s);
  }

  public interface StringEscaper {
    public void escape(String s, Appendable appendable);
  }

  public final static boolean isLiteral(String s) {
    // Three characters is the shortest literal (NaN), and this check also keeps charAt(0) from
    // failing on an empty string. Matching is case-sensitive, so "Null" and "nan" return false.
    if (s.length() < 3)
      return false;
    switch (s.charAt(0)) {
    case 'n':
      return s.equals("null");
    case 't':
      return s.equals("true");
    case 'f':
      return s.equals("false");
    case 'N':
      return s.equals("NaN");
    default:
      return false;
    }
  }

  public final static boolean isWhitespace(char c) {
    return c == '\r' || c == '\n' || c == '\t' || c == ' ';
  }

  public final static boolean isJsonDelimiter(char c) {
    return c == '{' || c == '[' || c == ',' || c == '}' || c == ']' || c == ':' || c == '\'' || c == '"';
  }

  public final static boolean isFormControl(char c) {
    // A newline is also in isWhitespace, and UnquotedChecker tests both sets, so the overlap only
    // repeats a true result.
    return c == '\b' || c == '\f' || c == '\n';
  }

  public final static boolean isTerminator(char c) {
    return c == '}' || c == ']' || c == ',' || c == ':';
  }

  public final static boolean isUnicodeControl(char c) {
    // Tests three inclusive ranges. For example, U+0007 and U+2028 return true, and 'A' and U+00A0
    // return false.
    return (c >= 0x0000 && c <= 0x001F) || // C0 control
        (c >= 0x007F && c <= 0x009F) || // C1 control
        (c >= 0x2000 && c <= 0x20FF); // misc symbols
  }

  static class JsonEscaper implements StringEscaper {

    private JsonEscaper() {
    }

    /**
     * Writes each char of s to the Appendable in order. Seven chars get a named two-char escape,
     * any other char in the isUnicodeControl ranges gets a backslash-u escape with four hex
     * digits, and everything else is copied unchanged.
     */
    @Override
    public void escape(String s, Appendable appendable) {
      try {
        int length = s.length();
        for (int i = 0; i < length; i++) {
          final char c = s.charAt(i);
          switch (c) {
          // Control characters
          case '\b':
            appendable.append("\\b");
            break;
          case '\f':
            appendable.append("\\f");
            break;
          case '\n':
            appendable.append("\\n");
            break;
          case '\r':
            appendable.append("\\r");
            break;
          case '\t':
            appendable.append("\\t");
            break;
          // Punctuation
          case '\"':
            appendable.append("\\\"");
            break;
          case '\\':
            appendable.append("\\\\");
            break;
          // Misc symbols
          default:
            // A carriage return or tab never reaches this branch because the switch cases above
            // catch it first; other C0 chars such as U+0001 do reach it.
            if (c >= 0x0000 && c <= 0x001F || // C0 control
                c >= 0x007F && c <= 0x009F || // C1 control
                c >= 0x2000 && c <= 0x20FF) { // misc controls
              appendable.append("\\u");
              // The four appends emit the char's 16 bits a nibble at a time, highest first: U+0001
              // gives digits 0,0,0,1 and U+2028 gives 2,0,2,8.
              appendable.append("0123456789ABCDEF".charAt((c >> 12) & 0xf));
              appendable.append("0123456789ABCDEF".charAt((c >> 8) & 0xf));
              appendable.append("0123456789ABCDEF".charAt((c >> 4) & 0xf));
              appendable.append("0123456789ABCDEF".charAt((c >> 0) & 0xf));
            }
            else
              appendable.append(c);
            break;
          }
        }
      }
      catch (IOException e) {
        // Appendable.append declares IOException, so it is rethrown unchecked to keep escape free
        // of checked exceptions.
        throw new RuntimeException("Impossible Exeption");
      }
    }
  }

  /**
   * Escapes the same set as JsonEscaper and additionally writes '/' as backslash-slash.
   */
  static class JavaScriptEscaper implements StringEscaper {

    private JavaScriptEscaper() {
    }

    @Override
    public void escape(String s, Appendable appendable) {
      try {
        int length = s.length();
        for (int i = 0; i < length; i++) {
          final char c = s.charAt(i);
          switch (c) {
          // Control characters
          case '\b':
            appendable.append("\\b");
            break;
          case '\f':
            appendable.append("\\f");
            break;
          case '\n':
            appendable.append("\\n");
            break;
          case '\r':
            appendable.append("\\r");
            break;
          case '\t':
            appendable.append("\\t");
            break;
          // Punctuation
          case '\"':
            appendable.append("\\\"");
            break;
          case '\\':
            appendable.append("\\\\");
            break;
          case '/':
            appendable.append("\\/");
            break;
          // Misc symbols
          default:
            if ( c >= 0x0000 && c <= 0x001F || // C0 control
                 c >= 0x007F && c <= 0x009F || // C1 control
                 c >= 0x2000 && c <= 0x20FF ) { // misc controls
              appendable.append("\\u");
              appendable.append("0123456789ABCDEF".charAt((c>>12) & 0xf));
              appendable.append("0123456789ABCDEF".charAt((c>>8) & 0xf));
              appendable.append("0123456789ABCDEF".charAt((c>>4) & 0xf));
              appendable.append("0123456789ABCDEF".charAt((c>>0) & 0xf));
            }
            else
              appendable.append(c);
            break;
          }
        }
      }
      catch (IOException e) {
        throw new RuntimeException("Impossible Error");
      }
    }
  }

  /** Puts everything in quotes. */
  static class AlwaysQuotedChecker implements StringPredicate {

    private AlwaysQuotedChecker() {
    }

    @Override
    public boolean needsQuoting(String s) {
      return true;
    }
  }

  static class UnquotedChecker implements StringPredicate {

    private UnquotedChecker() {
    }

    @Override
    public boolean needsQuoting(String s) {
      // A null input returns false, while an empty string returns true.
      if (s == null)
        return false;
      int length = s.length();
      if (length == 0)
        return true;
      // String.trim returns the same instance when nothing is trimmed, so this identity test is
      // true only when there are leading or trailing chars at or below space, as in " a".
      if (s.trim() != s)
        return true;
      char c = s.charAt(0);
      // A leading digit or minus forces quoting even when nothing else is special, so "1a" and
      // "-x" return true.
      if ((c >= '0' && c <= '9') || c == '-')
        return true;
      // Any single whitespace, delimiter, form-control or control-range char forces quoting; "a:b"
      // returns true at the ':'.
      for (int i = 0; i < length; i++) {
        final char cur = s.charAt(i);
        if (isWhitespace(cur))
          return true;
        if (isJsonDelimiter(cur))
          return true;
        if (isFormControl(cur))
          return true;
        if (isUnicodeControl(cur))
          return true;
      }
      // Runs last, so a bare null, true, false or NaN is quoted; "abc" passes every test and
      // returns false.
      if (isLiteral(s))
        return true;
      return false;
    }
  }

  static class NumericChecker implements StringPredicate {

    private NumericChecker() {
    }

    @Override
    public boolean needsQuoting(String s) {
      if (s == null)
        return false;
      int length = s.length();
      if (length == 0)
        return true;
      if (s.trim() != s)
        return true;
      char c = s.charAt(0);
      // The first char is tested against the full delimiter set, which includes quotes and opening
      // brackets, while the loop below, starting at index 1, uses only isTerminator. So "a'b"
      // passes this stage but "'ab" returns true.
      if (isJsonDelimiter(c) || isUnicodeControl(c))
        return true;
      for (int i = 1; i < length; i++) {
        final char curChar = s.charAt(i);
        if (isTerminator(curChar) || isUnicodeControl(curChar))
          return true;
      }
      if (isLiteral(s))
        return true;

      c = s.charAt(0);
      // From here the result is true only if the whole string is a number form: a digit or '-',
      // more digits, optional '.' and digits, then an optional e or E with optional sign and
      // digits. A string that does not start with a digit or '-' returns false. Note that "-"
      // alone returns true.
      if ((c >= '0' && c <= '9') || c == '-') {
        // Scans the integer digits.
        int i = 1;
        for (; i < length; i++) {
          c = s.charAt(i);
          if (c < '0' || c > '9')
            break;
        }
        if (i == length)
          return true;

        // The fraction is optional: for "1e5" this is skipped, the fraction loop breaks at once on
        // 'e', and the exponent branch takes over.
        if (c == '.')
          i++;
        for (; i < length; i++) {
          c = s.charAt(i);
          if (c < '0' || c > '9')
            break;
        }
        if (i == length)
          return true;

        // Trace for "12.5e-3": the integer digits stop at '.', i is 3 after the fraction digit,
        // 'e' moves i to 5, '-' moves it to 6, and the final loop consumes the '3', so the result
        // is true.
        if (c == 'E' || c == 'e') {
          i++;
          if (i == length)
            return false;
          c = s.charAt(i);
          if (c == '+' || c == '-') {
            i++;
          }
        }
        // Reached after an exponent marker and sign with nothing left, as in "1e+", which returns
        // false; "1.5x" and "1.2.3" fail in the loop below instead.
        if (i == length)
          return false;
        for (; i < length; i++) {
          c = s.charAt(i);
          if (c < '0' || c > '9')
            break;
        }
        if (i == length)
          return true;
        return false;
      }
    return false;
    }
  }
}
