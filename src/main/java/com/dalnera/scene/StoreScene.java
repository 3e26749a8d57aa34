/*
 * Builds an in-game store overlay that shows item cards on a horizontally draggable strip and
 * charges coins kept in shared preferences. The constructor marks the store open, reads the coin
 * balance, builds every card and the close button in createScene, and then registers itself in the
 * resources manager. From there, updateCoins can refresh the balance. Each buy button either
 * requests a rewarded video or deducts a coin price and sets a purchase flag. Closing the store
 * clears that registration, pushes the balance into the game scene, and resumes music.
 */
package com.dalnera.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.privotix.superMaxWorld.R;
import com.dalnera.manager.ResourcesManager;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class StoreScene extends org.andengine.entity.scene.Scene
{
	private BoundCamera camera;
	private float newPos;
	private int currentLevel;
	private float entityPos;
	boolean restoreHud;
	private VertexBufferObjectManager vbom;
	private org.andengine.entity.scene.Scene parentScene;
	private org.andengine.entity.Entity entity;
	private Music music;
	private org.andengine.engine.Engine engine;
	private float entityInitX;
	private float entityEndX;
	private boolean buyInTime = true;
	private boolean onlyFreeCoins;
	private int coins;
	Activity act = ResourcesManager.getInstance().activity;
	private Text coinsTxt;
	private SharedPreferences prefsGP;
	/**
	 * The arrays below run in parallel, one slot per store item, and all six share the same index,
	 * so adding an item means extending every one of them.
	 */
	private int count = 11;
	private String[] titles = new String[]{act.getString(R.string.store_20_coins), act.getString(R.string.store_strawberry), act.getString(R.string.store_lollipop), act.getString(R.string.store_shield), act.getString(R.string.store_show_hidden), act.getString(R.string.store_100_coins)};
	private String[] price = new String[]{act.getString(R.string.store_free), act.getString(R.string.store_200_coins), act.getString(R.string.store_300_coins), act.getString(R.string.store_250_coins), act.getString(R.string.store_300_coins), act.getString(R.string.store_free_invite)};
	private String[] SKUS = new String[]{"WATCH_VIDEO_REWARDED", null, null, null, null, "INVITE_FRIENDS"};
	private int[] tileIndexes = new int[]{8,1,2,3,4,8};
	private int[] coinsPrice = new int[]{0,200,300,250,300, 0};
	private String[] sharedPrefsSuccess = new String[]{null, "mushroom", "flower", "star", "hidden_block", null};
	private float canSlide = 0;
	private ResourcesManager resourcesManager;
	private int moveX;
	
	public StoreScene(BoundCamera camera, ResourcesManager resourcesManager, VertexBufferObjectManager vbom, org.andengine.entity.scene.Scene parent, org.andengine.engine.Engine engine, boolean fromLevelSelectScene, int moveX, Music music, boolean onlyFreeCoins)
	{	
		this.restoreHud = fromLevelSelectScene;
		this.camera = camera;
		this.resourcesManager = resourcesManager;
		this.vbom = vbom;
		this.parentScene = parent;
		this.engine = engine;
		this.moveX = moveX;
		this.music = music;
		// This is set before createScene runs, but storeScene is only registered after the cards
		// exist.
		this.resourcesManager.storeOpened = true;
		this.prefsGP = ResourcesManager.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		coins = this.prefsGP.getInt("coinsCollectedGP", 0);
		this.onlyFreeCoins = onlyFreeCoins;
		createScene();
		this.resourcesManager.storeScene = this;
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) 
	{
	    // Touch-down records the finger X in canSlide and the strip's current X, and every move is
	    // measured from these two values.
	    if (pSceneTouchEvent.isActionDown()) 
	    {
	    	canSlide = pSceneTouchEvent.getX();
	    	entityPos =  entity.getX();
	    } 
	    else if(pSceneTouchEvent.isActionUp())
	    {
	    	canSlide = 0;
	    }
	    else if (pSceneTouchEvent.isActionMove() && canSlide > 0)
	    {
	    	// Dragging right raises newPos. For example, with entityPos -100, a touch-down at 500
	    	// and a move to 400 give newPos -200, which moves the strip left.
	    	newPos = entityPos-(canSlide-pSceneTouchEvent.getX());
	    	// A rightward drag is capped at entityInitX and a leftward drag is floored at
	    	// entityEndX, which keeps the strip between its first and last card.
	    	if(newPos >= entityPos)
		    {
		    	if(newPos <= entityInitX)
		    	{
		    		entity.setX(newPos);
		    	}
		    	else
		    	{
		    		entity.setX(entityInitX);
		    	}
		    }
	    	else
	    	{
	    		if(newPos >= entityEndX)
	    		{
	    			entity.setX(newPos);
	    		}
	    		else
	    		{
	    			entity.setX(entityEndX);
	    		}
	    	}
	    }
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	
	public void createScene()
	{
		SharedPreferences inAppBillingPreferences = this.resourcesManager.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		// The strip is created at the scene's position before setPosition moves the scene, so
		// entityInitX is the strip's local start and also its right-hand limit.
		entity = new org.andengine.entity.Entity(this.getX(), this.getY());
		entityInitX = entity.getX();
		this.setPosition(this.camera.getCenterX()-600,this.camera.getCenterY()-352);
		this.setBackgroundEnabled(false);
		// The background is drawn with dithering turned on in preDraw.
		Sprite bg = new Sprite(2475, 352,5000,730, this.resourcesManager.load_screen_region,this.vbom)
		{
			@Override
		    protected void preDraw(GLState pGLState, Camera pCamera) {
		            super.preDraw(pGLState, pCamera);
		            pGLState.enableDither();
		    }
		};
		this.attachChild(bg);
		this.attachChild(entity);
		
		// The long initial text sizes the Text buffer, so a longer balance fits later. The text is
		// replaced at once by the real label.
		coinsTxt = new Text(600, 650, this.resourcesManager.fontSmall, this.resourcesManager.activity.getString(R.string.coins)+" XXXXXXXXXXXXXXXXX"+String.valueOf(coins), this.resourcesManager.vbom);
		coinsTxt.setText(this.resourcesManager.activity.getString(R.string.coins)+" "+String.valueOf(coins));
		this.attachChild(coinsTxt);
		
		// moveX chooses one of four background offsets 1250 apart. Any value other than 0, 1 or 2
		// falls to the last one.
		if(moveX == 0)
		{
			bg.setX(2475);
		}
		else if (moveX == 1)
		{
			bg.setX(1225);
		}
		else if (moveX == 2)
		{
			bg.setX(-25);
		}
		else
		{
			bg.setX(-1275);
		}
		int i, shownCards = 0;
		int shift = 150;
		// Third-party store builds start the first card further right.
		if(this.resourcesManager.isThirdPartyStoreVersion)
		{
			shift = 210;
		}
		for(i=0; i<SKUS.length; i++)
		{	
			if(onlyFreeCoins)
			{
				// With onlyFreeCoins set, an item is skipped unless its SKU is non-null and is one
				// of the listed names.
				if(!(onlyFreeCoins && SKUS[i] != null && (SKUS[i].equals("INVITE_FRIENDS") || SKUS[i].equals("WATCH_VIDEO_REWARDED") || SKUS[i].equals("mushroom") || SKUS[i].equals("flower") || SKUS[i].equals("star"))))
				{
					continue;
				}
			}
			
			// third-party store builds only show coin items and the free offers
			if(this.resourcesManager.isThirdPartyStoreVersion && (SKUS[i] == null || SKUS[i].equals("WATCH_VIDEO_REWARDED") || SKUS[i].equals("INVITE_FRIENDS")) || !this.resourcesManager.isThirdPartyStoreVersion)
			{
				// shownCards counts only the cards shown, so cards stay packed 260 px apart at the
				// given shift even when items are skipped.
				Rectangle rect = new Rectangle((shownCards++)*260 + shift, 400, 220, 400, this.vbom);
				// itemIndex keeps the data index for the listener, while shownCards gives the card's
				// position on screen.
				final int itemIndex = i;
				rect.setColor(Color.BLACK);
				rect.setAlpha(0.5f);
				this.entity.attachChild(rect);
				TiledSprite icon = new TiledSprite(rect.getWidth()/2, rect.getHeight()/6*4, this.resourcesManager.storeIcons, this.vbom);
				icon.setCurrentTileIndex(tileIndexes[i]);
				icon.setScale(1.4f);
				rect.attachChild(icon);
				Text txt = new Text(rect.getWidth()/2, rect.getHeight()/8*7, this.resourcesManager.fontSmall, titles[i], new TextOptions(HorizontalAlign.CENTER), this.vbom);
				txt.setScale(0.7f);
				rect.attachChild(txt);
				Text txtPrice = new Text(rect.getWidth()/2, rect.getHeight()/8*3, this.resourcesManager.fontSmall, price[i], new TextOptions(HorizontalAlign.CENTER), this.vbom);
				txtPrice.setScale(0.7f);
				rect.attachChild(txtPrice);
				ButtonSprite buyButton = new ButtonSprite(rect.getWidth()/2, rect.getHeight()/8, this.resourcesManager.buyButton, this.vbom)
				{
					boolean canBuy = false;
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
					{
						if(pSceneTouchEvent.isActionDown())
						{
							// A press starts a 0.3 s timer that clears buyInTime, so a release
							// counts only if it comes within that window after the press.
							// buyInTime is a field shared by all cards, while canBuy belongs to
							// each button.
							canBuy = true;
							buyInTime = true;
							this.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() 
							{
			
							    @Override
							    public void onTimePassed(final TimerHandler pTimerHandler) 
							    {
							    	buyInTime = false;
							    }
							}));
						}
						else if(pSceneTouchEvent.isActionUp() && canBuy && buyInTime)
						{
							if(resourcesManager.bubble_sound != null)
							{
								resourcesManager.bubble_sound.play();
							}
							// Items with a SKU are not bought with coins. Only the rewarded-video
							// SKU acts here, and the balance is read again from preferences right
							// after showReward is called.
							if(SKUS[itemIndex] != null)
							{
								if(SKUS[itemIndex].equals("WATCH_VIDEO_REWARDED"))
								{
									Log.e("Store", "Watch video");
									ResourcesManager.getInstance().activity.showReward();
									coins = prefsGP.getInt("coinsCollectedGP", 0);
									coinsTxt.setText(resourcesManager.activity.getString(R.string.coins)+" "+String.valueOf(coins));
								}
							}
							else
							{
								// For example, a balance of 500 buying a 200-coin item leaves 300,
								// which is saved and shown. A balance of 250 against a 300-coin
								// price only shows the not-enough-coins toast.
								if(coins >= coinsPrice[itemIndex])
								{
									coins = coins-coinsPrice[itemIndex];
									prefsGP.edit().putInt("coinsCollectedGP", coins).apply();
									coinsTxt.setText(resourcesManager.activity.getString(R.string.coins)+" "+String.valueOf(coins));
									// The purchase is recorded as a true flag under the item's key
									// in the billing preferences, which are separate from the coin
									// balance in the play_games preferences.
									inAppBillingPreferences.edit().putBoolean(sharedPrefsSuccess[itemIndex], true).apply();
									showToast(resourcesManager.activity.getString(R.string.store_purchase_successfull));
								}
								else
								{
									showToast(resourcesManager.activity.getString(R.string.store_purchase_no_coins));
								}
							}
						}
						else if(pSceneTouchEvent.isActionOutside())
						{
							canBuy = false;
						}
						else if(pSceneTouchEvent.isActionCancel())
						{
							canBuy = false;
						}
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				};
				this.registerTouchArea(buyButton);
				rect.attachChild(buyButton);
				// This runs again for each card, so entityEndX ends up set by the last card shown,
				// letting that card scroll into view; cards that all fit leave it at entityInitX.
				entityEndX = Math.min(entityInitX, -(rect.getX()-1200+365-215));
			}
		}
		
		ButtonSprite button = new ButtonSprite(600, 85, this.resourcesManager.cancelbutton_region, this.vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// The base handler runs first, and the store closes on release. The handler
				// returns true even when the touch is not handled here.
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if(pSceneTouchEvent.isActionUp())
				{
					// Closing undoes the constructor's registration. It detaches this child scene
					// and clears storeOpened and storeScene, so later code does not find a closed
					// store.
					parentScene.clearChildScene();
					resourcesManager.storeOpened = false;
					if(resourcesManager.bubble_sound != null)
					{
						resourcesManager.bubble_sound.play();
					}
					resourcesManager.storeScene = null;
					if(music != null)
					{
						music.resume();
					}
					// The game scene gets the store's balance and refreshes its coin text and
					// purchase events, unless gameFinishedInApp is set.
					if(ResourcesManager.getInstance().gameScene != null && !ResourcesManager.getInstance().gameFinishedInApp)
					{
						ResourcesManager.getInstance().gameScene.coinsCollected = coins;
						ResourcesManager.getInstance().gameScene.updateCoinsText();
						ResourcesManager.getInstance().gameScene.updateInAppBillingEvents();
					}
					if (restoreHud) 
					{
						camera.getHUD().setY(0);
			        }
					if(resourcesManager.isBossFight)
					{
						// Any exception from resuming the boss-fight sound is ignored, so closing
						// the store always finishes.
						try
						{
							resourcesManager.bossFightSound.resume();
						}
						catch(Exception ex){}
					}
				}
				return true;
			}
		};
		button.setScale(0.7f);
		this.registerTouchArea(button);
		this.attachChild(button);
	}
	
	/**
	 * This re-reads the saved balance, so code outside the store can make the display match
	 * preferences.
	 */
	public void updateCoins()
	{
		this.coins = this.prefsGP.getInt("coinsCollectedGP", 0);
		coinsTxt.setText(resourcesManager.activity.getString(R.string.coins)+" "+String.valueOf(this.coins));
	}
	
	/**
	 * A Toast has to be created on the Android UI thread, so the call is posted there with
	 * runOnUiThread, and the message is final so the Runnable can capture it.
	 */
	private void showToast(final String message)
	{
		resourcesManager.activity.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
                Toast.makeText(resourcesManager.activity, message, Toast.LENGTH_LONG).show();
            }
		});
	}
}
