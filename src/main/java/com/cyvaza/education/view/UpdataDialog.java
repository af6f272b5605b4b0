package com.cyvaza.education.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnClickListener;
import com.cyvaza.education.jsonbean.VersionBaseBean;
import com.cyvaza.education.util.AppUpdateUtil;

/**
 * 自定义软件升级Dialog（居中显示）
 */
public class UpdataDialog implements View.OnClickListener {
    private Context mContext;
    private int mStyle = R.style.UpDataDialogStyle;
    private DisplayMetrics dm;
    private WindowManager windowManager;
    private Dialog mDialog;
    private View mView;
    private View view;
    /**
     * Static, so these point at the views of the most recently constructed dialog; constructing
     * another instance rebinds them for all.
     */
    public static TextView tv_ver;
    public static TextView btn_close;
    public static TextView btn_start;
    private OnClickListener mOnClickLitener;

    public UpdataDialog(@NonNull Context context) {
        this.mContext = context;
        initView();
    }

    public void setOnClickLitener(OnClickListener onClickLitener) {
        this.mOnClickLitener = onClickLitener;
    }

    private void initView() {
        //dialog整体内容布局
        mDialog = new Dialog(mContext, mStyle);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_updata_dialog, null);

        dm = new DisplayMetrics();
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        Window window = mDialog.getWindow();
        // Zero decor padding lets the MATCH_PARENT width below reach the screen edges instead of
        // being inset by the theme's window padding.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        // With cancel turned off, back press and outside taps do nothing; the dialog closes only
        // through dismiss().
        mDialog.setCancelable(false);
        mDialog.getWindow().setAttributes(lp);
        mDialog.setContentView(mView);

        tv_ver = (TextView) mView.findViewById(R.id.tv_ver);
        btn_close = (TextView) mView.findViewById(R.id.btn_close);
        view = (View) mView.findViewById(R.id.view);
        btn_start = (TextView) mView.findViewById(R.id.btn_start);

    }

    public void show(final VersionBaseBean.DataBean dataBean) {
        tv_ver.setText("最新:" + dataBean.getVersion_no());
        // "1" shows both buttons and the divider. "2" hides close and divider, so the user can
        // only start the update. Any other value leaves visibility and listeners as the layout or
        // an earlier show() left them.
        if (dataBean.getVersion_update().equals("1")) {
            btn_close.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            btn_start.setVisibility(View.VISIBLE);
            btn_close.setOnClickListener(this);
            btn_start.setOnClickListener(this);
        } else if (dataBean.getVersion_update().equals("2")) {
            btn_close.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            btn_start.setVisibility(View.VISIBLE);
            btn_start.setOnClickListener(this);
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // The listener is told before the dialog closes.
                mOnClickLitener.onClick(btn_close);
                dismiss();
                break;
            case R.id.btn_start:
                AppUpdateUtil.downloadApk();//下载最新的apk
                // The dialog stays open with both buttons disabled, and it cannot be cancelled, so
                // it remains until dismiss() is called.
                btn_close.setEnabled(false);
                btn_start.setEnabled(false);


                break;
        }

    }


}
