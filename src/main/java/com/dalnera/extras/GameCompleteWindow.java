/*
 * Builds and shows the end-of-level dialog for the AndEngine game scene, and records the level's
 * result when it is shown. display is the entry point. It adds this run's counts to the totals in
 * the "play_games" preferences and, when a client is connected, pushes them to Google Play Games
 * leaderboards and achievements. It then updates the per-world "score,stars" list in the "levels"
 * preferences, attaches texts, buttons and stars, and places itself at the camera centre. The
 * three navigation buttons reset the camera, unload the scene and clear checkpointReached before
 * asking SceneManager for the next scene.
 */
package com.dalnera.extras;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.privotix.superMaxWorld.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.manager.ResourcesManager;
import com.dalnera.manager.SceneManager;
import com.dalnera.scene.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class GameCompleteWindow extends Rectangle {

    /**
     * Copy taken from ResourcesManager at construction. display and the achievements intent use
     * this copy, while the buttons' connection checks read the manager's current client.
     */
    GoogleApiClient mGoogleApiClient;
    public Scene store;
    private TiledSprite star1, star2, star3;
    private Activity activity;
    /**
     * Half the dialog width: the x of the centre line that the texts and buttons are laid out
     * around.
     */
    private float center;
    /**
     * Best stored score for the level on show. display resets it to "0" and replaces it with the
     * stored entry's score when one exists.
     */
    private String bestScore = "0";

    /**
     * Gate for the navigation buttons; display sets it true before it attaches them.
     */
    private boolean canExit = false;

    public GameCompleteWindow(VertexBufferObjectManager pSpriteVertexBufferObject) {


        super(0, 0, ResourcesManager.getInstance().dialogrectwidth, ResourcesManager.getInstance().dialogrectwidth, pSpriteVertexBufferObject);
        // The outer rectangle stays transparent and serves as the parent for positioning. The
        // half-transparent black child added below is the visible panel.
        this.setColor(Color.TRANSPARENT);
        mGoogleApiClient = ResourcesManager.getInstance().mGoogleApiClient;
        activity = ResourcesManager.getInstance().activity;

        float rectwidth = ResourcesManager.getInstance().dialogrectwidth;
        float rectheight = ResourcesManager.getInstance().dialogrectheight;
        center = rectwidth / 2f;

        // AndEngine places entities by their centre, so putting the child at half the parent's
        // width and height centres it on the parent.
        Rectangle rect = new Rectangle(this.getWidth() / 2f, this.getHeight() / 2f, rectwidth, rectheight, pSpriteVertexBufferObject);
        rect.setColor(Color.BLACK);
        rect.setAlpha(0.5f);
        this.attachChild(rect);

        this.setAlpha(0f);

    }

    /**
     * Builds the three star sprites; display calls it before it registers star1.
     */
    private void attachStars(VertexBufferObjectManager pSpriteVertexBufferObject) {
        // The three stars sit 100 units apart on one row and share one tiled region. No tile index
        // is set here, so each stays on the sprite's default tile.
        star1 = new TiledSprite(350, 250, ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
        star2 = new TiledSprite(450, 250, ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
        star3 = new TiledSprite(550, 250, ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
        this.attachChild(star1);
        this.attachChild(star2);
        this.attachChild(star3);

    }

    /**
     * Creates the dialog's buttons as anonymous ButtonSprites whose handlers act on the given
     * scene and level. Buttons are attached at fixed offsets from center.
     */
    private void attachButtons(ResourcesManager rmanager, final GameScene scene, final int currentLevel) {
        final VertexBufferObjectManager pSpriteVertexBufferObject = rmanager.vbom;
        final ButtonSprite restartlvl =
                new ButtonSprite(center - 200, -20, rmanager.restart_button_region, pSpriteVertexBufferObject) {
                    // Set by a press on this button and not cleared afterwards; a release does
                    // anything only once it is set.
                    boolean canExecute = false;

                    @Override
                    public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
                        // The base handler runs first so ButtonSprite still switches its pressed
                        // and normal look. Returning true below marks the touch as handled.
                        super.onAreaTouched(pTouchEvent, pX, pY);

                        if (pTouchEvent.isActionDown()) {
                            if (ResourcesManager.getInstance().bubble_sound != null)
                                ResourcesManager.getInstance().bubble_sound.play();
                            canExecute = true;
                        } else if (pTouchEvent.isActionUp()) {
                            if (canExecute) {
                                if (canExit) {
                                    // Drops the level's camera bounds and chase target and
                                    // recentres on the fixed 1200 by 704 area at its midpoint, 600
                                    // by 352, before the scene is replaced.
                                    rmanager.camera.setBounds(0, 0, 1200, 704);
                                    rmanager.camera.setChaseEntity(null);
                                    rmanager.camera.setCenter(600, 352);


                                    // Unloads the old scene, clears the shared checkpoint flag,
                                    // then asks SceneManager for the same level again. Unlike the
                                    // other two navigation buttons, this one does not unload game
                                    // textures.
                                    scene.unloadScene();
                                    ResourcesManager.getInstance().checkpointReached = false;
                                    SceneManager.getInstance().restartGameScene(rmanager.engine, currentLevel);
                                }


                            }
                        }
                        return true;
                    }
                };

        final ButtonSprite select =
                new ButtonSprite(center, -20, rmanager.selectlevel_button_region, pSpriteVertexBufferObject) {
                    boolean canExecute = false;

                    @Override
                    public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
                        super.onAreaTouched(pTouchEvent, pX, pY);

                        if (pTouchEvent.isActionDown()) {
                            if (ResourcesManager.getInstance().bubble_sound != null)
                                ResourcesManager.getInstance().bubble_sound.play();
                            canExecute = true;
                        } else if (pTouchEvent.isActionUp()) {
                            if (canExecute) {
                                if (canExit) {
                                    rmanager.camera.setHUD(null);
                                    rmanager.camera.setBounds(0, 0, 1200, 704);
                                    rmanager.camera.setChaseEntity(null);
                                    // Unlike the level buttons, this one clears the HUD and
                                    // centres the camera lower, at y 240, with the same 1200 by
                                    // 704 bounds.
                                    rmanager.camera.setCenter(600, 240);

                                    // Worlds hold 20 levels each, so this picks the world to open:
                                    // level 20 gives 19 / 20 = 0, and level 21 gives 20 / 20 = 1.
                                    ResourcesManager.getInstance().setLevelSelectWorld = (currentLevel - 1) / 20;


                                    ResourcesManager.getInstance().unloadGameTextures();
                                    scene.unloadScene();
                                    ResourcesManager.getInstance().checkpointReached = false;
                                    SceneManager.getInstance().loadLevelSelectScene(rmanager.engine);

                                }

                            }
                        }
                        return true;
                    }
                };


        final ButtonSprite nextlvl =
                new ButtonSprite(center + 200, -20, rmanager.arrow150_button_region, pSpriteVertexBufferObject) {
                    boolean canExecute = false;

                    @Override
                    public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
                        super.onAreaTouched(pTouchEvent, pX, pY);
                        if (pTouchEvent.isActionDown()) {
                            if (ResourcesManager.getInstance().bubble_sound != null)
                                ResourcesManager.getInstance().bubble_sound.play();
                            canExecute = true;
                        } else if (pTouchEvent.isActionUp()) {
                            if (canExecute) {
                                if (canExit) {
                                    rmanager.camera.setBounds(0, 0, 1200, 704);
                                    rmanager.camera.setChaseEntity(null);
                                    rmanager.camera.setCenter(600, 352);
                                    ResourcesManager.getInstance().unloadGameTextures();
                                    scene.unloadScene();
                                    ResourcesManager.getInstance().checkpointReached = false;
                                    // Textures and scene are released first, then the following
                                    // level is loaded, for example 21 after level 20.
                                    SceneManager.getInstance().loadGameScene(rmanager.engine, currentLevel + 1);
                                }
                            }
                        }
                        return true;
                    }
                };


        // The two Play Games buttons sit 60 units on either side of the centre line.
        float x1 = center - 60;
        float x2 = center + 60;

        // Play Games buttons are moved off-screen in third-party store builds
        if (ResourcesManager.getInstance().isThirdPartyStoreVersion) {
            x1 = -1000;
            x2 = -1000;
        }

        final ButtonSprite achievlvl =
                new ButtonSprite(x1, 520, rmanager.achievements_button_region, pSpriteVertexBufferObject) {
                    boolean canExecute = false;

                    @Override
                    public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
                        super.onAreaTouched(pTouchEvent, pX, pY);
                        if (pTouchEvent.isActionDown()) {
                            if (ResourcesManager.getInstance().bubble_sound != null)
                                ResourcesManager.getInstance().bubble_sound.play();
                            canExecute = true;


                        } else if (pTouchEvent.isActionUp()) {
                            if (canExecute) {

                                // When the client is not connected, a tap only starts a
                                // connection. A later tap, once connected, opens the achievements
                                // screen.
                                if (ResourcesManager.getInstance().mGoogleApiClient.isConnected()) {

                                    ResourcesManager.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), 1234567);

                                } else {
                                    ResourcesManager.getInstance().mGoogleApiClient.connect();
                                }
                            }

                        }
                        return true;
                    }
                };


        final ButtonSprite leaderlvl =
                new ButtonSprite(x2, 520, rmanager.leaderboards_button_region, pSpriteVertexBufferObject) {
                    boolean canExecute = false;

                    @Override
                    public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
                        super.onAreaTouched(pTouchEvent, pX, pY);
                        if (pTouchEvent.isActionDown()) {
                            if (ResourcesManager.getInstance().bubble_sound != null)
                                ResourcesManager.getInstance().bubble_sound.play();
                            canExecute = true;
                        } else if (pTouchEvent.isActionUp()) {
                            if (canExecute) {


                                // Same connect-or-open pattern as the achievements button, here
                                // for the list of all leaderboards.
                                if (ResourcesManager.getInstance().mGoogleApiClient.isConnected()) {

                                    ResourcesManager.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(ResourcesManager.getInstance().mGoogleApiClient), 123456);


                                } else {
                                    ResourcesManager.getInstance().mGoogleApiClient.connect();
                                }
                            }
                        }
                        return true;
                    }
                };

        this.attachChild(select);

        // Shrinks both Play Games buttons to 60% of their texture size.
        float scale = 0.6f;
        achievlvl.setScale(scale);
        leaderlvl.setScale(scale);

        this.attachChild(achievlvl);
        this.attachChild(leaderlvl);

        // Only registered areas receive scene touches, so each button attached above is registered
        // here.
        scene.registerTouchArea(select);
        scene.registerTouchArea(achievlvl);
        scene.registerTouchArea(leaderlvl);

    }


    /**
     * Each call adds the passed counts to the stored totals again, so calling it twice for one run
     * counts that run twice. score and maxScore decide the stars; the other counts are this run's
     * amounts.
     */
    public void display(GameScene scene, Camera camera, int currentLevel, int score, int maxScore, int coinsCollected, int killedEnemies, int blocksDestroyed, int hiddenFound) {
        canExit = true;
        ResourcesManager.getInstance().gameFinishedInApp = true;
        bestScore = "0";
        SharedPreferences prefs = ResourcesManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
        // each world of 20 levels stores "score,stars;" entries under its own key
        String points = prefs.getString("points" + ((currentLevel - 1) / 20), "");
        // An empty string splits to [""], which the check on levelEntries[0] below treats as no
        // entries yet.
        String[] levelEntries = points.split(";");

        SharedPreferences prefsGP = ResourcesManager.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsGP.edit();


        // Totals are the stored value plus this run: a stored total score of 5000 and a score of
        // 300 give 5300.
        int totalScoreGP = prefsGP.getInt("totalScoreGP", 0) + score;
        // Coins are stored as passed for this run, not added to the earlier stored value.
        int coinsCollectedGP = coinsCollected;
        int enemiesKilledGP = prefsGP.getInt("enemiesKilledGP", 0) + killedEnemies;
        int blocksDestroyedGP = prefsGP.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
        int hiddenBlocksGP = prefsGP.getInt("hiddenBlocksGP", 0) + hiddenFound;

        int levelsFinishedGP = 0;

        // Counts finished levels in worlds 0 to 3 as the number of entries in each world's string.
        // "500,2;800,3;" counts 2, because split drops the trailing empty piece.
        for (int i = 0; i < 4; i++) {
            String point = prefs.getString("points" + i, "");
            if (!point.equals("")) {
                String[] worldEntries = point.split(";");
                levelsFinishedGP += worldEntries.length;
            }
        }
        Log.e("aa", levelsFinishedGP + "");


        editor.putInt("levelsFinishedGP", levelsFinishedGP);
        editor.putInt("totalScoreGP", totalScoreGP);
        editor.putInt("coinsCollectedGP", coinsCollectedGP);
        editor.putInt("enemiesKilledGP", enemiesKilledGP);
        editor.putInt("blocksDestroyedGP", blocksDestroyedGP);
        editor.putInt("hiddenBlocksGP", hiddenBlocksGP);


        // commit writes synchronously, so the totals are on disk before anything is submitted.
        editor.commit();

        // Without a connected client the totals are still saved above, but nothing from this run
        // is sent to Play Games.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Games.Leaderboards.submitScore(mGoogleApiClient, activity.getString(R.string.leaderboard_total_score), totalScoreGP);
            Games.Leaderboards.submitScore(mGoogleApiClient, activity.getString(R.string.leaderboard_collected_coins), coinsCollectedGP);
            Games.Leaderboards.submitScore(mGoogleApiClient, activity.getString(R.string.leaderboard_destroyed_blocks), blocksDestroyedGP);
            Games.Leaderboards.submitScore(mGoogleApiClient, activity.getString(R.string.leaderboard_killed_enemies), enemiesKilledGP);
            Games.Leaderboards.submitScore(mGoogleApiClient, activity.getString(R.string.leaderboard_finished_levels), levelsFinishedGP);
            Games.Leaderboards.submitScore(mGoogleApiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocksGP);

            // Achievements grow by this run's amount, and only for positive counts. Every tier of
            // one kind gets the same increment.
            if (coinsCollected > 0) {
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_100_coins_collected), coinsCollected);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_1000_coins_collected), coinsCollected);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_10000_coins_collected), coinsCollected);
            }

            if (killedEnemies > 0) {
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_10_enemies_killed), killedEnemies);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_100_enemies_killed), killedEnemies);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_1000_enemies_killed), killedEnemies);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_5000_enemies_killed), killedEnemies);
            }

            if (hiddenFound > 0) {
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenFound);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenFound);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenFound);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenFound);
                Games.Achievements.increment(mGoogleApiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenFound);
            }

        }
        // Position of the level within its world, from 1 to 20: level 23 gives (22 % 20) + 1 = 3,
        // so its entry is at index 2.
        int levelInWorld = ((currentLevel - 1) % 20) + 1;
        // Entries are kept one per level in level order, so a stored entry exists when the list
        // has at least levelInWorld items. For level 23 with "points1" = "500,2;800,3;" there are
        // 2 entries, fewer than 3, so the else branch appends the third.
        if (levelEntries.length >= levelInWorld && !levelEntries[0].equals(""))
        {


            // Each entry is "score,stars", and the first field is the best score so far.
            bestScore = levelEntries[(currentLevel - 1) % 20].split(",")[0];
            // Only a higher score rewrites the entry. An equal or lower score leaves points
            // unchanged, though points is still written back below.
            if (score > Integer.valueOf(bestScore)) {
                String stars = "1";
                // Stars come from the fraction of maxScore reached: with maxScore 1000, a score of
                // 599 gives 1 star, 600 to 749 give 2, and 750 or more give 3.
                if (score >= (maxScore * 6f / 10f)) {
                    stars = "2";
                    if (score >= (maxScore * 7.5f / 10f)) {
                        stars = "3";
                    }
                }
                levelEntries[(currentLevel - 1) % 20] = score + "," + stars;
                points = "";
                // Rejoins the entries with a ";" after each one, restoring the trailing separator
                // that split dropped.
                for (String s : levelEntries) {
                    points += s + ";";
                }
            }

        } else {
            String stars = "1";
            if (score >= (maxScore * 6f / 10f)) {
                stars = "2";
                if (score >= (maxScore * 7.5f / 10f)) {
                    stars = "3";
                }
            }
            // Appends with a trailing ";" so the next split sees a complete entry.
            points += score + "," + stars + ";";

        }
        // Written on every display, whether or not an entry changed, under the same world key it
        // was read from.
        prefs.edit().putString("points" + ((currentLevel - 1) / 20), points).commit();

        Text titleText = new Text(center, 400, ResourcesManager.getInstance().font, ResourcesManager.getInstance().activity.getString(R.string.game_finished_title), new TextOptions(HorizontalAlign.CENTER), ResourcesManager.getInstance().vbom);
        titleText.setScale(0.75f);
        this.attachChild(titleText);

        Text textBest = new Text(center, 220, ResourcesManager.getInstance().font, ResourcesManager.getInstance().activity.getString(R.string.game_finished), new TextOptions(HorizontalAlign.CENTER), ResourcesManager.getInstance().vbom);
        textBest.setScale(0.6f);
        this.attachChild(textBest);

        this.attachButtons(ResourcesManager.getInstance(), scene, currentLevel);
        // Removing the HUD and the chase target stops the camera from following, so the centre
        // read below is where the dialog stays.
        camera.setHUD(null);
        camera.setChaseEntity(null);
        Log.e("a", camera.getCenterX() + "  " + camera.getCenterY());

        // Placed at the camera's current centre, shifted 80 units on y.
        this.setPosition(camera.getCenterX(), camera.getCenterY() + 80);
        this.attachStars(ResourcesManager.getInstance().vbom);
        // The stars are built after the buttons, so they are drawn above the panel. Of the stars,
        // only star1 is registered for touches.
        scene.registerTouchArea(star1);
        scene.attachChild(this);
    }


}
