/*
 * Mirrors a three-level reply as nested static classes: each DataBean holds a list of ClBeanX,
 * each ClBeanX a list of ClBean, and ClBean ends the tree with no cl of its own. Every field is
 * private with a getter and no setter, so the class offers no way to change a value once the
 * fields are filled.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00005 for the region tree (province, city, area). Each level carries code_id,
 * code_name and, above the last, its children in cl.
 */
public class AreaBaseBean {
    /**
     * Status of the reply, kept as text so that a code such as "0000" keeps its leading zeros.
     */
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
        private String code_id;
        private String code_name;
        /**
         * Cities of this province. Their ClBean children have no list, so a walk never goes below
         * the third level.
         */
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
}
