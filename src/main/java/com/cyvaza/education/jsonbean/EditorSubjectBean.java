/*
 * Holds code, key and sel_type, which only the constructor sets; toString is the only shown
 * reader, so ("a","b","c") prints EditorSubjectBean{code='a', key='b', sel_type='c'}, and a null
 * prints as null.
 */
package com.cyvaza.education.jsonbean;

public class EditorSubjectBean {
    private String code;
    private String key;
    private String sel_type;

    @Override
    public String toString() {
        return "EditorSubjectBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", sel_type='" + sel_type + '\'' +
                '}';
    }

    public EditorSubjectBean(String code, String key, String sel_type) {
        this.code = code;
        this.key = key;
        this.sel_type = sel_type;
    }
}
