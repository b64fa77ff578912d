/*
 * Binds a list of Country objects to RecyclerView rows. Each row shows the country's display name,
 * with an optional dialing-code prefix, and an optional flag image. The owning fragment passes the
 * list, both display switches and a click listener to the constructor. onCreateViewHolder inflates
 * a row and onBindViewHolder fills it. A tap on a row reports its position back through
 * MyClickListner.
 */
package com.ralvinor.selftapingapp.countrypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;

import java.util.List;
import java.util.Locale;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Country> countries;
    private boolean showDialingCode;
    private boolean showFlag;
    private MyClickListner clickListner;

    public CountryListAdapter(Context context, List<Country> countries, boolean showDialingCode, boolean showFlag, MyClickListner clickListener) {
        this.mContext = context;
        this.countries = countries;
        this.showDialingCode = showDialingCode;
        this.showFlag = showFlag;
        this.clickListner = clickListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_country, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Country country = countries.get(position);
        // The name comes from getDisplayCountry on a Locale whose country is the ISO code. With
        // showDialingCode set and dialing code 49, the text becomes "(+49) " followed by that
        // name.
        holder.name.setText((showDialingCode ? "(+" + country.getDialingCode() + ") " : "") + new Locale(mContext.getResources().getConfiguration().locale.getLanguage(), country.getIsoCode()).getDisplayCountry());
        // The ISO code is lowercased with an English locale so the resource name does not depend
        // on the device locale, and "_flag" is appended; code FR gives fr_flag.
        String drawableName = country.getIsoCode().toLowerCase(Locale.ENGLISH) + "_flag";
        if (showFlag) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(CountryUtils.getMipmapResId(mContext, drawableName));
        } else {
            // GONE rather than INVISIBLE, so a hidden flag takes no space in the row. Both
            // branches set visibility because row views are recycled.
            holder.icon.setVisibility(View.GONE);
        }

        // Reports the position captured when the row was bound. The owner indexes its own list
        // with it, so that list must be the one passed here.
        holder.itemView.setOnClickListener(view -> {
            clickListner.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Holds the row's text and image views, so binding does not search the view tree for each row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;

        public ViewHolder(View view) {
            super(view);
            name = itemView.findViewById(2131363205);
            icon = itemView.findViewById(R.id.ivFlag);
        }
    }

    /**
     * Implemented by the owner to learn which row index was tapped.
     */
    public interface MyClickListner {
        void onItemClick(int pos);
    }
}
