/*
 * Listener for one attack animation on Hero. It reads the hero's comboRange and attackPower at hit
 * time. Frame events act only while the hero's attackStep is 0, and the first hit sets it to 1.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * The knife attack that Hero.attack starts. On the hit frame it strikes, once, every live enemy
 * ahead within the hero's combo range. At the end it unlocks the hero and resumes the animation
 * that attack saved, or runs when none was saved.
 */
class AttackAnimListener implements AnimationListener {
    private static final int HIT_FRAME = 2;

    final Hero player;
    private final int attackMode;

    AttackAnimListener(Hero player, int attackMode) {
        this.player = player;
        this.attackMode = attackMode;
    }

    @Override
    public void onAnimationStart(FrameAnimatedSprite sprite) {
    }

    @Override
    public void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex) {
        // Frames before HIT_FRAME are skipped, and attackStep set to 1 below makes the first
        // qualifying frame the only strike.
        if (player.attackStep != 0 || frameIndex < HIT_FRAME) {
            return;
        }
        player.attackStep = 1;
        SoundPlayer.playSound(3);
        // Counting down, because a kill may take the enemy out of the live list.
        for (int i = EnemyPool.getInstance().getLiveEnemies().size - 1; i >= 0; i--) {
            Archer enemy = EnemyPool.getInstance().getLiveEnemies().get(i);
            float dx = enemy.getX() - player.getX();
            float dy = Math.abs(enemy.getY() - player.getY());
            // Only enemies strictly ahead count. With comboRange 100, an enemy 50 ahead and 30
            // below is hit, while one 50 behind or exactly 100 ahead is not.
            if (enemy.isAlive() && dx > 0 && dx < player.comboRange && dy < player.comboRange) {
                enemy.takeHit(player.attackPower, attackMode);
            }
        }
    }

    @Override
    public void onAnimationEnd(FrameAnimatedSprite sprite) {
        // The lock is released before the saved animation or the run resumes. Clearing pendingAnim
        // and pendingAction afterwards means the next attack falls back to resetToRun unless it
        // saves its own.
        player.actionLocked = false;
        if (player.pendingAnim != null) {
            player.playAnimation(player.pendingAnim, player.pendingLoop, player.pendingAction);
            player.setAnimationSpeed(player.pendingDuration);
            player.pendingAnim = null;
            player.pendingAction = null;
        } else {
            player.resetToRun();
        }
    }
}
