package com.cydanex.ninja.roa.controls;

/**
 * Playback operations for one media item; setDelay takes seconds.
 */
public interface MediaControl {

    void start();

    void setDelay(float seconds);

    void setLooping(boolean looping);

    void stop();

    void setVolume(float volume);

    void setMuted(boolean muted);

    void pause();

    void seekTo(float v);

    void release();

}
