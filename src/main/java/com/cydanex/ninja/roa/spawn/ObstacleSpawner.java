package com.cydanex.ninja.roa.spawn;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.effects.BridgeEffects;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.effects.HousePool;
import com.cydanex.ninja.roa.effects.LeaderboardPopups;
import com.cydanex.ninja.roa.effects.StonePool;
import com.cydanex.ninja.roa.powerup.EnemySpec;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.stage.Decor;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.stage.Obstacle;
import com.cydanex.ninja.roa.stage.Bridge;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Update handler that spawns ground enemies, obstacles with enemies, bridges and decor. Spawn
 * timers count distance travelled, not time, and only run in state 3, which reset() sets. The
 * slowdown and boost windows count seconds of delta.
 */
public class ObstacleSpawner implements IUpdateHandler {

    public static final int TYPE_SMALL = 0;
    public static final int TYPE_MEDIUM = 1;
    public static final int TYPE_LARGE = 2;
    public static final int TYPE_FLYING = 3;
    public static final int TYPE_HIGH = 4;
    public static final int TYPE_BONUS = 5;
    /**
     * Shares the value 5 with TYPE_BONUS, so a comparison against either constant matches both.
     */
    public static final int TYPE_SPECIAL = 5;

    public static final int STATE_NONE = 0;

    public static final int STATE_PAUSED = 1;
    public static final int STATE_READY = 2;

    public static final float[] MIN_DELAYS = { 1.5f, 1.5f, 1.5f,
            1.5f, 1.5f, 1.5f, 2f, 2.5f};

    /**
     * Type delays start here on reset() and drop toward MIN_DELAYS each wave. Type 0 drops by
     * (2.6 - 1.5) / 75 ≈ 0.0147 per wave, so it needs about 75 waves to reach its floor.
     */
    public static final float[] START_DELAYS = { 2.6f, 2.6f, 2.6f,
            2.6f, 2.6f, 2.6f, 6f, 7.5f};

    /**
     * Index 0 bounds the delay of ordinary special-queue events and index 1 the delay of
     * TYPE_SPECIAL events. Both use the distance units of the onUpdate timers.
     */
    public static final float[] SPAWN_DELAY_MAX = {6f, 6f};
    public static final float[] SPAWN_DELAY_MIN = {2.5f, 2.5f};

    // A queued spawn: what to spawn and how far to travel before spawning it
    public class SpawnEvent {
        public int type;
        /**
         * posX and posY are never assigned, so ground events reach archerAt with x = 0 and always
         * take its off-screen branch.
         */
        public float posX;
        public float posY;
        public float delay;


        public SpawnEvent( int type,float delay) {
            this.type = type;
            this.delay = delay;
        }
    }

    private int poweredChance;

    private GameData gameState;

    private boolean slowdownActive;
    private float slowdownDuration;
    private float slowdownElapsed;

    private boolean boostActive;
    private float boostDuration;
    private float boostElapsed;

    private boolean lastPowered;

    private boolean groundBlocked;
    private float waveTimer;
    private float specialTimer;


    /**
     * Base delay per enemy type. Queued events use this value ±20%, so a lower value means denser
     * spawns.
     */
    private float[] typeDelays = {0f, 0f, 0f, 0f,0f,0f};

    /**
     * Delay drawn in advance for the next special-queue event: [0] for ordinary events, [1] for
     * TYPE_SPECIAL. refillSpecialQueue uses it and then redraws it.
     */
    private float[] specialDelays = {0f, 0f};

    /**
     * Cumulative thresholds read by pickType. They must not decrease and must reach 100.
     */
    private float[] typeWeights = {100f, 100f, 100f, 100f,100f,100f};

    private int spawnChance = 0;
    private int secondSpawnChance = 0;
    private int flyerChance = 0;

    private Array<SpawnEvent> groundQueue = new Array<SpawnEvent>();
    private Array<SpawnEvent> airQueue = new Array<SpawnEvent>();
    private Array<SpawnEvent> specialQueue = new Array<SpawnEvent>();

