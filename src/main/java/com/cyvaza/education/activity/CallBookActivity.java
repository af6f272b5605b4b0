/*
 * Hosts the contact list: it places ContactListFragment in the callbooroot container, makes the
 * back button finish the activity and the menu button open AddFriendActivity, and records the
 * screen size in static fields. A five-entry popup menu is also defined: getItemsName gives the
 * labels, and their positions map one to one onto the cases of onItemClickListener. setPopup
 * builds a TopMiddlePopup from these and the stored screen size, so getScreenPixels must have run
 * before it.
 */
package com.cyvaza.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.cyvaza.education.R;
import com.cyvaza.education.fragment.CallBookFragment;
import com.cyvaza.education.util.TopMiddlePopup;

import demo.contact.activity.AddFriendActivity;
import demo.main.activity.SettingsActivity;
import demo.main.fragment.ContactListFragment;
import demo.team.activity.AdvancedTeamSearchActivity;

import java.util.ArrayList;

public class CallBookActivity extends UI {
    private CallBookFragment callBookFragment;
    private ContactListFragment contactListFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The two request codes let the result of each contact-selector launch be told apart.
     */
    private static final int REQUEST_CODE_NORMAL = 1;
    private static final int REQUEST_CODE_ADVANCED = 2;
    private FragmentTransaction transaction;
    private LinearLayout root;
    private TopMiddlePopup middlePopup;
    /**
     * Static and public; getScreenPixels sets these, and setPopup reads them.
     */
    public static int screenH;
    public static int screenW;
    private ImageButton ib_reback, welcome_menu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_callbook_view);
        root = (LinearLayout) findViewById(R.id.callbooroot);
        ib_reback = (ImageButton) findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //菜单
        welcome_menu = (ImageButton) findViewById(R.id.welcome_menu);
        welcome_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFriendActivity.start(CallBookActivity.this);
            }
        });
        FragmentManager fmanager = getSupportFragmentManager();
        fragmentTransaction = fmanager.beginTransaction();
        contactListFragment = new ContactListFragment();
        // The replace is put on the back stack, which onBackPressed relies on.
        fragmentTransaction.addToBackStack(null).replace(R.id.callbooroot, contactListFragment);
        fragmentTransaction.commit();

        getScreenPixels();
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment transaction off the back stack; finish then closes the activity,
        // so a single back press exits instead of leaving an empty container.
        super.onBackPressed();
        finish();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // middlePopup must already have been created through setPopup for this dismiss to
            // work.
            middlePopup.dismiss();
            switch (position) {
                case 0:
                    AddFriendActivity.start(CallBookActivity.this);
                    break;
                // Cases 1 and 2 launch the same selector option and differ only in request code,
                // which marks the picked contacts for a discussion group or an advanced group.
                case 1:
                    ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 50);
                    NimUIKit.startContactSelector(CallBookActivity.this, option, REQUEST_CODE_NORMAL);
                    break;
                case 2:
                    ContactSelectActivity.Option advancedOption = TeamHelper.getCreateContactSelectOption(null, 50);
                    NimUIKit.startContactSelector(CallBookActivity.this, advancedOption, REQUEST_CODE_ADVANCED);
                    break;
                case 3:
                    AdvancedTeamSearchActivity.start(CallBookActivity.this);
                    break;
                case 4:
                    startActivity(new Intent(CallBookActivity.this, SettingsActivity.class));
                    break;
            }
        }
    };

    private void setPopup(int sign) {
        middlePopup = new TopMiddlePopup(this, screenW, screenH, onItemClickListener, getItemsName(), sign);
    }

    /**
     * The order here must match the case numbers in onItemClickListener; reordering labels without
     * changing the cases would launch the wrong action.
     */
    private ArrayList<String> getItemsName() {
        ArrayList<String> items = new ArrayList<>();
        items.add("添加好友");
        items.add("创建讨论组");
        items.add("创建高级群");
        items.add("搜索高级群");
        items.add("设置");
        return items;
    }

    public void getScreenPixels() {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's size in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
    }
}
