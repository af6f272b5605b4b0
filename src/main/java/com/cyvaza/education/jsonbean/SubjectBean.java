/*
 * Builds a tree of subjects in which each node holds an order key, an id, a name and its parent's
 * id, with its children kept in childs. addChild attaches a node only when that node's parent id
 * equals this node's id and no direct child already has its id. The hasChild methods search direct
 * children only, not deeper levels. compareTo orders nodes by class_order.
 */
package com.cyvaza.education.jsonbean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectBean implements Comparable<SubjectBean>{
    private String class_order;
    private String class_id;
    private String class_name;
    private String class_id_up;



    /**
     * Null until the first accepted addChild or a setChilds call. Every method here treats null as
     * having no children.
     */
    private List<SubjectBean> childs;

    public SubjectBean() {
    }

    public SubjectBean(String class_order, String class_id, String class_name, String class_id_up) {
        this.class_order = class_order;
        this.class_id = class_id;
        this.class_name = class_name;
        this.class_id_up = class_id_up;
    }

    public String getClass_order() {
        return class_order;
    }

    public void setClass_order(String class_order) {
        this.class_order = class_order;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_id_up() {
        return class_id_up;
    }

    public void setClass_id_up(String class_id_up) {
        this.class_id_up = class_id_up;
    }

    public List<SubjectBean> getChilds() {
        return childs;
    }

    public void setChilds(List<SubjectBean> childs) {
        this.childs = childs;
    }

    public boolean hasChild(String _id) {
        int len = (this.childs == null ? 0 : this.childs.size());
        for (int i = 0; i < len; i++) {
            SubjectBean item = childs.get(i);
            // TextUtils.equals treats two nulls as equal, so a null _id matches a child whose
            // class_id is null.
            if (TextUtils.equals(_id, item.getClass_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null bean throws NullPointerException at getClass_id.
     */
    public boolean hasChild(SubjectBean bean) {
        int len = (this.childs == null ? 0 : this.childs.size());
        for (int i = 0; i < len; i++) {
            SubjectBean item = this.childs.get(i);
            if (TextUtils.equals(bean.getClass_id(), item.getClass_id())) {
                return true;
            }
        }
        return false;
    }

    public boolean addChild(SubjectBean bean) {
        int len = (this.childs == null ? 0 : this.childs.size());

        // Example: with this class_id "3", a bean with class_id_up "3" and class_id "31" is added
        // and the method returns true. Adding it again returns false from the loop below. A bean
        // whose class_id_up is "4" returns false and is not added.
        if (TextUtils.equals(this.class_id, bean.getClass_id_up())) {
            for (int i = 0; i < len; i++) {
                SubjectBean item = this.childs.get(i);
                if (TextUtils.equals(bean.getClass_id(), item.getClass_id())) {
                    return false;
                }
            }
            // The list is created here rather than at construction, so a node with no children
            // keeps childs null.
            if (this.childs == null) {
                this.childs = new ArrayList<>();
            }
            this.childs.add(bean);
            return true;
        }
        return false;
    }


    @Override
    public int compareTo(@NonNull SubjectBean o) {
        // Compares class_order as text, so "10" sorts before "9". A null class_order on either
        // side, or a null o, throws NullPointerException.
        return this.class_order.compareTo(o.getClass_order());
    }


}
