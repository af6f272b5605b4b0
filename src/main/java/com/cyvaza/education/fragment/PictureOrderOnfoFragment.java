/*
 * Hosts two child pages in a ViewPager, a FindTeacherFragment first and a SelectFragment second,
 * with two radio buttons that mirror the selected page and a back button that finishes the
 * activity. The arguments' "flag" decides how the incoming "dataBeanXList" is cast and which extra
 * keys are copied. "PhotoOrder" carries "path", "MineNoProcess" carries "position", and any other
 * flag is relabelled "MineOrder" with "position". One Bundle is set as the arguments of both child
 * pages. Button taps move the pager, and page changes restyle the buttons.
 */
package com.cyvaza.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.cyvaza.education.R;
import com.cyvaza.education.common.VpAdapter;
import com.cyvaza.education.jsonbean.MineAllOrderBean;
import com.cyvaza.education.jsonbean.MineRunningBaseBean;
import com.cyvaza.education.jsonbean.ShowCropperedSibmitOrderBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureOrderOnfoFragment extends Fragment implements View.OnClickListener{
    private RadioButton btnFindTeacher, btnSelect;
    private Bundle bundle;
    private ViewPager vp;
    private ImageButton ib_reback;
    private FragmentManager fragmentManager;
    private SelectFragment selectFragment;
    private FindTeacherFragment findTeacherFragment;
    private String flag;

    /**
     * Pages in pager order, index 0 find-teacher and index 1 select; ChangeGoodsBackgroud and
     * onClick rely on this order.
     */
    ArrayList<Fragment> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_order_onfo, container, false);
        btnFindTeacher = (RadioButton) view.findViewById(R.id.btnFindTeacher);
        btnSelect = (RadioButton) view.findViewById(R.id.btnSelect);
        vp = (ViewPager) view.findViewById(R.id.main_viewpager);
        ib_reback = (ImageButton) view.findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(this);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        fragmentManager = getChildFragmentManager();
        selectFragment = new SelectFragment();
        findTeacherFragment = new FindTeacherFragment();
        //按flag把传入的列表数据转交给两个子页面
        Bundle bundle1 = getArguments();
        bundle = new Bundle();
        // Arguments with a "flag" string are required; a missing flag fails at the equals call
        // below.
        flag = getArguments().getString("flag");
        if (flag.equals("PhotoOrder")) {
            List<ShowCropperedSibmitOrderBean.DataBeanX> dataBeanXList = (List<ShowCropperedSibmitOrderBean.DataBeanX>) bundle1.getSerializable("dataBeanXList");
            String path = bundle1.getString("path");
            bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
            bundle.putString("flag", "PhotoOrder");
            bundle.putString("path", path);
        } else if (flag.equals("MineNoProcess")) {
            List<MineRunningBaseBean.DataBean> dataBeanXList = (List<MineRunningBaseBean.DataBean>) bundle1.getSerializable("dataBeanXList");
            bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
            // The position defaults to 0 when the caller did not supply one.
            bundle.putInt("position", bundle1.getInt("position", 0));
            bundle.putString("flag", "MineNoProcess");
        } else {
            List<MineAllOrderBean.DataBean> dataBeanXList = (List<MineAllOrderBean.DataBean>) bundle1.getSerializable("dataBeanXList");
            bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
            bundle.putInt("position", bundle1.getInt("position", 0));
            bundle.putString("flag", "MineOrder");
        }
        // Both pages get the same Bundle object, so they see identical keys and values.
        findTeacherFragment.setArguments(bundle);
        selectFragment.setArguments(bundle);
        // The list is a field that outlives the view, so clearing it keeps exactly two pages if
        // the view is created again.
        list.clear();
        list.add(findTeacherFragment);
        list.add(selectFragment);

        btnFindTeacher.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        VpAdapter vpadapter = new VpAdapter(fragmentManager);
        vpadapter.setList(list);
        vp.setAdapter(vpadapter);
        // Keeps the radio buttons in step with swipes as well as with button taps.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ChangeGoodsBackgroud(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        return view;
    }

    /**
     * Index 0 checks the first button and colours it green, index 1 does the same for the second;
     * any other index changes nothing.
     */
    public void ChangeGoodsBackgroud(int poistion) {
        switch (poistion) {
            case 0:
                btnFindTeacher.setChecked(true);
                btnSelect.setChecked(false);
                btnFindTeacher.setTextColor(getResources().getColor(R.color.system_green));
                btnSelect.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
            case 1:
                btnFindTeacher.setChecked(false);
                btnSelect.setChecked(true);
                btnSelect.setTextColor(getResources().getColor(R.color.system_green));
                btnFindTeacher.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
        }
    }

    /**
     * When the page actually changes, onPageSelected then restyles the buttons through
     * ChangeGoodsBackgroud.
     */
    public void changeFreagemt(int num) {
        vp.setCurrentItem(num);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFindTeacher: {
                changeFreagemt(0);
            }
            break;
            case R.id.btnSelect: {
                changeFreagemt(1);
            }
            break;
            // The back button finishes the host activity instead of popping this fragment.
            case R.id.ib_reback:
                getActivity().finish();
                break;
        }

    }
}
