/*
 * Hosts a single SearchTopicFragment, placing it in the root container with a replace transaction
 * after the layout is set.
 */
package com.cyvaza.education.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cyvaza.education.R;
import com.cyvaza.education.fragment.SearchTopicFragment;

public class SearchTopicActivity extends AppCompatActivity {

    private ConstraintLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);

        root = (ConstraintLayout)findViewById(R.id.root);

        SearchTopicFragment searchTopicFragment = new SearchTopicFragment();
        FragmentManager fragmentM = getSupportFragmentManager();
        FragmentTransaction trans = fragmentM.beginTransaction();
        // The layout must already be set so that R.id.root exists. replace swaps out any fragment
        // already in that container, and commit schedules the change rather than running it
        // immediately.
        trans.replace(R.id.root, searchTopicFragment);
        trans.commit();

    }
}
