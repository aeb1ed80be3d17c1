/*
 * Contract for turning a conversion input into a conversion result.
 */
package app.codec;

import dispatch.ConversionResult;
import input.ConversionInput;

public interface Converter {
    ConversionResult convert(ConversionInput input);
}
