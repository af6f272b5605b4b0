/*
 * Stand-in for the NetEase IM UI kit's contact selector (ContactSelectActivity and its Option; the IM service can't
 * be had here): a plain screen built in code listing the logged-in account's contacts (stub.im.ImStore) to tick,
 * at most Option.maxSelectNum; 确定 returns the ticked accounts under RESULT_DATA. Written from the app's callers
 * (CallBookActivity, CallBookFragment through NimUIKit.startContactSelector and TeamHelper).
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stub.im.ImStore;

public class ContactSelectActivity extends Activity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    /** What the selector offers: its title, how many may be picked, and accounts already in (not offered). */
    public static class Option implements Serializable {
        public String title = "选择联系人";
        public int maxSelectNum = Integer.MAX_VALUE;
        public ArrayList<String> itemFilter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Option option = getIntent().getSerializableExtra(EXTRA_DATA) instanceof Option
                ? (Option) getIntent().getSerializableExtra(EXTRA_DATA) : new Option();
        final List<String> accounts = new ArrayList<>();
        for (String a : ImStore.contacts(this)) {
            if (option.itemFilter == null || !option.itemFilter.contains(a)) accounts.add(a);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(option.title);
        title.setTextSize(20);
        root.addView(title);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, accounts));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> picked = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < accounts.size() && picked.size() < option.maxSelectNum; i++) {
                    if (checked.get(i)) picked.add(accounts.get(i));
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, picked));
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
