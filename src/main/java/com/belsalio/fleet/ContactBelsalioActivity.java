/*
 * Shows the contact team's details held in BelsalioFleetUtil.contactBelsalio and lets the user
 * email or phone that team. onCreate either fills the views at once or fetches first. A fetch runs
 * getDataForContactBelsalioActivity on a background thread, then hands back to the main thread
 * through handlerGetData, which dismisses the progress and calls setData. A phone call goes
 * through checkCallPermission. That may ask for CALL_PHONE under request code 123, whose answer
 * arrives in onRequestPermissionsResult, so callPhoneNumber runs only once the permission is
 * granted.
 */
package com.belsalio.fleet;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belsalio.fleet.model.ContactBelsalio;
import com.belsalio.fleet.utils.BelsalioFleetUtil;
import com.belsalio.fleet.utils.Prefs;

/**
 * Shows the contact team's name, type, email, phone and members from the shared
 * BelsalioFleetUtil.contactBelsalio, and offers to email or call the team.
 */
public class ContactBelsalioActivity extends BaseActivity {
    private TextView teamNameTextView;
    private TextView teamTypeTextView;
    private TextView teamEmailTextView;
    private TextView teamPhoneNumberTextView;
    private TextView teamMembersTextView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_belsalio_activity_layout);
        super.onCreateDrawer();

        teamNameTextView = findViewById(R.id.contact_belsalio_team_name_text_view);
        teamTypeTextView = findViewById(R.id.contact_belsalio_team_type_text_view);
        teamEmailTextView = findViewById(R.id.contact_belsalio_email_text_view);
        teamPhoneNumberTextView = findViewById(R.id.contact_belsalio_phone_text_view);
        teamMembersTextView = findViewById(R.id.contact_belsalio_team_members_text_view);

        // A true Prefs flag shows whatever contactBelsalio holds now, with no network call; false
        // fetches first. onStop resets the flag to false, so a later onCreate fetches again unless
        // the flag has been set true in the meantime.
        if (Prefs.getBaseToContactBelsalio(this)) {
            setData();
        } else {
            getData();
        }
    }

    /**
     * Does nothing while contactBelsalio is null, so the views keep their layout text. Members come
     * from the static list on ContactBelsalio, not from the contactBelsalio instance.
     */
    private void setData() {
        if (BelsalioFleetUtil.contactBelsalio != null) {
            teamNameTextView.setText(BelsalioFleetUtil.contactBelsalio.TEAM_NAME);
            teamTypeTextView.setText(BelsalioFleetUtil.contactBelsalio.TEAM_TYPE);
            teamEmailTextView.setText(BelsalioFleetUtil.contactBelsalio.TEAM_EMAIL);
            teamPhoneNumberTextView.setText(BelsalioFleetUtil.contactBelsalio.TEAM_PHONE);
            // Example: members A titled Manager and B titled Driver give
            // "<br><b>A</b><br>Manager<br><br><b>B</b><br>Driver<br>", so each bold name sits
            // above its title with a blank line between members.
            String strTeam = "";
            for (int i1 = 0; i1 < ContactBelsalio.contentTeamMembersArrayList.size(); i1++) {
                strTeam = strTeam + "<br><b>" + ContactBelsalio.contentTeamMembersArrayList.get(i1).TEAM_MEMBER_NAME + "</b><br>" + ContactBelsalio.contentTeamMembersArrayList.get(i1).TEAM_MEMBER_TITLE + "<br>";
            }
            // Html.fromHtml turns the tags into styled text. With no members strTeam stays empty
            // and the view is cleared.
            teamMembersTextView.setText(Html.fromHtml(strTeam));
        }
    }

    private void getData() {
        // Without a connection only a toast appears. No progress is shown, so nothing needs
        // dismissing, and the views keep their layout text.
        if (checkInternetConnection()) {
            showProgress(getResources().getString(R.string.contact_belsalio_three_dots));
            // The fetch runs off the main thread. The views are touched only after handlerGetData
            // receives the message on the main looper.
            new Thread(new Runnable() {
                public void run() {
                    getDataForContactBelsalioActivity();
                    // Sent after the fetch returns, whatever it loaded. The progress indicator is
                    // then dismissed, and setData shows nothing if contactBelsalio is still null.
                    handlerGetData.sendEmptyMessage(0);
                }
            }).start();
        } else {
            Toast.makeText(this, R.string.toast_error_internet_connection_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound to the main looper so dismissProgress and setData run on the UI thread, which owns the
     * views, whichever thread sends the message.
     */
    private final Handler handlerGetData = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            dismissProgress();
            setData();
        }
    };

    public void onSupportTeamPhoneCall(final View view) {
        checkCallPermission();
    }

    public void onSupportTeamEmailSend(final View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{BelsalioFleetUtil.contactBelsalio.TEAM_EMAIL});
            // When no app resolves the intent, nothing is started and no message appears. The
            // toast below shows only if startActivity itself throws ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(ContactBelsalioActivity.this, getResources().getString(R.string.error_no_email_clients_installed), Toast.LENGTH_LONG).show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions, final @NonNull int[] grantResults) {
        // 123 is the request code passed to both requestPermissions calls in checkCallPermission;
        // results for any other code are ignored.
        switch (requestCode) {
            case 123:
                // An empty grantResults array counts as a denial, so no call is placed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhoneNumber();
                }
                break;
            default:
                break;
        }
    }

    private void checkCallPermission() {
        final int hasCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            // When no rationale is needed, the OK/Cancel dialog is shown first and the request is
            // made only from its OK button; Cancel does nothing. Otherwise the permission is
            // requested at once.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                showMessageOKCancel(getResources().getString(R.string.text_message_allow_phone_calls),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(ContactBelsalioActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                                        123);
                            }
                        }
                );
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    123);
            return;
        }
        // Reached only when CALL_PHONE is already granted. callPhoneNumber is called only here and
        // after a grant in onRequestPermissionsResult, because ACTION_CALL needs that permission.
        callPhoneNumber();
    }

    private void showMessageOKCancel(final String message, final DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(ContactBelsalioActivity.this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(android.R.string.ok), okListener)
                .setNegativeButton(getResources().getString(android.R.string.cancel), null)
                .create()
                .show();
    }

    private void callPhoneNumber() {
        try {
            // The tel: URI uses TEAM_PHONE exactly as stored, and ACTION_CALL dials it directly
            // rather than opening a dialer for confirmation.
            final Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + BelsalioFleetUtil.contactBelsalio.TEAM_PHONE));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(ContactBelsalioActivity.this, getResources().getString(R.string.error_device_does_not_support_feature), Toast.LENGTH_LONG).show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // to open activity without animation
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Prefs.setBaseToContactBelsalio(this, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onBackPressedChildActivity runs after the default back handling.
        onBackPressedChildActivity();
    }
}
