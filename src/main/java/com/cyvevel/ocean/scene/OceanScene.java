/*
 * Builds and runs an ocean backdrop of wave tiles, a buoy, fish, boats, clouds and gulls, each
 * tied to a numeric layer ID. The constructor first gives every layer in ALL_IDS a SpawnRule, then
 * creates one sprite per layer and stores it in the context's entity pool. That order matters
 * because registerInstance skips any layer that has no rule yet. Each update call adds the frame
 * time to two clocks. Once a second it retires finished or rejected sprites from the active map in
 * the context's config, then asks spawn to admit every layer missing from that map.
 * releaseEmitters resets every rule but keeps the rules registered.
 */
package com.cyvevel.ocean.scene;

import com.cyvevel.common.scene.SceneObject;
import com.cyvevel.common.util.Toggle;
import com.cyvevel.sky.rule.CloudSpawnRule;
import com.cyvevel.sky.rule.CompositeSpawnRule;
import com.cyvevel.sky.rule.DormantSpawnRule;
import com.cyvevel.sky.rule.FishSpawnRule;
import com.cyvevel.sky.rule.GullSpawnRule;
import com.cyvevel.sky.rule.ManualSpawnRule;
import com.cyvevel.sky.rule.ShipSpawnRule;
import com.cyvevel.sky.rule.SpawnRule;
import com.cyvevel.sky.rule.StringMatchRule;
import com.cyvevel.ocean.sprite.BoatSprite;
import com.cyvevel.ocean.sprite.BuoySprite;
import com.cyvevel.ocean.sprite.CloudSprite;
import com.cyvevel.ocean.sprite.FishSprite;
import com.cyvevel.ocean.sprite.GullSprite2;
import com.cyvevel.ocean.sprite.WaveSprite;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OceanScene {
    /**
     * Each constant is a layer key shared by the emitters map, the entity pool and the active map.
     * The values must stay distinct, because ALL_IDS is built through a HashSet and a duplicate
     * would merge two layers into one.
     */
    private static final Integer WAVE3_4 = 4709;
    private static final Integer WAVE3_3 = 4710;
    private static final Integer WAVE3_2 = 4711;
    private static final Integer WAVE3_1 = 4712;
    private static final Integer WAVE3_5 = 4713;
    private static final Integer WAVE3_6 = 4714;
    private static final Integer WAVE3_7 = 4715;
    private static final Integer WAVE3_8 = 4716;
    private static final Integer WAVE3_9 = 4717;
    private static final Integer WAVE3_10 = 4718;
    private static final Integer WAVE3_11 = 4719;
    private static final Integer WAVE3_12 = 4720;
    private static final Integer WAVE3_13 = 4721;
    private static final Integer WAVE3_14 = 4722;
    private static final Integer WAVE3_15 = 4723;
    private static final Integer WAVE3_16 = 4724;
    private static final Integer WAVE3_17 = 4725;
    private static final Integer BUOY = 4799;
    private static final Integer BOAT2_FLIPPED = 4800;
    private static final Integer BOAT3_FLIPPED = 4802;
    private static final Integer BOAT2 = 4801;
    private static final Integer BOAT3 = 4803;
    private static final Integer FISH_1 = 4804;
    private static final Integer WAVE2_1 = 4809;
    private static final Integer WAVE2_2 = 4810;
    private static final Integer WAVE2_3 = 4811;
    private static final Integer WAVE2_4 = 4812;
    private static final Integer WAVE2_5 = 4813;
    private static final Integer WAVE2_6 = 4814;
    private static final Integer WAVE2_7 = 4815;
    private static final Integer WAVE2_8 = 4816;
    private static final Integer WAVE2_9 = 4817;
    private static final Integer WAVE2_10 = 4818;
    private static final Integer WAVE2_11 = 4819;
    private static final Integer WAVE2_12 = 4820;
    private static final Integer WAVE2_13 = 4821;
    private static final Integer WAVE2_14 = 4822;
    private static final Integer FISH_2 = 4850;
    private static final Integer FISH_3 = 4851;
    private static final Integer BOAT4_FLIPPED = 4901;
    private static final Integer BOAT4 = 4902;
    private static final Integer BOAT5_FLIPPED = 4903;
    private static final Integer BOAT5 = 4904;
    private static final Integer WAVE1_3 = 4910;
    private static final Integer WAVE1_2 = 4911;
    private static final Integer WAVE1_1 = 4912;
    private static final Integer WAVE1_4 = 4913;
    private static final Integer WAVE1_5 = 4914;
    private static final Integer WAVE1_6 = 4915;
    private static final Integer WAVE1_7 = 4916;
    private static final Integer WAVE1_8 = 4917;
    private static final Integer WAVE1_9 = 4918;
    private static final Integer BOAT1_FLIPPED = 4950;
    private static final Integer BOAT1 = 4951;
    private static final Integer FISH_4 = 4960;
    private static final Integer CLOUD1 = 5000;
    private static final Integer CLOUD2 = 5001;
    private static final Integer CLOUD3 = 5002;
    private static final Integer CLOUD4 = 5003;
    private static final Integer CLOUD5 = 5004;
    private static final Integer CLOUD1_FLIPPED = 5007;
    private static final Integer CLOUD2_FLIPPED = 5008;
    private static final Integer CLOUD3_FLIPPED = 5009;
    private static final Integer CLOUD4_FLIPPED = 5010;
    private static final Integer CLOUD5_FLIPPED = 5011;
    private static final Integer CLOUD1_ALT = 5012;
    private static final Integer CLOUD2_ALT = 5013;
    private static final Integer GULL1 = 6000;
    private static final Integer GULL1_SMALL = 6001;
    private static final Integer GULL1_FLIPPED = 6002;
    private static final Integer GULL1_FLIPPED_SMALL = 6003;
    private static final Integer GULL2 = 6004;
    private static final Integer GULL2_SMALL = 6005;
    private static final Integer GULL2_FLIPPED = 6006;
    private static final Integer GULL2_FLIPPED_SMALL = 6007;
    /**
     * These groups exist to feed ALL_IDS. CLOUD_IDS also carries the eight gull layers.
     */
    private static final Integer[] FISH_IDS;
    private static final Integer[] WAVE_AND_BUOY_IDS;
    private static final Integer[] BOAT_IDS;
    private static final Integer[] CLOUD_IDS;
    /**
     * Empty, so it adds nothing to the union built below.
     */
    private static final Integer[] NO_IDS;
    /**
     * Union of the groups: 4 fish, 41 wave and buoy, 10 boat, and 20 cloud and gull, for 75
     * entries. It comes out of a HashSet, so its order is unspecified, and the spawn pass in
     * update does not visit layers in numeric or group order.
     */
    private static final Integer[] ALL_IDS;
    /**
     * Seconds since the last spawn pass. It is set back to zero rather than reduced by one second,
     * so any overshoot is dropped.
     */
    private float spawnTimer;
    /**
     * Running total of update's deltaTime, never reset. It is passed to the rules as the time
     * stamp for intervals and spawn decisions.
     */
    private float elapsedTime;
    /**
     * Maps a layer ID to its SpawnRule. A layer without an entry gets no pooled sprite, and spawn
     * throws for it.
     */
    private Map emitters;
    /**
     * Scene whose prefs, pooled sprites (getEntities) and active sprites
     * (getConfig().getEntities()) this class reads and fills.
     */
    SkyScene context;

    static {
        FISH_IDS = new Integer[]{FISH_1, FISH_2, FISH_3, FISH_4};
        WAVE_AND_BUOY_IDS = new Integer[]{WAVE1_1, WAVE1_2, WAVE1_3, WAVE1_4, WAVE1_5, WAVE1_6, WAVE1_7, WAVE1_8, WAVE1_9, WAVE2_1, WAVE2_2, WAVE2_3, WAVE2_4, WAVE2_5, WAVE2_6, WAVE2_7, WAVE2_8, WAVE2_9, WAVE2_10, WAVE2_11, WAVE2_12, WAVE2_13, WAVE2_14, WAVE3_1, WAVE3_2, WAVE3_3, WAVE3_4, WAVE3_5, WAVE3_6, WAVE3_7, WAVE3_8, WAVE3_9, WAVE3_10, WAVE3_11, WAVE3_12, WAVE3_13, WAVE3_14, WAVE3_15, WAVE3_16, WAVE3_17, BUOY};
        BOAT_IDS = new Integer[]{BOAT1_FLIPPED, BOAT2_FLIPPED, BOAT3_FLIPPED, BOAT4_FLIPPED, BOAT5_FLIPPED, BOAT1, BOAT2, BOAT3, BOAT4, BOAT5};
        CLOUD_IDS = new Integer[]{CLOUD1, CLOUD2, CLOUD3, CLOUD4, CLOUD5, CLOUD1_FLIPPED, CLOUD2_FLIPPED, CLOUD3_FLIPPED, CLOUD4_FLIPPED, CLOUD5_FLIPPED, CLOUD1_ALT, CLOUD2_ALT, GULL1, GULL1_SMALL, GULL1_FLIPPED, GULL1_FLIPPED_SMALL, GULL2, GULL2_SMALL, GULL2_FLIPPED, GULL2_FLIPPED_SMALL};
        NO_IDS = new Integer[0];
        // The Set drops any repeated ID, so each layer appears once in ALL_IDS and
        // registerEmitter's scan matches at most once per call.
        Set ids = new HashSet();
        ids.addAll(Arrays.asList(FISH_IDS));
        ids.addAll(Arrays.asList(WAVE_AND_BUOY_IDS));
        ids.addAll(Arrays.asList(BOAT_IDS));
        ids.addAll(Arrays.asList(CLOUD_IDS));
        ids.addAll(Arrays.asList(NO_IDS));
        ALL_IDS = (Integer[]) ids.toArray(new Integer[ids.size()]);
    }


    /**
     * Reads prefs from the context and builds the rules before the sprites. If the two init calls
     * were swapped, every registerInstance call would be skipped, because emitters would still be
     * empty.
     */
    public OceanScene(SkyScene context) {
        this.emitters = new HashMap(20);
        this.context = context;
        Map prefs = context.getPrefs();
        initEmitters(prefs);
        initSprites();
    }

    /**
     * Gives every wave tile its own ManualSpawnRule, the buoy a DormantSpawnRule and each fish a
     * FishSpawnRule. Boats, clouds and gulls get ship, cloud or gull rules, many of them wrapped
     * with an IS_PRO check. All 75 IDs in ALL_IDS are registered here exactly once, which keeps
     * spawn's missing-emitter exception from firing.
     */
    private void initEmitters(Map prefs) {
        DormantSpawnRule dormantSpawnRule = new DormantSpawnRule();
        // Starts from an empty map, so running this again discards every earlier rule along with
        // any state those rules held.
        this.emitters = new HashMap(20);
        SpawnRule rule = null;
        this.registerEmitter(WAVE1_1, new ManualSpawnRule());
        this.registerEmitter(WAVE1_2, new ManualSpawnRule());
        this.registerEmitter(WAVE1_3, new ManualSpawnRule());
        this.registerEmitter(WAVE1_4, new ManualSpawnRule());
        this.registerEmitter(WAVE1_5, new ManualSpawnRule());
        this.registerEmitter(WAVE1_6, new ManualSpawnRule());
        this.registerEmitter(WAVE1_7, new ManualSpawnRule());
        this.registerEmitter(WAVE1_8, new ManualSpawnRule());
        this.registerEmitter(WAVE1_9, new ManualSpawnRule());
        this.registerEmitter(WAVE2_1, new ManualSpawnRule());
        this.registerEmitter(WAVE2_2, new ManualSpawnRule());
        this.registerEmitter(WAVE2_3, new ManualSpawnRule());
        this.registerEmitter(WAVE2_4, new ManualSpawnRule());
        this.registerEmitter(WAVE2_5, new ManualSpawnRule());
        this.registerEmitter(WAVE2_6, new ManualSpawnRule());
        this.registerEmitter(WAVE2_7, new ManualSpawnRule());
        this.registerEmitter(WAVE2_8, new ManualSpawnRule());
        this.registerEmitter(WAVE2_9, new ManualSpawnRule());
        this.registerEmitter(WAVE2_10, new ManualSpawnRule());
        this.registerEmitter(WAVE2_11, new ManualSpawnRule());
        this.registerEmitter(WAVE2_12, new ManualSpawnRule());
        this.registerEmitter(WAVE2_13, new ManualSpawnRule());
        this.registerEmitter(WAVE2_14, new ManualSpawnRule());
        this.registerEmitter(WAVE3_1, new ManualSpawnRule());
        this.registerEmitter(WAVE3_2, new ManualSpawnRule());
        this.registerEmitter(WAVE3_3, new ManualSpawnRule());
        this.registerEmitter(WAVE3_4, new ManualSpawnRule());
        this.registerEmitter(WAVE3_5, new ManualSpawnRule());
        this.registerEmitter(WAVE3_6, new ManualSpawnRule());
        this.registerEmitter(WAVE3_7, new ManualSpawnRule());
        this.registerEmitter(WAVE3_8, new ManualSpawnRule());
        this.registerEmitter(WAVE3_9, new ManualSpawnRule());
        this.registerEmitter(WAVE3_10, new ManualSpawnRule());
        this.registerEmitter(WAVE3_11, new ManualSpawnRule());
        this.registerEmitter(WAVE3_12, new ManualSpawnRule());
        this.registerEmitter(WAVE3_13, new ManualSpawnRule());
        this.registerEmitter(WAVE3_14, new ManualSpawnRule());
        this.registerEmitter(WAVE3_15, new ManualSpawnRule());
        this.registerEmitter(WAVE3_16, new ManualSpawnRule());
        this.registerEmitter(WAVE3_17, new ManualSpawnRule());
        this.registerEmitter(BUOY, dormantSpawnRule);
        this.registerEmitter(FISH_1, new FishSpawnRule(prefs));
        this.registerEmitter(FISH_2, new FishSpawnRule(prefs));
        this.registerEmitter(FISH_3, new FishSpawnRule(prefs));
        this.registerEmitter(FISH_4, new FishSpawnRule(prefs));
        // Each boat gets one Toggle, shared by its FLIPPED rule (false) and its plain rule (true),
        // so both directions of a pair read the same toggle state. Boat 1 is the only pair with no
        // IS_PRO check.
        Toggle toggle1 = new Toggle(false);
        this.registerEmitter(BOAT1_FLIPPED, new ShipSpawnRule(prefs, false, toggle1));
        this.registerEmitter(BOAT1, new ShipSpawnRule(prefs, true, toggle1));
        Toggle toggle2 = new Toggle(false);
        // For boats 2 to 5, a StringMatchRule on the IS_PRO pref with value "true" sits beside the
        // ship rule inside a CompositeSpawnRule. CompositeSpawnRule decides how the two combine.
        // Each composite gets fresh child rules, and only the Toggle is shared between the two
        // directions.
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new ShipSpawnRule(prefs, false, toggle2)});
        this.registerEmitter(BOAT2_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new ShipSpawnRule(prefs, true, toggle2)});
        this.registerEmitter(BOAT2, rule);
        Toggle toggle3 = new Toggle(false);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new ShipSpawnRule(prefs, false, toggle3)});
        this.registerEmitter(BOAT3_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new ShipSpawnRule(prefs, true, toggle3)});
        this.registerEmitter(BOAT3, rule);
        Toggle toggle4 = new Toggle(false);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new ShipSpawnRule(prefs, false, toggle4)});
        this.registerEmitter(BOAT4_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new ShipSpawnRule(prefs, true, toggle4)});
        this.registerEmitter(BOAT4, rule);
        Toggle toggle5 = new Toggle(false);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new ShipSpawnRule(prefs, false, toggle5)});
        this.registerEmitter(BOAT5_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new ShipSpawnRule(prefs, true, toggle5)});
        this.registerEmitter(BOAT5, rule);
        // CLOUD1 to CLOUD4 take a bare CloudSpawnRule, while every other cloud adds the IS_PRO
        // check. The boolean is true for CLOUD1 to CLOUD5 and CLOUD1_ALT, and false for the five
        // FLIPPED clouds and CLOUD2_ALT.
        this.registerEmitter(CLOUD1, new CloudSpawnRule(prefs, true));
        this.registerEmitter(CLOUD2, new CloudSpawnRule(prefs, true));
        this.registerEmitter(CLOUD3, new CloudSpawnRule(prefs, true));
        this.registerEmitter(CLOUD4, new CloudSpawnRule(prefs, true));
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, true)});
        this.registerEmitter(CLOUD5, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, false)});
        this.registerEmitter(CLOUD1_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, false)});
        this.registerEmitter(CLOUD2_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, false)});
        this.registerEmitter(CLOUD3_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, false)});
        this.registerEmitter(CLOUD4_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, false)});
        this.registerEmitter(CLOUD5_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, true)});
        this.registerEmitter(CLOUD1_ALT, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new CloudSpawnRule(prefs, false)});
        this.registerEmitter(CLOUD2_ALT, rule);
        // Only GULL1 and GULL1_FLIPPED have bare GullSpawnRules; the other six gull layers are
        // gated on IS_PRO. The boolean is true for every non-flipped gull and false for every
        // flipped one.
        this.registerEmitter(GULL1, new GullSpawnRule(prefs, true));
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new GullSpawnRule(prefs, true)});
        this.registerEmitter(GULL1_SMALL, rule);
        this.registerEmitter(GULL1_FLIPPED, new GullSpawnRule(prefs, false));
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new GullSpawnRule(prefs, false)});
        this.registerEmitter(GULL1_FLIPPED_SMALL, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new GullSpawnRule(prefs, true)});
        this.registerEmitter(GULL2, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new GullSpawnRule(prefs, true)});
        this.registerEmitter(GULL2_SMALL, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new GullSpawnRule(prefs, false)});
        this.registerEmitter(GULL2_FLIPPED, rule);
        rule = new CompositeSpawnRule(new SpawnRule[]{new StringMatchRule(prefs, "IS_PRO", "true"), new GullSpawnRule(prefs, false)});
        this.registerEmitter(GULL2_FLIPPED_SMALL, rule);
    }

    /**
     * Scans ALL_IDS linearly and compares int values, so a rule is stored only when the layer is a
     * known ID. An unknown layer is dropped without any error, and a second call for the same
     * layer replaces the earlier rule.
     */
    private void registerEmitter(Integer layer, SpawnRule spawnRule) {
        int intLayer = layer.intValue();
        Integer[] ids = ALL_IDS;
        int count = ids.length;

        // Only layers listed in ALL_IDS get an emitter
        for (int index = 0; index < count; ++index) {
            Integer id = ids[index];
            if (id.intValue() == intLayer) {
                this.emitters.put(layer, spawnRule);
            }
        }

    }

    /**
     * Tags the sprite with its layer and pools it under that key, but only when a rule exists, so
     * the pool holds no layer that lacks a rule. A later call for the same layer would replace the
     * pooled sprite.
     */
    private void registerInstance(Integer layer, SceneObject sprite) {
        if (this.emitters.containsKey(layer)) {
            sprite.setLayer(layer);
            this.context.getEntities().put(layer, sprite);
        }

    }

    /**
     * Creates exactly one sprite per layer; spawn reuses that same instance each time the layer
     * comes back. Row 1 waves start at x -80 and step 310, the tile width, so the ninth tile sits
     * at 2400 and reaches 2710. Rows 2 and 3 mostly step one pixel less than their width (204 for
     * 205, 165 for 166), so neighbouring tiles overlap slightly.
     */
    private void initSprites() {
        // All tiles in a row share the second argument (-100, 120 and 210 for rows 1 to 3), the
        // size, the image name and the final float. Only the first argument changes along the row.
        this.registerInstance(WAVE1_1, new WaveSprite(-80.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE1_2, new WaveSprite(230.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE1_3, new WaveSprite(540.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE1_4, new WaveSprite(850.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE1_5, new WaveSprite(1160.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE1_6, new WaveSprite(1470.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE1_7, new WaveSprite(1780.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE1_8, new WaveSprite(2090.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE1_9, new WaveSprite(2400.0F, -100.0F, 310, 340, "wave1", 0.12566371F));
        this.registerInstance(WAVE2_1, new WaveSprite(-80.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_2, new WaveSprite(124.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_3, new WaveSprite(328.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_4, new WaveSprite(532.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_5, new WaveSprite(736.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_6, new WaveSprite(940.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_7, new WaveSprite(1144.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_8, new WaveSprite(1348.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_9, new WaveSprite(1552.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_10, new WaveSprite(1743.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_11, new WaveSprite(1947.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_12, new WaveSprite(2151.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_13, new WaveSprite(2355.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE2_14, new WaveSprite(2559.0F, 120.0F, 205, 210, "wave2", 0.10471976F));
        this.registerInstance(WAVE3_1, new WaveSprite(-80.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_2, new WaveSprite(85.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_3, new WaveSprite(250.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_4, new WaveSprite(415.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_5, new WaveSprite(580.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_6, new WaveSprite(745.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_7, new WaveSprite(910.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_8, new WaveSprite(1075.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_9, new WaveSprite(1240.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_10, new WaveSprite(1405.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_11, new WaveSprite(1570.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_12, new WaveSprite(1730.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_13, new WaveSprite(1895.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_14, new WaveSprite(2060.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_15, new WaveSprite(2225.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_16, new WaveSprite(2390.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        this.registerInstance(WAVE3_17, new WaveSprite(2555.0F, 210.0F, 166, 177, "wave3", 0.07853982F));
        // The buoy's rule is the DormantSpawnRule built in initEmitters.
        this.registerInstance(BUOY, new BuoySprite(160.0F, 250.0F, 80, 120, "buoy", 0.15707964F));
        // Every fish passes 9 and null in the same places. They differ in position, size and the
        // final boolean, where FISH_2 is the only false.
        this.registerInstance(FISH_1, new FishSprite(70.0F, 240.0F, 100, 100, 9, "fish1", null, true));
        this.registerInstance(FISH_2, new FishSprite(30.0F, 190.0F, 100, 100, 9, "fish2", null, false));
        this.registerInstance(FISH_3, new FishSprite(100.0F, 190.0F, 100, 100, 9, "fish3", null, true));
        this.registerInstance(FISH_4, new FishSprite(150.0F, 190.0F, 70, 70, 9, "fish4", null, true));
        // Each boat and its FLIPPED twin start at x 0 with the same y, width and height, and
        // differ only in image names.
        this.registerInstance(BOAT1_FLIPPED, new BoatSprite(0.0F, 80.0F, 885, 698, "boat1_flipped", "boat1_flipped"));
        this.registerInstance(BOAT2_FLIPPED, new BoatSprite(0.0F, 240.0F, 710, 507, "boat2_flipped", "boat2_flipped"));
        this.registerInstance(BOAT3_FLIPPED, new BoatSprite(0.0F, 260.0F, 406, 490, "boat3_flipped", "boat3_flipped"));
        this.registerInstance(BOAT4_FLIPPED, new BoatSprite(0.0F, 185.0F, 1344, 536, "boat4_flipped", "boat4_flipped"));
        this.registerInstance(BOAT5_FLIPPED, new BoatSprite(0.0F, 175.0F, 1260, 372, "boat5_flipped", "boat5_flipped"));
        this.registerInstance(BOAT1, new BoatSprite(0.0F, 80.0F, 885, 698, "boat1", "boat1"));
        this.registerInstance(BOAT2, new BoatSprite(0.0F, 240.0F, 710, 507, "boat2", "boat2"));
        this.registerInstance(BOAT3, new BoatSprite(0.0F, 260.0F, 406, 490, "boat3", "boat3"));
        this.registerInstance(BOAT4, new BoatSprite(0.0F, 185.0F, 1344, 536, "boat4", "boat4"));
        this.registerInstance(BOAT5, new BoatSprite(0.0F, 175.0F, 1260, 372, "boat5", "boat5"));
        // Every cloud starts at x -800. CLOUD1_ALT and CLOUD2_ALT reuse the cloud1 and cloud2f
        // images at heights 1010 and 1110.
        this.registerInstance(CLOUD1, new CloudSprite(-800.0F, 1150.0F, 480, 164, "cloud1", "cloud1"));
        this.registerInstance(CLOUD2, new CloudSprite(-800.0F, 1090.0F, 310, 150, "cloud2", "cloud2"));
        this.registerInstance(CLOUD3, new CloudSprite(-800.0F, 990.0F, 210, 124, "cloud3", "cloud3"));
        this.registerInstance(CLOUD4, new CloudSprite(-800.0F, 940.0F, 260, 152, "cloud4", "cloud4"));
        this.registerInstance(CLOUD5, new CloudSprite(-800.0F, 1140.0F, 325, 131, "cloud5", "cloud5"));
        this.registerInstance(CLOUD1_FLIPPED, new CloudSprite(-800.0F, 890.0F, 480, 164, "cloud1f", "cloud1f"));
        this.registerInstance(CLOUD2_FLIPPED, new CloudSprite(-800.0F, 850.0F, 310, 150, "cloud2f", "cloud2f"));
        this.registerInstance(CLOUD3_FLIPPED, new CloudSprite(-800.0F, 870.0F, 210, 124, "cloud3f", "cloud3f"));
        this.registerInstance(CLOUD4_FLIPPED, new CloudSprite(-800.0F, 1190.0F, 260, 152, "cloud4f", "cloud4f"));
        this.registerInstance(CLOUD5_FLIPPED, new CloudSprite(-800.0F, 890.0F, 325, 131, "cloud5f", "cloud5f"));
        this.registerInstance(CLOUD1_ALT, new CloudSprite(-800.0F, 1010.0F, 480, 164, "cloud1", "cloud1"));
        this.registerInstance(CLOUD2_ALT, new CloudSprite(-800.0F, 1110.0F, 310, 150, "cloud2f", "cloud2f"));
        // The SMALL gull layers start at x 100 instead of 0 and reuse the animation names of their
        // full-size partners.
        this.registerInstance(GULL1, new GullSprite2(0.0F, 900.0F, 240, 135, "gull-anim", "gull-anim"));
        this.registerInstance(GULL1_SMALL, new GullSprite2(100.0F, 800.0F, 160, 90, "gull-anim", "gull-anim"));
        this.registerInstance(GULL1_FLIPPED, new GullSprite2(0.0F, 600.0F, 240, 135, "gull-animf", "gull-animf"));
        this.registerInstance(GULL1_FLIPPED_SMALL, new GullSprite2(100.0F, 950.0F, 160, 90, "gull-animf", "gull-animf"));
        this.registerInstance(GULL2, new GullSprite2(0.0F, 550.0F, 234, 143, "gull2-anim", "gull2-anim"));
        this.registerInstance(GULL2_SMALL, new GullSprite2(100.0F, 1000.0F, 144, 88, "gull2-anim", "gull2-anim"));
        this.registerInstance(GULL2_FLIPPED, new GullSprite2(0.0F, 1200.0F, 144, 88, "gull2-animf", "gull2-animf"));
        this.registerInstance(GULL2_FLIPPED_SMALL, new GullSprite2(100.0F, 1300.0F, 144, 88, "gull2-animf", "gull2-animf"));
    }

    /**
     * With steps of 0.3 s the timer reads 0.3, 0.6, 0.9 and then 1.2, which runs the pass and
     * restarts the timer at zero, losing the extra 0.2 s. Within a pass, sprites are retired first
     * and absent layers are offered to spawn after, so a layer removed in the first loop can be
     * offered to spawn again in the same pass.
     */
    public void update(SkyScene skyScene, float deltaTime) {
        this.elapsedTime += deltaTime;
        this.spawnTimer += deltaTime;
        // Active entities are checked and new ones spawned at most once per second
        if (this.spawnTimer >= 1.0F) {
            this.spawnTimer = 0.0F;
            // This loop reads the parameter's config while spawn uses the stored context. The two
            // must be the same scene for both loops to work on one active map.
            Map entities = skyScene.getConfig().getEntities();
            Iterator iterator = entities.entrySet().iterator();

            // Entries leave through iterator.remove. Removing directly from the map inside this
            // loop would break the iteration on standard fail-fast maps.
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Assumes every active key has a rule. Entries added by spawn always do, because
                // spawn throws before inserting a layer that has none.
                SpawnRule rule = (SpawnRule) this.emitters.get(entry.getKey());
                SceneObject sprite = (SceneObject) entry.getValue();
                // A running sprite stays until isFinished reports true. It is then stopped, and
                // its rule is stamped with the current elapsed time before removal, giving the
                // rule a reference point for the next appearance.
                if (sprite.isRunning()) {
                    if (sprite.isFinished()) {
                        sprite.stop();
                        rule.setSpawnInterval(this.elapsedTime);
                        iterator.remove();
                    }
                } else if (rule.canSpawnAt(skyScene, (Integer) entry.getKey(), sprite)) {
                    if (sprite.isFlipped()) {
                        sprite.start();
                    } else {
                        rule.setSpawnInterval(this.elapsedTime);
                        iterator.remove();
                    }
                }
            }

            // Every known layer missing from the active map is passed to spawn, including layers
            // removed by the loop above.
            Integer[] ids = ALL_IDS;
            int count = ids.length;

            for (int index = 0; index < count; ++index) {
                int id = ids[index].intValue();
                if (!entities.containsKey(Integer.valueOf(id))) {
                    this.spawn(Integer.valueOf(id), deltaTime, this.elapsedTime);
                }
            }

        }
    }

    /**
     * Admits one layer through three gates: a registered rule, the 225-entry check, and
     * shouldSpawn unless paused. On success the pooled sprite goes into the active map as the same
     * object, so a layer never has two live copies.
     */
    private void spawn(Integer layer, float deltaTime, float spawnTime) {
        Map sceneConf = this.context.getConfig().getEntities();
        SpawnRule rule = (SpawnRule) this.emitters.get(layer);
        if (rule == null) {
            // Guards against ALL_IDS and initEmitters drifting apart; with the current tables
            // every ID has a rule.
            throw new RuntimeException("No emitter for key =" + layer);
        } else if (sceneConf.size() < 225 || !rule.isEnabled()) {
            // Once 225 entities are active, rules reporting isEnabled() spawn no more
            if (this.isPaused() || rule.shouldSpawn(this.context, spawnTime)) {
                SceneObject sprite = (SceneObject) this.context.getEntities().get(layer);
                if (sprite == null) {
                    // Same kind of guard for the pool filled by initSprites, which gives a sprite
                    // to every layer that has a rule.
                    throw new RuntimeException("No pooled instance for key =" + layer);
                } else {
                    // onRemoved and setSpawnSpeed run before the sprite becomes active, so the
                    // rule is notified and stamped with spawnTime before update next sees the
                    // entry.
                    rule.onRemoved(this.context, layer, sprite);
                    rule.setSpawnSpeed(spawnTime);
                    sceneConf.put(layer, sprite);
                }
            }
        }
    }

    /**
     * Returns a constant false here. spawn reads it through this public method, so a subclass
     * could override it to change the pause gate.
     */
    public boolean isPaused() {
        return false;
    }

    /**
     * Calls reset once on each registered rule, since every map value is a separate instance. The
     * emitters map and the pooled and active sprites are left untouched.
     */
    public void releaseEmitters() {
        Iterator iterator = this.emitters.values().iterator();

        while (iterator.hasNext()) {
            SpawnRule rule = (SpawnRule) iterator.next();
            if (rule != null) {
                rule.reset();
            }
        }

    }
}
