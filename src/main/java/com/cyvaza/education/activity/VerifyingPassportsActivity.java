/*
 * Hosts the two verification pages in one container and switches between them with two radio tabs.
 * Both fragments are added once and kept alive. A tab tap only shows one page and hides the other,
 * so each page keeps its state while it is hidden.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;

import com.cyvaza.education.R;
import com.cyvaza.education.fragment.TeacherIdFragment;
import com.cyvaza.education.fragment.TeacherPassportFragment;
import com.cyvaza.education.util.AtyContainer;
import com.cyvaza.education.util.StatusBarUtil;

/**
 * Real-name verification: the ID-card page (TeacherIdFragment, shown first) and the passport page
 * (TeacherPassportFragment), switched by the two tabs.
 */
public class VerifyingPassportsActivity extends AppCompatActivity implements View.OnClickListener {

    private RadioButton rb_id_card, rb_passport;
    /**
     * Set in onCreate, either as new instances or found by their tags "id" and "passport", before
     * any tab click can reach show.
     */
    private Fragment idFragment, passportFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.system_green);
        setContentView(R.layout.activity_verifying_passports);
        findViewById(R.id.ib_reback).setOnClickListener(this);
        rb_id_card = (RadioButton) findViewById(R.id.rb_id_card);
        rb_passport = (RadioButton) findViewById(R.id.rb_passport);
        rb_id_card.setOnClickListener(this);
        rb_passport.setOnClickListener(this);
        // On a restore the fragment manager has already re-created both fragments, so adding them
        // again would stack duplicates; they are looked up by tag instead.
        if (savedInstanceState == null) {
            idFragment = new TeacherIdFragment();
            passportFragment = new TeacherPassportFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, idFragment, "id")
                    .add(R.id.fl_content, passportFragment, "passport")
                    .hide(passportFragment)
                    .commit();
        } else {
            idFragment = getSupportFragmentManager().findFragmentByTag("id");
            passportFragment = getSupportFragmentManager().findFragmentByTag("passport");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_reback:
                finish();
                break;
            case R.id.rb_id_card:
                show(idFragment, passportFragment);
                break;
            case R.id.rb_passport:
                show(passportFragment, idFragment);
                break;
        }
    }

    private void show(Fragment shown, Fragment hidden) {
        // Both radio states are set explicitly, so exactly one tab is checked and it matches the
        // page shown.
        rb_id_card.setChecked(shown == idFragment);
        rb_passport.setChecked(shown == passportFragment);
        // Tapping the tab already selected just shows the visible page again and hides the hidden
        // one again.
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
    }
}
