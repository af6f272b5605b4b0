package com.cyvaza.education.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 集合工具
 */
public class Utils {

    /**
     * Turns a map into a list: its keys when isKey is true, else its values (as strings), in the
     * map's own iteration order. A null map gives an empty list.
     */
    public static List<String> getListByMap(Map map, boolean isKey) {
        List<String> list = new ArrayList<>();
        if (map == null) {
            return list;
        }
        for (Object o : isKey ? map.keySet() : map.values()) {
            list.add(String.valueOf(o));
        }
        return list;
    }
}
