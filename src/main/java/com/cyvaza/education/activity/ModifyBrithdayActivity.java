/*
 * Lets the user type a birthday and hands it back to the screen that started this one. Save
 * returns the typed text as the "return" extra with RESULT_OK and closes the screen. The back
 * button closes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.StatusBarUtil;

/**
 * 修改出生日期
 */
public class ModifyBrithdayActivity extends AppCompatActivity {
    private TextView tv_save;

    private ImageButton ib_reback;
    private EditText et_brithday;

    /**
     * Registers this screen with the shared activity container before creating the view, which
     * lets the container close it along with other screens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_modify_brithday);
        tv_save = (TextView) findViewById(R.id.tv_save);
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_brithday = (EditText) findViewById(R.id.et_brithday);

        // The text is returned exactly as typed, with no check on format or emptiness. An empty
        // field returns an empty string.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("return", et_brithday.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
