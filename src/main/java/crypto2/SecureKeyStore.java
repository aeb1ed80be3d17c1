/*
 * Encrypts typed preference values for storage and decrypts them back, using an RSA key pair kept
 * in the Android Keystore under the device's ANDROID_ID as alias. writeValue turns a TypedValue
 * into "value|TYPE", encrypts it through RsaCipher with the keystore's public key and pairs it
 * with the key name. readValue reverses this and rebuilds the matching TypedValue subclass. Both
 * paths create the key pair on first use, and keystore or cipher failures are logged and yield
 * null.
 */
package crypto2;

import android.annotation.TargetApi;
import android.content.Context;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.prefs.value.BooleanValue;
import app.prefs.value.FloatValue;
import app.prefs.value.IntegerValue;
import app.prefs.value.LongValue;
import app.prefs.value.StringPair;
import app.prefs.value.StringValue;
import app.prefs.value.TypedValue;
import app.util2.AppLog;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

/**
 * The idea behind this class is provide a secure storage abstraction so that any sensitive data stored
 * using this interface is handled in a safe manner.
 *
 * Currently, this is achieved using an RSA implementation of the Android Keystore.
 *
 *
 * We require API level 18 in order to take advantage of this Android feature, so version checks need
 * to be in place to prevent false-positives.
 */



@TargetApi(18)
public class SecureKeyStore
{
    /**
     * Loaded once in the constructor; every alias check and entry read goes through it.
     */
    private KeyStore keyStore;
    private final Context context;
    private final RsaCipher crypto;

    public SecureKeyStore(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
    {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore must be loaded before use and takes no stream or password.
        keyStore.load(null);
        this.context = context;
        this.crypto = new RsaCipher();
    }

    /**
     * Returns true when a key under the device-ID alias exists or was just made, so callers can
     * return null early instead of reading a missing entry.
     */
    private boolean ensureKeyExists()
    {
        String uuid = getDeviceId(context);
        try
        {
            if(!keyStore.containsAlias(uuid))
            {
                createKey();
            }
            return true;
        }
        catch (KeyStoreException | NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e)
        {
            AppLog.error("AdpSecureKeyStore", "Could not create a KeyStore instance", e);
        }
        return false;
    }

    private void createKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException
    {
        String uuid = getDeviceId(context);

        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        // 2048-bit RSA with exponent 65537 (F4); PKCS#1 is the only padding the key permits,
        // matching the "RSA/NONE/PKCS1Padding" transformation RsaCipher uses.
        AlgorithmParameterSpec spec = new KeyGenParameterSpec
                .Builder(uuid, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                .setUserAuthenticationRequired(false)
                .build();

        generator.initialize(spec);

        // Generating also stores the pair under the alias, which the later containsAlias and
        // getEntry calls find.
        KeyPair key = generator.generateKeyPair();

        AppLog.debug("AdpSecureKeyStore", String.format("Public key: %s", key.getPublic()));
        AppLog.debug("AdpSecureKeyStore", String.format("Private key: %s", key.getPrivate()));
    }

    /**
     * Decrypts text from encryptString, one Base64 chunk per line, with the private key; null if
     * the key can't be made or read.
     */
    private String decryptString(String encryptedString)
    {
        if(!ensureKeyExists())
        {
            return  null;
        }

        String uuid = getDeviceId(context);

        try
        {
            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(uuid, null);
            return crypto.decrypt(encryptedString, entry.getPrivateKey());
        }
        catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e)
        {
            AppLog.error("AdpSecureKeyStore", "Could not decrypt string", e);
        }
        return null;
    }

    private String encryptString(String rawString)
    {
        if(!ensureKeyExists())
        {
            return null;
        }

        String uuid = getDeviceId(context);
        try
        {
            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(uuid, null);
            // The public key comes from the entry's certificate; RsaCipher encrypts longer text as
            // 50-char chunks joined by newlines.
            RSAPublicKey key = (RSAPublicKey) entry.getCertificate().getPublicKey();
            return crypto.encrypt(rawString, key);
        }
        catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e)
        {
            AppLog.error("AdpSecureKeyStore", "Could not encrypt string", e);
        }
        return null;
    }

    /**
     * The pair's first part is the key name and its second the ciphertext; returns null if
     * decryption yields nothing or the plaintext has no bar.
     */
    public TypedValue readValue(StringPair encryptedPair)
    {
        String rawString = decryptString(encryptedPair.getSecond());
        if(rawString == null)
        {
            return null;
        }

        // The type follows the last bar, so bars inside the value survive: "7|INTEGER" splits at
        // index 1 into "7" and "INTEGER".
        Integer idx = rawString.lastIndexOf("|");
        if(idx == -1)
        {
            return null;
        }

        String encryptedType = rawString.substring(idx+1);
        String rawValue = rawString.substring(0, idx);
        String k = encryptedPair.getFirst();

        // valueOf and the number parsers throw rather than return null when the type name or value
        // text doesn't parse.
        switch(TypedValue.ValueType.valueOf(encryptedType))
        {
            case BOOLEAN:
                return new BooleanValue(k, Boolean.valueOf(rawValue));
            case FLOAT:
                return new FloatValue(k, Float.valueOf(rawValue));
            case INTEGER:
                return new IntegerValue(k, Integer.valueOf(rawValue));
            case LONG:
                return new LongValue(k, Long.valueOf(rawValue));
            // Any other type comes back as a StringValue holding the raw text.
            default:
                return new StringValue(k, rawValue);
        }
    }

    /**
     * For example, an IntegerValue of 7 becomes "7|INTEGER" before encryption; the pair's second
     * part is null if encryption fails.
     */
    public StringPair writeValue(TypedValue v)
    {
        String t = String.format("%s%s%s", "%s", "|", "%s");
        String x = String.format(t, v.getValue(), v.getType().name());
        return new StringPair(v.getKey(), encryptString(x));
    }

    /**
     * The same alias is therefore found by every instance on this device.
     */
    public static String getDeviceId(Context ctx)
    {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