    private float groundTimer = 0;
    private int state = 0;
    private int wave = 0;
    private float decorTimer = 0;
    private float decorInterval = 1;


    public void setState(int state){
        this.state = state;

    }
    /**
     * A duration of zero or less cancels a running slowdown. While it runs, ground events are held
     * back and obstacles and bridges get no enemies. The distance timers keep advancing, so a held
     * ground event can fire on the first frame after the slowdown ends.
     */
    public void startSlowdown(float duration) {

        if(duration > 0){
            this.slowdownDuration = duration;
            this.slowdownActive = true;
            this.slowdownElapsed = 0f;
        } else {
            this.slowdownActive = false;
            this.slowdownDuration = 0;
            this.slowdownElapsed = 0f;
        }
    }

    /**
     * A duration of zero or less cancels a running boost. While it runs, enemy and pair chances
     * rise and ground delays are fixed at 1.1.
     */
    public void startBoost(float duration) {

        if(duration > 0){
            this.boostActive = true;
            this.boostDuration = duration;
            this.boostElapsed = 0f;
        } else {
            this.boostActive = false;
            this.boostDuration = 0;
            this.boostElapsed = 0f;
        }

    }

    @Override
    public void onUpdate(float delta) {
        switch (state){
            case 3:
                // Example: speed 500 at scale 1 gives one distance unit per second of delta.
                float elapsedMetres = GameData.getInstance().getSpeed() *delta* ScaleHolder.getScale() /500F;
                waveTimer +=elapsedMetres;
                decorTimer +=elapsedMetres;
                groundTimer +=elapsedMetres;
                specialTimer +=elapsedMetres;

                // On the frame a wave advances, nothing spawns and the slowdown and boost clocks
                // stand still. Only decor is handled.
                if (waveTimer >= 4f) {
                    advanceWave();
                    waveTimer =0;
                }else  {
                    if (slowdownActive) {
                        slowdownElapsed +=delta;
                        if (slowdownElapsed > slowdownDuration) {
                            slowdownActive = false;
                            slowdownElapsed = 0f;
                            slowdownDuration = 0;
                        }
                    }else {
                        SpawnEvent current = peekGroundEvent();
                        // The event is used up and the timer reset even when archerAt drops the
                        // enemy for overlapping a bridge. The timer is set to zero instead of being
                        // reduced by the delay, so any overshoot is lost.
                        if (current != null && groundTimer >= current.delay) {
                            archerAt(current.type, current.posX, current.posY);
                            // Must come after firing, because the refill reads the delay of the
                            // event just fired.
                            advanceGroundQueue();
                            groundTimer = 0f;
                        }
                    }

                    if (boostActive) {
                        boostElapsed +=delta;
                        if (boostElapsed > boostDuration) {
                            boostActive = false;
                            boostElapsed = 0f;
                            boostDuration = 0;

                        }
                    }
                    // The special queue holds at most one event, timed by specialTimer.
                    SpawnEvent current = peekSpecialEvent();
                    if (current != null && specialTimer >= current.delay) {
                        if(current.type==ObstacleSpawner.TYPE_SPECIAL) {
                            spawnBridge();
                        }else{
                            spawnObstacle(current.type);
                        }
                        // Must run after the spawn: it removes the event just fired and picks the
                        // next one from that event's type.
                        refillSpecialQueue();
                        specialTimer = 0f;
                    }

                }
                if (decorTimer >= decorInterval){
                    Decor decor = StonePool.getInstance().obtain();
                    decor.setX(RGame.CAMERA_WIDTH);
                    decor.setVelocityX(-GameData.getInstance().getSpeed()/4);
                    // The next decor comes after 7.5 to 10 units. Decor moves at a quarter of game
                    // speed.
                    decorInterval = 7.5f + MathUtils.random(0,2.5f);
                    decorTimer =0;
                }
                break;

            // Paused and every other state leave all timers untouched.
            case STATE_PAUSED:

                break;

        }
    }

