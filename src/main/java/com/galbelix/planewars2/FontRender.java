/*
 * Holds a string with its position and drawing options. Every constructor ends in the two-argument
 * Vector2 one, which keeps the given vector, while the other forms create their own. Only the
 * constructors taking wrapWidth and alignment set drawWrapped; otherwise it stays false, with
 * width and alignment at 0.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class FontRender {
	public Vector2 pos;
	public String str;
	public Color fontColor=Color.WHITE;
	public float scale=1;
	public float wrapWidth;
	public int alignment;
	public boolean drawWrapped;
	
	public FontRender(String str, float x, float y){
		this(str, new Vector2(x, y));
	}
	
	public FontRender(String str, float x, float y, float wrapWidth, int alignment){
		this(str, new Vector2(x, y));
		this.wrapWidth=wrapWidth;
		this.alignment=alignment;
		drawWrapped=true;
	}
	
	public FontRender(String str, Vector2 pos, float wrapWidth, int alignment){
		this(str, pos.x, pos.y, wrapWidth, alignment);
	}
	
	public FontRender(String str, Vector2 pos){
		this.str=str;
		this.pos=pos;
	}
}
