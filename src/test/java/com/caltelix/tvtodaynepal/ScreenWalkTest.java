/*
 * Walks the app from its first screen through each screen a few touches away and checks that each
 * one is usable. The single test moves between screens with ServerTest.press, which first checks
 * that the pressed control is labelled and its text reads whole. It follows each new activity with
 * startNext and calls assertUsable on the window it lands on. assertUsable waits for layout and
 * then walks the view tree with check, which uses scrolled, touched and within to judge each
 * control's place and whether a touch reaches it. Each tab is pressed only after the previous
 * screen's awaited text has appeared, so every check sees a finished screen.
 */
package com.caltelix.tvtodaynepal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.productguide.ProductToolActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The walk from the start on a 360×740 dp phone, by touch: the guide, home, each tab of the bottom
 * bar, the sign-in screen behind More's picture and its forgotten-password dialog. On each screen
 * every shown control and text has a size, lies on the screen unless a list or scroll holds it, and
 * a control says what it does and is reached by a touch at its centre.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends ServerTest {

    @Test
    public void eachScreenWithinThreeTouchesOfTheStartIsUsable() {
        ProductToolActivity guide = StartTest.launch(this, ProductToolActivity.class);
        assertUsable(guide);
        // startNext fails unless MainActivity is the activity the guide asked for last, so these
        // two presses together must lead out of the guide.
        press(guide.findViewById(R.id.img_next));
        press(guide.findViewById(R.id.txt_skip));
        MainActivity main = startNext(guide, MainActivity.class);
        // All tabs are checked in this one MainActivity window, so one decor view serves every
        // later wait.
        View root = main.getWindow().getDecorView();
        waitFor("home", () -> texts(root).contains("Live Channels"));
        assertUsable(main);

        press(main.findViewById(R.id.navigation_live));
        // The wait checks both that the close control exists and that it is shown, since
        // findViewById gives null until the tab's content holds it.
        waitFor("the live channel", () -> main.findViewById(R.id.nitvad_close_videoview_tv) != null
                && main.findViewById(R.id.nitvad_close_videoview_tv).isShown());
        // The control is closed before assertUsable, so the check covers what the tab leaves on
        // screen after closing.
        press(main.findViewById(R.id.nitvad_close_videoview_tv));
        assertUsable(main);

        press(main.findViewById(R.id.navigation_tvshows));
        waitFor("the shows", () -> texts(root).contains("Trending"));
        assertUsable(main);

        press(main.findViewById(R.id.navigation_news));
        // The news tab counts as loaded once this headline, served by the server, is among the
        // shown texts.
        waitFor("the news", () -> texts(root).contains("Budget 2026 passed"));
        assertUsable(main);

        press(main.findViewById(R.id.navigation_more));
        waitFor("the menu", () -> texts(root).contains("Redeem Coupon"));
        assertUsable(main);

        press(main.findViewById(R.id.user_image));
        // The picture in the More menu must be what asked for LoginActivity, or startNext fails
        // here.
        LoginActivity login = startNext(main, LoginActivity.class);
        assertUsable(login);
        press(login.findViewById(R.id.txt_forget));
        // The dialog is found by its send_email view, and its own window is checked, since a
        // dialog is not part of the activity's decor view.
        assertUsable(dialogWith(R.id.send_email).getWindow().getDecorView());
    }

    private void assertUsable(Activity screen) {
        // The decor view is used rather than the content view, so the whole window is walked.
        assertUsable(screen.getWindow().getDecorView());
    }

    /** Fails on a shown control or text that has no size or lies off the screen, or a control with no label that a touch at its centre doesn't reach. */
    private void assertUsable(View root) {
        // Sizes and locations read before layout ends can be stale or zero. A layout request
        // anywhere below passes up to the root's flag, so this wait covers the whole tree.
        waitFor("the screen to settle", () -> !root.isLayoutRequested());
        check(root, root);
    }

    /**
     * Recurses depth first from the root, which is also the screen bounds. A view that is not
     * shown ends its subtree, since isShown is false for every descendant of it.
     */
    private static void check(View root, View view) {
        if (!view.isShown()) {
            return;
        }
        // An image still loading (no picture, no size of its own) shows nothing to touch yet.
        boolean control = view.isClickable() && !(view instanceof ImageView && (((ImageView) view).getDrawable() == null
                || ((ImageView) view).getDrawable().getIntrinsicWidth() <= 0))
                || view instanceof EditText || view instanceof TextView && ((TextView) view).getText().length() > 0;
        // A clickable ImageView counts only once it has a drawable with positive intrinsic width.
        // A non-empty TextView counts even when not clickable, and an EditText always counts, so
        // an empty field still needs a hint or text.
        if (control) {
            String name = describe(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                throw new AssertionError(name + " is 0 px (" + view.getWidth() + "x" + view.getHeight() + ")");
            }
            // An EditText passes with a hint or typed text. Other views need a label only when
            // clickable, because a non-clickable control here is a non-empty TextView.
            if (view instanceof EditText ? ((EditText) view).getHint() == null && ((EditText) view).length() == 0
                    : view.isClickable() && !labelled(view)) {
                throw new AssertionError(name + " has no word or image");
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Views inside a scroll, list or pager skip both the bounds test and the touch test,
            // because they may lie partly out of the window.
            if (!scrolled(view)) {
                // For a 1000 px wide root, a 200 px wide view at x=900 ends at 1100 and fails.
                if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight()) {
                    throw new AssertionError(name + " is off the screen at " + at[0] + "," + at[1]);
                }
                if (view.isClickable()) {
                    // The probe is the centre point, and integer halving rounds down: a 5 px wide
                    // view at x=10 is probed at x=12.
                    View touched = touched(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                    // The touch passes if it lands on the control or on any view inside it, so a
                    // clickable child of the control still counts.
                    if (!within(touched, view)) {
                        throw new AssertionError("a touch on " + name + " reaches " + (touched == null ? "nothing" : describe(touched)));
                    }
                }
            }
        }
        // Non-controls are descended into as well, so controls inside plain layouts are checked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view that takes a touch at the point, as the views hand it on: the topmost clickable one there. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Unlike check, this test looks at each view's own visibility, so an invisible view
        // neither takes nor passes on a touch. The right and bottom edges are exclusive.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried last to first because later children draw on top; the first
            // clickable hit wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View touched = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (touched != null) {
                    return touched;
                }
            }
        }
        // A view that is not clickable gives null, so its parent goes on to earlier siblings or
        // takes the touch itself.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        // The climb stops where the parent is no longer a View, at the top of the tree.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Whether a list, pager or scroll holds the view, which may then lie partly out of sight. */
    private static boolean scrolled(View view) {
        // Any ancestor counts, not only the direct parent, so a view deep inside a RecyclerView
        // row is also exempt.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        // Only TextViews, EditText included, add their quoted text to the name.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return name(view) + text;
    }
}
