/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package com.mivetia.view;

public class CustomView {
}
