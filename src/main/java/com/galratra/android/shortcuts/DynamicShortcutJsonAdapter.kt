/*
 * Reads and writes DynamicShortcut as a five-field JSON object through Moshi's string and int
 * adapters. fromJson accepts fields in any order and skips unknown names. It throws on JSON null
 * for any field and throws when a string field is missing. A bitmask records whether count was
 * read, and that choice decides between the primary constructor and Kotlin's default-argument
 * constructor, which is looked up once and then cached.
 */
package com.galratra.android.shortcuts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DynamicShortcutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DynamicShortcut>() {
  /**
   * The position of each name here is the index that selectName returns, matching the when
   * branches 0 to 4; unknown names yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deepLink", "title", "longTitle",
      "iconName", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deepLink")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads racing only
   * repeat the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DynamicShortcut>? = null

  override fun fromJson(reader: JsonReader): DynamicShortcut {
    val result: DynamicShortcut
    var deepLink: String? = null
    var title: String? = null
    var longTitle: String? = null
    var iconName: String? = null
    // This 0 never becomes the value: if count is absent, the default-argument constructor ignores
    // it and applies the declared default of 1.
    var count: Int? = 0
    // All bits set means every parameter takes its default; only bit 4, the position of count, is
    // ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink",
            "deepLink", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> longTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longTitle",
            "longTitle", reader)
        3 -> iconName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconName",
            "iconName", reader)
        4 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffef equals -1 with bit 4 cleared, so count was read, every argument is known, and the
    // primary constructor runs directly.
    if (mask0 == 0xffffffef.toInt()) {
      result = DynamicShortcut(
          deepLink = deepLink ?: throw Util.missingProperty("deepLink", "deepLink", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          longTitle = longTitle ?: throw Util.missingProperty("longTitle", "longTitle", reader),
          iconName = iconName ?: throw Util.missingProperty("iconName", "iconName", reader),
          count = count!!
      )
    } else {
      // Kotlin's synthetic constructor takes the five parameters, an int mask and a marker. With
      // bit 4 set, it discards the passed count and uses 1.
      val localConstructor: Constructor<DynamicShortcut> = this.constructorRef ?:
          DynamicShortcut::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(
          deepLink ?: throw Util.missingProperty("deepLink", "deepLink", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          longTitle ?: throw Util.missingProperty("longTitle", "longTitle", reader),
          iconName ?: throw Util.missingProperty("iconName", "iconName", reader),
          count, mask0, /* DefaultConstructorMarker */ null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: DynamicShortcut?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deepLink")
    stringAdapter.toJson(writer, value.deepLink)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("longTitle")
    stringAdapter.toJson(writer, value.longTitle)
    writer.name("iconName")
    stringAdapter.toJson(writer, value.iconName)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DynamicShortcut").append(')') }
}
