/*
 * Builds an order query object from ten values passed once through the constructor; it has no
 * setters or getters, and toString is the only place its values are read back.
 */
package com.cyvaza.education.jsonbean;

public class RunningOrderBean {

	private String code;
	private String key;
	private String token;
	/**
	 * 订课记录信息ID(空,不按ID查找)
	 */
	private String cf_id;
	/**
	 * 查找类型(空,不按订单状态查找)
	 * 【1正在进行中  2已完成】
	 */
	private String sel_type;

	/**
	 * 订单状态(空,不按订单状态查找)
	 * 【10 正在创建（由于用户直接跳转页面导致的创建）11 正在带入（用户点击带入微信 开放性接口） 20已创建 28已经取消 30已经付款 31已生成报名记录 38已和家长确认沟通 39对方取消 40上课中 50已上完课30分钟前退课60上完课未评价 70已完成评价 74对方被老师禁止上课 75学生被老师禁止上课】
	 */
	private String cf_state;
	/**
	 * 城市ID(空,不按城市查找)
	 */
	private String city_id;
	/**
	 * 所在年级ID(空,不按年级查找)
	 */
	private String class_id_one;
	/**
	 * 专业ID(空,不按专业查找)
	 */
	private String class_id_two;
	/**
	 * 选修课ID(空,不按选修课查找)
	 */
	private String class_id_three;

	/**
	 * Arguments follow field declaration order; all ten are Strings, so swapped arguments compile
	 * without error.
	 */
	public RunningOrderBean(String code, String key, String token, String cf_id, String sel_type, String cf_state, String city_id, String class_id_one, String class_id_two, String class_id_three) {
		this.code = code;
		this.key = key;
		this.token = token;
		this.cf_id = cf_id;
		this.sel_type = sel_type;
		this.cf_state = cf_state;
		this.city_id = city_id;
		this.class_id_one = class_id_one;
		this.class_id_two = class_id_two;
		this.class_id_three = class_id_three;
	}

	@Override
	public String toString() {
		// Prints all ten fields, each wrapped in single quotes, under the label AllOrederBean; a
		// null field prints as null.
		return "AllOrederBean{" +
				"code='" + code + '\'' +
				", key='" + key + '\'' +
				", token='" + token + '\'' +
				", cf_id='" + cf_id + '\'' +
				", sel_type='" + sel_type + '\'' +
				", cf_state='" + cf_state + '\'' +
				", city_id='" + city_id + '\'' +
				", class_id_one='" + class_id_one + '\'' +
				", class_id_two='" + class_id_two + '\'' +
				", class_id_three='" + class_id_three + '\'' +
				'}';
	}
}
