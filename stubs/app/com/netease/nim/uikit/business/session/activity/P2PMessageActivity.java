/*
 * Stand-in for the NetEase IM UI kit's one-to-one chat screen (P2PMessageActivity); the IM service can't be had
 * here, so no message goes out: a plain screen, built in code, showing whom the chat is with. Written from the
 * app's callers (demo.session.SessionHelper.startP2PSession).
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        TextView title = new TextView(this);
        title.setText("聊天");
        title.setTextSize(20);
        root.addView(title);
        TextView with = new TextView(this);
        with.setText("对方帐号：" + (account == null ? "" : account));
        root.addView(with);
        setContentView(root);
    }
}
