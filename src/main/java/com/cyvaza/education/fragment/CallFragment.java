/*
 * Shows the order page: a one-page ViewPager holding a NoStartDetailFragment, a location label,
 * and an add-order button whose use depends on the account type saved in shared preferences. Type
 * "1" hides that button and type "2" shows it. For type "2", a tap fetches the teaching types from
 * the server, lists their names in a single-choice dialog, and opens EditOrderActivity with a type
 * extra chosen from the picked name. Location permissions are requested when the view is made, and
 * again when the location label is tapped if they are still missing.
 */
package com.cyvaza.education.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.EditOrderActivity;
import com.cyvaza.education.common.VpAdapter;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;
import com.cyvaza.education.jsonbean.InstructionTypeBaseBean;
import com.cyvaza.education.util.EasyPermissionsEx;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.SingleChoiceDialog;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallFragment extends Fragment implements View.OnClickListener {
    private ViewPager vp;
    private RadioButton btnNoStart;
    private TextView tv_location;
    private ImageView tv_add_order;

    /**
     * Pages for the ViewPager; onCreateView adds one NoStartDetailFragment to it.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * type and jy_type hold the same saved account type; the view setup reads jy_type and the
     * click handler reads type.
     */
    String type;
    private SharedPreferenceutils sharedPreferenceutils;
    private String jy_type;

    /**
     * Fine and coarse location are checked together, since hasPermissions is given the whole
     * array.
     */
    private String[] mNeedPermissionsList = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置根布局的参数
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.goods_details_view, container, false);
        tv_location = (TextView) viewLayout.findViewById(R.id.tv_location);
        tv_location.setOnClickListener(this);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(),"account");
        jy_type = sharedPreferenceutils.getJy_type();
        type = new SharedPreferenceutils(getActivity(), "account").getJy_type();
        vp = (ViewPager) viewLayout.findViewById(R.id.main_viewpager);
        btnNoStart = (RadioButton) viewLayout.findViewById(R.id.btnNoStart);
        tv_add_order = (ImageView) viewLayout.findViewById(R.id.tv_add_order);
        // Any value other than "1" or "2" leaves the button as the layout defines it; jy_type must
        // not be null, since equals is called on it.
        if (jy_type.equals("1")){
            tv_add_order.setVisibility(View.GONE);
        } else if (jy_type.equals("2")){
            tv_add_order.setVisibility(View.VISIBLE);
        }
        //判断是否有定位权限
        if (!EasyPermissionsEx.hasPermissions(getActivity(), mNeedPermissionsList)) {
            // Request code 1, with a rationale text saying location is needed to get the local
            // weather.
            EasyPermissionsEx.requestPermissions(getActivity(),
                    "需要定位权限来获取当地天气信息",
                    1,
                    mNeedPermissionsList);
        }
        tv_add_order.setOnClickListener(this);
        btnNoStart.setOnClickListener(this);
        list.add(new NoStartDetailFragment());
        fragmentManager = getChildFragmentManager();
        // Child fragment manager, so the pages live inside this fragment.
        VpAdapter vpadapter = new VpAdapter(fragmentManager);
        vpadapter.setList(list);
        // ViewPager raises any limit below 1 to 1, so this acts as the default of keeping one page
        // on each side.
        vp.setOffscreenPageLimit(0);
        vp.setAdapter(vpadapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 has a case: it unchecks btnNoStart and sets its text to the mine
                // text color.
                ChangeGoodsBackgroud(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        return viewLayout;
    }

    public void ChangeGoodsBackgroud(int poistion) {
        switch (poistion) {
            case 0:
                btnNoStart.setChecked(false);
                btnNoStart.setTextColor(getResources().getColor(R.color.mine_text_color));
                break;
            default:
                break;
        }
    }

    public void changeFreagemt(int num) {

        // num must be a valid page index; with one page, only 0 is valid.
        vp.setCurrentItem(num);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnNoStart:

                changeFreagemt(0);

                break;
            case R.id.tv_add_order:
                // Type "1" opens the order editor directly, with type "student".
                if (type.equals("1")){
                    Intent intent = new Intent(getActivity(), EditOrderActivity.class);
                    intent.putExtra("type","student");
                    startActivity(intent);
                }else if (type.equals("2")){// 老师
                    Map<String, String> param = new HashMap<String, String>();
                    // Asks the server, under request code "00005", for the list of instruction
                    // types.
                    param.put("type_id", "instruction_type");
                    new OkgoUtils().contentWeb(getActivity(), "00005", "https://jy.example/msg", param, new UrlDataCallBack() {
                        private List<String> names;
                        private List<HomeTitleBarBaseBean.Data2Bean> data2;
                        private List<HomeTitleBarBaseBean.Data3Bean> data3;
                        private List<HomeTitleBarBaseBean.Data4Bean> data4;
                        private List<HomeTitleBarBaseBean.Data5Bean> data5;
                        private int len;

                        @Override
                        public void retrunData(String data) {
                            // 选择教学类型
                            InstructionTypeBaseBean instructionTypeBaseBean = GsonUtil.parseJsonWithGson(data, InstructionTypeBaseBean.class);
                            // Names keep the server's order, so a dialog position matches the data
                            // index.
                            names = new ArrayList<>();
                            if (instructionTypeBaseBean.getMsg_code().equals("0000")) {
                                List<InstructionTypeBaseBean.DataBean> data1 = instructionTypeBaseBean.getData();
                                for (int i = 0; i < data1.size(); i++) {
                                    names.add(data1.get(i).getName());
                                }
                                new SingleChoiceDialog.Builder(getActivity())
                                        .addList(names)
                                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(String title, int position) {
                                                // The choice is made from the name text: a title
                                                // containing "一对一" (one-to-one) opens the editor
                                                // with type "one", and any other title opens it with
                                                // type "zhibo".
                                                if (title.contains("一对一")){
                                                    Intent intent = new Intent(getActivity(), EditOrderActivity.class);
                                                    intent.putExtra("type","one");
                                                    startActivity(intent);
                                                }else {
                                                    Intent intent = new Intent(getActivity(), EditOrderActivity.class);
                                                    intent.putExtra("type","zhibo");
                                                    startActivity(intent);
                                                }
                                            }
                                        }).show();
                            } else {
                                // On any code other than "0000" the server's own message is shown
                                // and no dialog opens.
                                ToastUtil.getShortToastByString(getActivity(), instructionTypeBaseBean.getMsg());
                            }
                        }

                        @Override
                        public void retrunBitmap(Bitmap bitmap) {

                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.getShortToastByString(getActivity(), "网络异常");
                        }
                    });
                }
                break;
            case R.id.tv_location:
                // Tapping the location label only requests the permissions again when they are
                // missing; it does nothing else.
                if (!EasyPermissionsEx.hasPermissions(getActivity(), mNeedPermissionsList)) {
                    EasyPermissionsEx.requestPermissions(getActivity(),
                            "需要定位权限来获取当地天气信息",
                            1,
                            mNeedPermissionsList);
                }
                break;
            default:
                break;
        }


    }
}
