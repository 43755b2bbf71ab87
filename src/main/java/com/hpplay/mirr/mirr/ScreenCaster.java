/*
 * Mirrors the device screen to a network receiver as an H.264 stream over a plain socket. run()
 * first handshakes on the receiver's control port to learn the mirror data port, connects to that
 * port and requests /stream.xml to learn the receiver's screen size and whether slices are
 * encrypted. It then picks a capture path by SDK level: a MediaProjection virtual display feeding
 * MediaCodec (DisplayThread plus pumpOutput), a compat thread, or the native screen reader
 * (RawStreamThread). Both encoder loops frame every unit the same way: a 128-byte little-endian
 * header from headerBuffer, a 4-byte big-endian length in place of the Annex B start code, then
 * the NAL payload, with periodic status and ping headers in between. headerBuffer, lengthBuffer,
 * the cipher, outputStream and the encode size are shared by the outer thread and its inner
 * threads, and shutdown() tears all of it down.
 */
package com.hpplay.mirr.mirr;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.Surface;

import com.hpplay.analytics.Analytics;
import com.hpplay.device.DeviceInfo;
import com.hpplay.link.LinkManager;
import com.hpplay.mirr.airplay.AirPlayClient;
import com.hpplay.mirr.compat.DeviceCompat;
import com.hpplay.mirr.plist.PlistArray;
import com.hpplay.mirr.plist.PlistDict;
import com.hpplay.mirr.plist.PlistInteger;
import com.hpplay.mirr.plist.PlistReader;
import com.hpplay.mirr.plist.PlistValue;
import com.hpplay.mirr.plist.PlistWriter;
import com.hpplay.screenread.screenread;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the screen with MediaCodec through a VirtualDisplay (or the native
 * screen reader on older releases), connects to the receiver's mirror port
 * and streams the encoded screen to it.
 */

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ScreenCaster extends Thread {

    /**
     * Only set when SystemUtil.isLollipop() is false and the SDK is 19 or above; EncoderThread
     * creates its virtual display through it.
     */
    private DisplayManager displayManager;
    /**
     * Started by run() on SDK levels other than 19 and 20; shutdown() reads its virtualDisplay and
     * projectionCallback to release them.
     */
    private DisplayThread displayThread;
    /**
     * Set by handshakeStream() just before it returns 0, so run()'s wait loop on this flag ends at
     * once after a successful handshake.
     */
    private boolean mirrorPortReady;
    /**
     * Created by prepareEncoder() on DisplayThread and drained by streamFromEncoder() on the
     * caster thread; releaseEncoder() stops it and nulls it.
     */
    private MediaCodec mediaEncoder;
    /**
     * Started in run() after the mirror request is accepted; any earlier client is stopped first,
     * and shutdown() stops and drops it.
     */
    private AirPlayClient audioStreamer;
    /**
     * Written by prepareEncoder() and by EncoderThread, then handed to the virtual display that
     * renders the screen into it.
     */
    private Surface inputSurface;
    private Socket socket = null;
    /**
     * Native screen-reader thread; setting its running flag to true ends its read loop.
     */
    private RawStreamThread feederThread;
    /**
     * Wraps the mirror socket; inputStream and outputStream both sit on its file descriptor, so
     * closing it affects both.
     */
    private ParcelFileDescriptor socketDescriptor;
    private FileOutputStream outputStream;
    private ParcelFileDescriptor.AutoCloseInputStream inputStream;
    /**
     * These defaults apply only when no DeviceInfo is given; the constructor otherwise takes frame
     * rate and encode size from it.
     */
    private int frameRate = 60;
    /**
     * Size asked for by the caller; prepareEncoder() falls back to it, and run() uses it as the
     * target when choosing the encode size from the receiver's screen.
     */
    private int requestedWidth = 720;
    private int requestedHeight = 1280;

    int dpi;
    Context context;
    /**
     * After run() parses the receiver's reply these are set equal to encodeWidth/encodeHeight;
     * writeMirrorHeader() compares the two pairs to compute the visible area.
     */
    int sourceWidth = 720;
    int sourceHeight = 1280;
    private int encodeWidth = 720;
    private int encodeHeight = 1280;
    /**
     * Passed straight to MediaFormat.KEY_BIT_RATE and to the native reader.
     */
    private int bitRate = 2;

    /**
     * Set by shutdown(); pumpOutput() and the wait loop in streamFromEncoder() check it on every
     * pass.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Reused by every dequeueOutputBuffer call; it carries the offset and size of the current
     * output buffer.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * Four-byte big-endian NAL length sent in place of each unit's Annex B start code.
     */
    private ByteBuffer lengthBuffer;
    /**
     * 128-byte little-endian header reused for every config, frame, status and ping packet; the
     * whole capacity is sent each time, so bytes a packet does not overwrite keep whatever earlier
     * packets left.
     */
    private ByteBuffer headerBuffer;

    /**
     * Becomes true when the virtual display reports onResumed; streamFromEncoder() waits on it
     * before pumping.
     */
    private boolean resumed = false;

    /**
     * Sent as the device-ID header in every request; copied from SystemUtil at construction.
     */
    private String mHostName = "";

    /**
     * Native reader used by RawStreamThread below Lollipop; shutdown() closes it at those levels.
     */
    private screenread screenReader = screenread.getInstance();

    /**
     * Frame rate and encode size come from deviceInfo when it is non-null, else the 60 fps,
     * 720x1280 defaults stay; w and h are stored as the requested size, not as the encode size.
     */
    public ScreenCaster(int bitRate, int dpi, Context context, DeviceInfo deviceInfo, int w, int h) {
        super("ScreenCast");

        this.deviceInfo = deviceInfo;
        if (this.deviceInfo != null) {
            this.encodeWidth = this.deviceInfo.width;
            this.encodeHeight = this.deviceInfo.height;
            this.frameRate = (int) this.deviceInfo.frameRate;
        }

        this.bitRate = bitRate;
        this.dpi = dpi;
        this.context = context;
        // The length block is big-endian while the packet header is little-endian; both orders are
        // fixed here once and kept for the life of the buffers.
        lengthBuffer = ByteBuffer.allocateDirect(4).order(ByteOrder.BIG_ENDIAN);
        headerBuffer = ByteBuffer.allocateDirect(128).order(ByteOrder.LITTLE_ENDIAN);
        resumed = false;

        // Source size starts equal to encode size, so writeMirrorHeader() sees matching
        // proportions until run() updates them.
        sourceWidth = encodeWidth;
        sourceHeight = encodeHeight;

        requestedWidth = w;
        requestedHeight = h;

        mHostName = SystemUtil.hostName;
        mAppName = SystemUtil.appKey;

        Logger.d();

        // The display service is only needed by EncoderThread; on other levels displayManager
        // stays null.
        if (!SystemUtil.isLollipop()) {
            if (Build.VERSION.SDK_INT >= 19) {
                displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            }
        }
    }

    /**
     * Sent as the device-name header in both handshake requests.
     */
    private String mAppName = "";
    /**
     * In encodeMode 2 this and outputBuffer are 3 MiB allocations made once and reused; in
     * encodeMode 1 they are reallocated to each slice's size.
     */
    private byte[] scratchBuffer;

    /**
     * AES/CBC without padding, initialised in run(); only update() is called, so the chaining
     * state carries over from one encrypted slice to the next.
     */
    private Cipher cipher;
    private ByteBuffer outputBuffer;
    EncoderThread encoderThread;
    /**
     * Set in run() when the /stream.xml reply contains the marker string checked there; decides
     * whether IDR slices go through encryptBuffer().
     */
    private boolean encrypted;

    /**
     * Encrypts len bytes starting at index 1 of pInput into pOut at index 1, so byte 0, the NAL
     * header, stays clear. len must be a multiple of 16 because NoPadding is used; callers derive
     * it as ((size - 5) / 32) * 16, e.g. a 1,000-byte unit gives (995 / 32) * 16 = 496. Returns
     * the count written, or -1 if the cipher throws.
     */
    private int encryptBuffer(byte[] pInput, int len, byte[] pOut) {
        int encryptLen;
        try {
            encryptLen = cipher.update(pInput, 1, len, pOut, 1);
        } catch (Exception e) {
            e.printStackTrace();
            encryptLen = -1;
        }

        return encryptLen;
    }

    /**
     * Builds a one-entry dictionary keyed "name"; buildSessionInfo() uses it for every fpsInfo and
     * timestampInfo element.
     */
    private static PlistDict buildNamedObject(String name) {
        PlistDict newObj = new PlistDict();
        newObj.put("name", name);
        return newObj;
    }

    // Writes the fraction of the second (scaled to 2^32) followed by the whole seconds
    private void writeTimestamp(long timestampUS) {
        // Precondition: the 4-byte size and two 2-byte fields are already in headerBuffer, so the
        // timestamp lands at offset 8.
        assert (headerBuffer.position() == 8);
        // Worked example: 3,500,000 µs gives seconds 3 and fraction 4294.967296 × 500,000 =
        // 2,147,483,648; the int cast keeps only the low 32 bits of the OR, the fraction
        // 0x80000000, which is followed by seconds 3, both little-endian.
        long seconds = timestampUS / 1000 / 1000;
        long timestamp = (long) (4294.967296 * (timestampUS % 1000000L)) | seconds << 32;
        headerBuffer.putInt((int) timestamp);
        headerBuffer.putInt((int) seconds);
    }

    /**
     * Drains encoder output until stopped is set or a write fails. An output-format change sends
     * the session plist by POST /stream and then the avcC config packet; each later unit goes out
     * as header, length block and payload, with IDR slices encrypted when enabled, and a status
     * header follows each second and a ping header each two seconds. encodeMode 1 allocates
     * encryption buffers per slice, 2 reuses 3 MiB ones. Any IOException broadcasts a disconnect
     * and returns.
     */
    private void pumpOutput(MediaCodec encoder, int encodeMode) {
        long nextStatusTime = System.currentTimeMillis();
        long nextPingTime = System.currentTimeMillis();
        // Cached array indexed by output buffer index; refetched when the codec reports
        // INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
        // Gathering-write arrays: three buffers for a frame (header, length, payload), two for the
        // session request and the config packet.
        ByteBuffer[] outputDocs = new ByteBuffer[3];
        ByteBuffer[] inputDocs = new ByteBuffer[2];

        while (!stopped.get()) {
            // Timeout of 400 * 1000 / 12 = 33,333 µs, about one frame at 30 fps; when it expires
            // the status and ping checks below still run.
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 400 * 1000 / 12);

            if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = encoder.getOutputFormat();

                new StringBuilder("output format changed.\n new format: ").append(newFormat.toString());
                Logger.d();

                try {
                    // The session plist goes out behind an HTTP-style POST header whose
                    // Content-Length is the plist byte count; the header buffer is sized by
                    // header.length(), so the header text must stay single-byte.
                    byte[] dictBytes = PlistWriter.write(buildSessionInfo());
                    String header = "POST /stream HTTP/1.1\r\n" +
                            "Content-Type: application/octet-stream\r\n" +
                            "X-LeLink-Device-ID: " + mHostName + "\r\n" +
                            "User-Agent: AirPlay/150.33\r\n" +
                            "Content-Length: " + dictBytes.length + "\r\n" +
                            "\r\n";

                    inputDocs[0] = ByteBuffer.allocate(header.length());
                    inputDocs[0].put(header.getBytes());
                    inputDocs[0].position(0);

                    inputDocs[1] = ByteBuffer.allocate(dictBytes.length);
                    inputDocs[1].put(dictBytes);
                    inputDocs[1].position(0);
                    // Writes are skipped without error when the stream is gone or its channel
                    // closed; only an IOException ends the loop.
                    if (outputStream != null) {
                        if (outputStream.getChannel().isOpen()) {
                            outputStream.getChannel().write(inputDocs);
                        }
                    }
                    // The 100 ms pause separates the session request from the config packet that
                    // follows it.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                    e.printStackTrace();
                    return;
                }
                // Fills headerBuffer offsets 0 to 71 but sends nothing; the config header below
                // rewrites only offsets 0 to 23, so the encode size, visible-area offsets and size
                // written at offsets 40 to 63 go out with the config packet.
                writeMirrorHeader();
                ByteArrayOutputStream baos = null;
                DataOutputStream dos = null;
                try {
                    byte[] bts = null;
                    byte[] btp = null;
                    baos = new ByteArrayOutputStream();
                    dos = new DataOutputStream(baos);

                    // duplicate() leaves the format's own buffer positions untouched; both buffers
                    // are expected to begin with a four-byte start code, which the offsets 4 to 7
                    // below skip over.
                    ByteBuffer spsb = newFormat.getByteBuffer("");
                    bts = new byte[spsb.remaining()];
                    spsb.duplicate().get(bts);

                    ByteBuffer ppsb = newFormat.getByteBuffer("");
                    btp = new byte[ppsb.remaining()];
                    ppsb.duplicate().get(btp);

                    // Builds an AVC decoder configuration record with one SPS and one PPS, each
                    // stored without its start code.
                    dos.write(0x01); // Version
                    dos.write(bts[5]); // Profile
                    dos.write(bts[6]); // Profile Compatibility
                    dos.write(bts[7]); // Level
                    dos.write(0xFF); // Length Size
                    dos.write(0xE1); // 1 SPS
                    dos.writeShort(bts.length - 4); // SPS Len
                    dos.write(bts, 4, bts.length - 4); // SPS
                    dos.write(0x01); // 1 PPS
                    dos.writeShort(btp.length - 4); // PPS Len
                    dos.write(btp, 4, btp.length - 4); // PPS
                    dos.flush();

                    // Send SPS and PPS Atom
                    byte[] arr = baos.toByteArray();
                    // Config header: the size field is the avcC length and the first short is 1,
                    // where frame headers use 0.
                    headerBuffer.position(0);
                    headerBuffer.putInt(arr.length);
                    headerBuffer.putShort((short) 1);
                    headerBuffer.putShort((short) 0x0106);
                    long timestamp = System.nanoTime() / 1000l;
                    writeTimestamp(timestamp);
                    headerBuffer.putFloat(encodeWidth);
                    headerBuffer.putFloat(encodeHeight);
                    headerBuffer.position(0);
                    // Position 0 and limit at capacity make the gathering write send all 128
                    // header bytes.
                    headerBuffer.limit(headerBuffer.capacity());
                    inputDocs[0] = headerBuffer;
                    inputDocs[1] = ByteBuffer.allocate(arr.length);
                    inputDocs[1].put(arr);
                    inputDocs[1].position(0);
                    if (outputStream != null) {
                        if (outputStream.getChannel().isOpen()) {
                            outputStream.getChannel().write(inputDocs);
                        }
                    }
                } catch (IOException e) {
                    SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                    e.printStackTrace();
                    return;
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The cached array must be refetched here, otherwise indices returned afterwards
                // may not match it.
                outputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {

            } else if (encoderStatus >= 0) {
                ByteBuffer thisFrame = outputBuffers[encoderStatus];

                // Skip parameter sets, they are sent when the output format changes
                byte nal_unit_type = (byte) ((thisFrame.get(4)) & 0xf);
                if ((nal_unit_type == 7)) {
                    new StringBuilder("").append(bufferInfo.size);
                    Logger.d();

                    // Every skipped or sent buffer is cleared and released back to the codec; an
                    // unreleased buffer is lost to the encoder.
                    thisFrame.clear();
                    encoder.releaseOutputBuffer(encoderStatus, false);
                    continue;
                }

                // Frame header: the size is bufferInfo.size, which equals the bytes that follow
                // it, 4 length bytes plus size - 4 payload bytes; then first short 0, the same
                // second short, a timestamp and the encode size.
                headerBuffer.position(0);
                headerBuffer.putInt(bufferInfo.size);
                headerBuffer.putShort((short) 0);
                headerBuffer.putShort((short) 0x0106);
                long timestamp = System.nanoTime() / 1000l;
                writeTimestamp(timestamp);
                headerBuffer.putFloat(encodeWidth);
                headerBuffer.putFloat(encodeHeight);
                headerBuffer.position(0);
                headerBuffer.limit(headerBuffer.capacity());

                // Check annex B header
                ByteOrder thisFrameOld = thisFrame.order();
                thisFrame.order(ByteOrder.BIG_ENDIAN);
                int mHeader = thisFrame.getInt();
                if (mHeader != 0x00000001) {
                    Logger.e();
                    thisFrame.clear();
                    encoder.releaseOutputBuffer(encoderStatus, false);
                    return;
                }
                // Limit offset + size makes the write stop at this unit's last byte.
                thisFrame.limit(bufferInfo.offset + bufferInfo.size);
                thisFrame.order(thisFrameOld);

                // Length block
                lengthBuffer.clear();
                lengthBuffer.putInt(bufferInfo.size - 4);
                lengthBuffer.clear();

                outputDocs[0] = headerBuffer;
                // replace annex b mHeader with length
                outputDocs[1] = lengthBuffer;
                if (!encrypted) {
                    outputDocs[2] = thisFrame;
                } else {
                    // Only type 5 (IDR slices) is encrypted; other NAL types go out in clear even
                    // when encryption is on.
                    if (nal_unit_type == 5) {
                        // Encrypt Slice
                        if (encodeMode == 2 && outputBuffer == null) {
                            outputBuffer = ByteBuffer.allocate(3 * 1024 * 1024);
                            scratchBuffer = new byte[3 * 1024 * 1024];
                        }

                        // Get length
                        int l = bufferInfo.size;

                        // Get byte[] array
                        if (encodeMode == 1) {
                            scratchBuffer = new byte[l - 4];
                        }
                        // Copies everything after the start code, NAL header first, so
                        // encryptBuffer() can leave index 0 unencrypted.
                        thisFrame.position(4);
                        thisFrame.get(scratchBuffer, 0, l - 4);

                        // Encrypt
                        int len = ((l - 5) / 32) * 16;
                        encryptBuffer(scratchBuffer, len, scratchBuffer);

                        // Both modes end with l - 4 bytes between position and limit, matching the
                        // length block.
                        if (encodeMode == 1) {
                            outputBuffer = ByteBuffer.allocate(l);
                        }
                        outputBuffer.clear();
                        if (encodeMode == 1) {
                            outputBuffer.put(scratchBuffer);
                        } else if (encodeMode == 2) {
                            outputBuffer.put(scratchBuffer, 0, l - 4);
                        }
                        outputBuffer.flip();

                        // Set output data
                        outputDocs[2] = outputBuffer;
                    } else {
                        outputDocs[2] = thisFrame;
                    }
                }

                // Write
                try {
                    if (outputStream != null) {
                        if (outputStream.getChannel().isOpen()) {
                            outputStream.getChannel().write(outputDocs);
                        }
                    }
                } catch (IOException e) {
                    thisFrame.clear();
                    encoder.releaseOutputBuffer(encoderStatus, false);
                    SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                    e.printStackTrace();
                    return;
                }

                // Release
                thisFrame.clear();
                encoder.releaseOutputBuffer(encoderStatus, false);
            }

            // Send an 'informational' frame every second
            if (System.currentTimeMillis() > nextStatusTime + (1000)) {
                headerBuffer.position(0);
                headerBuffer.putInt(0);
                headerBuffer.putShort((short) 0x5);
                headerBuffer.position(0);
                headerBuffer.limit(headerBuffer.capacity());
                try {
                    if (outputStream != null) {
                        if (outputStream.getChannel().isOpen()) {
                            outputStream.getChannel().write(headerBuffer);
                        }
                    }
                } catch (IOException e) {
                    Logger.d();
                    SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                    e.printStackTrace();
                    return;
                }
                nextStatusTime = System.currentTimeMillis();
            }

            // Ping packet: size 0, first short 2, second short 0x1E and a fresh timestamp, sent
            // once more than two seconds have passed since the last.
            if (System.currentTimeMillis() > nextPingTime + (2000)) {
                headerBuffer.position(0);
                headerBuffer.putInt(0);
                headerBuffer.putShort((short) 0x2);
                headerBuffer.putShort((short) 0x1E);
                long timestamp = System.nanoTime() / 1000l;
                writeTimestamp(timestamp);
                headerBuffer.position(0);
                headerBuffer.limit(headerBuffer.capacity());
                try {
                    if (outputStream != null) {
                        if (outputStream.getChannel().isOpen()) {
                            outputStream.getChannel().write(headerBuffer);
                        }
                    }
                } catch (IOException e) {
                    Logger.d();
                    SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                    e.printStackTrace();
                    return;
                }
                nextPingTime = System.currentTimeMillis();
            }

        }
    }

    /**
     * Drops the previous encoder thread reference before starting a new one sized from
     * sourceWidth/sourceHeight and the stored dpi.
     */
    static void startEncoderThread(ScreenCaster caster) {
        caster.stopEncoderThread();
        caster.encoderThread = caster.new EncoderThread(caster.sourceWidth, caster.sourceHeight, caster.dpi);
        caster.encoderThread.start();
    }

    /**
     * Each stream is set to null only when its close succeeds, so a failed close leaves the
     * reference in place.
     */
    private void closeStreams() {
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receiver address, ports, client name, size and frame rate; may be null, and
     * handshakeStream() writes the discovered mirror port back into it.
     */
    private DeviceInfo deviceInfo;

    /**
     * Set when a connection or request fails or the receiver refuses; run() abandons the session
     * when it is still true after the /stream.xml exchange.
     */
    private boolean serverBusy = false;

    /**
     * Builds the AVC surface-input encoder at encodeWidth x encodeHeight. If creating, configuring
     * or starting it throws, it reports the error and retries with the requested size, long side
     * as width. A second failure notifies the streamer, if any, and broadcasts the connect-failed
     * action.
     */
    private void prepareEncoder() throws IOException {
        // Any encoder from an earlier call is stopped and released first, so repeated calls do not
        // keep old codecs.
        releaseEncoder();

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, encodeWidth, encodeHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // KEY_I_FRAME_INTERVAL is in seconds, so a key frame is requested every five seconds.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);

        // Profile and level are forced only under this condition; otherwise the codec uses its own
        // defaults.
        if (SystemUtil.isStarted || "".equals(Analytics.key)) {
            // Main profile, level 3.2
            format.setInteger(MediaFormat.KEY_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AVCProfileMain);
            format.setInteger(MediaFormat.KEY_LEVEL,
                    MediaCodecInfo.CodecProfileLevel.AVCLevel32);
        }
        Logger.info();

        boolean prepareEncoderFail = false;

        try {
            mediaEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mediaEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = mediaEncoder.createInputSurface();
            Logger.info();
            mediaEncoder.start();
        } catch (Exception e) {
            prepareEncoderFail = true;
            Analytics.report("connect_error_306", null);
            Logger.d();
        }

        if (prepareEncoderFail) {
            prepareEncoderFail = false;
            try {
                // Retry with the requested size
                int temp = 0;
                // Requested 720x1280 swaps the requested fields to 1280x720 and encodes at that
                // size while encodeWidth/encodeHeight keep their old values; requested 1280x720 is
                // used as is and also copied into encodeWidth/encodeHeight. The swap persists in
                // the requested fields.
                if (requestedHeight > requestedWidth) {
                    temp = requestedWidth;
                    requestedWidth = requestedHeight;
                    requestedHeight = temp;
                } else {
                    encodeWidth = requestedWidth;
                    encodeHeight = requestedHeight;
                }

                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, requestedWidth, requestedHeight);
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
                Logger.info();

                mediaEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                mediaEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                inputSurface = mediaEncoder.createInputSurface();
                Logger.info();
                mediaEncoder.start();
            } catch (Exception e) {
                prepareEncoderFail = true;
                Logger.d();
            }
        }
        // Reached only when both attempts threw.
        if (prepareEncoderFail) {
            Analytics.report("connect_error_306", null);
            if (SystemUtil.streamer != null) {
                SystemUtil.streamer.onConnectFailed();
            }
            SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.connectfail");
        }
    }

    /**
     * Opens the mirror data socket on deviceInfo.mirrorPort with a 5-second connect timeout and
     * wraps it in a ParcelFileDescriptor whose descriptor backs both inputStream and outputStream.
     * Nothing is opened if a socket already exists. An IOException sets serverBusy and notifies
     * the streamer; run() then sees the busy flag and gives up.
     */
    private synchronized void connectSocket() {
        try {
            if (deviceInfo == null) {
                Analytics.report("connect_error_303", null);
            }

            if (deviceInfo.mirrorPort < 0) {
                Analytics.report("connect_error_304", null);
            }

            // Connect Socket
            if (deviceInfo != null && deviceInfo.mirrorPort >= 0 && socket == null) {
                socket = new Socket();
                new StringBuilder("~~~~~connect~~~~~~~~~").append(deviceInfo.mirrorPort);
                Logger.info();
                socket.connect(new InetSocketAddress(deviceInfo.host, deviceInfo.mirrorPort), 5000);
                // The arguments rank bandwidth highest, then latency, then connection time, per
                // java.net.Socket's relative-importance semantics.
                socket.setPerformancePreferences(1, 2, 3);
                socketDescriptor = ParcelFileDescriptor.fromSocket(socket);
                inputStream = new ParcelFileDescriptor.AutoCloseInputStream(socketDescriptor);
                FileDescriptor fileDescriptor = socketDescriptor.getFileDescriptor();
                outputStream = new FileOutputStream(fileDescriptor);
            }
        } catch (IOException e) {
            Analytics.report("connect_error_305", null);
            serverBusy = true;
            if (SystemUtil.streamer != null) {
                SystemUtil.streamer.onConnectFailed();
            }
            e.printStackTrace();
        }
    }

    /**
     * Sets the stop flags first so the pumping loops end on their next check, then notifies and
     * drops the streamer and stops audio, the encoder thread, the virtual display and projection,
     * the native reader and the feeder, before closing the socket and streams, releasing the
     * encoder and dropping buffers. It is synchronized with connectSocket() and releaseEncoder(),
     * so those cannot run on another thread while it does.
     */
    public final synchronized void shutdown() {

        connected = false;

        stopped.set(true);

        if (SystemUtil.streamer != null) {
            SystemUtil.streamer.onStopped();
            SystemUtil.streamer = null;
        }

        // Clean up
        Logger.info();
        if (audioStreamer != null) {
            audioStreamer.stopClient();
            audioStreamer = null;
        }

        stopEncoderThread();

        if (null != displayThread) {
            DisplayThread thread = displayThread;
            if (thread.virtualDisplay != null) {
                thread.virtualDisplay.release();
                Logger.info();
            }

            // The projection is stopped whenever it exists, but the callback is unregistered and
            // the shared projection dropped only when this display thread registered one.
            if (SystemUtil.mediaProjection != null) {
                SystemUtil.mediaProjection.stop();
                Logger.info();

                if (thread.projectionCallback != null) {
                    thread.projectionCallback.onStop();
                    SystemUtil.mediaProjection.unregisterCallback(thread.projectionCallback);
                    SystemUtil.mediaProjection = null;
                }
            }
        }

        // The native reader is used only below Lollipop, so only there is it closed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (screenReader != null) {
                screenReader.close();
            }
        }

        // Setting running to true is what ends RawStreamThread's read loop.
        if (null != feederThread) {
            feederThread.running = true;
        }

        if (socketDescriptor != null) {
            try {
                socketDescriptor.close();
                socketDescriptor = null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        closeStreams();

        releaseEncoder();

        try {
            // Frame buffers are dropped after the encoder is released; below SDK 20 the header and
            // length buffers are only cleared, so code still writing them afterwards finds them
            // present.
            scratchBuffer = null;
            bufferInfo = null;
            if (outputBuffer != null) {
                outputBuffer.clear();
                outputBuffer = null;
            }
            if (headerBuffer != null) {
                headerBuffer.clear();
                if (Build.VERSION.SDK_INT >= 20) {
                    headerBuffer = null;
                }
            }

            if (lengthBuffer != null) {
                lengthBuffer.clear();
                if (Build.VERSION.SDK_INT >= 20) {
                    lengthBuffer = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        Logger.e();
    }

    private boolean connected = false;

    // Returns 0 when the mirror port is known, 1 on failure and 2 when the handshake has to be repeated
    private int handshakeStream() {
        // Opens a short-lived connection to deviceInfo.port, sends a GET /stream request with a
        // clientinfo plist describing this phone, reads one reply and takes the mirror data port
        // from it.
        Socket streamSocket = null;
        ParcelFileDescriptor.AutoCloseInputStream streamInputStream = null;
        FileOutputStream streamOutputStream = null;

        // Result stays 1 unless a branch sets it; any exception also gives 1, including a closed
        // connection, since a read of -1 makes new String throw.
        int result = 1;
        try {

            streamSocket = new Socket();
            // With no deviceInfo or a non-positive control port nothing is sent and the result
            // stays 1.
            if (deviceInfo != null && deviceInfo.port > 0) {
                streamSocket.connect(new InetSocketAddress(deviceInfo.host, deviceInfo.port), 5000);
                ParcelFileDescriptor socketDescriptor = ParcelFileDescriptor.fromSocket(streamSocket);
                streamInputStream = new ParcelFileDescriptor.AutoCloseInputStream(socketDescriptor);
                FileDescriptor fileDescriptor = socketDescriptor.getFileDescriptor();
                streamOutputStream = new FileOutputStream(fileDescriptor);

                // build request
                // append header
                String sendData = "";
                // The clientinfo body is built only when SystemUtil.deviceInfo exists; otherwise
                // the request goes with Content-Length 0 and no body.
                if (SystemUtil.deviceInfo != null) {
                    String strNameHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" +
                            "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\r\n" +
                            "<plist version=\"1.0\">\r\n" +
                            "<dict>\r\n" +
                            "<key>clientinfo</key>\r\n" +
                            "<array>\r\n" +
                            "<dict>\r\n";
                    String strNameEnd = "</dict>\r\n" +
                            "</array>\r\n" +
                            "</dict>\r\n" +
                            "</plist>\r\n";
                    String strNameName = "<key>name</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.name +
                            "</string>\r\n";
                    String strMac = "<key>mac</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.mac +
                            "</string>\r\n";
                    String strModel = "<key>model</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.model +
                            "</string>\r\n";
                    String strVer = "<key>ver</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.version +
                            "</string>\r\n";
                    String strImei = "<key>imei</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.imei +
                            "</string>\r\n";
                    String strIdfa = "<key>idfa</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.idfa +
                            "</string>\r\n";
                    String strIp = "<key>ip</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.ip +
                            "</string>\r\n";
                    String strCpu = "<key>cpu</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.cpu +
                            "</string>\r\n";
                    String strMem = "<key>mem</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.memory +
                            "</string>\r\n";
                    String strRouter = "<key>router</key>\r\n" +
                            "<string>" +
                            SystemUtil.deviceInfo.router +
                            "</string>\r\n";

                    sendData = strNameHeader + strNameName + strMac + strModel + strVer + strImei +
                            strIdfa + strIp + strCpu + strMem + strRouter + strNameEnd;
                }
                if (null == sendData) {
                    sendData = "";
                }
                byte[] bufferStack = new byte[2048];

                // Content-Length counts the UTF-8 bytes of the body; headers and body are sent in
                // one write.
                String inputBuffer = "GET /stream RTSP/1.0\r\nX-LeLink-Device-ID: " + mHostName
                        + "\r\nX-LeLink-Device-Name: " + mAppName
                        + "\r\nX-LeLink-ProtocolVersion: 0\r\nX-LeLink-Client-Name: " + deviceInfo.clientName
                        + "\r\nContent-Length: " + sendData.getBytes("UTF-8").length + "\r\nHpplay: happyplay\r\n\r\n";

                if (sendData.length() > 0) {
                    inputBuffer += sendData;
                }

                streamOutputStream.write(inputBuffer.getBytes());
                int len = streamInputStream.read(bufferStack);
                // Parsing Plist
                String responseData = new String(bufferStack, 0, len);
                Logger.info();

                // Only the status line is matched, by substring: 453 and 401 get their own
                // handling, and anything else is treated as success.
                String statusLine = responseData.split("\n", 2)[0];
                if (statusLine.contains("453")) {
                    // A 453 without ResponseEvent means the receiver is taken: the mirror socket,
                    // if already open, is closed, the occupied action is broadcast and the link is
                    // dropped.
                    if (!responseData.contains("ResponseEvent")) {
                        result = 1;
                        serverBusy = true;
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.connectoccupy");
                        Logger.info();
                        LinkManager.getInstance().disconnect();
                        connected = false;
                        return result;
                    }
                    // Otherwise it polls once a second for up to 30 seconds for a follow-up
                    // message, then reads up to 1,024 bytes and picks 2 (repeat the handshake) or
                    // 1; no data in time gives 1.
                    int i = 0;
                    try {
                        while (streamInputStream.available() == 0 && i < 30) {
                            Thread.sleep(1000);
                            i++;
                        }
                        if (streamInputStream.available() == 0) {
                            result = 1;
                            return result;
                        }
                        byte[] buffer4 = new byte[1024];
                        int len2 = streamInputStream.read(buffer4);
                        if (len2 > 0) {
                            String sResponse = new String(buffer4).trim();
                            if (sResponse.contains("")) {
                                result = 2;
                            } else {
                                result = 1;
                            }
                            return result;
                        }
                    } catch (Exception e) {
                        result = 1;
                        e.printStackTrace();
                        return result;
                    }
                } else if (statusLine.contains("401")) {
                    LinkManager linkManager = LinkManager.getInstance();
                    new UnauthorizedHandler(this);
                    linkManager.authorize();
                    result = 2;
                    return result;
                }

                // The plist body starts after the blank line; mlen counts the body bytes that
                // arrived in this read.
                int dataIndex = responseData.indexOf("\r\n\r\n");

                int mlen = len - dataIndex - 4;
                byte[] pBody = new byte[mlen];

                System.arraycopy(bufferStack, dataIndex + 4, pBody, 0, mlen);
                PlistDict mDict = null;

                // The port comes from dataPort of the first element of streams: a missing dataPort
                // gives 7100, and a value outside 1 to 65535 leaves mirrorPort 0 and
                // deviceInfo.mirrorPort untouched.
                int mirrorPort = 0;
                mDict = (PlistDict) PlistReader.parse(pBody);
                if (mDict != null) {
                    PlistArray mArray = (PlistArray) mDict.get("streams");
                    if (mArray != null) {
                        PlistDict obj_mDict = (PlistDict) mArray.items[0];
                        if (obj_mDict != null) {
                            PlistInteger mirState = (PlistInteger) obj_mDict.get("dataPort");
                            if (mirState != null) {
                                if (mirState.value > 0 && mirState.value <= 0xFFFF) {
                                    mirrorPort = (int) mirState.value;
                                }
                            } else {
                                mirrorPort = 7100;
                            }
                        }
                    }

                    if (0 != mirrorPort) {
                        deviceInfo.mirrorPort = mirrorPort;
                    }
                }

                // 0 is returned even when no plist or port was found; run() then checks
                // deviceInfo.mirrorPort itself.
                mirrorPortReady = true;
                result = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 1;

        } finally {
            if (streamInputStream != null) {
                try {
                    streamInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (streamOutputStream != null) {
                try {
                    streamOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (streamSocket != null) {
                try {
                    streamSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Blocks until the virtual display has reported onResumed or shutdown() sets stopped, polling
     * every 100 ms, then drains mediaEncoder on the calling thread with the reusable buffers of
     * encodeMode 2. Any exception from pumping ends in a disconnect broadcast.
     */
    private void streamFromEncoder() {
        Logger.d();

        while (!resumed && !stopped.get()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // MediaCodec Encode Stream
        try {
            pumpOutput(mediaEncoder, 2);
        } catch (Exception e) {
            Logger.e();
            SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
        }
    }

    @Override
    public void run() {
        // Runs the session in order: handshake (repeated once when it returns 2), mirror socket,
        // cipher setup, /stream.xml request, then the capture path. Each failure before capture
        // broadcasts the disconnect action and returns; above SDK 20 the finally block calls
        // shutdown(), so there the end of run() ends the session.
        try {
            if (deviceInfo == null) {
                Logger.info();
                SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                return;
            }
            int handshakeResult = handshakeStream();
            // A second 2 is not retried; it falls through to the check below and fails.
            if (handshakeResult == 2) {
                handshakeResult = handshakeStream();
            }
            if (handshakeResult != 0) {
                Logger.info();
                SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                return;
            }
            while (!mirrorPortReady) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            new StringBuilder("------getMirrorPort----~~").append(deviceInfo.mirrorPort);
            Logger.info();
            // The port must be positive; otherwise no mirror connection is attempted.
            if (deviceInfo.mirrorPort <= 0) {
                SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                return;
            }

            connectSocket();

            // The same streamTime string seeds the IV and is sent as the Stream-Time header, so
            // the receiver gets the value the IV came from; the key comes from a fixed string.
            String streamTime = new SimpleDateFormat("").format(new Date());
            byte[] keyBytes = SystemUtil.deriveKey("Happycast/1.0");
            byte[] ivBytes = SystemUtil.deriveKey(streamTime);
            // Setup errors are printed and do not stop the session.
            try {
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stays true unless the receiver rejects the stream request
            boolean accepted = true;
            try {
                // The request goes on the mirror socket just opened; if connectSocket() failed,
                // outputStream is null, nothing is sent, and the serverBusy flag it set makes
                // run() stop below.
                byte[] bufferStack = new byte[2048];
                String request = "GET /stream.xml HTTP/1.1\r\nX-LeLink-Device-ID: " + mHostName
                        + "\r\nX-LeLink-Device-Name: " + mAppName
                        + "\r\nX-LeLink-ProtocolVersion: 0\r\nX-LeLink-Client-Name: " + deviceInfo.clientName
                        + "\r\nStream-Time: " + streamTime
                        + "\r\nUser-Agent: Happycast/1.0\r\nDeviceType: Android\r\nContent-Length: 0\r\nHpplay: happyplay\r\n\r\n";
                if (outputStream != null) {
                    outputStream.write(request.getBytes());
                    outputStream.flush();
                    // One read of up to 2,048 bytes must hold the whole reply.
                    int len = inputStream.read(bufferStack);
                    Logger.d();
                    String responseData = new String(bufferStack, 0, len);
                    Logger.d();
                    String[] lines = responseData.split("\r\n");
                    if (lines.length > 0) {
                        String statusLine = lines[0];
                        if (statusLine.contains("200")) {
                            serverBusy = false;
                            // Substring match on the whole reply text, headers included, turns
                            // slice encryption on.
                            if (responseData.contains("happycast")) {
                                encrypted = true;
                            }
                            int dataIndex = responseData.indexOf("\r\n\r\n");
                            int mlen = len - dataIndex - 4;
                            byte[] pBody = new byte[mlen];
                            System.arraycopy(bufferStack, dataIndex + 4, pBody, 0, mlen);
                            try {
                                PlistDict mDict = (PlistDict) PlistReader.parse(pBody);
                                if (mDict != null) {
                                    sourceWidth = (int) ((PlistInteger) mDict.get("width")).value;
                                    sourceHeight = (int) ((PlistInteger) mDict.get("height")).value;
                                    encodeWidth = sourceWidth;
                                    encodeHeight = sourceHeight;
                                    // Receiver 1920x1080 with requested 720x1280 has the larger
                                    // long side, so the requested size is used as landscape,
                                    // 1280x720. Receiver 1280x720 with requested 1080x1920 falls
                                    // to the switch and gets 1920x1080; other requested long sides
                                    // are used as landscape as they are.
                                    int screenLongSide = sourceHeight > sourceWidth ? sourceHeight : sourceWidth;
                                    int requestedLongSide = requestedHeight;
                                    if (requestedWidth > requestedHeight) {
                                        requestedLongSide = requestedWidth;
                                    }
                                    if (screenLongSide > requestedLongSide) {
                                        if (requestedHeight > requestedWidth) {
                                            encodeWidth = requestedHeight;
                                            encodeHeight = requestedWidth;
                                        } else {
                                            encodeWidth = requestedWidth;
                                            encodeHeight = requestedHeight;
                                        }
                                    } else {
                                        switch (requestedLongSide) {
                                            case 1280:
                                                encodeWidth = 1280;
                                                encodeHeight = 720;
                                                break;
                                            case 1920:
                                                encodeWidth = 1920;
                                                encodeHeight = 1080;
                                                break;
                                            default:
                                                if (requestedHeight > requestedWidth) {
                                                    encodeWidth = requestedHeight;
                                                    encodeHeight = requestedWidth;
                                                    break;
                                                }
                                                encodeWidth = requestedWidth;
                                                encodeHeight = requestedHeight;
                                                break;
                                        }
                                    }
                                    // Caps only when both sides exceed 1920x1080: 2560x1440
                                    // becomes 1920x1080, while 2400x1000 is kept.
                                    if (encodeWidth > 1920 && encodeHeight > 1080) {
                                        encodeWidth = 1920;
                                        encodeHeight = 1080;
                                    }
                                    // Source and encode sizes end up equal, so writeMirrorHeader()
                                    // reports offsets of 0 after this reply.
                                    sourceWidth = encodeWidth;
                                    sourceHeight = encodeHeight;
                                }
                            } catch (Exception e) {
                                Logger.e();
                            }
                        } else if (statusLine.contains("401")) {
                            LinkManager linkManager = LinkManager.getInstance();
                            new MirrorUnauthorizedHandler(this);
                            linkManager.authorize();
                            accepted = false;
                        } else if (statusLine.contains("403")) {
                            serverBusy = true;
                            if (socket != null) {
                                try {
                                    socket.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.forbidden");
                        } else if (statusLine.contains("453")) {
                            serverBusy = true;
                            if (socket != null) {
                                try {
                                    socket.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.connectoccupy");
                            Logger.info();
                            LinkManager.getInstance().disconnect();
                            connected = false;
                            accepted = false;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during the exchange marks the receiver busy and closes the mirror
                // streams.
                serverBusy = true;
                e.printStackTrace();
                closeStreams();
            }
            if (accepted) {
                connected = true;
            }

            // Waits at most five times 100 ms for connected when the request was not accepted.
            int waitCount = 0;
            while (!connected && waitCount < 5) {
                waitCount++;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (!connected) {
                Logger.info();
                SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                return;
            }
            Logger.d();
            if (serverBusy) {
                Logger.info();
                SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                return;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Earlier audio client and native feeder are stopped before new ones start.
            if (audioStreamer != null) {
                audioStreamer.stopClient();
            }
            if (feederThread != null) {
                feederThread.running = true;
            }
            // Below SDK 19 nothing is captured, and the finally block does not call shutdown() at
            // this level.
            if (Build.VERSION.SDK_INT < 19) {
                return;
            }
            // The audio client connects to the same host and control port as the handshake.
            if (SystemUtil.isCaptureSupported(context) || SystemUtil.audioEnabled || DeviceCompat.isSupported()
                    || SystemUtil.isAudioSupported(context)) {
                audioStreamer = new AirPlayClient(context, deviceInfo.host, deviceInfo.port);
                audioStreamer.start();
            }
            if (SystemUtil.streamer != null) {
                SystemUtil.streamer.onMirrorConnected();
                Analytics.report("mirror_ok_200", null);
            } else {
                SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.mirrorsconnected");
            }
            // SDK 21 and up use the MediaProjection display and pump the encoder on this thread;
            // SDK 19 and 20 use the compat thread when capture is supported, else the native
            // reader, and run() returns while that thread keeps streaming.
            if (Build.VERSION.SDK_INT != 19 && Build.VERSION.SDK_INT != 20) {
                Logger.d();
                displayThread = new DisplayThread();
                displayThread.start();
                // streamFromEncoder() reads mediaEncoder after its wait, and mediaEncoder is set
                // by DisplayThread's prepareEncoder().
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                streamFromEncoder();
            } else if (SystemUtil.isCaptureSupported(context)) {
                new CompatMirrorThread(this).start();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                feederThread = new RawStreamThread(sourceWidth, sourceHeight, bitRate);
                feederThread.start();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            // Only above SDK 20 does leaving run() tear the session down; on 19 and 20 teardown
            // happens only through an explicit shutdown() call.
            if (Build.VERSION.SDK_INT > 20) {
                shutdown();
            }
        }
    }

    /**
     * Encodes the screen through a DisplayManager virtual display at the size and density fixed at
     * construction and pumps the output with per-slice buffers (encodeMode 1). If creating the
     * display throws SecurityException, it requests a display with other flags, starts
     * DisplayFallbackThread and tears its own encoder down. It writes the shared inputSurface
     * field; stopEncoderThread() sets its running flag.
     */
    public final class EncoderThread extends Thread {
        volatile boolean running;
        private final int width;
        private final int height;
        private final int dpi;

        public EncoderThread(int width, int height, int dpi) {
            this.width = width;
            this.height = height;
            this.dpi = dpi;
        }

        @Override
        public final void run() {
            MediaCodec vencoder = null;
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, this.width, this.height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, 0x7F000789);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
            try {
                vencoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                vencoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                inputSurface = vencoder.createInputSurface();
                vencoder.start();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            VirtualDisplay vd;
            try {
                // displayManager must be non-null here, which the constructor provides only with
                // SDK 19 or above and SystemUtil.isLollipop() false.
                vd = displayManager.createVirtualDisplay("Happyplay Display", this.width, this.height, this.dpi, inputSurface, 1);
            } catch (SecurityException e2) {
                e2.printStackTrace();
                displayManager.createVirtualDisplay("Happyplay Display", this.width, this.height, this.dpi, inputSurface, 2);
                new DisplayFallbackThread(this).start();
                vencoder.signalEndOfInputStream();
                Logger.d();
                vencoder.stop();
                Logger.d();
                vencoder.release();
                return;
            }
            // After pumpOutput returns, the display is released before the encoder is stopped, so
            // rendering into the surface ends first.
            if (vd != null) {
                try {
                    pumpOutput(vencoder, 1);
                } catch (Exception e3) {
                    Logger.e();
                    SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                }
                vd.release();
                Logger.d();
            }
            if (vencoder != null) {
                vencoder.signalEndOfInputStream();
                Logger.d();
                vencoder.stop();
                Logger.d();
                vencoder.release();
            }
        }
    }


    /**
     * Sets the thread's running flag and drops the reference; nothing here waits for the thread to
     * end.
     */
    final void stopEncoderThread() {
        if (encoderThread != null) {
            encoderThread.running = true;
            encoderThread = null;
        }
    }

    /**
     * Streams H.264 from the native screen reader below Lollipop. It sends the same session
     * request as pumpOutput(), then reads one encoded unit at a time into a 3 MiB array:
     * parameter-set units become an avcC config packet, SEI units are skipped, and other units are
     * framed and optionally encrypted as in pumpOutput(). The loop ends when running turns true, a
     * read returns a negative value, a write fails or a unit lacks a start code.
     */
    private final class RawStreamThread extends Thread {
        volatile boolean running;
        private final int width;
        private final int height;
        private final int bitRate;
        private final int frameRate;
        private final int keyFrameInterval;


        /**
         * frameRate here is this thread's own fixed 60 and hides the outer field; keyFrameInterval
         * is 5.
         */
        public RawStreamThread(int width, int height, int bitrate) {
            Logger.info();
            this.width = width;
            this.height = height;
            this.bitRate = bitrate;
            this.frameRate = 60;
            this.keyFrameInterval = 5;
            this.running = false;
        }

        @Override
        @SuppressLint("HandlerLeak")
        public final void run() {
            // On Lollipop and above this run() does nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                int status = screenReader.open(frameRate, width, height, bitRate, keyFrameInterval);
                Logger.info();
                if (status != 0) {
                    Logger.info();
                    SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                } else {
                    // encodeData is reused for every read, so each unit must fit in 3 MiB.
                    int capacity = 3 * 1024 * 1024;
                    byte[] encodeData = new byte[capacity];

                    ByteBuffer[] outputDocs = new ByteBuffer[3];
                    ByteBuffer[] inputDocs = new ByteBuffer[2];
                    try {
                        byte[] dictBytes = PlistWriter.write(buildSessionInfo());
                        String header = "POST /stream HTTP/1.1\r\n" +
                                "Content-Type: application/octet-stream\r\n" +
                                "X-LeLink-Device-ID: " + mHostName + "\r\n" +
                                "User-Agent: AirPlay/150.33\r\n" +
                                "Content-Length: " + dictBytes.length + "\r\n" +
                                "\r\n";

                        inputDocs[0] = ByteBuffer.allocate(header.length());
                        inputDocs[0].put(header.getBytes());
                        inputDocs[0].position(0);

                        inputDocs[1] = ByteBuffer.allocate(dictBytes.length);
                        inputDocs[1].put(dictBytes);
                        inputDocs[1].position(0);
                        if (outputStream != null) {
                            if (outputStream.getChannel().isOpen()) {
                                outputStream.getChannel().write(inputDocs);
                            }
                        }
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        Logger.info();
                        SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                        e.printStackTrace();
                    }
                    // shutdown() nulls headerBuffer at SDK 20 and above, so it is recreated here
                    // when missing.
                    if (headerBuffer == null) {
                        headerBuffer = ByteBuffer.allocateDirect(128).order(ByteOrder.LITTLE_ENDIAN);
                    }
                    while (!running) {
                        final int length = screenReader.read(encodeData, capacity);
                        if (length < 0) {
                            Logger.d();
                            break;
                        } else if (length == 0) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }
                        ByteBuffer videoFrame = ByteBuffer.wrap(encodeData);

                        // Check we have SPS and PPS
                        byte nal_type = (byte) ((videoFrame.get(4)) & 0x1f);
                        if ((nal_type == 7)) {
                            byte[] SPS_PPS_BUFFER = new byte[length];
                            videoFrame.get(SPS_PPS_BUFFER, 0, length);

                            // Find the start code in front of the PPS
                            int spscount = 0;
                            int p = 1;
                            int spsLength;
                            while (true) {
                                if (p >= length) {
                                    spsLength = 0;
                                    break;
                                }
                                if (SPS_PPS_BUFFER[p] == 0x0) {
                                    if (++spscount >= 3 && p + 1 < length && SPS_PPS_BUFFER[p + 1] == 0x01) {
                                        spsLength = p - 2;
                                        break;
                                    }
                                } else {
                                    spscount = 0;
                                }
                                p++;
                            }
                            int ppsLength = length - spsLength;
                            byte[] spsData = new byte[spsLength + 1];
                            System.arraycopy(SPS_PPS_BUFFER, 0, spsData, 0, spsLength);
                            byte[] ppsData = new byte[ppsLength];
                            System.arraycopy(SPS_PPS_BUFFER, spsLength, ppsData, 0, ppsLength);

                            // As in pumpOutput(), writeMirrorHeader() prepares offsets 24 to 71 of
                            // headerBuffer, which survive under the 24-byte config header written
                            // next.
                            writeMirrorHeader();
                            ByteArrayOutputStream baos = null;
                            DataOutputStream dos = null;
                            try {
                                baos = new ByteArrayOutputStream();
                                dos = new DataOutputStream(baos);

                                byte[] bts = spsData;
                                byte[] btp = ppsData;

                                dos.write(0x01); // Version
                                dos.write(bts[5]); // Profile
                                dos.write(bts[6]); // Profile Compatibility
                                dos.write(bts[7]); // Level
                                dos.write(0xFF); // Length Size
                                dos.write(0xE1); // 1 SPS
                                dos.writeShort(bts.length - 4); // SPS Len
                                dos.write(bts, 4, bts.length - 4); // SPS
                                dos.write(0x01); // 1 PPS
                                dos.writeShort(btp.length - 4); // PPS Len
                                dos.write(btp, 4, btp.length - 4); // PPS
                                dos.flush();

                                // Send SPS and PPS Atom
                                byte[] arr = baos.toByteArray();
                                headerBuffer.position(0);
                                headerBuffer.putInt(arr.length);
                                headerBuffer.putShort((short) 1);
                                headerBuffer.putShort((short) 0x0106);

                                long timestamp = System.nanoTime() / 1000l;
                                writeTimestamp(timestamp);
                                // Here the header carries this thread's width and height, not
                                // encodeWidth/encodeHeight.
                                headerBuffer.putFloat(width);
                                headerBuffer.putFloat(height);
                                headerBuffer.position(0);
                                headerBuffer.limit(headerBuffer.capacity());
                                inputDocs[0] = headerBuffer;
                                inputDocs[1] = ByteBuffer.allocate(arr.length);
                                inputDocs[1].put(arr);
                                inputDocs[1].position(0);
                                if (outputStream != null) {
                                    if (outputStream.getChannel().isOpen()) {
                                        outputStream.getChannel().write(inputDocs);
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failed config write leaves the loop without a disconnect
                                // broadcast.
                                break;
                            }
                            videoFrame.clear();
                            continue;
                        } else if (nal_type == 6) {
                            Logger.d();
                            videoFrame.clear();
                            continue;
                        }
                        // The size field is the full unit length with its start code, equal to the
                        // 4 length bytes plus length - 4 payload bytes that follow.
                        headerBuffer.position(0);
                        headerBuffer.putInt(length);
                        headerBuffer.putShort((short) 0);
                        headerBuffer.putShort((short) 0x0106);

                        long timestamp = System.nanoTime() / 1000l;
                        writeTimestamp(timestamp);
                        headerBuffer.putFloat(width);
                        headerBuffer.putFloat(height);
                        headerBuffer.position(0);
                        headerBuffer.limit(headerBuffer.capacity());

                        // Check annex B header
                        ByteOrder old4 = videoFrame.order();
                        videoFrame.order(ByteOrder.BIG_ENDIAN);
                        int mAnnexBHeader = videoFrame.getInt();
                        // A unit without the 00 00 00 01 start code ends the loop with a
                        // disconnect broadcast.
                        if (mAnnexBHeader != 0x00000001) {
                            new StringBuilder("did not receive expected annex b mHeader ").append(videoFrame.getInt());
                            Logger.e();
                            videoFrame.clear();
                            SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                            break;
                        }
                        // videoFrame wraps the whole 3 MiB array, so the limit is cut to this
                        // unit's length.
                        videoFrame.limit(length);
                        videoFrame.order(old4);

                        // Length Block
                        lengthBuffer.clear();
                        lengthBuffer.putInt(length - 4);
                        lengthBuffer.clear();

                        outputDocs[0] = headerBuffer;
                        // replace annex b mHeader with length
                        outputDocs[1] = lengthBuffer;
                        if (!encrypted) {
                            outputDocs[2] = videoFrame;
                        } else {
                            // Check Encryption Type
                            if (nal_type == 5) {
                                try {
                                    // Encrypt Slice

                                    // Get byte[] array
                                    byte[] scratchBuffer = new byte[length - 4];
                                    videoFrame.position(4);
                                    videoFrame.get(scratchBuffer, 0, length - 4);

                                    // Encrypt
                                    int len = ((length - 5) / 32) * 16;
                                    encryptBuffer(scratchBuffer, len, scratchBuffer);

                                    ByteBuffer outputBuffer = ByteBuffer.allocate(length);
                                    outputBuffer.clear();
                                    outputBuffer.put(scratchBuffer);
                                    outputBuffer.flip();

                                    // Set output data
                                    outputDocs[2] = outputBuffer;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                outputDocs[2] = videoFrame;
                            }
                        }

                        // Write H.264 Header and Nal
                        try {
                            if (outputStream != null) {
                                if (outputStream.getChannel().isOpen()) {
                                    outputStream.getChannel().write(outputDocs);
                                }
                            }
                        } catch (IOException e) {
                            videoFrame.clear();
                            Logger.info();
                            SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.disconnectdevice");
                            e.printStackTrace();
                            break;
                        } finally {
                            videoFrame.clear();
                        }
                        // A 10 ms pause follows every sent unit.
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The reader is closed however the loop ends; shutdown() also closes it below
                    // Lollipop.
                    Logger.d();
                    screenReader.close();
                }
            }
        }
    }

    /**
     * Flushes, stops and releases in that order, each in its own try so one failure does not skip
     * the next step, then drops the reference; synchronized with shutdown() and connectSocket().
     */
    private synchronized void releaseEncoder() {
        Logger.info();
        if (mediaEncoder != null) {
            try {
                mediaEncoder.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaEncoder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaEncoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaEncoder = null;
        }
    }

    /**
     * Builds the session plist sent with POST /stream: deviceId from the Wi-Fi MAC, fixed
     * latencyMs 90 and sessionID 12345678, the same version string as the User-Agent header, and
     * fpsInfo with 8 and timestampInfo with 7 name-only entries.
     */
    private PlistDict buildSessionInfo() {
        PlistDict body = new PlistDict();

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // The colons are removed and the 12 hex digits parsed as one number: 12:34:56:78:9a:bc
        // becomes 0x123456789abc, that is 20,015,998,343,868.
        long deviceId = Long.parseLong(info.getMacAddress().replace(":", ""), 16);
        body.put("deviceId", deviceId);
        body.put("latencyMs", 90L);
        body.put("sessionID", 12345678L);
        body.put("version", "150.33");

        PlistValue obj_Idg_Array[] = new PlistValue[8];
        obj_Idg_Array[0] = buildNamedObject("");
        obj_Idg_Array[1] = buildNamedObject("");
        obj_Idg_Array[2] = buildNamedObject("");
        obj_Idg_Array[3] = buildNamedObject("");
        obj_Idg_Array[4] = buildNamedObject("");
        obj_Idg_Array[5] = buildNamedObject("");
        obj_Idg_Array[6] = buildNamedObject("");
        obj_Idg_Array[7] = buildNamedObject("");
        PlistArray fpsInfo = new PlistArray(obj_Idg_Array);
        body.put("fpsInfo", fpsInfo);

        PlistValue mRootObjectEssayTimes_Array[] = new PlistValue[7];
        mRootObjectEssayTimes_Array[0] = buildNamedObject("");
        mRootObjectEssayTimes_Array[1] = buildNamedObject("");
        mRootObjectEssayTimes_Array[2] = buildNamedObject("");
        mRootObjectEssayTimes_Array[3] = buildNamedObject("");
        mRootObjectEssayTimes_Array[4] = buildNamedObject("");
        mRootObjectEssayTimes_Array[5] = buildNamedObject("");
        mRootObjectEssayTimes_Array[6] = buildNamedObject("");
        PlistArray timestampInfo = new PlistArray(mRootObjectEssayTimes_Array);
        body.put("timestampInfo", timestampInfo);
        return body;
    }

    /**
     * Fits the encode aspect ratio inside the source size and centres it: a source wider than the
     * encode ratio keeps its height and shrinks the width, otherwise it keeps its width and
     * shrinks the height, and the offsets are half the leftover. Source 1440x1080 with encode
     * 1920x1080 (ratio 1.78) keeps width 1440, gets a height of about 810 and a vertical offset of
     * about 135. It only fills headerBuffer; the caller sends it.
     */
    private void writeMirrorHeader() {
        float screenProportion = (float) sourceWidth / (float) sourceHeight;
        float videoProportion = (float) encodeWidth / (float) encodeHeight;
        Logger.d();
        int screenWidth2;
        int screenHeight2;
        if (screenProportion > videoProportion) {
            screenHeight2 = sourceHeight;
            screenWidth2 = (int) (screenHeight2 * videoProportion);
        } else {
            screenWidth2 = sourceWidth;
            screenHeight2 = (int) (screenWidth2 / videoProportion);
        }
        int errorX2 = (sourceWidth - screenWidth2) / 2;
        int errorY2 = (sourceHeight - screenHeight2) / 2;

        // save mDict and avcC length
        headerBuffer.position(0);
        headerBuffer.putInt(0);
        headerBuffer.putShort((short) 0x00);
        headerBuffer.putShort((short) 0x04);
        headerBuffer.putLong(0);
        headerBuffer.putLong(0);
        headerBuffer.putInt(0);
        headerBuffer.putInt(0);
        headerBuffer.putInt(0);
        headerBuffer.putInt(0);
        headerBuffer.putFloat(encodeWidth);
        headerBuffer.putFloat(encodeHeight);
        headerBuffer.putFloat(errorX2);
        headerBuffer.putFloat(errorY2);
        headerBuffer.putFloat(screenWidth2);
        headerBuffer.putFloat(screenHeight2);
        headerBuffer.putInt(0);
        headerBuffer.putInt(0);
        new StringBuilder("addmHeaderBits:").append(errorX2).append(",").append(errorY2).append(",")
                .append(screenWidth2).append(",").append(screenHeight2);
        Logger.d();

    }

    /**
     * Prepares the encoder on its own thread and, when a MediaProjection is present, mirrors the
     * screen into the encoder's input surface at the encode size and dpi. Display and projection
     * callbacks are delivered on callbackHandler and drive the resumed flag that
     * streamFromEncoder() waits on. A failed projection setup is only printed, leaving
     * streamFromEncoder() waiting until stopped is set.
     */
    public final class DisplayThread extends Thread {
        VirtualDisplay virtualDisplay;
        ProjectionCallback projectionCallback;

        @Override
        public final void run() {
            try {
                prepareEncoder();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // Without a shared MediaProjection nothing is created, and resumed is never set
            // through this path.
            if (SystemUtil.mediaProjection != null) {
                try {

                    virtualDisplay =
                            SystemUtil.mediaProjection.createVirtualDisplay(
                                    "ScreenCast-display",
                                    encodeWidth,
                                    encodeHeight,
                                    dpi,
                                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                                    inputSurface,
                                    new DisplayCallback(),
                                    callbackHandler);

                    projectionCallback = new ProjectionCallback();
                    SystemUtil.mediaProjection.registerCallback(projectionCallback, callbackHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handler on which the display and projection callbacks are delivered; it is created together
     * with the caster.
     */
    @SuppressLint("HandlerLeak")
    private Handler callbackHandler = new MirrorHandler(this);

    /**
     * Only the initial wait in streamFromEncoder() reads resumed, so pausing or stopping the
     * display later does not pause pumpOutput().
     */
    private final class DisplayCallback extends VirtualDisplay.Callback {
        @Override
        public final void onPaused() {
            Logger.d();
            resumed = false;
        }

        @Override
        public final void onResumed() {
            Logger.d();
            resumed = true;
        }

        @Override
        public final void onStopped() {
            Logger.d();
            resumed = false;
        }
    }

    /**
     * Clears resumed when the projection stops; shutdown() also calls onStop() directly before
     * unregistering it.
     */
    private final class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public final void onStop() {
            Logger.d();
            resumed = false;
        }
    }
}
