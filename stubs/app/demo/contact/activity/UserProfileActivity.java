/*
 * Stand-in for the NetEase IM demo's profile screen (demo.contact.activity.UserProfileActivity): a plain
 * screen showing the IM account it was opened for. Views are built in code. Written from the app's
 * callers (the teacher cards' button).
 */
package demo.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UserProfileActivity extends Activity {
    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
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
        title.setText("个人资料");
        title.setTextSize(20);
        root.addView(title);
        // Only the account is shown: the demo's profile screen also shows the user's name and
        // avatar and offers actions such as starting a chat.
        TextView accountView = new TextView(this);
        accountView.setText("帐号：" + (account == null ? "" : account));
        root.addView(accountView);
        setContentView(root);
    }
}
