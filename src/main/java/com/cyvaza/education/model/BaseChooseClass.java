/*
 * Contract for showing a class picker and for turning ClassSetTypeBean data into lookup maps.
 */
package com.cyvaza.education.model;

import com.cyvaza.education.jsonbean.ClassSetTypeBean;

import java.util.Map;

public interface BaseChooseClass {

    void chooseClass(ClassSetTypeBean classSetTypeBean);

    Map<String, ?> getClass(ClassSetTypeBean classSetTypeBean);


}
