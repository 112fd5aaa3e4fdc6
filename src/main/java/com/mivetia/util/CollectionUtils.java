/*
 * Null-tolerant helpers for lists, sets, and maps from strings to string sets, used to compare,
 * flatten and copy such maps. A null collection is treated like an empty one: sizes report 0 and
 * emptiness checks report empty. In a map, a key whose set is null or empty counts as absent.
 * compareMap and isMapNull build on isNotNull, and transferMap and deepCloneMap drop keys whose
 * sets are empty.
 */
package com.mivetia.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class CollectionUtils {

    /**
     * Returns 0 for null instead of throwing.
     */
    public static int getSize(List list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public static int getSize(Set list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * True for both null and empty lists.
     */
    public static boolean isNull(List list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotNull(List list) {
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotNull(Set list) {
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Compares two maps and treats a key with a null or empty set as missing. For a={x:[1]} and
     * b={x:[1], y:[]}, the first loop matches x and passes over y because its set is empty, and
     * the second loop finds no extra key, so the result is true.
     */
    public static boolean compareMap(Map<String, Set<String>> a, Map<String, Set<String>> b) {
        boolean isSame = false;
        // Two maps that are both empty in this sense, including both null, count as equal.
        if (isMapNull(a) && isMapNull(b)) {
            isSame = true;
            return isSame;
        }
        // If exactly one side is empty, this block is skipped and isSame stays false.
        if (!isMapNull(a) && !isMapNull(b)) {
            isSame = false;
            // The larger map drives the first loop, and the second loop catches keys that exist
            // only in the smaller one.
            Map<String, Set<String>> max = a;
            Map<String, Set<String>> min = b;
            if (max.size() < min.size()) {
                max = b;
                min = a;
            }

            for (Map.Entry<String, Set<String>> entry : max.entrySet()) {
                if (min.containsKey(entry.getKey())) {
                    Set<String> maxValue = entry.getValue();
                    Set<String> minValue = min.get(entry.getKey());

                    if (isNotNull(maxValue) && isNotNull(minValue)) {
                        if (!maxValue.equals(minValue)) {
                            isSame = false;
                            return isSame;
                        } else {

                            isSame = true;

                        }
                    } else if (!isNotNull(maxValue) && !isNotNull(minValue)) {

                        isSame = true;
                    } else {
                        isSame = false;
                        return isSame;
                    }


                } else if (!isNotNull(entry.getValue())) {
                    isSame = true;

                } else {
                    return false;
                }

            }
            // Any key that exists only in min and has a non-empty set makes the maps differ.
            for (Map.Entry<String, Set<String>> entry : min.entrySet()) {
                if (!max.containsKey(entry.getKey()) && isNotNull(entry.getValue())) {
                    return false;
                }
            }
        }
        // Inside the block, every path that sets isSame to false also returns at once, so reaching
        // here after the block means true; if the block was skipped, this is false.
        return isSame;
    }

    public static boolean isMapNull(Map<String, Set<String>> map) {
        // A map that has entries but only null or empty sets also counts as empty.
        if (map == null || map.values().isEmpty()) {
            return true;
        } else {
            for (Set<String> list : map.values()) {
                if (list != null && list.size() > 0) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Joins each key's set into one string with the separator between items, and leaves out keys
     * with null or empty sets. For {k:[a,b]} and "," the loop builds "a,b," and the trailing
     * separator is cut, giving "a,b". Items appear in the set's own iteration order.
     */
    public static Map<String, String> transferMap(Map<String, Set<String>> map, String separator) {
        Map<String, String> result = new HashMap<>();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, Set<String>> entry : map.entrySet()) {
                if (isNotNull(entry.getValue())) {
                    StringBuilder sb = new StringBuilder();
                    for (String str : entry.getValue()) {
                        sb.append(str).append(separator);
                    }
                    // Removes the separator appended after the last item.
                    if (sb.length() > 0 && sb.lastIndexOf(separator) == sb.length() - separator.length()) {
                        sb.delete(sb.length() - separator.length(), sb.length());
                    }
                    result.put(entry.getKey(), sb.toString());
                }
            }
        }
        return result;

    }

    /**
     * Copies each set into a new TreeSet, so each copy is sorted and separate from the source set
     * while the String elements are shared. Keys with null or empty sets are dropped.
     */
    public static Map<String, Set<String>> deepCloneMap(Map<String, Set<String>> map) {
        Map<String, Set<String>> newMap = new HashMap<>();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, Set<String>> entry : map.entrySet()) {
                if (isNotNull(entry.getValue())) {
                    Set<String> newSet = new TreeSet<>();
                    Iterator<String> ite = entry.getValue().iterator();
                    while (ite.hasNext()) {
                        newSet.add(ite.next());
                    }
                    newMap.put(entry.getKey(), newSet);
                }
            }
        }
        return newMap;
    }
}
