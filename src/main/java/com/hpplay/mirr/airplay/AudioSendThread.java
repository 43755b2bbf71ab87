/*
 * Sends packets on a second thread for an AudioCaptureThread, working directly on the owner's
 * fields. run() first resolves the owner's host and opens a UDP socket into the owner's address
 * and socket fields. If that fails, it stops and releases whichever capture source the owner's
 * flags select and exits. Otherwise it keeps calling the owner's sendPacket until the owner's
 * stopped flag is set, sending nothing on rooted devices.
 */
package com.hpplay.mirr.airplay;

import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

import java.net.DatagramSocket;
import java.net.InetAddress;

final class AudioSendThread extends Thread {
    final AudioCaptureThread owner;

    AudioSendThread(AudioCaptureThread owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        AudioCaptureThread thread = this.owner;
        Logger.d();

        try{
            thread.address = InetAddress.getByName(this.owner.host);
            thread.socket = new DatagramSocket();
        }
        catch (Exception e){
            e.printStackTrace();

            // Cleanup picks the source in the same flag order as the owner's run(): useAudioRecord
            // first, then hasRoot, then the microphone only when SystemUtil.isReady.
            if (this.owner.useAudioRecord) {
                try {
                    this.owner.audioRecord.stop();
                } catch (Exception ignored) {
                }
                try {
                    this.owner.audioRecord.release();
                } catch (Exception e2) {
                }
                return;
            } else if (this.owner.hasRoot) {
                this.owner.audioReader.release();
                return;
            }
            else{
                if (SystemUtil.isReady) {
                    try {
                        this.owner.audioRecord.stop();
                    } catch (Exception ignored) {
                    }
                    try {
                        this.owner.audioRecord.release();
                    } catch (Exception e2) {
                    }
                    return;
                }
                else{
                    return;
                }
            }

        }
        // Each packet takes its payload length from owner.bufferInfo.size and its bytes from this
        // buffer after the 12 header bytes.
        byte[] data = new byte[this.owner.bufferSize];
        while (!this.owner.stopped) {
            // The loop does not sleep; sendPacket's lock on the owner orders these sends with the
            // capture thread's.
            if (!this.owner.hasRoot) {
                this.owner.sendPacket(data, this.owner.socket, this.owner.address, this.owner.bufferInfo.size);
            }
        }
    }

}
