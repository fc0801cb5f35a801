/*
 * Builds one cloud that starts just right of a 16 by 9 area at a random height, with a
 * sprite-dependent size and leftward default velocity. It reads SpaceWars.gameScreen, which must
 * exist first.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Cloud {
	public Rectangle rect;
	
	public float xVelocity = -0.6f;
	public float yVelocity = 0;
	
	public int size;	//cloud sprite index, 0..6
	
	private float delayBeforeRenderingAndMoving = 0;
        
	public Cloud (int cloudType) {
		size = cloudType;
		Random rand = new Random();
		
		// -1 picks a random cloud
		if (size == -1) size = rand.nextInt(7);
		
		// With worldWidth/scale exactly 16, x is 16.5.
		float x = (SpaceWars.gameScreen.viewport.getWorldWidth() / SpaceWars.gameScreen.scale - 16f) / 2f + 16f + 0.5f;
		// With world height/scale 9, y falls in [0, 9).
		float y = rand.nextFloat() * (SpaceWars.gameScreen.viewport.getWorldHeight() / SpaceWars.gameScreen.scale) - (SpaceWars.gameScreen.viewport.getWorldHeight() / SpaceWars.gameScreen.scale - 9f) / 2f;
		
		float width = 0, height = 0;
		
		// An index outside 0..6 leaves width and height 0.
		switch (size) {
		case 0: {
			width = 226;
			height = 151;
		}	break;

		case 1: {
			width = 317;
			height = 264;
		}	break;
		
		case 2: {
			width = 529;
			height = 405;
		}	break;
		
		case 3: {
			width = 354;
			height = 276;
		}	break;
		
		case 4: {
			width = 420;
			height = 387;
		}	break;

		case 5: {
			width = 689;
			height = 474;
		}	break;
		
		case 6: {
			width = 868;
			height = 590;
		}	break;
		}
		
		// Pixel sizes become world units at 160 per unit; e.g. 226 gives 1.4125.
		width/=160f;
		height/=160f;
		
		rect = new Rectangle(x, y - height / 2f, width, height);
	}
	
	public Cloud () {
		this(-1);
	}
	
	public void setPos (Vector2 v) {
		rect.x = v.x - rect.width / 2f;
		rect.y = v.y - rect.height / 2f;
	}
	
	public void setDelayBeforeRenderingAndMoving (float d) {
		delayBeforeRenderingAndMoving = d;
	}
	
	public float getDelayBeforeRenderingAndMoving () {
		return delayBeforeRenderingAndMoving;
	}
}
