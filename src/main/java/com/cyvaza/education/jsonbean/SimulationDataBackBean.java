package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00005 for the mock-exam chooser: the class tree, each level with its children in
 * cl.
 */
public class SimulationDataBackBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String class_id;
        private String class_name;
        private List<ClBeanX> cl;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public List<ClBeanX> getCl() {
            return cl;
        }

        public static class ClBeanX {
            private String class_id;
            private String class_name;
            private List<ClBean> cl;

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public List<ClBean> getCl() {
                return cl;
            }

            public static class ClBean {
                private String class_id;
                private String class_name;

                public String getClass_id() {
                    return class_id;
                }

                public String getClass_name() {
                    return class_name;
                }
            }
        }
    }
}
