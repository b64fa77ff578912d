/*
 * Shows method-of-contact options as radio buttons that allow one choice. The list starts empty,
 * addItem appends to it and clearItems empties it. Each button's checked state is redrawn from the
 * model's isSelected flag. Tapping an unselected option clears the flag on every model, sets it on
 * the tapped one, hands the whole list to SelectedMethodOfContact and redraws all rows.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.MethodOfContactModel;

import java.util.ArrayList;
import java.util.List;

public class MethodOfContactAdapter extends RecyclerView.Adapter<MethodOfContactAdapter.ViewHolder>
{

    Context context;
    LayoutInflater inflater;
    SelectedMethodOfContact selectedMethodOfContact;
    List<MethodOfContactModel> methodOfContactModelList = new ArrayList<>();
    public MethodOfContactAdapter(Context context,SelectedMethodOfContact selectedMethodOfContact) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedMethodOfContact = selectedMethodOfContact;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view;
        view = inflater.inflate(R.layout.adapter_item_with_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        System.out.println("UnionAdapter.onBindViewHolder : "+methodOfContactModelList.get(position).isSelected());
        holder.rbMethod.setText(methodOfContactModelList.get(position).getMOCName());
        // Both states are set explicitly because recycled buttons keep the checked state of their
        // previous row.
        if (methodOfContactModelList.get(position).isSelected()){
            holder.rbMethod.setChecked(true);
        }else {
            holder.rbMethod.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return methodOfContactModelList.size();
    }


    /**
     * Appends rather than replaces, so call clearItems first to show a fresh set.
     */
    public void addItem(List<MethodOfContactModel> methodOfContactModelList){
        this.methodOfContactModelList.addAll(methodOfContactModelList);
        notifyDataSetChanged();
    }
    public void clearItems(){
        this.methodOfContactModelList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String mItem;
        private AppCompatRadioButton rbMethod;

        public ViewHolder(View itemView) {
            super(itemView);
            rbMethod = (AppCompatRadioButton) itemView.findViewById(R.id.rbMethod);
            rbMethod.setOnClickListener(this);
        }

        public void setItem(String item) {
            mItem = item;
        }


        @Override
        public void onClick(View v) {
            // Tapping the already selected option does nothing, so a choice can be changed but
            // never cleared by tapping.
            if (!methodOfContactModelList.get(getAdapterPosition()).isSelected()){

                for (int i=0; i<methodOfContactModelList.size(); i++){
                    methodOfContactModelList.get(i).setSelected(false);
                }
                methodOfContactModelList.get(getAdapterPosition()).setSelected(true);
                // The listener receives the adapter's own list object, not a copy, with exactly
                // one entry selected.
                selectedMethodOfContact.setChecked(methodOfContactModelList);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the screen that needs the chosen method; it is called after each change of
     * selection.
     */
    public interface SelectedMethodOfContact {
        void setChecked(List<MethodOfContactModel> methodOfContactModelList);
    }
}
