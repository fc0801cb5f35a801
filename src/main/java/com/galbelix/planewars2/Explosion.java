/*
 * Holds an explosion's type, area and lifetime. The five-argument constructor leaves smokeRect
 * null and timeToLive at 2; the other copies both rectangles, so later changes to the ones passed
 * in don't affect it.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;

public class Explosion {	
	public int type;
	public static final int AIR_EXPLOSION=0;
	public static final int CANON_EXPLOSION=1;
	
    public Rectangle rect;
    public Rectangle smokeRect;
    public float timeToLive=2f;
    public float delta;
    public Explosion(float ax, float ay, float awidth, float aheight, int type){
    	this.type=type;
    	rect = new Rectangle(ax, ay, awidth, aheight);
    }
    public Explosion(Rectangle r1, Rectangle r2, int type, float timeToLive){
    	this.type=type;
    	rect = new Rectangle(r1);
    	smokeRect= new Rectangle(r2);
    	this.timeToLive=timeToLive;
    }
}
