/*
 * Serves as the common base for this app's activities, giving each one shared services and window
 * setup. The constructor copies services from the app-wide AppComponent, and onCreate then injects
 * the activity through an ActivityComponent built on top of that component. onStart and onStop
 * pair lifecycle tracking with registering and unregistering the connectivity receiver. onResume
 * shows a blocking dialog on rooted devices or when Google Play services is unavailable.
 */
package com.pelvolio.colorbook.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.pelvolio.colorbook.ColorBook;
import com.pelvolio.colorbook.R;

import crash.CrashReporter;

import app.util.AlertDialogHelper;
import app.util.AppUtils;
import app.util.JsonConverter;
import app.util.LocalDataSource;
import app.util.PreferenceStore;
import app.util.RootDetector;
import app.util.SoundPlayer;

import services.ConnectivityReceiver;

import ads.AdManager;

import billing.BillingManager;

import lifecycle.LifecycleTracker;

import di.ActivityComponent;
import di.ActivityModule;

public class BaseActivity extends AppCompatActivity {

  public PreferenceStore preferences;
  public AdManager adManager;
  public BillingManager subscriptionManager;
  public ConnectivityReceiver connectivityReceiver;
  public Handler handler;
  public LifecycleTracker lifecycleTracker;
  public SoundPlayer soundPlayer;
  public JsonConverter jsonConverter;
  public BillingManager purchaseManager;
  public InputMethodManager inputMethodManager;
  public LocalDataSource dataSource;

  /**
   * Runs when the activity object is created, before onCreate. It relies on ColorBook.onCreate
   * having already set instance and built appComponent.
   */
  public BaseActivity() {
    preferences = ColorBook.getInstance().getAppComponent().getPreferences();
    adManager = ColorBook.getInstance().getAppComponent().adManager();
    subscriptionManager = ColorBook.getInstance().getAppComponent().getSubscriptionManager();
    soundPlayer = ColorBook.getInstance().getAppComponent().soundPlayer();
    jsonConverter = ColorBook.getInstance().getAppComponent().jsonConverter();
    purchaseManager = ColorBook.getInstance().getAppComponent().getPurchaseManager();
    dataSource = ColorBook.getInstance().getAppComponent().getDataSource();
    ColorBook.getInstance().getAppComponent().getLifecycleTracker();
  }

  /**
   * Only the given bits change. For example, passing FLAG_TRANSLUCENT_STATUS with on=false clears
   * that one flag and leaves all other window flags as they were. setAttributes is needed for the
   * edited params to take effect.
   */
  public static void setWindowFlag(Activity activity, final int bits, boolean on) {
    Window win = activity.getWindow();
    WindowManager.LayoutParams winParams = win.getAttributes();
    if (on) {
      winParams.flags |= bits;
    } else {
      winParams.flags &= ~bits;
    }
    win.setAttributes(winParams);
  }

  /**
   * The fragment's simple class name serves as both its tag and, when backstack is true, its back
   * stack entry name, so findFragmentByTag can locate it by class name. replace removes any
   * fragments already in the container.
   */
  public void replaceFragment(Fragment fragment, int container, boolean backstack) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(container, fragment, fragment.getClass().getSimpleName());
    if (backstack) fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
    fragmentTransaction.commit();
  }

  /**
   * A null message is ignored and no toast is shown.
   */
  public void showToast(String message) {
    if (message == null) return;

    Toast.makeText(this, message, Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Anchored to the android.R.id.content root view. A null message is ignored.
   */
  public void showSnackbar(String message) {
    if (message == null) return;

    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        .show();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Let the content draw behind a transparent status bar
    getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // Clearing the translucent flag lets setStatusBarColor below take effect, so the status bar is
    // drawn fully transparent.
    setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
    getWindow().setStatusBarColor(Color.TRANSPARENT);
    // Injection runs after super.onCreate, so anything used in onStart or onResume must be
    // supplied here or by the constructor.
    ActivityComponent.builder()
        .appComponent(ColorBook.getInstance()
            .getAppComponent())
        .activityModule(new ActivityModule())
        .build()
        .inject(this);
  }

  @Override public void onDestroy() {
    // A null token removes every pending callback and message, so queued runnables cannot run
    // against a destroyed activity.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();

    // The root check comes first. The Play services dialog is shown only on devices that are not
    // rooted, so at most one dialog appears per resume.
    if (RootDetector.isRooted()) {
      AlertDialogHelper.show(this, false, "",
          getString(R.string.message_root_device_supported, getString(R.string.app_name)),
          getString(R.string.action_ok), "", new AlertDialogHelper.DialogCallback() {
            // Plays the click sound, then closes this activity.
            @Override public void onPositive() {
              soundPlayer.play();
              finish();
            }
          });
    } else if (!AppUtils.isGooglePlayServicesAvailable(this)) {
      AlertDialogHelper.show(this, false, "",
          getString(R.string.message_install_google_play_service), getString(R.string.action_ok),
          "", new AlertDialogHelper.DialogCallback() {

            @Override public void onPositive() {
              soundPlayer.play();
              try {

                // Opens the Play Store entry through the market: scheme. If no app handles that
                // scheme, the exception is reported and the same page is opened as a web URL
                // instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=com.google.android.gms")));
              } catch (android.content.ActivityNotFoundException e) {
                CrashReporter.getInstance()
                    .recordException(e);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.google.android.gms")));
              }
            }
          });
    }
  }

  @Override public void onStart() {
    super.onStart();
    lifecycleTracker.onActivityStarted(this);

    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    // Each onStart registration is matched by the unregister in onStop. Calling unregisterReceiver
    // without a prior registration would throw IllegalArgumentException.
    registerReceiver(connectivityReceiver, intentFilter);
  }

  @Override public void onStop() {
    // The tracker is told before super.onStop, mirroring onStart, where it is told after
    // super.onStart.
    lifecycleTracker.onActivityStopped(this);
    unregisterReceiver(connectivityReceiver);
    super.onStop();
  }
}
