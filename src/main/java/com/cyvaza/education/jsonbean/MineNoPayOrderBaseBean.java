/*
 * Declares an empty class with no fields or methods beyond the implicit default constructor.
 */
package com.cyvaza.education.jsonbean;

public class MineNoPayOrderBaseBean {
}
