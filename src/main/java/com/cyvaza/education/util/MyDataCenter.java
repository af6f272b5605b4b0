/*
 * Keeps one process-wide instance that holds filter, title and sort lists so screens can share
 * them without passing them around. Getters return the stored list reference itself, so a caller
 * that mutates the result changes what every other caller sees. Setters replace the reference and
 * accept null. Some lists start as empty ArrayLists, while others stay null until their setter
 * runs, so readers must check which kind they use.
 */
package com.cyvaza.education.util;

import com.cyvaza.education.jsonbean.HomeNotesBaseBean;
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.jsonbean.PublicBroadcastScreenBaseDean;
import com.cyvaza.education.jsonbean.SchoolSubjectBean;
import com.cyvaza.education.jsonbean.SubjectBean;
import com.cyvaza.education.jsonbean.TeacherSexBean;
import com.cyvaza.education.jsonbean.TeacherYearBean;
import com.cyvaza.education.jsonbean.TeachersBoxBean;
import com.cyvaza.education.jsonbean.VipSortTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 所需要做的: 数据中心
 */
public class MyDataCenter {


    /**
     * 筛选条件：时间筛选,必传参数：用户传递，属性：必传，类型：string(status)
     */
    private List<PublicBroadcastScreenBaseDean.DataBean> status;
    /**
     * 筛选条件：区域筛选,注意：必传参数：用户传递，属性：必传，类型：string（grade）
     */
    private List<PublicBroadcastScreenBaseDean.DataBean.ClBeanX> grade;

    /**
     * 我的订单存放标题 2个
     */
    private List<HomeNotesTitleBean.Data3Bean> data3Beans = new ArrayList<>();

    /**
     * This list is null until setData4Beans is called.
     */
    private List<HomeNotesBaseBean.DataBean> data4Beans;

    /**
     * This is the only list whose getter replaces a null with a new empty list, so it can be reset
     * with null.
     */
    private List<TeachersBoxBean> mTeachersBoxList = new ArrayList<>();

    private List<SubjectBean> mSubjectList = new ArrayList<>();

    /**
     * This holds the same bean type as data3Beans but starts null rather than empty.
     */
    private List<HomeNotesTitleBean.Data3Bean> mSubjectList2;

    private List<TeacherYearBean> mTeacherYearList = new ArrayList<>();

    private List<TeacherSexBean> mTeacherSexList = new ArrayList<>();

    private List<VipSortTitleBean.Data4Bean> mTeacherSmartSortList = new ArrayList<>();

    /**
     * This starts null, unlike mTeacherSmartSortList of the same type, which starts empty.
     */
    private List<VipSortTitleBean.Data4Bean> mViptitleSortList;

    private List<SchoolSubjectBean> mSchoolSubjectList = new ArrayList<>();

    private List<HomeTitleBarBaseBean.Data5Bean> mTeachersGradeList = new ArrayList<>();

    private List<HomeTitleBarBaseBean.Data7Bean> mTeachersSubjectsList = new ArrayList<>();

    /**
     * This is a public field with no accessor, and it is null until some caller assigns it.
     */
    public String mSortInitFlag;//初始化老师排序的flag

    public List<PublicBroadcastScreenBaseDean.DataBean> getStatus() {
        return status;
    }

    public void setStatus(List<PublicBroadcastScreenBaseDean.DataBean> status) {
        this.status = status;
    }

    public List<PublicBroadcastScreenBaseDean.DataBean.ClBeanX> getGrade() {
        return grade;
    }

    public void setGrade(List<PublicBroadcastScreenBaseDean.DataBean.ClBeanX> grade) {
        this.grade = grade;
    }

    public List<HomeNotesTitleBean.Data3Bean> getData3Beans() {
        return data3Beans;
    }

    public void setData3Beans(List<HomeNotesTitleBean.Data3Bean> data3Beans) {
        this.data3Beans = data3Beans;
    }

    public List<HomeNotesBaseBean.DataBean> getData4Beans() {
        return data4Beans;
    }

    public void setData4Beans(List<HomeNotesBaseBean.DataBean> data4Beans) {
        this.data4Beans = data4Beans;
    }

    /**
     * The instance is created on the first getInstance call and kept for the life of the process.
     */
    private static MyDataCenter mInstance;

    private MyDataCenter() {
        super();
    }

