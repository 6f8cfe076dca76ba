package stubserver;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The call websocket: the app connects to /capi/websocket/3-&lt;doctorId&gt; and only listens;
 * the server sends {type, repairId, roomNum} to the doctor's connection, the latest one opened.
 */
class CallSocket extends WebSocketServer {

    static final String PATH = "/capi/websocket/3-";

    private final State state;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    CallSocket(InetSocketAddress address, State state) {
        super(address);
        this.state = state;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound; throws when it could not be. */
    void startAndWait() throws Exception {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("websocket did not start");
        }
        if (failure != null) {
            throw failure;
        }
    }

    /** Sends {type, repairId, roomNum} to the doctor's connections; returns how many got it. */
    int push(String doctorId, int type, int repairId, String roomNum) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("repairId", repairId);
        message.addProperty("roomNum", roomNum);
        int sent = 0;
        for (WebSocket conn : getConnections()) {
            if (doctorId.equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(message.toString());
                sent++;
            }
        }
        return sent;
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        String path = request.getResourceDescriptor();
        String doctorId = path.startsWith(PATH) ? path.substring(PATH.length()) : null;
        synchronized (state) {
            if (doctorId == null || state.doctorById(doctorId) == null) {
                throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unknown path " + path);
            }
        }
        conn.setAttachment(doctorId);
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    /** One connection per doctor: a new one (the app started again) replaces those before it. */
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        for (WebSocket other : getConnections()) {
            if (other != conn && conn.getAttachment().equals(other.getAttachment())) {
                other.close(CloseFrame.NORMAL, "replaced by a new connection");
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // the app never sends on this socket
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // the server itself failed, e.g. the port was taken
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
