/*
 * Checks the about screen's links: each phone number starts a dial intent with its number, and the
 * agreement link opens the web page screen with the agreement address as its URL extra.
 */
package com.melvitia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvitia.AppConfig;
import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;

public class AboutActivityTest extends ShopTestBase {

    @Test
    public void phoneNumbersOpenTheDialerAndTheAgreementItsPage() {
        AboutActivity about = start(AboutActivity.class);
        about.findViewById(R.id.tv_client_tel).performClick();
        // getNextStartedActivity takes the intent off the queue, so each later check sees only the
        // intent started by the next click.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        about.findViewById(R.id.tv_business_tel).performClick();
        assertEquals("tel:4001234568", shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.tv_agreement).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.AGREEMENT_URL, page.getStringExtra(WebViewActivity.EXTRA_URL));
    }
}
