package com.galbelix.planewars2;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;

/**
 * libGDX's orthogonal map renderer whose view bounds grow by a margin on each side, so tiles just
 * outside the camera (reached by the parallax tilt) are drawn too.
 */
public class OrthogonalTiledMapRenderer extends com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer {
	private float marginX, marginY;

	public OrthogonalTiledMapRenderer(TiledMap map, Batch batch) {
		super(map, batch);
	}

	public void setMargins(float marginX, float marginY) {
		this.marginX = marginX;
		this.marginY = marginY;
	}

	@Override
	public void setView(OrthographicCamera camera) {
		super.setView(camera);
		viewBounds.set(viewBounds.x - marginX, viewBounds.y - marginY, viewBounds.width + 2 * marginX, viewBounds.height + 2 * marginY);
	}
}
