/*
 * Stand-in for the NetEase IM demo's settings screen (demo.main.activity.SettingsActivity; the IM service can't be
 * had here): a plain screen built in code showing the logged-in IM account, with a back button. Written from the
 * app's callers (CallBookActivity, CallBookFragment).
 */
package demo.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import stub.im.ImStore;

public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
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
        title.setText("设置");
        title.setTextSize(20);
        root.addView(title);
        TextView account = new TextView(this);
        account.setText("帐号：" + ImStore.me());
        root.addView(account);
        setContentView(root);
    }
}
