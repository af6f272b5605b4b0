/*
 * Adds a list of Data category entries to the inherited status fields, and each Data can hold
 * child Class entries with the same four fields, giving a two-level tree. Both nested types are
 * inner (non-static) classes, so creating one in code needs an enclosing instance, as in outer.new
 * Data(). The toString methods cascade: the outer one prints the data list, which calls each
 * Data's toString, which in turn prints its cl list of Class entries.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class ClassSetTypeBean extends BackBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // msg_code and msg are read through the inherited getters; a null data list prints as
        // data='null'.
        return "{" +
                "msg_code='" + getMsg_code() + '\'' +
                ", msg='" + getMsg() + '\'' +
                ", data='" + data + '\'' +
                "}";
    }

    public class Data {
        private String class_order;
        private String class_id;
        private String class_name;
        private String class_id_up;
        /**
         * The field is named cl while its accessors are getaClass and setaClass, so field-based
         * and property-based access see different names.
         */
        private List<Class> cl;

        public String getClass_order() {
            return class_order;
        }

        public void setClass_order(String class_order) {
            this.class_order = class_order;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_id_up() {
            return class_id_up;
        }

        public void setClass_id_up(String class_id_up) {
            this.class_id_up = class_id_up;
        }

        /**
         * Returns the cl list reference itself, not a copy; it is null until setaClass runs.
         */
        public List<Class> getaClass() {
            return cl;
        }

        public void setaClass(List<Class> aClass) {
            this.cl = aClass;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "class_order='" + class_order + '\'' +
                    ", class_id='" + class_id + '\'' +
                    ", class_name='" + class_name + '\'' +
                    ", class_id_up='" + class_id_up + '\'' +
                    ", cl='" + cl + '\'' +
                    '}';
        }

        /**
         * Inside Data, the simple name Class refers to this nested type rather than
         * java.lang.Class, so the List<Class> above is a list of these entries.
         */
        public class Class {
            private String class_order;
            private String class_id;
            private String class_name;
            private String class_id_up;

            public String getClass_order() {
                return class_order;
            }

            public void setClass_order(String class_order) {
                this.class_order = class_order;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getClass_id_up() {
                return class_id_up;
            }

            public void setClass_id_up(String class_id_up) {
                this.class_id_up = class_id_up;
            }

            @Override
            public String toString() {
                return "Class{" +
                        "class_order='" + class_order + '\'' +
                        ", class_id='" + class_id + '\'' +
                        ", class_name='" + class_name + '\'' +
                        ", class_id_up='" + class_id_up + '\'' +
                        '}';
            }
        }
    }
}
