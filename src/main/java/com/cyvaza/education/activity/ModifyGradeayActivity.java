/*
 * Lets the user type a grade and hands it back to the calling screen. One click handler serves
 * both buttons: back and save each put the field's text in the "return" extra, set RESULT_OK and
 * finish.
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
 * 修改年级
 */
public class ModifyGradeayActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_save;
    private ImageButton ib_reback;
    private EditText et_grade;

    /**
     * Registers with the activity container before super.onCreate. It then routes both buttons to
     * this activity's onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_modify_grade);
        tv_save = (TextView) findViewById(R.id.tv_save);
        et_grade = (EditText) findViewById(R.id.et_grade);
        tv_save.setOnClickListener(ModifyGradeayActivity.this);
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(ModifyGradeayActivity.this);
    }

    @Override
    public void onClick(View v) {
        // The back case falls through into the save case, so leaving by back also returns the
        // current text with RESULT_OK. Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ib_reback:
            case R.id.tv_save:
                Intent intent = new Intent();
                intent.putExtra("return", et_grade.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
