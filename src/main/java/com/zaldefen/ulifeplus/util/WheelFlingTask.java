/*
 * Advances a WheelsView fling by one step on each call to run. The scroll offset moves by an
 * amount derived from the velocity, and the velocity decays by 20 toward zero. The view's handler
 * then gets message 1000 to continue, or 2000 once the speed is within 20.
 */
package com.zaldefen.ulifeplus.util;

import android.os.Handler;

import com.zaldefen.ulifeplus.views.WheelsView;

import java.util.TimerTask;

/**
 * 抛出任务
 *
 */
public class WheelFlingTask extends TimerTask {
 
	  final WheelsView wheelsView;
	  final float initialVelocity;
	  /**
	   * Sentinel meaning the starting velocity has not been applied yet.
	   */
	  float velocity = Integer.MAX_VALUE;
	  
	  
	  public WheelFlingTask(WheelsView wheelsView, float initialVelocity) {
	    this.wheelsView = wheelsView;
	    this.initialVelocity = initialVelocity;
	  }
	 
	  @Override
	  public final void run() {
	    if (velocity == Integer.MAX_VALUE) {
	      if (Math.abs(initialVelocity) > 2000F) {
	        // Clamps the start to ±2000, so 3500 becomes 2000.
	        velocity = initialVelocity > 0.0F ? 2000F : -2000F;
	      } else {
	        velocity = initialVelocity;
	      }
	    }
	 
	    Handler handler;
	    int what;
	    if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
	    	wheelsView.cancelScroll();
	    	handler = wheelsView.handler;
	    	what = 2000;
	    } else {
	    	// The step is velocity * 10 / 1000 truncated, so 2000 moves 20.
	    	int i = (int) (velocity * 10F / 1000F);
	    	wheelsView.totalScrollY -= i;
	      if (!wheelsView.isLoop) {
	        float itemHeight = wheelsView.itemHeight;
	        float top = (-wheelsView.initPosition) * itemHeight;
	        float bottom = (-wheelsView.initPosition + wheelsView.getItemsCount() - 1) * itemHeight;

	        if (wheelsView.totalScrollY - itemHeight * 0.3D < top){
	          top = wheelsView.totalScrollY + i;
	        }else if (wheelsView.totalScrollY + itemHeight * 0.3D > bottom){
	          bottom = wheelsView.totalScrollY + i;
	        }
	 
	        // Past an end of a non-looping wheel, the offset is pinned there and velocity flips to
	        // ±40 to bounce back.
	        if (wheelsView.totalScrollY <= top) {
	          velocity = 40F;
	          wheelsView.totalScrollY = (int) top;
	        } else if (wheelsView.totalScrollY >= bottom) {
	        	wheelsView.totalScrollY = (int) bottom;
	          velocity = -40F;
	        }
	      }
	      if (velocity < 0.0F){
	        velocity = velocity + 20F;
	      }else{
	        velocity = velocity - 20F;
	      }
	      handler = wheelsView.handler;
	      what = 1000;
	    }
	    handler.sendEmptyMessage(what);
	  }
	}
