package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** S17–S19: news by category, one item, saved news. */
public class NewsTest extends ServerTest {

    private MainActivity openNews() {
        Intent intent = new Intent().putExtra("position", 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void newsTabShowsCategoriesAndPosts() {
        MainActivity main = openNews();
        View root = main.getWindow().getDecorView();
        waitFor("news posts", () -> texts(root).contains("Budget 2026 passed"));
        System.out.println("TEXTS " + texts(root));
        assertTrue(texts(root).contains("Politics"));
    }
}
