package com.zaldefen.ulifeplus.ui.vr;

/*
 * Stand-in for the VR demo's stream server (the app's vr_demo_server_url setting), from which the
 * VR-360 and VR-180 demos download their recorded streams (H264/<name>). A small server on
 * 127.0.0.1 that serves the two demo streams, and answers 404 for any other name, as files of the
 * player stand-in's frames: 20 key frames of 320x240 at 10 fps (32-byte little-endian header: key
 * flag, video, codec 11, fps, time stamp ms, width, height, size; then the frame's 16 bytes).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class VrDemoServer {

    private final HttpServer server;
    private final Map<String, byte[]> streams = new HashMap<>();

    private VrDemoServer(int port) throws IOException {
        streams.put("/H264/kk_stream_chn0_5.h264", frames(20));
        streams.put("/H264/stream_chn0_1.h264", frames(20));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at this port. */
    public static VrDemoServer start(int port) throws IOException {
        return new VrDemoServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] frames(int count) {
        ByteBuffer file = ByteBuffer.allocate(count * 48).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            file.putInt(1).putInt(1).putInt(11).putInt(10).putInt(i * 100)
                    .putShort((short) 320).putShort((short) 240).putInt(0).putInt(16).put(new byte[16]);
        }
        return file.array();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] stream = streams.get(exchange.getRequestURI().getPath());
        exchange.sendResponseHeaders(stream == null ? 404 : 200, stream == null ? -1 : stream.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (stream != null)
                out.write(stream);
        }
    }
}
