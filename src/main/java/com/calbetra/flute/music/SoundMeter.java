/*
 * Wraps one MediaRecorder on the microphone, used either as a meter that writes to /dev/null or as
 * a recorder into the working file. Both uses go through begin. stop releases the recorder and
 * clears the field, and getAmplitude reads 0 whenever the field is null.
 */
package com.calbetra.flute.music;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

/**
 * Reads the microphone level, and records the microphone into the working file that Play opens
 * and Save copies. At most one recorder runs at a time.
 */
public class SoundMeter {

    private MediaRecorder mRecorder = null;

    /**
     * Starts metering without keeping the sound; does nothing while a recorder already runs.
     */
    public void start() {
        if (mRecorder == null) {
            begin("/dev/null");
        }
    }

    /**
     * Records the microphone into external storage/snowman.wav, the activity's outputFile.
     */
    public void startrecording(Context context) {
        begin(Environment.getExternalStorageDirectory().getAbsolutePath() + "/snowman.wav");
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // Stopping a recorder that never got sound throws; it is released all the same.
            }
            mRecorder.release();
            // Clearing the field lets start() begin again and makes getAmplitude read 0.
            mRecorder = null;
        }
    }

    /**
     * The loudest level since the last call, scaled so that full scale (32767) reads about 12.1.
     */
    public double getAmplitude() {
        if (mRecorder != null)
            return (mRecorder.getMaxAmplitude() / 2700.0);
        else
            return 0;
    }

    private void begin(String outputFile) {
        // Stopping first means a switch from metering to recording, or back, never leaves two
        // recorders holding the microphone.
        stop();
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, then encoder and file, then prepare
        // before start. Out of order it throws IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(outputFile);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // No microphone to be had: the meter reads 0 until the next start.
            mRecorder.release();
            mRecorder = null;
        }
    }
}
