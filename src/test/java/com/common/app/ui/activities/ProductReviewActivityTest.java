/*
 * Robolectric tests of the reviews screen under the two review services that the shop's remote
 * settings can name. Each test opens the reviews from a product's rating card, pages through them
 * by scrolling, and submits reviews through the write sheet. openReviews, scrollAll and write are
 * the shared steps. scrollAll reports the item count after each load, so "9 19 22" means three
 * loads. The last test switches the service by rewriting the settings document in Firestore before
 * the app opens the reviews.
 */
package com.common.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.Phone;
import com.common.app.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class ProductReviewActivityTest {

    /**
     * Encoded id of the product whose reviews most tests open.
     */
    private static final String LINEN_SHIRT = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMDE=";

    /** Opens the product, checks its rating card, and opens the reviews from it. */
    private static Activity openReviews(String summary) throws Exception {
        Activity product = Phone.launch("target_type", "product", "target_id", LINEN_SHIRT);
        assertEquals(summary, ((TextView) product.findViewById(R.id.fragment_product_rating_text)).getText().toString());
        Phone.click(product.findViewById(R.id.fragment_product_rating_container));
        Activity reviews = Phone.next(product);
        assertEquals(ProductReviewActivity.class, reviews.getClass());
        return reviews;
    }

    /** Scrolls the list to its end until no further page comes; returns the pages' sizes. */
    private static String scrollAll(Activity reviews) throws Exception {
        RecyclerView list = reviews.findViewById(R.id.review_recycler_view);
        StringBuilder sizes = new StringBuilder();
        // The loop stops once a load adds nothing; seen starts at -1 to force the first pass. For
        // counts 9, 19, 22, 22 it builds "9 19 22 " and then stops.
        for (int seen = -1; list.getAdapter().getItemCount() != seen; ) {
            seen = list.getAdapter().getItemCount();
            sizes.append(seen).append(' ');
            // Scrolling to the last row and laying the list out very tall makes it bind that row
            // and ask for the next page; settle lets that page arrive.
            list.scrollToPosition(seen - 1);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 100000);
            Phone.settle();
        }
        // trim drops the space after the last count.
        return sizes.toString().trim();
    }

    private static DialogFragment write(Activity reviews, String name, String email, String title, String message) throws Exception {
        // A refused submit leaves the sheet added, so a later call refills the same sheet instead
        // of tapping the write card again.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) reviews).getSupportFragmentManager().findFragmentByTag("review_write");
        if (sheet == null) {
            Phone.click(reviews.findViewById(R.id.write_cardview));
            sheet = (DialogFragment) ((FragmentActivity) reviews).getSupportFragmentManager().findFragmentByTag("review_write");
        }
        ((EditText) sheet.getView().findViewById(R.id.review_write_name_edit_view)).setText(name);
        ((EditText) sheet.getView().findViewById(R.id.review_write_email_edit_view)).setText(email);
        ((EditText) sheet.getView().findViewById(R.id.review_write_title_edit_view)).setText(title);
        ((EditText) sheet.getView().findViewById(R.id.review_write_message_edit_view)).setText(message);
        Phone.click(sheet.getView().findViewById(R.id.review_write_submit_button));
        return sheet;
    }

    @Test
    public void judgeMeShowsTheSummaryPagesTheReviewsAndTakesAWrittenOne() throws Exception {
        // The summary reads as average rating and review count.
        Activity reviews = openReviews("3.8 (22)");
        assertTrue(Phone.texts(reviews).contains("Runs small"));
        // The shop hides one spam review of the first page.
        assertEquals("9 19 22", scrollAll(reviews));

        // An empty field or a malformed email stops the review in the sheet: nothing is sent.
        DialogFragment sheet = write(reviews, "Zoe", "zoe@example.com", "", "Lovely linen");
        // Focus moves to the empty title field, where the check stopped.
        assertTrue(sheet.getView().findViewById(R.id.review_write_title_edit_view).hasFocus());
        sheet = write(reviews, "Zoe", "zoe-at-example", "Soft", "Lovely linen");
        assertTrue(sheet.getView().findViewById(R.id.review_write_email_edit_view).hasFocus());
        // The sheet is still shown after two refused submits, so nothing was sent.
        assertTrue(sheet.isAdded());

        write(reviews, "Zoe", "zoe@example.com", "Soft", "Lovely linen");
        // A valid review closes the sheet.
        assertFalse(sheet.isAdded());
        // Restarting the screen with its own intent reloads the reviews, now with the new one, so
        // the total grows from 22 to 23.
        Activity again = Phone.start(reviews.getIntent());
        assertTrue(Phone.texts(again).toString(), Phone.texts(again).contains("Soft"));
        assertEquals("9 19 23", scrollAll(again));
    }

    @Test
    public void aReviewThatJudgeMeRefusesIsReportedAsNotSent() throws Exception {
        // JudgeMe holds no rib socks: it answers their review with 404 and a message.
        Activity product = Phone.launch("target_type", "product", "target_id", "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzIwMTM=");
        // The rating card opens the reviews screen, and the write sheet is filled there.
        Phone.click(product.findViewById(R.id.fragment_product_rating_container));
        write(Phone.next(product), "Zoe", "zoe@example.com", "Soft", "Warm socks");
        assertEquals(List.of("Your review could not be sent."), Shopper.toast());
    }

    @Test
    public void stampedShowsTheSummaryPagesTheReviewsAndTakesAWrittenOne() throws Exception {
        // The settings live in a collection named after the shop domain; the read completes only
        // after settling, so getResult follows settle.
        DocumentReference settings = FirebaseFirestore.getInstance().collection("demo-shop.myshopify.com").document("settings");
        Task<DocumentSnapshot> read = settings.get();
        Phone.settle();
        Map<String, Object> data = read.getResult().getData();
        @SuppressWarnings("unchecked")
        Map<String, Object> review = (Map<String, Object>) ((Map<String, Object>) data.get("mobile_remote_config")).get("integration_review");
        // The service is chosen by app_name under mobile_remote_config.integration_review; set
        // writes the whole document back with the change.
        review.put("app_name", "stamped.io");
        settings.set(data);
        Phone.settle();

        // The summary is the same under this service, but its pages hold 20 reviews, so 22 takes
        // two loads.
        Activity reviews = openReviews("3.8 (22)");
        assertEquals("20 22", scrollAll(reviews));
        write(reviews, "Zoe", "zoe@example.com", "Soft", "Lovely linen");
        assertTrue(Phone.texts(Phone.start(reviews.getIntent())).contains("Soft"));
    }
}
