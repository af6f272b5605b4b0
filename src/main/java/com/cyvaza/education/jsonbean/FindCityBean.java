/*
 * Holds code, key and city_name, all set by the constructor and read only through toString;
 * ("a","b","c") gives FindCityBean{code='a', key='b', city_name='c'}, with nulls printed as null.
 */
package com.cyvaza.education.jsonbean;

public class FindCityBean {

    private String code;
    private String key;
    private String city_name;

    @Override
    public String toString() {
        return "FindCityBean{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", city_name='" + city_name + '\'' +
                '}';
    }

    public FindCityBean(String code, String key, String city_name) {
        this.code = code;
        this.key = key;
        this.city_name = city_name;
    }
}
