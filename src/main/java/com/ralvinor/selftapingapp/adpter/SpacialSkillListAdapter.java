/*
 * Lists special-skill groups by name, one row per entry in specialSkillsList. A tap on a row's
 * container is reported to the caller's click listener as that row's index.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.List;

public class SpacialSkillListAdapter extends RecyclerView.Adapter<SpacialSkillListAdapter.ViewHolder>
{

    Context context;
    LayoutInflater inflater;
    List<GetAllOptionsResponse.SpecialSkills> specialSkillsList;

    int positions;
    List<SpacialSkillsModel> spacialSkillsModelList;
    click click;
    public SpacialSkillListAdapter(Context context,List<GetAllOptionsResponse.SpecialSkills> specialSkillsList,List<SpacialSkillsModel> spacialSkillsModelList, SpacialSkillListAdapter.click click) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.specialSkillsList = specialSkillsList;
        this.spacialSkillsModelList = spacialSkillsModelList;
        this.click = click;
    }

    @NonNull
    @Override
    public SpacialSkillListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iteam_main_skilllist, parent, false);
        SpacialSkillListAdapter.ViewHolder vh = new SpacialSkillListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        // The text set below is the name exactly as received; the lowercased and substring results
        // on the next lines are not assigned to anything.
        String str = specialSkillsList.get(position).getName();
        String lower = str.toLowerCase();
        lower.substring(0, 1).toUpperCase();
        lower.substring(1);
        holder.txtTitle.setText(str);
        // The listener captures position at bind time, so the reported index is correct only while
        // the row has been rebound since the list last changed.
        holder.linlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return specialSkillsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        /**
         * Initializers run after super(itemView), so itemView is available to findViewById here.
         */
        private TextView txtTitle = itemView.findViewById(R.id.txtTitle);

        private LinearLayout linlay = (LinearLayout)itemView.findViewById(R.id.linlay);

        public ViewHolder(@NonNull View itemView){
            super(itemView);

        }
    }
    /**
     * Callback for row taps. The int indexes specialSkillsList.
     */
    public interface click{
        void onClick(int position);
    }
}
