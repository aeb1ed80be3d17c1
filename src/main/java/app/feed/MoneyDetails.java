/*
 * Immutable value for a money amount read from a GraphQL response. It holds a currency, two
 * integers named amount and scaleFactor, and display and locale strings. Mapper reads the six
 * FIELDS entries in order into the constructor, and marshaller() writes them back in that same
 * order. Like the other generated types, it caches its toString and hashCode after first use.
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

public class MoneyDetails {
  /**
   * Both the marshaller and the Mapper index these entries 0 to 5. amount and scaleFactor use
   * ResponseField.i, are read with reader.h and are written with writer.e.
   */
  static final ResponseField[] FIELDS = new ResponseField[] {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), 
    ResponseField.forString("currency", "currency", null, false, Collections.emptyList()), 
    ResponseField.forInt("amount", "amount", null, false, Collections.emptyList()), 
    ResponseField.forInt("scaleFactor", "scaleFactor", null, false, Collections.emptyList()), 
    ResponseField.forString("display", "display", null, false, Collections.emptyList()), 
    ResponseField.forString("formattingLocale", "formattingLocale", null, false, Collections.emptyList())};
  
  /**
   * Single type name for this selection, wrapped unmodifiable so callers cannot add entries.
   */
  public static final List<String> POSSIBLE_TYPES = 
    
    Collections.unmodifiableList(Arrays.asList(new String[] { "Money" }));
  
  final String typename;
  
  final String currency;
  
  final int amount;
  
  final int scaleFactor;
  
  final String display;
  
  final String formattingLocale;
  
  private transient volatile String toStringCache;
  
  private transient volatile int hashCodeCache;
  
  private transient volatile boolean hashCodeComputed;
  
  /**
   * The four strings are null-checked; amount and scaleFactor are primitives and are stored as
   * given, including zero or negative values.
   */
  public MoneyDetails(String typename, String currency, int amount, int scaleFactor, String display, String formattingLocale) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.currency = Utils.checkNotNull(currency, "currency == null");
    this.amount = amount;
    this.scaleFactor = scaleFactor;
    this.display = Utils.checkNotNull(display, "display == null");
    this.formattingLocale = Utils.checkNotNull(formattingLocale, "formattingLocale == null");
  }
  
  public String currency() {
    return this.currency;
  }
  
  public int amount() {
    return this.amount;
  }
  
  public int scaleFactor() {
    return this.scaleFactor;
  }
  
  public String display() {
    return this.display;
  }
  
  public String formattingLocale() {
    return this.formattingLocale;
  }
  
  /**
   * Returns a marshaller that writes all six fields in FIELDS order, with no null branches because
   * every field is required.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(MoneyDetails.FIELDS[0], MoneyDetails.this.typename);
          writer.writeString(MoneyDetails.FIELDS[1], MoneyDetails.this.currency);
          writer.writeInt(MoneyDetails.FIELDS[2], MoneyDetails.this.amount);
          writer.writeInt(MoneyDetails.FIELDS[3], MoneyDetails.this.scaleFactor);
          writer.writeString(MoneyDetails.FIELDS[4], MoneyDetails.this.display);
          writer.writeString(MoneyDetails.FIELDS[5], MoneyDetails.this.formattingLocale);
        }
      };
  }
  
  @Override
  public String toString() {
    if (this.toStringCache == null)
      this.toStringCache = "MoneyDetails{__typename=" + this.typename + ", currency=" + this.currency + ", amount=" + this.amount + ", scaleFactor=" + this.scaleFactor + ", display=" + this.display + ", formattingLocale=" + this.formattingLocale + "}"; 
    return this.toStringCache;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (o instanceof MoneyDetails) {
      MoneyDetails that = (MoneyDetails)o;
      // Integers are compared with == and strings with equals. No null branches are needed, since
      // the constructor rejects null strings.
      return (this.typename.equals(that.typename) && this.currency.equals(that.currency) && this.amount == that.amount && this.scaleFactor == that.scaleFactor && this.display.equals(that.display) && this.formattingLocale.equals(that.formattingLocale));
    } 
    return false;
  }
  
  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      int i = 1;
      // This is the same scheme as the other generated types, compressed into three statements:
      // each step multiplies by 1000003 and then xors in the next value. The two ints are xored in
      // raw, so an amount of 250 contributes exactly 250 at its step.
      i = ((i * 1000003 ^ this.typename.hashCode()) * 1000003 ^ this.currency.hashCode()) * 1000003 ^ this.amount;
      i = (i * 1000003 ^ this.scaleFactor) * 1000003 ^ this.display.hashCode();
      i = i * 1000003 ^ this.formattingLocale.hashCode();
      this.hashCodeCache = i;
      this.hashCodeComputed = true;
    } 
    return this.hashCodeCache;
  }
  
  public static final class Mapper implements ResponseFieldMapper<MoneyDetails> {
    @Override
    public MoneyDetails map(ResponseReader reader) {
      String typename = reader.readString(MoneyDetails.FIELDS[0]);
      String currency = reader.readString(MoneyDetails.FIELDS[1]);
      // readInt yields a boxed Integer; assigning it to int unboxes it, so a missing value throws
      // NullPointerException here rather than in the constructor.
      int amount = reader.readInt(MoneyDetails.FIELDS[2]);
      int scaleFactor = reader.readInt(MoneyDetails.FIELDS[3]);
      String display = reader.readString(MoneyDetails.FIELDS[4]);
      String formattingLocale = reader.readString(MoneyDetails.FIELDS[5]);
      // String fields that came back null fail in the constructor with their "== null" messages.
      return new MoneyDetails(typename, currency, amount, scaleFactor, display, formattingLocale);
    }
  }
}
