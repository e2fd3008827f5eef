/*
 * A colouring screen for one image. It reads the image item from the "images" argument as JSON.
 * After a fixed two-second delay it loads that item's PNG from the app's private ColorBook folder
 * into the paint view. Palette taps, the colour-picker dialog and eyedropper mode all feed one
 * colour into the paint view, and that colour is kept in prefs under "SELECTED_COLOR". Save, share
 * and back each write the canvas bitmap through an ImageSaveTask. Back first counts itself in
 * "BACK_PRESS_COUNT", and that count decides when the exit interstitial is loaded and shown and
 * when the rating dialog appears. The canvas pixels survive a recreate through the saved-state
 * bundle.
 */
package com.pelvolio.colorbook.fragment;

import crash.CrashReporter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.adapters.ColorViewAdapter;
import com.pelvolio.colorbook.databinding.FragmentImagePaintBinding;
import com.pelvolio.colorbook.photoview.ColourImageAttacher;
import com.pelvolio.colorbook.photoview.ColourImageView;

import ads.AdCallback;
import ads.AdError;

import ui.ImagePaintActions;

import colorpicker.ColorPickerBuilder;
import colorwheel.ColorShapes;

import model.AppConfig;
import common.ImageLoaderHelper;
import common.ImageSaveTask;

import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import logging.Logger;

import model.ImageItem;

import dialog.ProgressDialogHelper;

import app.util.AppUtils;
import app.util.ShareHelper;

/**
 * Serves as the layout's data-binding view model, so the layout's click attributes land on the
 * ImagePaintActions methods below.
 */
public class ImagePaintFragment extends BaseFragment implements ImagePaintActions {

    public FragmentImagePaintBinding binding;

    public Toolbar toolbar;
    public MaterialTextView colorLabel;
    public MaterialTextView undoLabel;
    public MaterialTextView eraseLabel;
    public MaterialTextView resetLabel;
    public MaterialTextView pickColorButton;
    public MaterialTextView titleLabel;
    public MaterialTextView shareLabel;

