package de.welmevan.jdbcserver.driver;

import de.welmevan.jdbcserver.jdbccomm.Constants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * The socket of one connection to the server. Each message, either way, is one XML document in
 * UTF-8 preceded by its length in bytes as a 4-byte int; every request gets one reply element.
 */
public class RemoteSession {

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;

    public RemoteSession(String host, int port) throws IOException {
        // Connects at once, so an unknown host or refused port throws IOException before any
        // message is sent.
        this.socket = new Socket(host, port);
        this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    /**
     * Sends the request and returns the reply element. A reply with status exception is thrown as
     * an SQLException carrying the server's message, sqlstate and sqlcode.
     */
    public synchronized Element send(Document request) throws SQLException, IOException, JDOMException {
        // The request and its reply are handled under one lock, so threads sharing the session
        // cannot read each other's replies.
        writeMessage(out, request);
        Element reply = readMessage(in);
        if (Constants.STATUS_EXCEPTION.equals(reply.getAttributeValue(Constants.ATTRIBUTE_STATUS))) {
            Element exception = reply.getChild(Constants.ELEMENT_EXCEPTION);
            // A missing sqlcode attribute becomes 0. A missing message or sqlstate is passed on as
            // null.
            throw new SQLException(exception.getAttributeValue(Constants.ATTRIBUTE_MESSAGE),
                    exception.getAttributeValue(Constants.ATTRIBUTE_SQL_STATE),
                    Integer.parseInt(exception.getAttributeValue(Constants.ATTRIBUTE_SQL_CODE, "0")));
        }
        return reply;
    }

    /**
     * Writes one message: the document in UTF-8, preceded by its length in bytes as a 4-byte int.
     */
    public static void writeMessage(DataOutputStream out, Document document) throws IOException {
        // The length counts UTF-8 bytes, not characters. A 10-character document holding one 'ä'
        // is 11 bytes. writeInt sends the count high byte first.
        byte[] bytes = new XMLOutputter(Format.getRawFormat()).outputString(document).getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
        // Without the flush, the buffered stream may hold the message while the peer waits for it.
        out.flush();
    }

    /**
     * Reads one message as written by writeMessage and returns its root element.
     */
    public static Element readMessage(DataInputStream in) throws IOException, JDOMException {
        // readFully blocks until the whole body has arrived. It throws EOFException if the stream
        // ends first.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new SAXBuilder().build(new ByteArrayInputStream(bytes)).getRootElement();
    }

    public void close() throws IOException {
        socket.close();
    }
}
