/*
 * Binds ImageItem entries to square grid cells whose side is computed once from the screen width,
 * the column count and a margin. Each cell shows a PNG cached in the app's files directory when
 * one exists, and otherwise decodes the item's own bytes. Items with status 1 that had no cached
 * file are written there in the background by ImageSaveTask, whose callback onImageSaved closes
 * the progress dialog and logs the outcome. Items with status 0 get a badge and a title chosen by
 * their type string. A tap on any image goes to the ImageClickListener with its current position.
 */
package com.pelvolio.colorbook.adapters;

import crash.CrashReporter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import model.ImageItem;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.databinding.ItemImagesBinding;

import ui.ImageClickListener;

import model.AppConfig;
import common.ImageSaveTask;

import java.io.File;
import java.util.List;

import dialog.ProgressDialogHelper;

import logging.Logger;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    public final Activity activity;
    public final List<ImageItem> images;
    public final ImageClickListener imageListener;
    public final AppConfig gridConfig;
    public final int imageSize;
    public final String imagesDir;

    public ImagesAdapter(final Activity activity, final List<ImageItem> images, final ImageClickListener imageListener) {
        this.activity = activity;
        this.images = images;
        this.imageListener = imageListener;
        // The activity must be a MainActivity or this cast throws ClassCastException; the column
        // count comes from its shared configuration.
        this.gridConfig = ((MainActivity) activity).getCommonConfiguration();
        // Cell size: screen width minus the margins, split across the columns
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // There are columns + 1 margins, one per gap plus both edges. With a 1080 px width, a 16
        // px margin and 3 columns, (1080 - 16 * 4) / 3 = 1016 / 3 = 338 px, because integer
        // division drops the remainder.
        this.imageSize = (point.x - (activity.getResources()
                .getDimensionPixelOffset(R.dimen.images_margin_padding) * (gridConfig.getColumnCount() + 1)))
                / gridConfig.getColumnCount();
        // This is the cache folder for saved PNGs. It ends in a slash so that a name and ".png"
        // can be appended directly.
        this.imagesDir = activity.getFilesDir()
                .getPath() + "/ColorBook/";
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemImagesBinding binding = DataBindingUtil
                .inflate(activity.getLayoutInflater(), R.layout.item_images, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ImageItem imageItem = images.get(holder.getAdapterPosition());

        // Sizes are set on every bind because RecyclerView reuses holders, and requestLayout makes
        // the changed params take effect. The title gets half the cell width.
        holder.titleView.getLayoutParams().width = imageSize/2;
        holder.titleView.requestLayout();

        holder.imageView.getLayoutParams().height = imageSize;
        holder.imageView.getLayoutParams().width = imageSize;
        holder.imageView.requestLayout();

        holder.badgeIcon.getLayoutParams().height = imageSize;
        holder.badgeIcon.getLayoutParams().width = imageSize;
        holder.badgeIcon.requestLayout();

        holder.bind(imageItem);

        byte[] imageBytes = imageItem.getImageData();
        try {

            // A file at this path means the image was saved before, so the stored PNG is used
            // instead of decoding the item's bytes.
            final String path = imagesDir + imageItem.getName() + ".png";
            if(!new File(path).exists()) {
                // BitmapFactory returns null for bytes it cannot decode, and then the scaling call
                // throws; null bytes throw on length. The catch below handles both, and the reused
                // cell keeps its previous bitmap.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                holder.imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,imageSize,imageSize,false));

                if(imageItem.getStatus() == 1){
                    // Only status 1 items are written to the cache, and the bitmap saved is the
                    // decoded one, not the scaled thumbnail.
                    ImageSaveTask task = new ImageSaveTask(imagesDir);
                    task.execute(bitmap,imageItem.getName());
                    task.setOnSaveListener(imagePath -> onImageSaved(imagePath));
                }

            }
            else {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                holder.imageView.setImageBitmap(bitmap);
            }
        }
        catch (Exception e){
            // Failures are reported but do not end the bind, so the badge and the click handler
            // below are still set.
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }


        // Visibility is set on every path because holders are reused. Status 0 items of type
        // "Advertise" or "InApp" show the badge and their own title string; any other type, or any
        // non-zero status, hides both.
        if(imageItem.getStatus() == 0){

            switch (imageItem.getType()){
                case "Advertise" :
                    holder.badgeIcon.setVisibility(View.VISIBLE);
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(activity.getString(R.string.title_advertise));
                    break;
                case "InApp" :
                    holder.badgeIcon.setVisibility(View.VISIBLE);
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(activity.getString(R.string.title_premium));
                    break;
                default:
                    holder.badgeIcon.setVisibility(View.GONE);
                    holder.titleView.setVisibility(View.GONE);
            }
        }
        else {
            holder.badgeIcon.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
        }

        holder.imageView.setOnClickListener(v -> onImageClicked(imageItem, holder, v));
    }

    /**
     * Being static, it is called from the save listener without capturing the adapter. It
     * dismisses the progress dialog whether or not the save worked; a null path means failure.
     */
    public static void onImageSaved(String imagePath) {
        ProgressDialogHelper.dismiss();
        if(imagePath == null){
            Logger.log("Image Save Fail.");
        } else {
            Logger.log("Image Saved.");
        }
    }

    private void onImageClicked(ImageItem item, ViewHolder holder, View v) {
        imageListener.onImageClick(item,holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView titleView;
        public AppCompatImageView imageView,badgeIcon;
        public ItemImagesBinding binding;

        public ViewHolder(ItemImagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            imageView = binding.imageView;
            badgeIcon = binding.layerView;
            titleView = binding.imageTypeText;
            // A TextView scrolls marquee text only while it is selected, so this enables scrolling
            // when the layout uses marquee ellipsizing.
            titleView.setSelected(true);
        }

        /**
         * executePendingBindings applies the new image variable immediately rather than on the
         * next frame, so the bound views are current before onBindViewHolder continues.
         */
        public void bind(ImageItem image) {
            binding.setImage(image);
            binding.executePendingBindings();
        }
    }
}
