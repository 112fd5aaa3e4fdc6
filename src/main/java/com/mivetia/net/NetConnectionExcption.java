/*
 * Constants HttpUtil uses to test a reply for success.
 */
package com.mivetia.net;

public class NetConnectionExcption {
    public static final String RESULT_CODE="commResult";
    public static final String SUCCESS="1";
}
