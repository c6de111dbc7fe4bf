/*
 * Checks that launching the app before any sign-up ends on the sign-up screen, with its
 * account-number and security-answer fields present.
 */
package com.belsalio.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;

public class StartTest extends FleetTestCase {

    @Test
    public void freshInstallReachesSignUpForm() {
        Activity activity = launch();

        assertEquals(SignUpActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.signup_account_number_edit_text));
        assertNotNull(activity.findViewById(R.id.signup_security_answer_edit_text));
    }
}
