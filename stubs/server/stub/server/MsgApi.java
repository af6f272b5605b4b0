/*
 * Part of the stand-in backend (stubs/server): the /msg calls anyone may make before login.
 */
package stub.server;

public final class MsgApi implements StubServer.Module {
    @Override
    public void register(StubServer s) {
    }
}
