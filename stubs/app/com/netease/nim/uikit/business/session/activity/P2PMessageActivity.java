/*
 * Stand-in for the NetEase IM UI kit's one-to-one chat screen (P2PMessageActivity); the IM service can't be had
 * here, so the messages go to the IM stand-in's store (stub.im.ImStore) on this phone. A plain screen built in
 * code: whom the chat is with, the messages (oldest first), a text field with 发送, and the pay action the app's
 * order screens prepare: they write cf_id, user_id_teacher and operate_type to the "chatType" preferences just
 * before they open the chat, and 支付 opens the app's pay screen with those as extras. Written from the app's
 * callers (demo.session.SessionHelper.startP2PSession, FindTeacherFragment, SelectTeacherAdapter).
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvaza.education.R;

import java.util.ArrayList;
import java.util.List;

import stub.im.ImStore;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private ArrayAdapter<String> adapter;
    private final List<String> lines = new ArrayList<>();

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (account == null) account = "";
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        TextView with = new TextView(this);
        with.setId(R.id.im_title);
        with.setText("聊天：" + account);
        with.setTextSize(18);
        bar.addView(with);
        final SharedPreferences chat = getSharedPreferences("chatType", MODE_PRIVATE);
        if (chat.getString("cf_id", null) != null) {
            Button pay = new Button(this);
            pay.setId(R.id.im_pay);
            pay.setText("支付");
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent().setClassName(P2PMessageActivity.this, "com.cyvaza.education.activity.StudentPayActivity");
                    intent.putExtra("cf_id", chat.getString("cf_id", null));
                    intent.putExtra("user_id_teacher", chat.getString("user_id_teacher", null));
                    intent.putExtra("operate_type", chat.getString("operate_type", null));
                    startActivity(intent);
                }
            });
            bar.addView(pay);
        }
        root.addView(bar);
        ListView list = new ListView(this);
        list.setId(R.id.im_messages);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(this);
        final EditText input = new EditText(this);
        input.setId(R.id.im_input);
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setId(R.id.im_send);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() == 0) return;
                ImStore.send(P2PMessageActivity.this, account, text);
                input.setText("");
                show();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        setContentView(root);
        show();
    }

    private void show() {
        lines.clear();
        for (ImStore.Message m : ImStore.messages(this, account)) {
            lines.add((m.from.equals(ImStore.me()) ? "我" : m.from) + "：" + m.text);
        }
        adapter.notifyDataSetChanged();
    }
}
