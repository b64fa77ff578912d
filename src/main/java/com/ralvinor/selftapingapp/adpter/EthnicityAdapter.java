/*
 * Shows ethnicities as checkboxes, each with a nested list of its sub-ethnicities driven by a
 * SubEthnicityAdapter. Rows come from addItem and clearItems. A checkbox tap flips the item's
 * selected flag and hands the whole list to the SelectedEthnicity listener. The nested adapter
 * reports back through setChecked with an ethnicity id and an updated sub-ethnicity list, which is
 * stored on the matching ethnicity before the listener is called again. Both call sites pass the
 * full list to the listener, never just the changed item.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class EthnicityAdapter extends RecyclerView.Adapter<EthnicityAdapter.ViewHolder> implements  SubEthnicityAdapter.SelectedSubEthnicity{

    Context context;
    LayoutInflater inflater;
    List<GetAllOptionsResponse.Ethnicities> ethnicitiesList=new ArrayList<>();
    LinkedHashMap<Integer,List<Integer>> selectedPosition=new LinkedHashMap<>();
    SelectedEthnicity selectedEthnicity;
    /**
     * Replaced on every bind of a row with sub-ethnicities, so it refers only to the nested
     * adapter created most recently.
     */
    SubEthnicityAdapter subEthnicityAdapter;

    public EthnicityAdapter(Context context,SelectedEthnicity selectedEthnicity) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedEthnicity=selectedEthnicity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.adapter_ethnicity, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Hidden first so a recycled row with no sub-ethnicities does not keep showing the
        // previous row's nested list.
        viewHolder.recyclerSubEthnicity.setVisibility(View.GONE);

        viewHolder.chEthnicity.setText(ethnicitiesList.get(position).getDescription());

        if (ethnicitiesList.get(position).isSelected()){
            viewHolder.chEthnicity.setChecked(true);
        }else{
            viewHolder.chEthnicity.setChecked(false);
        }

        viewHolder.chEthnicity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured when the row was bound; notifyItemChanged then
                // rebinds this row so the checkbox shows the flipped flag.
                if (ethnicitiesList.get(position).isSelected()){

                    ethnicitiesList.get(position).setSelected(false);
                }else{

                    ethnicitiesList.get(position).setSelected(true);
                }
                selectedEthnicity.setChecked(ethnicitiesList);
                notifyItemChanged(position);
            }
        });

        if (ethnicitiesList.get(position).getSub_ethnicities()!=null){
            if (ethnicitiesList.get(position).getSub_ethnicities().size()>0){

                viewHolder.recyclerSubEthnicity.setVisibility(View.VISIBLE);
                viewHolder.recyclerSubEthnicity.setLayoutManager(new LinearLayoutManager(context));

                // Each bind builds a fresh nested adapter that calls back into this adapter, then
                // fills it with this ethnicity's sub-ethnicities tagged with its id.
                subEthnicityAdapter = new SubEthnicityAdapter(context,this);
                viewHolder.recyclerSubEthnicity.setAdapter(subEthnicityAdapter);

                RecyclerDividerItemDecoration dividerItemDecoration = new RecyclerDividerItemDecoration(context);
                viewHolder.recyclerSubEthnicity.addItemDecoration(dividerItemDecoration);
                subEthnicityAdapter.clearItems();

                subEthnicityAdapter.addItem(ethnicitiesList.get(position).getSub_ethnicities(),
                        ethnicitiesList.get(position).getEthnicityId());
            }else{

                viewHolder.recyclerSubEthnicity.setVisibility(View.GONE);
            }
        }else{

            viewHolder.recyclerSubEthnicity.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ethnicitiesList.size();
    }

    public void addItem(List<GetAllOptionsResponse.Ethnicities> list){
        // Appends rather than replaces, so to load a new set call clearItems first; otherwise the
        // rows are duplicated.
        ethnicitiesList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems(){
        ethnicitiesList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setChecked(int id, int sub_ethnicity,List<GetAllOptionsResponse.Ethnicities.SubEthnicities> list) {

        // Every ethnicity whose id equals the given id gets the new sub-list; notifyDataSetChanged
        // then rebinds all rows, rebuilding their nested adapters from the updated data.
        for (int i=0;i<ethnicitiesList.size();i++){

            if (ethnicitiesList.get(i).getEthnicityId()==id){

                ethnicitiesList.get(i).setSub_ethnicities(list);
            }
        }
        selectedEthnicity.setChecked(ethnicitiesList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox chEthnicity = (AppCompatCheckBox)itemView.findViewById(R.id.chEthnicity);
        private RecyclerView recyclerSubEthnicity = (RecyclerView)itemView.findViewById(R.id.recyclerSubEthnicity);
        private String mItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setItem(String item) {
            mItem = item;
        }
    }

    public interface SelectedEthnicity{
        void setChecked(List<GetAllOptionsResponse.Ethnicities> list);
    }
}
