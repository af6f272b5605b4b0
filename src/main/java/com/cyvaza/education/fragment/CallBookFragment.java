/*
 * Shows the contact list in a child fragment and lets the user switch to the message page or open
 * a menu of contact and group actions. The back button calls MessageIn, which hides the contact
 * list, then adds or shows a MessageFragment in the activity's R.id.content container. The menu
 * button rebuilds the popup from the screen size that getScreenPixels stored in static fields
 * during onCreateView, then shows it anchored on the button.
 */
package com.cyvaza.education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.cyvaza.education.R;
import com.cyvaza.education.util.StatusBarUtil;
import com.cyvaza.education.util.TopMiddlePopup;

import demo.contact.activity.AddFriendActivity;
import demo.main.activity.SettingsActivity;
import demo.main.fragment.ContactListFragment;
import demo.team.activity.AdvancedTeamSearchActivity;

import java.util.ArrayList;

public class CallBookFragment extends Fragment {
    private ImageButton ib_reback;
    private ImageButton welcome_menu;
    private LinearLayout root;

    private ContactListFragment contactListFragment;
    private MessageFragment messageFragment;
    private FragmentTransaction fragmentTransaction;
    private android.support.v4.app.FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    private static final int REQUEST_CODE_NORMAL = 1;
    private static final int REQUEST_CODE_ADVANCED = 2;
    /**
     * Screen size in pixels, written by getScreenPixels; these are static, so every instance
     * shares the values read last.
     */
    public static int screenW;
    public static int screenH;

    private TopMiddlePopup middlePopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置根布局的参数
        StatusBarUtil.setWindowStatusBarColor(getActivity(), R.color.system_green);
        View viewLayout = inflater.inflate(R.layout.main_callbook_view, container, false);
        root = (LinearLayout) viewLayout.findViewById(R.id.callbooroot);
        ib_reback = (ImageButton) viewLayout.findViewById(R.id.ib_reback);
        ib_reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageIn();
            }
        });
        welcome_menu = (ImageButton) viewLayout.findViewById(R.id.welcome_menu);
        welcome_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopup(2);
                middlePopup.show(welcome_menu);
            }
        });
        FragmentManager fmanager = getChildFragmentManager();
        // Looks for an existing contact list in the child manager so that a second one isn't added
        // when the view is rebuilt; a new one replaces the container's content and goes on the
        // back stack.
        contactListFragment = (ContactListFragment) fmanager.findFragmentById(R.id.callbooroot);
        if (contactListFragment == null) {
            fragmentTransaction = fmanager.beginTransaction();
            contactListFragment = new ContactListFragment();
            fragmentTransaction.addToBackStack(null).replace(R.id.callbooroot, contactListFragment);
            fragmentTransaction.commit();
        }

        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.show(contactListFragment);

        // Must run before any menu click, since setPopup reads screenW and screenH.
        getScreenPixels();
        return viewLayout;
    }

    //     圆角弹窗按钮点击
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow the order of getItemsName: 0 add friend, 1 discussion group, 2
            // advanced group, 3 search advanced groups, 4 settings.
            middlePopup.dismiss();
            switch (position) {
                case 0:
                    AddFriendActivity.start(getActivity());
                    break;
                case 1:
                    // 创建普通群
                    ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 50);
                    NimUIKit.startContactSelector(getActivity(), option, REQUEST_CODE_NORMAL);
                    break;
                case 2:
                    // 创建高级群
                    ContactSelectActivity.Option advancedOption = TeamHelper.getCreateContactSelectOption(null, 50);
                    NimUIKit.startContactSelector(getActivity(), advancedOption, REQUEST_CODE_ADVANCED);
                    break;
                case 3:
                    AdvancedTeamSearchActivity.start(getActivity());
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                    break;
            }
        }

    };

    /**
     * 将消息界面加载进来
     */
    public void MessageIn() {
        // 每次提交都需要新的事务
        getChildFragmentManager().beginTransaction().hide(contactListFragment).commitAllowingStateLoss();
        // Uses the activity's manager, so the message page sits in the activity's content
        // container rather than in this fragment. The first call adds it, and later calls only
        // show it again.
        transaction = fragmentManager.beginTransaction();
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            transaction.add(R.id.content,messageFragment);
        } else {
            transaction.show(messageFragment);
        }
        // Commits even when the activity state is already saved; the cost is that this change can
        // be lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }

    // 圆角弹窗
    private void setPopup(int type) {
        // Built anew on each menu click from the current items and screen size; the click handler
        // passes type as 2.
        middlePopup = new TopMiddlePopup(getActivity(), screenW, screenH, onItemClickListener, getItemsName(), type);
    }

    private ArrayList<String> getItemsName() {
        ArrayList<String> items = new ArrayList<String>();
        items.add("添加好友");
        items.add("创建讨论组");
        items.add("创建高级群");
        items.add("搜索高级群");
        items.add("设置");
        return items;
    }
    /**
     * Reads the default display's size in pixels into the static fields.
     */
    public void getScreenPixels() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
    }

}
