package com.cyvaza.education.jsonbean;

/**
 * Sort options of the notes, papers, VIP and teachers' menus. Only the row class is used; rows are filled by
 * hand from the raw reply's data4.
 */
public class VipSortTitleBean {

    public static class Data4Bean {
        private String id;
        private String val1;
        private String text1;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setVal1(String val1) {
            this.val1 = val1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
