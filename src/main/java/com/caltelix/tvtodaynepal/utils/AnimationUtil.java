package com.caltelix.tvtodaynepal.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.caltelix.tvtodaynepal.R;

public class AnimationUtil {

    /**
     * A fresh Animation is loaded from resources on every call. SlideLeft plays left_to_right and
     * SlideRight plays right_to_left.
     */
    public void SlideLeft(View v, Context context) {
        // the animation object with the xml file
        Animation slide;
        // load the animation from the xml file
        slide = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
       // start the animation
        v.startAnimation(slide);
    }

    public void SlideRight(View v, Context context) {
        // the animation object with the xml file
        Animation slide;
        // load the animation from the xml file
        slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left);

        // start the animation
        v.startAnimation(slide);
    }
}
