/*
 * Holds one parsed RTSP request. parse() splits the request line into method, URI and version, and
 * collects header names and values into two parallel vectors. Each call clears the header lists
 * and stores the raw text and sequence, so one instance can be reused across requests, and
 * toString() returns that raw text.
 */
package com.hpplay.mirr.airplay;

import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RtspRequest {
    /**
     * Parallel lists: the value at index i in headerValues belongs to the name at index i here.
     */
    Vector<String> headerNames;
    Vector<String> headerValues;
    private ByteBuffer buffer;

    private String method;

    private String uri;

    private String version;
    private String rawText;
    private int bodyOffset;
    private int seq;

    public RtspRequest() {
        this.bodyOffset = 0;
        this.headerNames = new Vector<String>();
        this.headerValues = new Vector<String>();
        this.buffer = ByteBuffer.allocate(1024);
    }

    public final void parse(String request, int sequence) {
        int seq = sequence;
        this.seq = seq;
        this.headerNames.clear();
        this.headerValues.clear();
        this.rawText = request;
        this.bodyOffset = 0;
        // Example: "OPTIONS * RTSP/1.0\r\n" gives method OPTIONS, URI "*" and version "1.0"; the
        // final group stops before \r because '.' does not match line terminators.
        Matcher m = Pattern.compile("^(\\w+)\\W(.+)\\WRTSP/(.+)\r\n").matcher(request);
        // If the request line does not match, method, uri and version keep the values from any
        // earlier parse, or null on the first.
        if (m.find()) {
            this.method = m.group(1).trim();
            this.uri = m.group(2).trim();
            this.version = m.group(3).trim();
        }
        // headerNames headerValues
        m = Pattern.compile("^([\\w-]+):\\W(.+)\r\n", Pattern.MULTILINE).matcher(request);
        // The region ends just after the last header's CRLF, so body text is not scanned as
        // headers; without a blank line the whole string is searched.
        int headerEnd = request.indexOf("\r\n\r\n");
        if (headerEnd >= 0) {
            m.region(0, headerEnd + 2);
        }
        while (m.find()) {
            this.headerNames.add(m.group(1));
            this.headerValues.add(m.group(2));
        }
    }

    @Override
    public final String toString() {
        // Before the first parse(), this returns an empty string.
        if (rawText == null) {
            return "";
        }
        return this.rawText.toString();
    }
}
