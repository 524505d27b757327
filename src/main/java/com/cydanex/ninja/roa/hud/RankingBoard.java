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
public class RankingBoard {
    private int rankingCount;
    private Text[] rankingTexts;

    public RankingBoard() {
        VertexBufferObjectManager vbo = RGame.vbo;
        IFont font = FontCache.getFont("an24.fnt");
        this.rankingTexts = new Text[3];

        for (int i = 0; i < rankingTexts.length; i++) {
            this.rankingTexts[i] = new Text(0.0F, 0.0F, font, "", 80, vbo);
        }
    }

    public Text getRankingText(int val) {
        return rankingTexts[val];
    }

    public int getRankingCount() {
        return rankingCount;
    }

    public void updateRanking(QuestManager manager) {
        // A finished manager blanks the lines and leaves rankingCount at its last value.
        if (manager.isFinished()) {
            for (int i = 0; i < rankingTexts.length; i++) {
                rankingTexts[i].setText("");
            }
        } else {
            Array<BaseQuest> localArray = manager.getQuests().getQuests();
            rankingCount = 0;

            for (int i = 0; i < rankingTexts.length; i++) {
                // The array must hold at least three entries. A null entry keeps its line's
                // previous text and tint.
                BaseQuest quest = localArray.get(i);
                if (quest != null) {
                    rankingTexts[i].setText("" + (i + 1) + ". " + quest.describe());

                    if (quest.isDone()) {
                        rankingCount += 1;
                        EntityTints.applyTint(rankingTexts[i], 10163734);
                    } else {
                        EntityTints.applyTint(rankingTexts[i], 0);
                    }
                }
            }

            // Done quests as an integer percentage of three lines: 2 done gives 66.
            rankingCount = (rankingCount * 100 / rankingTexts.length);
        }
    }
}
