package com.cyvaza.education.jsonbean;

import java.util.List;

/**
 * Reply of /msg 00005 for the notes, papers, topic and VIP menus. Only data3, the class tree, is
 * read through this bean; the other lists of the same reply are read as raw JSON.
 */
public class HomeNotesTitleBean {
    private List<Data3Bean> data3;

    public List<Data3Bean> getData3() {
        return data3;
    }

    public static class Data3Bean {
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
