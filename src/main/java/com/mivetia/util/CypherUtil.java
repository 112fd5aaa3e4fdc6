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
    public static String decrypt(String resource){
        byte[] enCode=Base64.decode(resource.getBytes());
        String originUrl=new String(mAes.decrypt(enCode, Constant.AESKEY.getBytes()));
        return originUrl;
    }
    public static String encrypt(String cyperStr){
        byte[] deCode=mAes.encrypt(cyperStr.getBytes(), Constant.AESKEY.getBytes());
        String destUrl = new String(Base64.encode(deCode));
        return destUrl;
    }
}
