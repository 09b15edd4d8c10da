/*
 * Produces hexadecimal MD5 digests of strings and byte arrays, and a Base64 SHA hash of the app's
 * first signing certificate. The static initialiser creates one MD5 MessageDigest that md5 and
 * digestToHex share. md5WithCharset and getSigningKeyHash create their own digest on each call.
 * The hex encoders turn each digest byte into two lowercase characters through HEX_DIGITS.
 */
package com.veldatix.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.veldatix.sdk.log.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * If MD5 is unavailable, the error is printed to standard error and this field stays null.
     */
    private static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {

            System.err.println(Md5Util.class.getName()
                    + "初始化失败，MessageDigest不支持MD5Util。");
            e.printStackTrace();
        }
    }

    /**
     * 将一个字节转化为16进制形式的字符串
     */
    private static String byteToHex(byte b){
        // Bytes are signed, so negatives are shifted into 0..255 before being split into high and
        // low digits. For example, -1 becomes 255 and gives "ff", and 10 gives "0a".
        int tmepByte=b;
        if(b<0){
            tmepByte=256+b;
        }
        String str=String.valueOf(HEX_DIGITS[tmepByte/16])+String.valueOf(HEX_DIGITS[tmepByte%16]);
        return  str;
    }

    static private String getSigningKeyHash(Context c){
        try {
            // Only the first signature is hashed, and Base64.DEFAULT leaves a line break at the
            // end of the result. null is returned when there are no signatures, the package is not
            // found or the algorithm is missing.
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Logger.log("KeyHash: " + hash);
                return hash;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            Logger.log("Name not found " + e.toString());
        }
        catch (NoSuchAlgorithmException e) {
            Logger.log("No such an algorithm " + e.toString());
        }
        return null;
    }


    /**
     * 生成字符串的md5校验值
     */
    public static synchronized String md5(String s) {
        // The method is synchronized because the shared digest keeps state between update and
        // digest, and digest() resets it for the next call. getBytes uses the platform default
        // charset, so the same text can hash differently where defaults differ.
        byte[] byteStr = s.getBytes();
        digest.update(byteStr);
        byte[] byteDigest = digest.digest();
        return encodeHexBytes(byteDigest);
    }


    /**
     * 按照指定的字符集编码计算MD5值
     */
    private static String md5WithCharset(String userPassword, String newPasswordEncoding){
        String pwd = userPassword;

        try{
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] md5 = null;
            // A null or empty charset name uses the platform default. Any failure, such as an
            // unsupported charset name, returns the input text unchanged instead of a hash.
            if(newPasswordEncoding == null || "".equals(newPasswordEncoding)){
                md5 = md.digest(userPassword.getBytes());
            }else{
                md5 = md.digest(userPassword.getBytes(newPasswordEncoding));
            }
            pwd = encodeHexSimple(md5);
        }catch(Exception ex){
            pwd = userPassword;
        }
        return pwd;
    }

    /**
     * 通过digest字节数组生成校验和
     */
    private static String digestToHex(byte[] bytes) {
        // Hashes the given bytes with the shared MD5 digest, then hex-encodes the 16 result bytes
        // into 32 characters.
        digest.update(bytes);
        byte[] byteDigest = digest.digest();
        int nDigest = byteDigest.length;
        StringBuffer sb = new StringBuffer(nDigest * 2);
        for (int i = 0, bt; i < nDigest; i++) {
            bt = byteDigest[i];
            // bt is a sign-extended int, but masking with 0xf0 keeps only the upper nibble of the
            // low byte. For example, -1 gives 0xf0 >> 4 = 15.
            sb.append(HEX_DIGITS[(bt & 0xf0) >> 4]);
            sb.append(HEX_DIGITS[bt & 0xf]);
        }
        return sb.toString();
    }

    private static String encodeHex(byte bytes[], int size) {
        StringBuffer buf = new StringBuffer(size * 2);
        byte b;
        // Encodes only the first size bytes. A size larger than the array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            b = bytes[i];
            buf.append(HEX_DIGITS[(b & 0xf0) >> 4]);
            buf.append(HEX_DIGITS[b & 0x0f]);
        }
        return buf.toString();
    }

    private static void appendHexByte(byte b, StringBuffer buf) {
        buf.append(HEX_DIGITS[(b & 0xf0) >> 4]);
        buf.append(HEX_DIGITS[b & 0x0f]);
    }
    private static String encodeHexBytes(byte bytes[]){
        int size = bytes.length;
        StringBuffer buf = new StringBuffer(size * 2);
        byte b;

        for (int i = 0; i < size; i++) {
            b = bytes[i];
            appendHexByte(b, buf);
        }
        return buf.toString();
    }
    private static String encodeHexSimple(byte [] bytes)
    {
        StringBuilder hexStr = new StringBuilder();
        int num;
        for (int i = 0; i < bytes.length; i++)
        {
            // The same sign correction as byteToHex: -16 becomes 240, split into digits 15 and 0,
            // giving "f0".
            num = bytes[i];
            if(num < 0)
            {
                num += 256;
            }
            int hexDigit = num / 16;
            int hexDigit2 = num % 16;
            hexStr.append(HEX_DIGITS[hexDigit] + "" + HEX_DIGITS[hexDigit2]);
        }
        return  hexStr.toString() ;
    }
}
