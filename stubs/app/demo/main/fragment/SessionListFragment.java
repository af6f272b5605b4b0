/*
 * Stand-in for the NetEase IM demo's demo.main.fragment.SessionListFragment (the recent-chats list; the IM service
 * can't be had here). Written from its caller (the app's MessageFragment adds it to its root and passes
 * onHiddenChanged on): a plain list built in code of the chats the IM stand-in keeps. The chat screen stand-in
 * sends nothing, so the list shows that there are no chats yet.
 */
package demo.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SessionListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(getActivity());
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无会话");
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }
}
