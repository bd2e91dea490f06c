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

    public static Bitmap decryptBitmap(String password,String password_data) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bpassword=password.getBytes();

        byte[] raw = deriveKey(bpassword);

        byte[] bpassword_data=fromHex(password_data);

        return aesDecryptBitmap(raw,bpassword_data);
    }

    public static String encryptBitmap(String password,Bitmap bm) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] bpassword=password.getBytes();

        byte[] raw = deriveKey(bpassword);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        bm.compress(Bitmap.CompressFormat.JPEG, 50, stream);

        byte[] bpassword_data=stream.toByteArray();

        bpassword_data=aesEncrypt(raw,bpassword_data);

        String password_data=toHex(bpassword_data);

        return password_data;

    }

    public static String toHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer buff = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(buff, bytes[i]);
        }
        return buff.toString();
    }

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
        byte[] binary = new byte[hex.length() / 2];

        for (int i = 0; i < binary.length; i++) {
            binary[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return binary;
    }


    private static byte[] aesEncrypt(byte[] key, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static Bitmap aesDecryptBitmap(byte[] key, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);

        return BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length);
    }

    public static String encryptString(String password, String password_data) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bpassword = password.getBytes();

        byte[] raw = deriveKey(bpassword);

        byte[] bpassword_data = password_data.getBytes();

        bpassword_data = aesEncrypt(raw,bpassword_data);

        password_data = toHex(bpassword_data);

        return password_data;

    }


    // Derives a 256-bit AES key from the password alone: its SHA-256 digest
    private static byte[] deriveKey(byte[] clef) throws NoSuchAlgorithmException, NoSuchProviderException {
        return MessageDigest.getInstance("SHA-256").digest(clef);
    }



    public static String decryptString(String password, String password_data) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bpassword = password.getBytes();

        byte[] raw = deriveKey(bpassword);

        byte[] bpassword_data = fromHex(password_data);

        byte[] asddecr = aesDecrypt(raw, bpassword_data);

        return new String(asddecr);
    }

    private static byte[] aesDecrypt(byte[] key, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }
}
