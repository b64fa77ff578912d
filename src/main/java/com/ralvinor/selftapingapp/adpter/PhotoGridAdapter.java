/*
 * Shows a list of photos as a grid of cards and marks the ones that are also in a separate
 * selection list. The constructor keeps the caller's two list references, so changes the caller
 * makes appear once the adapter is notified. Each bind picks one of four looks from two facts:
 * whether the photo is selected and whether its default flag is set. It then loads the photo's URL
 * with Glide. Taps and long presses go to the onItemClicks callback along with the whole photo
 * list, and the adapter never changes either list itself.
 */
package com.ralvinor.selftapingapp.adpter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the empty list created here is
     * never shown.
     */
    public List<PhotosResponse> photosResponseList = new ArrayList<>();
    /**
     * Selection is tested with List.contains, so it depends on how PhotosResponse defines
     * equality; the adapter only reads this list.
     */
    public List<PhotosResponse> multilistSelectedPhotos = new ArrayList<>();

    LayoutInflater inflater;
    /**
     * Set from the parent in onCreateViewHolder rather than from the constructor argument;
     * onBindViewHolder needs it for drawables and Glide, and a holder is always created before it
     * is bound.
     */
    Context context;
    onItemClicks onItemClicks;
    private PreferenceManager mPreferenceManager;
    private Activity activity;

    public PhotoGridAdapter(Context context, Fragment fragment, Activity activity, List<PhotosResponse> photosResponseList, List<PhotosResponse> multiSelectedList, onItemClicks onItemClicks) {
        this.inflater = LayoutInflater.from(context);
        this.mPreferenceManager = new PreferenceManager(context);
        this.activity = activity;
        this.photosResponseList = photosResponseList;
        this.onItemClicks = onItemClicks;
        this.multilistSelectedPhotos = multiSelectedList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = inflater.inflate(R.layout.adapter_photo_grid_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each of the four branches below sets the tick, the shadow, both headshot marks and the
        // border, because holders are recycled and any view left untouched would keep the look of
        // the photo it showed before.
        if (multilistSelectedPhotos.contains(photosResponseList.get(position))) {
            holder.selectedShot.setVisibility(View.VISIBLE);
            // Selected but not default: shadow on, border and headshot marks off. Selected and
            // default: headshot marks and pink border on, shadow off.
            if (!photosResponseList.get(position).isIsDefault()) {
                holder.shadow_view.setVisibility(View.VISIBLE);
                holder.linlay.setBackground(null);
                holder.viewHedShot.setVisibility(View.GONE);
                holder.relayHeadshot.setVisibility(View.GONE);
            } else {
                holder.viewHedShot.setVisibility(View.VISIBLE);
                holder.relayHeadshot.setVisibility(View.VISIBLE);
                holder.shadow_view.setVisibility(View.GONE);
                holder.linlay.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_pink_border));
            }
            // A string that is not a valid URL makes new URL throw; the exception is only logged,
            // so the ImageView keeps whatever it showed before.
            try {
                URL url = new URL(photosResponseList.get(position).getUrl());
                // The signature is the current time, so each bind makes a new cache key and Glide
                // fetches again; with both caches skipped too, a selected photo is loaded fresh
                // every time. The unselected branches load without a signature.
                Glide.with(context)
                        .load(url.toString())
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgHeadShot);

                Log.d(">> ", "URL=" + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Unselected rows never show the tick or the shadow; the default flag alone chooses
            // between the bordered headshot look and a plain tile.
            holder.selectedShot.setVisibility(View.GONE);
            holder.shadow_view.setVisibility(View.GONE);
            if (photosResponseList.get(position).isIsDefault()) {
                holder.viewHedShot.setVisibility(View.VISIBLE);
                holder.relayHeadshot.setVisibility(View.VISIBLE);
                holder.linlay.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_pink_border));
                try {
                    URL url = new URL(photosResponseList.get(position).getUrl());
                    Glide.with(context)
                            .load(url.toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.imgHeadShot);

                    Log.d(">> ", "URL=" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                holder.linlay.setBackground(null);
                holder.viewHedShot.setVisibility(View.GONE);
                holder.relayHeadshot.setVisibility(View.GONE);
                try {
                    URL url = new URL(photosResponseList.get(position).getUrl());
                    Glide.with(context)
                            .load(url.toString())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.imgHeadShot);

                    Log.d(">> ", "URL=" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return photosResponseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String mItem;
        private ImageView imgHeadShot;
        private View viewHedShot;
        private ImageView selectedShot;
        RelativeLayout relayHeadshot;
        View shadow_view;
        LinearLayout linlay;

        public ViewHolder(View itemView) {
            super(itemView);
            // Taps on the whole row and on linlay both reach onClick, so a single click is
            // reported wherever the card is touched.
            itemView.setOnClickListener(this);
            imgHeadShot = (ImageView) itemView.findViewById(R.id.imgHeadShot);
            selectedShot = (ImageView) itemView.findViewById(R.id.selectedShot);
            viewHedShot = itemView.findViewById(R.id.viewHeadShot);
            relayHeadshot = (RelativeLayout) itemView.findViewById(R.id.relayHeadshot);
            linlay = (LinearLayout) itemView.findViewById(R.id.linlay);
            shadow_view = (View) itemView.findViewById(R.id.shadow_view);
            linlay.setOnClickListener(this);
            // Long presses are passed on only for photos whose default flag is clear. Returning
            // true consumes the press in both cases, so a long press on the default photo does not
            // also fire a single click.
            linlay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!photosResponseList.get(getAdapterPosition()).isIsDefault()) {
                        onItemClicks.longClick(getAdapterPosition(), photosResponseList);
                    }
                    return true;
                }
            });
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position with the adapter's whole list, leaving
            // the implementer to look up the photo and change the selection.
            onItemClicks.singleClick(getAdapterPosition(), photosResponseList);
        }
    }

    /**
     * Both methods receive the clicked position and the same list the adapter draws from, so the
     * implementer can index into it directly.
     */
    public interface onItemClicks {
        void longClick(int position, List<PhotosResponse> photosResponseList);

        void singleClick(int position, List<PhotosResponse> photosResponseList);
    }


}
