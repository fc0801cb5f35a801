/*
 * Holds a cloud's bounds as a rectangle that is placed by its centre, and derives a smaller inset
 * rectangle from those bounds.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class StormCloud
{
    public static float DEFAULT_WIDTH = 3.05f;
    public static float DEFAULT_HEIGHT = 3.075f;

    public Rectangle r;

    public float delta = 0.0F;

    public StormCloud()
    {
        r = new Rectangle(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    public StormCloud(Rectangle r)
    {
        // The bounds are copied, so later setPos calls leave the caller's rectangle unchanged.
        this.r = new Rectangle(r);
    }

    public void setPos(Vector2 pos)
    {
        // Half the size is subtracted so that pos becomes the centre, which getCenterPos then
        // returns.
        r.x = pos.x - r.width / 2;
        r.y = pos.y - r.height / 2;
    }

    public Vector2 getCenterPos()
    {
        return new Vector2(r.x + r.width/2, r.y + r.height/2);
    }

    public Rectangle getActiveRectangle()
    {
        // With the default width of 3.05, the inset rectangle starts about 0.40 in from the left
        // and is about 2.20 wide.
        return new Rectangle(
                r.x + r.width * 0.13f,
                r.y + r.height * 0.17f,
                r.width * 0.72f,
                r.height * 0.68f
        );
    }

}
