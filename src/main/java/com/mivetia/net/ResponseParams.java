/*
 * Wraps the string map Gson parses from a reply. build is the only way to create one, and getValue
 * returns null for an absent key.
 */
package com.mivetia.net;

import com.google.gson.internal.LinkedTreeMap;

public class ResponseParams  {
    private LinkedTreeMap<String ,String> nameValuePairs;
    private ResponseParams(LinkedTreeMap<String ,String> nameValuePairs){
        this.nameValuePairs=nameValuePairs;
    }

    public String getValue(String key){
        return nameValuePairs.get(key);
    }

    public static ResponseParams build(LinkedTreeMap< String,String> nameValuePairs){
        return new ResponseParams(nameValuePairs);
    }
}
