/*
 * A mutable holder for a status reply whose data list contains DataBean entries, each grouping
 * five separate lists (jy_img_1 through jy_img_5) of small two-field records. The five record
 * types are built the same way, each holding sys_type_value1 and sys_type_value2 as Strings. They
 * are still distinct classes, so an element of one list cannot be put into another list without
 * copying its fields. All members are plain getters and setters with no checks.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class BannerBean {

    private String msg_code;
    private String msg;
    private String row_num;
    /**
     * Null until setData runs; no empty list is created by default.
     */
    private List<DataBean> data;

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRow_num() {
        return row_num;
    }

    public void setRow_num(String row_num) {
        this.row_num = row_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type; its five lists are independent and may each be null, empty or of
     * different lengths.
     */
    public static class DataBean {
        /**
         * Declared in the order 2, 3, 1, 4, 5; the order affects nothing, since each list is
         * reached only through its own accessor pair.
         */
        private List<JyImg2Bean> jy_img_2;
        private List<JyImg3Bean> jy_img_3;
        private List<JyImg1Bean> jy_img_1;
        private List<JyImg4Bean> jy_img_4;
        private List<JyImg5Bean> jy_img_5;


        /**
         * Returns the list reference itself, so callers that modify it change this DataBean.
         */
        public List<JyImg2Bean> getJy_img_2() {
            return jy_img_2;
        }

        public void setJy_img_2(List<JyImg2Bean> jy_img_2) {
            this.jy_img_2 = jy_img_2;
        }

        public List<JyImg3Bean> getJy_img_3() {
            return jy_img_3;
        }

        public void setJy_img_3(List<JyImg3Bean> jy_img_3) {
            this.jy_img_3 = jy_img_3;
        }

        public List<JyImg1Bean> getJy_img_1() {
            return jy_img_1;
        }

        public void setJy_img_1(List<JyImg1Bean> jy_img_1) {
            this.jy_img_1 = jy_img_1;
        }

        public List<JyImg4Bean> getJy_img_4() {
            return jy_img_4;
        }

        public void setJy_img_4(List<JyImg4Bean> jy_img_4) {
            this.jy_img_4 = jy_img_4;
        }

        public List<JyImg5Bean> getJy_img_5() {
            return jy_img_5;
        }

        public void setJy_img_5(List<JyImg5Bean> jy_img_5) {
            this.jy_img_5 = jy_img_5;
        }

        /**
         * Has the same two fields as JyImg1Bean through JyImg4Bean; a change to one of these five
         * types does not carry over to the others.
         */
        public static class JyImg5Bean {

            private String sys_type_value1;
            private String sys_type_value2;

            public String getSys_type_value1() {
                return sys_type_value1;
            }

            public void setSys_type_value1(String sys_type_value1) {
                this.sys_type_value1 = sys_type_value1;
            }

            public String getSys_type_value2() {
                return sys_type_value2;
            }

            public void setSys_type_value2(String sys_type_value2) {
                this.sys_type_value2 = sys_type_value2;
            }
        }

        /**
         * Element type of jy_img_4; it is a static nested class inside the static DataBean, so it
         * needs no enclosing instance.
         */
        public static class JyImg4Bean {

            private String sys_type_value1;
            private String sys_type_value2;

            public String getSys_type_value1() {
                return sys_type_value1;
            }

            public void setSys_type_value1(String sys_type_value1) {
                this.sys_type_value1 = sys_type_value1;
            }

            public String getSys_type_value2() {
                return sys_type_value2;
            }

            public void setSys_type_value2(String sys_type_value2) {
                this.sys_type_value2 = sys_type_value2;
            }
        }

        /**
         * Element type of jy_img_1; both fields are stored as given, with no parsing of either.
         */
        public static class JyImg1Bean {

            private String sys_type_value1;
            private String sys_type_value2;

            public String getSys_type_value1() {
                return sys_type_value1;
            }

            public void setSys_type_value1(String sys_type_value1) {
                this.sys_type_value1 = sys_type_value1;
            }

            public String getSys_type_value2() {
                return sys_type_value2;
            }

            public void setSys_type_value2(String sys_type_value2) {
                this.sys_type_value2 = sys_type_value2;
            }
        }

        public static class JyImg3Bean {

            private String sys_type_value1;
            private String sys_type_value2;

            public String getSys_type_value1() {
                return sys_type_value1;
            }

            public void setSys_type_value1(String sys_type_value1) {
                this.sys_type_value1 = sys_type_value1;
            }

            public String getSys_type_value2() {
                return sys_type_value2;
            }

            public void setSys_type_value2(String sys_type_value2) {
                this.sys_type_value2 = sys_type_value2;
            }
        }

        /**
         * Element type of jy_img_2; being a separate class, it is not assignment-compatible with
         * JyImg1Bean even though the fields are identical.
         */
        public static class JyImg2Bean {

            private String sys_type_value1;
            private String sys_type_value2;

            public String getSys_type_value1() {
                return sys_type_value1;
            }

            public void setSys_type_value1(String sys_type_value1) {
                this.sys_type_value1 = sys_type_value1;
            }

            public String getSys_type_value2() {
                return sys_type_value2;
            }

            public void setSys_type_value2(String sys_type_value2) {
                this.sys_type_value2 = sys_type_value2;
            }
        }
    }
}
