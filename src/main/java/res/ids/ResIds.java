/*
 * Exposes three view ids from the library's R class. They are assigned in a static initializer, so
 * they are read at class load rather than inlined as compile-time constants.
 */
package res.ids;

import com.galratra.android.R;

public final class ResIds {
    public static final int idFirst;
    public static final int idSecond;
    public static final int idThird;

    static {
        idFirst = R.id.llBody0;
        idSecond = R.id.llMain;
        idThird = R.id.llMain1;
    }
}
