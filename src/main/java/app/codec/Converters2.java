/*
 * Holds one shared instance of each of five converter implementations as public constants, so
 * callers pick a converter instead of constructing one.
 */
package app.codec;

import converters.DefaultConverter;
import converters.QuaternaryConverter;
import converters.QuinaryConverter;
import converters.SecondaryConverter;
import converters.TertiaryConverter;

public final class Converters2 {

    /**
     * Each instance is created once, when this class is initialized.
     */
    public static final Converter defaultConverter = new DefaultConverter();
    public static final Converter secondaryConverter = new SecondaryConverter();
    public static final Converter tertiaryConverter = new TertiaryConverter();
    public static final Converter quaternaryConverter = new QuaternaryConverter();
    public static final Converter quinaryConverter = new QuinaryConverter();
}
