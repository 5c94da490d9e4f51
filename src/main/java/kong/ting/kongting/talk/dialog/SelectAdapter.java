/*
 * Lists strings as tappable rows and records which ones the user marks, either in single-choice
 * mode or in multi-choice mode with a per-category cap. Each row's mark lives in a parallel
 * SelectData list, so recycled holders can be redrawn correctly. The chosen strings are kept
 * separately in a sorted list, which the owning dialog reads through getSelectArray along with the
 * last single-choice index from getAdapterPosition. Both lists are created lazily on the first
 * bind.
 */
package kong.ting.kongting.talk.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.util.AppUtil;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    /**
     * Category that sets the multi-choice cap: "character" allows 3, "style" allows 4, "fashion"
     * allows 2, and any other value has no cap.
     */
    private String type;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public View view;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_item_selector_check);
            this.view = view;
        }
    }
    /**
     * Index of the row last picked in single-choice mode; multi-choice taps never change it, so in
     * that mode it stays 0.
     */
    private int adapterPosition = 0;

    private ArrayList<String> list;
    private ArrayList<SelectData> selectDataList;
    /**
     * Strings currently chosen, kept in natural String order after each change.
     */
    private ArrayList<String> selectItemArray;

    /**
     * Only the exact value "multi" turns on multi-choice; any other value gives single-choice
     * behaviour.
     */
    private String selectType;

    SelectAdapter(ArrayList<String> list, String selectType, String type) {
        this.list = list;
        this.selectType = selectType;
        this.type = type;
    }

    ArrayList<String> getSelectArray() {
        return selectItemArray;
    }

    int getAdapterPosition() {
        return adapterPosition;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public SelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector, parent, false);
        return new SelectAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectAdapter.ViewHolder holder, final int position) {
        if (selectItemArray == null)
            selectItemArray = new ArrayList<>();

        // Built once, sized to list at the first bind, and reused by later binds, so list keeps
        // its length while the adapter is in use.
        if (selectDataList == null) {
            selectDataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                SelectData selectData = new SelectData();
                selectData.setSelected(false);
                selectDataList.add(selectData);
            }
        }

        final String content = list.get(position);
        final SelectData selectData = selectDataList.get(position);

        holder.view.setTag(position);
        holder.tvTitle.setTag(position);
        holder.tvTitle.setText(content);
        // Restore the mark from selectData, because a recycled holder still shows the previous
        // row's state.
        holder.tvTitle.setSelected(selectData.isSelected());

        // The listener closes over this position's content and selectData, and a recycled holder
        // gets a new listener on rebind, so a tap acts on the row the holder currently shows.
        holder.tvTitle.setOnClickListener(v -> {
            if (holder.tvTitle.isSelected()) {
                holder.tvTitle.setSelected(false);
                selectData.setSelected(false);
                for (int i = 0; i < selectItemArray.size(); i++) {
                    if (selectItemArray.get(i).equals(content)) {
                        selectItemArray.remove(i);
                        // Removing one entry leaves the rest in order, so returning here skips the
                        // sort without changing the result.
                        return;
                    }
                }
            } else {
                if (selectType.equals("multi")) {
                    if (type.equals("character")) {
                        // Each cap is checked before adding; with type "character" and three
                        // already chosen, a fourth tap only shows the limit toast and the row
                        // stays unmarked.
                        if (selectItemArray.size() < 3) {
                            holder.tvTitle.setSelected(true);
                            selectData.setSelected(true);
                            selectItemArray.add(content);
                        } else {
                            AppUtil.getInstance().showToast(holder.view.getContext(), "3개까지 선택가능합니다.");
                        }
                    } else if (type.equals("style")) {
                        if (selectItemArray.size() < 4) {
                            holder.tvTitle.setSelected(true);
                            selectData.setSelected(true);
                            selectItemArray.add(content);
                        } else {
                            AppUtil.getInstance().showToast(holder.view.getContext(), "4개까지 선택가능합니다.");
                        }
                    } else if (type.equals("fashion")) {
                        if (selectItemArray.size() < 2) {
                            holder.tvTitle.setSelected(true);
                            selectData.setSelected(true);
                            selectItemArray.add(content);
                        } else {
                            AppUtil.getInstance().showToast(holder.view.getContext(), "2개까지 선택가능합니다.");
                        }
                    } else {
                        holder.tvTitle.setSelected(true);
                        selectData.setSelected(true);
                        selectItemArray.add(content);
                    }
                } else {
                    // Single-choice: remember the index, mark only this row and keep at most one
                    // string, so picking "A" and then "C" leaves the list as [C].
                    adapterPosition = position;
                    setSelectedClear(adapterPosition);
                    if (selectItemArray.size() > 0) {
                        selectItemArray.remove(0);
                        selectItemArray.add(content);
                    } else {
                        selectItemArray.add(content);
                    }
                }
            }
            // Callers get the strings alphabetically rather than in tap order, so tapping "B" then
            // "A" yields [A, B].
            Collections.sort(selectItemArray);
        });

    }

    /**
     * Unmarks every row and marks the given one, then rebinds all rows so each restores its look
     * from selectData; without the refresh, the previously picked row would still appear selected.
     */
    private void setSelectedClear(int position) {
        for (int i = 0; i < list.size(); i++) {
            SelectData selectData = selectDataList.get(i);
            selectData.setSelected(false);
        }

        SelectData selectData = selectDataList.get(position);
        selectData.setSelected(true);
        notifyDataSetChanged();
    }
}
