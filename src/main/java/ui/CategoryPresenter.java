package ui;

import android.view.View;

/**
 * Click handler bound to the category screen (fragment_category): the toolbar's settings icon.
 */
public interface CategoryPresenter {
    /** The settings icon was clicked. */
    void onSettingsClick(View v);
}
