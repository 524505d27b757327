/*
 * Builds three Text lines once, with the an24.fnt font, and reuses them. updateQuests rewrites
 * their strings and tints from a QuestManager's quest array and recomputes donePercent. Callers
 * position and attach the lines themselves through getQuestText.
 */
package com.cydanex.ninja.roa.hud;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.common.quest.QuestManager;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Three reusable text lines, 80 characters each, listing the first three quests and the percentage
 * of them that are done.
 */
public class QuestBoard {
    private int donePercent;
    private Text[] questTexts;

    public QuestBoard() {
        VertexBufferObjectManager vbo = RGame.vbo;
        IFont font = FontCache.getFont("an24.fnt");
        // Three lines; the percentage below is divided by this length.
        this.questTexts = new Text[3];

        for (int i = 0; i < questTexts.length; i++) {
            // Empty at creation with room for 80 characters, so later setText calls up to that
            // length need no new Text.
            this.questTexts[i] = new Text(0.0F, 0.0F, font, "", 80, vbo);
        }
    }

    public Text getQuestText(int index) {
        return questTexts[index];
    }

    public int getDonePercent() {
        return donePercent;
    }

    public void updateQuests(QuestManager manager) {
        // A finished manager blanks the lines and leaves donePercent at its last value.
        if (manager.isFinished()) {
            for (int i = 0; i < questTexts.length; i++) {
                questTexts[i].setText("");
            }
        } else {
            Array<BaseQuest> quests = manager.getQuests().getQuests();
            // Reset so that only the quests counted in this call make up the percentage.
            donePercent = 0;

            for (int i = 0; i < questTexts.length; i++) {
                // The array must hold at least three entries. A null entry keeps its line's
                // previous text and tint.
                BaseQuest quest = quests.get(i);
                if (quest != null) {
                    // Lines are numbered from 1: index 0 reads "1. " followed by the quest's
                    // description.
                    questTexts[i].setText("" + (i + 1) + ". " + quest.describe());

                    if (quest.isDone()) {
                        donePercent += 1;
                        EntityTints.applyTint(questTexts[i], 10163734);
                    } else {
                        // Tint 0 is applied to a quest that is not done, so a reused line that
                        // showed a done quest loses the done tint.
                        EntityTints.applyTint(questTexts[i], 0);
                    }
                }
            }

            // Done quests as an integer percentage of three lines: 2 done gives 66.
            donePercent = (donePercent * 100 / questTexts.length);
        }
    }
}
