/*
 * Declares a hostname lookup that signals failure with UnknownHostException.
 */
package app.data;

import java.net.UnknownHostException;

public interface HostResolver {
    void resolveHost(String hostname) throws UnknownHostException;
}
