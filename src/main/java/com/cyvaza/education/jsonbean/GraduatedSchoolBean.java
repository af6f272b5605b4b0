/*
 * Reads two lists of one reply: data1 is a three-level region tree of code_id and code_name nodes
 * through Data1Bean, ClBeanX and ClBean, and data2 is a flat list of id and name rows. Data3Bean
 * is a separate tree of class names with no id at any level. No field of this class holds a
 * Data3Bean, so such a tree is filled on its own and not as part of this reply.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00005 for the school certifications (data1 region tree, data2 education levels),
 * also read for the status of /teach_user 00223 and 00224. Data3Bean is the class-name tree the
 * current-school screen walks.
 */
public class GraduatedSchoolBean {
    private String msg_code;
    private String msg;
    /**
     * Region tree with the same shape as AreaBaseBean.DataBean, but built from its own classes, so
     * the two types cannot stand in for each other.
     */
    private List<Data1Bean> data1;
    /**
     * Education levels, a flat list with no children.
     */
    private List<Data2Bean> data2;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public static class Data1Bean {
        private String code_id;
        private String code_name;
        private List<ClBeanX> cl;

        public String getCode_id() {
            return code_id;
        }

        public String getCode_name() {
            return code_name;
        }

        public List<ClBeanX> getCl() {
            return cl;
        }

        public static class ClBeanX {
            private String code_id;
            private String code_name;
            private List<ClBean> cl;

            public String getCode_id() {
                return code_id;
            }

            public String getCode_name() {
                return code_name;
            }

            public List<ClBean> getCl() {
                return cl;
            }

            public static class ClBean {
                private String code_id;
                private String code_name;

                public String getCode_id() {
                    return code_id;
                }

                public String getCode_name() {
                    return code_name;
                }
            }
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

    /**
     * Class tree keyed only by class_name. Code that matches a chosen entry back to its node has
     * to compare names, since no level carries an id.
     */
    public static class Data3Bean {
        private String class_name;
        private List<ClBeanX> cl;

        public String getClass_name() {
            return class_name;
        }

        public List<ClBeanX> getCl() {
            return cl;
        }

        /**
         * Second level; its ClBean leaves have no cl, so the tree stops at three levels.
         */
        public static class ClBeanX {
            private String class_name;
            private List<ClBean> cl;

            public String getClass_name() {
                return class_name;
            }

            public List<ClBean> getCl() {
                return cl;
            }

            public static class ClBean {
                private String class_name;

                public String getClass_name() {
                    return class_name;
                }
            }
        }
    }
}