    public ColourImageView paintView;
    public RecyclerView colorRecycler;
    public AppCompatImageView selectedColorView;
    /**
     * In the shown code this is always reassigned to selectedColorView, so both fields name the
     * same swatch view.
     */
    public AppCompatImageView currentColorView;
    /**
     * Rebuilt on each successful image load, around the paint view and the freshly loaded bitmap.
     */
    public ColourImageAttacher colourImageAttacher;
    /**
     * True while the paint view is in PICKCOLOR mode, so that taps read a colour from the image
     * instead of filling.
     */
    public boolean pickColorMode = false;
    /**
     * Filled from the saved-state bundle in onActivityCreated; when set, it replaces the file
     * image once loading completes.
     */
    public Bitmap savedBitmap;
    /**
     * Ends in a slash because loadImageFromFile joins it to the id by plain string concatenation.
     */
    public String imageDirectory;
    public AppConfig appConfig;
    public FragmentManager fragmentManager;
    public ImageItem imageItem;
    public ColorViewAdapter colorAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_paint, container, false);
        // Registering this fragment as the view model is what routes the layout's button clicks to
        // onUndoClick, onSaveClick and the other handlers.
        binding.setViewModel(this);

        View view = binding.getRoot();
        // Setup runs before the view is returned, so every bound field is ready before any
        // lifecycle callback or click can use it.
        setupView();
        return view;
    }

    public final void setupView() {
        bindViews();
        toolbar.setNavigationIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        appConfig = ((MainActivity) requireActivity()).getCommonConfiguration();

        marqueeLabels();

        imageDirectory = requireActivity().getFilesDir().getPath() + "/ColorBook/";
        fragmentManager = requireActivity().getSupportFragmentManager();
        // Must follow bindViews, since it uses colorRecycler and selectedColorView.
        setupPalette();

        // A parse failure is only recorded and printed, and setup carries on to the image load.
        try {
            imageItem = serializer.fromJson(requireArguments().getString("images"), ImageItem.class);
            Logger.log("Image Name: %s", imageItem.getId());
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

        // Starts the delayed load, which shows a progress dialog until the image arrives or fails.
        loadImageAsync();

        // The exit interstitial loads on entry when the exit counter is a multiple of the ad
        // interval. With an interval of 3, counts 0, 3 and 6 load it, while 1, 2, 4 and 5 do not.
        if (!prefs.getBoolean("IS_AD_REMOVED")
                && prefs.getInt("BACK_PRESS_COUNT") % appConfig.getAdInterval() == 0) {
            loadInterstitialAd();
        }
    }

    public final void bindViews() {
        toolbar = binding.toolbar;
        colorLabel = binding.colorLabel;
        undoLabel = binding.undoLabel;
        eraseLabel = binding.eraseLabel;
        resetLabel = binding.resetLabel;
        pickColorButton = binding.pickColorLabel;
        titleLabel = binding.titleText;
        shareLabel = binding.shareLabel;
        paintView = binding.canvas;
        colorRecycler = binding.colorPalette;
        selectedColorView = binding.selectedColorView;
    }

    /**
     * Back plays the click, then either shows the exit ad or saves and closes.
     */
    private void onNavigationClicked(View view) {
        soundPlayer.play();
        showAdThenExit();
    }

    /**
     * TextView only scrolls a marquee-ellipsized label while it is selected, so each label is
     * marked selected once here.
     */
    public final void marqueeLabels() {
        colorLabel.setSelected(true);
        undoLabel.setSelected(true);
        eraseLabel.setSelected(true);
        resetLabel.setSelected(true);
        pickColorButton.setSelected(true);
        titleLabel.setSelected(true);
        shareLabel.setSelected(true);
    }

    /**
     * Fourteen palette colours in a 7-column grid give two rows of seven. The swatch starts from
     * the stored "SELECTED_COLOR", and the paint view takes its colour from that swatch.
     */
    public final void setupPalette() {
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_one));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_two));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_three));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_four));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_five));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_six));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_seven));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_eight));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_nine));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_ten));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_eleven));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_twelve));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_thirteen));
        colors.add(ContextCompat.getColor(requireActivity(), R.color.color_palette_fourteen));
        colorRecycler.setLayoutManager(new GridLayoutManager(requireActivity(), 7));
        colorAdapter = new ColorViewAdapter(requireActivity(), colors,
                (color, position) -> onPaletteColorSelected(color, position));
        colorRecycler.setAdapter(colorAdapter);
        currentColorView = selectedColorView;
        currentColorView.setImageDrawable(new ColorDrawable(prefs.getInt("SELECTED_COLOR")));
        applyViewColor(currentColorView);
    }

    /**
     * Shows the tapped colour in the swatch, stores it by reading it back from the swatch
     * drawable, and hands it to the paint view. The position argument is not used.
     */
    private void onPaletteColorSelected(int color, int position) {
        selectedColorView.setImageDrawable(new ColorDrawable(color));
        currentColorView = selectedColorView;
        prefs.putInt("SELECTED_COLOR", ((ColorDrawable) currentColorView.getDrawable()).getColor());
        applyViewColor(currentColorView);
    }

    /**
     * Used by the eyedropper. It sets the paint colour and the swatch but writes no prefs; onPause
     * later stores whatever the swatch shows.
     */
    public final void setPaintColor(int color) {
        paintView.setColor(color);
        currentColorView.setImageDrawable(new ColorDrawable(color));
    }

    /**
     * Requires the view's drawable to be a ColorDrawable; any other drawable makes the cast throw.
     */
    public final void applyViewColor(ImageView selectedView) {
        paintView.setColor(((ColorDrawable) selectedView.getDrawable()).getColor());
    }

    @Override
    public void onColorButtonClick(View view) {
        // Taps that isRapidClick flags are dropped entirely, with no sound. The same guard opens
        // every click handler here.
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        // The picker opens on the swatch's current colour, with a flower-shaped wheel, no alpha
        // slider and a density of 12.
        ColorPickerBuilder.with(requireActivity())
                .setTitle(getString(R.string.title_choose_color))
                .initialColor(((ColorDrawable) selectedColorView.getDrawable()).getColor())
                .shape(ColorShapes.ShapeType.FLOWER)
                .showAlphaSlider(false)
                .density(12)
                .setPositiveButton(getString(R.string.action_ok), (dialog, selectedColor, allColors) -> {
                    onColorDialogConfirmed(dialog, selectedColor, allColors);
                })
                .setNegativeButton(getString(R.string.action_cancel), (dialog, selectedColor) -> {
                    onColorDialogCancelled(dialog, selectedColor);
                })
                .build()
                .show();
    }

    /**
     * Goes through the same steps as a palette tap: swatch, then prefs, then paint colour.
     */
    private void onColorDialogConfirmed(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
        soundPlayer.play();
        selectedColorView.setImageDrawable(new ColorDrawable(selectedColor));
        currentColorView = selectedColorView;
        prefs.putInt("SELECTED_COLOR", ((ColorDrawable) currentColorView.getDrawable()).getColor());
        applyViewColor(currentColorView);
    }

    private void onColorDialogCancelled(DialogInterface dialogInterface, int selectedColor) {
        soundPlayer.play();
    }

    @Override
    public void onPickColorToggle(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        // The listener is attached only when entering pick mode; leaving it switches the paint
        // view back to FILLCOLOR.
        pickColorMode = !pickColorMode;
        if (pickColorMode) {
            pickColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pick_color_selected, 0, 0);
            paintView.setModel(ColourImageView.PaintMode.PICKCOLOR);
            paintView.setOnColorPickListener((isSelected, selectedColor) -> onColorPickedOnImage(isSelected, selectedColor));
        } else {
            pickColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pick_color, 0, 0);
            paintView.setModel(ColourImageView.PaintMode.FILLCOLOR);
        }
    }

    private void onColorPickedOnImage(boolean isSelected, int selectedColor) {
        // Reports where isSelected is false leave the paint colour unchanged.
        if (isSelected) {
            setPaintColor(selectedColor);
        }
    }

    @Override
    public void onUndoClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        paintView.undo();
    }

    @Override
    public void onSaveClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        // The progress dialog stays up until onSaveResult dismisses it.
        ProgressDialogHelper.show(requireActivity(), null, getString(R.string.message_saving_image));

        ImageSaveTask imageSaveTask = new ImageSaveTask(imageDirectory);
        // The task gets the canvas bitmap and the image id, which serves as the file name.
        imageSaveTask.execute(paintView.getmBitmap(), imageItem.getId());
        imageSaveTask.setOnSaveListener(path -> onSaveResult(path));
    }

    private void onSaveResult(String path) {
        ProgressDialogHelper.dismiss();
        // A null path means the save failed.
        if (path == null) {
            showToast(getString(R.string.error_image_save_fail));
        } else {
            showToast(getString(R.string.message_image_save_success, path));
        }
    }

    @Override
    public void onShareClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        ProgressDialogHelper.show(requireActivity(), null, getString(R.string.message_saving_image));
        ImageSaveTask imageSaveTask = new ImageSaveTask(imageDirectory);
        imageSaveTask.execute(paintView.getmBitmap(), imageItem.getId());
        imageSaveTask.setOnSaveListener(path -> onSavedAndShare(path));
    }

    @Override
    public void onResetClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        // reloadImage resets the view again before reading the PNG back from disk.
        paintView.reset();
        reloadImage();
    }

    private void onSavedAndShare(String path) {
        ProgressDialogHelper.dismiss();
        if (path == null) {
            showToast(getString(R.string.error_image_save_fail));
        } else {
            showToast(getString(R.string.message_image_save_success, path));
            ShareHelper.getInstance(requireActivity()).shareImage(path);
        }
    }

    /**
     * Reloads the image's PNG through its file URI. Unlike loadImageAsync, it shows no progress
     * dialog and never restores savedBitmap. A failed or cancelled load shows a message and pops
     * this screen off the back stack.
     */
    public final void reloadImage() {
        paintView.reset();
        ImageLoaderHelper.load(paintView, buildImageUri(imageItem.getId()), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // No implementation required
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showMessage(getString(R.string.error_image_loading_failed));
                ImagePaintFragment.this.fragmentManager.popBackStackImmediate();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                colourImageAttacher = new ColourImageAttacher(paintView, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                showMessage(getString(R.string.error_image_loading_failed));
                ImagePaintFragment.this.fragmentManager.popBackStackImmediate();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has already started the delayed load; that load's completion
        // handler is what reads savedBitmap.
        if (savedInstanceState != null && savedInstanceState.getParcelable("bitmap") != null) {
            savedBitmap = savedInstanceState.getParcelable("bitmap");
        }
    }

    /**
     * Shows the "initial paints" dialog, waits 2000 ms on a background thread, and then starts the
     * image load from onPostExecute on the main thread.
     */
    public final void loadImageAsync() {
        ProgressDialogHelper.show(requireActivity(), null, getString(R.string.initial_paints));

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void[] voids) {
                try {
                    // An interrupted wait is recorded, and the load still goes ahead.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    CrashReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ImageLoaderHelper.load(paintView,
                        buildImageUri(imageItem.getId()),
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // No implementation required
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // Every outcome of this load dismisses the dialog. Failure and
                                // cancel also close the screen.
                                ProgressDialogHelper.dismiss();
                                showToast(getString(R.string.error_image_loading_failed));
                                ImagePaintFragment.this.fragmentManager.popBackStackImmediate();
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                colourImageAttacher = new ColourImageAttacher(paintView, loadedImage);
                                // A bitmap restored from saved state wins over the file on disk.
                                // Without one, the same PNG is decoded again straight from its
                                // path.
                                if (savedBitmap != null) {
                                    paintView.setImageBT(savedBitmap);
                                } else {
                                    loadImageFromFile();
                                }
                                ProgressDialogHelper.dismiss();
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                                ProgressDialogHelper.dismiss();
                                showToast(getString(R.string.error_image_loading_failed));
                                ImagePaintFragment.this.fragmentManager.popBackStackImmediate();
                            }
                        });
            }
        }.execute();
    }

    @Override
    public void onEraseClick(View view) {
        if (AppUtils.isRapidClick()) {
            return;
        }
        soundPlayer.play();
        paintView.erase();
    }

    public final String buildImageUri(String imageName) {
        File file = new File(imageDirectory, imageName + ".png");
        String path = Uri.parse(file.getAbsolutePath()).toString();
        return "file://" + path;
    }

    /**
     * Counts this exit before saving. A count of 2 becomes 3, so maybeShowRating and the next
     * entry's ad check both see 3.
     */
    public final void saveImage() {
        int count = prefs.getInt("BACK_PRESS_COUNT");
        count++;
        prefs.putInt("BACK_PRESS_COUNT", count);

        ProgressDialogHelper.show(requireActivity(), null, getString(R.string.message_saving_image));
        ImageSaveTask imageSaveTask = new ImageSaveTask(imageDirectory);
        imageSaveTask.execute(paintView.getmBitmap(), imageItem.getId());
        imageSaveTask.setOnSaveListener(path -> onSavedAndClose(path));
    }

    /**
     * Only a successful save closes the screen and may show the rating dialog; a failed save
     * leaves the user on the canvas.
     */
    private void onSavedAndClose(String path) {
        ProgressDialogHelper.dismiss();
        if (path == null) {
            showToast(getString(R.string.error_image_save_fail));
        } else {
            showToast(getString(R.string.message_image_save_success, path));
            maybeShowRating();
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Decodes the image's PNG straight from its path into the paint view. A missing file raises an
     * exception, which is recorded, and the paint view keeps whatever the loader already set.
     */
    public final void loadImageFromFile() {
        try {
            String path = imageDirectory + imageItem.getId() + ".png";
            Logger.log("Path: %s", path);
            File f = new File(path);
            if (!f.exists()) {
                throw new Exception("open image failed");
            }
            Logger.log("File Path: %s", f.getAbsolutePath());
            Bitmap b = BitmapFactory.decodeFile(path);
            paintView.setImageBT(b);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Stores the swatch colour, which also captures eyedropper picks, since setPaintColor
        // never writes prefs.
        prefs.putInt("SELECTED_COLOR", ((ColorDrawable) selectedColorView.getDrawable()).getColor());
        super.onPause();
    }

    /**
     * The ad is shown only when ads are not removed, an interstitial is ready and the count is a
     * multiple of the ad interval. With an interval of 3, a count of 3 shows the ad and its close
     * callback saves; a count of 4 saves straight away.
     */
    public void showAdThenExit() {
        int count = prefs.getInt("BACK_PRESS_COUNT");
        if (!prefs.getBoolean("IS_AD_REMOVED")) {
            if (adManager.getReadyInterstitial() != null && (count % appConfig.getAdInterval() == 0)) {
                adManager.getReadyInterstitial().show(requireActivity());
            } else {
                Logger.log("The interstitial ad wasn't ready yet.");
                saveImage();
            }
        } else {
            saveImage();
        }
    }

    public final void loadInterstitialAd() {
        // Closing this ad saves and leaves the screen. A failure only clears the interstitial and leaves
        // the screen open.
        adManager.loadInterstitialAd(new AdCallback() {
            @Override
            public void onAdClosed() {
                saveImage();
            }

            @Override
            public void onAdError(AdError adError) {

            }

            @Override
            public void onAdFailed() {
                // Clearing the manager's interstitial makes the next showAdThenExit take the
                // direct save path.
                adManager.setInterstitialAd(null);
            }
        });
    }

    /**
     * Runs after saveImage has already incremented the count. With a rating interval of 5, counts
     * 5 and 10 open the dialog.
     */
    public final void maybeShowRating() {
        if (prefs.getInt("BACK_PRESS_COUNT") % appConfig.getRatingInterval() == 0) {
            ratingHelper.showRateDialog(requireActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the paint view's resources once the fragment is finished.
        paintView.recycle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle is emptied first, and the superclass then adds its own state after the
        // bitmap.
        outState.clear();
        // The check covers a call made before the view or its bitmap exists. The stored copy is
        // mutable and uses the canvas bitmap's own config, so onActivityCreated can restore it
        // under "bitmap".
        if (paintView != null && paintView.getmBitmap() != null) {
            outState.putParcelable("bitmap", paintView.getmBitmap().copy(paintView.getmBitmap().getConfig(), true));
        }
        super.onSaveInstanceState(outState);
    }
}
