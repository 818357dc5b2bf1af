/*
 * Runs AppActivity under Robolectric against a local HTTP server that records each request path,
 * then checks which OpEvent ids reach it and in what order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void reportsOcpxEvents() throws Exception {
        // Stands in for the ocpx server.
        StringBuffer paths = new StringBuffer();
        // Port 0 lets the system pick a free port, which is read back below to build ocpx.url.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            paths.append(exchange.getRequestURI());
            // A length of -1 sends no body, and the 200 lets openStream succeed, so the id counts
            // as sent.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();

        OpEvent.getInstance().splashEve(50);
        // ocpx.url unset: all wait
        Robolectric.buildActivity(AppActivity.class).setup();
        OpEvent.getInstance().appEve(100);

        // From here posts succeed, so the expected paths begin with the ids left waiting while the
        // URL was unset: 1, 50 and 100.
        System.setProperty("ocpx.url", "http://localhost:" + server.getAddress().getPort() + "/");
        for (int start = 0; start < 5; start++) {
            Robolectric.buildActivity(AppActivity.class).setup();
        }
        for (int call = 0; call < 10; call++) {
            OpEvent.getInstance().appEve(100);
        }
        server.stop(0);
        assertEquals("/1/50/100/51/52/53/54/101/102/103/104", paths.toString());
    }
}
