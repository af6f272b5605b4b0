/*
 * Stand-in for the NetEase IM demo's demo.main.fragment.SessionListFragment (the recent-chats list; the IM service
 * can't be had here). Written from its caller (the app's MessageFragment adds it to its root and passes
 * onHiddenChanged on): a plain list built in code of the logged-in account's chats that the IM stand-in keeps
 * (stub.im.ImStore), latest first, each with its last message; a tap opens that chat.
 */
package demo.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvaza.education.R;

import java.util.ArrayList;
import java.util.List;

import demo.session.SessionHelper;
import stub.im.ImStore;

public class SessionListFragment extends Fragment {

    private final List<String> lines = new ArrayList<>();
    private final List<String> accounts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setId(R.id.im_sessions);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < accounts.size()) SessionHelper.startP2PSession(getActivity(), accounts.get(position));
            }
        });
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) show();
    }

    private void show() {
        if (adapter == null) return;
        lines.clear();
        accounts.clear();
        for (ImStore.Message m : ImStore.sessions(getActivity())) {
            accounts.add(ImStore.other(m));
            lines.add(ImStore.other(m) + "：" + m.text);
        }
        if (lines.isEmpty()) lines.add("暂无会话");
        adapter.notifyDataSetChanged();
    }
}
