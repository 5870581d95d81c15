package com.calbetra.flute.music.com.radomsoft.fluke.music.subha;

import com.calbetra.flute.music.SoundMeter;

/**
 * The sound meter under the name that MainActivity's mSensor has.
 */
public class SsoundMeter extends SoundMeter {
}
