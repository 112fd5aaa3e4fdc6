/*
 * Wraps AES with Base64. encrypt takes the text's platform-default bytes, encrypts them with the
 * AESKEY bytes and Base64-encodes the result, and decrypt reverses these steps.
 */
package com.mivetia.util;

import com.mivetia.util.aes.AES;
import com.mivetia.util.aes.Base64;

/**
 * AES 加密工具
 */
public class CypherUtil {

    private static AES mAes=new AES();
    private CypherUtil(){

    }
    public static String decrypt(String cipherText){
        byte[] encrypted=Base64.decode(cipherText.getBytes());
        return new String(mAes.decrypt(encrypted, Constant.AESKEY.getBytes()));
    }
    public static String encrypt(String plainText){
        byte[] encrypted=mAes.encrypt(plainText.getBytes(), Constant.AESKEY.getBytes());
        return new String(Base64.encode(encrypted));
    }
}
