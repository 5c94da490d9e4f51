/*
 * Builds a popup with a title, an optional message, a scrolling list of options backed by
 * SelectAdapter, and a confirm button. The confirm button hands the adapter's single-choice index
 * and sorted selections to the caller's SelectPosition and then closes the popup, but only once at
 * least one option is chosen. The list's height is capped when the window's focus changes.
 */
package kong.ting.kongting.talk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.util.AppUtil;

public class SelectDialog extends Dialog {

    private SelectAdapter selectAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private RecyclerView recyclerView;
    private TextView tvTitle, tvContent, tvSearch;
    private LinearLayout linearLayout;
    private String type;

    public SelectDialog(Context context, String title, String content, String select, String type, ArrayList<String> list, SelectPosition selectPosition) {
        super(context);
        init(context, title, content, select, type,  list, selectPosition);
    }

    /**
     * Copies the array into a new list in the same order, then runs the same setup as the list
     * constructor.
     */
    public SelectDialog(Context context, String title, String content, String select, String type, String[] contentArray, SelectPosition selectPosition) {
        super(context);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < contentArray.length; i++) {
            list.add(contentArray[i]);
        }

        init(context, title, content, select,type, list, selectPosition);
    }

    private void init(Context mContext, String title, String content, String select, String type, ArrayList<String> list, SelectPosition selectPosition) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_selecter, null);
        // requestWindowFeature has to run before content is added to the window, and here that
        // happens only at the end of this method with addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        linearLayout = v.findViewById(R.id.ll_dlg_selector_layout);
        tvTitle = v.findViewById(R.id.tv_dlg_selector_title);
        tvContent = v.findViewById(R.id.tv_dlg_selector_content);
        tvSearch = v.findViewById(R.id.tv_dlg_selector_search);
        recyclerView = v.findViewById(R.id.rv_dlg_selector_list);

        // select sets the adapter's mode ("multi" or single-choice), and type picks its
        // per-category cap.
        selectAdapter = new SelectAdapter(list, select, type);
        layoutManager = new LinearLayoutManager(mContext);

        recyclerView.setHasFixedSize(true);
        recyclerView.setClipToPadding(false);
        // Forces each row's width to MATCH_PARENT whenever offsets are measured, so rows span the
        // list whatever width the row layout declares.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(selectAdapter);

        tvTitle.setText(title);

        // When content is null or empty, the message line is set to GONE, so it takes no space and
        // leaves no blank gap.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        tvSearch.setOnClickListener(v1 -> {
            // With nothing chosen, the button only shows a toast and the dialog stays open.
            if (selectAdapter.getSelectArray().size() < 1) {
                AppUtil.getInstance().showToast(mContext, "옵션을 선택하세요.");
            } else {
                // In multi-choice mode the index passed is 0, because only single-choice taps set
                // it.
                selectPosition.onChoice(selectAdapter.getAdapterPosition(), selectAdapter.getSelectArray());
                off();
            }
        });

        super.addContentView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs on both gaining and losing focus; when the laid-out list is taller than 1000 pixels,
     * its height is fixed at 1000 so the list scrolls inside the popup.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (recyclerView.getHeight() > 1000) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000);
            recyclerView.setLayoutParams(param);
        }
    }

    private void off() {
        super.dismiss();
    }
}
