/*
 * Stand-in for the NetEase IM service's chat rooms (the IM service can't be had here): keeps each room's
 * messages in memory for the app's run and tells the room's listeners of every new message.
 */
package stub.live;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatRoomStore {

    /** One message of a room. */
    public static final class Message {
        public final String roomId;
        public final String fromAccount;
        public final String fromNick;
        public final String content;
        public final long time;

        Message(String roomId, String fromAccount, String fromNick, String content) {
            this.roomId = roomId;
            this.fromAccount = fromAccount;
            this.fromNick = fromNick;
            this.content = content;
            this.time = System.currentTimeMillis();
        }
    }

    public interface Listener {
        void onMessage(Message message);
    }

    private static final Map<String, List<Message>> rooms = new HashMap<>();
    private static final Map<String, List<Listener>> listeners = new HashMap<>();

    private ChatRoomStore() {
    }

    /** The room's messages, oldest first. */
    public static synchronized List<Message> history(String roomId) {
        List<Message> l = rooms.get(roomId);
        return l == null ? new ArrayList<Message>() : new ArrayList<>(l);
    }

    /** Sends a text to the room; every listener of the room hears it. */
    public static Message send(String roomId, String account, String nick, String text) {
        Message m = new Message(roomId, account, nick, text);
        List<Listener> hear;
        synchronized (ChatRoomStore.class) {
            if (!rooms.containsKey(roomId)) rooms.put(roomId, new ArrayList<Message>());
            rooms.get(roomId).add(m);
            hear = listeners.containsKey(roomId) ? new ArrayList<>(listeners.get(roomId)) : new ArrayList<Listener>();
        }
        for (Listener l : hear) l.onMessage(m);
        return m;
    }

    public static synchronized void observe(String roomId, Listener listener, boolean register) {
        if (!listeners.containsKey(roomId)) listeners.put(roomId, new ArrayList<Listener>());
        if (register) listeners.get(roomId).add(listener);
        else listeners.get(roomId).remove(listener);
    }
}
