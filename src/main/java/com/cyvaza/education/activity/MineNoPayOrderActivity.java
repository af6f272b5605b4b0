package com.cyvaza.education.activity;

import com.cyvaza.education.R;

/**
 * 个人中心  未支付订单 界面: the orders waiting for payment (cf_state "3", 待付款), listed and opened as MineNoProcessOrderActivity does.
 */
public class MineNoPayOrderActivity extends MineNoProcessOrderActivity {

    @Override
    protected int layoutId() {
        return R.layout.mine_nopay_order_fragment;
    }

    @Override
    protected String cfState() {
        return "3";
    }
}
