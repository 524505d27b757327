// Stand-in for AndEngine GLES2, written for this game: an update handler that calls back after a time.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Calls its callback once the timer's seconds have passed. A one-shot timer then stays inert until
 * {@link #reset()} (which the callback itself may call to re-arm it); an auto-reset timer fires every
 * period, several times in one update if that update is long enough.
 */
public class TimerHandler implements IUpdateHandler {

    private float mTimerSeconds;
    private float mTimerSecondsElapsed;
    private boolean mTimerCallbackTriggered;
    private boolean mAutoReset;
    protected final ITimerCallback mTimerCallback;

    public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
        this(pTimerSeconds, false, pTimerCallback);
    }

    public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
        this.mTimerSeconds = pTimerSeconds;
        this.mAutoReset = pAutoReset;
        this.mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (this.mAutoReset) {
            this.mTimerSecondsElapsed += pSecondsElapsed;
            while (this.mAutoReset && this.mTimerSecondsElapsed >= this.mTimerSeconds) {
                this.mTimerSecondsElapsed -= this.mTimerSeconds;
                this.mTimerCallback.onTimePassed(this);
                // In this stub, a period of zero or less fires the callback once per update and
                // then stops; AndEngine's TimerHandler has no such stop and keeps looping.
                if (this.mTimerSeconds <= 0) {
                    this.mTimerSecondsElapsed = 0;
                    break;
                }
            }
        } else if (!this.mTimerCallbackTriggered) {
            this.mTimerSecondsElapsed += pSecondsElapsed;
            if (this.mTimerSecondsElapsed >= this.mTimerSeconds) {
                // Set before the callback, so that a reset() inside it re-arms the timer.
                this.mTimerCallbackTriggered = true;
                this.mTimerCallback.onTimePassed(this);
            }
        }
    }

    @Override
    public void reset() {
        this.mTimerCallbackTriggered = false;
        this.mTimerSecondsElapsed = 0;
    }
}
