/*
 * Hosts one PictureOrderOnfoFragment and passes it data from the starting intent, repacked into a
 * Bundle. The flag extra picks which bean type dataBeanXList is read as: MineOrder, MineNoProcess,
 * or anything else. Every case copies flag and the list. MineNoProcess also copies path and
 * position, MineOrder copies position, and the default case copies path.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cyvaza.education.R;
import com.cyvaza.education.fragment.PictureOrderOnfoFragment;
import com.cyvaza.education.jsonbean.MineAllOrderBean;
import com.cyvaza.education.jsonbean.MineRunningBaseBean;
import com.cyvaza.education.jsonbean.ShowCropperedSibmitOrderBean;

import java.io.Serializable;
import java.util.List;

public class PictureOrederInfoActivity extends AppCompatActivity {

    private PictureOrderOnfoFragment pictureOrderOnfoFragment;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_oreder_info);
        bundle = new Bundle();
        // flag must be present: equals is called on it directly, so a missing extra throws before
        // the fragment is added.
        String flag = getIntent().getStringExtra("flag");
        if (flag.equals("MineOrder")) {
            // The cast is unchecked, so the element type must match what the sender put under
            // dataBeanXList for this flag.
            List<MineAllOrderBean.DataBean> dataBeanXList = (List<MineAllOrderBean.DataBean>) getIntent().getSerializableExtra("dataBeanXList");
            bundle.putString("flag", flag);
            // The two list cases pass a position, which defaults to 0. The photo order passes a
            // path instead.
            bundle.putInt("position", getIntent().getIntExtra("position", 0));
            bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
        } else if (flag.equals("MineNoProcess")) {
            List<MineRunningBaseBean.DataBean> dataBeanXList = (List<MineRunningBaseBean.DataBean>) getIntent().getSerializableExtra("dataBeanXList");
            String path = getIntent().getStringExtra("path");
            bundle.putString("flag", flag);
            bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
            bundle.putString("path", path);
            bundle.putInt("position", getIntent().getIntExtra("position", 0));
        } else {
            List<ShowCropperedSibmitOrderBean.DataBeanX> dataBeanXList = (List<ShowCropperedSibmitOrderBean.DataBeanX>) getIntent().getSerializableExtra("dataBeanXList");
            String path = getIntent().getStringExtra("path");
            bundle.putString("flag", flag);
            bundle.putSerializable("dataBeanXList", (Serializable) dataBeanXList);
            bundle.putString("path", path);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        pictureOrderOnfoFragment = new PictureOrderOnfoFragment();
        pictureOrderOnfoFragment.setArguments(bundle);
        transaction.add(R.id.root, pictureOrderOnfoFragment);
        // commitAllowingStateLoss lets the add proceed even after the activity state has been
        // saved; in that case the add is not part of the saved state.
        transaction.commitAllowingStateLoss();
    }
}
