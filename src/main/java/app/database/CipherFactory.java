package app.database;

import android.content.Context;
import android.text.Editable;

import y0.h_2;

public class CipherFactory implements h_2.c_2 {

    private final char[] password;
    private final String postKeySql;

    public CipherFactory(char[] password, final String postKeySql) {
        this.password = password;
        this.postKeySql = postKeySql;
    }

    /**
     * Copies the text into a fresh array. The finally block clears the editable even if
     * construction throws. An empty editable gives an empty array.
     */
    public static CipherFactory fromEditableWithKey(Editable editable, final String postKeySql) {
        final char[] password = new char[editable.length()];
        editable.getChars(0, editable.length(), password, 0);
        try {
            return new CipherFactory(password, postKeySql);
        } finally {
            editable.clear();
        }
    }

    public static CipherFactory fromEditable(Editable editable) {
        return CipherFactory.fromEditableWithKey(editable, null);
    }

    @Override
    public h_2 a(h_2.b_2 configuration) {
        return openDatabase(configuration.a, configuration.b, configuration.c);
    }

    public h_2 openDatabase(final Context context, final String name, final h_2.a_2 callback) {
        // Every helper gets this same array, so the wipe after one open affects all of them.
        return new EncryptedOpenHelper(context, name, callback, password, postKeySql);
    }
}
