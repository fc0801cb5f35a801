package com.galbelix.planewars2;

/**
 * Class for generally transitioning a value from a start point to end point over a period of time
 */
public class Transition
{
    /**
     * Any other value passed to setLooping falls to the clamping branch in addDelta, the same as
     * LOOPING_NONE.
     */
    public static final int LOOPING_NONE = 0;
    public static final int LOOPING_FROM_START = 1;
    public static final int LOOPING_FROM_END = 2;

    private float startValue, endValue;

    //the time taken to transition from start to end in seconds
    private float timeTransitioning;

    //can be used to get values when it's looping from end back to start
    private boolean reverse = false;

    private int looping;
    //delta is the number of seconds it's been interpolating, initialized to zero
    private float delta;

    /**
     * Creates a Transition with the specified start and end values that will transition over the specified number
     * of seconds.
     */
    public Transition(float startValue, float endValue, float timeTransitioning)
    {
        this.startValue = startValue;
        this.endValue = endValue;
        this.timeTransitioning = timeTransitioning;
        looping = LOOPING_NONE;
    }

    public Transition(float startValue, float endValue, float timeTransitioning, float waitTime)
    {
        this(startValue, endValue, timeTransitioning);
        setWaitDelta(waitTime);
    }

    private boolean hasFinished;

    /**
     * To make this vairable read-only from outside of the class, the variable 'hasFinished' is private and there is
     * a method to access it.
     * @return true if the transition has finished
     */
    public boolean getHasFinished()
    {
        return hasFinished;
    }

    /**
     * Sets looping method for transition.
     * See {@link #LOOPING_NONE}, {@link #LOOPING_FROM_START}, {@link #LOOPING_FROM_END}
     */
    public void setLooping(int looping)
    {
        this.looping = looping;
    }

    /**
     * Used to set transition to 'wait'/delay for a certain amount of time before it starts changing
     * @param waitTime time in seconds during which the start value is returned
     */
    public void setWaitDelta(float waitTime)
    {
        delta = -waitTime; //negative delta counts up to zero before the transition starts
    }

    /**
     * sets the delta value of the transition
     */
    public void setDelta(float delta)
    {
        this.delta = delta;
    }

    /**
     * adds the given value to the current delta
     */
    public void addDelta(float deltaAdd)
    {
        delta += deltaAdd;

        // The check is strictly greater, so landing exactly on the time neither finishes nor wraps
        // until the next add.
        if (delta > timeTransitioning)
        {
            if(looping == LOOPING_FROM_END)
            {
                // Keeps the overshoot, so 2.3 seconds into a 2 second run carries on at 0.3.
                delta -= timeTransitioning; //will reset it to the start
                reverse = !reverse; //reverses from zero to max back to zero etc
            }
            else if(looping == LOOPING_FROM_START)
            {
                delta -= timeTransitioning;
            }
            else
            {
                delta = timeTransitioning;
            }
            // Set on the first overrun even when looping, and never cleared afterwards.
            hasFinished = true;
        }

    }

    /**
     * @return gets the delta value for the transition
     */
    public float getDelta()
    {
        return delta;
    }

    /**
     * @return the time in seconds the transition takes to go between start and end values
     */
    public float getTimeTransitioning()
    {
        return timeTransitioning;
    }

    /**
     * @return the current value of the transition based on the time delta so far (time delta should be iterated
     * each frame, in seconds)
     */
    public float getValue()
    {
        // Zero or negative delta means still waiting and gives the start value. Going 0 to 10 over
        // 2 seconds at delta 0.5 gives 2.5, or 7.5 while reversed.
        return ((delta <= 0F) ? startValue :
                ((!reverse) ?
                        (startValue + (endValue - startValue) * delta/timeTransitioning) ://if (no reverse)
                        (endValue + (startValue - endValue) * delta/timeTransitioning))); //else (reverse)
    }

    /**
     * @return the starting value of the transition
     */
    public float getStartValue()
    {
        return startValue;
    }

    /**
     * @return the ending value of the transition
     */
    public float getEndValue()
    {
        return endValue;
    }
}
