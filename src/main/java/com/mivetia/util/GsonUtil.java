/*
 * Hands out one shared Gson, created lazily through the nested holder class on the first
 * getInstance call.
 */
package com.mivetia.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static Gson gson;
    public static Gson getInstance(){
        if(gson==null){
            gson=Single.gson;
        }
        return gson;
    }
    static class Single{
        static Gson gson=new Gson();
    }
}
