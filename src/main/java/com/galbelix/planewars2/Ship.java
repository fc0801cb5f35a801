/*
 * Models one ship: its corner-anchored hitbox rectangle, owner, power, speed and flight path. The
 * general constructor starts a quadratic Bezier flight from P0 through a bent control point P1 to
 * the centre of the target base, and move advances it by a normalised time from 0 to 1.
 * Straight-line steering toward P2 is done by moveOnLine and moveUsualShipOnLine instead, which
 * turn the heading gradually. Headings are degrees in which 0 or 360 points up, 90 left, 180 down
 * and 270 right; direction of travel is angle + 90 in standard math terms.
 */
package com.galbelix.planewars2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Ship {

	public static final int MOVE_STATE = 0;
	public static final int WAIT_STATE = 1;
	
	public static short idCount = 0;

	public static float SUPER_SHIP_WIDTH = 24.6f / 32.f, SUPER_SHIP_HEIGHT = 32.6f / 32.f;
	public static float SHIP_ALLY_WIDTH = 0.4f, SHIP_ALLY_HEIGHT = 0.40625f;
	public static float SHIP_ENEMY_FIRST_WIDTH = 0.3875f, SHIP_ENEMY_FIRST_HEIGHT = 0.38125f;
	public static float SHIP_ENEMY_SECOND_WIDTH = 13f/32f, SHIP_ENEMY_SECOND_HEIGHT = 0.3625f;
	public static float SHIP_ENEMY_THIRD_WIDTH = 0.4f, SHIP_ENEMY_THIRD_HEIGHT = 0.40625f;
	public static final float ATOMIC_POWER_BONUS = 1.6f;

	public float scale = 1.f;
	public float telepaticDamageDealt; 
	public boolean isSuperShip = false;
	/**
	 * idCount is a short, so after 32767 ids wrap to negative; then id % 2 is -1 or 0 and id % 11
	 * can be negative.
	 */
	public short id = ++idCount;
	public Rectangle rectangle;	
	public Base base = null;
	
	public Base destinationBase;
	
	/* Points */
	public Vector2 P0;//x_0, y_0;
	public Vector2 P1;//x_1, y_1;
	public Vector2 P2;//x_2, y_2;
	public byte relationType; // who the ship belongs to - ally?enemy1?enemy2?
	public float time;
	public float distance;
	/**
	 * Seconds a straight flight from P0 to P2 would take at speed; move divides elapsed time by
	 * it.
	 */
	public float coeffTime;// time to arrive destination
	Random rand;
	public Vector2 prevPosition;
	public float power, powerMax;
	public int state;
	public long time_created;
	public long time_killed;
	public long time_commandToMove;
	public float speed;
	public float angle;
	public boolean returnToBase;
	public boolean checked;
	public boolean isAtomic;

	/**
	 * The super ship is placed at pos as its corner, has no home base, is allied and flies at 60%
	 * of the ship speed; when _isSuperShip is false only rand and time_created are set here.
	 */
	public Ship(Base base, Vector2 pos, boolean _isSuperShip) {	
		if(_isSuperShip) {
			this.base = null;
			state = WAIT_STATE;
			isSuperShip = true;
			powerMax = SpaceWars.settings.getSuperShipDamage();
			power = powerMax;
			speed = SpaceWars.settings.getShipSpeed() * 0.6f;
			rectangle = new Rectangle(pos.x, pos.y, SUPER_SHIP_WIDTH, SUPER_SHIP_HEIGHT);
			relationType = Base.ALLY;
		}
		rand = new Random();
		time_created = System.currentTimeMillis();	
	}
	
	/**
	 * Ally ships take the upgraded damage and speed from the settings, while every enemy ship gets
	 * the base values.
	 */
	public Ship (Vector2 pos, byte _relationType, Base baseToAttack) {
		base = null;

		relationType = _relationType;
		if (_relationType == Base.ALLY) {
			powerMax = SpaceWars.settings.getShipDamage();
			speed = SpaceWars.settings.getShipSpeed();
		} else { // enemy ships with a given common settings 
			powerMax = Settings.baseShipDamage;
			speed = Settings.baseShipSpeed;
		}
		power = powerMax;
		rand = new Random();
		state = MOVE_STATE;
		
		float width = SHIP_ALLY_WIDTH, height = SHIP_ALLY_HEIGHT;
		if (relationType == Base.ENEMY_FIRST) {
			width = SHIP_ENEMY_FIRST_WIDTH;
			height = SHIP_ENEMY_FIRST_HEIGHT;
		} else if (relationType == Base.ENEMY_SECOND) {
			width = SHIP_ENEMY_SECOND_WIDTH;
			height = SHIP_ENEMY_SECOND_HEIGHT;
		} else if (relationType == Base.ENEMY_THIRD) {
			width = SHIP_ENEMY_THIRD_WIDTH;
			height = SHIP_ENEMY_THIRD_HEIGHT;
		}
		// Shifts by half the size so the corner-anchored rectangle is centred on pos.
		P0 = new Vector2(pos.x - width/2, pos.y - height/2);
		startMovingCommonCode(baseToAttack);
		time_created = System.currentTimeMillis();		
	}
	
	/**
	 * Must come before moveOnLine, which writes into prevPosition.
	 */
	public void startMovingOnLine(Vector2 position) {
		prevPosition = new Vector2();
		P2 = new Vector2(position.x, position.y);
		state = MOVE_STATE;
	}
	
	public void moveOnLine(float delta) {		
		// A positive difference means the heading is ahead of the target direction, so the ship
		// turns by a negative amount.
		float angle_diff = calculateAngleDiff();
		// Within 2.5 degrees the heading snaps exactly onto the target to end the turning.
		if (Math.abs(angle_diff)<=2.5f) {
			angle = calculateAngle(new Vector2(rectangle.x, rectangle.y),new Vector2(P2.x, P2.y));
		} else {
			float angle_speed = 50f;
			if (Math.abs(angle_diff) > 60f) {
				angle_speed *= 1.5f;
			}
			if (angle_diff > 0) {
				addToAngle(-angle_speed * delta);
			} else {
				addToAngle(angle_speed * delta);
			}	
		}
		// The ship only moves when it faces within 60 degrees of the target, and at 2/3 speed
		// beyond 30 degrees; otherwise it turns in place.
		if (Math.abs(angle_diff) <= 60f) {
			float current_speed = speed;
			if (Math.abs(angle_diff) > 30f) {
				current_speed /= 1.5f;
			}
			prevPosition.x = rectangle.x; 
			prevPosition.y = rectangle.y;
			
			double delta_y = 0, delta_x = 0;
				// Scales speed by the unit vector toward P2, so delta_y below works out to speed *
				// dy / distance * delta.
				delta_x = current_speed*
						((P2.x - rectangle.x)/
						(Math.sqrt(Math.pow((P2.x - rectangle.x),2) + Math.pow((P2.y - rectangle.y),2))))*
						delta;
			// A vertical path has no slope, so the step is taken straight up or down instead.
			if (P2.x != rectangle.x) {
				delta_y = delta_x*(P2.y - rectangle.y)/(P2.x - rectangle.x);
			} else {
				if (P2.y>rectangle.y) {
					delta_y = current_speed * delta;
				} else {
					if (P2.y<rectangle.y) {
						delta_y = -current_speed * delta;
					}
				}
			}
			rectangle.x += (float)delta_x;
			rectangle.y += (float)delta_y;
		}
	}
	
	public void moveUsualShipOnLine(float delta) {		
		// Unlike moveOnLine this always moves along the current heading, so the ship curves toward
		// P2 while turning at 120 degrees per second.
		float angle_diff = calculateAngleDiff();
		float current_speed = speed;
		if (Math.abs(angle_diff)<=2.5f) {
			angle = calculateAngle(new Vector2(rectangle.x, rectangle.y),new Vector2(P2.x, P2.y));
		} else {
			float angle_speed = 120f;
			if (angle_diff > 0) {
				addToAngle(-angle_speed * delta);
			} else {
				addToAngle(angle_speed * delta);
			}	
		}
		
		// slow down by up to 30% depending on how far the ship has to turn
		current_speed *= (1 - 0.3f*((Math.abs(angle_diff))%180/180));
		
		
		// Converts the heading to a math angle by adding 90; heading 270 gives cos 360 = 1, a step
		// to the right.
		double delta_x = Math.cos((angle + 90)*Math.PI*2/360) * current_speed * delta;
		double delta_y = Math.sin((angle + 90)*Math.PI*2/360) * current_speed * delta;
		rectangle.x += (float)delta_x;
		rectangle.y += (float)delta_y;
	}
	
	/**
	 * Wraps by a single 360 step, so it expects additions smaller than a full turn.
	 */
	public void addToAngle(float _angle) {
		angle += _angle;
		if (angle < 0) {
			angle += 360f;
		} else {
			if (angle > 360f) {
				angle -= 360f;
			}
		}
	}
	
	/**
	 * Returns the signed difference with the smaller magnitude, e.g. heading 350 and target 10
	 * give a raw 340; shifting the target to 370 gives -20, and -20 is returned.
	 */
	public float calculateAngleDiff() {
		float angle1 = angle; 
		
		
		float angle3 = calculateAngle(new Vector2(rectangle.x, rectangle.y),new Vector2(P2.x, P2.y));
		
		float angle1_3 = angle1 - angle3;
		if (angle1 < angle3) {
			angle1 += 360f;
		} else {
			if (angle3 < angle1) {
				angle3 += 360f;
			}
		}
		float angle1_3_shift = angle1 - angle3;
		
		if (Math.abs(angle1_3) < Math.abs(angle1_3_shift)) {
			angle1_3_shift = angle1_3;
		}
		return angle1_3_shift;
	}
	
	public void startMoving (Vector2 pos, Base _base) {	
		P0 = new Vector2(pos.x, pos.y);
		startMovingCommonCode(_base); 	
	}
	public void startMoving (Base _base) {

		// Starts from the centre of the ship's own base, so base must be set.
		P0 = new Vector2(base.rectangle.x + base.rectangle.width/2, base.rectangle.y + base.rectangle.height/2);
		startMovingCommonCode(_base);			
	}
	
	public void startMovingCommonCode(Base _base) {
		destinationBase = _base;
		if (base != null) {
			// Counts each launch against the owning base.
			base.totalShipsSend ++;
		}
		
		float xScale = SHIP_ALLY_WIDTH, yScale = SHIP_ALLY_HEIGHT;
		if (relationType == Base.ENEMY_FIRST) {
			xScale = SHIP_ENEMY_FIRST_WIDTH;
			yScale =  SHIP_ENEMY_FIRST_HEIGHT;
		} else if (relationType == Base.ENEMY_SECOND) {
			xScale = SHIP_ENEMY_SECOND_WIDTH;
			yScale =  SHIP_ENEMY_SECOND_HEIGHT;
		} else if (relationType == Base.ENEMY_THIRD) {
			xScale = SHIP_ENEMY_THIRD_WIDTH;
			yScale =  SHIP_ENEMY_THIRD_HEIGHT;
		}
		rectangle = new Rectangle(P0.x, P0.y, xScale, yScale);
		scale = 0.70f;
		
		// The destination point is the target base's centre.
		P2 = new Vector2(_base.rectangle.x + _base.rectangle.width/2, _base.rectangle.y + _base.rectangle.height/2);
		prevPosition = new Vector2();
		boolean firstCase = false;
		if(id % 2 == 1) {
			firstCase = true;
		}
		
		// id 7 gives (0.7 + 0.06) / 5 = 0.152; the odd-even split bends consecutive ships to
		// opposite sides, so a wave fans out over different arcs.
		float growth = (((id % 11) * 0.1f + 0.06f) / 5.f);
		// The signs are chosen per quadrant so the offset from the midpoint is perpendicular to
		// the P0-to-P2 line.
		if ((P2.x > P0.x && P2.y > P0.y) || (P0.x > P2.x && P0.y > P2.y)) {
			if (firstCase) {
				P1 = new Vector2((P0.x + P2.x) / 2 - Math.abs(P0.y - P2.y) * growth, (P0.y + P2.y) / 2 + Math.abs(P0.x - P2.x) * growth);
			} else {
				P1 = new Vector2((P0.x + P2.x) / 2 + Math.abs(P0.y - P2.y) * growth, (P0.y + P2.y) / 2 - Math.abs(P0.x - P2.x) * growth);
			}
		} else {
			if (firstCase) {
				P1 = new Vector2((P0.x + P2.x) / 2 + Math.abs(P0.y - P2.y) * growth, (P0.y + P2.y) / 2 + Math.abs(P0.x - P2.x) * growth);
			} else { 
				P1 = new Vector2((P0.x + P2.x) / 2 - Math.abs(P0.y - P2.y) * growth, (P0.y + P2.y) / 2 - Math.abs(P0.x - P2.x) * growth);
			}
		}	
		distance = (float)Math.pow((Math.pow((P0.x - P2.x),2) + Math.pow((P0.y - P2.y),2)), 0.5);
		// Uses the straight distance, so the longer curved path is flown a little faster than
		// speed; distance 7 at speed 1.4 gives 5 seconds.
		coeffTime = distance/speed;		
		state = MOVE_STATE;
		time = 0;
		// Initial heading points at the target rectangle's corner, not its centre; move replaces
		// it after the first step.
		angle = calculateAngle(new Vector2(P0.x, P0.y),new Vector2(_base.rectangle.x, _base.rectangle.y));
	}

	public void startMovingReturningToBase() {
		returnToBase = true;
		destinationBase = base;
		if (!isSuperShip) {
			// Ordinary ships retarget to their own base's centre, which requires base to be set;
			// the super ship has no base and just waits.
			P2 = new Vector2(base.rectangle.x + base.rectangle.width/2, base.rectangle.y + base.rectangle.height/2);
		} else {
			state = WAIT_STATE;
		}
	}
	
	public void move(float _time) {
		// Clamped at 1 so the ship stops exactly at P2; at 60 frames per second and coeffTime 5,
		// each frame adds 1/300.
		time += _time / coeffTime;	
		if (time > 1) {
			time = 1;
		}
		
		prevPosition.x = rectangle.x; prevPosition.y = rectangle.y;		
		// quadratic Bezier curve through P0, P1, P2
		rectangle.x = (float)(Math.pow((1-time),2)*P0.x +
						(1-time)*2*time*P1.x +
						time*time*P2.x);
		rectangle.y = (float)(Math.pow((1-time),2)*P0.y +
						(1-time)*2*time*P1.y +
						time*time*P2.y);
		
		// Heading follows the direction of the last step along the curve.
		angle = calculateAngle(new Vector2(prevPosition.x, prevPosition.y),new Vector2(rectangle.x, rectangle.y));
	}
	
	public float calculateAngle(Vector2 v1, Vector2 v2) {
		float dx = v1.x - v2.x, dy = v1.y - v2.y;
		// Straight above or below, the slope's atan can't tell the two apart
		if (dx == 0 && dy != 0) return dy < 0 ? 360f : 180f;
		
		// atan gives -90 to 90; subtracting 90 and adding 180 for targets to the left or 360 for
		// targets to the right maps the result to 0 to 360. If both points coincide, 0/0 makes the
		// result NaN.
		float angle = (float) (Math.atan(dy/dx)*180/Math.PI) - 90;
		if (v2.x < v1.x) {
			angle += 180f;
		} else {
			angle += 360f;
		}
		return angle;
	}
}
