/*
 * Encrypts a string with the fixed public key using RSA with PKCS#1 padding and returns the
 * ciphertext in Base64.
 */
package app.mailbox.binding;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.common.encoding.Base64Util;

/**
 * RSA公钥加密工具类
 */
public class RsaEncryptor {

    public static final String TRANSFORMATION = "RSA/None/PKCS1Padding";

    /**
     * Base64 encoded RSA public key
     */
    public static final String PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDECRZTCqkFpjeTOwHpx0qVwBFk\n"
            + "Z7bcAEZbQDu/hyQeKGE56244MaK4usMtZlBVkWqYBHLz7h4mHRl11DzxlcvnRX7M\n"
            + "53REaXvWuUSI7euVAmY7DhZT5RgpwPyLbt4GRtIXsCxqeWiBA12foECvvPyGAkCz\n"
            + "xkqKA6WDfRj0MbLhMwIDAQAB";

    /**
     * Decodes and parses the key on every call. Any failure, such as a key that does not parse or
     * an input longer than the modulus length minus 11 bytes that PKCS#1 padding allows, prints
     * the stack trace and returns an empty string.
     */
    public static String encrypt(String str) {
        try {
            byte[] key = Base64Util.decode(PUBLIC_KEY_BASE64);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(key);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            RSAPublicKey pubKey = (RSAPublicKey) kf.generatePublic(spec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The string is encoded as UTF-8 first, so the size limit counts bytes, not
            // characters.
            byte[] re = cipher.doFinal(str.getBytes("UTF-8"));
            return Base64Util.encode(re);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

}
