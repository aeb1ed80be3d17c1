/*
 * Models an icon color as one of three variants behind one interface, and each variant can write
 * itself back through an Apollo ResponseWriter. IconColorTypeMapper picks the variant from the
 * object's __typename: it tries the HexColorType inline fragment, then ThemeColorType, and
 * otherwise builds AsDynamicColor, which keeps only the type name. Each variant is immutable and
 * caches its hashCode and toString after first use. The hex and theme variants also carry an alpha
 * value that is read and written as a double.
 */
package app.feed;

import dosh.schema.model.authed.type.CustomScalarType;
import dosh.schema.model.authed.type.TextStyle;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Arrays;
import java.util.Collections;

/**
 * Callers get back one of the variant classes and can write it through marshaller() without
 * knowing which one it is.
 */
public interface IconColorType {
    ResponseFieldMarshaller marshaller();

    /**
     * The three variant mappers are created once per IconColorTypeMapper and reused on every map
     * call.
     */
    final class IconColorTypeMapper implements ResponseFieldMapper<IconColorType> {

        final AsHexColorType.AsHexColorTypeMapper asHexColorTypeMapper = new AsHexColorType.AsHexColorTypeMapper();

        final AsThemeColorType.AsThemeColorTypeMapper asThemeColorTypeMapper = new AsThemeColorType.AsThemeColorTypeMapper();

        final AsDynamicColor.AsDynamicColorMapper asDynamicColorMapper = new AsDynamicColor.AsDynamicColorMapper();

