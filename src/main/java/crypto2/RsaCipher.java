package crypto2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Scanner;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.util2.AppLog;

/**
 * Provide abstractions over Cipher for generating a secure RSA cipher suite
 */
public class RsaCipher
{
    // Our instance does not maintain state, so anything we allocate can be reused across encryptions
    //  implying that we can be a singleton if we want
    public String decrypt(String text, PrivateKey privateKey)
    {
        // Null input gives null, the same result as any decrypt failure.
        if(text == null)
        {
            return null;
        }
        try
        {
            StringBuffer retval = new StringBuffer();
            // Must match the padding used by encrypt and allowed on the stored key.
            Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Chunks are decrypted one by one and joined with no separator, reversing the split in
            // encrypt.
            Scanner sc = new Scanner(text);
            while(sc.hasNextLine())
            {
                // Each line holds one Base64-encoded encrypted chunk
                byte[] data = Base64.decode(sc.nextLine(), Base64.NO_WRAP);
                retval.append(new String(cipher.doFinal(data)));
            }
            sc.close();
            return retval.toString();
        }
        catch (IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e)
        {
            AppLog.error("AdpSecureCrypto", "Could not decrypt string", e);
        }
        return null;
    }

    public String encrypt(String text, PublicKey publicKey)
    {
        if(text == null)
        {
            return null;
        }
        try
        {
            Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            StringBuilder builder = new StringBuilder();
            int charsToProcess = 50;
            int k;
            // Splits the text into 50-char slices, each encrypted on its own; a slice takes one more
            // char rather than split a surrogate pair. For example, 120 chars gives slices 0-50,
            // 50-100 and 100-120, so three lines. A slice is at most about 151 UTF-8 bytes, under
            // the 245-byte PKCS#1 limit of a 2048-bit key. Empty text skips the loop and returns an
            // empty string.
            for(int i = 0, j = charsToProcess > text.length() ? text.length() : charsToProcess; i < j; i = j, j = k)
            {
                // The newline goes only between chunks, never after the last one.
                if(i > 0)
                {
                    builder.append("\n");
                }
                if(j < text.length() && Character.isHighSurrogate(text.charAt(j - 1)))
                {
                    j++;
                }
                byte[] data = text.substring(i, j).getBytes("UTF8");
                k = j + charsToProcess;
                if(k > text.length())
                {
                    k = text.length();
                }
                // With NO_WRAP, newlines appear only between chunks.
                String enc = Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
                builder.append(enc);
            }
            return builder.toString();
        }
        catch (IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException | UnsupportedEncodingException | InvalidKeyException e)
        {
            AppLog.error("AdpSecureCrypto", "Could not encrypt string", e);
        }
        return null;
    }
}
