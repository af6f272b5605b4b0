/*
 * Models a list response with a status code, a message, a row count as text and a list of records.
 * Each record describes one item by title, prices, state, category names, city and a display name
 * and link. All values are Strings and the accessors only read or write fields, so unset fields
 * are null.
 */
package com.cyvaza.education.jsonbean;

import java.util.List;

public class RunningOrederBaseBean {

	/**
	 * Same four envelope fields as RecentBroadcastBaseDean, but the records carry a different set
	 * of fields.
	 */
	private String msg_code;
	private String msg;
	/**
	 * Row count as text; parse it before numeric use and handle null.
	 */
	private String row_num;
	private List<DataBean> data;

	public String getMsg_code() {
		return msg_code;
	}

	public void setMsg_code(String msg_code) {
		this.msg_code = msg_code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getRow_num() {
		return row_num;
	}

	public void setRow_num(String row_num) {
		this.row_num = row_num;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * One record; its field declarations are split around the cf_text accessors, which has no
	 * effect on behaviour.
	 */
	public static class DataBean {

		private String cf_hour_text;
		private String show_name;
        private String cf_text;

		public String getCf_text() {
			return cf_text;
		}

		public void setCf_text(String cf_text) {
			this.cf_text = cf_text;
		}

		private String cf_id;
		/**
		 * cf_money and cf_teacher_money are amounts as text; any sum or comparison needs parsing
		 * first.
		 */
		private String cf_money;
		private String cf_type;
		/**
		 * Only category names are kept here, not their ids, while city has both city_id and
		 * city_name.
		 */
		private String class_id_one_name;
		private String class_id_three_name;
		/**
		 * show_name and show_url form a display pair but are set independently of each other.
		 */
		private String show_url;
		/**
		 * cf_state has no companion name field in this record, unlike cf_state_name in the other
		 * beans.
		 */
		private String cf_state;
		private String cf_title;
		private String class_num_text;
		private String cf_instruction_type;
		private String class_id_two_name;
		private String city_id;
		private String city_name;
		private String cf_teacher_money;

		public String getCity_name() {
			return city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public String getCf_teacher_money() {
			return cf_teacher_money;
		}

		public void setCf_teacher_money(String cf_teacher_money) {
			this.cf_teacher_money = cf_teacher_money;
		}

		public String getCf_hour_text() {
			return cf_hour_text;
		}

		public void setCf_hour_text(String cf_hour_text) {
			this.cf_hour_text = cf_hour_text;
		}

		public String getClass_id_one_name() {
			return class_id_one_name;
		}

		public void setClass_id_one_name(String class_id_one_name) {
			this.class_id_one_name = class_id_one_name;
		}

		public String getCf_instruction_type() {
			return cf_instruction_type;
		}

		public void setCf_instruction_type(String cf_instruction_type) {
			this.cf_instruction_type = cf_instruction_type;
		}

		public String getClass_id_three_name() {
			return class_id_three_name;
		}

		public void setClass_id_three_name(String class_id_three_name) {
			this.class_id_three_name = class_id_three_name;
		}

		public String getCf_state() {
			return cf_state;
		}

		public void setCf_state(String cf_state) {
			this.cf_state = cf_state;
		}

		public String getCity_id() {
			return city_id;
		}

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}

		public String getClass_num_text() {
			return class_num_text;
		}

		public void setClass_num_text(String class_num_text) {
			this.class_num_text = class_num_text;
		}

		public String getClass_id_two_name() {
			return class_id_two_name;
		}

		public void setClass_id_two_name(String class_id_two_name) {
			this.class_id_two_name = class_id_two_name;
		}

		public String getCf_title() {
			return cf_title;
		}

		public void setCf_title(String cf_title) {
			this.cf_title = cf_title;
		}

		public String getCf_type() {
			return cf_type;
		}

		public void setCf_type(String cf_type) {
			this.cf_type = cf_type;
		}

		public String getCf_id() {
			return cf_id;
		}

		public void setCf_id(String cf_id) {
			this.cf_id = cf_id;
		}

		public String getCf_money() {
			return cf_money;
		}

		public void setCf_money(String cf_money) {
			this.cf_money = cf_money;
		}

		public String getShow_name() {
			return show_name;
		}

		public void setShow_name(String show_name) {
			this.show_name = show_name;
		}

		public String getShow_url() {
			return show_url;
		}

		public void setShow_url(String show_url) {
			this.show_url = show_url;
		}
	}
}