        @Override
        public IconColorType map(ResponseReader responseReader) {
            // A fresh inline-fragment descriptor keyed on __typename with the condition
            // HexColorType is built on each call. A null result is treated as no match, and the
            // next variant is tried.
            final AsHexColorType asHexColorType = responseReader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("HexColorType")),
                    new ResponseReader.ConditionalTypeReader<AsHexColorType>() {
                        @Override
                        public AsHexColorType read(String conditionalType, ResponseReader reader) {
                            return asHexColorTypeMapper.map(reader);
                        }
                    });
            if (asHexColorType != null) {
                return asHexColorType;
            }
            // Reached only when the hex fragment gave null. The same check is repeated for
            // ThemeColorType, and only a null result here leads to the fallback below.
            final AsThemeColorType asThemeColorType = responseReader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ThemeColorType")),
                    new ResponseReader.ConditionalTypeReader<AsThemeColorType>() {
                        @Override
                        public AsThemeColorType read(String conditionalType, ResponseReader reader) {
                            return asThemeColorTypeMapper.map(reader);
                        }
                    });
            if (asThemeColorType != null) {
                return asThemeColorType;
            }
            // Neither inline fragment matched: fall back to the plain dynamic color
            return asDynamicColorMapper.map(responseReader);
        }
    }

    /**
     * The fallback variant for any type name that matched neither inline fragment. It keeps only
     * __typename and writes only that back.
     */
    class AsDynamicColor implements IconColorType {

        /**
         * Only __typename is read or written for this variant; at index 0 it is not nullable.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public AsDynamicColor(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsDynamicColor) {
                AsDynamicColor that = (AsDynamicColor) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        /**
         * With one field, the result is 1000003 XOR the type name's hash. For example, a hash of
         * 65 gives 1000003 ^ 65 = 999938.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsDynamicColor{__typename=" + typename + "}";
            }
            return cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], AsDynamicColor.this.typename);
                }
            };
        }

        public static final class AsDynamicColorMapper implements ResponseFieldMapper<AsDynamicColor> {

            @Override
            public AsDynamicColor map(ResponseReader responseReader) {
                final String __typename = responseReader.readString(RESPONSE_FIELDS[0]);
                return new AsDynamicColor(__typename);
            }
        }
    }

    /**
     * A theme-based color. The theme name travels as a plain string in the response but is kept as
     * a TextStyle value, together with an alpha.
     */
    class AsThemeColorType implements IconColorType {

        /**
         * Both the mapper and the marshaller use these by index: 0 typename, 1 themeColor, 2
         * alpha. All three are declared non-nullable.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("themeColor", "themeColor", null, false, Collections.emptyList()),
                ResponseField.forDouble("alpha", "alpha", null, false, Collections.emptyList())
        };

        final String typename;

        final TextStyle themeColor;

        final double alpha;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * A null themeColor is rejected here, which covers the case where the mapper read no
         * string at all.
         */
        public AsThemeColorType(String typename, TextStyle themeColor, double alpha) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.themeColor = Utils.checkNotNull(themeColor, "themeColor == null");
            this.alpha = alpha;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsThemeColorType) {
                AsThemeColorType that = (AsThemeColorType) o;
                // Alpha is compared by its bit pattern, so two NaN alphas count as equal while 0.0
                // and -0.0 do not. This keeps equals consistent with the Double hash used in
                // hashCode.
                return this.typename.equals(that.typename)
                        && this.themeColor.equals(that.themeColor)
                        && Double.doubleToLongBits(this.alpha) == Double.doubleToLongBits(that.alpha);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= themeColor.hashCode();
                h *= 1000003;
                // Double.hashCode is also derived from the bit pattern, so equal alphas under
                // equals always give the same contribution here.
                h ^= Double.valueOf(alpha).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsThemeColorType{__typename=" + typename + ", themeColor=" + themeColor + ", alpha=" + alpha + "}";
            }
            return cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], AsThemeColorType.this.typename);
                    // The enum is written back as its raw string, which is the form the mapper
                    // converts from.
                    writer.writeString(RESPONSE_FIELDS[1], AsThemeColorType.this.themeColor.rawValue());
                    writer.writeDouble(RESPONSE_FIELDS[2], AsThemeColorType.this.alpha);
                }
            };
        }

        public double getAlpha() {
            return this.alpha;
        }

        public TextStyle getThemeColor() {
            return this.themeColor;
        }

        public static final class AsThemeColorTypeMapper implements ResponseFieldMapper<AsThemeColorType> {

            @Override
            public AsThemeColorType map(ResponseReader responseReader) {
                final String __typename = responseReader.readString(RESPONSE_FIELDS[0]);
                final String themeColor = responseReader.readString(RESPONSE_FIELDS[1]);
                final double alpha = responseReader.readDouble(RESPONSE_FIELDS[2]);
                // The raw string is turned into a TextStyle only when present. A missing string
                // becomes null, and the constructor's check then rejects it.
                return new AsThemeColorType(__typename, themeColor != null ? TextStyle.safeValueOf(themeColor) : null, alpha);
            }
        }
    }

    /**
     * A color given directly as a hex custom scalar, together with an alpha. The value is kept as
     * the String produced for the HEXCOLOR scalar.
     */
    class AsHexColorType implements IconColorType {

        /**
         * Index 1 is a custom scalar field, so the mapper and the marshaller cast it to
         * CustomTypeField when reading and writing.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("hexColor", "hexColor", null, false, CustomScalarType.HEXCOLOR, Collections.emptyList()),
                ResponseField.forDouble("alpha", "alpha", null, false, Collections.emptyList())
        };

        final String typename;

        final String hexColor;

        final double alpha;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public AsHexColorType(String typename, String hexColor, double alpha) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // The type name and hex value are required, while alpha is a primitive and cannot be
            // null once stored.
            this.hexColor = Utils.checkNotNull(hexColor, "hexColor == null");
            this.alpha = alpha;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsHexColorType) {
                AsHexColorType that = (AsHexColorType) o;
                // Uses the same bitwise alpha comparison as AsThemeColorType, so NaN equals NaN
                // here too.
                return this.typename.equals(that.typename)
                        && this.hexColor.equals(that.hexColor)
                        && Double.doubleToLongBits(this.alpha) == Double.doubleToLongBits(that.alpha);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= hexColor.hashCode();
                h *= 1000003;
                h ^= Double.valueOf(alpha).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsHexColorType{__typename=" + typename + ", hexColor=" + hexColor + ", alpha=" + alpha + "}";
            }
            return cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], AsHexColorType.this.typename);
                    // The hex string goes back through the custom-scalar writer with the same
                    // descriptor it was read with.
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], AsHexColorType.this.hexColor);
                    writer.writeDouble(RESPONSE_FIELDS[2], AsHexColorType.this.alpha);
                }
            };
        }

        public double getAlpha() {
            return this.alpha;
        }

        public String getHexColor() {
            return this.hexColor;
        }

        public static final class AsHexColorTypeMapper implements ResponseFieldMapper<AsHexColorType> {

            @Override
            public AsHexColorType map(ResponseReader responseReader) {
                final String __typename = responseReader.readString(RESPONSE_FIELDS[0]);
                // The cast requires the adapter for the HEXCOLOR scalar to produce a String; any
                // other type fails with ClassCastException.
                final String hexColor = (String) responseReader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                final double alpha = responseReader.readDouble(RESPONSE_FIELDS[2]);
                return new AsHexColorType(__typename, hexColor, alpha);
            }
        }
    }
}
