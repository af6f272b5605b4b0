/*
 * Holds one reply either as the typed lists data1 to data6 or as the untyped data list, depending
 * on how many types were requested. Data1Bean to Data5Bean share the same id and name pair but are
 * separate classes, while Data6Bean has only a name. The data rows are kept as maps from key to
 * string, so a key the reply sends stays reachable without a class written for it.
 */
package com.cyvaza.education.jsonbean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Reply of /msg 00005 for the order forms: data1 to data6 are {id, name} lists in type_id order. A
 * single-type request answers in data, which callers turn into a JSONArray, so its rows are kept as
 * maps.
 */
public class ShowCropereBaseBean {
    private String msg_code;
    /**
     * Each map is one row, keyed by the reply's field names. Values are typed as String, so a
     * caller reading one gets text and must convert it for any other use.
     */
    private List<Map<String, String>> data;
    /**
     * First of the typed lists. Which of data1 to data6 holds which filter follows the request's
     * type_id order, so changing that order changes the meaning of each getter below.
     */
    private List<Data1Bean> data1;
    private List<Data2Bean> data2;
    private List<Data3Bean> data3;
    private List<Data4Bean> data4;
    private List<Data5Bean> data5;
    private List<Data6Bean> data6;

    public String getMsg_code() {
        return msg_code;
    }

    public List<Map<String, String>> getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public List<Data3Bean> getData3() {
        return data3;
    }

    public List<Data4Bean> getData4() {
        return data4;
    }

    public List<Data5Bean> getData5() {
        return data5;
    }

    public List<Data6Bean> getData6() {
        return data6;
    }

    /**
     * Data2Bean to Data5Bean repeat this id and name shape, so a change to it needs the same edit
     * in each of them.
     */
    public static class Data1Bean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Data2Bean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Data3Bean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Data4Bean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Data5Bean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Title suggestion. Serializable: the list travels to EditCropperedTitle in a Bundle.
     */
    public static class Data6Bean implements Serializable {
        /**
         * The only field is a String, so the row stays serializable as a whole.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
