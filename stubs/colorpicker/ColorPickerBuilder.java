// Stand-in for the colour-picker library's dialog builder (not served here). A small working
// dialog: a preview of the chosen colour over `density` swatches stepped around the hue wheel;
// the initial colour starts chosen, tapping a swatch chooses it, OK hands the chosen colour on.
package colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import colorwheel.ColorShapes;

/** Builds the colour-picker dialog; calls chain from with(Context) to build(). */
public class ColorPickerBuilder {

    /** Hears OK with the chosen colour and the colours that were on offer. */
    public interface PositiveListener {
        void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
    }

    /** Hears Cancel with the colour chosen at that moment. */
    public interface NegativeListener {
        void onClick(DialogInterface dialog, int selectedColor);
    }

    /** Swatches per row. */
    private static final int COLUMNS = 4;

    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private ColorShapes.ShapeType shape = ColorShapes.ShapeType.CIRCLE;
    private boolean alphaSlider;
    private int density = 12;
    private String positiveText;
    private PositiveListener positiveListener;
    private String negativeText;
    private NegativeListener negativeListener;
    private int selectedColor;

    private ColorPickerBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerBuilder initialColor(int color) {
        this.initialColor = color;
        return this;
    }

    /** Kept for the caller; the swatches are drawn round for every shape. */
    public ColorPickerBuilder shape(ColorShapes.ShapeType shape) {
        this.shape = shape;
        return this;
    }

    /** There is no slider here: without it the chosen colour is handed on fully opaque. */
    public ColorPickerBuilder showAlphaSlider(boolean show) {
        this.alphaSlider = show;
        return this;
    }

    /** How many hue steps around the wheel are offered (at least 1). */
    public ColorPickerBuilder density(int density) {
        this.density = Math.max(1, density);
        return this;
    }

    public ColorPickerBuilder setPositiveButton(String text, PositiveListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, NegativeListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /** The colours on offer: full saturation and brightness, hue stepped by 360 / density. */
    public Integer[] wheelColors() {
        Integer[] colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        return colors;
    }

    /**
     * The dialog: a preview bar of the chosen colour, then the swatches in rows. Each swatch's
     * content description is its colour as #AARRGGBB.
     */
    public AlertDialog build() {
        selectedColor = initialColor;
        Integer[] colors = wheelColors();
        int unit = Math.round(40 * context.getResources().getDisplayMetrics().density);
        int gap = unit / 8;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(unit / 2, unit / 2, unit / 2, unit / 2);

        View preview = new View(context);
        preview.setContentDescription("preview");
        preview.setBackgroundColor(selectedColor);
        content.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, unit));

        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                content.addView(row);
            }
            int color = colors[i];
            View swatch = new View(context);
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setColor(color);
            swatch.setBackground(round);
            swatch.setContentDescription(String.format("#%08X", color));
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                preview.setBackgroundColor(color);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(unit, unit);
            params.setMargins(gap, gap, gap, gap);
            row.addView(swatch, params);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, handedOn(selectedColor), colors);
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, handedOn(selectedColor));
                }
            });
        }
        return builder.create();
    }

    private int handedOn(int color) {
        return alphaSlider ? color : (color | 0xFF000000);
    }
}
