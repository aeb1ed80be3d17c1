package app.shortcuts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.LinkedList

/**
 * The most recent shortcuts, oldest first, holding at most [maxSize]: adding beyond it drops the
 * oldest.
 */
@JsonClass(generateAdapter = true)
class ShortcutSizedStack<T>(private val maxSize: Int) : LinkedList<T>() {

    override fun add(element: T): Boolean {
        super.add(element)
        while (size > maxSize) {
            removeFirst()
        }
        return true
    }

    override fun addAll(elements: Collection<T>): Boolean {
        elements.forEach { add(it) }
        return elements.isNotEmpty()
    }
}

/**
 * Moshi's adapter for [ShortcutSizedStack]: the items as a JSON array, oldest first. The array
 * holds no capacity, so a stack is read back with the 4 that DynamicShortcutStore builds it with
 * (or its item count, if more were stored).
 */
class ShortcutSizedStackJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ShortcutSizedStack<T>>() {

    private val listAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]))

    override fun fromJson(reader: JsonReader): ShortcutSizedStack<T>? {
        val items = listAdapter.fromJson(reader) ?: return null
        return ShortcutSizedStack<T>(maxOf(items.size, 4)).apply { addAll(items) }
    }

    override fun toJson(writer: JsonWriter, value: ShortcutSizedStack<T>?) {
        listAdapter.toJson(writer, value?.toList())
    }
}
