/*
 * Stand-in for the NetEase IM demo's demo.main.fragment.ContactListFragment (the contact list; the IM service
 * can't be had here). Written from its caller (the app's CallBookActivity puts it in its root): a plain list
 * built in code of the accounts the logged-in account has added or chatted with (stub.im.ImStore); a tap shows
 * that account's profile, as the demo does.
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

import demo.contact.activity.UserProfileActivity;
import stub.im.ImStore;

public class ContactListFragment extends Fragment {

    private final List<String> accounts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setId(R.id.im_contacts);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, accounts);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserProfileActivity.start(getActivity(), accounts.get(position));
            }
        });
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        accounts.clear();
        accounts.addAll(ImStore.contacts(getActivity()));
        adapter.notifyDataSetChanged();
    }
}
