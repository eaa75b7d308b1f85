// A stand-in for the server the JDBC driver in the jdbcserver module talks to, which can't be had: it
// answers the driver's messages by running the SQL on an embedded H2 database.
package de.welmevan.stubs.jdbcserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Listens on the loopback address only; each accepted socket is one driver connection, served by a
 * Session on its own thread. Arguments: port [h2-url]; without a URL the database is in memory and
 * lives as long as the process.
 */
public class JdbcServer {

    public static final String DEFAULT_H2_URL = "jdbc:h2:mem:jdbcserver;DB_CLOSE_DELAY=-1";

    public static void main(String[] args) throws IOException {
        ServerSocket serverSocket = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_H2_URL);
        Logger.getLogger(JdbcServer.class.getName()).info("Listening on " + serverSocket.getLocalSocketAddress());
    }

    /**
     * Binds the port (0 takes a free one) and accepts connections on a background thread until the
     * returned socket is closed.
     */
    public static ServerSocket start(int port, String h2Url) throws IOException {
        ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread session = new Thread(new Session(socket, h2Url), "jdbc-session");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException ex) {
                    if (!serverSocket.isClosed()) {
                        Logger.getLogger(JdbcServer.class.getName()).log(Level.WARNING, "Accept failed", ex);
                    }
                }
            }
        }, "jdbc-server").start();
        return serverSocket;
    }
}
