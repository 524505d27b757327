/*
 * Tracks a run of daily plays in PreferenceStore under two keys: a play count and the time of the
 * last counted play. checkDailyPlay reads both values and measures the gap to the current clock.
 * It then sets the shared static dailyState and todayPlayCount and writes the count and time back.
 * getState and getPlayCount only report what the latest check left, and isPlayableToday runs a
 * check itself, so calling it also records the play.
 */
package com.cydanex.ninja.common.dailycheck;

import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.PreferenceStore;

import java.util.Date;

public class DailyPlayCheck {
    private static final String TAG = "DailyPlayCheck";

    public static final int STATE_INVALID = -1;
    public static final int STATE_SAME_DAY = 0;
    public static final int STATE_NEW_DAY = 1;
    public static final int STATE_DAYS_MISSED = 2;

    private static int todayPlayCount;
    private static int dailyState;

    public static boolean checkDailyPlay() {
        todayPlayCount = 0;

        int playCount = getStoredPlayCount();
        long lastPlayTime = getLastPlayTime();
        long now = System.currentTimeMillis();

        // A clock earlier than the stored time marks the state invalid and stores -1 as the count,
        // leaving the stored time as it was.
        if (now - lastPlayTime < 0) {
            todayPlayCount = -1;
            dailyState = STATE_INVALID;
            PreferenceStore.getInstance().putInt("DailyPlayCheck_PLAY", todayPlayCount, true);
            return false;
        }

        int dayGap = daysBetween(lastPlayTime, now);

        if (dayGap < 0) {
            Logger.warn("DailyPlayCheck::hasDailyPlay() Daily reward has been hacked");
            todayPlayCount = -1;
            dailyState = STATE_INVALID;
            PreferenceStore.getInstance().putInt("DailyPlayCheck_PLAY", todayPlayCount, true);
            return false;
        }

        // A gap under 24 hours may still cross midnight, so the local calendar fields are
        // compared. A last play at 23:00 on the 5th and a check at 01:00 on the 6th give dayGap 0,
        // but 6 > 5 makes it a new day.
        if (dayGap == 0) {
            Date lastDate = new Date(lastPlayTime);
            Date currentDate = new Date(now);

            int lastYear = lastDate.getYear();
            int currentYear = currentDate.getYear();
            int lastMonth = lastDate.getMonth();
            int currentMonth = currentDate.getMonth();
            int lastDay = lastDate.getDate();
            int currentDay = currentDate.getDate();

            if (currentYear > lastYear || currentMonth > lastMonth || currentDay > lastDay) {
                DailyPlayCheck.dailyState = STATE_NEW_DAY;
            } else {
                // On the same day the count is kept, with a negative one raised to 0, and the old
                // time is written back, so the next day is still measured from the last counted
                // play.
                if (playCount < 0) {
                    playCount = 0;
                }
                savePlay(playCount, lastPlayTime);
                dailyState = STATE_SAME_DAY;
                return false;
            }
        } else {
            // Two or more whole days apart restarts the run, because playCount -1 makes
            // todayPlayCount 0 below. With a stored count of 4, a gap of 1 gives 5 and a gap of 3
            // gives 0.
            if (dayGap >= 2) {
                DailyPlayCheck.dailyState = STATE_DAYS_MISSED;
                playCount = -1;
            } else {
                DailyPlayCheck.dailyState = STATE_NEW_DAY;
            }
        }

        todayPlayCount = playCount + 1;
        savePlay(todayPlayCount, now);

        return true;
    }

    public static long getLastPlayTime() {
        // With no stored time the default is the current clock, so a first check sees a gap near
        // zero and lands in the same-day branch with count 0.
        return PreferenceStore.getInstance().getLong("DailyPlayCheck_TIME", System.currentTimeMillis());
    }

    private static int getStoredPlayCount() {
        return PreferenceStore.getInstance().getInt("DailyPlayCheck_PLAY", -1);
    }

    public static int getPlayCount() {
        return todayPlayCount;
    }

    public static boolean isPlayableToday() {
        checkDailyPlay();
        // A return after two or more days counts a play too.
        return dailyState == STATE_NEW_DAY || dailyState == STATE_DAYS_MISSED;
    }

    public static int getState() {
        return dailyState;
    }

    /**
     * Only the count is reset; the stored time stays, so a later same-day check turns the -1 into
     * 0.
     */
    public static void resetPlay() {
        todayPlayCount = -1; // 리셋
        PreferenceStore.getInstance().putInt("DailyPlayCheck_PLAY", todayPlayCount, true);
    }

    /**
     * Both keys are written with the false flag and followed by a single PreferenceStore.commit().
     */
    private static void savePlay(int playCount, long time) {
        PreferenceStore.getInstance().putInt("DailyPlayCheck_PLAY", playCount, false);
        saveTime(time);
        PreferenceStore.commit();
    }

    /**
     * 날짜 차이 계산
     */
    private static int daysBetween(long from, long to) {
        // Integer division truncates to whole 24-hour spans: 47 hours gives 1, 48 gives 2.
        return (int) ((to - from) / (1000 * 60 * 60 * 24));
    }

    private static void saveTime(long time) {
        PreferenceStore.getInstance().putLong("DailyPlayCheck_TIME", time, false);
    }
}
