/*
 * Stand-in for the NetEase IM demo's demo.chatroom.ChatRoomSessionHelper, which customizes the UI kit's
 * chat-room window. The stand-in kit has no chat-room window to customize.
 */
package demo.chatroom;

public class ChatRoomSessionHelper {

    public static void init() {
    }
}
