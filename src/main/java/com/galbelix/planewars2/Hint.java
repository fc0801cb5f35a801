package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Hint{
    private int id;
	
    // the window that displays text hints
    public Rectangle rect;
    
    public String string=new String();
    
    // point - user should press at that point
    public Vector2 point;
    
    // this rect show direction of hint
    public Rectangle rectArrow;
    
    public boolean showArrow=true;
    public float angle=0;
    public static final float xPadding=0.21875f;
    public static final float yPadding=0.21875f;

    public Hint(float x, float y){
        point=new Vector2(x, y);
        rect=new Rectangle();
        // Arrow size in screen units: 0.725 wide, 0.8625 high.
        rectArrow=new Rectangle(0, 0, 29/40f, 69/80f);
        setId(0);
    }
    
    public Hint(float x, float y, int id){
    	this(x, y);
        setId(id);
    }
    
    public void setId(int id){
        this.id=id;
    }
    
    public int getId(){
        return id;
    }
    
    /**
     * rect width and height must be set before calling. Only angles 0, 90 and 270 position the
     * window. Any other angle keeps the old position and only clamps x.
     */
    public void setHintWindowAndArrowPos(){
		
    	if(angle==0){
			rect.x=point.x-rect.width/2;
			// Angle 0 puts the window 1.25 below the point, with the arrow just under the point.
			rect.y=point.y-1.25f-rect.height;
			
			// update arrow pos to point on hint point
			if(showArrow){
				rectArrow.x=point.x-rectArrow.width/2;
				rectArrow.y=point.y-0.1875f-rectArrow.height;
			}
		}
		if(angle==270f){
			rect.x=point.x-1.25f-rect.width;
			rect.y=point.y-rect.height/2;
			// update arrow pos to point on hint point
			if(showArrow){
				rectArrow.x=point.x-0.625f-rectArrow.width/2;
				rectArrow.y=point.y-rectArrow.height/2;
			}
		}
		if(angle==90f){
			rect.x=point.x+0.625f+rectArrow.width;
			rect.y=point.y-rect.height/2;
			// update arrow pos to point on hint point
			if(showArrow){
				rectArrow.x=point.x+0.3125f;
				rectArrow.y=point.y-rectArrow.height/2;
			}
		}
		
		// check if window goes outside and put it inside
		if(rect.x<0.3125f){
			rect.x=0.3125f;
		}
		if(rect.x+rect.width+0.3125f>16f){
			rect.x=16f-rect.width-0.3125f;
		}
    }
}
