/*
 * Models a three-level tree. Each DataBean (stage) holds ClBeanX children (school), and each of
 * those holds ClBean leaves (grade). Every level has the same c_id and c_name pair, and only the
 * outer two carry a cl list, so the tree stops at the third level.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00005 for the school picker: stage, school, grade, each level with its children in
 * cl.
 */
public class SubjectBaseBean {
    private String msg_code;
    private String msg;
    private List<DataBean> data;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String c_id;
        private String c_name;
        private List<ClBeanX> cl;

        public String getC_id() {
            return c_id;
        }

        public String getC_name() {
            return c_name;
        }

        public List<ClBeanX> getCl() {
            return cl;
        }

        /**
         * Second level. Its cl lists the ClBean nodes below it, and stays null if the reply gives
         * this node no children.
         */
        public static class ClBeanX {
            private String c_id;
            private String c_name;
            private List<ClBean> cl;

            public String getC_id() {
                return c_id;
            }

            public String getC_name() {
                return c_name;
            }

            public List<ClBean> getCl() {
                return cl;
            }

            /**
             * Leaf node: it has no cl field, so the tree has no fourth level.
             */
            public static class ClBean {
                private String c_id;
                private String c_name;

                public String getC_id() {
                    return c_id;
                }

                public String getC_name() {
                    return c_name;
                }
            }
        }
    }
}
