package com.cyvaza.education.jsonbean;

/**
 * Reply of /msg 00005 for the public-class filter: the class tree of EditorSubjectDataBaseBean.
 */
public class PublicBroadcastScreenBaseDean extends EditorSubjectDataBaseBean {
}
