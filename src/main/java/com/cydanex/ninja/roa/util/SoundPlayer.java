/*
 * Static audio front: loadSound and loadMusic open assets under the asset folder and store
 * SoundPool samples and looping MediaPlayers by caller-chosen id. Playback checks the mute options
 * from PreferenceStore each time. pauseAll, resumeAll and releaseAll follow the activity's life,
 * and musicStarted remembers whether the run music should come back after a pause or an unmute.
 */
package com.cydanex.ninja.roa.util;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.cydanex.ninja.common.activity.RGame;

/**
 * Sounds (SoundPool) and music (MediaPlayer) read from the asset folder, played by the ids they
 * were loaded under. An id that was never loaded plays nothing.
 * <p>
 * Options 0 (sound) and 1 (music) are mute switches kept in the preference store: a value above 0
 * mutes, 0 or below leaves the sound on. enableOption turns the switch on.
 */
public class SoundPlayer {
    private static final int OPTION_SOUND = 0;
    private static final int OPTION_MUSIC = 1;
    /**
     * Indexed by OPTION_SOUND and OPTION_MUSIC; an option index other than 0 or 1 falls outside
     * the array.
     */
    private static final String[] OPTION_KEYS = { "sound_option", "music_option" };
    /** The music played while running. */
    private static final int RUN_MUSIC = 0;

    private static String assetFolder = "";
    private static SoundPool soundPool;
    private static final SparseIntArray sounds = new SparseIntArray();
    private static final SparseArray<MediaPlayer> musics = new SparseArray<MediaPlayer>();
    /**
     * Set once the run music has been asked for, so resumeAll and unmuting know to restart it;
     * only releaseAll clears it.
     */
    private static boolean musicStarted;

    public static void setAssetFolder(String folder) {
        assetFolder = folder;
    }

    public static void loadSound(int id, String file) {
        if (soundPool == null) {
            // The pool is made on the first load and plays up to 8 sounds at once on the music
            // stream.
            soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        }
        AssetFileDescriptor afd = null;
        try {
            afd = RGame.getGameContext().getAssets().openFd(assetFolder + file);
            // load returns a sample id, nonzero on success; a failed open leaves the id unmapped.
            sounds.put(id, soundPool.load(afd, 1));
        } catch (Exception e) {
            Logger.warn("SoundPlayer::loadSound() ", file, " ", e.getMessage());
        } finally {
            close(afd);
        }
    }

    public static void loadMusic(int id, String file) {
        AssetFileDescriptor afd = null;
        MediaPlayer player = new MediaPlayer();
        try {
            afd = RGame.getGameContext().getAssets().openFd(assetFolder + file);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setLooping(true);
            // prepare is synchronous, so the player can start as soon as loadMusic returns. On any
            // failure it is released and nothing is stored.
            player.prepare();
            musics.put(id, player);
        } catch (Exception e) {
            Logger.warn("SoundPlayer::loadMusic() ", file, " ", e.getMessage());
            player.release();
        } finally {
            close(afd);
        }
    }

    private static void close(AssetFileDescriptor afd) {
        try {
            if (afd != null) afd.close();
        } catch (Exception e) {
            Logger.warn("SoundPlayer::close() ", e.getMessage());
        }
    }

    public static void playSound(int id) {
        playSound(id, 1f);
    }

    public static void playSound(int id, float volume) {
        if (soundPool == null || !isSoundEnabled()) return;
        // 0 is the default for an id never loaded, so such ids play nothing. The sample plays at
        // priority 1, with no loop and at normal rate.
        int sample = sounds.get(id, 0);
        if (sample != 0) {
            soundPool.play(sample, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Starts the run music again if it is not playing (it may have been stopped by the system).
     */
    public static void restartRunSound() {
        // The flag is set even when the music is muted or not loaded, so it can start later once
        // allowed.
        musicStarted = true;
        MediaPlayer music = musics.get(RUN_MUSIC);
        if (music != null && isMusicEnabled() && !music.isPlaying()) {
            music.start();
        }
    }

    public static void pauseAll() {
        if (soundPool != null) soundPool.autoPause();
        // autoPause pauses every playing stream. musicStarted stays set, so resumeAll can bring
        // the music back.
        pauseMusic();
    }

    public static void resumeAll() {
        if (soundPool != null) soundPool.autoResume();
        if (musicStarted) restartRunSound();
    }

    public static void releaseAll() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        sounds.clear();
        for (int i = 0; i < musics.size(); i++) {
            // Every music player is released and every id forgotten, so sounds and music must be
            // loaded again before they play.
            musics.valueAt(i).release();
        }
        musics.clear();
        musicStarted = false;
    }

    public static void setOption(int option, int value) {
        // Saved with an immediate commit; PreferenceStore.create must have run first.
        PreferenceStore.getInstance().putInt(OPTION_KEYS[option], value, true);
        applyOption(option);
    }

    public static void enableOption(int option) {
        setOption(option, 1);
    }

    public static boolean isSoundEnabled() {
        return getOption(OPTION_SOUND) <= 0;
    }

    public static boolean isMusicEnabled() {
        return getOption(OPTION_MUSIC) <= 0;
    }

    private static int getOption(int option) {
        PreferenceStore store = PreferenceStore.getInstance();
        // Without a store the option reads 0, so sound and music count as on.
        return store == null ? 0 : store.getInt(OPTION_KEYS[option], 0);
    }

    /**
     * Muting takes effect on the next play for sounds, and at once for the music.
     */
    private static void applyOption(int option) {
        if (option == OPTION_MUSIC) {
            // Muting pauses every music player; unmuting restarts the run music only if it had
            // been started.
            if (!isMusicEnabled()) {
                pauseMusic();
            } else if (musicStarted) {
                restartRunSound();
            }
        }
    }

    private static void pauseMusic() {
        for (int i = 0; i < musics.size(); i++) {
            MediaPlayer music = musics.valueAt(i);
            if (music.isPlaying()) music.pause();
        }
    }
}
