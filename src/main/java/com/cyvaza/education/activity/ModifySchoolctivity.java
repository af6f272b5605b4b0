/*
 * Edits a nickname and hands it back to the caller as the "return" extra with RESULT_OK from both
 * the back and save buttons.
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

public class ModifySchoolctivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_save;
    private EditText et_nick;
    private ImageButton  ib_reback;
    private Intent intent;
    private String  nick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_modify_nick);
        // Original nickname from the caller, returned unchanged when the user goes back.
        nick=getIntent().getStringExtra("nick");
        tv_save=(TextView) findViewById(R.id.tv_save);
        et_nick=(EditText) findViewById(R.id.et_nick);
        ib_reback=(ImageButton) findViewById(R.id.ib_reback);
        tv_save.setOnClickListener(this);
        ib_reback.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.ib_reback:
                intent=new Intent();
                intent.putExtra("return",nick);
                // Back also reports RESULT_OK, so the caller receives the unchanged nick rather
                // than a cancel.
                setResult(RESULT_OK,intent);
                finish();
                break;
            case  R.id.tv_save:
                intent=new Intent();
                // Save returns the field text exactly as typed, empty or not, without any check.
                intent.putExtra("return",et_nick.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;

        }
    }
}
