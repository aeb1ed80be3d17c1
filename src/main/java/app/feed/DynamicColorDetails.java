/*
 * Models a GraphQL colour that may arrive as one of several concrete types, and turns a response
 * into the matching Java class. DynamicColorDetailsMapper tries the hex variant first, then the
 * theme variant, and otherwise falls back to a variant that keeps only the type name, so every
 * call returns some DynamicColorDetails. Each variant owns a FIELDS array that its mapper reads
 * and its marshaller writes by the same indices, and each constructor rejects null fields.
 * Variants are immutable once built, so toString and hashCode are computed once and cached.
 */
package app.feed;

import dosh.schema.model.authed.type.TextStyle;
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
 * fragment dynamicColorDetails on DynamicColor: a hex colour or a theme colour, each with its alpha.
 * The concrete class follows the response's __typename.
 */
public interface DynamicColorDetails {
    /**
     * These are the concrete type names a caller can match against. The fallback variant's own
     * list names the abstract DynamicColor type instead.
     */
    List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("HexColorType", "ThemeColorType"));

    /**
     * Each variant returns a marshaller that writes back exactly the fields its mapper read.
     */
    ResponseFieldMarshaller marshaller();

    final class DynamicColorDetailsMapper implements ResponseFieldMapper<DynamicColorDetails> {
        /**
         * The sub-mappers hold no state. They are created once per outer mapper and reused on
         * every map call.
         */
        final AsHexColorType.AsHexColorTypeMapper asHexColorTypeMapper = new AsHexColorType.AsHexColorTypeMapper();
        final AsThemeColorType.AsThemeColorTypeMapper asThemeColorTypeMapper = new AsThemeColorType.AsThemeColorTypeMapper();
        final AsDynamicColor.AsDynamicColorMapper asDynamicColorMapper = new AsDynamicColor.AsDynamicColorMapper();

        @Override
        public DynamicColorDetails map(ResponseReader reader) {
            // This is an inline-fragment field conditioned on HexColorType. The code treats a null
            // result from readConditional as meaning the response's __typename did not match, and
            // then moves on to the next variant.
            AsHexColorType asHexColorType = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("HexColorType")), new ResponseReader.ConditionalTypeReader<AsHexColorType>() {
                @Override
                public AsHexColorType read(String conditionalType, ResponseReader reader) {
                    return asHexColorTypeMapper.map(reader);
                }
            });
            if (asHexColorType != null) {
                return asHexColorType;
            }
            // Reached only when the hex branch returned null. The same check is repeated for
            // ThemeColorType.
            AsThemeColorType asThemeColorType = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ThemeColorType")), new ResponseReader.ConditionalTypeReader<AsThemeColorType>() {
                @Override
                public AsThemeColorType read(String conditionalType, ResponseReader reader) {
                    return asThemeColorTypeMapper.map(reader);
                }
            });
            if (asThemeColorType != null) {
                return asThemeColorType;
            }
            // Handles any type name matched by neither branch. Only the type name is kept, so
            // callers must be ready for AsDynamicColor as well as the two concrete variants.
            return asDynamicColorMapper.map(reader);
        }
    }

    /**
     * A colour given as a hex string with its alpha.
     */
    class AsHexColorType implements DynamicColorDetails {
        /**
         * The mapper and marshaller index this array: 0 is the type name, 1 the hex string and 2
         * the alpha as a double. All three are non-null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("hexColor", "hexColor", null, false, Collections.emptyList()),
                ResponseField.forDouble("alpha", "alpha", null, false, Collections.emptyList())
        };
        public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("HexColorType"));

        final String typename;
        final String hexColor;
        /**
         * Alpha is a boxed Double so the constructor's null check applies. equals and hashCode use
         * Double's own methods, under which NaN equals NaN and 0.0 differs from -0.0.
         */
        final Double alpha;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Throws through Utils.checkNotNull when any argument is null, for example when a response
         * omits alpha.
         */
        public AsHexColorType(String typename, String hexColor, Double alpha) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.hexColor = Utils.checkNotNull(hexColor, "hexColor == null");
            this.alpha = Utils.checkNotNull(alpha, "alpha == null");
        }

        public String hexColor() {
            return this.hexColor;
        }

        public String getHexColor() {
            return this.hexColor;
        }

        public Double alpha() {
            return this.alpha;
        }

        public Double getAlpha() {
            return this.alpha;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], hexColor);
                    writer.writeDouble(FIELDS[2], alpha);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsHexColorType{"
                        + "__typename=" + typename + ", "
                        + "hexColor=" + hexColor + ", "
                        + "alpha=" + alpha
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsHexColorType) {
                AsHexColorType that = (AsHexColorType) o;
                // Compares the type name, hex string and alpha, the same fields that hashCode
                // mixes, which keeps the two methods consistent.
                return this.typename.equals(that.typename)
                        && this.hexColor.equals(that.hexColor)
                        && this.alpha.equals(that.alpha);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Uses the same scheme as the other variants: h = ((1*1000003 ^ typename) *
                // 1000003 ^ hexColor) * 1000003 ^ alpha, with int overflow wrapping.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= hexColor.hashCode();
                h *= 1000003;
                h ^= alpha.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        static final class AsHexColorTypeMapper implements ResponseFieldMapper<AsHexColorType> {
            @Override
            public AsHexColorType map(ResponseReader reader) {
                // Reads in FIELDS order. A missing field comes back null, and the constructor then
                // throws.
                final String typename = reader.readString(FIELDS[0]);
                final String hexColor = reader.readString(FIELDS[1]);
                final Double alpha = reader.readDouble(FIELDS[2]);
                return new AsHexColorType(typename, hexColor, alpha);
            }
        }
    }

    /**
     * A colour taken from the host theme's text styles, with its alpha.
     */
    class AsThemeColorType implements DynamicColorDetails {
        /**
         * Index 1 is a string on the wire but is held as a TextStyle. The mapper converts it on
         * read, and the marshaller converts it back with rawValue().
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("themeColor", "themeColor", null, false, Collections.emptyList()),
                ResponseField.forDouble("alpha", "alpha", null, false, Collections.emptyList())
        };
        public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("ThemeColorType"));

        final String typename;
        final TextStyle themeColor;
        final Double alpha;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public AsThemeColorType(String typename, TextStyle themeColor, Double alpha) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.themeColor = Utils.checkNotNull(themeColor, "themeColor == null");
            this.alpha = Utils.checkNotNull(alpha, "alpha == null");
        }

        public TextStyle themeColor() {
            return this.themeColor;
        }

        public TextStyle getThemeColor() {
            return this.themeColor;
        }

        public Double alpha() {
            return this.alpha;
        }

        public Double getAlpha() {
            return this.alpha;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Writes the raw string rather than the TextStyle object, because FIELDS[1] is
                    // declared as a string field.
                    writer.writeString(FIELDS[1], themeColor.rawValue());
                    writer.writeDouble(FIELDS[2], alpha);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsThemeColorType{"
                        + "__typename=" + typename + ", "
                        + "themeColor=" + themeColor + ", "
                        + "alpha=" + alpha
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsThemeColorType) {
                AsThemeColorType that = (AsThemeColorType) o;
                return this.typename.equals(that.typename)
                        && this.themeColor.equals(that.themeColor)
                        && this.alpha.equals(that.alpha);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The cache flag is kept apart from the value so that a hash of 0 is still cached.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Mixes in the TextStyle's own hashCode, so two theme colours with equal type
                // name, style and alpha hash alike.
                h ^= themeColor.hashCode();
                h *= 1000003;
                h ^= alpha.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        static final class AsThemeColorTypeMapper implements ResponseFieldMapper<AsThemeColorType> {
            @Override
            public AsThemeColorType map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The null guard keeps null away from safeValueOf. A null string instead leaves
                // themeColor null, which the constructor then rejects.
                final String themeColorStr = reader.readString(FIELDS[1]);
                final TextStyle themeColor = themeColorStr != null ? TextStyle.safeValueOf(themeColorStr) : null;
                final Double alpha = reader.readDouble(FIELDS[2]);
                return new AsThemeColorType(typename, themeColor, alpha);
            }
        }
    }

    /**
     * Any other colour type: only its __typename is read.
     */
    class AsDynamicColor implements DynamicColorDetails {
        /**
         * Only the type name is selected for the fallback, so nothing else about the colour is
         * available from it.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };
        public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("DynamicColor"));

        final String typename;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Still requires a non-null type name, because that is the only data this variant keeps.
         */
        public AsDynamicColor(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsDynamicColor{"
                        + "__typename=" + typename
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsDynamicColor) {
                AsDynamicColor that = (AsDynamicColor) o;
                // Two fallbacks are equal when their type names match, since there is nothing else
                // to compare.
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // With one field, h is 1000003 XOR typename.hashCode(). For a type name hashing to
                // 5, h would be 1000006.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        static final class AsDynamicColorMapper implements ResponseFieldMapper<AsDynamicColor> {
            @Override
            public AsDynamicColor map(ResponseReader reader) {
                // Reads only FIELDS[0]. Any other fields under this object are left unread.
                final String typename = reader.readString(FIELDS[0]);
                return new AsDynamicColor(typename);
            }
        }
    }
}
