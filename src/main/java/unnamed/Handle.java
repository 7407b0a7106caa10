package unnamed;

import java.io.IOException;
import javax.net.ssl.SSLSocket;

/**
 * A TLS link: the secure socket whose streams carry the link's data once its handshake is done.
 */
public class Handle {

    /** The secure socket of the link. */
    final SSLSocket val$tlsClientProtocol;

    Handle(SSLSocket socket) {
        this.val$tlsClientProtocol = socket;
    }

    /** Limits the link to the named protocol versions. */
    void setNames(String[] names) {
        val$tlsClientProtocol.setEnabledProtocols(names);
    }

    /** Closes the link and its socket. */
    void release() throws IOException {
        val$tlsClientProtocol.close();
    }
}
