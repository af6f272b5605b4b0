/*
 * Builds a tree of categories, each with an id, a name and an optional child list. Children are
 * matched by class_id alone via TextUtils.equals, where two null ids count as equal. The child
 * list may start null and is created on the first successful add.
 */
package com.cyvaza.education.jsonbean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校或科目的信息
 */
public class SchoolSubjectBean {
	
	/**
	 * 分类编号
	 */
	private String class_id;

	/**
	 * 分类名称
	 */
	private String class_name;
	
	/**
	 * 子级
	 */
	private List<SchoolSubjectBean> childs;

	public SchoolSubjectBean() {
	}

	/**
	 * Takes the name before the id, the reverse of field order; the list is stored as given, so
	 * addChild later adds to the caller's list.
	 */
	public SchoolSubjectBean(String class_name, String class_id, List<SchoolSubjectBean> childs) {
		this.class_name = class_name;
		this.class_id = class_id;
		this.childs = childs;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public List<SchoolSubjectBean> getChilds() {
		return childs;
	}

	public void setChilds(List<SchoolSubjectBean> childs) {
		this.childs = childs;
	}

	/**
	 * 检测是否存在相同标签的子级
	 */
	public boolean hasChild(String _id) {
		boolean hasResult = false;
		// A null list counts as having no children, so the result is false.
		int len = childs == null ? 0 : childs.size();
		for (int i = 0; i < len; i++) {
			SchoolSubjectBean item = childs.get(i);
			if (TextUtils.equals(_id,item.getClass_id())) {
				hasResult = true;
				break;
			}
		}
		return hasResult;
	}

	/**
	 * 检测是否存在相同标签的子级
	 */
	public boolean hasChild(SchoolSubjectBean bean) {
		boolean hasResult = false;
		int len = childs == null ? 0 : childs.size();
		for (int i = 0; i < len; i++) {
			SchoolSubjectBean item = childs.get(i);
			// bean must not be null, since its id is read on each pass; with no children it is
			// never read.
			if (TextUtils.equals(bean.getClass_id(),item.getClass_id())) {
				hasResult = true;
				break;
			}
		}
		return hasResult;
	}

	/**
	 * 添加子级
	 * @param bean 不存在相同的则添加，否则无事件
	 * @return 是否已添加子级
	 */
	public boolean addChild(SchoolSubjectBean bean) {
		// Only direct children are compared. For example, with child ids 1 and 2, adding id 2
		// returns false and leaves the list unchanged, while adding id 3 appends it and returns
		// true.
		int len = childs == null ? 0 : childs.size();
		for (int i = 0; i < len; i++) {
			SchoolSubjectBean item = childs.get(i);
			if (TextUtils.equals(bean.getClass_id(), item.getClass_id())) {
				return false;
			}
		}

		// Created only after the duplicate check, so a rejected add never allocates a list.
		if (childs == null) {
			childs = new ArrayList<>();
		}
		childs.add(bean);

		return true;
	}
}
