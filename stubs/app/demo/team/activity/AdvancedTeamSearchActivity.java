/*
 * Stand-in for the NetEase IM demo's advanced-team search screen (demo.team.activity.AdvancedTeamSearchActivity;
 * the IM service can't be had here, and its stand-in keeps no teams): a plain screen built in code with a team
 * number field; a search finds no team. Written from the app's callers (CallBookActivity, CallBookFragment).
 */
package demo.team.activity;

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

public class AdvancedTeamSearchActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AdvancedTeamSearchActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("搜索高级群");
        title.setTextSize(20);
        root.addView(title);
        final EditText number = new EditText(this);
        number.setHint("群号");
        root.addView(number);
        Button search = new Button(this);
        search.setText("搜索");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AdvancedTeamSearchActivity.this, "该群不存在", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(search);
        setContentView(root);
    }
}
