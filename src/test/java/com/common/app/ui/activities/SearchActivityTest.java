/*
 * Robolectric tests of product search opened from the home toolbar. They search for a word found
 * in two titles, then a word whose matches need a second page, then a word with no match. submit
 * types into the search field, sends the keyboard's search action and settles, so the results have
 * loaded before the list is read. scrollToEnd scrolls far past the end so the list asks for its
 * next page.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.widget.LoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aWordInTwoTitlesListsBothAndATapOpensOne() throws Exception {
        Activity search = searchFromHome("Shirt");
        LoadMoreRecyclerView results = search.findViewById(R.id.recycler_view);
        // Only the two titles holding the word are listed.
        assertEquals(2, results.getAdapter().getItemCount());
        assertTrue(Phone.texts(search).toString(), Phone.texts(search).containsAll(List.of("Linen Shirt", "Oxford Shirt")));

        Shopper.tap(search, "Oxford Shirt");
        Activity product = Phone.next(search);
        assertTrue(Phone.texts(product).toString(), Phone.texts(product).containsAll(List.of("Oxford Shirt", "$45.00")));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLastAndNoMatchSaysSo() throws Exception {
        Activity search = searchFromHome("sock");
        LoadMoreRecyclerView results = search.findViewById(R.id.recycler_view);
        // The word matches 25 products and a page holds 24, so one is left for the next page.
        assertEquals(24, results.getAdapter().getItemCount());
        scrollToEnd(results);
        assertEquals(25, results.getAdapter().getItemCount());
        scrollToEnd(results);
        // A scroll past the last page adds nothing.
        assertEquals(25, results.getAdapter().getItemCount());
        assertTrue(Phone.texts(search).toString(), Phone.texts(search).contains("Rib Sock 25"));

        // A new search on the same screen replaces the results rather than appending: the count
        // drops to 0 and no sock remains.
        submit(search, "Cashmere");
        assertEquals(0, results.getAdapter().getItemCount());
        assertTrue(Phone.texts(search).toString(), Phone.texts(search).contains(search.getString(R.string.lbl_no_products)));
        assertFalse(Phone.texts(search).contains("Rib Sock 01"));
    }

    private static void scrollToEnd(LoadMoreRecyclerView results) throws Exception {
        // 100000 pixels is far more than the list holds, so one call reaches its bottom.
        results.scrollBy(0, 100000);
        Phone.settle();
    }

    private static Activity searchFromHome(String word) throws Exception {
        Activity home = Phone.launch();
        shadowOf(home).clickMenuItem(R.id.item_search);
        Activity search = Phone.next(home);
        submit(search, word);
        return search;
    }

    /** Types the word into the search field and presses the keyboard's search key. */
    private static void submit(Activity search, String word) throws Exception {
        // The search view's first child is its text field; the search key hands the typed text to
        // the query listener as the query.
        EditText field = (EditText) ((ViewGroup) search.findViewById(R.id.search_view)).getChildAt(0);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Phone.settle();
    }
}
