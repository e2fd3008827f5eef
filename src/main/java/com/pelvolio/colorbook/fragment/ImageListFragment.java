/*
 * One pager page that lists the images of a single category in a grid. The Category arrives in the
 * arguments, and its id selects which images LiveData of MainActivity's in-app manager is
 * observed. Each delivery either fills the shared images list and sets a new grid adapter, or
 * shows the empty view. A tap either offers a rewarded ad, opens the subscription bottom sheet, or
 * asks the parent CategoryFragment to open the image. The observer is removed in onStop, added
 * back in onStart and replaced on refresh, and applyReward updates an image's status and then
 * reloads after a short delay.
 */
package com.pelvolio.colorbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import model.Category;
import model.ImageItem;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.adapters.ImagesAdapter;
import com.pelvolio.colorbook.databinding.BottomSheetSubscriptionBinding;
import com.pelvolio.colorbook.databinding.FragmentImageListBinding;

import app.util.AlertDialogHelper;

import reward.RewardListener;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageListFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    public BottomSheetDialog subscriptionDialog;
    public CategoryFragment parentCategory;
    public FragmentImageListBinding binding;
    public MaterialTextView titleText;
    public MaterialTextView messageText;
    public Category category;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ImagesAdapter imagesAdapter;
    /**
     * Set only when the user taps an ad-gated item; applyReward reads its id, so it stays null
     * until such a tap.
     */
    public ImageItem selectedImage;
    /**
     * Holds the single current observer; observeImages replaces it, and onStart, onStop and
     * onDestroy all act on this same instance.
     */
    public Observer<List<ImageItem>> imagesObserver;
    /**
     * The adapter is given this list, so it is cleared and refilled in place rather than replaced.
     */
    public final List<ImageItem> images = new ArrayList<>();
    public long categoryId;

    private void onImageClicked(ImageItem item, int position) {
        soundPlayer.play();

        // The cast works because CategoryFragment adds these pages through its child fragment
        // manager; any other parent throws ClassCastException.
        parentCategory = (CategoryFragment) requireParentFragment();

        // Only "Advertise" or "InApp" items whose requirement is 0 are gated; for example an
        // "Advertise" item with requirement 1 falls through to the final branch and opens
        // directly.
        if (item.getType().equals("Advertise") && item.getRequirement() == 0) {
            if (networkManager.isConnected()) {
                selectedImage = item;

                // Without a loaded rewarded ad, the user gets a snackbar instead of the dialog.
                if (adManager.getRewardedAd() != null) {
                    AlertDialogHelper.show(
                            requireActivity(),
                            false,
                            getString(R.string.title_advertise),
                            getString(R.string.message_watch_advertise),
                            getString(R.string.action_watch),
                            getString(R.string.action_cancel),
                            new AlertDialogHelper.DialogCallback() {
                                @Override
                                public void onPositive() {
                                    adManager.getRewardedAd().showRewardedAd(
                                            requireActivity(),
                                            this::onRewardEarned
                                    );
                                }

                                // The reward only sets MainActivity's pendingCategoryRefresh flag;
                                // this page does not change here.
                                private void onRewardEarned(RewardListener reward) {
                                    ((MainActivity) requireActivity()).pendingCategoryRefresh = true;
                                }
                            }
                    );
                } else {
                    showMessage(getString(R.string.error_video_not_available));
                }

            } else {
                showMessage(getString(R.string.error_internet_connection));
            }

        } else if (item.getType().equals("InApp") && item.getRequirement() == 0) {
            showSubscriptionDialog();
        } else {
            parentCategory.openImages(item);
        }
    }

    private void onImagesLoaded(List<ImageItem> items) {
        // The spinner stops on every delivery, whether it brings images or not.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (items != null && !items.isEmpty()) {
            Logger.debug("Images Size: %s, Category ID: %d", items.size(), categoryId);
            images.clear();
            images.addAll(items);

            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // The column count comes from the activity's common configuration, and each delivery
            // builds a new layout manager and adapter.
            recyclerView.setLayoutManager(
                    new GridLayoutManager(
                            requireActivity(),
                            ((MainActivity) requireActivity()).getCommonConfiguration().getColumnCount()
                    )
            );

            imagesAdapter = new ImagesAdapter(
                    requireActivity(), images,
                    this::onImageClicked
            );

            recyclerView.setAdapter(imagesAdapter);
        } else {
            // On a null or empty result, the grid is hidden and the empty view explains that this
            // category has no images.
            images.clear();
            showToast(getString(R.string.error_image_loading_failed));

            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.title_category_images));
            // The category object itself fills the message's format argument, so its string form
            // is what appears.
            messageText.setText(getString(R.string.message_no_category_images, category));
        }
    }

    private void onCancelClick(View view) {
        soundPlayer.play();
        // Cancel only closes the sheet; no purchase is started.
        dismissDialog();
    }

    private void onSubscribeClick(View view) {
        soundPlayer.play();
        // The sheet closes before the connectivity check, so it goes away even when the purchase
        // cannot start.
        dismissDialog();

        if (networkManager.isConnected()) {
            // The product id and the type string are passed as literals to the billing manager.
            billingManager.launchPurchase(requireActivity(), "com.pelvolio.colorbook.monthlysubscription", "SUBSCRIPTION");
        } else {
            showMessage(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Puts the category in the arguments as a Parcelable, so it survives recreation; setupContent
     * reads it back under the same "category" key.
     */
    public static ImageListFragment newInstance(Category category) {
        Bundle args = new Bundle();
        args.putParcelable("category", category);

        ImageListFragment fragment = new ImageListFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_list, container, false);

        View view = binding.getRoot();

        // Runs before the view is returned, so the binding must already be set.
        setupContent();

        return view;
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh re-observes; if the LiveData holds a value, the new observer gets it
        // right away, and onImagesLoaded stops the spinner.
        observeImages();
    }

    public void dismissDialog() {
        // Safe to call at any time: it does nothing when no sheet exists or none is showing.
        if (subscriptionDialog != null && subscriptionDialog.isShowing()) {
            subscriptionDialog.dismiss();
        }
    }

    /**
     * Removes the observer again at destruction, since it is tied to the activity's lifecycle
     * rather than this fragment's.
     */
    @Override
    public void onDestroy() {
        ((MainActivity) requireActivity())
                .getInAppManager()
                .getImages(categoryId)
                .removeObserver(imagesObserver);

        super.onDestroy();
    }

    /** Observes again what onStop removed, while the page keeps its view. */
    @Override
    public void onStart() {
        super.onStart();
        // Null only before setupContent has run; otherwise the observer that onStop removed is
        // added back.
        if (imagesObserver != null) {
            ((MainActivity) requireActivity())
                    .getInAppManager()
                    .getImages(categoryId)
                    .observe(requireActivity(), imagesObserver);
        }
    }

    /**
     * Detaches the observer while stopped, so deliveries do not touch this page's views in the
     * background.
     */
    @Override
    public void onStop() {
        ((MainActivity) requireActivity())
                .getInAppManager()
                .getImages(categoryId)
                .removeObserver(imagesObserver);

        super.onStop();
    }

    public final void setupContent() {
        bindViews();
        refreshLayout.setOnRefreshListener(this);
        highlightTitle();

        // requireArguments throws if the page was not made through newInstance; the category's id
        // then keys every images lookup.
        category = requireArguments().getParcelable("category");
        categoryId = category.getId();

        observeImages();
    }

    public final void bindViews() {
        recyclerView = binding.recyclerView;
        refreshLayout = binding.swipeRefresh;
        emptyLayout = binding.emptyView;
        titleText = binding.emptyTitleText;
        messageText = binding.emptyMessageText;
    }

    public final void observeImages() {
        images.clear();
        // A refresh observes anew, so the observer of the previous load goes first.
        if (imagesObserver != null) {
            ((MainActivity) requireActivity()).getInAppManager().getImages(categoryId).removeObserver(imagesObserver);
        }
        // Each call creates a new method-reference observer, which is why the previous one must be
        // removed first, or two would both receive updates.
        imagesObserver = this::onImagesLoaded;

        ((MainActivity) requireActivity())
                .getInAppManager()
                .getImages(categoryId)
                .observe(requireActivity(), imagesObserver);
    }

    public final void highlightTitle() {
        titleText.setSelected(true);
    }

    public final void showSubscriptionDialog() {
        // The SKU list is read before the connectivity check, and only its first entry is used.
        final List<SkuDetails> list = billingManager.getSkuDetails();

        if (networkManager.isConnected()) {
            if (list != null && !list.isEmpty()) {
                final SkuDetails details = list.get(0);

                if (details != null) {
                    final BottomSheetSubscriptionBinding subscriptionBinding =
                            DataBindingUtil.inflate(
                                    LayoutInflater.from(requireActivity()),
                                    R.layout.bottom_sheet_subscription,
                                    null,
                                    false
                            );

                    final TextView subscriptionTitle = subscriptionBinding.titleText;
                    final TextView freeTrialText = subscriptionBinding.freeTrialText;
                    final TextView chargesText = subscriptionBinding.chargesText;
                    final Button cancelButton = subscriptionBinding.cancelButton;
                    final Button subscribeButton = subscriptionBinding.subscribeButton;

                    subscriptionTitle.setSelected(true);
                    freeTrialText.setSelected(true);
                    cancelButton.setSelected(true);
                    subscribeButton.setSelected(true);

                    // Fills the two placeholders of subscription_charges with the price, then the period.
                    chargesText.setText(
                            getString(
                                    R.string.subscription_charges,
                                    details.getPrice(),
                                    details.getSubscriptionPeriod()
                            )
                    );

                    // Both buttons dismiss the sheet through dismissDialog, because it reads the
                    // subscriptionDialog field.
                    cancelButton.setOnClickListener(this::onCancelClick);
                    subscribeButton.setOnClickListener(this::onSubscribeClick);

                    // A new sheet is only shown when none is showing; if one is already up, the
                    // sheet just inflated is discarded.
                    if (subscriptionDialog == null || !subscriptionDialog.isShowing()) {
                        subscriptionDialog = new BottomSheetDialog(requireActivity());
                        subscriptionDialog.setContentView(subscriptionBinding.getRoot());
                        subscriptionDialog.show();
                    }
                } else {
                    Logger.debug("InApp: Subscription: skuDetails Null");
                    showMessage(getString(R.string.error_in_app_load_fail));
                }
            } else {
                Logger.debug("InApp: Subscription: getSubscriptionSkuDetailsList null or empty");
                showMessage(getString(R.string.error_in_app_load_fail));
            }
        } else {
            showMessage(getString(R.string.error_internet_connection));
        }
    }

    /**
     * Requires selectedImage from an earlier tap on an ad-gated item; otherwise getId throws
     * NullPointerException.
     */
    public void applyReward() {
        ((MainActivity) requireActivity())
                .getInAppManager()
                .setImageStatus(1, selectedImage.getId());

        // The reload runs 100 ms later through the injected handler; BaseFragment's onDestroyView
        // clears the handler's pending callbacks, so it never runs after the view is gone.
        handler.postDelayed(this::observeImages, 100);
    }

}
