/*
 * Common view of trend results: a type code from 1 to 3 and a left and a right summary string.
 */
package com.mivetia.entiy;

public interface TrendsData {

    int BLOODSUGER = 1;
    int BLOODPRESSURE = 2;
    int HEART_RATE = 3;

    int getType();

    String getLeft();

    String getRight();

}
