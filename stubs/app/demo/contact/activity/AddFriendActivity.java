/*
 * Stand-in for the NetEase IM demo's add-friend screen (demo.contact.activity.AddFriendActivity; the IM service
 * can't be had here): a plain screen built in code where an account is typed and added to the logged-in
 * account's friends in the IM stand-in's store (stub.im.ImStore). Written from the app's callers (CallBookActivity).
 */
package demo.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvaza.education.R;

import stub.im.ImStore;

public class AddFriendActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        title.setText("添加好友");
        title.setTextSize(20);
        root.addView(title);
        final EditText account = new EditText(this);
        account.setId(R.id.im_friend_account);
        account.setHint("好友帐号");
        root.addView(account);
        Button add = new Button(this);
        add.setId(R.id.im_friend_add);
        add.setText("添加");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = account.getText().toString().trim().toLowerCase();
                if (name.length() == 0) {
                    Toast.makeText(AddFriendActivity.this, "请输入帐号", Toast.LENGTH_SHORT).show();
                } else if (name.equals(ImStore.me())) {
                    Toast.makeText(AddFriendActivity.this, "不能添加自己为好友", Toast.LENGTH_SHORT).show();
                } else {
                    // Any non-empty account other than the logged-in one is added at once, without
                    // checking that it exists; the demo's screen first looks the account up on the
                    // IM service and opens its profile instead of adding it.
                    ImStore.addFriend(AddFriendActivity.this, name);
                    Toast.makeText(AddFriendActivity.this, "添加好友成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        root.addView(add);
        setContentView(root);
    }
}
