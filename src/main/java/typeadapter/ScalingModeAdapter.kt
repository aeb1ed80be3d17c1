package typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import dosh.core.model.Image

/**
 * Gson adapter for an image's scaling mode: written as its name, read by name in any case; a null
 * or an unknown name reads as UNKNOWN.
 */
class ScalingModeAdapter : TypeAdapter<Image.ScalingMode>() {

    override fun write(out: JsonWriter, value: Image.ScalingMode?) {
        if (value == null) out.nullValue() else out.value(value.name)
    }

    override fun read(reader: JsonReader): Image.ScalingMode {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return Image.ScalingMode.UNKNOWN
        }
        val name = reader.nextString()
        return Image.ScalingMode.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: Image.ScalingMode.UNKNOWN
    }
}
