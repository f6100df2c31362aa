// Stand-in for the push server that cn.jpush's PushService connects to; it listens on 127.0.0.1 and speaks PushProtocol's frames.
package cn.jpush.server;

import cn.jpush.android.service.PushProtocol;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Accepts push connections: answers a login with a new uid and session id, a heartbeat with a
 * heartbeat and a request with its id; push() sends a message to every logged-in device.
 */
public class PushServerStandIn {
    private final ServerSocket server;
    private final List<DataOutputStream> clients = new CopyOnWriteArrayList<DataOutputStream>();
    private final AtomicLong nextUid = new AtomicLong(1000L);
    private final AtomicLong nextMessageId = new AtomicLong(1L);

    public PushServerStandIn(int port) throws IOException {
        server = new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "push-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "push-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        DataOutputStream out = null;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                PushProtocol.Frame frame = PushProtocol.read(in);
                synchronized (out) {
                    if (frame.command == PushProtocol.LOGIN) {
                        long uid = nextUid.incrementAndGet();
                        PushProtocol.write(out, PushProtocol.LOGIN, frame.rid, uid + "," + (int) (uid % 10000));
                        clients.add(out);
                    } else if (frame.command == PushProtocol.HEARTBEAT) {
                        PushProtocol.write(out, PushProtocol.HEARTBEAT, frame.rid, "");
                    } else if (frame.command == PushProtocol.REQUEST) {
                        PushProtocol.write(out, PushProtocol.REQUEST, frame.rid, "0");
                    }
                }
            }
        } catch (IOException e) {
            clients.remove(out);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Sends a message (a JSON object: title, message, extras) to every logged-in device. */
    public int push(String message) throws IOException {
        long id = nextMessageId.getAndIncrement();
        for (DataOutputStream out : clients) {
            synchronized (out) {
                PushProtocol.write(out, PushProtocol.MESSAGE, id, message);
            }
        }
        return clients.size();
    }

    public void close() throws IOException {
        server.close();
    }
}
