/*
 * Tweens a single float over time from a start value to an end value. start records the start
 * time, the interpolator and a fixed point, and derives a duration from the ratio of the two
 * values. Each update call then moves current along the interpolated curve until that duration has
 * passed. currX and currY are only stored and returned.
 */
package com.shizhefei.view.largeimage;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

class ZoomAnimator
{
  private Interpolator interpolator;

  private boolean finished = true;

  private float current;

  private float startValue;

  private float target;

  private long startTime;

  private int duration;

  private int currX;

  private int currY;

  private boolean isFinished()
  {
    return this.finished;
  }

  /**
   * Returns true for every computed frame, including the last one, which snaps to target and sets
   * finished. It returns false once finished, so callers can keep redrawing until it does.
   */
  public boolean update()
  {
    if (isFinished()) {
      return false;
    }

    long time = AnimationUtils.currentAnimationTimeMillis();
    long elapsedTime = time - this.startTime;
    if (elapsedTime < this.duration) {
      float q = this.interpolator.getInterpolation((float) elapsedTime / this.duration);
      this.current = this.startValue + (this.target - this.startValue) * q;
    } else {
      this.current = this.target;
      this.finished = true;
    }
    return true;
  }
  public float getCurrent() {
    return this.current;
  }
  public int getCurrX() {
    return this.currX; } 
  public int getCurrY() { return this.currY;
  }

  public void start(float start, float end, int currX, int currY, Interpolator interpolator)
  {
    this.startTime = AnimationUtils.currentAnimationTimeMillis();
    this.interpolator = interpolator;
    this.current = start;
    this.startValue = start;
    this.target = end;
    this.currX = currX;
    this.currY = currY;
    float s;

    // s is the ratio of the larger value to the smaller, which is at least 1 for positive inputs,
    // and it is capped at 4.
    if (end > start)
      s = end / start;
    else {
      s = start / end;
    }

    if (s > 4.0F) {
      s = 4.0F;
    }

    // The duration is sqrt(3600*s)+220 ms. For example, a 2x change takes int(84.9+220) = 304 ms,
    // an equal start and end take 280 ms, and any ratio of 4 or more takes 340 ms.
    this.duration = ((int)(Math.sqrt(3600.0F * s) + 220.0D));

    this.finished = false;
  }
}
