/*
 * Tests of the purchased-items screen reached from the More tab: each test walks the main
 * activity's menu to the screen and checks what its tab pager shows. open() drives that navigation
 * and returns once tabs exist, and shownPage() reads the texts of the pager's current fragment.
 * item() builds the flat JSON records that the second test stores as purchases on the server
 * before it calls open().
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.purchased.PurchasedItemsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.android.material.tabs.TabLayout;

/** M16: what the user bought, by tab, opened from the More tab's "Purchased Items" row. */
public class PurchasedTest extends ServerTest {

    /**
     * Pairs up alternating key/value strings as string properties, so item("a", "1", "b", "2")
     * gives {"a":"1","b":"2"}; an odd count makes keyValues[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static JsonObject item(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** The More tab's "Purchased Items" row, once its tabs show. */
    private PurchasedItemsActivity open() {
        MainActivity main = TopUpTest.moreTab(this);
        RecyclerView menu = main.findViewById(R.id.menu_list);
        // The adapter is set and filled later, so tapping before all eight rows are bound could
        // miss row 6.
        waitFor("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 8);
        MoreTest.tapRow(menu, 6);
        // startNext consumes the intent the tap made main start and fails unless it targets
        // PurchasedItemsActivity.
        PurchasedItemsActivity purchased = startNext(main, PurchasedItemsActivity.class);
        TabLayout tabs = purchased.findViewById(R.id.purchasedTabs);
        // Returns only once a tab exists, so callers can read the tab count and index tabs
        // directly.
        waitFor("the tabs", () -> tabs.getTabCount() > 0);
        return purchased;
    }

    /** The texts of the pager's current page (none for a page without a view). */
    private static List<String> shownPage(ViewPager pager) {
        // instantiateItem gives the fragment at the current position; its view is null until that
        // fragment has built one, which is why a null page yields an empty list rather than a
        // failure.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        return page == null ? Collections.emptyList() : texts(page);
    }

    @Test
    public void withNothingBoughtEveryTabOpensEmpty() {
        PurchasedItemsActivity purchased = open();
        TabLayout tabs = purchased.findViewById(R.id.purchasedTabs);
        ViewPager pager = purchased.findViewById(R.id.purchasedViewpager);
        // Koseli, Channels and Channels Package have no page of their own: they show a blank one.
        List<List<String>> empty = Arrays.asList(Collections.emptyList(), Collections.emptyList(),
                Collections.singletonList("You have not bought any movies yet."), Collections.emptyList(),
                Collections.singletonList("You have not bought any movie packages yet."));
        // The expected list must cover every tab exactly, so an added or dropped tab fails here
        // before any page is checked.
        assertEquals(empty.size(), tabs.getTabCount());
        for (int t = tabs.getTabCount() - 1; t >= 0; t--) {
            press(tabs.getTabAt(t).view);
            // Copied to an effectively final local so the lambda can read it.
            int page = t;
            // Both the selected index and the exact page texts must match, so a page that is still
            // loading or still shows the previous tab's texts keeps the wait going.
            waitFor("tab " + tabs.getTabAt(t).getText(), () -> pager.getCurrentItem() == page && shownPage(pager).equals(empty.get(page)));
        }
    }

    @Test
    public void eachTabShowsThePurchasesItsTitleNames() {
        JsonObject account = account();
        // Records a movie bought for 100 by the seed account; the server keeps it with the given
        // fields.
        server.state().recordPurchase(account, "movie", item("movie_id", "1", "movie_name", "Kabaddi",
                "movie_picture", "{base}/media/kabaddi.png", "expiry_date", "2027-01-15 10:00:00"), 100);
        JsonObject pack = item("package_name", "Movie Pack", "package_description", "All new films",
                "expiry_date", "2027-02-01 10:00:00");
        // The package carries a nested movies array, so its tab is expected to show the package's
        // films, here "Loot", beside its name.
        JsonArray movies = new JsonArray();
        movies.add(item("movie_name", "Loot"));
        pack.add("movies", movies);
        server.state().recordPurchase(account, "movie_package", pack, 300);

        PurchasedItemsActivity purchased = open();
        TabLayout tabs = purchased.findViewById(R.id.purchasedTabs);
        // A normal account has the leading Koseli tab: five titles, each showing its own list.
        assertEquals(5, tabs.getTabCount());
        View pages = purchased.findViewById(R.id.purchasedViewpager);
        for (int t = 0; t < tabs.getTabCount(); t++) {
            // select() switches tabs without press()'s shown, size and label checks, since only
            // the pages' contents are under test here.
            tabs.getTabAt(t).select();
            String title = String.valueOf(tabs.getTabAt(t).getText());
            // Only the two movie tabs are asserted; the others are still selected in turn.
            if (title.equals("Movies")) {
                // The movie tab must show the bought movie but not the package, so each purchase
                // kind stays on its own tab.
                waitFor("the movie", () -> texts(pages).contains("Kabaddi") && !texts(pages).contains("Movie Pack"));
            } else if (title.equals("Movies Package")) {
                waitFor("the package", () -> texts(pages).contains("Movie Pack") && texts(pages).contains("Loot"));
            }
        }
    }
}
