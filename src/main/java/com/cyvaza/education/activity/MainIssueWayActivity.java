/*
 * Passes the class, grade and subject chosen earlier to one of two next steps. The photo screen
 * gets all six id and name extras, while the order editor gets only the three names plus type
 * "one". The six fields hold the launching intent's values between onCreate and the clicks.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.camare.TakePhoteActivity;
import com.cyvaza.education.util.AtyContainer;

/**
 * The ways to post a question for the class, grade and subject picked in the home dialog
 * (extras class_id/class_name, gradle_id/gradle_name, subject_id/subject_name): search by photo,
 * or create an order directly, as the "more" dialog offers them.
 */
public class MainIssueWayActivity extends AppCompatActivity implements View.OnClickListener {
    private String class_id, class_name, gradle_id, gradle_name, subject_id, subject_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_issue_way);
        Intent intent = getIntent();
        class_id = intent.getStringExtra("class_id");
        class_name = intent.getStringExtra("class_name");
        gradle_id = intent.getStringExtra("gradle_id");
        gradle_name = intent.getStringExtra("gradle_name");
        subject_id = intent.getStringExtra("subject_id");
        subject_name = intent.getStringExtra("subject_name");
        ((TextView) findViewById(R.id.tv_title)).setText(class_name + "-" + gradle_name + "-" + subject_name);
        findViewById(R.id.ib_reback).setOnClickListener(this);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_create_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                // Both ids and names go on, so all six values are copied.
                Intent photo = new Intent(this, TakePhoteActivity.class);
                photo.putExtra("class_id", class_id);
                photo.putExtra("class_name", class_name);
                photo.putExtra("gradle_id", gradle_id);
                photo.putExtra("gradle_name", gradle_name);
                photo.putExtra("subject_id", subject_id);
                photo.putExtra("subject_name", subject_name);
                startActivity(photo);
                break;
            case R.id.tv_create_order:
                Intent order = new Intent(this, EditOrderActivity.class);
                // The order editor gets the literal type "one" and the three names; none of the
                // ids are passed.
                order.putExtra("type", "one");
                order.putExtra("class_name", class_name);
                order.putExtra("gradle_name", gradle_name);
                order.putExtra("subject_name", subject_name);
                startActivity(order);
                break;
            case R.id.ib_reback:
                finish();
                break;
            default:
                break;
        }
    }
}
