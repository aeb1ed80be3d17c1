/*
 * Holds one day's opening hours parsed from a GraphQL object: a type name, a Weekday enum, a
 * display label for that day and an hours string, all required. HoursOfOperationDetailsMapper
 * reads these fields and converts the day string to the enum. marshaller() writes them back in the
 * same order, turning the enum back into its raw string. The object is immutable, and its equals,
 * hashCode and toString values are computed once and cached.
 */
package app.feed;

import dosh.schema.model.authed.type.Weekday;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class HoursOfOperationDetails {
  /**
   * The mapper and marshaller address these fields by index: 0 is the type name, 1 is the day enum
   * string, 2 is the display label and 3 is hours. All four are marked required.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("dayOfTheWeek", "dayOfTheWeek", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("displayableDayOfTheWeek", "displayableDayOfTheWeek", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("hours", "hours", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "DailyHours"
  ));

  final String typename;

  final Weekday dayOfTheWeek;

  final String displayableDayOfTheWeek;

  final String hours;

  private transient volatile String cachedToString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeInitialized;

  public HoursOfOperationDetails(String typename, Weekday dayOfTheWeek,
                                 String displayableDayOfTheWeek, String hours) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    // Every field is checked, so a missing or unconverted day fails here with "dayOfTheWeek ==
    // null".
    this.dayOfTheWeek = Utils.checkNotNull(dayOfTheWeek, "dayOfTheWeek == null");
    this.displayableDayOfTheWeek = Utils.checkNotNull(displayableDayOfTheWeek, "displayableDayOfTheWeek == null");
    this.hours = Utils.checkNotNull(hours, "hours == null");
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HoursOfOperationDetails) {
      HoursOfOperationDetails that = (HoursOfOperationDetails) o;
      // Compares all four fields, with the day compared through the enum's equals.
      return this.typename.equals(that.typename)
             && this.dayOfTheWeek.equals(that.dayOfTheWeek)
             && this.displayableDayOfTheWeek.equals(that.displayableDayOfTheWeek)
             && this.hours.equals(that.hours);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeInitialized) {
      int h = 1;
      // Uses the same multiply-by-1000003-then-XOR chain over all four fields, with no null
      // handling, because the constructor forbids nulls.
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= dayOfTheWeek.hashCode();
      h *= 1000003;
      h ^= displayableDayOfTheWeek.hashCode();
      h *= 1000003;
      h ^= hours.hashCode();
      cachedHashCode = h;
      hashCodeInitialized = true;
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    if (cachedToString == null) {
      cachedToString = "HoursOfOperationDetails{"
        + "__typename=" + typename + ", "
        + "dayOfTheWeek=" + dayOfTheWeek + ", "
        + "displayableDayOfTheWeek=" + displayableDayOfTheWeek + ", "
        + "hours=" + hours
        + "}";
    }
    return cachedToString;
  }

  public Weekday getDayOfTheWeek() {
    return this.dayOfTheWeek;
  }

  public String getDisplayableDayOfTheWeek() {
    return this.displayableDayOfTheWeek;
  }

  public String getHours() {
    return this.hours;
  }

  /**
   * Returns the same field as getDayOfTheWeek, and the two accessors below likewise mirror their
   * get-prefixed forms, so either naming style gives identical values.
   */
  public Weekday dayOfTheWeek() {
    return this.dayOfTheWeek;
  }

  public String displayableDayOfTheWeek() {
    return this.displayableDayOfTheWeek;
  }

  public String hours() {
    return this.hours;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        // The enum goes out as its raw string, the form the mapper turns back into Weekday.
        writer.writeString(FIELDS[1], dayOfTheWeek.rawValue());
        writer.writeString(FIELDS[2], displayableDayOfTheWeek);
        writer.writeString(FIELDS[3], hours);
      }
    };
  }

  public static final class HoursOfOperationDetailsMapper implements ResponseFieldMapper<HoursOfOperationDetails> {
    @Override
    public HoursOfOperationDetails map(ResponseReader reader) {
      final String typename = reader.readString(FIELDS[0]);
      final String dayOfTheWeekStr = reader.readString(FIELDS[1]);
      // safeValueOf is called only when the string is present; a missing day stays null and is
      // rejected by the constructor.
      final Weekday dayOfTheWeek = dayOfTheWeekStr != null ? Weekday.safeValueOf(dayOfTheWeekStr) : null;
      final String displayableDayOfTheWeek = reader.readString(FIELDS[2]);
      final String hours = reader.readString(FIELDS[3]);
      // Any field the reader left null fails in the constructor, so a partial object is never
      // returned.
      return new HoursOfOperationDetails(typename, dayOfTheWeek, displayableDayOfTheWeek, hours);
    }
  }
}
