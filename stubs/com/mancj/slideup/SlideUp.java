/*
 * Visibility is the only state. Every show or hide tells each listener onSlide, and
 * onVisibilityChanged only when the visibility actually flips.
 */
package com.mancj.slideup;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for SlideUp-Android's {@code SlideUp}: shows and hides a panel view at once (no slide
 * animation) and tells its listeners the slide position (0 shown, 100 hidden) and the visibility.
 */
public class SlideUp {

    /** Whether the panel starts shown or hidden. */
    public enum State {
        HIDDEN, SHOWED
    }

    /** Told how far the panel is slid out and when its visibility changes. */
    public interface Listener {

        /** @param percent 0 when fully shown, 100 when fully hidden */
        void onSlide(float percent);

        void onVisibilityChanged(int visibility);
    }

    private final View view;
    private final List<Listener> listeners;
    private final boolean logging;

    private SlideUp(Builder builder) {
        view = builder.view;
        listeners = builder.listeners;
        logging = builder.logging;
        // The start state sets visibility without telling any listener.
        view.setVisibility(builder.startState == State.SHOWED ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void show() {
        move(0f, View.VISIBLE);
    }

    public void hide() {
        move(100f, View.GONE);
    }

    private void move(float percent, int visibility) {
        if (logging) {
            Log.d("SlideUp", "slide to " + percent);
        }
        boolean changed = view.getVisibility() != visibility;
        view.setVisibility(visibility);
        for (Listener listener : listeners) {
            listener.onSlide(percent);
            if (changed) {
                listener.onVisibilityChanged(visibility);
            }
        }
    }

    /** Sets up a SlideUp for one panel view. */
    public static class Builder {

        private final View view;
        private final List<Listener> listeners = new ArrayList<>();
        private State startState = State.HIDDEN;
        private boolean logging;

        public Builder(View view) {
            this.view = view;
        }

        public Builder withListeners(Listener... listeners) {
            this.listeners.addAll(Arrays.asList(listeners));
            return this;
        }

        /** The edge the panel slides from; no animation here, so it changes nothing. */
        public Builder withStartGravity(int gravity) {
            return this;
        }

        public Builder withLoggingEnabled(boolean enabled) {
            logging = enabled;
            return this;
        }

        public Builder withStartState(State state) {
            startState = state;
            return this;
        }

        public SlideUp build() {
            return new SlideUp(this);
        }
    }
}
