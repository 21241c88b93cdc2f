/*
 * Wraps the JDK's DESede (Triple DES) cipher. The ECB and CBC methods each build a new key from
 * raw key bytes and a new PKCS5Padding Cipher per call, so calls share no cipher state. encrypt
 * and decrypt turn UTF-8 text into an upper-case hex cipher text and back, using key bytes
 * Base64-decoded from SECRET_KEY. cryptFile applies the ECB pair to a whole file with a
 * caller-supplied Base64 key string. hexToBytes and toHexString link encrypt's output to decrypt's
 * input.
 */
package com.talletia.mspice.crypto;

import com.talletia.mspice.util.crypto.codec.base64.BASE64Decoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {
    public static final String TAG = TripleDesCipher.class.getSimpleName();
    /**
     * Base64 text, not raw key bytes: getKeyBytes decodes it, and DESedeKeySpec needs the decoded
     * result to be at least 24 bytes, of which it uses the first 24.
     */
    public static final String SECRET_KEY = "PLACEHOLDERxSECRETxKEYx123456789";

    /**
     * Maps one hex digit to 0-15 by character range alone, with no validation; the mask keeps the
     * result to four bits, so 'f' gives 15, 'B' gives 11 and '7' gives 7.
     */
    private static int hexDigitValue(char ch) {
        // Ranges are tested from the highest down, so lower-case letters are checked before
        // upper-case ones, and digits, which sit below 'A', fall through to the last branch.
        if (ch >= 'a')
            return (ch - 'a' + 10) & 0x0F;
        else if (ch >= 'A')
            return (ch - 'A' + 10) & 0x0F;
        else
            return (ch - '0') & 0x0F;
    }

    public static void main(String[] s) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String text = "demomail";
        // The argument is an escaped regex for a literal '|'; the text holds none, so texts[0] is
        // the whole string.
        String[] texts = text.split("\\|");
        // "demomail" is 8 bytes, so PKCS5 padding adds a full 8-byte block and the hex result is
        // 32 characters.
        text = TripleDesCipher.encrypt(texts[0]);
        System.out.println("\u52a0\u5bc6:" + text);
        // Feeding encrypt's hex output back through decrypt restores the original text.
        String dText = TripleDesCipher.decrypt(text);
        System.out.println("\u89e3\u5bc6:" + dText);
    }

    /**
     * Encrypts (type 1) or decrypts (type 2) a file with 3DES/ECB and writes the
     * result to targetDir/targetName.
     */
    public static boolean cryptFile(int type, String key, String sourceFile, String targetDir, String targetName) {
        // Both streams start null so the finally block closes only those actually opened; finally
        // also runs on the early returns.
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            File sFile = new File(sourceFile);
            // A missing source file returns false before any directory or output file is created.
            if (!sFile.exists()) {
                return false;
            }
            File tPath = new File(targetDir);
            if (!tPath.exists()) {
                tPath.mkdirs();
            }
            byte[] bs;
            bis = new BufferedInputStream(new FileInputStream(sFile));
            // The whole file is held in one array sized by its length and filled one byte per read
            // call.
            bs = new byte[(int) sFile.length()];
            for (int i = 0; i < sFile.length(); i++) {
                bs[i] = (byte) bis.read();
            }
            // type is compared with Cipher.ENCRYPT_MODE (1) and Cipher.DECRYPT_MODE (2); any other
            // value leaves bs as read, so the file is written out unchanged.
            if (type == Cipher.ENCRYPT_MODE) {
                bs = encryptEcb(TripleDesCipher.getKeyBytes(key), bs);
            } else if (type == Cipher.DECRYPT_MODE) {
                bs = decryptEcb(TripleDesCipher.getKeyBytes(key), bs);
            }
            // The target is opened only after the cipher step, so a wrong key or bad padding lands
            // in the catch without creating the output file.
            bos = new BufferedOutputStream(new FileOutputStream(new File(targetDir + File.separator + targetName)));
            for (int i = 0; i < bs.length; i++) {
                bos.write(bs[i]);
            }

        } catch (Exception e) {
            // Every failure, whether a key, padding or I/O error, is reported only as false.
            return false;
        } finally {
            try {
                // Closing bos flushes its buffered bytes to the target file.
                if (bos != null)
                    bos.close();
                if (bis != null)
                    bis.close();
            } catch (IOException ioe) {
                // closing errors are ignored
            }
        }
        return true;
    }

    /**
     * Returns null for null or empty input, otherwise a new array of the same length filled
     * element by element.
     */
    public static byte[] toUnsignedBytes(byte[] bts) {
        byte[] cc = null;
        if (bts == null || bts.length == 0) {
            return null;
        }
        cc = new byte[bts.length];
        for (int i = 0; i < bts.length; i++) {
            cc[i] = bts[i] < 0 ? (byte) (bts[i] + 256) : bts[i];
        }
        return cc;
    }

    /**
     * 3DES encryption in ECB mode with PKCS5Padding.
     */
    public static byte[] encryptEcb(byte[] key, byte[] keyBytes)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] desKey;
        // DESedeKeySpec reads the first 24 bytes of key and throws InvalidKeyException when fewer
        // are given.
        DESedeKeySpec spec = new DESedeKeySpec(key);
        SecretKey des = SecretKeyFactory.getInstance("desede").generateSecret(
                spec);
        // ECB takes no IV; PKCS5Padding pads up to the next multiple of 8, so 5 plain bytes give 8
        // cipher bytes and 8 give 16.
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, des);

        // Despite its name, keyBytes is the data being encrypted, not key material.
        desKey = cipher.doFinal(keyBytes);
        return desKey;
    }

    /**
     * 3DES encryption in CBC mode with PKCS5Padding.
     */
    public static byte[] encryptCbc(byte[] key, byte[] iv, byte[] keyBytes)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        byte[] desKey;
        DESedeKeySpec spec = new DESedeKeySpec(key);
        SecretKey des = SecretKeyFactory.getInstance("desede").generateSecret(
                spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The iv must be 8 bytes, the DESede block size, or init throws
        // InvalidAlgorithmParameterException; decryptCbc must be given the same iv.
        cipher.init(Cipher.ENCRYPT_MODE, des, new IvParameterSpec(iv));
        desKey = cipher.doFinal(keyBytes);

        return desKey;
    }

    /**
     * Encrypts UTF-8 text with the built-in key.
     *
     * @param text the plain text
     * @return the cipher text as an upper-case hex string
     */
    public static String encrypt(String text) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The key is decoded from SECRET_KEY again on every call.
        byte[] keyBytes = getKeyBytes(SECRET_KEY);
        byte[] btBytes = text.getBytes("UTF-8");
        btBytes = encryptEcb(keyBytes, btBytes);
        // The hex string is twice the cipher length: 16 cipher bytes become 32 characters.
        return toHexString(btBytes);
    }

    /**
     * Reverses encrypt: hex to bytes, ECB decryption with the same key, then UTF-8 decoding;
     * cipher text not made by encrypt with this key can fail with BadPaddingException.
     */
    public static String decrypt(String text) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = getKeyBytes(SECRET_KEY);
        // A decoded byte count that is not a multiple of 8 makes doFinal throw
        // IllegalBlockSizeException.
        byte[] btBytes = decryptEcb(keyBytes, TripleDesCipher.hexToBytes(text));
        return new String(btBytes, "UTF-8");
    }

    /**
     * 3DES decryption in ECB mode with PKCS5Padding.
     */
    public static byte[] decryptEcb(byte[] key, byte[] keyBytes)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        byte[] desKey;
        DESedeKeySpec spec = new DESedeKeySpec(key);
        SecretKey des = SecretKeyFactory.getInstance("desede").generateSecret(
                spec);
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, des);

        // doFinal checks and strips the PKCS5 padding, so the result is 1 to 8 bytes shorter than
        // the input.
        desKey = cipher.doFinal(keyBytes);
        return desKey;
    }

    /**
     * 3DES decryption in CBC mode with PKCS5Padding.
     */
    public static byte[] decryptCbc(byte[] key, byte[] iv, byte[] keyBytes)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        byte[] desKey;
        DESedeKeySpec spec = new DESedeKeySpec(key);
        SecretKey des = SecretKeyFactory.getInstance("desede").generateSecret(
                spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // Decrypting with an iv other than the one used by encryptCbc corrupts the first block.
        cipher.init(Cipher.DECRYPT_MODE, des, new IvParameterSpec(iv));
        desKey = cipher.doFinal(keyBytes);

        return desKey;
    }


    /**
     * Eight bytes, the length the CBC methods require of their iv.
     */
    public static final byte[] DEFAULT_IV = new byte[]{
            1, 2, 3, 4, 5, 6, 7, 8
    };

    // The key string is Base64-decoded into the raw key bytes.
    private static byte[] getKeyBytes(String key) throws IOException {
        return new BASE64Decoder().decodeBuffer(key);
    }

    /**
     * Converts a hex string into bytes, two characters per byte.
     */
    public static byte[] hexToBytes(String hexString) {
        // The length is halved with integer division, so an odd trailing character is ignored:
        // "ABC" gives one byte.
        byte[] tb = new byte[hexString.length() / 2];
        for (int i = 0, pos = 0; i < tb.length; i++) {
            char highChar = hexString.charAt(pos++);
            char lowChar = hexString.charAt(pos++);
            // The first digit goes into the upper four bits: "7F" gives (7 << 4) | 15 = 127.
            tb[i] = (byte) ((hexDigitValue(highChar) << 4) | hexDigitValue(lowChar));
        }

        return tb;
    }

    /**
     * Converts bytes into an upper-case hex string.
     */
    public static String toHexString(byte[] b) {
        StringBuilder buffer = new StringBuilder("");
        String stmp;
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF maps a negative byte into 0-255: -1 gives "ff".
            stmp = Integer.toHexString(b[n] & 0xFF);
            // Single digits are zero-padded so each byte takes exactly two characters: 10 gives
            // "a", written as "0a".
            buffer.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }

        // Upper case suits hexToBytes, which reads either case; an empty array gives an empty
        // string.
        return buffer.toString().toUpperCase().trim();
    }
}
