/*
 * Subclass whose protected constructor passes null for all three superclass constructor arguments.
 */
package jose.compat;

import com.nimbusds.jose.q_2;

public class NullJoseBase extends q_2 {
    private static final long serialVersionUID = 1L;

    protected NullJoseBase() {
        super(null, null, null);
    }
}
