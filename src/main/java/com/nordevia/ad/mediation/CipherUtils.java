/*
 * Reversibly scrambles strings and undoes the scrambling. encrypt Base64-encodes the content, runs
 * it through rc4Crypt with a key, maps each output byte to a char and writes each char as two hex
 * digits. decrypt parses the hex back to bytes, runs rc4Crypt again with the same key and
 * Base64-decodes the result. Because rc4Crypt XORs with a keystream rebuilt by initKey on every
 * call, the same function serves both directions. Both entry points return null instead of
 * throwing.
 */
package com.nordevia.ad.mediation;

import android.text.TextUtils;

public class CipherUtils {
    /**
     * Key used by the one-argument encrypt and decrypt overloads; text produced with it reads back
     * only with the same key.
     */
    public static final String 	DEFAULT_KEY = StringDecoder2.decode("","");

    /**
     * Function to convert hex digits to a byte
     * @param left The high hex digit
     * @param right The low hex digit
     * @return The byte computed from the hex digits
     */
    static public byte combineHexNibbles(byte left, byte right) {
        // Stays 0 when either digit fails to decode, so a malformed pair yields a zero byte rather
        // than an exception.
        byte combined = 0;
        try {
            // Each digit is decoded alone via Byte.decode with a fixed prefix; shift binds tighter
            // than XOR, so the high value moves up four bits and is XORed with the low one: values
            // 3 and 12 give 48 ^ 12 = 60.
            combined = (byte) (Byte.decode(StringDecoder2.decode("","") + (new String(new byte[]{left}))).byteValue() << 0x04 ^
                    Byte.decode(StringDecoder2.decode("","") + new String(new byte[]{right})).byteValue());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return combined;
    }

    /**
     * Function to convert a string of hex digits to its equivalent byte array representation
     * @param sHexStr String representation of array as hex digits
     * @return Byte array containing byte equivalents of the input hex digits
     */
    static public byte[] hexToBytes(String sHexStr) {
        int nLen = sHexStr.length();
        // An odd-length input drops its last digit: five digits yield two bytes.
        byte[] abEncrypt = new byte[nLen / 2];
        byte[] abHex = sHexStr.getBytes();
        try {
            for (int i = 0; i < nLen / 2; i++) {
                abEncrypt[i] = combineHexNibbles(abHex[2 * i], abHex[2 * i + 1]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return abEncrypt;
    }

    static public String toHex(String arg) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arg.length(); i++) {
            // Masking keeps the low eight bits, undoing the sign extension from bytesToString: a
            // byte of -1 arrives as char 0xFFFF and is written as ff, while a char of 10 gives one
            // digit and is padded to 0a.
            String hex = Integer.toHexString(arg.charAt(i) & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Runs the RC4 key schedule: from the identity permutation of 0..255, each position is swapped
     * with an index advanced by the current key byte and state value, cycling through the key. An
     * empty key returns null.
     */
    static public byte[] initKey(String strKey) {
        byte[] key = strKey.getBytes();
        byte[] state = new byte[256];
        for (int i = 0; i < state.length; ++i) {
            state[i] = (byte)i;
        }
        if (key == null || key.length == 0) {
            return null;
        }
        int indexI = 0;
        int indexJ = 0;
        for (int i = 0; i < state.length; ++i) {
            indexI = ((key[indexJ] & 0xff) + (state[i] & 0xff) + indexI) & 0xff;
            byte temp = state[i];
            state[i] = state[indexI];
            state[indexI] = temp;

            indexJ = (indexJ+1) % key.length;
        }
        return state;
    }

    public static String encrypt(String content){
        return encrypt(content,DEFAULT_KEY);
    }

    public static String encrypt(String content, String key){
        String returnResult = null;
        try{
            // Null or empty content, or a null key, skips all work and returns null.
            if(content!=null && key!=null && !TextUtils.isEmpty(content)){
                String base64ed	= Base64Decoder.encode(content.getBytes());
                byte[] rc4ed	= rc4Bytes(base64ed, key);
                String encrypt	= bytesToString(rc4ed);
                returnResult	= toHex(encrypt);
            }
        }catch(Exception e){
            e.printStackTrace();
            DebugLog.error(e.toString());
        }
        return returnResult;
    }

    public static byte[] rc4Bytes(String aCipherText, String aKey){
        if (aCipherText == null || aKey == null) {
            return null;
        }
        return rc4Crypt(aCipherText.getBytes(), aKey);
    }

    /**
     * Produces one keystream byte per input byte and XORs it in; since the state is rebuilt per
     * call, each message starts the keystream afresh and applying this twice with one key restores
     * the input.
     */
    public static byte[] rc4Crypt(byte[] aCipherTextBytes, String aKey) {
        byte[] state = initKey(aKey);
        byte[] result = new byte[aCipherTextBytes.length];
        int index1 = 0;
        int index2 = 0;
        try {
            for (int i = 0; i < aCipherTextBytes.length; ++i) {
                index1 = (index1 + 1) & 0xff;
                int m = state[index1] & 0xff;
                index2 = (index2 + m) & 0xff;
                state[index1] = state[index2];
                state[index2] = (byte)m;
                // The keystream byte is taken from the state at the sum of the two swapped
                // entries, mod 256.
                int index3 = ((state[index1] & 0xff) + m) & 0xff;
                result[i] = (byte)((aCipherTextBytes[i]) ^ state[index3]);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static String bytesToString(byte[] bytes){
        StringBuffer stbf = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            stbf.append((char)bytes[i]);
        }
        return stbf.toString();
    }

    public static String decrypt(String content){
        return decrypt(content,DEFAULT_KEY);
    }

    public static String decrypt(String content, String key){

        String returnResult = null;
        if(content!=null && key!=null){
            try{
                byte[] hexd = hexToBytes(content);
                // Any hex, cipher or Base64 failure is swallowed and reported only as a null
                // result.
                returnResult  = new String(Base64Decoder.decode((new String(rc4Crypt(hexd, key)))));
            }catch(Exception e){
                returnResult = null;
            }
        }
        return returnResult;
    }

}
