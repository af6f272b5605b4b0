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

    /** A node of the class tree, as in EditorSubjectDataBaseBean. */
    public static class Data3Bean extends EditorSubjectDataBaseBean.DataBean {
    }
}
