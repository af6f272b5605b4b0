/*
 * Lets the user type a value and hands it back to whichever screen started this one for a result.
 * The save text packs the EditText contents into an Intent under the "return" extra, sets
 * RESULT_OK and closes. The back image button only closes the screen. Before the layout is built,
 * the screen registers itself with AtyContainer and colours the status bar.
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

public class ModifySexActivity extends AppCompatActivity {

    private TextView tv_save;
    private EditText et_nick;
    private ImageButton ib_reback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this,R.color.system_green);
        setContentView(R.layout.activity_modify_sex);

        // Views are looked up only after setContentView; before that call, findViewById has no
        // layout to search.
        tv_save = (TextView) findViewById(R.id.tv_save);
        et_nick = (EditText) findViewById(R.id.et_nick);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent();
                // The caller reads the text under the "return" key. An empty field is sent back as
                // an empty string, not as a missing extra.
                intent .putExtra("return",et_nick.getText().toString());
                // Leaving through the back button sets no result, so the caller
                // gets RESULT_CANCELED and no text.
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        //返回
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
}
