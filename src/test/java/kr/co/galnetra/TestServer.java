package kr.co.galnetra;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.URI;

import server.AppServer;

/** Starts the server stand-in (stubs/server) once per JVM, on the port of the build setting server.base.url. */
public class TestServer {
    private static boolean started;

    public static synchronized void start() {
        if (started) return;
        URI base = URI.create(System.getProperty("server.base.url", "http://127.0.0.1:18080/"));
        try {
            AppServer.start(base.getPort());
        } catch (BindException alreadyRunning) {
            // Another class loader of this JVM (a second Robolectric sandbox) started it.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }
}