    @Override
    public void reset() {

        // For the first 4 seconds of a run there are no ground enemies and no enemies on obstacles
        // or bridges.
        startSlowdown(4f);
        typeWeights[0] = 100;
        typeWeights[1] = 100;
        typeWeights[2] = 100;
        typeWeights[3] = 100;
        typeWeights[4] = 100;
        typeWeights[5] = 100;

        // Must be set before advanceWave, which calls gameState.changeSpeed.
        this.gameState = GameData.getInstance();
        this.groundQueue.clear();
        this.airQueue.clear();
        this.state = 3;
        this.wave = 0;
        this.specialTimer = 0;
        // Must be set before advanceWave lowers these values and before the queues read them.
        for (int i = 0; i < 6; i++) {
            this.typeDelays[i] = START_DELAYS[i];
        }

        // Drawn before refillSpecialQueue, which reads specialDelays[0].
        for (int i = 0; i < 2; i++) {
            this.specialDelays[i] = MathUtils.random(SPAWN_DELAY_MIN[i], SPAWN_DELAY_MAX[i]);
        }
        specialQueue.clear();

        spawnChance = 0;
        secondSpawnChance = 0;
        flyerChance = 0;
        poweredChance = 0;
        // Leaves wave at 1, spawnChance at 40 and the other chances at 0.
        advanceWave();
        queueGroundEvent(pickType());
        queueAirEvent(pickType());

        // The queue was just cleared, so this takes the empty branch and queues a type 0 to 3
        // event.
        refillSpecialQueue();

        lastPowered = false;
        boostActive = false;
        boostElapsed = 0f;
        boostDuration = 0;

    }



    public void advanceWave() {
        wave++;
        for (int i = 0; i < 6; i++) {
            if (this.typeDelays[i] > MIN_DELAYS[i]) {
                // The > check stops the decrements once a type is at or below its floor.
                float diff = (START_DELAYS[i] - MIN_DELAYS[i]) / 75f;
                this.typeDelays[i] -= diff;
            }
        }
        // Integer division: wave 10 gives 45, and the cap of 90 is reached at wave 100.
        spawnChance = wave / 2 + 40;
        if (spawnChance > 90) spawnChance = 90;
        // Starts at 18 on wave 11 and is capped at 45 from wave 90. Where it is read, the value is
        // capped again at 40.
        if (wave > 10) secondSpawnChance =wave / 3 + 15;
        // Starts at 6% on wave 6 and reaches the cap of 20 at wave 90.
        if (wave > 5) poweredChance =wave / 6 +5;
        if (secondSpawnChance > 45) secondSpawnChance = 45;
        if (poweredChance > 20) poweredChance = 20;
        // Starts at 20 on wave 31 and is capped at 30 from wave 60.
        if (wave > 30) flyerChance =wave / 3 + 10;

        if (flyerChance > 30) flyerChance = 30;

        gameState.changeSpeed(wave);

        // Each table is cumulative. Entries after the first 100 keep older values but are never
        // reached. Example: below wave 5, type 0 gets 70% and type 1 gets 30%.
        if (wave < 5) {
            typeWeights[0] = 70f;
            typeWeights[1] = 100f;
        } else if (wave < 10) {
            typeWeights[0] = 60f;
            typeWeights[1] = 100f;
        } else if (wave < 15) {
            typeWeights[0] = 50f;
            typeWeights[1] = 90f;
            typeWeights[2] = 100f;
        } else if (wave < 20) {
            typeWeights[0] = 50f;
            typeWeights[1] = 85f;
            typeWeights[2] = 100f;
        } else if (wave < 25) {
            typeWeights[0] = 40f;
            typeWeights[1] = 75f;
            typeWeights[2] = 85f;
            typeWeights[3] = 100f;
        } else if (wave < 30) {
            typeWeights[0] = 35f;
            typeWeights[1] = 70f;
            typeWeights[2] = 80f;
            typeWeights[3] = 100f;
        } else if (wave < 35) {
            typeWeights[0] = 30f;
            typeWeights[1] = 60f;
            typeWeights[2] = 69f;
            typeWeights[3] = 95f;
            typeWeights[4] = 100f;
        } else if (wave < 40) {
            typeWeights[0] = 32f;
            typeWeights[1] = 59f;
            typeWeights[2] = 68f;
            typeWeights[3] = 95f;
            typeWeights[4] = 100f;
        } else if (wave < 45) {
            typeWeights[0] = 27f;
            typeWeights[1] = 54f;
            typeWeights[2] = 62f;
            typeWeights[3] = 89f;
            typeWeights[4] = 95f;
            typeWeights[5] = 100f;
        }else if (wave < 50) {
            typeWeights[0] = 27f;
            typeWeights[1] = 54f;
            typeWeights[2] = 62f;
            typeWeights[3] = 84f;
            typeWeights[4] = 90f;
            typeWeights[5] = 100f;
        } else if (wave < 55) {
            typeWeights[0] = 26f;
            typeWeights[1] = 48f;
            typeWeights[2] = 55f;
            typeWeights[3] = 77f;
            typeWeights[4] = 84f;
            typeWeights[5] = 100f;
        } else {
            typeWeights[0] = 22f;
            typeWeights[1] = 44f;
            typeWeights[2] = 51f;
            typeWeights[3] = 72f;
            typeWeights[4] = 79f;
            typeWeights[5] = 100f;
        }

    }



