package com.cyvaza.education.jsonbean;

/**
 * Reply of /msg 00005 for the mock-exam chooser: the class tree of EditorSubjectDataBaseBean.
 */
public class SimulationDataBackBean extends EditorSubjectDataBaseBean {
}
