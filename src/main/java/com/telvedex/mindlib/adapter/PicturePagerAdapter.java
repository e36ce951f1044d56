/*
 * Supplies one PictureFragment per picture URL to a ViewPager and packs the extras for each page
 * into that fragment's arguments. getItem combines the display URL with the real-image URL,
 * sticker protection flag, sticker JSON and drawing bubbles for that position. It then hands the
 * fragment to the shared ReminderView. Every position is reported as changed and no pager state is
 * saved, so fragments are always rebuilt from these inputs.
 */
package com.telvedex.mindlib.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telvedex.mindlib.fragment.PictureFragment;
import com.telvedex.mindlib.inject.provider.ReminderView;
import com.telvedex.mindlib.utils.ContentLinkParser;

import java.util.List;

import org.json.JSONObject;

public class PicturePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Indexed by page; a null or shorter array leaves the remaining pages unprotected.
     */
    private boolean[] stickerProtectedFlags;

    private boolean stickerCollectAllowed;

    /**
     * JSON array text with one object per page, parsed again on every getItem call.
     */
    private String stickerSource;

    private String drawingBubbles;

    private List<String> pictureUrls;

    private List<String> realImageUrls;

    private ReminderView pictureListener;

    public PicturePagerAdapter(FragmentManager fm, List<String> originUrl, List<String> realUrl,
                               ReminderView listener, String bubblesJson, String stickerJson,
                               boolean[] stickerProtected, boolean stickerAllowed) {
        super(fm);
        this.stickerProtectedFlags = stickerProtected;
        this.stickerCollectAllowed = stickerAllowed;
        this.stickerSource = stickerJson;
        this.drawingBubbles = bubblesJson;
        this.pictureUrls = originUrl;
        this.realImageUrls = realUrl;
        this.pictureListener = listener;
    }

    @Override
    public int getCount() {
        return pictureUrls.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of keeping
        // existing fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        PictureFragment fragment = PictureFragment.newInstance(pictureUrls.get(position));
        // The real URL is added only when it exists for this position and differs from the display
        // URL.
        if (realImageUrls != null && position < realImageUrls.size() && realImageUrls.get(position) != null && !realImageUrls.get(position).equals(pictureUrls.get(position))) {
            fragment.getArguments().putString("ILLU_REAL_IMAGE_URL", realImageUrls.get(position));
        }
        if (stickerProtectedFlags != null && position < stickerProtectedFlags.length && stickerProtectedFlags[position]) {
            fragment.getArguments().putBoolean("ILLU_PROTECTED_STICKER", true);
            fragment.getArguments().putBoolean("ILLU_STICKER_COLLECT_ALLOWED", stickerCollectAllowed);
        }
        try {
            // optJSONObject returns null for an out-of-range index or a non-object entry, which
            // triggers the fallback parse of the picture URL. Any JSON error is swallowed so the
            // page still appears, just without sticker data.
            JSONObject stickerItem = stickerSource == null ? null : new org.json.JSONArray(stickerSource).optJSONObject(position);
            if (stickerItem == null) {
                String legacy = ContentLinkParser.parseLink(pictureUrls.get(position));
                if (legacy != null) {
                    stickerItem = new JSONObject(legacy);
                }
            }
            if (stickerItem != null) {
                fragment.getArguments().putString("ILLU_STICKER_SOURCE", stickerItem.toString());
            }
        } catch (Exception ignored) {
        }
        // The whole bubbles JSON goes to every page, together with that page's index.
        if (drawingBubbles != null) {
            fragment.getArguments().putString("ILLU_DRAWING_BUBBLES", drawingBubbles);
            fragment.getArguments().putInt("ILLU_DRAWING_INDEX", position);
        }
        fragment.setPresenter(pictureListener);
        // Each new fragment gets the presenter and is also registered with the listener, so
        // recreated pages are registered again.
        pictureListener.bindNotifyView(fragment);
        return fragment;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}
