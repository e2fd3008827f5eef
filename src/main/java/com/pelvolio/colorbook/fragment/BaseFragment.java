/*
 * Base class for the app's fragments that wires in shared services and forwards common actions to
 * the hosting activity. The constructor copies application-wide services from the app component of
 * ColorBook's singleton instance. onViewCreated builds a per-fragment component and injects this
 * fragment through it. The event bus registration spans onStart to onStop, and pending handler
 * work is dropped in onDestroyView. Navigation, toasts and snackbars are delegated to a
 * BaseActivity host, so subclasses must live inside one.
 */
package com.pelvolio.colorbook.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolio.colorbook.ColorBook;
import com.pelvolio.colorbook.activities.BaseActivity;

import network.NetworkManager;

import util.AppContainer;
import app.util.JsonConverter;
import app.util.PreferenceStore;
import app.util.RateAppHelper;
import app.util.SoundPlayer;

import ads.AdManager;

import billing.BillingManager;

import events.EventDispatcher;

import di.FragmentComponent;
import di.FragmentInjector;
import di.FragmentModule;

public class BaseFragment extends Fragment {

    public PreferenceStore prefs;
    public AdManager adManager;
    public BillingManager billingManager;
    public SoundPlayer soundPlayer;
    public JsonConverter serializer;
    public NetworkManager networkManager;
    public AppContainer appContainer;
    /**
     * Null until onViewCreated builds it, so anything that depends on injection is only usable
     * from then on.
     */
    public FragmentInjector component;
    public EventDispatcher eventBus;
    public Handler handler;
    public RateAppHelper ratingHelper;

    /**
     * Runs whenever a fragment is instantiated, so ColorBook's instance and its app component must
     * already exist at that point.
     */
    public BaseFragment() {
        prefs = ColorBook.getInstance().getAppComponent().preferenceStore();
        adManager = ColorBook.getInstance().getAppComponent().adManager();
        billingManager = ColorBook.getInstance().getAppComponent().billingManager();
        soundPlayer = ColorBook.getInstance().getAppComponent().soundPlayer();
        serializer = ColorBook.getInstance().getAppComponent().jsonConverter();
        networkManager = ColorBook.getInstance().getAppComponent().networkManager();
        appContainer = ColorBook.getInstance().getAppComponent().appContainer();
    }

    public static void openStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * The url is parsed unchecked; an unhandled scheme makes startActivity throw.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so delayed work posted by
        // subclasses never runs against a destroyed view; handler must be set by injection before
        // this runs.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with the unregister in onStop, so events reach the fragment only
        // while it is started.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the fragment component and injects the fields it provides
        component = FragmentComponent
                .builder()
                .appComponent(ColorBook.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule())
                .build();

        component.inject(this);
    }

    /**
     * Throws IllegalStateException when detached and ClassCastException when the host is not a
     * BaseActivity.
     */
    public void showFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        ((BaseActivity) requireActivity()).replaceFragment(fragment, containerId, addToBackStack);
    }

    public void showToast(String message) {
        ((BaseActivity) requireActivity()).showToast(message);
    }

    public void showMessage(String message) {
        ((BaseActivity) requireActivity()).showSnackbar(message);
    }

}
