/*
 * Shows a list of color integers as buttons in a RecyclerView and reports the tapped color and its
 * position to a ColorClickListener. Each ViewHolder, when created, stores a drawable resource id
 * in the static tintMode and uses that drawable as the button background. onBindViewHolder then
 * reads tintMode to choose between tinting that drawable and painting a flat color. Because
 * tintMode is static, all adapter instances share one value.
 */
package com.pelvolio.colorbook.adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.databinding.ItemColorPaletteBinding;

import ui.ColorClickListener;

import java.util.List;

public class ColorViewAdapter extends RecyclerView.Adapter<ColorViewAdapter.ViewHolder> {
    public List<Integer> colors;
    public Activity activity;
    public ColorClickListener colorListener;
    /**
     * Zero means the button gets a flat background color; any other value means the existing
     * background drawable is tinted. Each ViewHolder constructor overwrites it.
     */
    public static int tintMode = 0;

    public ColorViewAdapter(Activity activity, List<Integer> colors, ColorClickListener colorListener) {
        this.activity = activity;
        this.colors = colors;
        this.colorListener = colorListener;
    }

    public static int getTintMode() {
        return tintMode;
    }

    /**
     * Returns the value it was given, so a caller can assign and store in one expression, as the
     * ViewHolder constructor does.
     */
    public static int setTintMode(int tintMode) {
        ColorViewAdapter.tintMode = tintMode;
        return tintMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemColorPaletteBinding binding = DataBindingUtil
                .inflate(activity.getLayoutInflater(), R.layout.item_color_palette, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int colorValue = colors.get(holder.getAdapterPosition());
        // A holder has always been built before it is bound, so this branch is taken. SRC_IN keeps
        // the drawable's shape and alpha but replaces its pixels with colorValue.
        if (tintMode != 0) {
            holder.button.getBackground()
                    .setColorFilter(colorValue, PorterDuff.Mode.SRC_IN);
        } else {
            holder.button.setBackgroundColor(colorValue);
        }
        // The color is captured at bind time, but the position is read again when the click
        // happens, so moves after binding are reflected.
        holder.button.setOnClickListener(v -> {
            onColorClicked(colorValue, holder, v);
        });
    }

    private void onColorClicked(int colorValue, ViewHolder holder, View v) {
        colorListener.onColorClick(colorValue, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatButton button;

        public ViewHolder(ItemColorPaletteBinding binding) {
            super(binding.getRoot());
            button = binding.colorButton;

            tintMode = setTintMode(R.drawable.color_palette);
            button.setBackgroundResource(getTintMode());
        }
    }
}
