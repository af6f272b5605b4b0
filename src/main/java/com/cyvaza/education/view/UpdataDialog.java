/*
 * Builds a non-cancelable, full-width, centered update dialog once at construction, then show()
 * fills in the version text and picks which buttons appear from the data bean's update type.
 * Button clicks come back to this object's onClick. Close forwards to the registered listener and
 * dismisses. Start calls AppUpdateUtil.downloadApk and disables both buttons but leaves the dialog
 * showing. The close branch calls the listener directly, so register it with setOnClickLitener
 * before showing a dialog whose close button is visible.
 */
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
    /**
     * Theme handed to the Dialog constructor in initView.
     */
    private int mStyle = R.style.UpDataDialogStyle;
    private DisplayMetrics dm;
    private WindowManager windowManager;
    private Dialog mDialog;
    private View mView;
    /**
     * Divider view from the layout; it is shown and hidden together with the close button.
     */
    private View view;
    /**
     * Static, so these point at the views of the most recently constructed or shown dialog; each
     * instance itself works on its own views below.
     */
    public static TextView tv_ver;
    public static TextView btn_close;
    public static TextView btn_start;
    private TextView mTvVer;
    private TextView mBtnClose;
    private TextView mBtnStart;
    private OnClickListener mOnClickLitener;

    /**
     * The dialog is built here, so show and dismiss work on any constructed instance.
     */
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
        // Inflated with no parent, so the layout root's own size params are not applied; the
        // window attributes set below decide the size.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_updata_dialog, null);

        dm = new DisplayMetrics();
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        Window window = mDialog.getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges instead of
        // stopping at the theme's window inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        // Back key and outside taps cannot close the dialog; only dismiss() or the close button
        // do.
        mDialog.setCancelable(false);
        mDialog.getWindow().setAttributes(lp);
        mDialog.setContentView(mView);

        mTvVer = (TextView) mView.findViewById(R.id.tv_ver);
        mBtnClose = (TextView) mView.findViewById(R.id.btn_close);
        view = (View) mView.findViewById(R.id.view);
        mBtnStart = (TextView) mView.findViewById(R.id.btn_start);
        tv_ver = mTvVer;
        btn_close = mBtnClose;
        btn_start = mBtnStart;

    }

    public void show(final VersionBaseBean.DataBean dataBean) {
        // Points the statics back at this instance, since another instance may have replaced them
        // after this one was constructed.
        tv_ver = mTvVer;
        btn_close = mBtnClose;
        btn_start = mBtnStart;
        mTvVer.setText("最新:" + dataBean.getVersion_no());
        // For "1" both buttons and the divider show; for "2" only start shows; for any other value
        // visibility and listeners stay as they were.
        if (dataBean.getVersion_update().equals("1")) {
            mBtnClose.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            mBtnStart.setVisibility(View.VISIBLE);
            mBtnClose.setOnClickListener(this);
            mBtnStart.setOnClickListener(this);
        } else if (dataBean.getVersion_update().equals("2")) {
            mBtnClose.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            mBtnStart.setVisibility(View.VISIBLE);
            mBtnStart.setOnClickListener(this);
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
                mOnClickLitener.onClick(mBtnClose);
                dismiss();
                break;
            case R.id.btn_start:
                // The dialog stays open while downloading; disabling both buttons prevents a
                // second download or closing mid-download.
                AppUpdateUtil.downloadApk();//下载最新的apk
                mBtnClose.setEnabled(false);
                mBtnStart.setEnabled(false);


                break;
        }

    }


}
