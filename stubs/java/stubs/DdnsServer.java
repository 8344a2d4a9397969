package stubs;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the dynamic-domain server, which can't be had here: a UDP server on this machine
 * that reads the login HttpUtils.dyYmLogin sends ("sdsipv6NAME###PASSWORD###ADDRESSend###"),
 * checks it against its own accounts and answers "ipv6ok" (and records the address for the
 * name), "stopmima" for a wrong password, "stopyumi" for an unknown name, or "stoptixi" with the
 * expiry date for an account past it. It holds no account until its caller adds one.
 */
public class DdnsServer {
    private static final Charset GBK = Charset.forName("gbk");

    private final DatagramSocket socket;
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> addresses = new ConcurrentHashMap<>();

    public DdnsServer(int port) throws SocketException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::serve, "ddns-server");
        thread.setDaemon(true);
        thread.start();
    }

    public void addAccount(String name, String password, LocalDate expiry) {
        accounts.put(name, new String[]{password, expiry.toString()});
    }

    /** The address last recorded for name, or null. */
    public String address(String name) {
        return addresses.get(name);
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                byte[] reply = answer(new String(request.getData(), 0, request.getLength(), GBK)).getBytes(GBK);
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (Exception e) {
                // closed by stop(), or one bad packet: the loop decides
            }
        }
    }

    private String answer(String request) {
        String[] fields = request.startsWith("sdsipv6") ? request.substring(7).split("###") : new String[0];
        if (fields.length < 3 || !fields[2].endsWith("end")) {
            return "stoperror";
        }
        String[] account = accounts.get(fields[0]);
        if (account == null) {
            return "stopyumi";
        }
        if (!account[0].equals(fields[1])) {
            return "stopmima";
        }
        if (LocalDate.parse(account[1]).isBefore(LocalDate.now())) {
            return "stoptixi" + account[1] + "end";
        }
        addresses.put(fields[0], fields[2].substring(0, fields[2].length() - 3));
        return "ipv6ok";
    }
}
