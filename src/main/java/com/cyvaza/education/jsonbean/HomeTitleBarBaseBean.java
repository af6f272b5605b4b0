/*
 * Holds one reply of up to nine lists, data1 to data9, each mapped to its own row class. Which
 * field a list lands in depends on the position of its type in the request, so reordering the
 * requested type_id list moves content between fields. Three shapes appear. Data1, Data2, Data4
 * and Data6 are flat rows. Data5 and Data7 are self-nesting trees whose cl holds nodes of the same
 * class to any depth. Data8 and Data9 are fixed trees of exactly three levels with a distinct
 * class per level.
 */
package com.cyvaza.education.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /msg 00005 for the student home, data1 to data9 in the order of the requested type_id
 * list.
 */
public class HomeTitleBarBaseBean {
    private String msg_code;
    private String msg;
    /**
     * Rows with a single text1 value and no name or id.
     */
    private List<Data1Bean> data1;
    /**
     * Rows with a name plus text1 and text7; Data6Bean has the same shape but is a separate class.
     */
    private List<Data2Bean> data2;
    /**
     * Recommended teachers, one Data3Bean each.
     */
    private List<Data3Bean> data3;
    private List<Data4Bean> data4;
    /**
     * Grades tree of unfixed depth. A walk has to recurse until a node's cl is null or empty.
     */
    private List<Data5Bean> data5;
    private List<Data6Bean> data6;
    /**
     * Subjects tree, also of unfixed depth; its nodes use class_url where the grades tree uses
     * class_index_url.
     */
    private List<Data7Bean> data7;
    /**
     * Three-level tree whose top nodes have a name but no class_id.
     */
    private List<Data8Bean> data8;
    /**
     * Three-level tree with class_id at every level, the same shape as EditorSubjectDataBaseBean
     * but with its own classes.
     */
    private List<Data9Bean> data9;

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

    public List<Data7Bean> getData7() {
        return data7;
    }

    public List<Data8Bean> getData8() {
        return data8;
    }

    public List<Data9Bean> getData9() {
        return data9;
    }

    public static class Data1Bean {
        private String text1;

        public String getText1() {
            return text1;
        }
    }

    public static class Data2Bean {
        private String name;
        private String text1;
        private String text7;

        public String getName() {
            return name;
        }

        public String getText1() {
            return text1;
        }

        public String getText7() {
            return text7;
        }
    }

    /**
     * Recommended teacher. Serializable: a list of these is read back from a Bundle.
     */
    public static class Data3Bean implements Serializable {
        /**
         * Every field of this row is a String, which is itself Serializable, so a whole row can be
         * written out intact.
         */
        private String user_id;
        private String user_name;
        private String user_img_url;
        private String accid_teacher;
        private String city_name;
        private String school_name;
        private String class_id_one_name_t;
        private String teacher_year;
        private String teacher_context;
        /**
         * Count as text, left unparsed.
         */
        private String the_num;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getAccid_teacher() {
            return accid_teacher;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getClass_id_one_name_t() {
            return class_id_one_name_t;
        }

        public String getTeacher_year() {
            return teacher_year;
        }

        public String getTeacher_context() {
            return teacher_context;
        }

        public String getThe_num() {
            return the_num;
        }
    }

    /**
     * Serializable: the list travels to HomeHomeWorkMoreActivity in a Bundle.
     */
    public static class Data4Bean implements Serializable {
        private String name;
        private String text1;

        public String getName() {
            return name;
        }

        public String getText1() {
            return text1;
        }
    }

    /**
     * A node of the grades tree; its children are nodes of the same kind.
     */
    public static class Data5Bean {
        private String class_id;
        private String class_name;
        private String class_index_url;
        /**
         * Children of the same class, so the tree can nest to any depth and each node is handled
         * the same way.
         */
        private List<Data5Bean> cl;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getClass_index_url() {
            return class_index_url;
        }

        public List<Data5Bean> getCl() {
            return cl;
        }
    }

    public static class Data6Bean {
        private String name;
        private String text1;
        private String text7;

        public String getName() {
            return name;
        }

        public String getText1() {
            return text1;
        }

        public String getText7() {
            return text7;
        }
    }

    /**
     * A node of the subjects tree; its children are nodes of the same kind.
     */
    public static class Data7Bean {
        private String class_id;
        private String class_name;
        /**
         * Key differs from Data5Bean's class_index_url, so code that reads the two trees cannot
         * share field names.
         */
        private String class_url;
        private List<Data7Bean> cl;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getClass_url() {
            return class_url;
        }

        public List<Data7Bean> getCl() {
            return cl;
        }
    }

    /**
     * Top level carries only class_name, with no id, unlike the two levels below it.
     */
    public static class Data8Bean {
        private String class_name;
        private List<ClBeanXX> cl;

        public String getClass_name() {
            return class_name;
        }

        public List<ClBeanXX> getCl() {
            return cl;
        }

        /**
         * Second level. Its ClBeanX children are leaves with no cl, which fixes the depth at
         * three.
         */
        public static class ClBeanXX {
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

                public String getClass_id() {
                    return class_id;
                }

                public String getClass_name() {
                    return class_name;
                }
            }
        }
    }

    /**
     * Top level of a tree in which every level carries both class_id and class_name.
     */
    public static class Data9Bean {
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

        /**
         * Second level; its ClBean leaves end the tree.
         */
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
