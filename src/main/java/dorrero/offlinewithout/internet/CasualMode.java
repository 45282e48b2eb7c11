/*
 * Runs the casual cooking mode: loadResource builds every sprite from one texture atlas,
 * initCookingUtensil places three dishes and four pans, and loadGame resets progress for the
 * chosen difficulty. A repeating timer seats customers in four seats; the occupied seats are
 * tracked as digits in the index string. onAreaTouched moves food from the trays to pans and
 * dishes and serves dishes to customers, which adds to score and experience. When the experience
 * bar fills, levelUp raises the level and shortens customer timings, and a third miss ends the
 * game.
 */
package dorrero.offlinewithout.internet;

import dorrero.offlinewithout.internet.component.CookingUtensil;
import dorrero.offlinewithout.internet.component.Food;
import dorrero.offlinewithout.internet.component.People;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class CasualMode extends GameMode {	
	private String type;
	public static final String EASY="easy";
	public static final String NORMAL="normal";
	public static final String HARD="hard";
	
	private String index;
	/**
	 * Seconds between new customers, indexed by tier timeGenerateCustomer (0 to 3).
	 */
	private int[] timeGenerate;
	/**
	 * Tier from 0 to 3: picks the gap in timeGenerate and the patience array set by
	 * setTimeAnimateCustomer, and rises every fourth level.
	 */
	private int timeGenerateCustomer;	
	
	private int missCount;
	
	private Sprite progress;
	private int progressWidth;
	private Text lvText;
	private Sprite lvSprite;
	private Sprite lvUp;
	private TextureRegion panRegion;
	private TextureRegion dishRegion;
	private TextureRegion missRegion;
	
	
	private TiledTextureRegion bestRegion;
	
	private TiledTextureRegion scoreRegion;
	
	private TiledSprite foodSprite;
	private TiledSprite meatSprite;
	private TiledSprite vegetableSprite;
	private AnimatedSprite trash;	
	
	private int exp;
	/**
	 * Experience needed for the current level; it starts at 600 and comes from expUpLv[level-1]
	 * after a level-up.
	 */
	private int LV_UP;
	private int level;
	//Experience need to go to new level 1->10
	private int[] expUpLv={600,800,900,900,900,1400,1400,1400,1700,2000};	
	
	protected void loadResource() {
		// Every asset is placed at a fixed pixel offset in this 1024x1024 atlas, so a new image
		// needs a free rectangle that doesn't overlap the others.
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		mBitmapTextureAtlas.load();
		
		bgSprite=new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/background/bg.png", 0, 0), getVertexBufferObjectManager());
		
		help=new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/background/help.png", 0, 480), getVertexBufferObjectManager());
		
		progress=new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/progress.png", 0, 960), getVertexBufferObjectManager());
		progress.setPosition(bgSprite.getWidth()/2-progress.getWidth()/2, 10);
		bgSprite.attachChild(progress);
		// The full width is saved before the bar is shrunk to 0, because later widths are computed
		// as progressWidth*exp/LV_UP.
		progressWidth=(int) progress.getWidth();
		progress.setWidth(0);
		
		bestRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "gfx/common/best.png", 800, 450, 10, 1);		
		
		scoreRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "gfx/common/score.png", 540, 960, 10, 1);		
		
		lvSprite=new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/level.png", 800, 470), getVertexBufferObjectManager());
		lvSprite.setPosition(bgSprite.getWidth()/2-lvSprite.getWidth()/2, 13);
		lvUp=new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/level_up.png", 267, 960), getVertexBufferObjectManager());
		lvUp.setPosition(bgSprite.getWidth()/2-lvUp.getWidth()/2, bgSprite.getHeight()/2-lvUp.getHeight()/2);
		
		// Text capacity is 2 characters, enough for levels up to 99.
		lvText=new Text(lvSprite.getWidth(),-7, mFont, level+"",
				2, getVertexBufferObjectManager());
		lvText.setScaleX(0.75f);
		lvText.setColor(0.8046875f, 0.47265625f, 0.3203125f);
		lvSprite.attachChild(lvText);
		bgSprite.attachChild(lvSprite);
				
		panRegion=BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/pan.png", 800, 150);
		
		dishRegion=BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/dish.png", 911, 150);
		
		missRegion=BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/button/x.png", 922, 270);
		
		// The tab and trash images are loaded only to fill the atlas; the tiled regions below
		// slice these same areas into an unselected tile 0 and a selected tile 1.
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/tab_food.png", 800, 0);
		
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/tab_food_selected.png", 891, 0);		
		
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/tab_meat.png", 800, 49);		
		
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/tab_meat_selected.png", 891, 49);	
		
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/tab_vegetable.png", 800, 98);
		
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/tab_vegetable_selected.png", 891, 98);
		
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/trash2.png", 800, 270);
		
		BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this,
						"gfx/common/trash1.png", 861, 270);
		
		
		// The three tab handlers work the same way: mark their own tile as selected, show only
		// that category's foods, then clear highlights and food focus.
		foodSprite = new TiledSprite(700, 420, TiledTextureRegion.create(mBitmapTextureAtlas, 800, 0, 182, 49, 2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				meatSprite.setCurrentTileIndex(0);
				vegetableSprite.setCurrentTileIndex(0);
				foodSprite.setCurrentTileIndex(1);
				putFoodOnScene("food");
				cleanScene();
				return true;
			}					
		};
		
		meatSprite = new TiledSprite(500, 420, TiledTextureRegion.create(mBitmapTextureAtlas, 800, 49, 182, 49, 2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				meatSprite.setCurrentTileIndex(1);
				vegetableSprite.setCurrentTileIndex(0);
				foodSprite.setCurrentTileIndex(0);
				putFoodOnScene("meat");
				cleanScene();
				return true;
			}					
		};
		
		vegetableSprite = new TiledSprite(600, 420, TiledTextureRegion.create(mBitmapTextureAtlas, 800, 98, 182, 49, 2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				meatSprite.setCurrentTileIndex(0);
				vegetableSprite.setCurrentTileIndex(1);
				foodSprite.setCurrentTileIndex(0);
				putFoodOnScene("vegetable");
				cleanScene();
				return true;
			}					
		};
		
		trash= new AnimatedSprite(740, 50, TiledTextureRegion.create(mBitmapTextureAtlas, 800, 270, 122, 163, 2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				// Tile 0 of the trash is trash2.png and tile 1 is trash1.png; the animation plays
				// once and does not loop.
				trash.animate(200, false);
				sound.playTrash();
				// Only the first chosen utensil that holds food is emptied.
				for(CookingUtensil c: utensil){					
					if(c.isChoose()){
						if (c.getFoods().size()>0){
							if(c.getType().equals("pan")){								
								// Pans sit at utensil indices 3 to 6, so place-3 gives
								// frying-sound slot 0 to 3.
								sound.stopFrying(c.getFoods().get(0).getPlace()-3);								
							}
							c.remove();
							break;
						}				
					}
				}
				
				cleanScene();
				return true;
			}					
		};
		trash.setCurrentTileIndex(1);
		trash.setZIndex(1);		
	}
	
	protected void initCookingUtensil() {
		// Dishes must stay at indices 0 to 2 and pans at 3 to 6: serving, game over and the
		// frying-sound slots rely on these ranges.
		utensil=new CookingUtensil[7];
		utensil[0]=new CookingUtensil(dishRegion, "dish", 315, 211, 100, 100, getVertexBufferObjectManager());
		utensil[1]=new CookingUtensil(dishRegion, "dish", 254, 324, 100, 100, getVertexBufferObjectManager());
		utensil[2]=new CookingUtensil(dishRegion, "dish", 377, 324, 100, 100, getVertexBufferObjectManager());
		utensil[3]=new CookingUtensil(panRegion, "pan", 30, 200, 110, 110, getVertexBufferObjectManager());
		utensil[4]=new CookingUtensil(panRegion, "pan", 152, 200, 110, 110, getVertexBufferObjectManager());
		utensil[5]=new CookingUtensil(panRegion, "pan", 10, 337, 110, 110, getVertexBufferObjectManager());
		utensil[6]=new CookingUtensil(panRegion, "pan", 130, 337, 110, 110, getVertexBufferObjectManager());
	
		for(CookingUtensil r: utensil){
			scene.registerTouchArea(r);
			scene.attachChild(r);
		}
	}

	protected void loadGame() {
		// Any type that is neither easy nor normal falls through to tier 2.
		type=getIntent().getExtras().getString("type");
		timeGenerate=new int[]{30,10,7,5};	
	
		if(type.equals(EASY))
			timeGenerateCustomer=0;
		else if(type.equals(NORMAL))
			timeGenerateCustomer=1;
		else
			timeGenerateCustomer=2;
		
		setTimeAnimateCustomer(timeGenerateCustomer);
		index="";
		missCount=0;
		exp=0;
		progress.setWidth(0);
		LV_UP=600;
		level=1;
		lvText.setText(level+"");				
		
		// The meat tab starts selected, and its foods are the first ones shown.
		meatSprite.setCurrentTileIndex(1);
		vegetableSprite.setCurrentTileIndex(0);
		foodSprite.setCurrentTileIndex(0);
		putFoodOnScene("meat");
		scene.attachChild(foodSprite);
		scene.attachChild(meatSprite);
		scene.attachChild(vegetableSprite);		
		scene.attachChild(trash);
		scene.registerTouchArea(foodSprite);
		scene.registerTouchArea(meatSprite);
		scene.registerTouchArea(vegetableSprite);		
		scene.registerTouchArea(trash);
	}
	
	/**
	 * Detaches and unregisters every food, then lays out only the matching ones in rows of three.
	 * Example: items 0 to 2 go to x 485, 575 and 665 at y 220, and items 3 to 5 go to x 500, 590
	 * and 680 at y 330.
	 */
	public void putFoodOnScene(String type){		
		int i=0;
		int width=90;
		int startX=530;
		for(Food f: food){
			f.detachSelf();
			scene.unregisterTouchArea(f);
			if(f.getType().equals(type)){
				scene.registerTouchArea(f);
				if(i<3)
					f.setPosition(width*i + startX-45, 220 );
				else
					f.setPosition(width*(i-3)+startX-30, 330);
				scene.attachChild(f);
				i++;
			}
		}
		
	}
	
	public void cleanScene(){
		for(CookingUtensil c: utensil){
			c.hideAnimation();
		}
		for(Food f: food){
			f.lostFocus(f);
		}
	}
	
	protected void processGameOver() {
		// Pans 3 to 6 lose their modifiers so cooking stops with the game.
		for(int i=3;i<=6;i++)
			utensil[i].clearModifier();
		
		cleanScene();
		pauseTimeHandler();	
	}
	
	@Override
	public void generateCustomer() {
		// Fires every second and counts time down from the current tier's gap. An empty room gets
		// a customer in seat 0 at once. Otherwise, when the count reaches 0, the first seat whose
		// digit is missing from index is filled. If all four seats are taken, nobody is added and
		// the count restarts.
		TimerHandler timer=new TimerHandler(1.0f, true, new ITimerCallback() {				
			int time=timeGenerate[timeGenerateCustomer];
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				time--;

				if(peoples.size()==0){
					
					addCustomer(0);
					peoples.get(0).setPosition(0);
					index+="0";
					time=timeGenerate[timeGenerateCustomer];
				}
				else{
					if(time==0){
						time=timeGenerate[timeGenerateCustomer];
						
						for (int i=0;i<4;i++){
							if(!index.contains(i+"")){
								addCustomer(i);
								peoples.get(i).setPosition(i);
								index+=i;
								break;
							}
						}
					}
				}
			}
		});
		scene.registerUpdateHandler(timer);
		
	}

	@Override
	public ArrayList<Food> generateCustomerRequirement() {
		// Requirement size depends on level plus a difficulty offset. Example: easy level 1 gives
		// i=1, and 0<=nextInt(8) always holds, so there is one item; normal level 1 gives i=5, so
		// one item when the roll is 4 to 7 (half the time); hard level 1 gives i=9, so always two
		// items.
		Random rnd=new Random();
		ArrayList<Food> requirement=new ArrayList<Food>();
		int i=level;
		
		if(type.equals(NORMAL))
			i+=4;
		if(type.equals(HARD))
			i+=8;
		
		if(i-1<=rnd.nextInt(8))
			i=1;
		else{
			i=2;
		}
		// Rerolls a repeated index, so a two-item order holds two different foods.
		int previous = -1;
		for(int j=0; j<i;j++){
			int t=rnd.nextInt(food.length);
			while(t==previous){
				t=rnd.nextInt(food.length);
			}

			previous = t;
			requirement.add(food[t]);
		}		
		return requirement;
	}

	@Override
	public void removeCustomer(int position) {		
		
		// Adds the next miss mark; getXSprite also counts the miss and may end the game.
		scene.attachChild(getXSprite(getMissCount()));
		try{			
			// position is a seat, which after a serve can differ from the list index.
			for(int k=0;k<peoples.size();k++){
				if(peoples.get(k).getPosition()==position){
					peoples.remove(k);
					break;
				}
			}
			// Frees the seat by deleting its digit from the occupied-seat string.
			index=index.replaceAll(position+"", "");
					
		}
		catch(Exception e){
			System.err.println(e.getMessage());
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {		
		if(pSceneTouchEvent.isActionDown()){
			for(int k=0;k<peoples.size();k++){
				People p=peoples.get(k);
				if(pTouchArea.equals(p.getCustomer())){
					// Only dishes (0 to 2) can be served, and the first chosen dish whose contents
					// the customer accepts is used; a return of 0 from p.remove means the order is
					// complete.
					for(int i=0;i<=2;i++){
						if(utensil[i].isChoose()){
							if(p.hasRequirement(utensil[i].getFoods())){
								int finish=p.remove(utensil[i].getFoods());
								utensil[i].remove();
								if(finish==0){
									sound.playOrding();
									score+=p.getPoint();
									exp+=p.getPoint();
									lbScore.setText(score+"");
									p.onHandleRecycleItem(p.getPoint());
									peoples.remove(k);
									index=index.replaceAll(p.getPosition()+"", "");
									
									// Integer arithmetic: with a 200-pixel bar, exp 300 and LV_UP
									// 600, the width is 200*300/600 = 100.
									progress.setWidth(progressWidth*exp/LV_UP);
									if(progress.getWidth()>= progressWidth){							
										levelUp();
									}
								}
								break;
							}
						}
					}
				}
			}			
			
			// Every utensil loses its highlight and choice, and only the touched one is chosen
			// again. Dishes come before pans in the array, so when a dish is handled the pans
			// still hold their choice from the previous touch, which the pan-to-dish transfer
			// below depends on.
			for(int i=0;i<utensil.length;i++){
				CookingUtensil r=utensil[i];
				r.hideAnimation();
				r.setChoose(false);					
				if(pTouchArea.equals(r)){						
					
					if(r.getType().equals("pan")){
						r.showAnimation();
						if(r.hasUsed()){ // Place food, meat, vegetable on pan
							for(Food f:food){
								if((f.isChoose())&&(!f.isCooked())){
									f.setChoose(false);
									
									// A copy goes on the pan, so the tray item stays available.
									Food fChoose=f.clone();
									fChoose.setPlace(i);
									fChoose.putFoodOnPan();
									
								}
							}
						}
						else{ //Pan already holds food: highlight dishes that can take it
							Food f=r.getFoods().get(0);							
							for(CookingUtensil c: utensil){
								if((c.getType().equals("dish"))&&(c.hasUsed())&&(!c.contain(f))&&(f.isCooked())){
									c.showAnimation();
								}
							}
						}								
					}
					
					if(r.getType().equals("dish")){ 
						
						sound.playDish();
						
						if(r.hasUsed()){ //Place chosen food or cooked food from the chosen pan on the dish
							for(Food f: food){
								if((f.isChoose())&&(f.isCooked())&&(!r.contain(f))){
									f.setChoose(false);
									
									Food fChoose=f.clone();
									fChoose.setPlace(i);
									fChoose.putFoodOnDish();
									
								}
							}
							
							for(CookingUtensil c: utensil){
								if(c.isChoose()&&(c.getType().equals("pan"))&&(!c.hasUsed())){									
									Food f=c.getFoods().get(0);
									if((f.isCooked())&&(!r.contain(f))){										
										// Unlike tray food, cooked food from a pan is moved, not
										// copied, which empties the pan.
										c.remove(f);										
										f.setPlace(i);
										f.putFoodOnDish();										
									}
								}
							}
						}								
						if(r.getFoods().size()>0){		//Highlight a dish that holds food
							r.showAnimation();
						}																	
					}
					r.setChoose(true);						
				}					
			}					
			// A touched food gains focus and highlights where it can go: empty pans if it is raw,
			// and dishes that lack it if it is cooked.
			for(Food f: food){
				f.lostFocus(f);
				if(pTouchArea.equals(f)){
					f.hasFocus(f);
					for(CookingUtensil r: utensil){
						r.hideAnimation();
						if((r.hasUsed())&&(r.getType().equals("pan"))&&(!f.isCooked()))
							r.showAnimation();
						else if((r.hasUsed())&&(r.getType().equals("dish"))&&(!r.contain(f))&&(f.isCooked()))
							r.showAnimation();
					}								
				}
			}								
			// Only touch-down events are consumed; every other action returns false.
			return true;
		}
		return false;
	}

	public void levelUp() {		
		// The level state changes when the wobble animation starts; lvUp is detached on the update
		// thread once the two 0.25 s rotations finish.
		SequenceEntityModifier mod= new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					//Handle if levelup
					level++;					
					// Extra experience carries over. Example: 650 at LV_UP 600 becomes level 2
					// with exp 50 and LV_UP 800.
					exp-=LV_UP;
					// After any level-up, the gap for tier 0 drops from 30 to 12 seconds.
					timeGenerate[0]=12;
					decreaseTimeAnimateCustomer();
					// Levels 4, 8 and 12 raise the tier until it reaches 3, and a new patience
					// array replaces the shortened one.
					if((timeGenerateCustomer<3)&&(level%4==0)){
						timeGenerateCustomer++;
						setTimeAnimateCustomer(timeGenerateCustomer);
					}
					if(level<10)
						LV_UP=expUpLv[level-1];
					else
						LV_UP=2000;
					
					progress.setWidth(progressWidth*exp/LV_UP);					
					lvText.setText(level+"");
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
							lvUp.detachSelf();							
						}
					});					
				}
			},
			new RotationModifier(0.25f,15,-15), new RotationModifier(0.25f,-15,15));
		lvUp.registerEntityModifier(mod);
		scene.attachChild(lvUp);
	}
	
	public Sprite getXSprite(int position){
		// Each miss mark sits 45 pixels to the right of the one before. Counting happens here, so
		// the third call triggers gameOver even though the sprite is still returned.
		Sprite xSprite=new Sprite(580+position*45, 7, missRegion, getVertexBufferObjectManager());
		missCount++;
		if(missCount==3)
			gameOver();
		return xSprite;
	}
	
	public int getMissCount() {
		return missCount;
	}

	public void setMissCount(int missCount) {
		this.missCount = missCount;
	}

	/**
	 * The best-score strip has ten tiles ordered 1 to 9 and then 0, so digit 0 maps to tile 9.
	 */
	public ITextureRegion getBestRegion(int number){
		if(number==0)
			return bestRegion.getTextureRegion(9);
		return bestRegion.getTextureRegion(number-1);
	}
	
	public ITextureRegion getScoreRegion(int number){
		return scoreRegion.getTextureRegion(number-1);
	}
	
	/**
	 * Shortens the three patience times by 600, 400 and 200 ms. Example: tier 0 {60000, 40000,
	 * 20000} becomes {59400, 39600, 19800}.
	 */
	public void decreaseTimeAnimateCustomer(){
		for(int i=0;i<timeAnimateCustomer.length;i++){			
			timeAnimateCustomer[i]-= (3-i)*200;
		}
	}
	
	/**
	 * Tiers outside 0 to 3 leave the current array unchanged.
	 */
	public void setTimeAnimateCustomer(int tier){
		if(tier==0)
			timeAnimateCustomer=new long[]{60000, 40000, 20000};
		else if(tier==1)
			timeAnimateCustomer=new long[]{45000, 25000, 15000};
		else if(tier==2)
			timeAnimateCustomer=new long[]{35000, 15000, 10000};
		else if(tier==3)
			timeAnimateCustomer=new long[]{30000, 13000, 7000};
	}	
}