    /**
     * Creation is checked inside a lock on the class object, so two threads calling at once cannot
     * each build an instance. Every call takes the lock, even after the instance exists.
     */
    public static MyDataCenter getInstance() {
        synchronized (MyDataCenter.class) {
            if (null == mInstance) {
                mInstance = new MyDataCenter();
            }
        }
        return mInstance;
    }

    public List<TeachersBoxBean> getmTeachersBoxList() {
        // A null stored through the setter is turned back into an empty list here, and that new
        // list is kept.
        if (null == mTeachersBoxList) {
            mTeachersBoxList = new ArrayList<>();
        }
        return mTeachersBoxList;
    }

    public void setmTeachersBoxList(List<TeachersBoxBean> mTeachersBoxList) {
        this.mTeachersBoxList = mTeachersBoxList;
    }

    public List<SubjectBean> getmSubjectList() {
        return mSubjectList;
    }

    public void setmSubjectList(List<SubjectBean> mSubjectList) {
        this.mSubjectList = mSubjectList;
    }

    public List<HomeNotesTitleBean.Data3Bean> getmSubjectList2() {
        return mSubjectList2;
    }

    /**
     * The parameter is named mSubjectList, but the value is stored in mSubjectList2, not in the
     * mSubjectList field.
     */
    public void setmSubjectList2(List<HomeNotesTitleBean.Data3Bean> mSubjectList) {
        this.mSubjectList2 = mSubjectList;
    }

    public List<TeacherYearBean> getmTeacherYearList() {
        return mTeacherYearList;
    }

    public void setmTeacherYearList(List<TeacherYearBean> mTeacherYearList) {
        this.mTeacherYearList = mTeacherYearList;
    }

    public List<TeacherSexBean> getmTeacherSexList() {
        return mTeacherSexList;
    }

    public void setmTeacherSexList(List<TeacherSexBean> mTeacherSexList) {
        this.mTeacherSexList = mTeacherSexList;
    }

    public List<VipSortTitleBean.Data4Bean> getmTeacherSmartSortList() {
        return mTeacherSmartSortList;
    }

    public void setmTeacherSmartSortList(List<VipSortTitleBean.Data4Bean> mTeacherSmartSortList) {
        this.mTeacherSmartSortList = mTeacherSmartSortList;
    }

    public List<VipSortTitleBean.Data4Bean> getmVipTitleSortList() {
        return mViptitleSortList;
    }

    public void setmVipTitleSortList(List<VipSortTitleBean.Data4Bean> mViptitleSortList) {
        this.mViptitleSortList = mViptitleSortList;
    }

    public List<SchoolSubjectBean> getmSchoolSubjectList() {
        return mSchoolSubjectList;
    }

    public void setmSchoolSubjectList(List<SchoolSubjectBean> mSchoolSubjectList) {
        this.mSchoolSubjectList = mSchoolSubjectList;
    }

    public List<HomeTitleBarBaseBean.Data5Bean> getmTeachersGradeList() {
        return mTeachersGradeList;
    }

    public void setmTeachersGradeList(List<HomeTitleBarBaseBean.Data5Bean> mTeachersGradeList) {
        this.mTeachersGradeList = mTeachersGradeList;
    }

    public List<HomeTitleBarBaseBean.Data7Bean> getmTeachersSubjectsList() {
        return mTeachersSubjectsList;
    }

    public void setmTeachersSubjectsList(List<HomeTitleBarBaseBean.Data7Bean> mTeachersSubjectsList) {
        this.mTeachersSubjectsList = mTeachersSubjectsList;
    }

    private List<HomeTitleBarBaseBean.Data8Bean> mSubjectsList;

    /**
     * The accessor has the field's name and is overloaded: the no-argument form reads and the
     * one-argument form writes. The field stays null until written.
     */
    public List<HomeTitleBarBaseBean.Data8Bean> mSubjectsList() {
        return mSubjectsList;
    }

    public void mSubjectsList(List<HomeTitleBarBaseBean.Data8Bean> mSubjectsList) {
        this.mSubjectsList = mSubjectsList;
    }
    /**
     * This follows the same read/write overload pattern as mSubjectsList and starts null.
     */
    private List<HomeTitleBarBaseBean.Data9Bean> mXuejiList;

    public List<HomeTitleBarBaseBean.Data9Bean> mXuejiList() {
        return mXuejiList;
    }

    public void mXuejiList(List<HomeTitleBarBaseBean.Data9Bean> mXuejiList) {
        this.mXuejiList = mXuejiList;
    }

}
