/*
 * Stand-in for Android's "AndroidKeyStore" security provider, which needs the device's keystore
 * daemon and does not exist on the JVM. It is a real JCA provider named "AndroidKeyStore": a key
 * store held for the life of the process, an AES key generator and an RSA key-pair generator that
 * take Android's KeyGenParameterSpec and store the new key under its alias. The keys are plain JCA
 * keys, so the JVM's own ciphers use them. install() registers it (once).
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Store and both generators share the static ENTRIES map of alias to key, certificate and creation
 * date, so a key a generator makes is then seen through KeyStore.getInstance(NAME). Unlike
 * Android's keystore, whose private and secret keys give no encoded bytes, these keys export their
 * material through getEncoded.
 */
public final class AndroidKeyStoreStandIn extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** The process-wide store: alias to key entry. */
    private static final Map<String, Object[]> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "Stand-in for Android's keystore provider");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    /** A certificate that only carries the public key of a generated pair. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey publicKey;

        KeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        /**
         * Gives the bare public-key encoding, not a DER certificate as Android's self-signed
         * keystore certificate does, so CertificateFactory cannot parse it.
         */
        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        /**
         * Both verify overloads accept any key without checking a signature, unlike a real X.509
         * certificate.
         */
        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "KeyCertificate[" + publicKey.getAlgorithm() + "]";
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null ? null : (Key) entry[0];
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null || entry[1] == null ? null : new Certificate[]{(Certificate) entry[1]};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null ? null : (Certificate) entry[1];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null ? null : (Date) entry[2];
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            ENTRIES.put(alias, new Object[]{key, chain == null || chain.length == 0 ? null : chain[0], new Date()});
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys are not imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            ENTRIES.put(alias, new Object[]{null, cert, new Date()});
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry != null && entry[0] != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry != null && entry[0] == null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Object[]> e : ENTRIES.entrySet()) {
                if (cert.equals(e.getValue()[1])) {
                    return e.getKey();
                }
            }
            return null;
        }

        /**
         * Both ignore their arguments, whereas Android's keystore rejects a non-null load stream
         * and cannot store to a stream.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        /** Like Android's keystore, entries need no protection parameter. */
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            Object[] entry = ENTRIES.get(alias);
            if (entry == null) {
                return null;
            }
            if (entry[0] instanceof PrivateKey) {
                return new KeyStore.PrivateKeyEntry((PrivateKey) entry[0], engineGetCertificateChain(alias));
            }
            if (entry[0] instanceof SecretKey) {
                return new KeyStore.SecretKeyEntry((SecretKey) entry[0]);
            }
            return new KeyStore.TrustedCertificateEntry((Certificate) entry[1]);
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int keySize = 256;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            // Only the alias and size are read: purposes, block modes, paddings and authentication
            // settings are ignored, where Android's keystore enforces them when the key is used.
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) {
                keySize = spec.getKeySize();
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(keySize);
                SecretKey key = generator.generateKey();
                ENTRIES.put(alias, new Object[]{key, null, new Date()});
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getAlgorithmParameterSpec() instanceof RSAKeyGenParameterSpec) {
                keySize = ((RSAKeyGenParameterSpec) spec.getAlgorithmParameterSpec()).getKeysize();
            } else if (spec.getKeySize() > 0) {
                keySize = spec.getKeySize();
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(keySize);
                KeyPair pair = generator.generateKeyPair();
                ENTRIES.put(alias, new Object[]{pair.getPrivate(), new KeyCertificate(pair.getPublic()), new Date()});
                return pair;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
