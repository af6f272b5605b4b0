/*
 * Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.business.team.helper.TeamHelper: the contact
 * selector's option for creating a team. Written from the app's callers (CallBookActivity, CallBookFragment).
 */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public class TeamHelper {

    /** Pick up to teamCapacity members, the accounts already in (may be null) left out. */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "邀请成员";
        option.maxSelectNum = teamCapacity;
        option.itemFilter = memberAccounts;
        return option;
    }
}
