/*
 * Builds an in-game pause menu as a child scene laid over the running game, with buttons to
 * replay, quit, resume, open help and toggle sound. The constructor loads every button image into
 * one atlas, centres the buttons on a background panel and sends touches to a single listener.
 * showMenu pauses the music, effects and game timer and opens the menu. hideMenu closes the menu
 * and undoes each of those steps, so the two are meant to be called as a pair. The sound button's
 * tile index is also the value passed to the music volume and the effects mute.
 */
package dorrero.offlinewithout.internet.Scene;

import dorrero.offlinewithout.internet.GameMode;
import dorrero.offlinewithout.internet.sound.MusicBackground;
import dorrero.offlinewithout.internet.sound.SoundFx;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuGame {

    private GameMode activity;
    private MusicBackground msBg;
    private SoundFx soundFx;
    private Sprite replay, back,start,help,bgMenu;
    private TiledSprite sound;
    private MenuScene menuScene;

    public MenuGame(GameMode gameActivity) {
        activity = gameActivity;
        msBg = activity .getMsBg();
        soundFx = activity .getSound();
        // Buttons sit in an 84-pixel-wide column at rows 0, 85, 170, 255, 340 and 425, and the
        // panel starts at column 84. That layout only works if each button fits in 84 by 85 pixels
        // and the panel fits in the space to the right.
        BitmapTextureAtlas texture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512,
                TextureOptions.BILINEAR);
        texture.load();
        replay = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
                activity.getApplicationContext(), "gfx/button/again.png", 0, 0), activity.getVertexBufferObjectManager());

        back = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
                activity.getApplicationContext(), "gfx/button/back.png", 0,85), activity.getVertexBufferObjectManager());
        start= new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,activity.getApplicationContext(),
                "gfx/button/begin.png",0,170), activity.getVertexBufferObjectManager());

        help = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
                activity.getApplicationContext(),"gfx/button/help.png",0,255), activity.getVertexBufferObjectManager());

        bgMenu = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
                activity.getApplicationContext(), "gfx/background/pause_bg.png",84, 0), activity.getVertexBufferObjectManager());

        // both sound images go into the atlas one above the other, forming the two tiles of the sound button
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, activity.getApplicationContext(),
                "gfx/button/sound_mute.png", 0, 340);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, activity.getApplicationContext(),
                "gfx/button/sound_enable.png", 0, 425);
        // The region covers rows 340 to 510 split into 1 column and 2 rows, giving two 84x85
        // tiles: tile 0 is the mute image and tile 1 the enabled image.
        sound = new TiledSprite(0,0,TiledTextureRegion.create(texture, 0, 340, 84, 170, 1, 2), activity.getVertexBufferObjectManager());

        // The start button is centred on the panel, and replay sits directly above it: its bottom
        // edge is at the top edge of start.
        replay.setPosition(bgMenu.getWidth() / 2 - replay.getWidth() / 2, bgMenu.getHeight() / 2 - start.getHeight() / 2 - replay.getHeight());

        // The back button's top edge is at the panel's vertical centre.
        back.setPosition(bgMenu.getWidth() / 2 - back.getWidth() / 2, bgMenu.getHeight() / 2);
        start.setPosition(bgMenu.getWidth() / 2 - start.getWidth()/2,bgMenu.getHeight() / 2 - start.getHeight() / 2);
        // Help sits 10 pixels right of centre and sound 10 pixels left of centre. Both are 20
        // pixels above the bottom, and both use help's height for that.
        help.setPosition(bgMenu.getWidth() / 2 + 10, bgMenu.getHeight() - 20 - help.getHeight());
        sound.setPosition(bgMenu.getWidth() / 2 - 10 - sound.getWidth(), bgMenu.getHeight() - 20 - help.getHeight());
        // The stored volume is used directly as the tile index, so it is expected to be 0 or 1.
        sound.setCurrentTileIndex(MusicBackground.getInstance(activity).getVolume());
        bgMenu.attachChild(replay);
        bgMenu.attachChild(back);
        bgMenu.attachChild(start);
        bgMenu.attachChild(help);
        bgMenu.attachChild(sound);

        menuScene = new MenuScene(activity.getEngine().getCamera());
        menuScene.attachChild(bgMenu);
        menuScene.registerTouchArea(replay);
        menuScene.registerTouchArea(back);
        menuScene.registerTouchArea(help);
        menuScene.registerTouchArea(start);
        menuScene.registerTouchArea(sound);
        menuScene.setOnAreaTouchListener(new IOnAreaTouchListener() {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                // Only the finger-down event acts. Every down on a registered button plays the
                // click sound before the button is identified, and moves or releases return false.
                if (pSceneTouchEvent.isActionDown()) {
                    SoundFx.getInstance(activity).playButton();
                    if (pTouchArea.equals(replay)) {
                        // Replay starts a new game and then closes the menu through hideMenu,
                        // which also restarts the music and the timer.
                        activity.newGame();
                        hideMenu();
                        return true;
                    }
                    if (pTouchArea.equals(back)) {
                        activity.finish();
                        return true;
                    }
                    if (pTouchArea.equals(start)){
                        hideMenu();
                        return true;
                    }
                    if(pTouchArea.equals(sound)){
                        // The toggle flips the index between 0 and 1 (0 becomes 1, 1 becomes 0),
                        // and the new index is passed to both the music volume and the effects
                        // mute.
                        sound.setCurrentTileIndex((sound.getCurrentTileIndex() + 1) % 2);
                        msBg.setVolume(sound.getCurrentTileIndex());
                        soundFx.setMute(sound.getCurrentTileIndex());
                        return true;
                    }
                    if (pTouchArea.equals(help)){
                        activity.showHelp();
                        return true;
                    }
                }
                return false;
            }
        });
        // With the background turned off, the paused game stays visible behind the panel.
        menuScene.setBackgroundEnabled(false);
    }

    public void showMenu() {
        msBg.pause();
        soundFx.pause();
        // The arguments leave the game scene drawn but stop its updates and touches while the menu
        // is open, which freezes gameplay under the panel.
        activity.getEngine().getScene().setChildScene(menuScene, false, true, true);
        activity.pauseTimeHandler();
    }

    public void hideMenu() {
        // Going back removes the menu from the game scene, which makes the game scene receive
        // updates and touches again.
        menuScene.back();
        msBg.play();
        soundFx.resume();
        activity.resumeTimeHandler();
    }
}
