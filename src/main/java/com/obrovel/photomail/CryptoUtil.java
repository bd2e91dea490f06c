/*
 * Encrypts and decrypts strings and bitmaps with AES under a key taken from a password, and passes
 * the ciphertext around as uppercase hex text. Each public method derives the key with deriveKey.
 * It then either encodes and encrypts the plaintext and hex-encodes the result, or hex-decodes and
 * decrypts. Bitmaps are stored as JPEG, so a round trip gives back a recompressed image, not the
 * original pixels. The key depends only on the password bytes in the platform default charset, so
 * decryption needs exactly the same password.
 */
package com.obrovel.photomail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static Bitmap decryptBitmap(String password,String encryptedHex) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] passwordBytes=password.getBytes();

        byte[] key = deriveKey(passwordBytes);

        byte[] encrypted=fromHex(encryptedHex);

        return aesDecryptBitmap(key,encrypted);
    }

    public static String encryptBitmap(String password,Bitmap bm) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] passwordBytes=password.getBytes();

        byte[] key = deriveKey(passwordBytes);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // Quality 50 of 100 gives up image detail for size, and the hex text is twice as long as
        // the compressed bytes.
        bm.compress(Bitmap.CompressFormat.JPEG, 50, stream);

        byte[] data=stream.toByteArray();

        data=aesEncrypt(key,data);

        return toHex(data);

    }

    /**
     * A null array gives an empty string, not an exception; otherwise each byte becomes two
     * characters, so {0x0A, -1} gives "0AFF".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer buff = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(buff, bytes[i]);
        }
        return buff.toString();
    }

    /**
     * Masking with 0xF after the shift removes the sign extension of negative bytes, so -1 gives
     * the indexes 15 and 15 and never a negative index.
     */
    private static void appendHexByte(StringBuffer buff, byte b) {
        buff.append(
                "0123456789ABCDEF".charAt((b >> 4) & 0xF))
                .append("0123456789ABCDEF".charAt(b & 0xF));
    }

    /**
     * Converts the hexadecimal string into a byte array.
     *
     * @param hex
     *            A hexadecimal string.
     * @return The byte array represented by the hexadecimal string.
     */
    public static byte[] fromHex(String hex) {
        // An odd-length string loses its last character because length / 2 rounds down, so "ABC"
        // gives one byte.
        byte[] binary = new byte[hex.length() / 2];

        for (int i = 0; i < binary.length; i++) {
            // Integer.valueOf reads each pair as 0 to 255 and byteValue keeps the low 8 bits, so
            // "FF" becomes -1; a pair that is not hex throws NumberFormatException.
            binary[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return binary;
    }


    private static byte[] aesEncrypt(byte[] key, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // The bare "AES" name leaves the mode and padding to the provider's default, and
        // decryption asks for the same name.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    private static Bitmap aesDecryptBitmap(byte[] key, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);

        // decodeByteArray returns null when the decrypted bytes are not an image it can decode.
        return BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length);
    }

    public static String encryptString(String password, String text) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] passwordBytes = password.getBytes();

        byte[] key = deriveKey(passwordBytes);

        byte[] data = text.getBytes();

        data = aesEncrypt(key,data);

        return toHex(data);

    }


    // Derives a 256-bit AES key from the password alone: its SHA-256 digest
    private static byte[] deriveKey(byte[] password) throws NoSuchAlgorithmException, NoSuchProviderException {
        return MessageDigest.getInstance("SHA-256").digest(password);
    }



    public static String decryptString(String password, String encryptedHex) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] passwordBytes = password.getBytes();

        byte[] key = deriveKey(passwordBytes);

        byte[] encrypted = fromHex(encryptedHex);

        byte[] decrypted = aesDecrypt(key, encrypted);

        // Decodes with the platform default charset, the same one text.getBytes used in
        // encryptString.
        return new String(decrypted);
    }

    private static byte[] aesDecrypt(byte[] key, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }
}
