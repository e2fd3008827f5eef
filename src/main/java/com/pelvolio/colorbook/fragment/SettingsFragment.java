/*
 * A settings screen. It keeps the audio and notification switches in step with the "IS_AUDIO_ON"
 * and "IS_NOTIFICATION_ON" prefs. Its rows open rating, privacy and terms links, send a feedback
 * email, open the store, share the app, or start a one-time remove-ads purchase. Links and the
 * support address come from the AppConfig of MainActivity. Each row handler drops rapid repeat
 * clicks and plays the click sound before acting.
 */
package com.pelvolio.colorbook.fragment;

import crash.CrashReporter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.databinding.FragmentSettingsBinding;

import ui.SettingsActions;

import model.AppConfig;

import app.util.AppUtils;

import logging.Logger;

/**
 * Also listens to both switches, telling them apart by view id in onCheckedChanged.
 */
public class SettingsFragment extends BaseFragment implements SettingsActions, CompoundButton.OnCheckedChangeListener {

    public FragmentSettingsBinding binding;
    public Toolbar toolbar;
    public MaterialTextView titleLabel;
    public SwitchMaterial audioSwitch;
    public MaterialTextView privacyLabel;
    public MaterialTextView termsLabel;
    public MaterialTextView feedbackLabel;
    public MaterialTextView shareAppLabel;
    public MaterialTextView moreAppsLabel;
    public MaterialTextView adRow;
    public MaterialTextView rateLabel;
    public SwitchMaterial notificationSwitch;
    public AppConfig appConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        binding.setViewModel(this);

        View view = binding.getRoot();
        setupView();
        return view;
    }

    public final void setupView() {
        bindViews();
        // The listeners are attached before the sync calls below, so a setChecked that changes a
        // switch during setup runs onCheckedChanged, which stores the same value back.
        audioSwitch.setOnCheckedChangeListener(this);
        notificationSwitch.setOnCheckedChangeListener(this);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(this::onBackClick);

        appConfig = ((MainActivity) requireActivity()).getCommonConfiguration();

        markLabelsSelected();
        setHasOptionsMenu(true);
        syncAudioSwitch();
        syncNotificationSwitch();

        // When ads are already removed, the purchase row is hidden entirely.
        if (prefs.getBoolean("IS_AD_REMOVED")) {
            hideAdRow();
        }
    }

    public final void bindViews() {
        toolbar = binding.toolbar;
        titleLabel = binding.titleText;
        audioSwitch = binding.audioSwitch;
        notificationSwitch = binding.notificationSwitch;
        rateLabel = binding.rateLabel;
        privacyLabel = binding.privacyLabel;
        termsLabel = binding.termsLabel;
        feedbackLabel = binding.feedbackLabel;
        shareAppLabel = binding.shareAppLabel;
        moreAppsLabel = binding.moreAppsLabel;
        adRow = binding.removeAdsLabel;
    }

    /**
     * Routes the toolbar arrow through the activity's own back handling.
     */
    private void onBackClick(View view) {
        soundPlayer.play();
        requireActivity().onBackPressed();
    }

    public final void syncAudioSwitch() {
        audioSwitch.setChecked(prefs.getBoolean("IS_AUDIO_ON"));
    }

    public final void syncNotificationSwitch() {
        notificationSwitch.setChecked(prefs.getBoolean("IS_NOTIFICATION_ON"));
    }

    public final void markLabelsSelected() {
        titleLabel.setSelected(true);
        rateLabel.setSelected(true);
        privacyLabel.setSelected(true);
        termsLabel.setSelected(true);
        feedbackLabel.setSelected(true);
        shareAppLabel.setSelected(true);
        moreAppsLabel.setSelected(true);
        adRow.setSelected(true);
    }

    @Override
    public void onRateClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        AppUtils.openUrl(requireActivity(), appConfig.getRateUrl());
    }

    @Override
    public void onPrivacyClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        AppUtils.openUrl(requireActivity(), appConfig.getPrivacyUrl());
    }

    @Override
    public void onFeedbackClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        // The email body starts with a note followed by app, version, device, display and OS
        // details. The version is written as the code and the name joined by an underscore.
        StringBuilder builder = new StringBuilder();
        builder.append("Note: To fix issues properly we require these details. Please do not delete below Information.\n\n");
        builder.append("Game Name: ").append(getString(R.string.app_name)).append("\n");
        builder.append("Game Version: ").append(AppUtils.getVersionCode()).append("_").append(AppUtils.getVersionName()).append("\n");
        builder.append("Current Language: ").append("en").append("\n");
        builder.append("Device Model: ").append(AppUtils.getDeviceName()).append("\n");
        builder.append("Density:").append(getResources().getDisplayMetrics()).append("\n");
        builder.append("OS Version: ").append(AppUtils.getOsVersion()).append("\n");
        builder.append("--------------------").append("\n\n");

        // The email is sent through ACTION_SEND to the configured support address, with a chooser
        // so the user picks the mail app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{appConfig.getSupportEmail()});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.app_feedback));
        intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.action_feedback)));
    }

    @Override
    public void onRemoveAdsClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        // The purchase starts only with a connection; otherwise an internet-error message is
        // shown.
        if (networkManager.isConnected()) {
            billingManager.purchase(requireActivity(), "com.pelvolio.colorbook.removeads", "ONE_TIME");
        } else {
            showMessage(getString(R.string.error_internet_connection));
        }
    }

    @Override
    public void onMoreAppsClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        BaseFragment.openStore(requireActivity());
    }

    @Override
    public void onShareAppClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        // Any exception from starting the share, such as no app handling the intent, is logged and
        // recorded instead of crashing.
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/html");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_share_app, appConfig.getShareUrl()));
            requireActivity().startActivity(shareIntent);
        } catch (Exception exception) {
            Logger.log("Link Not Send: %s", exception.getMessage());
            CrashReporter.getInstance().recordException(exception);
            exception.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (AppUtils.isRapidClick()) {
            // Nothing is saved, so both switches go back to the stored values.
            syncAudioSwitch();
            syncNotificationSwitch();
            return;
        }
        // Each switch writes its own pref and then re-reads it into the switch; ids other than the
        // two switches are ignored.
        soundPlayer.play();
        switch (compoundButton.getId()) {
            case R.id.sc_audio:
                prefs.putBoolean("IS_AUDIO_ON", isChecked);
                syncAudioSwitch();
                break;
            case R.id.sc_notification:
                prefs.putBoolean("IS_NOTIFICATION_ON", isChecked);
                syncNotificationSwitch();
                break;
        }
    }

    @Override
    public void onTermsClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        BaseFragment.openUrl(requireActivity(), appConfig.getTermsUrl());
    }

    public void hideAdRow() {
        // GONE also frees the row's layout space.
        adRow.setVisibility(View.GONE);
    }
}
