package com.cyvaza.education.jsonbean;

/**
 * A sex filter option (dictionary "sex"), filled by hand from the raw reply; the fields of TeacherYearBean.
 */
public class TeacherSexBean extends TeacherYearBean {
}
