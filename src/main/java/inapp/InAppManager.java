package inapp;

import android.app.Activity;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvolio.colorbook.ColorBook;

import app.util.LocalDataSource;

import model.Category;
import model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The categories and colouring images of the local content, and their lock values (0 locked,
 * 1 unlocked). Reads and writes the database of the app's {@link LocalDataSource}, synchronously.
 */
public class InAppManager {

    public final LocalDataSource dataSource;
    public final MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    /** One LiveData per category id, so observers can be removed through getImages(id). */
    public final Map<Long, MutableLiveData<List<ImageItem>>> images = new HashMap<>();

    /** @param activity the activity this manager serves (MainActivity) */
    public InAppManager(Activity activity) {
        this.dataSource = ColorBook.getInstance().getAppComponent().getDataSource();
    }

    /** All categories, loaded on the first call; always the same LiveData. */
    public LiveData<List<Category>> getCategories() {
        if (categories.getValue() == null) {
            publish(categories, queryCategories());
        }
        return categories;
    }

    /**
     * The images of one category, always the same LiveData for the same id. Each call reads them
     * again and hands the new list on when it differs from the one held (a lock value changed).
     */
    public LiveData<List<ImageItem>> getImages(long categoryId) {
        MutableLiveData<List<ImageItem>> data = images.get(categoryId);
        if (data == null) {
            data = new MutableLiveData<>();
            images.put(categoryId, data);
        }
        List<ImageItem> fresh = queryImages(categoryId);
        if (!sameImages(data.getValue(), fresh)) {
            publish(data, fresh);
        }
        return data;
    }

    /** Sets the lock value of the image with that id (its name). */
    public void setImageStatus(int status, String id) {
        setStatus(status, LocalDataSource.COLUMN_NAME, id);
    }

    /** Sets the lock value of every image of that type (e.g. 0 for "InApp" when a subscription ends). */
    public void lockImages(int status, String type) {
        setStatus(status, LocalDataSource.COLUMN_TYPE, type);
    }

    /** Sets the lock value of every image of that type (e.g. 1 for "InApp" when a subscription is restored). */
    public void unlockImages(int status, String type) {
        setStatus(status, LocalDataSource.COLUMN_TYPE, type);
    }

    /** How many images of that type have that lock value. */
    public int countImages(int status, String type) {
        return (int) DatabaseUtils.longForQuery(db(),
                "SELECT COUNT(*) FROM " + LocalDataSource.TABLE_IMAGE + " WHERE "
                        + LocalDataSource.COLUMN_STATUS + " = ? AND " + LocalDataSource.COLUMN_TYPE + " = ?",
                new String[]{String.valueOf(status), type});
    }

    /** Sets the lock value of the images whose column has that value. */
    private void setStatus(int status, String column, String value) {
        db().execSQL("UPDATE " + LocalDataSource.TABLE_IMAGE + " SET " + LocalDataSource.COLUMN_STATUS
                        + " = ? WHERE " + column + " = ?",
                new Object[]{status, value});
    }

    private SQLiteDatabase db() {
        return dataSource.getDatabase();
    }

    private List<Category> queryCategories() {
        List<Category> list = new ArrayList<>();
        try (Cursor cursor = db().query(LocalDataSource.TABLE_CATEGORY,
                new String[]{LocalDataSource.COLUMN_ID, LocalDataSource.COLUMN_NAME},
                null, null, null, null, LocalDataSource.COLUMN_ID)) {
            while (cursor.moveToNext()) {
                list.add(new Category(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return list;
    }

    private List<ImageItem> queryImages(long categoryId) {
        List<ImageItem> list = new ArrayList<>();
        try (Cursor cursor = db().query(LocalDataSource.TABLE_IMAGE,
                new String[]{LocalDataSource.COLUMN_NAME, LocalDataSource.COLUMN_TYPE,
                        LocalDataSource.COLUMN_STATUS, LocalDataSource.COLUMN_DATA},
                LocalDataSource.COLUMN_CATEGORY_ID + " = ?", new String[]{String.valueOf(categoryId)},
                null, null, LocalDataSource.COLUMN_ID)) {
            while (cursor.moveToNext()) {
                list.add(new ImageItem(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getBlob(3)));
            }
        }
        return list;
    }

    /** Same names, types and lock values in the same order. */
    private static boolean sameImages(List<ImageItem> held, List<ImageItem> fresh) {
        if (held == null || held.size() != fresh.size()) {
            return false;
        }
        for (int i = 0; i < held.size(); i++) {
            ImageItem a = held.get(i);
            ImageItem b = fresh.get(i);
            if (!a.getName().equals(b.getName()) || !a.getType().equals(b.getType())
                    || a.getStatus() != b.getStatus()) {
                return false;
            }
        }
        return true;
    }

    private static <T> void publish(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
