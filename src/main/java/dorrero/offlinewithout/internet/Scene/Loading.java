/*
 * Shows a loading screen that cross-fades between two full-size images while the game's resources
 * load. The constructor builds both sprites from one texture atlas, then loadResource starts the
 * fades and attaches the sprites. The fade-in of the second image drives the activity: its start
 * triggers resource loading and its end switches to the main scene.
 */
package dorrero.offlinewithout.internet.Scene;

import dorrero.offlinewithout.internet.GameMode;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.modifier.IModifier;

public class Loading  extends Scene{
    GameMode activity;
    Sprite loading;
    Sprite loading1;

    public Loading (GameMode activity){
        this.activity=activity;
        BitmapTextureAtlas texture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,
                TextureOptions.BILINEAR);
        texture.load();

        loading = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
                activity, "gfx/background/loading_bg.png", 0, 0), activity.getVertexBufferObjectManager());
        // The second image is placed at row 480 of the atlas, so the first image must fit in the
        // top 480 rows or the two would overlap in the texture.
        loading1 = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
                activity, "gfx/background/loading_bg_tmp.png", 0, 480), activity.getVertexBufferObjectManager());

        loadResource();
    }

    private void loadResource(){
        // Over 4 seconds the first image fades from opaque to invisible while the second fades
        // from invisible to opaque, giving a cross-fade.
        loading.registerEntityModifier(new AlphaModifier(4f,1,0));
        loading1.registerEntityModifier(new AlphaModifier(4f,0,1,new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
               // Resource loading is tied to the start of the fade, so it begins as soon as the
               // scene first updates this sprite.
               activity.loadResources();
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Switching scenes only after the full 4 seconds keeps the loading screen visible
                // for at least that long.
                activity.setMainScene();
            }
        }));
        // Attaching the fading-out image last makes it draw on top, so the screen first shows it
        // and the other image shows through as it fades.
        attachChild(loading1);
        attachChild(loading);
    }
}
