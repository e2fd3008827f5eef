// Stand-in for the ad SDK's user-consent form (the consent SDK is not served): a plain screen with a
// message and an "Agree" button. It records consent in its own SharedPreferences and contacts nothing.
package consent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.colorbook.R;

/**
 * Asks for consent. "Agree" records it and finishes with RESULT_OK; back finishes with
 * RESULT_CANCELED and records nothing.
 */
public class ConsentActivity extends Activity {

    static final String PREFS_NAME = "consent_prefs";
    static final String KEY_CONSENT_GIVEN = "consent_given";
    /** Tag of the "Agree" button, for tests that press it as a user would. */
    public static final String AGREE_TAG = "consent_agree";

    /** Whether the user has agreed, as recorded by this screen. */
    public static boolean isConsentGiven(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_CONSENT_GIVEN, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText(R.string.title_consent);
        title.setTextColor(Color.BLACK);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        content.addView(title, wrap());

        TextView message = new TextView(this);
        message.setText(R.string.message_consent);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, padding, 0, padding);
        content.addView(message, wrap());

        Button agree = new Button(this);
        agree.setText(R.string.action_agree);
        agree.setTag(AGREE_TAG);
        agree.setOnClickListener(v -> onAgree());
        content.addView(agree, wrap());

        setContentView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onAgree() {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_CONSENT_GIVEN, true)
                .apply();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
