/*
 * Captures 16-bit stereo PCM audio on its own thread, encodes it in 1920-byte frames through the
 * native encoder, and sends each encoded frame over UDP to host and port behind a 12-byte
 * RTP-style header. The constructor picks one source and then starts the thread. It uses a
 * REMOTE_SUBMIX AudioRecord when the app runs under a system uid or the Xiaomi permission call
 * succeeds, the audioread reader on rooted devices, and the microphone otherwise. The submix path
 * falls back to the microphone if its recorder fails to initialize. run() opens the source and
 * socket, then loops until stopped is set, passing every read through ringBuffer so frames are cut
 * at fixed 1920-byte boundaries whatever the read size. On exit it stops and releases that same
 * source and closes the encoder; the useAudioRecord and hasRoot flags fixed by the constructor
 * choose the branch at every stage.
 */
package com.hpplay.mirr.airplay;

import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.annotation.RequiresApi;

import com.hpplay.audioread.audioencode;
import com.hpplay.audioread.audioread;
import com.hpplay.link.LinkManager;
import com.hpplay.mirr.compat.DeviceCompat;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public final class AudioCaptureThread extends Thread {

    /**
     * Stereo with 16-bit samples gives 4 bytes per sample frame, so a 1920-byte frame holds 480 of
     * them, the same step that sendPacket adds to rtpTimestamp.
     */
    private final int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    MediaCodec mediaCodec;
    byte[] inputBuffer, outputBuffer;

    String host;
    NoiseSuppressor noiseSuppressor = null;
    AcousticEchoCanceler echoCanceler = null;
    DatagramSocket socket;
    private int sampleRate = 48000;
    int bufferSize = (16 << 10);
    private int minBufferSize = 0;
    AudioRecord audioRecord;
    audioread audioReader;
    private int port = 0;
    /**
     * Sized from bufferSize's initial 16384 when the object is built; the constructor's later
     * changes to bufferSize do not resize it. It takes each raw read and is then reused as scratch
     * for the 1920-byte frames cut from the ring.
     */
    byte[] readBuffer = new byte[bufferSize];
    /**
     * Volatile so the loops in run() and AudioSendThread see a change made from another thread.
     */
    volatile boolean stopped = false;
    InetAddress address;
    /**
     * sendPacket adds 480 before writing, so the first packet carries 960.
     */
    private int rtpTimestamp = 480;
    /**
     * Wraps from 32767 to -32768; the header keeps only the low 16 bits, so on the wire 0x7FFF is
     * followed by 0x8000.
     */
    private short sequenceNumber = 0;

    /**
     * written and consumed count the bytes put into and taken out of the ring since the last
     * wind-back; their difference is the number of buffered bytes.
     */
    private int written;
    private int consumed;
    /**
     * 512 frames of 1920 bytes. Because consumed is always a multiple of 1920, a frame read from
     * consumed % 983040 never runs past the ring end.
     */
    byte[] ringBuffer = new byte[983040]; // 1920 * 512 = 983040


    private RandomAccessFile pcmFile = null;

    private RandomAccessFile processedPcmFile = null;

    /**
     * When false, run() opens the socket itself; when true, AudioSendThread opens it.
     */
    private boolean senderEnabled = false;
    boolean useAudioRecord;
    boolean hasRoot;
    audioencode encoder;

    public AudioCaptureThread(int sp, String ip) {
        port = sp;
        host = ip;
        Logger.d();
        // Running under a system uid selects the REMOTE_SUBMIX path.
        useAudioRecord = SystemUtil.isSystemUid(LinkManager.getInstance().getContext());
        hasRoot = DeviceCompat.isRooted();

        Logger.d();
        boolean canUseAudioRecord = false;
        String model = Build.FINGERPRINT;
        if (model.contains("Xiaomi")) {
            boolean isGrant = LinkManager.getInstance().getContext().checkCallingOrSelfPermission("android.permission.CAPTURE_AUDIO_OUTPUT") == PackageManager.PERMISSION_GRANTED;
            if (!isGrant) {
                try {
                    // Success is judged only by the call not throwing; the permission is not
                    // checked again afterwards.
                    LinkManager.getInstance().getContext().getContentResolver().call(Uri.parse("content://com.miui.security.permission"), "grant_permission", "lecast", null);
                    canUseAudioRecord = true;
                } catch (Exception e) {
                }
            }
        }
        if (canUseAudioRecord) {
            useAudioRecord = true;
        }
        // If the encoder cannot be created or initialized, the constructor returns before start(),
        // so the thread never runs.
        try {
            encoder = audioencode.getInstance(); // 192000(BitRate) 44100(SampleRate)
            encoder.InitFdkEncoder(192000, 44100);
        } catch (Exception e) {
            e.toString();
            Logger.e();
            return;
        }

        if (useAudioRecord) {
            sampleRate = 44100;
            bufferSize = (16 << 10);
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            Logger.e();
            try {
                // The recorder buffer is ten times the platform minimum for 44100 Hz stereo PCM16.
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.REMOTE_SUBMIX, sampleRate, channelConfig, audioFormat, (10 * minBufferSize));
            } catch (Exception e) {
                e.printStackTrace();
            }

            new StringBuilder("getAudioSessionId=").append(audioRecord != null ? String.valueOf(audioRecord.getAudioSessionId()) : "null").append(",size=").append(minBufferSize);
            Logger.d();
            if (audioRecord != null) {
                // A recorder that failed to initialize is stopped and released, and the empty
                // catch absorbs the IllegalStateException that stop() throws in that state. It is
                // then replaced by a microphone recorder.
                if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    try {
                        audioRecord.stop();
                        audioRecord.release();
                    } catch (Exception e) {
                    }

                    initMicRecord();
                }
            }
        } else {
            if (hasRoot) {
                sampleRate = 44100;
                // The root reader takes 2048 bytes per call, which matches the n != 2048 test in
                // run() that skips the sleep after a full read.
                bufferSize = 2 << 10;
                audioReader = audioread.getInstance();
            } else {
                initMicRecord();
            }
        }
        start();
    }

    /**
     * Builds a 44100 Hz microphone recorder only while SystemUtil.isReady; otherwise audioRecord
     * is left as it was.
     */
    private void initMicRecord() {
        if (SystemUtil.isReady) {
            sampleRate = 44100;
            bufferSize = 1920;
            // On the submix fallback, minBufferSize was already computed with the same parameters,
            // so it is only computed here on the direct microphone path.
            if (!useAudioRecord)
                minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, 10 * minBufferSize);
                Logger.info();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies n bytes of readBuffer into the ring at the write position, wrapping at the ring end.
     * Both counters are wound back by one ring length once a full ring has been consumed.
     */
    private void writeRing(int n) {
        // Both counters drop by one ring length, so their difference and their modulo positions
        // stay the same, and the counters stay far from int overflow.
        if (consumed >= 983040) {
            written -= 983040;
            consumed -= 983040;
        }
        // The caller adds n to written only after this call, so pos is where the previous data
        // ended. Example: with written=983000 and n=1920, pos=983000 and first=40, so 40 bytes go
        // to the ring end and 1880 go to the start.
        int pos = written % 983040;
        int first = Math.min(n, 983040 - pos);
        System.arraycopy(readBuffer, 0, ringBuffer, pos, first);
        System.arraycopy(readBuffer, first, ringBuffer, 0, n - first);
    }

    /**
     * Overwrites the first 12 bytes of data with the header and sends size+12 bytes, so the
     * payload must already sit at offset 12.
     */
    final void sendPacket(byte[] data, DatagramSocket sock, InetAddress addr, int size) {
        // Locks the instance so that the counter updates and sends from this thread and
        // AudioSendThread do not interleave.
        synchronized (this) {
            // With a null socket or address nothing is sent, and the sequence and timestamp do not
            // advance.
            if (sock != null && addr != null) {
                try {
                    // header
                    data[0] = (byte) (1 << 7);
                    data[1] = (byte) 0x60;
                    // header : sequenceNumber++ (short int -32768->32767)
                    sequenceNumber++;
                    data[2] = (byte) (sequenceNumber >> 8);
                    data[3] = (byte) sequenceNumber;
                    // header : timestamp++
                    rtpTimestamp += 480;
                    // Big-endian, most significant byte first.
                    data[4] = (byte) (rtpTimestamp >> 24);
                    data[5] = (byte) (rtpTimestamp >> 16);
                    data[6] = (byte) (rtpTimestamp >> 8);
                    data[7] = (byte) rtpTimestamp;
                    // header : ssrc
                    data[8] = 0x00;
                    data[9] = 0x00;
                    data[10] = 0x00;
                    data[11] = 0x00;

                    if (hasRoot) {
                        sock.send(new DatagramPacket(data, size + 12, addr, port));
                    } else
                        sock.send(new DatagramPacket(data, size + 12, addr, port));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void run() {
        Logger.d();
        try {
            // Failure to raise the priority is only printed, and capture continues.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] orig_buffer = null;
        byte[] data = null;
        int n = 0;
        int enc_size = 0;
        int ret = 0;
        // An uninitialized submix recorder ends the thread before any socket or loop is set up.
        if (useAudioRecord) {
            if (audioRecord != null) {
                if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    Logger.e();
                    return;
                }
            }
            if (audioRecord != null) {
                audioRecord.startRecording();
            }
        } else {
            if (hasRoot) {
                // The root path allocates its encode and packet buffers once here; the other paths
                // allocate them again on every loop pass.
                orig_buffer = new byte[2048];
                data = new byte[bufferSize];
                if (audioReader != null) {
                    audioReader.open();
                    Logger.d();
                }
            } else {
                // The microphone starts only while SystemUtil.isReady; otherwise the loop has no
                // source and only sleeps.
                if (SystemUtil.isReady) {
                    if (audioRecord != null) {
                        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                            Logger.e();
                            return;
                        }
                    }
                    if (audioRecord != null) {
                        audioRecord.startRecording();
                    }
                    Logger.d();
                }
            }
        }
        if (!senderEnabled) {
            try {
                // If the lookup or socket creation fails, address or socket stays null and
                // sendPacket then drops every packet.
                address = InetAddress.getByName(host);
                socket = new DatagramSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (senderEnabled) {
            new AudioSendThread(this).start();
        }

        // In debug mode both dump files are deleted and recreated so each session starts empty;
        // processedPcmFile then receives each 1920-byte frame before it is encoded.
        if (Logger.isDebug()) {
            String path = "/sdcard" + "/sv.pcm";
            File file = new File(path);
            if (file.exists()) file.delete();
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                pcmFile = new RandomAccessFile(file, "rw");
            } catch (Exception e) {
                e.printStackTrace();
            }

            path = "/sdcard" + "/sva.pcm";
            File file2 = new File(path);
            if (file2.exists()) file2.delete();
            if (!file2.exists()) {
                try {
                    file2.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                processedPcmFile = new RandomAccessFile(file2, "rw");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        while (!stopped) {
            if (useAudioRecord) {
                orig_buffer = new byte[2048];
                data = new byte[bufferSize];
                if (audioRecord != null) {
                    // Reads up to 16384 bytes, the full readBuffer.
                    n = audioRecord.read(readBuffer, 0, (16 << 10));
                }
                if (n > 0) {
                    try {
                        // Appends the new read at the write position. written and consumed grow
                        // and are wound back together by whole ring lengths; the modulo maps them
                        // onto the ring.
                        writeRing(n);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This is added only after writeRing so the copy used the old end position.
                    written += n;
                    // The strict > leaves an exact 1920-byte remainder for the next pass. Example:
                    // 16384 fresh bytes yield 8 frames (15360 bytes) and carry 1024 over.
                    while ((written - consumed) > 1920) {
                        try {
                            // This overwrites the raw read in readBuffer, which is why writeRing
                            // must run before this loop.
                            System.arraycopy(ringBuffer, consumed % 983040, readBuffer, 0, 1920);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        consumed += 1920;
                        if (Logger.isDebug()) {
                            try {
                                processedPcmFile.write(readBuffer, 0, 1920);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        int[] outlen = {0};
                        try {
                            // Encodes one 1920-byte frame into orig_buffer and writes the encoded
                            // length to outlen[0]; the code treats ret 0 as success.
                            ret = encoder.FdkEncodeAudio(orig_buffer, outlen, readBuffer, 1920);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ret == 0) {
                            enc_size = outlen[0];
                            try {
                                // Placed after the 12 bytes that sendPacket fills with the header.
                                System.arraycopy(orig_buffer, 0, data, 12, outlen[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Empty encoder output sends nothing, so the sequence and timestamp
                            // advance only for real packets.
                            if (enc_size > 0) {
                                sendPacket(data, socket, address, enc_size);
                            }
                        } else {
                            Logger.e();
                        }
                    }
                }
            } else {
                if (hasRoot) {
                    if (audioReader != null) {
                        // Reads up to bufferSize (2048) bytes. This path has no exception guard
                        // around encoding and no debug dump.
                        n = audioReader.read(readBuffer, bufferSize);
                    }
                    if (n > 0) {
                        try {
                            writeRing(n);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        written += n;
                        while ((written - consumed) > 1920) {
                            try {
                                System.arraycopy(ringBuffer, consumed % 983040, readBuffer, 0, 1920);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            consumed += 1920;
                            int[] outlen = {0};
                            ret = encoder.FdkEncodeAudio(orig_buffer, outlen, readBuffer, 1920);
                            if (ret == 0) {
                                enc_size = outlen[0];
                                System.arraycopy(orig_buffer, 0, data, 12, outlen[0]);
                                if (enc_size > 0) {
                                    sendPacket(data, socket, address, enc_size);
                                }
                            } else {
                                Logger.e();
                            }
                        }
                    }
                } else {
                    if (SystemUtil.isReady) {
                        orig_buffer = new byte[2048];
                        data = new byte[bufferSize];
                        if (audioRecord != null) {
                            // Reads up to bufferSize (1920) bytes per call from the microphone.
                            n = audioRecord.read(readBuffer, 0, bufferSize);
                        }
                        if (n > 0) {
                            try {
                                writeRing(n);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            written += n;
                            while ((written - consumed) > 1920) {
                                try {
                                    System.arraycopy(ringBuffer, consumed % 983040, readBuffer, 0, 1920);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                consumed += 1920;
                                if (Logger.isDebug()) {
                                    try {
                                        processedPcmFile.write(readBuffer, 0, 1920);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                int[] outlen = {0};
                                try {
                                    ret = encoder.FdkEncodeAudio(orig_buffer, outlen, readBuffer, 1920);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (ret == 0) {
                                    enc_size = outlen[0];
                                    try {
                                        System.arraycopy(orig_buffer, 0, data, 12, outlen[0]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (enc_size > 0) {
                                        sendPacket(data, socket, address, enc_size);
                                    }
                                } else {
                                    Logger.e();
                                }
                            }
                        }
                    }
                }
            }
            // A full 2048-byte root read loops again at once. Any other count, including 0 from an
            // idle or not-ready source, waits 10 ms.
            if (n != 2048) {
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Teardown follows the same branch that opened the source.
        if (useAudioRecord) {
            try {
                if (audioRecord != null) {
                    audioRecord.stop();
                }
            } catch (Exception e) {
            }

            try {
                if (audioRecord != null) {
                    audioRecord.release();
                }
            } catch (Exception e) {

            }
        } else {
            if (hasRoot) {
                if (audioReader != null) {
                    audioReader.release();
                }
            } else {
                if (SystemUtil.isReady) {
                    try {
                        if (audioRecord != null) {
                            audioRecord.stop();
                        }
                    } catch (Exception e) {

                    }

                    try {
                        if (audioRecord != null) {
                            audioRecord.release();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        // The encoder is closed and cleared only after the source has been released.
        if (encoder != null) {
            encoder.CloseFdkEncoder();
            encoder = null;
        }

        // The dump files are closed only in debug mode, matching when run() opened them.
        if (Logger.isDebug()) {
            try {
                pcmFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                processedPcmFile.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d();
    }


}
