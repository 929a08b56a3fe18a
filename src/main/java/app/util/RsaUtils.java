/*
 * RSA helpers: generating key pairs, rebuilding keys from Base64 strings, MD5withRSA signing and
 * verifying, and block-wise encryption and decryption with Base64 text on the outside. Callers
 * typically load a key with getPrivateKey or getPublicKey, then pass it to encrypt, decrypt, sign
 * or verify. Strings become bytes through CHARSET, so both sides must agree on the encoding.
 */
package app.util;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * Charset name used for every String-to-bytes step here. It is public and mutable, so changing
     * it changes all later calls.
     */
    public static String CHARSET = "utf-8";

    // rsa密钥对
    public static String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    /**
     * Meant for getPublicKey, which Base64-decodes the text and reads the bytes as an
     * X.509-encoded public key.
     */
    public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD044PITBaVKvzWQ/3sZKcjjXIHwnKJQP+sdEU3f9yKUJtJ+onh9toS2//cr8IAewvzCDCyxoEosjRsNHApZTTVanRQDC/RF/9m6+vD6EWYZiTzQ8O4HrOC+2lOsvZqG9q2mEKujqzxn/Uz/tKYJhFS8t/DAVOgfZQJoECkeNhlTQIDAQAB";

    // RSA最大加密明文大小
    public static final int MAX_ENCRYPT_BLOCK = 117;
    // RSA最大解密密文大小
    public static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * <p>
     * 生成密钥对(公钥和私钥)
     * </p>
     */
    public static KeyPair getKeyPair() throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // This key size matches the 117 and 128 block constants used by encrypt and decrypt.
        keyPairGen.initialize(1024);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        return keyPair;
    }

    /**
     * <p>
     * 用私钥对信息生成数字签名
     * </p>
     *
     * @param content    待签名数据
     * @param privateKey 私钥
     * @return BASE64编码的签名
     */
    public static String sign(String content, PrivateKey privateKey) throws Exception {

        // The key is rebuilt from its PKCS#8 encoding through an RSA KeyFactory. So the key must
        // expose PKCS#8-encoded bytes, or generatePrivate throws.
        byte[] buffer = privateKey.getEncoded();

        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Signature signature = Signature.getInstance("MD5withRSA");
        signature.initSign(privateK);
        signature.update(content.getBytes(CHARSET));

        byte[] result = signature.sign();

        // The signature bytes become Base64 text, the same form verify decodes.
        return new String(Base64.encodeBase64(result), CHARSET);
    }

    /**
     * <p>
     * 校验数字签名
     * </p>
     *
     * @param content   签名的数据
     * @param publicKey 公钥
     * @param sign      数字签名(BASE64编码)
     */
    public static boolean verify(String content, PublicKey publicKey, String sign)
            throws Exception {
        byte[] buffer = publicKey.getEncoded();

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance("MD5withRSA");
        signature.initVerify(publicK);
        signature.update(content.getBytes(CHARSET));
        // The Base64 signature is decoded before checking. A non-matching signature returns false
        // rather than throwing.
        return signature.verify(Base64.decodeBase64(sign.getBytes(CHARSET)));
    }

    public static PrivateKey getPrivateKey(String privateKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] decodedKey = Base64.decodeBase64(privateKey.getBytes(CHARSET));
        return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(decodedKey));
    }

    public static PublicKey getPublicKey(String publicKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] decodedKey = Base64.decodeBase64(publicKey.getBytes(CHARSET));
        return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
    }

    /**
     * <P>
     * 私钥解密
     * </p>
     *
     * @param content    已加密数据(BASE64编码)
     * @param privateKey 私钥
     */
    public static String decrypt(String content, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] encryptedData = Base64.decodeBase64(content);
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count, giving 0, 128, 256 and so on.
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        // The joined plaintext is decoded as UTF-8 whatever CHARSET holds.
        return new String(decryptedData, "UTF-8");
    }

    /**
     * <p>
     * 公钥加密
     * </p>
     *
     * @param content   文本数据
     * @param publicKey 公钥
     * @return BASE64编码的密文
     */
    public static String encrypt(String content, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Length is counted in encoded bytes, not characters. For example, 40 Chinese characters
        // are 120 UTF-8 bytes: a 117-byte block plus a 3-byte block, giving 256 ciphertext bytes.
        int inputLen = content.getBytes(CHARSET).length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(content.getBytes(CHARSET), offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(content.getBytes(CHARSET), offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        // The Base64 output is all 128-byte cipher blocks joined in order, which decrypt splits
        // apart again at 128-byte boundaries.
        return Base64.encodeBase64String(encryptedData);
    }
}
