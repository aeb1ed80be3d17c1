/*
 * An androidx SQLite open helper factory that opens SQLCipher-encrypted databases with a
 * passphrase, plus optional SQL run right after the key is applied. The static builders copy the
 * passphrase out of an Editable and then clear it. create hands each configuration's context, name
 * and callback to a new EncryptedOpenHelper.
 */
package app.database;

import android.content.Context;
import android.text.Editable;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class CipherFactory implements SupportSQLiteOpenHelper.Factory {

    private final char[] password;
    private final String postKeySql;

    public CipherFactory(char[] password, final String postKeySql) {
        this.password = password;
        this.postKeySql = postKeySql;
    }

    public static CipherFactory fromEditableWithKey(Editable editable, final String postKeySql) {
        // The array is sized to the text length, so the whole Editable is copied character by
        // character.
        final char[] password = new char[editable.length()];
        editable.getChars(0, editable.length(), password, 0);
        try {
            return new CipherFactory(password, postKeySql);
        } finally {
            editable.clear();
        }
    }

    public static CipherFactory fromEditable(Editable editable) {
        // A null postKeySql means no SQL runs after the key is set.
        return CipherFactory.fromEditableWithKey(editable, null);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return openDatabase(configuration.context, configuration.name, configuration.callback);
    }

    public SupportSQLiteOpenHelper openDatabase(final Context context, final String name, final SupportSQLiteOpenHelper.Callback callback) {
        // Each helper receives this same password array, not a copy.
        return new EncryptedOpenHelper(context, name, callback, password, postKeySql);
    }
}
