package com.cyvaza.education.activity;

import com.cyvaza.education.R;

/**
 * 个人中心  未评价订单 界面: the orders waiting for an evaluation (cf_state "4", 待评价), listed and opened as MineNoProcessOrderActivity does.
 */
public class MineNoEvaluaOrderActivity extends MineNoProcessOrderActivity {

    @Override
    protected int layoutId() {
        return R.layout.mine_noevalua_order_fragment;
    }

    @Override
    protected String cfState() {
        return "4";
    }
}
