package com.cyvaza.education.jsonbean;

/**
 * A smart-sort option (dictionary "jy_brain"), filled by hand from the raw reply.
 */
public class TeacherSmartSortBean {
    private String id;
    private String val1;
    private String text1;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setVal1(String val1) {
        this.val1 = val1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setName(String name) {
        this.name = name;
    }
}
