/*
 * Lets the user change a nickname and sends it to the server. The starting nickname comes from the
 * launching intent's "nick" extra. Tapping save stores the edited text in a result intent, then
 * posts it. Only a success reply sets RESULT_OK with that intent and closes the screen. The back
 * button closes the screen at once without contacting the server.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.UrlDataCallBack;
import com.cyvaza.education.jsonbean.RegisterBackBean;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.GsonUtil;
import com.cyvaza.education.util.OkgoUtils;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyNickActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Nickname passed in by the caller. The back branch uses it as the "return" value.
     */
    private String nick;
    /**
     * Result intent built in onClick and read later in the network callback. It must be assigned
     * before setNick runs, or setResult would get a stale or null intent.
     */
    private Intent intent;
    private TextView tv_save;
    private EditText et_nick;
    private ImageButton ib_reback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_modify_nick);
        nick = getIntent().getStringExtra("nick");
        tv_save = (TextView) findViewById(R.id.tv_save);
        et_nick = (EditText) findViewById(R.id.et_nick);
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);

        tv_save.setOnClickListener(this);
        ib_reback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                intent = new Intent();
                // The returned text is read at click time. setNick reads the field again for the
                // request, so both match unless the text changes in between.
                intent.putExtra("return", et_nick.getText().toString());
                setNick();
                break;
            case R.id.ib_reback:
                intent = new Intent();
                // Back skips setNick, so no request is made and setResult is never called on this
                // path.
                intent.putExtra("return", nick);
                finish();
                break;
        }
    }

    private void setNick() {
        Map<String, String> param = new HashMap<>();
        // Both values are posted as plain string form fields alongside the request code passed to
        // contentWeb.
        param.put("update_type", "1");
        param.put("user_name", et_nick.getText().toString());
        new OkgoUtils().contentWeb(ModifyNickActivity.this, "00205", "https://api.example/teach_user", param, new UrlDataCallBack() {
            @Override
            public void retrunData(String result) {
                // A refused change (e.g. an empty nick) shows the server's message and the screen stays.
                RegisterBackBean back = GsonUtil.parseJsonWithGson(result, RegisterBackBean.class);
                // Any code other than "0000" counts as a refusal.
                if (!back.getMsg_code().equals("0000")) {
                    ToastUtil.getShortToastByString(ModifyNickActivity.this, back.getMsg());
                    return;
                }
                // The screen closes only after the change is made, handing the new nick back.
                ToastUtil.getShortToastByString(ModifyNickActivity.this, "修改成功");
                // Hands back the intent built at click time, carrying the submitted nickname under
                // "return".
                setResult(RESULT_OK, intent);
                finish();

            }

            // Bitmap replies are ignored because this request only expects JSON text.
            @Override
            public void retrunBitmap(Bitmap result) {

            }

            // Errors are swallowed, so a failed request leaves the screen open with no message.
            @Override
            public void onError(Exception e) {

            }
        });
    }
}
