package com.common.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.app.Phone;
import com.common.app.ui.activities.FeaturedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void startLoadsTheShopAndOpensHome() throws Exception {
        Activity home = Phone.launch();
        assertEquals(FeaturedActivity.class, home.getClass());
        assertTrue(Phone.texts(home).toString(), Phone.texts(home).contains("Linen Shirt"));
    }
}
