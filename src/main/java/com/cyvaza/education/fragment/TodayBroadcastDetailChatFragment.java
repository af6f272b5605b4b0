/*
 * Joins a chat room, lists its messages and sends new ones from the text box. The room id is read
 * from the "account" preferences each time the tab resumes and each time a message is sent, so a
 * room id saved later is picked up without rebuilding the view. Entering a room registers this
 * fragment as the room's listener and replaces the list with the room's history. Incoming messages
 * are then appended on the UI thread. Leaving the view stops observing and forgets the room.
 */
package com.cyvaza.education.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.SharedPreferenceutils;
import com.cyvaza.education.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import stub.live.ChatRoomStore;

/**
 * Chat tab of a live class: the messages of the class's chat room (the room id the channel reply saved
 * in the "account" preferences) and a box to send one.
 */
public class TodayBroadcastDetailChatFragment extends Fragment implements ChatRoomStore.Listener {
    private ListView lv_chat;
    private EditText et_chat;
    private ArrayAdapter<String> adapter;
    /**
     * This is the backing list of the ArrayAdapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<String> lines = new ArrayList<>();
    private SharedPreferenceutils sharedPreferenceutils;
    /**
     * An empty value means no room has been joined yet.
     */
    private String roomId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_chat, container, false);
        sharedPreferenceutils = new SharedPreferenceutils(getActivity(), "account");
        lv_chat = (ListView) view.findViewById(R.id.lv_chat);
        et_chat = (EditText) view.findViewById(R.id.et_chat);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines);
        lv_chat.setAdapter(adapter);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_chat.getText().toString().trim();
                // Entering the room before checking means a room id saved after onResume can still
                // be used on the first send.
                enterRoom();
                if (TextUtils.isEmpty(roomId)) {
                    ToastUtil.getShortToastByString(getActivity(), "直播间未开放");
                } else if (!TextUtils.isEmpty(text)) {
                    // The sender's account id and user name come from the same preferences.
                    ChatRoomStore.send(roomId, sharedPreferenceutils.getAccid(), sharedPreferenceutils.getUserName(), text);
                    et_chat.setText("");
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        enterRoom();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!TextUtils.isEmpty(roomId)) ChatRoomStore.observe(roomId, this, false);
        // Clearing the id lets the next view's enterRoom join again and reload the history,
        // because the same-room check would otherwise skip it.
        roomId = "";
    }

    /** Joins the room the preferences name (it is saved once the channel reply has come) and shows its messages. */
    private void enterRoom() {
        String room = sharedPreferenceutils.getRoomid();
        // Nothing happens if no room is saved or if this room is already joined.
        if (TextUtils.isEmpty(room) || room.equals(roomId)) return;
        // Stops listening to the previous room so that its messages don't appear in the new room's
        // list.
        if (!TextUtils.isEmpty(roomId)) ChatRoomStore.observe(roomId, this, false);
        roomId = room;
        ChatRoomStore.observe(roomId, this, true);
        lines.clear();
        // Each line is the nickname, a full-width colon and the content, the same format onMessage
        // uses.
        for (ChatRoomStore.Message m : ChatRoomStore.history(roomId)) lines.add(m.fromNick + "：" + m.content);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(final ChatRoomStore.Message message) {
        // A message that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lines.add(message.fromNick + "：" + message.content);
                adapter.notifyDataSetChanged();
                // Scrolls to the newest message.
                lv_chat.setSelection(lines.size() - 1);
            }
        });
    }
}