    public void spawnObstacle(int type) {

        // Skipped entirely while leaderboard popups show, unless the type is TYPE_HIGH.
        if(type == TYPE_HIGH || LeaderboardPopups.getInstance()==null || !LeaderboardPopups.getInstance().hasPopups()) {
            float speed = GameData.getInstance().getSpeed();
            Obstacle obstacle = HousePool.getInstance().obtain(type);

            obstacle.setPosition(RGame.CAMERA_WIDTH, Hero.groundY - 5f / ScaleHolder.getScale() - obstacle.getHeightScaled());

            obstacle.setVelocityX(-speed);

            // Under slowdown the obstacle still spawns, but without enemies.
            if (!slowdownActive) {
                int randomSpawnChance = MathUtils.random(0, 99);
                int chance = spawnChance;
                // Example: wave 1 goes from 40% to 60% under boost. The cap stays at 90.
                if (boostActive) {
                    chance += 20;
                    if (chance > 90) {
                        chance = 90;
                    }
                }
                if (randomSpawnChance < chance) {

                    boolean spawnBehind = MathUtils.randomBoolean();
                    boolean spawnPair = false;
                    int positionChance = MathUtils.random(0, 99);
                    int pairChance = secondSpawnChance;
                    if (boostActive) {
                        pairChance += 25;
                    }
                    // Capped at 40 with or without boost. A boost alone gives a 25% pair chance,
                    // even before wave 11.
                    if (pairChance > 40) {
                        pairChance = 40;
                    }
                    if (positionChance < pairChance) {
                        spawnPair = true;
                    }

                    // Each enemy takes the head of airQueue, which refills itself when emptied.
                    // Only the type of an air event is read.
                    SpawnEvent event = peekAirEvent();
                    if (event != null) {
                        // A positive x keeps archerAt in its placed branch, which never returns
                        // null.
                        Archer enemy = archerAt(event.type, obstacle.getX(), obstacle.getLaneY());
                        advanceAirQueue();
                        enemy.setAction(Archer.STATE_RECOVER);
                        float centerX = obstacle.getX() + obstacle.getWidthScaled() * 0.5f;
                        float centerY = obstacle.getLaneY();
                        float posX;
                        if (spawnPair) {
                            if (spawnBehind) {
                                // The pair sits between half the detect range and a quarter of the
                                // top width from the centre. If half the detect range is larger,
                                // the bounds swap and the enemy lands nearer the centre.
                                posX = MathUtils.random(centerX - obstacle.getSpan() * 0.25f, centerX - enemy.getDetectRange() * 0.5f);
                            } else {
                                posX = MathUtils.random(enemy.getDetectRange() * 0.5f + centerX, centerX + obstacle.getSpan() * 0.25f);
                            }
                        } else {
                            // A single enemy sits within ±10% of the top width around the centre.
                            posX = MathUtils.random(centerX - obstacle.getSpan() * 0.1f, centerX + obstacle.getSpan() * 0.1f);
                        }

                        boolean onTop = false;

                        // Only grounded obstacles can put an enemy on top, and only half the time.
                        if (obstacle.isGrounded() && MathUtils.randomBoolean()) {
                            onTop = true;
                        }

                        enemy.setCritical(true);
                        enemy.setPosition(posX,onTop ? obstacle.getTopY() : centerY);
                        enemy.setVisible(true);
                        // The draw depth archerAt gave it, set again with the layer re-sorted.
                        enemy.setDepth((int) enemy.getAttackRange(), true);

                        if (spawnPair) {
                            event = peekAirEvent();
                            if (event != null) {
                                enemy = archerAt(event.type, obstacle.getX(), obstacle.getLaneY());
                                advanceAirQueue();
                                enemy.setAction(Archer.STATE_RECOVER);
                                centerX = obstacle.getX() + obstacle.getWidthScaled() * 0.5f;
                                centerY = obstacle.getLaneY();
                                // the second enemy goes to the opposite side of the first one
                                if (spawnBehind) {
                                    posX = MathUtils.random(enemy.getDetectRange() * 0.5f + centerX, centerX + obstacle.getSpan() * 0.25f);
                                } else {
                                    posX = MathUtils.random(centerX - obstacle.getSpan() * 0.25f, centerX - enemy.getDetectRange() * 0.5f);
                                }

                                onTop = obstacle.isGrounded() && MathUtils.randomBoolean();

                                enemy.setCritical(true);
                                enemy.setPosition(posX,onTop ? obstacle.getTopY() : centerY);
                                enemy.setVisible(true);
                                enemy.setDepth((int) enemy.getAttackRange(), true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Places a bridge off screen at the top right with at most one enemy in its middle. The
     * bridge spawns and moves even under slowdown.
     */
    public void spawnBridge() {
        int offsetKind = MathUtils.random(0,1);
        float speed = GameData.getInstance().getSpeed();
        Bridge bridge = BridgeEffects.getInstance().obtain(Bridge.TYPE_LOW);
        bridge.setPosition(RGame.CAMERA_WIDTH -Bridge.offsetX[offsetKind] + 58f/ScaleHolder.getScale()*1
                + Archer.ZONE_SIZES[0], RGame.CAMERA_HEIGHT - bridge.getHeight());


        if (!slowdownActive) {
            // This roll is separate from the powered roll in archerAt. The enemy is also powered
            // when this roll is below spawnChance, which is 40% on wave 1.
            int randomSpawnChance = MathUtils.random(0, 99);

            SpawnEvent event = peekAirEvent();
            if (event != null) {
                advanceAirQueue();
                Archer enemy = archerAt(event.type, bridge.getX(), bridge.getHeightAt(bridge.getWidth()/2));

                enemy.setCritical(true);
                float centerX = bridge.getX() + bridge.getWidthScaled() * 0.5f;
                enemy.setAction(Archer.STATE_RECOVER);
                enemy.setVisible(true);
                enemy.setPosition(centerX,bridge.getHeightAt(centerX));
                enemy.setDepth((int) enemy.getAttackRange(), true);

                if (randomSpawnChance < spawnChance) {
                    enemy.setPowered(true);
                }
            }
        }
        bridge.setVelocityX(-speed);

    }

    /**
     * Takes a pooled enemy, may power it, and places it. With x > 0 it goes to (x, y) and is never
     * null. Otherwise it starts off screen to the right, beyond its detect range plus 150 to 250 /
     * scale, on the ground. In that case null is returned if it would overlap an active bridge.
     */
    public Archer archerAt(int type,float x, float y) {
        float posX;
        float posY;
        Archer enemy = EnemyPool.getInstance().obtain(type);
        enemy.setVelocityX(- GameData.getInstance().getSpeed());

        // type comes from pickType (0 to 5) or from the special queue, so the arrays indexed by
        // type must cover those values.
        enemy.initFromSpawn(EnemySpec.BY_TYPE[type]);
        enemy.setAction(Archer.STATE_RECOVER);

        // a powered enemy is never followed directly by another one
        if (!lastPowered) {
            int randomPowerupChance = MathUtils.random(0, 99);
            // poweredChance is 0 before wave 6, so no enemy is powered here that early.
            if (poweredChance > randomPowerupChance) {
                enemy.setPowered(true);
                lastPowered =true;
            }
        } else {
            lastPowered = false;
        }

        if (x > 0) {
            posX = x;
            posY = y;
            enemy.setPosition(posX, posY);
            enemy.setDepth((int) enemy.getAttackRange(), true);
        } else {
            posX = RGame.CAMERA_WIDTH + enemy.getDetectRange();

            float offset = MathUtils.random(150, 250) / ScaleHolder.getScale();

            posX += offset;

            posY = Hero.groundY;
            // an enemy that would overlap an active bridge is released and not spawned
            for (Bridge bridge : BridgeEffects.getInstance().getActive()) {
                if (bridge.isInside(posX) || bridge.isInside(posX + Archer.ZONE_SIZES[type]) || bridge.isInside(posX - Archer.ZONE_SIZES[type])) {
                    EnemyPool.getInstance().free(enemy);
                    enemy = null;
                    break;
                }
            }

            if (enemy != null) {
                enemy.setAction(Archer.STATE_IDLE);
                enemy.setPosition(posX, posY);
                enemy.setDepth((int) enemy.getAttackRange(), true);
                enemy.setVisible(true);
            }

        }

        return enemy;
    }


    private SpawnEvent peekGroundEvent() {
        return groundQueue.size > 0 ? groundQueue.get(0) : null;
    }

    private SpawnEvent peekAirEvent() {
        return airQueue.size > 0 ? airQueue.get(0) : null;
    }

    private SpawnEvent peekSpecialEvent() {
        return specialQueue.size > 0 ? specialQueue.get(0) : null;
    }

    /**
     * Removes the head and queues exactly one successor, so the queue never holds more than one
     * event.
     */
    private void refillSpecialQueue() {
        if (!specialQueue.isEmpty()) {
            SpawnEvent event = specialQueue.removeIndex(0);
            if(specialQueue.isEmpty()) {
                int type;
                int randomized = MathUtils.random(0,9);
                float factor = 0;
                int specialChance =0;
                if(event!=null && event.type == ObstacleSpawner.TYPE_SPECIAL){
                    specialChance = 0;
                    // Example: speed 500 at scale 1 adds 0.4 to the next delay. A speed of zero
                    // makes the factor infinite, and the next event then never fires.
                    factor = (200/(GameData.getInstance().getSpeed()* ScaleHolder.getScale())) ;
                } else {
                    specialChance = 2;
                }
                // 20% chance of TYPE_SPECIAL, and never twice in a row because the threshold drops
                // to 0 after one.
                if(randomized<specialChance) {
                    type = ObstacleSpawner.TYPE_SPECIAL;

                    float specialDelay;
                    specialDelay = specialDelays[1] + factor;
                    specialDelays[1] = MathUtils.random(ObstacleSpawner.SPAWN_DELAY_MIN[1], ObstacleSpawner.SPAWN_DELAY_MAX[1]);
                    specialQueue.add(new ObstacleSpawner.SpawnEvent(type,specialDelay));

                } else {
                    if(event!=null) {
                        if (event.type == ObstacleSpawner.TYPE_HIGH) {
                            // After TYPE_HIGH (4) only types 0 to 3 can follow, so TYPE_HIGH never
                            // repeats.
                            type = MathUtils.random(0, 3);
                        } else {
                            type = MathUtils.random(0, 4);
                        }
                    }else {
                        type = MathUtils.random(0, 4);
                    }
                    float specialDelay;
                    specialDelay = factor + specialDelays[0];
                    specialDelays[0] = MathUtils.random(SPAWN_DELAY_MIN[0], SPAWN_DELAY_MAX[0]);
                    specialQueue.add(new ObstacleSpawner.SpawnEvent(type,specialDelay));
                }
            }
        } else {
            // specialDelays[0] is not redrawn here, so the next ordinary event reuses this delay.
            float specialDelay = specialDelays[0];
            specialQueue.add(new ObstacleSpawner.SpawnEvent(MathUtils.random(0, 3), specialDelay));
        }
    }

    private void advanceGroundQueue() {
        if (!groundQueue.isEmpty()) {
            SpawnEvent previousEvent = groundQueue.removeIndex(0);
            if (groundQueue.isEmpty()) {
                // Below wave 20 the queue always refills through queueEvent.
                if (wave < 20) {
                    queueEvent(pickType(), previousEvent.delay);
                    groundBlocked = false;
                }else if(!groundBlocked){
                    // Every branch falls through to the final chance < 9 test, so any roll below 9
                    // reaches queueRandomGround whatever the wave: 9 in 100.
                    int chance = MathUtils.random(0, 99);
                    if (wave < 30 && chance < 3) {
                        queueRandomGround();
                    } else if (wave < 40 && chance < 4) {
                        queueRandomGround();
                    } else if (wave < 50 && chance < 5) {
                        queueRandomGround();
                    } else if (wave < 60 && chance < 6) {
                        queueRandomGround();
                    } else if (wave < 70 && chance < 7) {
                        queueRandomGround();
                    } else if (wave < 80 && chance < 8) {
                        queueRandomGround();
                    } else if (chance < 9) {
                        queueRandomGround();
                    } else {
                        queueEvent(pickType(), previousEvent.delay);
                    }
                }

            }
        }
    }

    private void advanceAirQueue() {
        if (!airQueue.isEmpty()) {
            airQueue.removeIndex(0);
            if (airQueue.isEmpty()) {
                queueAirEvent(pickType());
            }
        }
    }


    /**
     * Under boost the event delay is fixed at 1.1; otherwise it is the type delay ±20%.
     */
    private void queueEvent(int type, float previousDelay) {
        int secondChance;
        float delay;
        if (boostActive) {
            delay = 1.1F;
            secondChance = secondSpawnChance + 25;
            if (secondChance > 40) secondChance = 40;
        } else {
            secondChance = secondSpawnChance;
            delay = MathUtils.random(-typeDelays[type] * 0.2f, typeDelays[type] * 0.2f) + typeDelays[type];
        }
        // A 0.5 delay never follows another 0.5, since the previous delay must exceed 1. Without
        // boost this cannot happen before wave 11.
        if (previousDelay > 1f && secondChance > MathUtils.random(0, 99)) {
            delay = 0.5f;
        }
        groundQueue.add(new SpawnEvent(type, delay));
    }

    private void queueGroundEvent(int type) {
        // Example: type 0 at 2.6 gives a delay between 2.08 and 3.12. There is no boost or
        // short-follow-up handling here.
        float delay = MathUtils.random(-typeDelays[type] * 0.2f, typeDelays[type] * 0.2f) + typeDelays[type];

        groundQueue.add(new SpawnEvent(type, delay));
    }

    private void queueAirEvent(int type) {
        float delay = MathUtils.random(-typeDelays[type] * 0.2f, typeDelays[type] * 0.2f) + typeDelays[type];

        airQueue.add(new SpawnEvent(type, delay));
    }

    // picks an enemy type using the cumulative weights in typeWeights
    private int pickType() {
        // Draws 0 to 99 inclusive and returns the first type whose threshold is higher than the
        // draw.
        int chance = MathUtils.random(99);
        for (int i = 0; i < 6; i++) {
            if (typeWeights[i] > chance) return i;
        }
        // Reached only if every weight is 99 or less. typeWeights[5] is always 100, so current
        // tables never get here. MathUtils.random(0) yields 0.
        return MathUtils.random(0);
    }

    private void queueRandomGround(){
        queueGroundEvent(pickType());
    }
}
