/*
 * Holds four filter lists, data1 to data4. Each list has its own row class with the same id and
 * name pair, so rows of one list cannot be placed in another even though they look alike. Unlike
 * most replies in this package there is no msg field, only msg_code.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00005 for the filters of the photo-order page, each list of {id, name}.
 */
public class PictureOrderInstructionBean {
    private String msg_code;
    private List<Data1Bean> data1;
    private List<Data2Bean> data2;
    private List<Data3Bean> data3;
    private List<Data4Bean> data4;

    public String getMsg_code() {
        return msg_code;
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

    /**
     * Data2Bean to Data4Bean repeat this exact shape. A change to the filter row format needs the
     * same edit in all four classes.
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
}
